/*
 * Builds and sends the HTTP GET requests for the online course screen, handing each response to
 * the caller's HttpCallback. The path is formatted into UrlConfig.apiUrlFormat, and the request
 * goes through the shared HttpClient instance.
 */
package com.nortetix.online.module.online;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.EmptyModel;
import com.nortetix.online.net.HttpClient;
import com.nortetix.online.net.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class OnlineModelImpl extends EmptyModel implements OnlineContract.OnlineModel {

    /**
     * 加载列表筛选条件
     *
     * @param callback
     */
    @Override
    public void loadCriteria(HttpCallback callback) {
        // The criteria request takes no parameters and does not use the token variant of
        // getString.
        HttpClient.getInstance().getString(String.format(UrlConfig.apiUrlFormat,"api/v1/online/underlying/course_criteria"),callback);
    }

    /**
     * 加载课程列表
     *
     * @param page 分页页面
     * @param limit 分页限制条数
     * @param subject_id 科目
     * @param term_id 等级
     * @param class_time_id 上课时间
     * @param teacher_id 老师
     * @param teacher_tutor_id 辅导老师
     * @param callback
     */
    @Override
    public void loadCourseList(String page, String limit, String subject_id, String term_id, String class_time_id, String teacher_id, String teacher_tutor_id, HttpCallback callback) {
        // Every filter argument goes into the map as given, so an empty filter value is still sent
        // under its key.
        Map<String,String> params= new HashMap<>();
        params.put("page",page);
        params.put("limit",limit);
        params.put("subject_id",subject_id);
        params.put("term_id",term_id);
        params.put("class_time_id",class_time_id);
        params.put("teacher_id",teacher_id);
        // The tutor argument is sent under the key "tutor_id", not under its parameter name.
        params.put("tutor_id",teacher_tutor_id);
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat,"api/v1/online/course/list"), params, callback);
    }
}
