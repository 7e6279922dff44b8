/*
 * Forwards each screen request to a MediaApiImpl model and turns its HttpCallback reply into calls
 * on the MediaView. Every method except increaseLikes and decreaseLikes first shows the loading
 * indicator. In those methods the reply callback hides the indicator, parses the text into
 * JsonData, and passes getData to showData or showAlbums when the code is 0, or the server message
 * to showMessage otherwise. The two like methods parse replies the same way but report success
 * through setLoadState. Any transport failure hides the indicator and shows the exception text.
 */
package com.nortetix.online.module.server;

import android.util.Log;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BasePresenter;
import com.nortetix.online.bean.JsonData;
import com.nortetix.online.util.JsonUtils;

import java.io.IOException;

import okhttp3.Request;

/**
 * The model and view used by every method are the ones handed to BasePresenter in the constructor;
 * the only other state the class keeps is the response field.
 */
public class ServerPresenter extends BasePresenter<MediaContract.MediaApi, MediaContract.MediaView> implements MediaContract.MediaPresenterContract {

    /**
     * Every callback writes this field and no request keeps its own copy, so if two requests
     * overlap it holds whichever reply was parsed last.
     */
    private JsonData response;

    /**
     * A new MediaApiImpl is created for each presenter, so two presenters never share a model
     * instance.
     */
    public ServerPresenter(MediaContract.MediaView view) {
        super(new MediaApiImpl(), view);
        Log.v(TAG, "ServerPresenter: 构造。。。。");
    }

