/*
 * Drives the main screen's Home tab, the More news screen and the article page against the stub
 * server that the Backend rule starts afresh for each test. Most tests start MainActivity, wait in
 * home() for the headline list to fill, then act through clicks, drags and popups and check the
 * next started Intent, a toast or a list size. The server's seeded articles are retyped to make a
 * list empty or full, and failNext makes one request to a path fail with a message that shows up
 * as a toast.
 */
package com.nortetix.online.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.nortetix.online.Backend;
import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.module.server.EducationActivity;
import com.nortetix.online.ui.H5Activity;
import com.nortetix.online.ui.MainActivity;
import com.nortetix.online.util.AppConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * As a rule, Backend gives each test a fresh server and winds down the app's pending work
     * after it.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Set by home() or by the test itself, and read inside await conditions.
     */
    private MainActivity main;

    /** The main screen with its Home tab, once the first headline page has come. */
    private RecyclerView home() throws Exception {
        main = backend.start(MainActivity.class);
        // The list view may not exist yet while the tab is built, hence the null check before
        // reading its adapter.
        backend.await(() -> main.findViewById(R.id.recommend_recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.recommend_recyclerView)).getAdapter().getItemCount() > 0);
        return main.findViewById(R.id.recommend_recyclerView);
    }

    @Test
    public void homeShowsBannerAndFirstHeadlinesAndOpensAnArticle() throws Exception {
        RecyclerView headlines = home();
        // The first headline page holds six articles; the banner has two pages.
        assertEquals(6, headlines.getAdapter().getItemCount());
        // The banner is a ViewGroup whose first child is its ViewPager.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());

        Backend.clickRow(headlines, 0);
        Intent next = backend.next(main);
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("假期安全提醒", next.getStringExtra("share_title"));
        // The captured intent is replayed into a real H5Activity to check that its WebView loads
        // the article named by the aid extra.
        H5Activity page = Robolectric.buildActivity(H5Activity.class, next).setup().get();
        // The WebView is the container's first child.
        ShadowWebView web = shadowOf((android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(R.id.webview_container)).getChildAt(0));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("article/detail?article_id=" + next.getStringExtra("aid")));
    }

    @Test
    public void bannerTapOpensItsLink() throws Exception {
        home();
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Tapping the first banner page opens H5Activity with that banner's link as an extra.
        banner.getChildAt(0).performClick();
        Intent next = backend.next(main);
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.example.com/spring", next.getStringExtra("banner_link"));
    }

    @Test
    public void loadMoreThenRefreshFetchPagesTwoAndOne() throws Exception {
        RecyclerView headlines = home();
        View refresh = main.findViewById(R.id.rec_smart_refresh);
        // The list is scrolled to its last row first so that the upward drag below asks for the
        // next page.
        headlines.scrollToPosition(5);
        ShadowLooper.idleMainLooper();
        Backend.drag(refresh, 300, 50);
        // Page two adds two rows: 6 + 2 = 8.
        backend.await(() -> headlines.getAdapter().getItemCount() == 8);

        // A downward drag on the outer refresh layout reloads page one, leaving its six rows.
        Backend.drag(main.findViewById(R.id.smart_refresh), 100, 400);
        backend.await(() -> headlines.getAdapter().getItemCount() == 6);
    }

    @Test
    public void serverErrorShowsMessageAndKeepsList() throws Exception {
        RecyclerView headlines = home();
        // Only the next articles request fails, with this message.
        backend.server.failNext("api/v1/articles", "服务器繁忙");
        headlines.scrollToPosition(5);
        ShadowLooper.idleMainLooper();
        Backend.drag(main.findViewById(R.id.rec_smart_refresh), 300, 50);
        assertEquals("服务器繁忙", backend.toast());
        // The failed load-more keeps the six rows already shown.
        assertEquals(6, headlines.getAdapter().getItemCount());
    }

    @Test
    public void scanAsksForTheCameraThroughTheMainScreen() throws Exception {
        home();
        Backend.click(main, R.id.icon_more_qr);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The main activity asks for the camera with request code 103.
        assertEquals(103, request.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The result is delivered by hand, with both permissions granted (0).
        main.onRequestPermissionsResult(103, request.requestedPermissions, new int[]{0, 0});
        assertEquals(ScanActivity.class.getName(), backend.next(main).getComponent().getClassName());
    }

    @Test
    public void buttonsOpenEducationAndMore() throws Exception {
        home();
        // Each click is followed by taking the next started Intent, so checks follow the click
        // order.
        Backend.click(main, R.id.home_qimeng_btn);
        assertEquals(EducationActivity.class.getName(), backend.next(main).getComponent().getClassName());
        Backend.click(main, R.id.home_more_btn);
        assertEquals(MoreActivity.class.getName(), backend.next(main).getComponent().getClassName());
        Backend.click(main, R.id.home_primary_tab_btn);
        assertEquals("小学", backend.next(main).getStringExtra("title"));
    }

    @Test
    public void updateIsDownloadedAndInstalled() throws Exception {
        // The download URL points at the stub server before the screen starts.
        AppConstants.APK_URL = backend.server.baseUrl() + "static/app.apk";
        // With an update flagged, Home shows the update popup once started.
        AppContext.getInstance().setUpdateAvailable(true);
        home();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.update_tv).performClick();
        // The toast marks the end of the download; the install intent comes after it, through the
        // app's FileProvider.
        assertEquals("下载完成", backend.toast());
        Intent install = backend.next(main);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("com.nortetix.online.fileProvider", install.getData().getAuthority());
        // The APK lands under the app's external files directory.
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "examplesoft_service/examplesoft_service.apk").isFile());
    }

    /** Gives the server's articles of one type another type. */
    private void retype(int from, int to) {
        // Edits the server's live data, so the next request sees the new types.
        for (Object article : backend.server.data().getJSONArray("articles")) {
            if (((JSONObject) article).getIntValue("type") == from) {
                ((JSONObject) article).put("type", to);
            }
        }
    }

    @Test
    public void emptyHeadlinesGiveWayToTheListOnReload() throws Exception {
        // With type-1 articles moved to 99, Home's first load has no headlines and shows its empty
        // container.
        retype(1, 99);
        main = backend.start(MainActivity.class);
        backend.await(() -> main.findViewById(R.id.none_recommend_container) != null
                && main.findViewById(R.id.none_recommend_container).getVisibility() == View.VISIBLE);
        // Restoring type 1 and pulling to refresh brings six rows back and swaps the empty view
        // for the list.
        retype(99, 1);
        Backend.drag(main.findViewById(R.id.smart_refresh), 100, 400);
        RecyclerView headlines = main.findViewById(R.id.recommend_recyclerView);
        backend.await(() -> headlines.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rec_smart_refresh).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.none_recommend_container).getVisibility());
    }

    @Test
    public void headlinesLoadAgainWhenTheirPageComesBack() throws Exception {
        home();
        // The Home tab fragment is tagged tab0; its child fragments include the headline pages.
        android.support.v4.app.Fragment homeTab = main.getSupportFragmentManager().findFragmentByTag("tab0");
        HeadlineFragment first = null;
        // Keeps the last HeadlineFragment found among the children.
        for (android.support.v4.app.Fragment page : homeTab.getChildFragmentManager().getFragments()) {
            if (page instanceof HeadlineFragment) {
                first = (HeadlineFragment) page;
            }
        }
        RecyclerView.Adapter before = ((RecyclerView) first.getView().findViewById(R.id.recommend_recyclerView)).getAdapter();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Moves three pages away and back without animation; the adapter captured before tells
        // whether a new one was set.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        // An effectively final copy for the lambda.
        HeadlineFragment shown = first;
        // Passes once a new adapter holds six rows again, meaning the headlines were loaded anew.
        backend.await(() -> ((RecyclerView) shown.getView().findViewById(R.id.recommend_recyclerView)).getAdapter() != before
                && ((RecyclerView) shown.getView().findViewById(R.id.recommend_recyclerView)).getAdapter().getItemCount() == 6);
    }

    @Test
    public void moreNewsRecoversFromEmptyAndFailedPages() throws Exception {
        // With types 9 and 10 moved to 90, More's second page starts empty.
        retype(9, 90);
        retype(10, 90);
        MoreActivity more = backend.start(MoreActivity.class);
        ((ViewPager) more.findViewById(R.id.pager)).setCurrentItem(1);
        backend.await(() -> more.findViewById(R.id.none_news_container).getVisibility() == View.VISIBLE);
        ViewGroup refresh = more.findViewById(R.id.news_smart_refresh);
        RecyclerView news = more.findViewById(R.id.news_recyclerView);
        // a failed refresh ends its header
        backend.server.failNext("api/v1/articles", "服务器繁忙");
        // A downward drag refreshes; child 1 of the refresh layout is its header.
        Backend.drag(refresh, 100, 400);
        assertEquals("服务器繁忙", backend.toast());
        assertEquals(View.GONE, refresh.getChildAt(1).getVisibility());
        // a refresh with data shows the list
        retype(1, 9);
        // Type-1 articles were just retyped to 9, the type this page lists.
        Backend.drag(refresh, 100, 400);
        backend.await(() -> news.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, news.getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.none_news_container).getVisibility());
        // a failed load-more is asked for again: page 2 holds the last two
        backend.server.failNext("api/v1/articles", "服务器繁忙");
        // Scrolling to the last of six rows before dragging up asks for page two; the first
        // attempt fails, the second succeeds.
        news.scrollToPosition(5);
        ShadowLooper.idleMainLooper();
        Backend.drag(refresh, 300, 50);
        assertEquals("服务器繁忙", backend.toast());
        Backend.drag(refresh, 300, 50);
        backend.await(() -> news.getAdapter().getItemCount() == 8);
        // after an empty refresh, load-more ends at once
        retype(9, 91);
        // Type 9 was just moved to 91, so this refresh comes back empty.
        news.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        Backend.drag(refresh, 100, 400);
        backend.await(() -> refresh.getChildAt(1).getVisibility() == View.GONE);
        news.scrollToPosition(7);
        ShadowLooper.idleMainLooper();
        Backend.drag(refresh, 300, 50);
        // Child 2 is the footer, showing its end-of-list text.
        assertEquals("没有更多数据了", ((TextView) refresh.getChildAt(2)).getText().toString());
    }

    @Test
    public void pageCallsOnlyTelLinksAndBlocksMixedContent() throws Exception {
        // Logs in through the stub server before the page opens.
        backend.login();
        H5Activity page = Robolectric.buildActivity(H5Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("title", "详情").putExtra("aid", "1")).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview_container)).getChildAt(0);
        // The page's WebView never allows mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // An https link is not overridden, so the WebView loads it itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/hotel"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // A tel: link is overridden and, with CALL_PHONE granted, starts ACTION_CALL for the same
        // URI.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
        // a permission dialog cancelled with no results saves nothing
        page.onRequestPermissionsResult(1, new String[0], new int[0]);
    }

    @Test
    public void moreNewsListsRecommendedArticles() throws Exception {
        MoreActivity more = backend.start(MoreActivity.class);
        // More's recommended list fills with six articles once started.
        backend.await(() -> more.findViewById(R.id.recommend_recyclerView) != null
                && ((RecyclerView) more.findViewById(R.id.recommend_recyclerView)).getAdapter().getItemCount() == 6);
    }
}
