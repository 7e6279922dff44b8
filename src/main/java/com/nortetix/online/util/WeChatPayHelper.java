/*
 * Starts a WeChat app payment from prepay data obtained elsewhere. The constructor registers the
 * app id with the WeChat SDK, and pay() copies the prepay fields into the held PayReq and hands it
 * to the WeChat app.
 */
package com.nortetix.online.util;

import android.content.Context;

import com.nortetix.online.bean.PrepayIdInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPayHelper {
    private Context context;
    private PayReq payReq;
    private PrepayIdInfo prepayIdInfo;
    private final IWXAPI wxApi;

    public WeChatPayHelper(Context context, PrepayIdInfo prepayIdInfo) {
        this.context = context;
        this.prepayIdInfo = prepayIdInfo;
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(AppConstants.WECHAT_APP_ID);
        payReq = new PayReq();
    }

    public void pay() {
        // Each call refills the same PayReq from prepayIdInfo before sending, so repeated calls
        // send the current values.
        fillPayReq();
        sendPayRequest();
    }

    private void fillPayReq() {
        payReq.appId = prepayIdInfo.getAppid();
        payReq.partnerId = prepayIdInfo.getMch_id();
        payReq.prepayId = prepayIdInfo.getPrepay_id();
        payReq.nonceStr = prepayIdInfo.getNonce_str();
        payReq.timeStamp = prepayIdInfo.getTimestamp();
        // Fixed package value that WeChat expects for app payments.
        payReq.packageValue = "Sign=WXPay";
        // The signature arrives already computed in the prepay info; nothing is signed here, so it
        // has to match the other fields exactly as given.
        payReq.sign = prepayIdInfo.getLocal_sign();
    }

    private void sendPayRequest() {
        wxApi.sendReq(payReq);
    }
}
