/*
 * Hosts a web page in a WebView that this screen creates itself and adds to a container.
 * parseArguments picks the page address from the "title" extra: a fixed address, an address
 * template filled with the signed-in user's token and ids, or, for any other title, a banner link
 * or an article address. It then calls setupWebView to configure and load that address.
 * Long-pressing an image offers to download it on a worker thread and save it under DCIM/Camera,
 * asking for storage permission first on API 23 and later. For the fallback titles a share button
 * appears; ShareTask loads a thumbnail in the background and opens a share board for the page.
 */
package com.nortetix.online.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.util.AppConstants;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class H5Activity extends BaseActivity {
    @BindView(R.id.share_iv)
    Button shareIv;
    private WebView webView;
    private String url;
    private String shareTitle;
    /**
     * Address of the share thumbnail; if loading it fails, ShareTask falls back to the default
     * icon.
     */
    private String shareImage;
    /**
     * Article id, used only to build the article address when no banner_link extra is given.
     */
    private String aid;
    //动态详情 页mid
    private String mid;

    @BindView(R.id.detail_back)
    Button btn_back;
    @BindView(R.id.detail_title)
    TextView tv_title;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webview_container)
    LinearLayout container;

    /**
     * Value of the "title" extra; it selects the page address and is shown as the screen title.
     */
    private String pageTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initPresenter() {
        // parseArguments reads the bound shareIv and tv_title views, so it depends on
        // ButterKnife.bind in initView having run already.
        parseArguments();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    //activity_webview
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    private void parseArguments() {
        Bundle arguments = getIntent().getExtras();
        pageTitle = arguments.getString("title");
        shareTitle = arguments.getString("share_title");
        shareImage = arguments.getString("share_image");
        // share_title is optional; when it is absent the share card gets the default title.
        if (shareTitle == null) {
            shareTitle = "详情";
        }
        if (arguments.getString("aid") != null) {
            aid = arguments.getString("aid");
        }
        if (arguments.getString("mid") != null) {
            mid = arguments.getString("mid");
        }

        // Titles are compared exactly, and the first match decides the address. Templates are
        // filled by String.format in argument order: here only the access token is passed, while
        // the science kindergarten branch passes the account id and then the token.
        if (pageTitle.equals("幼儿")) {
            url = String.format(AppConstants.KINDERGARTEN_URL, AppContext.getInstance().getAccessToken());
        } else if (pageTitle.equals("小学")) {
            url = String.format(AppConstants.PRIMARY_SCHOOL_URL, AppContext.getInstance().getAccessToken());
        } else if (pageTitle.equals("中学")) {
            url = String.format(AppConstants.MIDDLE_SCHOOL_URL, AppContext.getInstance().getAccessToken());
        } else if (pageTitle.equals("高中")) {
            url = String.format(AppConstants.HIGH_SCHOOL_URL, AppContext.getInstance().getAccessToken());
        } else if (pageTitle.equals("国际科学幼儿园")) {
            url = String.format(AppConstants.SCIENCE_KINDERGARTEN_URL, AppContext.getInstance().getAccountId(), AppContext.getInstance().getAccessToken());
        } else if (pageTitle.equals("国际科学学习中心")) {
            // From here, some titles load constant addresses that carry no token or ids.
            url = AppConstants.SCIENCE_LEARNING_CENTER_URL;
        } else if (pageTitle.equals("国际科学学校")) {
            url = AppConstants.SCIENCE_SCHOOL_URL;
        } else if (pageTitle.equals("在线少儿编程")) {
            url = "http://app.example/index.html#/lessoncode";
        } else if (pageTitle.equals("少儿科学工程课")) {
            url = "http://app.example/index.html#/lessonscience";
        } else if (pageTitle.equals("表达力")) {
            url = AppConstants.EXPRESSION_URL;
        } else if (pageTitle.equals("科创力")) {
            url = AppConstants.INNOVATION_URL;
        } else if (pageTitle.equals("领导力")) {
            url = AppConstants.LEADERSHIP_URL;
        } else if (pageTitle.equals("校区列表")) {
            url = AppConstants.CAMPUS_LIST_URL;
        } else if (pageTitle.equals("动态详情")) {
            // The mid extra is the second format argument here, after the student id; the growth
            // report branch passes it first instead.
            url = String.format(AppConstants.MOMENT_DETAIL_URL,
                    AppContext.getInstance().getStudentId(), mid,
                    AppContext.getInstance().getAccessToken());
        } else if (pageTitle.equals("成长报告")) {
            url = String.format(AppConstants.GROWTH_REPORT_URL, mid,
                    AppContext.getInstance().getAccessToken());
        } else if (pageTitle.equals("课堂评价详情")) {
            url = String.format(AppConstants.CLASS_EVALUATION_URL,
                    AppContext.getInstance().getStudentId(), mid,
                    AppContext.getInstance().getAccessToken());
        } else {
            // Only this fallback branch shows the share button, so the named pages above never
            // offer sharing.
            shareIv.setVisibility(View.VISIBLE);
            //添加了banner跳转链接后，直接取该链接地址加载
            if (arguments.getString("banner_link") != null) {
                url = arguments.getString("banner_link");
            } else {
                // Used when no banner_link extra exists: the article address is built from aid and
                // the access token.
                url = String.format(AppConstants.ARTICLE_DETAIL_URL, aid, AppContext.getInstance().getAccessToken());
            }
        }

        tv_title.setText(pageTitle);
        // The WebView is set up only after url is decided, because setupWebView loads it straight
        // away.
        setupWebView();
    }

    private void setupWebView() {
        // Created in code rather than taken from the layout, so onDestroy removes it from
        // container before destroying it.
        webView = new WebView(H5Activity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        container.addView(webView, params);
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later an https page may not load http subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // When online, normal cache rules apply. When offline, LOAD_CACHE_ELSE_NETWORK uses a
        // cached copy even if it has expired, and goes to the network only when no copy exists.
        if (DensityUtils.isNetworkConnected()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // File access stays on, but on API 16 and later pages loaded from file URLs may not read
        // other files or other origins.
        webView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("用户单击超连接", url);
                if (url.startsWith("tel:")) {
                    String mobile = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    Log.e("mobile----------->", mobile);
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mobile);
                    intent.setData(data);
                    // ACTION_CALL dials without further confirmation and needs CALL_PHONE. When
                    // that permission is not granted it is requested with code 2, and no call is
                    // placed on this tap.
                    if (ActivityCompat.checkSelfPermission(H5Activity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    } else {
                        ActivityCompat.requestPermissions(H5Activity.this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                    }
                    // true stops the WebView from loading the tel: address itself; false, returned
                    // for every other address, lets the WebView load it in place.
                    return true;
                } else
                    return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error, so the page is never shown
                // over an invalid certificate.
                handler.cancel();  // 证书有误时停止加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. At 100 the bar is hidden, and nothing in this class
                // shows it again, so later page loads show no bar.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The hit test describes what lay under the long press; for image hits getExtra
                // holds the image address.
                final WebView.HitTestResult result = webView.getHitTestResult();
                // Stored in the field before the type check, so every long press overwrites it.
                // saveImage and saveBitmap read this field later, possibly after a permission
                // prompt.
                imageUrl = result.getExtra();
                Log.v("picUrl", String.valueOf(imageUrl));
                // Only image hits show the dialog and return true to consume the press; other hits
                // return false so the WebView handles them as usual.
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(H5Activity.this);

                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");

                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Before API 23 storage permission is granted at install, so the image
                            // is saved at once.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                saveImage();
                            } else {
                                String[] PERMISSIONS_STORAGE = {
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                // Only write permission is checked. If it is missing, both storage
                                // permissions are requested with code 1, and saving continues in
                                // onRequestPermissionsResult.
                                if (ContextCompat.checkSelfPermission(H5Activity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(H5Activity.this,
                                            PERMISSIONS_STORAGE, 1);
                                } else {
                                    saveImage();
                                }

                            }
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //什么也不做
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the storage request from the long-press dialog. grantResults follows the order
        // of the requested array, so index 0 is READ_EXTERNAL_STORAGE. A denial or an empty result
        // from an interrupted request saves nothing.
        switch (requestCode) {
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        saveImage();
                    }
                }
                break;
            default:
                break;
        }

    }

    private void saveImage() {

        // Network I/O is not allowed on the main thread, so the download runs on a new thread, and
        // every UI update from it goes through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadImage(imageUrl);
            }
        }).start();
    }

    public void downloadImage(String picUrl) {
        Bitmap bmp = null;
        try {
            URL pictureUrl = new URL(picUrl);
            URLConnection connection = pictureUrl.openConnection();
            // getContentLength returns -1 when the server sends no length. A positive value sizes
            // the buffer, e.g. a 20480-byte image gets a 20480-byte buffer.
            int length = ((HttpURLConnection) connection).getContentLength();
            connection.connect();
            InputStream is = connection.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            // decodeStream returns null for data it cannot decode; in that case no file is written
            // and no message appears.
            bmp = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            if (bmp != null) {
                saveBitmap(bmp);
            }
        } catch (Exception e) {
            // Any exception, such as a malformed address or a non-HTTP connection that fails the
            // cast, ends here, and the failure toast is shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(H5Activity.this, "保存失败");
                }
            });
            e.printStackTrace();
        }
    }

    private String imageUrl;

    private void saveBitmap(Bitmap bmp) {
        // Saves into DCIM/Camera under external storage. mkdir creates only the last directory
        // level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name is the last '/'-separated segment of the image address, e.g. an address
        // ending in /img/pic.png gives pic.png.
        String[] split = imageUrl.split("/");
        String fileName = split[split.length - 1];
        final File file = new File(appDir, fileName);
        try {
            // An existing file with the same name is overwritten. The bitmap is always written as
            // JPEG at quality 100, whatever extension the name has.
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            notifyMediaScan(file);
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(H5Activity.this, "保存失败");
                }
            });
            e.printStackTrace();
        }
    }

    private void notifyMediaScan(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The scan broadcast makes the media store index the new file so it appears in
                // gallery apps; it runs on the UI thread together with the success toast.
                Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                sendBroadcast(media);
                ToastUtil.showToast(H5Activity.this, "保存成功");
            }
        });
    }


    @Override
    public void onResume() {
        webView.onResume();
        // pauseTimers and resumeTimers act on every WebView in the process, not just this one, so
        // they are paired across onPause and onResume.
        webView.resumeTimers();
        super.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // destroy() expects the WebView to be out of the view hierarchy, so it is removed from
            // container first. Stopping the load, disabling JavaScript and clearing history
            // beforehand leave nothing running.
            container.removeView(webView);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        // Releases the share library's resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @OnClick({R.id.detail_back, R.id.share_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_back:
                // The back button steps back through page history first and closes the screen only
                // when no history is left; onKeyDown gives the hardware back key the same
                // behavior.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.share_iv:
                shareWeb();
                break;
        }
    }

    private void shareWeb() {
        // A new task is created on each tap because an AsyncTask instance can run only once.
        new ShareTask(this).execute();
    }

    /**
     * Receives the share board's outcome; only errors and cancellations are reported to the user.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(H5Activity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(H5Activity.this, "分享取消");
        }
    };

    /**
     * Static with a weak reference, so a pending thumbnail load does not keep a closed activity
     * alive.
     */
    public static class ShareTask extends AsyncTask<Void, Void, Bitmap> {
        private final WeakReference<H5Activity> activityRef;

        public ShareTask(H5Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return loadThumbnail(params);
        }

        protected Bitmap loadThumbnail(Void... params) {
            Bitmap bitmap = null;
            try {
                // get() blocks until Glide delivers a 60 by 60 bitmap, which is why this runs in
                // doInBackground. Any failure leaves bitmap null.
                bitmap = Glide.with(activityRef.get())
                        .asBitmap()
                        .load(activityRef.get().shareImage).submit(60, 60).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Shares only if the activity has not been garbage-collected; otherwise the result is
            // dropped.
            if (activityRef.get() != null) {
                share(bitmap);
            }
        }

        protected void share(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            ShareBoardConfig config = new ShareBoardConfig();
            config.setIndicatorVisibility(false);

            UMWeb web = new UMWeb(activityRef.get().url);
            web.setTitle(activityRef.get().shareTitle);
            // Falls back to the bundled default icon when no thumbnail was loaded.
            if (bitmap != null) {
                web.setThumb(new UMImage(activityRef.get(), bitmap));
            } else {
                web.setThumb(new UMImage(activityRef.get(), R.drawable.icon_default));
            }

            web.setDescription("晨星资讯");
            // The board offers only the two listed platforms, and results go to shareListener.
            new ShareAction(activityRef.get()).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(activityRef.get().shareListener)
                    .open(config);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the page has history; otherwise normal handling closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
