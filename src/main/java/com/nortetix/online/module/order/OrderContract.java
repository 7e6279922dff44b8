/*
 * Groups the three roles of the order screen's model-view-presenter split. The model issues
 * network requests and reports the outcome to an HttpCallback. The presenter turns those outcomes
 * into view calls. The view receives the returned payloads as plain strings.
 */
package com.nortetix.online.module.order;

import com.nortetix.online.HttpCallback;
import com.nortetix.online.base.mvp.BaseModel;
import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.base.mvp.Presenter;

public interface OrderContract {

    interface OrderModel extends BaseModel {

        void requestOrders(String token,String type, HttpCallback callback);
        void requestOrderHistory(String token,String status, HttpCallback callback);
        void requestOrderDetail(String orderId,String token, HttpCallback callback);
        void requestPaymentOrder(String orderId, HttpCallback callback);
        void requestAliPayOrder(String orderId, HttpCallback callback);
    }

    interface OrderViewContract extends BaseView {

        void showOrders(String orders);
        void showOrdersByStatus(String orders);
        void showPaymentOrder(String orders);
        void showAliPayOrder(String orders);
    }

    /**
     * Loading the order lists by type or status is offered by the presenter class itself, not by
     * this contract.
     */
    interface  OrderPresenterContract extends Presenter{

        void loadPaymentOrder(String orderId);
        void loadAliPayOrder(String orderId);
        void loadOrderDetail(String orderId,String token);
    }
}