    /**
     * 获取班级列表
     */
    @Override
    public void getClassList() {
        // 加载对话框
        view.showLoading();

        // No parameters are sent; the whole outcome reaches the view through the callback below,
        // not through a return value.
        model.getClassList(new HttpCallback() {
            // onStart and onRequest are left empty, so the loading indicator shown above is the
            // only sign that a request has begun.
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object object) {
                // Hiding the indicator before parsing closes it on both the success and the error
                // branch.
                view.hideLoading();

                // The reply arrives typed as Object, and its string form is treated as the JSON
                // text.
                String json = object.toString();
                // JsonUtils.fromJson turns the text into a JsonData, from which the code below
                // reads getCode, getData and getMessage.
                response = JsonUtils.fromJson(json, JsonData.class);
                // Only a code of exactly 0 counts as success: code 0 sends the data on to
                // showData, while code 1 or -1 both take the else branch and show the server's
                // message.
                if (response.getCode() == 0) {
                    view.showData(response.getData());
                } else {
                    //提示错误信息
                    view.showMessage(response.getMessage());
                }
            }

            // This handles transport errors rather than server error codes; the view gets whatever
            // text the IOException carries, which can be null.
            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    /**
     * current_timeline, page and limit are passed through as strings in that order, so paging
     * values are not checked or converted here.
     */
    @Override
    public void getChildMoments(String current_timeline, String page, String limit) {
        // 加载对话框
        view.showLoading();

        // The three values go to the model ahead of the callback, which treats the reply exactly
        // as getClassList does.
        model.getChildMoments(current_timeline, page, limit, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showData(response.getData());
                } else {
                    //提示错误信息
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    /**
     * Both dates are forwarded untouched, so their format is decided by the model and the server,
     * not here.
     */
    @Override
    public void getRecipes(String start_day, String end_day) {
        // 加载对话框
        view.showLoading();

        // Same flow as getClassList, with two request parameters forwarded to getRecipes.
        model.getRecipes(start_day, end_day, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showData(response.getData());
                } else {
                    //提示错误信息
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }


    /**
     * sDay, eDay and classId are handed to the model in exactly this order, and swapped dates
     * would not be caught here.
     */
    @Override
    public void getKidTimetable(String sDay, String eDay, String classId) {
        // 加载对话框
        view.showLoading();

        model.getKidTimetable(sDay,eDay,classId, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showData(response.getData());
                } else {
                    //提示错误信息
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }


    /**
     * A like shows no loading indicator. position and isLike are final so the anonymous callback
     * can read them, and they come back unchanged: a success for position 3 with isLike true calls
     * setLoadState(3, true).
     */
    @Override
    public void increaseLikes(String moments_id, final int position, final boolean isLike) {
        //点赞
        model.increaseLikes(moments_id, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object object) {
                response = JsonUtils.fromJson(object.toString(), JsonData.class);
                // On any nonzero code setLoadState is not called, so the view keeps its earlier
                // like state and only shows the message.
                if (response.getCode() == 0) {
                    //code==0，更新UI
                    view.setLoadState(position, isLike);
                } else {
                    //提示错误信息
                    view.showMessage(response.getMessage());
                }
            }

            // A transport failure also leaves setLoadState uncalled, so the item's like state in
            // the view does not change.
            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });

    }


    /**
     * Decrements the like count; mirrors increaseLikes apart from the model call.
     */
    @Override
    public void decreaseLikes(String moments_id, final int position, final boolean isLike) {
        //取消点赞
        model.decreaseLikes(moments_id, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            // isLike is passed back as given, not inverted, so the caller decides which state the
            // view shows after the like is removed.
            @Override
            public void onResponse(Object object) {
                response = JsonUtils.fromJson(object.toString(), JsonData.class);
                if (response.getCode() == 0) {
                    //code==0，更新UI
                    view.setLoadState(position, isLike);
                } else {
                    //提示错误信息
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });

    }

    /**
     * startDay, endDay and classId follow the same order as the arguments of getKidTimetable.
     */
    @Override
    public void getTimetableCenter(String startDay, String endDay, String classId) {
        // 加载对话框
        view.showLoading();

        // Forwards the three parameters to getTimetableCenter; the reply goes to showData like
        // the other list requests.
        model.getTimetableCenter(startDay, endDay, classId,  new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showData(response.getData());
                } else {
                    //提示错误信息
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }


    /**
     * classId comes first here, ahead of timeLine, page and limit, while in getChildMoments the
     * timeline leads.
     */
    @Override
    public void getGrowPlan(String classId, String timeLine, String page, String limit) {
        // 加载对话框
        view.showLoading();

        model.getGrowPlan(classId, timeLine, page, limit, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showData(response.getData());
                } else {
                    //提示错误信息
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }


    /**
     * title is the last of four string parameters, all forwarded to the model unchanged.
     */
    @Override
    public void getMedias(String categoryId, String page, String limit, String title) {
        // 加载对话框
        view.showLoading();

        model.getMedias(categoryId, page, limit, title, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showData(response.getData());
                } else {
                    //提示错误信息
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }


    /**
     * A single id is sent, and the reply data goes to showData like the list requests.
     */
    @Override
    public void getMediaDetail(String mediaId) {
        // 加载对话框
        view.showLoading();

        model.getMediaDetail(mediaId, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showData(response.getData());
                } else {
                    //提示错误信息
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }


    /**
     * Both ids are forwarded to the model, and nothing from a successful reply is displayed.
     */
    @Override
    public void recordPlayCount(String mediaId, String mediaContentId) {
        // 加载对话框
        view.showLoading();

        model.recordPlayCount(mediaId, mediaContentId, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object object) {
                // The indicator shown at the start of recordPlayCount is hidden here, before the
                // code is checked.
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    // The reply data is dropped; success is signalled by the fixed call
                    // setLoadState(0, false), so these arguments do not tell the view which item
                    // the count was for.
                    view.setLoadState(0, false);
                } else {
                    //提示错误信息
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }


    @Override
    public void getMediaContents(String mediaId, String currentPage, String limit) {
        // 加载对话框
        view.showLoading();

        // On success the data goes to showAlbums instead of showData.
        model.getMediaContents(mediaId, currentPage, limit, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showAlbums(response.getData());
                } else {
                    //提示错误信息
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }


    /**
     * Six string filters and paging values are forwarded in this order, and as in getMediaContents
     * a success goes to showAlbums.
     */
    @Override
    public void getMediaAlbums(String albumTitle, String tagId, String isHot, String isRecommend, String page, String limit) {
        // 加载对话框
        view.showLoading();

        model.getMediaAlbums(albumTitle, tagId, isHot, isRecommend, page, limit, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    // showAlbums receives getData unparsed, the same value showData would have
                    // been given.
                    view.showAlbums(response.getData());
                } else {
                    //提示错误信息
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    /**
     * Takes the same parameters as getChildMoments with classId added last, and success goes to
     * showData.
     */
    @Override
    public void getMomentsCenter(String current_timeline, String page, String limit, String classId) {
        // 加载对话框
        view.showLoading();

        model.getMomentsCenter(current_timeline, page, limit, classId, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showData(response.getData());
                } else {
                    //提示错误信息
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }




}
