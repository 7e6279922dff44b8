/*
 * Connects the order view to OrderModelImpl. Each load method asks the model for one request and
 * passes a callback that parses the response body into JsonData. A code of 0 sends the data string
 * to the matching view display method, and any other code sends the server message to
 * view.showMessage. A transport IOException also goes to showMessage. The model and view fields
 * come from BasePresenter, which the constructor fills.
 */
package com.nortetix.online.module.order;

import android.util.Log;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BasePresenter;
import com.nortetix.online.bean.JsonData;
import com.nortetix.online.util.JsonUtils;

import java.io.IOException;

import okhttp3.Request;

public class OrderPresenter extends BasePresenter<OrderContract.OrderModel, OrderContract.OrderViewContract> implements OrderContract.OrderPresenterContract {

    /**
     * Holds the last response parsed by loadOrderDetail or either payment load; the two list loads
     * parse into a local and leave this unchanged.
     */
    private JsonData jsonData;

    /**
     * Creates its own OrderModelImpl, so the caller supplies only the view.
     */
    public OrderPresenter(OrderContract.OrderViewContract view) {
        super(new OrderModelImpl(), view);
        Log.v(TAG,"PayPresenter: 构造。。。。");
    }

    public void loadOrdersByType(String token,String type){
        // The onStart and onRequest overrides are empty, so nothing changes on screen while the
        // request is in flight.
        model.requestOrders(token, type, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public void onResponse(Object result) {
                // The raw result is turned into JSON text with toString. For example, code 0
                // passes the data string to showOrders, while code 1 passes the server's message
                // to showMessage instead.
                JsonData data = JsonUtils.fromJson(result.toString(), JsonData.class);
                if (data.getCode() == 0)
                    view.showOrders(data.getData());
                else
                    view.showMessage(data.getMessage());

                // Logged for both outcomes, success included.
                Log.v(TAG, data.getMessage());
            }
        });

    }

    /**
     * Same flow as loadOrdersByType, but success goes to showOrdersByStatus so the view can tell
     * the two lists apart.
     */
    public void loadOrdersByStatus(String token,String status){
        model.requestOrderHistory(token, status, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public void onResponse(Object result) {
                JsonData data = JsonUtils.fromJson(result.toString(), JsonData.class);
                if (data.getCode() == 0)
                    view.showOrdersByStatus(data.getData());
                else
                    view.showMessage(data.getMessage());

                Log.v(TAG, data.getMessage());
            }
        });

    }

    @Override
    public void loadOrderDetail(String orderId,String token) {
        // A detail result is shown through showOrders, the same display method used for
        // type-filtered lists.
        model.requestOrderDetail(orderId, token, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public void onResponse(Object result) {
                // Stored in the field rather than a local, so jsonData keeps the last detail or
                // payment response after the callback returns.
                jsonData = JsonUtils.fromJson(result.toString(), JsonData.class);
                if (jsonData.getCode() == 0)
                    view.showOrders(jsonData.getData());
                else
                    view.showMessage(jsonData.getMessage());

                Log.v(TAG, jsonData.getMessage());
            }
        });
    }

    @Override
    public void loadPaymentOrder(String orderId) {
        // The loading state is raised before the request starts.
        view.showLoading();
        model.requestPaymentOrder(orderId, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public void onResponse(Object result) {
                jsonData = JsonUtils.fromJson(result.toString(), JsonData.class);
                if (jsonData.getCode() == 0)
                    view.showPaymentOrder(jsonData.getData());
                else
                    view.showMessage(jsonData.getMessage());

                Log.v(TAG, jsonData.getMessage());
            }
        });
    }

    @Override
    public void loadAliPayOrder(String orderId) {
        view.showLoading();
        // Same as loadPaymentOrder, but posts to the ali_order endpoint and passes success data to
        // showAliPayOrder.
        model.requestAliPayOrder(orderId, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public void onResponse(Object result) {
                jsonData = JsonUtils.fromJson(result.toString(), JsonData.class);
                if (jsonData.getCode() == 0)
                    view.showAliPayOrder(jsonData.getData());
                else
                    view.showMessage(jsonData.getMessage());

                Log.v(TAG, jsonData.getMessage());
            }
        });
    }
}
