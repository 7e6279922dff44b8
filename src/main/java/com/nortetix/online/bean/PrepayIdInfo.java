/*
 * Seven string values of a payment request (app id, merchant id, prepay id, nonce, timestamp and
 * signature) plus the order number they belong to. The timestamp is text, not a number. Every
 * field is null until its setter is called.
 */
package com.nortetix.online.bean;

/**
 * The WeChat payment request for an order (payment/order).
 */
public class PrepayIdInfo extends Entity {
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
    private String local_sign;
    private String order_number;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getLocal_sign() {
        return local_sign;
    }

    public void setLocal_sign(String local_sign) {
        this.local_sign = local_sign;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }
}
