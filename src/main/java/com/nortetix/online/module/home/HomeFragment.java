/*
 * Runs the home screen: it shows a clickable banner carousel, four headline pages in a ViewPager
 * with two tab strips, a grid of shortcut buttons, a QR-scan entry and an optional app update
 * flow. initData asks the presenter for banners and builds the page list. The presenter answers
 * through showBanner. On the first answer, showBanner wires the pager, both indicators and the
 * update check. After a pull-to-refresh has set the refreshing flag, showBanner instead reloads
 * the visible headline page. The update path runs from checkUpdate to showUpdateDialog, then
 * downloadApk, then progress messages on updateHandler, and ends in installApk.
 */
package com.nortetix.online.module.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.ApkDownloader;
import com.nortetix.online.R;
import com.nortetix.online.adapter.BannerViewHolder;
import com.nortetix.online.adapter.ComFragmentAdapter;
import com.nortetix.online.adapter.LeadNewsAdapter;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.BaseFragment;
import com.nortetix.online.bean.Banner;
import com.nortetix.online.bean.News;
import com.nortetix.online.module.server.EducationActivity;
import com.nortetix.online.ui.H5Activity;
import com.nortetix.online.util.AppConstants;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.util.ToastUtil;
import com.nortetix.online.widget.BannerDataSource;
import com.nortetix.online.widget.BannerViewCreator;
import com.nortetix.online.widget.ColorFlipPagerTitleView;
import com.nortetix.online.widget.CustomPopupWindow;
import com.nortetix.online.widget.CustomRefreshHeader;
import com.nortetix.online.widget.CustomTabEntity;
import com.nortetix.online.widget.HeadlineTab;
import com.nortetix.online.widget.InitCallback;
import com.nortetix.online.widget.MZBannerView;
import com.nortetix.online.widget.ProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomeFragment extends BaseFragment<HomePresenter>
        implements LeadNewsAdapter.OnNewsClickListener,
        HomeContract.HomeView,
        InitCallback {


    @BindView(R.id.banner)
    MZBannerView mMZBanner;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.magic_indicator_title)
    MagicIndicator magicIndicatorTitle;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    /**
     * Banner list parsed in showBanner; the carousel click listener indexes it by page position,
     * so it must be filled before any banner is tapped.
     */
    private List<Banner> banners;

    @BindView(R.id.home_qimeng_btn)
    Button homeQimengBtn;

    @BindView(R.id.home_kindergarden_tab_btn)
    Button homeKindergardenTabBtn;

    @BindView(R.id.home_primary_tab_btn)
    Button homePrimaryTabBtn;

    @BindView(R.id.home_middle_tab_btn)
    Button homeMiddleTabBtn;

    @BindView(R.id.home_high_tab_btn)
    Button homeHighTabBtn;

    @BindView(R.id.icon_more_qr)
    ImageView iconQr;


    @BindView(R.id.home_rec_btn1)
    Button homeRecBtn1;

    @BindView(R.id.home_rec_btn2)
    Button homeRecBtn2;

    @BindView(R.id.home_rec_btn3)
    Button homeRecBtn3;

    @BindView(R.id.home_rec_btn4)
    Button homeRecBtn4;

    @BindView(R.id.home_rec_btn5)
    Button homeRecBtn5;

    @BindView(R.id.home_rec_btn6)
    Button homeRecBtn6;

    /**
     * Page that a refresh reloads, picked in showBanner from currentTab.
     */
    private HeadlineTab currentHeadline;

    /**
     * Created only when the update button is tapped; updateHandler uses it, so it is set before
     * any download message arrives.
     */
    private ProgressDialog progressDialog;

    /**
     * The four headline pages in tab order; index i here is tab i in both indicators and in the
     * casts inside showBanner.
     */
    private List<Fragment> fragments;
    private CustomPopupWindow updatePopup;

    /**
     * Built once, in the first-load branch of showBanner.
     */
    private ComFragmentAdapter pagerAdapter;

    /**
     * One holder created in initView and returned by every BannerDataSource passed to setPages, so
     * refreshes reuse the same page creator.
     */
    private BannerViewHolder bannerAdapter;

    /**
     * Category filter sent with article requests; onTabSelected maps the tab position to one of
     * "1", "13", "14" or "9,10,11,12".
     */
    private String tabType = "1";
    private boolean loading = false;
    /**
     * Tells showBanner whether a banner answer comes from pull-to-refresh; the shown code sets it
     * to true and never clears it, so after the first refresh every later showBanner takes the
     * reload branch.
     */
    private boolean refreshing = false;

    /**
     * Reset to true on each tab switch together with page.
     */
    private boolean firstPage = true;

    /**
     * Computed during field initialisation, so AppContext.getInstance() must already be usable
     * when the fragment is constructed.
     */
    private String apkPath = buildApkPath();
    private ArrayList<CustomTabEntity> popupList = new ArrayList<>();

    /**
     * Article page number; onTabSelected always restarts it at 1.
     */
    private int page = 1;

    int bannerIndex = 0;

    /**
     * Screen width in pixels, read once in initView.
     */
    private int screenWidth = 0;

    /**
     * Index of the selected pager page, kept current by onPageSelected; showBanner reads it to
     * choose which headline to reload.
     */
    private int currentTab = 0;

    /**
     * Binds the annotated views first, because every later line touches bound fields. It then sets
     * up pull-to-refresh, banner clicks and the "more" button, and caches the screen width.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        ButterKnife.bind(this, rootView);

        smartRefresh.setRefreshHeader(new CustomRefreshHeader(getActivity()));

        // Only the refresh gesture is offered, so the empty onLoadMore below is not driven by a
        // load-more gesture.
        smartRefresh.setEnableLoadMore(false);

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads the banners, and the flag makes the resulting showBanner call
                // finish the refresh and reload the current page instead of rebuilding the pager.
                presenter.loadBanners();
                refreshing = true;
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        mMZBanner.setBannerPageClickListener(new MZBannerView.OnBannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("title", "详情");
                // position is the carousel page index, so it selects the matching entry of
                // banners; the link goes to the web page screen as the "banner_link" extra.
                intent.putExtra("banner_link", banners.get(position).getBanner_link());
                startActivity(intent);
            }
        });

        // Created before any banner data arrives, because showBanner's data source hands out this
        // same instance.
        bannerAdapter = new BannerViewHolder(getActivity());
        rootView.findViewById(R.id.home_more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MoreActivity.class));
            }
        });
        screenWidth = DensityUtils.getScreenWidth(getActivity());
    }

    @Override
    public void initPresenter() {
        presenter = new HomePresenter(this);
    }

    /**
     * Banners are requested before the page list is built. showBanner reads fragments, so
     * initFragments must have run by the time the presenter delivers banners.
     */
    @Override
    protected void initData() {
        refreshHeadlines();
        presenter.loadBanners();
        initFragments();
    }

    @Override
    public void showArticles(List<News> articles, boolean append) {
    }

    /**
     * Parses the JSON text into banners, gives the carousel a data source that returns the shared
     * bannerAdapter, and starts auto-scrolling. The rest of the work depends on refreshing: either
     * it finishes a pull-to-refresh, or it does the one-time pager setup.
     */
    @Override
    public void showBanner(String bannerList) {
        banners = JsonUtils.parseList(bannerList, Banner.class);

        mMZBanner.setPages(banners, new BannerDataSource() {
            @Override
            public BannerViewCreator getCreator() {
                return getAdapter();
            }

            public BannerViewHolder getAdapter() {
                return bannerAdapter;
            }

        });
        mMZBanner.start();


        if (refreshing) {
            //刷新完成
            smartRefresh.finishRefresh();


            // Maps the tab to its page, for example currentTab 2 selects fragments.get(2) as a
            // Headline3Fragment. Each of the four classes must be a HeadlineTab for the assignment
            // to compile. A value outside 0 to 3 leaves currentHeadline unchanged.
            if (currentTab == 0) {
                currentHeadline = (HeadlineFragment) fragments.get(0);
            } else if (currentTab == 1) {
                currentHeadline = (Headline2Fragment) fragments.get(1);
            } else if (currentTab == 2) {
                currentHeadline = (Headline3Fragment) fragments.get(2);
            } else if (currentTab == 3) {
                currentHeadline = (Headline4Fragment) fragments.get(3);
            }

            currentHeadline.reload();

        } else {

            // First-load branch: the adapter wraps the list from initFragments and uses the child
            // fragment manager, so the pages belong to this fragment.
            pagerAdapter = new ComFragmentAdapter(getChildFragmentManager(), fragments);

            viewPager.setAdapter(pagerAdapter);

            // Keeps up to two pages on each side of the current one alive. From page 0, pages 1
            // and 2 stay created while page 3 may be torn down.
            viewPager.setOffscreenPageLimit(2);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Only the selected index is recorded; scroll offsets and state changes are
                    // ignored.
                    currentTab = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Both strips are bound to the same pager, so they always highlight the same page. The
            // update prompt is checked only on this first load, not after refreshes.
            initTopIndicator();
            initTitleIndicator();
            checkUpdate();
        }
    }

    @Override
    public void onCountLoaded(int count) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops carousel auto-play while hidden; onResume restarts it.
        mMZBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMZBanner.start();
    }

    /**
     * One handler serves the scan icon and eleven shortcut buttons. Apart from the scan icon and
     * the education button, each opens the web page screen with only a "title" extra and no link.
     */
    @OnClick({
            R.id.home_qimeng_btn, R.id.home_kindergarden_tab_btn,
            R.id.home_primary_tab_btn, R.id.home_middle_tab_btn,
            R.id.home_high_tab_btn, R.id.home_rec_btn1,
            R.id.home_rec_btn2, R.id.home_rec_btn3,
            R.id.home_rec_btn4, R.id.home_rec_btn5,
            R.id.home_rec_btn6,
            R.id.icon_more_qr})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.icon_more_qr:

                // Below Android 6.0 the manifest permissions are granted at install time, so the
                // scanner opens at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(getActivity(), ScanActivity.class));
                } else {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Only the camera permission, entry 0, is checked. If it is missing, both
                    // camera and storage are requested under code 103, which
                    // onRequestPermissionsResult matches.
                    if (ContextCompat.checkSelfPermission(getActivity(), mPermissionList[0]) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), mPermissionList, 103);
                    } else {
                        startActivity(new Intent(getActivity(), ScanActivity.class));
                    }
                }


                break;
            case R.id.home_qimeng_btn:
                // The only shortcut that opens a native screen instead of the web page screen.
                Intent intent = new Intent(getActivity(), EducationActivity.class);
                startActivity(intent);
                break;
            case R.id.home_kindergarden_tab_btn:
                Intent intent1 = new Intent(getActivity(), H5Activity.class);
                intent1.putExtra("title", "幼儿");
                startActivity(intent1);
                break;
            case R.id.home_primary_tab_btn:
                Intent intent2 = new Intent(getActivity(), H5Activity.class);
                intent2.putExtra("title", "小学");
                startActivity(intent2);
                break;
            case R.id.home_middle_tab_btn:
                Intent intent3 = new Intent(getActivity(), H5Activity.class);
                intent3.putExtra("title", "中学");
                startActivity(intent3);
                break;
            case R.id.home_high_tab_btn:
                Intent intent4 = new Intent(getActivity(), H5Activity.class);
                intent4.putExtra("title", "高中");
                startActivity(intent4);
                break;

            case R.id.home_rec_btn1:
                Intent intent5 = new Intent(getActivity(), H5Activity.class);
                intent5.putExtra("title", "国际科学学习中心");
                startActivity(intent5);
                break;
            case R.id.home_rec_btn2:
                Intent intent6 = new Intent(getActivity(), H5Activity.class);
                intent6.putExtra("title", "国际科学幼儿园");
                startActivity(intent6);
                break;
            case R.id.home_rec_btn3:
                Intent intent7 = new Intent(getActivity(), H5Activity.class);
                intent7.putExtra("title", "国际科学学校");
                startActivity(intent7);
                break;
            case R.id.home_rec_btn4:
                Intent intent8 = new Intent(getActivity(), H5Activity.class);
                intent8.putExtra("title", "表达力");
                startActivity(intent8);
                break;
            case R.id.home_rec_btn5:
                Intent intent9 = new Intent(getActivity(), H5Activity.class);
                intent9.putExtra("title", "科创力");
                startActivity(intent9);
                break;
            case R.id.home_rec_btn6:
                Intent intent10 = new Intent(getActivity(), H5Activity.class);
                intent10.putExtra("title", "领导力");
                startActivity(intent10);
                break;
        }
    }

    /**
     * For request code 103, opens the scanner only if the first result, the camera, was granted.
     * An empty result array from a cancelled request opens nothing. Other codes fall through to
     * the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getActivity(), ScanActivity.class));
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Restarts paging for the chosen category and requests page 1 with 6 items, in append mode.
     * Position 3 maps to "9,10,11,12". A position outside 0 to 3 keeps the previous tabType but
     * still reloads page 1.
     */
    @Override
    public void onTabSelected(int position) {
        this.page = 1;
        this.firstPage = true;
        if (position == 0) {
            tabType = "1";

        } else if (position == 1) {
            tabType = "13";
        } else if (position == 2) {
            tabType = "14";
        } else if (position == 3) {
            tabType = "9,10,11,12";
        }
        presenter.setAppend(true);
        presenter.loadArticles(tabType, String.valueOf(page), String.valueOf(6));
    }

    /**
     * Opens an article in the web page screen by its id, with the title and image that screen
     * receives as share data.
     */
    @Override
    public void onNewsClick(String aid, String shareTitle, String articleImg) {
        Intent intent = new Intent(getActivity(), H5Activity.class);
        intent.putExtra("title", "详情");
        intent.putExtra("share_title", shareTitle);
        intent.putExtra("aid", aid);
        intent.putExtra("share_image", articleImg);
        startActivity(intent);
    }

    private void checkUpdate() {
        // The availability flag lives in the application object; this fragment only reads it.
        if (AppContext.getInstance().isUpdateAvailable()) {
            showUpdateDialog();
        }
    }

    /**
     * Shows a 262 by 303 dp popup centred on the home layout, dimming the window to 70% alpha.
     * Tapping outside it dismisses it. Its update button opens a non-cancelable progress dialog
     * before starting the download, so updateHandler always finds progressDialog set.
     */
    private void showUpdateDialog() {
        updatePopup = new CustomPopupWindow.Builder().
                setContext(getActivity()).
                setContentView(R.layout.popup_update)
                .setWidth(DensityUtils.dp2px(262.0f))
                .setHeight(DensityUtils.dp2px(303.0f))
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setBackgroundAlpha(getActivity(), 0.7f)
                .build()
                .showAtLocation(R.layout.fragment_home, Gravity.CENTER, 0, 0);

        updatePopup.setOnClickListener(R.id.update_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setTitle("正在下载");
                progressDialog.setCancelable(false);
                progressDialog.show();
                downloadApk();
            }
        });
    }

    /**
     * Progress and failure reports come back as messages on updateHandler, and the file is written
     * to apkPath.
     */
    private void downloadApk() {
        ApkDownloader.getInstance().downloadFile(updateHandler, AppConstants.APK_URL, apkPath);
    }


    /**
     * Builds the download target under the app-specific external files directory: a subfolder plus
     * the APK file name, joined with the platform separator.
     */
    private String buildApkPath() {
        return new File(AppContext.getInstance().getExternalFilesDir(null),
                "examplesoft_service" +
                File.separator +
                "examplesoft_service.apk").getAbsolutePath();
    }

    // what == 1 carries the download progress in percent, what == 2 means storage permission is missing
    @SuppressLint("HandlerLeak")
    Handler updateHandler = new Handler() {
        // Calls the superclass first, then ignores messages once the fragment is detached, since
        // the dialog and toasts need an activity.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (getActivity() == null) {
                return;
            }
            if (msg.what == 1) {
                // msg.obj is read as an integer percentage through its string form.
                int process = Integer.parseInt(msg.obj.toString());
                // Below 100 only moves the bar, for example 42 sets it to 42. At 100 or more the
                // dialog closes and installation starts.
                if (process < 100) {
                    progressDialog.setProgress(process);
                } else {
                    progressDialog.dismiss();
                    ToastUtil.showToast(getActivity(), "下载完成");
                    installApk();
                }
            } else if (msg.what == 2) {
                progressDialog.dismiss();
                ToastUtil.showToast(getActivity(), "应用的存储权限未打开");
            }
        }
    };

    /**
     * Does nothing if the downloaded file is missing.
     */
    private void installApk() {
        File file = new File(apkPath);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(getActivity(),
                        "com.nortetix.online.fileProvider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(getActivity(), message);
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }


    /**
     * The order of additions fixes the tab order. It must stay in step with the four titles and
     * the count of 4 in both indicator adapters and with the index casts in showBanner.
     */
    private List<Fragment> initFragments() {
        fragments = new ArrayList<>();

        fragments.add(HeadlineFragment.newInstance());

        fragments.add(Headline2Fragment.newInstance());

        fragments.add(Headline3Fragment.newInstance());

        fragments.add(Headline4Fragment.newInstance());

        return fragments;
    }

    /**
     * Configures the upper tab strip with four coloured titles and a fixed-width underline, then
     * binds it to the pager so scrolling and selection stay in sync.
     */
    private void initTopIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        // Selected titles scroll to 65% of the strip's width.
        commonNavigator.setScrollPivotX(0.65f);

        // Titles keep their natural widths and the strip scrolls, rather than stretching the
        // titles to fill the width.
        commonNavigator.setAdjustMode(false);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Fixed at 4 to match the size of fragments; a title index with no page would have
                // nothing to switch to.
                return 4;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                if (index == 0) {
                    simplePagerTitleView.setText("头条");
                } else if (index == 1) {
                    simplePagerTitleView.setText("幼儿园");
                } else if (index == 2) {
                    simplePagerTitleView.setText("学习中心");
                } else if (index == 3) {
                    simplePagerTitleView.setText("资讯");
                }

                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.black98));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.home_tab_pressed_bg));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps straight to the page without animating through the pages in
                        // between.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 17 dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.home_tab_pressed_bg));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    /**
     * A second tab strip with the same titles, colours and indicator as initTopIndicator. It is
     * bound to the same pager, so tapping either strip moves both.
     */
    private void initTitleIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        commonNavigator.setScrollPivotX(0.65f);

        commonNavigator.setAdjustMode(false);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                if (index == 0) {
                    simplePagerTitleView.setText("头条");
                } else if (index == 1) {
                    simplePagerTitleView.setText("幼儿园");
                } else if (index == 2) {
                    simplePagerTitleView.setText("学习中心");
                } else if (index == 3) {
                    simplePagerTitleView.setText("资讯");
                }

                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.black98));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.home_tab_pressed_bg));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.home_tab_pressed_bg));
                return indicator;
            }
        });

        magicIndicatorTitle.setNavigator(commonNavigator);


        // A second binding on the same ViewPager, so both strips follow its page changes.
        ViewPagerHelper.bind(magicIndicatorTitle, viewPager);

    }

    private void refreshHeadlines() {
    }

    /**
     * The same layout id is passed as the anchor when the update popup is shown.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

}
