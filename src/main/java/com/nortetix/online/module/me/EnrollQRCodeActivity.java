/*
 * Shows a QR code for the current user's mobile number with the user's avatar drawn over its
 * center, and lets a long press save it as a PNG. generateQrCode builds the content string, then
 * either loads the remote avatar in QrCodeTask or picks a bundled avatar by sex. Both paths call
 * encodeQrCode for the plain black-and-white code and then overlayAvatar to compose the final
 * image. The composed bitmap is kept in the qrBitmap field, which saveQrCode reads, so saving does
 * nothing until composition has run. The MeContract view callbacks are all empty here.
 */
package com.nortetix.online.module.me;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.util.AppConstants;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.util.QrBitmapUtil;
import com.nortetix.online.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Hashtable;

public class EnrollQRCodeActivity extends BaseActivity<MePresenter>
        implements View.OnClickListener, MeContract.MeViewContract {
    @BindView(R.id.enroll_back_btn)
    Button backBtn;
    @BindView(R.id.enroll_pic)
    ImageView enrollPic;

    /**
     * Set in generateQrCode before any download starts, and read later by QrCodeTask on the UI
     * thread.
     */
    private String qrContent;
    /**
     * Holds the composed code with the avatar. It stays null until overlayAvatar runs, and
     * saveQrCode checks for that.
     */
    private Bitmap qrBitmap = null;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initPresenter() {
        presenter = new MePresenter(this);
        // Generation starts right after the presenter is created, so the views bound in initView
        // must already exist.
        generateQrCode();
    }

    private void generateQrCode() {
        qrContent = String.format(AppConstants.collectUrl, AppContext.getInstance().getMobile());
        try {
            // A non-blank avatar address means a download, which runs off the UI thread; otherwise
            // the bundled image is drawn at once.
            if (!DisplayFormatUtil.isBlank(AppContext.getInstance().getAvatar())) {
                new QrCodeTask(this).execute();
            } else {
                Bitmap avatar;
                // Sex 1 picks icon_avatar and any other value picks icon_avatar2; QrCodeTask makes
                // the same choice when its download fails.
                if (AppContext.getInstance().getSex() == 1) {
                    // All four sizes are given in dp and converted to pixels, the same as in
                    // QrCodeTask, so both paths draw an avatar of the same size.
                    avatar = QrBitmapUtil.createRoundedBitmap(QrBitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.icon_avatar)),
                            DensityUtils.dp2px(48), DensityUtils.dp2px(48),
                            DensityUtils.dp2px(11), DensityUtils.dp2px(2));

                } else {
                    avatar = QrBitmapUtil.createRoundedBitmap(QrBitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.icon_avatar2)),
                            DensityUtils.dp2px(48), DensityUtils.dp2px(48),
                            DensityUtils.dp2px(11), DensityUtils.dp2px(2));

                }
                // This local shadows the field; overlayAvatar stores its composed result in the
                // field itself.
                Bitmap qrBitmap = encodeQrCode(qrContent, avatar);
                overlayAvatar(qrBitmap, avatar);
            }
        } catch (Exception e) {
            // A WriterException or any bitmap error is only printed, which leaves qrBitmap null
            // and nothing to save.
            e.printStackTrace();
        }
        // The long-press handler is set on both paths, even while a download is still running; in
        // that case saveQrCode returns early because qrBitmap is still null.
        enrollPic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EnrollQRCodeActivity.this);
                String[] items = {getResources().getString(R.string.save_picture)};
                // The dialog has a single item, so which is always 0 and any choice saves.
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveQrCode();
                    }
                });
                builder.show();
                return true;
            }
        });
    }

    private void overlayAvatar(Bitmap qrBitmap, Bitmap bitmap) {
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Scales the avatar to one fifth of the code's width. For a 604 px code and a 144 px
        // avatar, 604 / 5 / 144 is about 0.84, so the avatar is drawn about 121 px wide.
        float bmpScale = qrWidth * 1.0f / 5 / bitmapWidth;
        // A fresh ARGB_8888 bitmap the same size as the code. The plain code is drawn into it
        // first, so the avatar lands on top.
        this.qrBitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);

        try {
            // 重新组合的图
            Canvas canvas = new Canvas(this.qrBitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling pivots on the center and the avatar is placed centered in unscaled
            // coordinates, so it stays centered after scaling.
            canvas.scale(bmpScale, bmpScale, qrWidth / 2, qrHeight / 2);
            canvas.drawBitmap(bitmap, (qrWidth - bitmapWidth) / 2, (qrHeight - bitmapHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.getStackTrace();
        }
        // The view is given the composed bitmap even if drawing threw part way.
        enrollPic.setImageBitmap(this.qrBitmap);
    }

    /**
     * 处理保存图片
     */
    private void saveQrCode() {
        // Nothing to save until the QR code has been made.
        if (qrBitmap == null) {
            return;
        }
        // Below API level M, storage permission is granted at install time, so the file is written
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The current time in milliseconds names the file, so each save normally gets a new
            // file.
            saveBitmapToFile("" + System.currentTimeMillis(), qrBitmap);
        } else {
            String[] mPermissionList = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (ContextCompat.
                    checkSelfPermission(EnrollQRCodeActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Asks for both storage permissions with request code 1; in this branch nothing is
                // written during this call.
                ActivityCompat.requestPermissions(this,
                        mPermissionList,
                        1);
            } else {
                saveBitmapToFile("" + System.currentTimeMillis(), qrBitmap);
            }
        }
    }

    /**
     * 保存二维码到存储卡
     */
    public void saveBitmapToFile(String outFileName, Bitmap bitmap) {
        // Writes into the root of external storage, for example a file named with the milliseconds
        // followed by .png.
        String sdCardPath = Environment.getExternalStorageDirectory().getPath();
        String fileName = outFileName + ".png";
        File qrFile = new File(sdCardPath + "/" + fileName);
        try {
            // createNewFile returns false when the file already exists, and the stream opened next
            // overwrites it anyway.
            qrFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(qrFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            // The toast appears before flush and close. It is skipped only if creating or opening
            // the file throws.
            ToastUtil.showToast(EnrollQRCodeActivity.this, R.string.save_success);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成二维码要转换的地址
     *
     * @param content String类型的字符串
     * @param bitmap  要转换的图片
     * @return 生成的二维码
     */
    public Bitmap encodeQrCode(String content, Bitmap bitmap) throws WriterException {
        Bitmap overlayBitmap;
        // 缩放图片
        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();

        int reqWidth;
        int reqHeight;
        if (bmWidth >= 604) {// 如果我们传递的图片大于二维码大小,
            reqWidth = 60;
        } else {
            reqWidth = 120;
        }
        if (bmHeight >= 604) {
            reqHeight = 60;
        } else {
            reqHeight = 120;
        }
        Matrix matrix = new Matrix();
        matrix.setScale((float) reqWidth / bmWidth, (float) reqHeight / bmHeight);
        overlayBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmWidth, bmHeight, matrix, false);
        int overlayWidth = overlayBitmap.getWidth();
        int overlayHeight = overlayBitmap.getHeight();
        // 配置参数
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        //设置字符集编码类型
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        //设置成最高纠错级别
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        //设置最大尺寸MAX_SIZE
        hst.put(EncodeHintType.MAX_SIZE, 120);
        //设置最小尺寸MIN_SIZE
        hst.put(EncodeHintType.MIN_SIZE, 60);
        //设置margin属性
        hst.put(EncodeHintType.MARGIN, 2);
        // 生成二维码矩阵信息
        BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 604, 604, hst);
        // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
        int mWidth = bitMatrix.getWidth();
        // The matrix is requested at 604 by 604 pixels. Level H error correction keeps the code
        // readable while its center is covered by the avatar.
        int mHeight = bitMatrix.getHeight();

        int halfW = mWidth / 2;
        int halfH = mHeight / 2;
        // One ARGB int per pixel in row-major order, so pixel (x, y) is at y * width + x. In a
        // 604-wide matrix, (3, 2) is index 1211.
        int[] pixels = new int[mWidth * mHeight];
        for (int y = 0; y < mHeight; y++) {
            for (int x = 0; x < mWidth; x++) {
                if (bitMatrix.get(x, y)) {
                    // Dark modules become opaque black and light ones opaque white, so the result
                    // has no transparent pixels.
                    pixels[y * mWidth + x] = 0xff000000;
                } else {
                    pixels[y * mWidth + x] = 0xffffffff;
                }
            }
        }
        // 生成二维码图片的格式，使用ARGB_8888
        Bitmap codeBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);

        // The stride equals the width because the array has no padding between rows.
        codeBitmap.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
        return codeBitmap;
    }

    @Override
    @OnClick({R.id.enroll_back_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enroll_back_btn:
                finish();
                break;

        }
    }

    @Override
    public void onDataLoaded(String data) {

    }

    @Override
    public void onValueLoaded(String data) {

    }

    @Override
    public void onSuccess() {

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enroll;
    }

    /**
     * Static, with a weak reference, so a pending download does not keep a closed activity in
     * memory.
     */
    public static class QrCodeTask extends AsyncTask<Void, Integer, Bitmap> {
        private final WeakReference<EnrollQRCodeActivity> activityRef;

        public QrCodeTask(EnrollQRCodeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap loadedImage;
            try {
                // Glide's submit returns a future and get blocks until the image loads; this is
                // fine here because doInBackground runs off the UI thread. Any error gives null.
                loadedImage = Glide.with(activityRef.get())
                        .asBitmap().load(AppContext.getInstance().getAvatar())
                        .submit(DensityUtils.dp2px(48), DensityUtils.dp2px(48)).get();
            } catch (Exception e) {
                e.printStackTrace();
                loadedImage = null;
            }
            return loadedImage;
        }

        @Override
        protected void onPostExecute(Bitmap loadedImage) {
            super.onPostExecute(loadedImage);
            // Stops quietly when the activity has already been collected.
            EnrollQRCodeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Without the downloaded avatar, the bundled one is used, as when there is no avatar.
            if (loadedImage == null) {
                loadedImage = QrBitmapUtil.drawableToBitmap(activity.getResources().getDrawable(
                        AppContext.getInstance().getSex() == 1 ? R.drawable.icon_avatar : R.drawable.icon_avatar2));
            }

            // Uses the same rounding and sizes as the bundled-avatar path in generateQrCode.
            Bitmap roundedAvatar = QrBitmapUtil.createRoundedBitmap(loadedImage,
                    DensityUtils.dp2px(48), DensityUtils.dp2px(48),
                    DensityUtils.dp2px(11), DensityUtils.dp2px(2));

            try {
                // Reads qrContent from the activity, which generateQrCode set before starting this
                // task.
                Bitmap qrBitmap = activity.encodeQrCode(activity.qrContent, roundedAvatar);
                activity.overlayAvatar(qrBitmap, roundedAvatar);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }
}
