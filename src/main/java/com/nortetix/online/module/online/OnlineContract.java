package com.nortetix.online.module.online;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BaseModel;
import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.base.mvp.Presenter;

/**
 * 在线课接口类
 */
public interface OnlineContract {


    //View接口，P层处理，V层显示数据。
    interface OnlineView extends BaseView {
        //显示列表筛选条件
        void showCriteria(String data);
        //显示课程列表
        void showCourseList(String data);
    }

    //Model接口，数据请求
    interface OnlineModel extends BaseModel {

        //加载列表筛选条件
        void loadCriteria(HttpCallback callback);

        //加载课程列表
        void loadCourseList(String page,String limit,String subject_id,String term_id,String class_time_id,String teacher_id,String teacher_tutor_id,HttpCallback callback);
    }

    //Presenter接口
    interface OnlinePresenter extends Presenter {

    }

}
