/*
 * Fragment showing the student's avatar, name and city from AppContext, with entries to
 * information, settings, feedback, QR code, courses, three order lists and logout. With no cached
 * city, presenter.loadAccountInfo returns account JSON to onDataLoaded. That method saves the
 * grade and, for a non-empty family, parses region.json and passes provinces and family to
 * presenter.applyRegion; onSuccess then redraws the city. Avatar changes go through a popup to the
 * gallery (request 2) or camera (1), then a crop (3) written to cutcamera.png, which is shown and
 * uploaded; onValueLoaded gets the uploaded url.
 */
package com.nortetix.online.module.me;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortetix.online.R;
import com.nortetix.online.AppPrefs;
import com.nortetix.online.prefs.AccountStore;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.BaseFragment;
import com.nortetix.online.bean.Family;
import com.nortetix.online.bean.Province;
import com.nortetix.online.bean.Student;
import com.nortetix.online.module.mycourse.MyCourseActivity;
import com.nortetix.online.module.order.OrderActivity;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.util.ToastUtil;
import com.nortetix.online.ui.MainActivity;
import com.nortetix.online.widget.CircleImageView;
import com.nortetix.online.widget.CustomPopupWindow;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class MeFragment extends BaseFragment<MePresenter> implements MeContract.MeViewContract {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.me_information)
    LinearLayout meInformation;
    @BindView(R.id.me_setting)
    LinearLayout meSetting;
    @BindView(R.id.me_qr_code)
    LinearLayout meQrCode;
    @BindView(R.id.me_course)
    LinearLayout meCourse;
    @BindView(R.id.me_feedback)
    LinearLayout meFeedback;
    @BindView(R.id.me_login_out)
    LinearLayout meLoginOut;

    @BindView(R.id.me_unpaid_iv)
    ImageView meUnpaidIv;
    @BindView(R.id.me_paid_iv)
    ImageView mePaidIv;
    @BindView(R.id.me_refund_iv)
    ImageView meRefundIv;


    /**
     * Filled by RegionLoadTask and read by MeFragmentHandler; it is assigned before the handler's
     * message is sent.
     */
    private List<Province> provinces;
    /**
     * Null until showFamily runs; each call replaces it, and onDestroyView clears whatever it
     * still has queued.
     */
    private MeFragmentHandler handler;
    /**
     * Grade id from the last account load, also pushed to AppContext and prefs.
     */
    private int gradeId;

    //popwindow
    private CustomPopupWindow popupWindow;
    private TextView cancelTextView, picTextView, cameraTextView;
    /**
     * Output target of the crop, set by either crop-intent builder and read back when request 3
     * returns; both builders point it at cutcamera.png in external storage.
     */
    private Uri mCameraUri;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View fragmentRootView) {
        ButterKnife.bind(this, fragmentRootView);
    }

    @Override
    public void initPresenter() {
        presenter = new MePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // InformationActivity raises this flag after a region pick. Clearing it before reading
        // refreshes the label once per change, not on every resume.
        if (AppContext.getInstance().isCityChanged()) {
            AppContext.getInstance().setCityChanged(false);
            tvCity.setText(AppContext.getInstance().getCity());
        }
    }

    @Override
    protected void initData() {
        // The student name is preferred when non-empty; otherwise the account name is shown.
        if(!StringUtil.isEmpty(AppContext.getInstance().getStudentName())){
            tvName.setText(AppContext.getInstance().getStudentName());
        } else{
            tvName.setText(AppContext.getInstance().getAccountName());
        }

        // A stored avatar url is loaded with a placeholder. Without one, the default picture
        // depends on sex: 1 gets icon_avatar and any other value gets icon_avatar2.
        if (!DisplayFormatUtil.isBlank(AppContext.getInstance().getAvatar())) {
            Glide.with(getActivity()).load(AppContext.getInstance().getAvatar()).apply(new RequestOptions()
                    .placeholder(R.drawable.icon_default)).into(ivAvatar);
        } else {
            if (AppContext.getInstance().getSex() == 1) {
                ivAvatar.setImageResource(R.drawable.icon_avatar);
            } else {
                ivAvatar.setImageResource(R.drawable.icon_avatar2);

            }
        }
        // A blank cached city starts a server fetch whose reply arrives in onDataLoaded; a cached
        // city is shown at once with no request.
        if (DisplayFormatUtil.isBlank(AppContext.getInstance().getCity())) {
            presenter.loadAccountInfo();
            Log.v("me", "没数据");
        } else {
            Log.v("me", "有数据");
            tvCity.setText(AppContext.getInstance().getCity());
        }

    }

    /**
     * Expects an object with family and student keys; "[]" text for either is treated as empty and
     * compared before any parsing.
     */
    @Override
    public void onDataLoaded(String result) {
        JSONObject jo = JSONObject.parseObject(result);
        // A missing family, a "[]" family or one that fails to parse all end in the "未设置" label;
        // only a parsed Family starts the region lookup.
        if (jo.get("family")!=null&&!jo.get("family").toString().equals("[]")) {
            Family family = JsonUtils.fromJson(jo.get("family").toString(), Family.class);
            if (family != null) {
                showFamily(family);
            }else{
                tvCity.setText("未设置");
            }
        }else{
            tvCity.setText("未设置");
        }
        if (!jo.get("student").toString().equals("[]")) {
            Student student = JsonUtils.fromJson(jo.get("student").toString(), Student.class);
            gradeId = student.getGrade_id();
            // The grade goes to AppContext and to prefs as a string (id 7 becomes "7"), so other
            // screens such as InformationActivity read it without refetching.
            AppContext.getInstance().setGrade(gradeId);
            AppContext.getInstance().putPref("grade", String.valueOf(gradeId));
        }
    }

    private void showFamily(Family family) {
        // The handler is built on the calling thread, here the main one, and keeps the family for
        // the later applyRegion call.
        handler = new MeFragmentHandler(this, family);
        RegionLoadTask regionLoadTask = new RegionLoadTask(this);
        // post queues RegionLoadTask on that handler's looper, so the asset is read on the main
        // thread; its sendEmptyMessage then queues handleMessage behind it.
        handler.post(regionLoadTask);
    }

    @Override
    public void onSuccess() {
        if (!StringUtil.isEmpty(AppContext.getInstance().getCity()) ) {
            tvCity.setText(AppContext.getInstance().getCity());
        } else {
            tvCity.setText("未设置");
        }
    }

    @Override
    public void onValueLoaded(String result) {
        ToastUtil.showToast(getActivity(), R.string.upload_success);
        JSONObject j = JSONObject.parseObject(result);
        String url = j.get("url").toString();
        Glide.with(getActivity()).load(url).into(ivAvatar);
        AppContext.getInstance().putPref("avatar", url);
    }


    /**
     * Holds the fragment weakly so a queued task does not keep it alive. run dereferences it for
     * the asset read, then the provinces assignment, then the handler signal.
     */
    public static class RegionLoadTask implements Runnable {
        private WeakReference<MeFragment> ref;


        public RegionLoadTask(MeFragment fragment) {
            this.ref = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            String json = DisplayFormatUtil.readAssetText("region.json", ref.get().getActivity());
            ref.get().provinces = JsonUtils.parseList(json, Province.class);
            // Sent only after provinces is set, so handleMessage sees the parsed list.
            ref.get().handler.sendEmptyMessage(0);
        }
    }

    /**
     * Static with a weak reference so queued messages don't pin the fragment. The message content
     * is ignored, and a collected fragment turns it into a no-op.
     */
    private static class MeFragmentHandler extends Handler {
        private final WeakReference<MeFragment> ref;
        private Family family;

        public MeFragmentHandler(MeFragment fragment, Family family) {
            this.ref = new WeakReference<>(fragment);
            this.family = family;
        }

        @Override
        public void handleMessage(Message msg) {
            MeFragment fragment = ref.get();
            if (fragment != null) {
                fragment.presenter.applyRegion(fragment.provinces, family);
            }
        }
    }

    /**
     * Screen entries just start their activity, and the three order icons open OrderActivity with
     * type 2, 3 or 4 for unpaid, paid and refund. The avatar entry must build the popup before
     * bindPopupViews reads views from it.
     */
    @OnClick({R.id.iv_avatar, R.id.me_information, R.id.me_setting, R.id.me_qr_code, R.id.me_feedback,
            R.id.me_unpaid_iv, R.id.me_paid_iv, R.id.me_refund_iv, R.id.me_course, R.id.me_login_out})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_avatar:
                showAvatarPopup();
                bindPopupViews();
                break;
            case R.id.me_information:
                startActivity(new Intent(getActivity(), InformationActivity.class));
                break;
            case R.id.me_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.me_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.me_qr_code:
                startActivity(new Intent(getActivity(), EnrollQRCodeActivity.class));
                break;
            case R.id.me_course:
                startActivity(new Intent(getActivity(), MyCourseActivity.class));
                break;
            case R.id.me_login_out:
                showLogoutDialog();
                break;
            case R.id.me_unpaid_iv:
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.me_paid_iv:
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.me_refund_iv:
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
        }
    }

    private void showAvatarPopup() {
        // -2 for width and height matches ViewGroup.LayoutParams.WRAP_CONTENT. The 0.7 alpha dims
        // the screen behind the focusable popup shown at the bottom.
        popupWindow = new CustomPopupWindow.Builder()
                .setContext(getActivity())
                .setContentView(R.layout.popup_calendar)
                .setWidth(-2)
                .setHeight(-2)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setBackgroundAlpha(getActivity(), 0.7f)
                .build()
                .showAtLocation(R.layout.fragment_me, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Reads the cancel, gallery and camera items out of the current popupWindow, so it relies on
     * showAvatarPopup having just replaced it.
     */
    private void bindPopupViews() {
        cancelTextView = (TextView) popupWindow.getItemView(R.id.pop_cancel);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismissPopup();
            }
        });
        picTextView = (TextView) popupWindow.getItemView(R.id.pop_pic);
        picTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before Android 6.0 permissions are granted at install, so the gallery opens
                // directly. Later versions check only the first permission in the array and
                // request both with code 102 when it is missing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    pickImageFromGallery();
                } else {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE};
                    if (ContextCompat.checkSelfPermission(getActivity(), permissions[0]) != PackageManager
                            .PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), permissions, 102);
                    } else {
                        pickImageFromGallery();
                    }
                }
            }
        });
        cameraTextView = (TextView) popupWindow.getItemView(R.id.pop_camera);
        cameraTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for the camera: only CAMERA is checked, and a missing grant
                // requests both with code 103.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    takePhoto();
                } else {
                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE};
                    if (ContextCompat.checkSelfPermission(getActivity(), permissions[0]) != PackageManager
                            .PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), permissions, 103);
                    } else {
                        takePhoto();
                    }
                }
            }
        });
    }

    /**
     * Codes 102 and 103 come from the popup's gallery and camera items. A grant of the first
     * requested permission resumes the action that asked for it; any other result is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 103 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }
        if (requestCode == 102 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImageFromGallery();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The result arrives as request code 2, with the picked image's URI in the returned intent.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * The photo goes to a fixed temp_photo.jpg in the external cache, deleted and recreated each
     * time so the camera writes a fresh file; creation failures are only logged.
     */
    private void takePhoto() {
        // 创建File对象，用于存储拍照后的图片
        File outputImage = new File(getActivity().getExternalCacheDir(), "temp_photo.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(getActivity(), "com.nortetix.online.fileProvider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 1; because EXTRA_OUTPUT is set, the photo is later read from the file path,
        // not from the returned intent.
        startActivityForResult(intent, 1);
    }

    /**
     * Only RESULT_OK continues. Codes 1 and 2 both lead to a crop started as code 3. Code 3
     * decodes the crop output through mCameraUri, shows it, closes the popup and uploads
     * cutcamera.png by path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Camera path: crops the temp_photo.jpg written by takePhoto; a null crop intent,
                // caused by an IOException, ends the flow without feedback.
                case 1:
                    Intent crop = buildCropIntentFromFile(getActivity().getExternalCacheDir().getPath(),
                            "temp_photo.jpg");
                    if (crop != null) {
                        startActivityForResult(crop, 3);
                    }
                    break;
                // Gallery path: the picked content URI becomes the crop's input.
                case 2:
                    Intent cropped = buildCropIntentFromUri(data.getData());
                    if (cropped != null) {
                        startActivityForResult(cropped, 3);
                    }

                    break;
                case 3:
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver()
                                .openInputStream(mCameraUri));
                        ivAvatar.setImageBitmap(bitmap);
                        popupWindow.dismissPopup();
                        // The upload uses the file path rather than the bitmap; a
                        // FileNotFoundException from the decode skips both the upload and the
                        // popup dismissal.
                        presenter.uploadAvatar(new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png").getPath());
                        break;

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    /**
     * Recreates cutcamera.png in the external storage root as the crop output, then hands the
     * camera file to the crop activity. The extras ask for a square crop scaled to 200dp in
     * pixels, JPEG output and no face detection. With return-data false the image is written to
     * EXTRA_OUTPUT instead of returned in the intent. An IOException while creating the output
     * file returns null.
     */
    @NonNull
    private Intent buildCropIntentFromFile(String path, String name) {
        try {
            File mCropImagedFile = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            if (mCropImagedFile.exists()) {
                mCropImagedFile.delete();
            }
            mCropImagedFile.createNewFile();

            Intent intent = new Intent("com.android.camera.action.CROP");
            File file = new File(path, name);
            Uri uri = null;
            // On Android 7.0 and later the input is a content URI, and the read-grant flag lets
            // the crop activity open it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //provider whit system camera
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(getActivity(), "com.nortetix.online.fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            mCameraUri = Uri.fromFile(mCropImagedFile);
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", DensityUtils.dp2px(200.0F));
            intent.putExtra("outputY", DensityUtils.dp2px(200.0F));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (uri != null) {
                intent.setDataAndType(uri, "image/*");
            }
            if (mCameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri); //将剪切后的图对应Uri给此intent
            }
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//输出格式
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same crop setup as buildCropIntentFromFile, but the input is the gallery URI as given; when
     * that is null the intent carries no data. The output file is recreated first.
     */
    @NonNull
    private Intent buildCropIntentFromUri(Uri data) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            File cropfile = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            if (cropfile.exists()) {
                cropfile.delete();
            }
            cropfile.createNewFile();
            Log.d("Constraints", "CutForPhoto: " + cropfile);
            mCameraUri = Uri.fromFile(cropfile);
            Log.d("Constraints", "mCameraUri: " + mCameraUri);

            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", DensityUtils.dp2px(getActivity(), 200.0F));
            intent.putExtra("outputY", DensityUtils.dp2px(getActivity(), 200.0F));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);//将剪切的图片保存到目标Uri中
            if (data != null) {
                intent.setDataAndType(data, "image/*");
            }
            if (mCameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri); //将剪切后的图对应Uri给此intent
            }

            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//输出格式
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Confirming signs out of the NIM service and the UI kit, and clears the stored account in
     * AccountStore, AppPrefs and AppContext. It then restarts MainActivity as a new task, which
     * clears the existing back stack.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定退出登录？");
        builder.setCancelable(true);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {

                        NIMClient.getService(AuthService.class).logout();
                        AccountStore.setAccount("");
                        NimUIKit.logout();
                        AppPrefs.clearAccount();
                        AppContext.getInstance().logout();
                        // Logged out, the user is back on the main screen's Home tab.
                        startActivity(new Intent(getActivity(), MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // This later call overrides the earlier setCancelable(true), so back presses and outside
        // taps don't close the dialog; only the two buttons do.
        builder.setCancelable(false);

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a queued RegionLoadTask and region message so applyRegion doesn't run after the
        // view is destroyed; handler stays null when no family was ever loaded.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * These hooks are left empty, so presenter loading states and error messages are not shown on
     * this screen.
     */
    @Override
    protected void releaseResources() {

    }

    @Override
    public void showMessage(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    // Second click binding on the QR code entry; does nothing
    @OnClick(R.id.me_qr_code)
    public void onClick() {

    }

}
