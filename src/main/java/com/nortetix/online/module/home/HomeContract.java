/*
 * Declares the home screen's contract. The view receives article lists and banner text. The data
 * source issues banner and article requests that report back through an HttpCallback. The
 * presenter interface adds nothing beyond Presenter.
 */
package com.nortetix.online.module.home;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BaseModel;
import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.base.mvp.Presenter;
import com.nortetix.online.bean.News;

import java.util.List;

public interface HomeContract {

    interface HomeView extends BaseView {
        //显示资讯消息
        void showArticles(List<News> data, boolean append);
        //首页轮播
        void showBanner(String s);
    }

    interface HomePresenterApi extends Presenter {

    }

    interface HomeDataSource extends BaseModel {
         void loadBanners(HttpCallback callback);
         /**
          * All paging arguments are passed as strings.
          */
         void loadArticles(String type, String page, String limit, HttpCallback callback);
    }
}
