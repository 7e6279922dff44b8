package com.nortetix.online.module.server;

import android.util.Log;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BasePresenter;
import com.nortetix.online.bean.JsonData;
import com.nortetix.online.util.JsonUtils;

import java.io.IOException;

import okhttp3.Request;

/**
 * Presenter for the media screens. Every request shares one pattern: show loading, parse the reply
 * as JsonData, then hand data to the view when code is 0 or show the server message otherwise.
 */
public class ServerPresenter extends BasePresenter<MediaContract.MediaApi, MediaContract.MediaView> implements MediaContract.MediaPresenterContract {

    /**
     * Holds only the most recent parsed reply; each callback overwrites it, so concurrent requests
     * cannot rely on it after their own callback returns.
     */
    private JsonData response;

    /**
     * The model is always a new MediaApiImpl; only the view is supplied by the caller.
     */
    public ServerPresenter(MediaContract.MediaView view) {
        super(new MediaApiImpl(), view);
        Log.v(TAG, "ServerPresenter: 构造。。。。");
    }

    /**
     * 获取班级列表
     */
    @Override
    public void fetchData() {
        // 加载对话框
        view.showLoading();

        model.getClassList(new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onSuccess(Object object) {
                // Loading is hidden before parsing, so it goes away even when the reply carries an
                // error code.
                view.hideLoading();

                String json = object.toString();
                // fromJson may return null on malformed text; this method, unlike SplashPresenter,
                // does not check, so getCode would throw.
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    // Code 0 means success; any other code is shown to the user as the server's
                    // message text.
                    view.showMessage2(response.getData());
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
    public void submitCredentials(String param1, String param2, String param3) {
        // 加载对话框
        view.showLoading();

        // The three strings are passed to getChildMoments in the same order they arrive; the
        // caller must keep that order.
        model.getChildMoments(param1, param2, param3, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onSuccess(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showMessage2(response.getData());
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
    public void submitRequest(String param1, String param2) {
        // 加载对话框
        view.showLoading();

        // Same flow as fetchData, with two request parameters forwarded to getRecipes.
        model.getRecipes(param1, param2, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onSuccess(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showMessage2(response.getData());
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
    public void updateCredentials(String param1, String param2, String param3) {
        // 加载对话框
        view.showLoading();

        // The three parameters go to getKidTimetable unchanged and in order.
        model.getKidTimetable(param1,param2,param3, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onSuccess(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showMessage2(response.getData());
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
     * Increments the like count without a loading dialog, so the list stays interactive while the
     * request runs.
     */
    @Override
    public void applyServerStatus(String moments_id, final int position, final boolean isLike) {
        //点赞
        model.increaseLikes(moments_id, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onSuccess(Object object) {
                response = JsonUtils.fromJson(object.toString(), JsonData.class);
                // The item at position only changes state once the server returns code 0; on error
                // the view keeps its old state.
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
     * Decrements the like count; mirrors applyServerStatus apart from the model call.
     */
    @Override
    public void applyServerState(String moments_id, final int position, final boolean isLike) {
        //取消点赞
        model.decreaseLikes(moments_id, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onSuccess(Object object) {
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

    @Override
    public void removeItem(String param1, String param2, String param3) {
        // 加载对话框
        view.showLoading();

        // Forwards the three parameters to getTimetableCenter; the reply goes to showMessage2 like
        // the other list requests.
        model.getTimetableCenter(param1, param2, param3,  new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onSuccess(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showMessage2(response.getData());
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
    public void deleteWithExtra(String param1, String param2, String param3, String param4) {
        // 加载对话框
        view.showLoading();

        // The four parameters are forwarded to getGrowPlan in order.
        model.getGrowPlan(param1, param2, param3, param4, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onSuccess(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showMessage2(response.getData());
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
    public void removeWithExtra(String param1, String param2, String param3, String param4) {
        // 加载对话框
        view.showLoading();

        // The four parameters are forwarded to getMedias in order.
        model.getMedias(param1, param2, param3, param4, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onSuccess(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showMessage2(response.getData());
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
    public void fetchByKey(String param1) {
        // 加载对话框
        view.showLoading();

        // Fetches one media detail by a single key.
        model.getMediaDetail(param1, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onSuccess(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showMessage2(response.getData());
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
    public void fetchByPair(String param1, String param2) {
        // 加载对话框
        view.showLoading();

        // Records a play count; on success the view gets setLoadState(0, false) instead of the
        // response data.
        model.recordPlayCount(param1, param2, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onSuccess(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    // Position 0 and false are fixed values here, not taken from the request.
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
    public void fetchItems(String param1, String param2, String param3) {
        // 加载对话框
        view.showLoading();

        // On success the data goes to showAlbums instead of showMessage2.
        model.getMediaContents(param1, param2, param3, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onSuccess(Object object) {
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


    @Override
    public void submitFull(String param1, String param2, String param3, String param4, String param5, String param6) {
        // 加载对话框
        view.showLoading();

        // All six parameters are forwarded to getMediaAlbums in order; success also goes to
        // showAlbums.
        model.getMediaAlbums(param1, param2, param3, param4, param5, param6, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onSuccess(Object object) {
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

    @Override
    public void submitWithExtra(String param1, String param2, String param3, String param4) {
        // 加载对话框
        view.showLoading();

        // The four parameters are forwarded to getMomentsCenter in order.
        model.getMomentsCenter(param1, param2, param3, param4, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onSuccess(Object object) {
                view.hideLoading();

                String json = object.toString();
                response = JsonUtils.fromJson(json, JsonData.class);
                if (response.getCode() == 0) {
                    view.showMessage2(response.getData());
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
