/*
 * Loads banners and articles through a HomeModel and hands the parsed results to the home view.
 * Each request shows the loading indicator first and hides it on either response or failure.
 * Responses are parsed into JsonData, and for articles only code 0 leads on to parsing the data
 * string into Articles. The append flag is read when the article response arrives, so setAppend
 * must run before the request completes.
 */
package com.nortetix.online.module.home;

import android.util.Log;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BasePresenter;
import com.nortetix.online.bean.Articles;
import com.nortetix.online.bean.JsonData;
import com.nortetix.online.util.JsonUtils;

import java.io.IOException;

import okhttp3.Request;

public class HomePresenter extends BasePresenter<HomeContract.HomeDataSource,HomeContract.HomeView> implements HomeContract.HomePresenterApi{
    /**
     * This is the last parsed envelope. Both request callbacks write to it, so each overwrites the
     * other's result.
     */
    private JsonData jsonData;
    private Articles articles;
    private boolean append = false;


    public HomePresenter(HomeContract.HomeView view) {
        super(new HomeModel(),view);
        Log.v(TAG, "HomePresenter: 构造。。。。");
    }

    public void loadBanners(){
         view.showLoading();
         model.loadBanners(new HttpCallback() {
             @Override
             public void onStart() {

             }

             @Override
             public void onResponse(Object response) {
                 view.hideLoading();
                 // The banner data string goes to the view as is, with no code check.
                 jsonData = JsonUtils.fromJson(response.toString(),JsonData.class);
                 view.showBanner(jsonData.getData());
             }

             @Override
             public void onRequest(Request request) {

             }

             @Override
             public void onFailure(Request request, IOException e) {
                 view.hideLoading();
                 view.showMessage(e.getMessage());
             }
         });
    }

    public void loadArticles(String type, String page, String limit) {
        view.showLoading();
        model.loadArticles(type,  page, limit, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResponse(Object response) {
                view.hideLoading();
                jsonData = JsonUtils.fromJson(response.toString(), JsonData.class);
                // A non-zero code shows the server's message instead of updating the list.
                if (jsonData.getCode() == 0) {
                    articles = JsonUtils.fromJson(jsonData.getData(), Articles.class);
                    view.showArticles(articles.getNewsList(),append);
                }else{
                    view.showMessage(jsonData.getMessage());
                }

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }


    /**
     * This decides whether the next article result is added to the shown list or replaces it.
     */
    public void setAppend(boolean append) {
        this.append = append;
    }
}
