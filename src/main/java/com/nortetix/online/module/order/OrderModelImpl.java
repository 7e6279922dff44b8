/*
 * Builds request parameter maps for order listing, order detail and two payment endpoints, and
 * hands them to the shared HttpClient, which reports the result to the caller's callback. The list
 * and detail requests go through getStringWithParamsAndToken and carry the student id read from
 * the app-wide AppContext. The two payment requests post a form holding only the order id. Each
 * endpoint URL is made by filling a path into UrlConfig.apiUrlFormat.
 */
package com.nortetix.online.module.order;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.EmptyModel;
import com.nortetix.online.net.HttpClient;
import com.nortetix.online.net.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class OrderModelImpl extends EmptyModel implements OrderContract.OrderModel {

    @Override
    public void requestOrders(String token,String type, HttpCallback callback) {

        Map<String, String> params = new HashMap<>();
        // The student id is read from the AppContext singleton at call time, so a change of
        // student applies from the next request on.
        params.put("student_id", AppContext.getInstance().getStudentId());
        params.put("type", type);
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/orders"), params, callback);
    }

    @Override
    public void requestOrderHistory(String token,String status, HttpCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("student_id", AppContext.getInstance().getStudentId());
        // The status is sent under the same "type" key and to the same endpoint as requestOrders,
        // so both methods send an identical request shape.
        params.put("type", status);
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/orders"), params, callback);
    }

    @Override
    public void requestOrderDetail(String orderId,String token, HttpCallback callback) {

        Map<String, String> params = new HashMap<>();
        // Detail needs both the order id and the student id; only the order id varies per call.
        params.put("order_id", orderId);
        params.put("student_id", AppContext.getInstance().getStudentId());
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/order/detail"), params, callback);
    }

    @Override
    public void requestPaymentOrder(String orderId, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id",orderId);
        // Sent as a posted form rather than as query parameters, with no student id.
        HttpClient.getInstance().postFormWithToken(String.format(UrlConfig.apiUrlFormat,"api/v1/payment/order"),params,callback);
    }

    @Override
    public void requestAliPayOrder(String orderId, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id",orderId);
        HttpClient.getInstance().postFormWithToken(String.format(UrlConfig.apiUrlFormat,"api/v1/payment/ali_order"),params,callback);
    }
}
