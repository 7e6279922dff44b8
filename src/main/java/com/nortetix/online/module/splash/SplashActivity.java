/*
 * Runs the launch screen: it shrinks the splash image to 70%, makes sure the app's permissions are
 * granted, asks SplashPresenter for the server configuration and then opens the next screen.
 * Control runs from initPresenter to checkPermissions to initAppConfig (at once, or once
 * PermissionHelper's listener fires), then loadConfigs, then showConfigs or showMessage, each of
 * which posts goToMain one second later. All delayed steps go through one Handler whose pending
 * work is removed in onDestroy.
 */
package com.nortetix.online.module.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.ui.AppProtocolActivity;
import com.nortetix.online.ui.MainActivity;
import com.nortetix.online.util.AppConstants;
import com.nortetix.online.util.AppUtils;
import com.nortetix.online.util.PermissionHelper;
import com.nortetix.online.util.PreferenceUtil;
import com.nortetix.online.util.ToastUtil;

/**
 * 启动页面
 */

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.SplashViewContract {
    private final String tag = this.getClass().getSimpleName();

    /**
     * APP权限申请帮助类
     */
    private PermissionHelper permissionHelper;

    /**
     * 图片控件、原图、缩放图片
     */
    private ImageView splashImage;
    private Bitmap originalBitmap, scaledBitmap;
    /**
     * Created as a field, so it is bound to the thread that constructs the activity and its posted
     * steps run there.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        splashImage = findViewById(R.id.splash_iv);
        // Scaling reads the drawable placed in splash_iv, so it needs the view found above.
        scaleSplashImage();
    }

    /**
     * 缩放图片到原始的70%
     */
    private void scaleSplashImage() {
        // The cast requires the view's drawable to be a BitmapDrawable; any other drawable type
        // throws here.
        originalBitmap = ((BitmapDrawable) splashImage.getDrawable()).getBitmap();
        Matrix matrix = splashImage.getImageMatrix();
        float scale = 0.7f; // 缩放至70%
        matrix.postScale(scale, scale);
        // The view's image matrix plus the 0.7 scale is applied to the whole bitmap; with no other
        // transform a 1000×600 image comes out about 700×420, and the true flag turns on
        // filtering.
        scaledBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        splashImage.setImageBitmap(scaledBitmap);
    }

    @Override
    public void initPresenter() {
        // The presenter must exist before checkPermissions, because initAppConfig can run straight
        // from it and calls presenter.loadConfigs.
        presenter = new SplashPresenter(this);
        checkPermissions();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showConfigs(String json) {
        JSONObject param = JSONObject.parseObject(json);
        JSONArray config = param.getJSONArray("configs");
        JSONObject version = param.getJSONObject("version");
        // If either part is missing, the version check is skipped and the app moves on after one
        // second.
        if (config == null || version == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMain();  // 跳转到主界面
                }
            }, 1000);
            return;
        }

        int configStatus = 0;
        // Only the first config's status is read, and an empty array keeps the default 0.
        if (config.size() > 0) {
               JSONObject firstConfig = JSONObject.parseObject(config.get(0).toString());
               configStatus = firstConfig.getIntValue("status");
        }

        // Status 0 leaves without comparing versions, so the update flag is not set; configs
        // holding one entry with status 1 goes on to the version check.
        if(configStatus == 0){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMain();  // 跳转到主界面
                }
            }, 1000);
            return;
        }

        // When the server version name differs from the installed one, the update flag is set before
        // leaving; a missing version_name throws here.
        if (!version.getString("version_name").equals(AppUtils.getVersionName(this))) {
            AppContext.getInstance().setUpdateAvailable(true);
        }


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToMain();  // 跳转到主界面
            }
        }, 1000);
    }

    /**
     * 检查权限，必须打开所有权限
     */
    private void checkPermissions() {
        // The listener is registered before any request is made, so a grant from the dialog can
        // reach initAppConfig.
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setOnApplyPermissionListener(new PermissionHelper.PermissionListener() {
            @Override
            public void onPermissionsGranted(){
                Log.i(tag, "All of requested permissions has been granted, so run app logic.");
                initAppConfig();
            }
        });

        // Below API 23 permissions are granted at install time, so there is nothing to ask for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 如果系统版本低于23，直接跑应用的逻辑
            Log.d(tag, "The api level of system is lower than 23, so run app logic directly.");
            initAppConfig();
        } else {
            // 如果权限全部申请了，那就直接跑应用逻辑
            if (permissionHelper.hasAllPermissions()) {
                Log.d(tag, "All of requested permissions has been granted, so run app logic directly.");
                initAppConfig();
            } else {
                // 如果权限有没申请的，那就申请
                Log.i(tag, "Some of requested permissions hasn't been granted, so apply permissions first.");
                permissionHelper.applyPermissions();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After applyPermissions, initAppConfig is reached only through the listener that
        // PermissionHelper calls, so these results must be forwarded.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化配置
     */
    private void initAppConfig() {
        presenter.loadConfigs(AppUtils.getVersionName(this));
    }

    /**
     * 跳转到主界面
     */
    private void goToMain() {
        // Until the user has agreed to the app agreement, it is shown first.
        boolean agreed = PreferenceUtil.getBoolean(this, AppConstants.KEY_AGREE_PROTOCOL, false);
        // finish removes the splash screen, so pressing back on the next screen does not return to
        // it.
        Intent intent = new Intent(SplashActivity.this, agreed ? MainActivity.class : AppProtocolActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        // The string "error" is what SplashPresenter sends for a reply it could not parse; it is
        // not toasted, but the main screen still opens.
        if (!"error".equals(msg)) {
            ToastUtil.showToast(this, msg);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToMain();  // 跳转到主界面
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any goToMain still waiting, so the next screen is not started after the splash
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
