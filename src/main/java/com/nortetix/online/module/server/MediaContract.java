/*
 * Groups the three roles of the media screens. MediaView receives results as raw strings,
 * MediaPresenterContract lists the requests a screen can make, and MediaApi issues the matching
 * HTTP calls with an HttpCallback. Presenter methods mirror the MediaApi ones minus the callback.
 */
package com.nortetix.online.module.server;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BaseModel;
import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.base.mvp.Presenter;

public interface MediaContract {

    interface MediaView extends BaseView {
        /**
         * XMMediaActivity parses this string as a JSON object and reads its list field as albums.
         */
        void showAlbums(String myData);

        /**
         * XMMediaActivity implements this as an empty method and names the second parameter
         * isError.
         */
        void setLoadState(int loadState, boolean refresh);

        void showData(String msg);
    }

    interface MediaPresenterContract extends Presenter {
        void getClassList();

        void getChildMoments(String current_timeline, String page, String limit);

        void getRecipes(String start_day, String end_day);

        void getKidTimetable(String sDay, String eDay, String classId);

        /**
         * position and isLike are not forwarded to MediaApi.increaseLikes, which takes only the
         * moment id.
         */
        void increaseLikes(String moments_id, int position, boolean isLike);

        /**
         * As with increaseLikes, position and isLike are not forwarded to MediaApi.decreaseLikes.
         */
        void decreaseLikes(String moments_id, int position, boolean isLike);

        void getTimetableCenter(String startDay, String endDay, String classId);

        void getGrowPlan(String classId, String timeLine, String page, String limit);

        void getMedias(String categoryId, String page, String limit, String title);

        void getMediaDetail(String mediaId);

        void recordPlayCount(String mediaId, String mediaContentId);

        void getMediaContents(String mediaId, String currentPage, String limit);

        void getMediaAlbums(String albumTitle, String tagId, String isHot, String isRecommend, String page, String limit);

        void getMomentsCenter(String current_timeline, String page, String limit, String classId);
    }

    /**
     * Each method returns nothing; results reach the caller only through the HttpCallback it
     * passes in.
     */
    public interface MediaApi extends BaseModel {

        void getClassList(HttpCallback callback);

        void getChildMoments(String current_timeline, String page, String limit, HttpCallback callback);

        void getRecipes(String start_day, String end_day, HttpCallback callback);

        void getKidTimetable(String sDay, String eDay, String classId, HttpCallback callback);

        void getGrowPlan(String classId, String timeLine, String page, String limit, HttpCallback callback);

        void getMedias(String categoryId, String page, String limit, String title, HttpCallback callback);

        void getMediaDetail(String mediaId, HttpCallback callback);

        void recordPlayCount(String mediaId, String mediaContentId, HttpCallback callback);

        void getMediaContents(String mediaId, String currentPage, String limit, HttpCallback callback);

        /**
         * XMMediaActivity puts its album id in tagId.
         */
        void getMediaAlbums(String albumTitle, String tagId, String isHot, String isRecommend, String page, String limit, HttpCallback callback);

        void getMomentsCenter(String current_timeline, String page, String limit, String classId, HttpCallback callback);

        /**
         * Posts rather than gets, as the like count changes on the server.
         */
        void increaseLikes(String momentId, HttpCallback callback);

        void decreaseLikes(String momentId, HttpCallback callback);

        void getTimetableCenter(String startDay, String endDay, String classId, HttpCallback callback);
    }
}
