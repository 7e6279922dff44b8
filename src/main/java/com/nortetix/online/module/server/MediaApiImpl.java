/*
 * Implements MediaApi by putting each request's arguments into a string-keyed map and passing it
 * to the shared HttpClient. The URL is built by substituting a relative api/v1 path into
 * UrlConfig.apiUrlFormat. Most calls use the token-carrying GET, getRecipes and getMediaAlbums use
 * the plain GET, and the two like calls post a form with the token. Requests scoped to the current
 * child read the student id from AppContext at call time, so it must be set before these methods
 * run.
 */
package com.nortetix.online.module.server;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.EmptyModel;
import com.nortetix.online.net.HttpClient;
import com.nortetix.online.net.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class MediaApiImpl extends EmptyModel implements MediaContract.MediaApi {

    @Override
    public void getClassList(HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The student id is read anew on every call rather than cached, so a change of child in
        // AppContext applies to the next request.
        params.put("student_id", AppContext.getInstance().getStudentId());
        // String.format puts the path into apiUrlFormat's placeholder; a format needing more than
        // one argument would throw MissingFormatArgumentException.
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/student/classes"), params, callback);
    }

    @Override
    public void getChildMoments(String current_timeline, String page, String limit, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", AppContext.getInstance().getStudentId());
        // time_line, page and limit are passed through as given, so the caller owns paging and the
        // timeline cursor.
        params.put("time_line", current_timeline);
        params.put("page", page);
        params.put("limit", limit);
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/moments/kid"), params, callback);

    }

    @Override
    public void getRecipes(String start_day, String end_day, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("start_day", start_day);
        params.put("end_day", end_day);
        // Unlike the child-scoped calls, the recipe query sends no student id and goes out without
        // the token.
        HttpClient.getInstance().getStringWithParams(String.format(UrlConfig.apiUrlFormat, "api/v1/recipes"), params, callback);
    }

    @Override
    public void getKidTimetable(String sDay, String eDay, String classId, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("start_day", sDay);
        params.put("end_day", eDay);
        params.put("student_id", AppContext.getInstance().getStudentId());
        params.put("class_id", classId);
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/timetables/kid"), params, callback);
    }

    @Override
    public void getGrowPlan(String classId, String timeLine, String page, String limit, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Grow plans are filtered by both the current student and the given class.
        params.put("student_id", AppContext.getInstance().getStudentId());
        params.put("class_id", classId);
        params.put("time_line", timeLine);
        params.put("page", page);
        params.put("limit", limit);
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/students/grow_plan"), params, callback);
    }

    @Override
    public void getMedias(String categoryId, String page, String limit, String title, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("category_id", categoryId);
        params.put("page", page);
        params.put("limit", limit);
        // title is sent alongside the category, page and limit.
        params.put("title", title);
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/medias"), params, callback);
    }

    @Override
    public void getMediaDetail(String mediaId, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("media_id", mediaId);
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/media/detail"), params, callback);
    }

    @Override
    public void recordPlayCount(String mediaId, String mediaContentId, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("media_id", mediaId);
        params.put("media_content_id", mediaContentId);
        params.put("student_id", AppContext.getInstance().getStudentId());
        // Although it records a play, this goes through the same token GET as the read calls, with
        // the student id attached.
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/media/play_count"), params, callback);
    }

    @Override
    public void getMediaContents(String mediaId, String currentPage, String limit, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("media_id", mediaId);
        params.put("page", currentPage);
        params.put("limit", limit);
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/media/contents"), params, callback);
    }

    @Override
    public void getMediaAlbums(String albumTitle, String tagId, String isHot, String isRecommend, String page, String limit, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Along with the tag id, the title, hot flag and recommend flag are forwarded as given;
        // XMMediaActivity sends empty strings for title and is_hot and "0" for is_recommend.
        params.put("album_title", albumTitle);
        params.put("tag_id", tagId);
        params.put("is_hot", isHot);
        params.put("page", page);
        params.put("limit", limit);
        params.put("is_recommend", isRecommend);
        // Album listing is the only media request here made without the token.
        HttpClient.getInstance().getStringWithParams(String.format(UrlConfig.apiUrlFormat, "api/v1/media/albums"), params, callback);
    }

    @Override
    public void getMomentsCenter(String current_timeline, String page, String limit, String classId, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Moments center combines the student, class and timeline cursor with the paging values.
        params.put("student_id", AppContext.getInstance().getStudentId());
        params.put("time_line", current_timeline);
        params.put("page", page);
        params.put("limit", limit);
        params.put("class_id", classId);
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/moments/center"), params, callback);
    }

    @Override
    public void increaseLikes(String momentId, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("moment_id", momentId);
        // Likes change server state, so this and decreaseLikes post a form with the token; only
        // the moment id is sent.
        HttpClient.getInstance().postFormWithToken(String.format(UrlConfig.apiUrlFormat, "api/v1/moments/increase_likes"), params, callback);
    }

    @Override
    public void decreaseLikes(String momentId, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("moment_id", momentId);
        // Mirrors increaseLikes against the decrease_likes endpoint.
        HttpClient.getInstance().postFormWithToken(String.format(UrlConfig.apiUrlFormat, "api/v1/moments/decrease_likes"), params, callback);
    }

    @Override
    public void getTimetableCenter(String startDay, String endDay, String classId, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("start_day", startDay);
        params.put("end_day", endDay);
        params.put("student_id", AppContext.getInstance().getStudentId());
        params.put("class_id", classId);
        // Sends the same four parameters as getKidTimetable but to the timetables center endpoint.
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/timetables/center"), params, callback);
    }
}
