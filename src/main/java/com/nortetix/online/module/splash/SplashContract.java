/*
 * Declares the launch screen's three MVP roles: the view receives the configuration JSON through
 * showConfigs, the presenter adds nothing to Presenter, and the data source fetches configs for a
 * version name and reports through an HttpCallback.
 */
package com.nortetix.online.module.splash;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BaseModel;
import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.base.mvp.Presenter;

public interface SplashContract {

    /**
     * 启动页面的MVP模式中，View的实现间接继承BaseView
     */
    interface SplashViewContract extends BaseView {

        /**
         * 加载配置
         *
         * @param response 回调结果
         */
        void showConfigs(String response);

    }

    /**
     * 启动页面的MVP模式中，Presenter的实现
     */
    interface SplashPresenterContract extends Presenter {
    }

    /**
     * 启动页面的MVP模式中，Model层接口
     */
    interface SplashDataSource extends BaseModel {
        /**
         * 加载配置
         */
        void fetchConfigs(String versionName, HttpCallback callback);

    }
}
