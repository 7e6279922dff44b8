/*
 * Wires a HomeFragment to its layout. The constructor looks up each view by id in the given root
 * and stores it in the fragment's fields. For twelve of those views it also keeps a private
 * reference and sets a click listener, and every one of these listeners passes the clicked view to
 * the same onClick(View). unbind reverses all of this by nulling the fragment's eighteen view
 * fields, detaching each listener and dropping the target, so it must come after the constructor
 * and may run only once.
 */
package com.nortetix.online.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;
import com.nortetix.online.widget.MZBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each clickable view is also kept here, apart from the fragment's field. unbind nulls the
   * fragment's fields first, so these references are what still let it remove the listeners
   * afterwards.
   */
  private View homeKindergardenTabBtnView;

  private View homePrimaryTabBtnView;

  private View homeMiddleTabBtnView;

  private View homeHighTabBtnView;

  private View homeRecBtn1View;

  private View homeRecBtn2View;

  private View homeRecBtn3View;

  private View homeRecBtn4View;

  private View homeRecBtn5View;

  private View homeRecBtn6View;

  private View iconQrView;

  private View homeQimengBtnView;

  /**
   * Must run on the UI thread because it touches views. Each required lookup throws, naming the
   * field, if the id is absent from source. castView throws if the view is not of the expected
   * class, so the layout and these types must agree.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The banner is only stored in a field and gets no listener.
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.home_kindergarden_tab_btn, "field 'homeKindergardenTabBtn' and method 'onClick'");
    target.homeKindergardenTabBtn = Utils.castView(view, R.id.home_kindergarden_tab_btn, "field 'homeKindergardenTabBtn'", Button.class);
    homeKindergardenTabBtnView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks, so a quick double tap
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_primary_tab_btn, "field 'homePrimaryTabBtn' and method 'onClick'");
    target.homePrimaryTabBtn = Utils.castView(view, R.id.home_primary_tab_btn, "field 'homePrimaryTabBtn'", Button.class);
    homePrimaryTabBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_middle_tab_btn, "field 'homeMiddleTabBtn' and method 'onClick'");
    target.homeMiddleTabBtn = Utils.castView(view, R.id.home_middle_tab_btn, "field 'homeMiddleTabBtn'", Button.class);
    homeMiddleTabBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_high_tab_btn, "field 'homeHighTabBtn' and method 'onClick'");
    target.homeHighTabBtn = Utils.castView(view, R.id.home_high_tab_btn, "field 'homeHighTabBtn'", Button.class);
    homeHighTabBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_rec_btn1, "field 'homeRecBtn1' and method 'onClick'");
    target.homeRecBtn1 = Utils.castView(view, R.id.home_rec_btn1, "field 'homeRecBtn1'", Button.class);
    homeRecBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_rec_btn2, "field 'homeRecBtn2' and method 'onClick'");
    target.homeRecBtn2 = Utils.castView(view, R.id.home_rec_btn2, "field 'homeRecBtn2'", Button.class);
    homeRecBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_rec_btn3, "field 'homeRecBtn3' and method 'onClick'");
    target.homeRecBtn3 = Utils.castView(view, R.id.home_rec_btn3, "field 'homeRecBtn3'", Button.class);
    homeRecBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_rec_btn4, "field 'homeRecBtn4' and method 'onClick'");
    target.homeRecBtn4 = Utils.castView(view, R.id.home_rec_btn4, "field 'homeRecBtn4'", Button.class);
    homeRecBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_rec_btn5, "field 'homeRecBtn5' and method 'onClick'");
    target.homeRecBtn5 = Utils.castView(view, R.id.home_rec_btn5, "field 'homeRecBtn5'", Button.class);
    homeRecBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_rec_btn6, "field 'homeRecBtn6' and method 'onClick'");
    target.homeRecBtn6 = Utils.castView(view, R.id.home_rec_btn6, "field 'homeRecBtn6'", Button.class);
    homeRecBtn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five views are bound by type only and get no click handling here.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // The QR icon is an ImageView rather than a Button, but it still routes to the same onClick.
    view = Utils.findRequiredView(source, R.id.icon_more_qr, "field 'iconQr' and method 'onClick'");
    target.iconQr = Utils.castView(view, R.id.icon_more_qr, "field 'iconQr'", ImageView.class);
    iconQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_qimeng_btn, "field 'homeQimengBtn' and method 'onClick'");
    target.homeQimengBtn = Utils.castView(view, R.id.home_qimeng_btn, "field 'homeQimengBtn'", Button.class);
    homeQimengBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of reaching the views below, whose references are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the views be collected after the fragment's view is
    // destroyed, even while the fragment itself lives on.
    target.mMZBanner = null;
    target.homeKindergardenTabBtn = null;
    target.homePrimaryTabBtn = null;
    target.homeMiddleTabBtn = null;
    target.homeHighTabBtn = null;
    target.homeRecBtn1 = null;
    target.homeRecBtn2 = null;
    target.homeRecBtn3 = null;
    target.homeRecBtn4 = null;
    target.homeRecBtn5 = null;
    target.homeRecBtn6 = null;
    target.smartRefresh = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.magicIndicatorTitle = null;
    target.toolbar = null;
    target.iconQr = null;
    target.homeQimengBtn = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the target. Without this, any view still referenced elsewhere would keep the fragment
    // reachable.
    homeKindergardenTabBtnView.setOnClickListener(null);
    homeKindergardenTabBtnView = null;
    homePrimaryTabBtnView.setOnClickListener(null);
    homePrimaryTabBtnView = null;
    homeMiddleTabBtnView.setOnClickListener(null);
    homeMiddleTabBtnView = null;
    homeHighTabBtnView.setOnClickListener(null);
    homeHighTabBtnView = null;
    homeRecBtn1View.setOnClickListener(null);
    homeRecBtn1View = null;
    homeRecBtn2View.setOnClickListener(null);
    homeRecBtn2View = null;
    homeRecBtn3View.setOnClickListener(null);
    homeRecBtn3View = null;
    homeRecBtn4View.setOnClickListener(null);
    homeRecBtn4View = null;
    homeRecBtn5View.setOnClickListener(null);
    homeRecBtn5View = null;
    homeRecBtn6View.setOnClickListener(null);
    homeRecBtn6View = null;
    iconQrView.setOnClickListener(null);
    iconQrView = null;
    homeQimengBtnView.setOnClickListener(null);
    homeQimengBtnView = null;

    // This is cleared last, so the guard above trips only after everything has been released.
    this.target = null;
  }
}
