/*
 * Shows the payment result screen that WeChat opens after a payment. The returned error code
 * becomes a toast and, on success or cancel, a broadcast. The API object is created in onCreate
 * and reused by onNewIntent, so every delivered intent goes through handleIntent, which calls
 * onResp back on this activity. onResp finishes the activity for every response, and the two
 * buttons either close it or open PaidActivity.
 */
package com.nortetix.online.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.module.online.PaidActivity;
import com.nortetix.online.util.AppConstants;
import com.nortetix.online.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI api;


    @BindView(R.id.pay_result_btn)
    Button backBtn;
    @BindView(R.id.btn_order_detail)
    Button btnOrderDetail;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.pay_result );
        ButterKnife.bind( this );

        // onNewIntent relies on this field, so it must be set before any later intent arrives.
        api = WXAPIFactory.createWXAPI( this, AppConstants.WECHAT_APP_ID );
        api.handleIntent( getIntent(), this );
    }

    @Override
    protected void onNewIntent( Intent intent )
    {
        super.onNewIntent( intent );
        // Calling setIntent makes later getIntent calls return the newest intent instead of the
        // one that first started the activity.
        setIntent( intent );
        api.handleIntent( intent, this );
    }

    @Override
    public void onReq( BaseReq req )
    {

    }

    @Override
    public void onResp( BaseResp resp )
    {
        Log.d( "MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode );

        // Code 0 means success, -1 means failure and -2 means the user cancelled. Any other code
        // shows nothing. Only success and cancel broadcast, and receivers must register for the
        // exact action strings.
        if ( resp.errCode==0 )
        {
            ToastUtil.showToast( this, "支付成功" );
            sendBroadcast( new Intent( "action.SUCCESS" ) );
        }
        else if ( resp.errCode==-1 )
        {
            ToastUtil.showToast( this, "支付失败" );
        }
        else if ( resp.errCode==-2 )
        {
            ToastUtil.showToast( this, "取消订单" );
            sendBroadcast( new Intent( "action.CANCEL" ) );
        }
        // The activity closes after every response, whatever the code.
        finish();
    }

    @OnClick( { R.id.pay_result_btn, R.id.btn_order_detail } )
    public void onClick( View view )
    {
        switch ( view.getId() )
        {
            case R.id.pay_result_btn:
                finish();
                break;
            case R.id.btn_order_detail:
                startActivity( new Intent( this, PaidActivity.class ) );
                break;
        }

    }
}
