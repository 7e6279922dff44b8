package com.nortetix.online.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class ToDoInforActivity_ViewBinding<T extends ToDoInforActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from each clickable view.
   */
  private View backBtnView;

  private View commitBtnView;

  private View cityContainerView;

  private View birthdayContainerView;

  @UiThread
  public ToDoInforActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped view is found first, then cast, so the same view can receive the click listener
    // as well as the typed field.
    view = Utils.findRequiredView(source, R.id.info_back_btn, "field 'infoBackBtn' and method 'onClick'");
    target.infoBackBtn = Utils.castView(view, R.id.info_back_btn, "field 'infoBackBtn'", Button.class);
    backBtnView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to the
    // activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoCity = Utils.findRequiredViewAsType(source, R.id.info_city, "field 'infoCity'", TextView.class);
    target.infoCityArrow = Utils.findRequiredViewAsType(source, R.id.info_city_arrow, "field 'infoCityArrow'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.infoGroup = Utils.findRequiredViewAsType(source, R.id.info_group, "field 'infoGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitBtnView = view;
    // Forwards submit taps to the same onClick, where validation runs before the presenter is
    // called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoBirthdayArrow = Utils.findRequiredViewAsType(source, R.id.info_birthday_arrow, "field 'infoBirthdayArrow'", ImageView.class);
    target.infoBirthday = Utils.findRequiredViewAsType(source, R.id.info_birthday, "field 'infoBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_container, "field 'cityContainer' and method 'onClick'");
    target.cityContainer = Utils.castView(view, R.id.city_container, "field 'cityContainer'", LinearLayout.class);
    cityContainerView = view;
    // City-row taps reach onClick, which loads region data if needed and opens the picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_container, "field 'birthdayContainer' and method 'onClick'");
    target.birthdayContainer = Utils.castView(view, R.id.birthday_container, "field 'birthdayContainer'", LinearLayout.class);
    birthdayContainerView = view;
    // Birthday-row taps reach onClick, which shows the picker built in initPresenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.infoBackBtn = null;
    target.infoCity = null;
    target.infoCityArrow = null;
    target.nameEt = null;
    target.infoGroup = null;
    target.btnCommit = null;
    target.infoBirthdayArrow = null;
    target.infoBirthday = null;
    target.cityContainer = null;
    target.birthdayContainer = null;

    // Detaching the listeners stops these views from calling back into the activity after
    // unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    cityContainerView.setOnClickListener(null);
    cityContainerView = null;
    birthdayContainerView.setOnClickListener(null);
    birthdayContainerView = null;
    this.target = null;
  }
}
