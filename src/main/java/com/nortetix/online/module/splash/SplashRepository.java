/*
 * Builds the configs request: the version name and a fixed client value go into a parameter map,
 * and the URL is apiUrlFormat formatted with the configs path.
 */
package com.nortetix.online.module.splash;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.EmptyModel;
import com.nortetix.online.net.HttpClient;
import com.nortetix.online.net.UrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页面的MVP模式中，Model层的实现，获取网络数据
 */
public class SplashRepository extends EmptyModel implements SplashContract.SplashDataSource {
    @Override
    public void fetchConfigs(String versionName, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("version", versionName);
        params.put("client", "2");
        // The callback is passed on to HttpClient untouched.
        HttpClient.getInstance().getStringWithParams(String.format(UrlConfig.apiUrlFormat, "api/v1/configs"), params, callback);
    }

}
