/*
 * Requests phone-state and storage permissions and calls the listener once all three are granted.
 * The host activity calls applyPermissions, then must pass its onRequestPermissionsResult and
 * onActivityResult calls on to this class. Both lead to checkGranted, which either notifies the
 * listener or shows a non-cancelable dialog that opens the app's settings page or finishes the
 * activity. Coming back from settings runs the check again, so the dialog returns until every
 * permission is granted or the user exits.
 */
package com.nortetix.online.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the permissions the app needs at start. All must be granted: a refusal offers the
 * app's settings page, and the check runs again on return.
 */
public class PermissionHelper {

    /**
     * The two request codes tell the prompt's result apart from the return from settings; the host
     * must not use them for its own requests.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    private static final int REQUEST_SETTINGS = 200;

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public interface PermissionListener {
        void onPermissionsGranted();
    }

    private final Activity activity;
    private PermissionListener listener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnApplyPermissionListener(PermissionListener listener) {
        this.listener = listener;
    }

    /**
     * The state is read fresh on every call, so grants made on the settings page count.
     */
    public boolean hasAllPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void applyPermissions() {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_PERMISSIONS);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is ignored; checkGranted reads the real state again.
        if (requestCode == REQUEST_PERMISSIONS) {
            checkGranted();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS) {
            checkGranted();
        }
    }

    private void checkGranted() {
        if (hasAllPermissions()) {
            // If no listener was set, a full grant passes silently.
            if (listener != null) {
                listener.onPermissionsGranted();
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("必须打开所有权限")
                .setCancelable(false)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        // Started for a result so that the return arrives in onActivityResult with
                        // REQUEST_SETTINGS and triggers the check again.
                        activity.startActivityForResult(intent, REQUEST_SETTINGS);
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
