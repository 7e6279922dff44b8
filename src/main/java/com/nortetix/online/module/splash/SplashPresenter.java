/*
 * Requests the launch configuration through SplashRepository and routes the outcome to the splash
 * view: code 0 sends the data to showConfigs, while any other code or a failure goes to
 * showMessage.
 */
package com.nortetix.online.module.splash;

import android.util.Log;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BasePresenter;
import com.nortetix.online.bean.JsonData;
import com.nortetix.online.util.JsonUtils;

import java.io.IOException;

import okhttp3.Request;

public class SplashPresenter
        extends BasePresenter<SplashContract.SplashDataSource, SplashContract.SplashViewContract>
        implements SplashContract.SplashPresenterContract {

    private JsonData response;

    public SplashPresenter(SplashContract.SplashViewContract view) {
        super(new SplashRepository(), view);
        Log.v(TAG, "SplashPresenter: 构造。。。。");
    }

    /**
     * 加载配置
     */
    public void loadConfigs(String versionName) {
        model.fetchConfigs(versionName, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onResponse(Object object) {
                response = JsonUtils.fromJson(object.toString(), JsonData.class);
                // A reply that parses to null is reported as the fixed text "error", which
                // SplashActivity does not toast.
                if (response != null) {
                    if (response.getCode() == 0) {
                        view.showConfigs(response.getData());
                    } else {
                        //提示错误信息
                        view.showMessage(response.getMessage());
                    }
                } else {
                    view.showMessage("error");
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // No loading indicator is involved here; only the exception text reaches the view.
                view.showMessage(e.getMessage());
            }
        });
    }


}
