/*
 * Scans QR codes with the camera view and opens the decoded text as a browsable VIEW link. The
 * camera and scanning start in onStart and the camera stops in onStop, so scanning resumes each
 * time the screen returns to the foreground. A non-empty result stops scanning and the camera
 * before launching the link. An empty result shows a toast and restarts spotting. No presenter is
 * created, and the loading and message callbacks do nothing.
 */
package com.nortetix.online.module.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.nortetix.online.R;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.util.ToastUtil;

public class ScanActivity extends BaseActivity<HomePresenter> implements QRCodeView.Delegate {

    @BindView(R.id.dynamics_back_btn)
    Button backBtn;
    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come first, because mQRCodeView is null until the views are bound.
        ButterKnife.bind(this);
        mQRCodeView.setDelegate(this);
    }
    @OnClick({R.id.dynamics_back_btn})
    public void  onClick(View v){
          if(v.getId() == R.id.dynamics_back_btn){
              finish();
          }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
      //扫描成功的回调
        vibrate();
       // Spotting is paused at once so the same code is not reported again while this result is
       // handled.
       mQRCodeView.stopSpot();
      if(!TextUtils.isEmpty(result)){
           mQRCodeView.stopCamera();
           mQRCodeView.onDestroy();
          Intent intent = new Intent();
          intent.setAction("android.intent.action.VIEW");
          intent.addCategory(Intent.CATEGORY_BROWSABLE);
          Uri content_url = Uri.parse(result);
          intent.setData(content_url);
          try {
              startActivity(intent);
          } catch (ActivityNotFoundException e) {
              ToastUtil.showToast(ScanActivity.this, "链接无效,请重新扫描");
          }
      }else{
          ToastUtil.showToast(ScanActivity.this,"链接无效,请重新扫描");
          mQRCodeView.startSpot();
      }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
          //访问相机出错
        Log.e("123","无相机权限,打开相机出错");
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds on each scan result.
        vibrator.vibrate(200);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
         // The camera is released before the superclass stop runs.
         mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }



    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }
}
