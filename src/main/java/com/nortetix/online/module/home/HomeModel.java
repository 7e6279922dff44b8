/*
 * Fetches home-screen data over HTTP. Article requests carry type, page and limit as a parameter
 * map, while banner requests carry none. Both hand the raw response straight to the caller's
 * callback without parsing it.
 */
package com.nortetix.online.module.home;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.EmptyModel;
import com.nortetix.online.net.HttpClient;
import com.nortetix.online.net.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class HomeModel extends EmptyModel implements HomeContract.HomeDataSource {

    @Override
    public void loadArticles(String type, String page, String limit, HttpCallback callback){
        Map<String ,String > params = new HashMap<>();
        params.put("type",type);
        params.put("page",page);
        params.put("limit",limit);
        // The endpoint path is filled into UrlConfig.apiUrlFormat, and the callback is passed
        // unchanged to HttpClient.
        HttpClient.getInstance().getStringWithParams(String.format(UrlConfig.apiUrlFormat,"api/v1/articles"),params,callback);
    }

    @Override
    public void loadBanners(HttpCallback callback) {
        HttpClient.getInstance().getString(String.format(UrlConfig.apiUrlFormat,"api/v1/banner/list"),callback);
    }
}
