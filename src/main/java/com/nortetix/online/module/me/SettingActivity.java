/*
 * Settings screen that shows the app version and offers back, change password, privacy policy and
 * a support hotline. Clicks on three of the ids reach onClick through the @OnClick binding, while
 * the privacy row gets its own listener in initView. Confirming the hotline dialog places the call
 * directly when CALL_PHONE is granted. Otherwise it requests that permission with request code 1,
 * and onRequestPermissionsResult places the call once the user grants it.
 */
package com.nortetix.online.module.me;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.util.AppUtils;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.app_version_tv)
    TextView appVersionTv;

    @BindView(R.id.setting_back_btn)
    Button settingBackBtn;

    @BindView(R.id.setting_privacy)
    LinearLayout settingPrivacy;

    @BindView(R.id.setting_password)
    LinearLayout settingPassword;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Shows the version name read from the installed package.
        appVersionTv.setText(AppUtils.getVersionName(this));
        settingPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, PrivacyActivity.class));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Clicks on these three ids route here; settingPrivacy opens the privacy policy from initView.
     */
    @OnClick({R.id.setting_back_btn, R.id.setting_tel, R.id.setting_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_back_btn:
                finish();
                break;
            case R.id.setting_password:
                //修改密码
                startActivity(new Intent(this, ResetOneActivity.class));
                break;
            case R.id.setting_tel:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("拨打客服热线，400-000-0000");
                builder.setCancelable(true);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_CALL dials without further confirmation and needs CALL_PHONE, so
                        // the permission is checked before each call.
                        if (ActivityCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                            startActivity(intent);
                        } else {
                            // Request code 1 must match the check in onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(SettingActivity.this, new String[]{
                                    Manifest.permission.CALL_PHONE}, 1);
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // This later call overrides the earlier setCancelable(true), so Back or a tap
                // outside cannot close the dialog; only its two buttons can.
                builder.setCancelable(false);
                builder.create().show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on request code 1 and only on Android M or later, the versions that grant
        // permissions at runtime.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // grantResults is empty when the permission request was cancelled
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                startActivity(intent);
            }
        }
    }
}
