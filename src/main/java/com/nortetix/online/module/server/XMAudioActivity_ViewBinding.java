/*
 * Connects XMAudioActivity's views to its fields and sends clicks on five of them to its onClick.
 * The constructor finds each required view in source, casts it into the target field, and keeps
 * the clickable views so unbind can detach their listeners. unbind nulls every field and listener
 * and then the target itself, so calling it a second time throws.
 */
package com.nortetix.online.module.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class XMAudioActivity_ViewBinding<T extends XMAudioActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, as are the other four view fields below.
   */
  private View backBtnView;

  private View ivLastView;

  private View ivPlayOrPauseView;

  private View ivNextView;

  private View audioListBtnView;

  @UiThread
  public XMAudioActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.audio_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.audio_back_btn, "field 'backBtn'", Button.class);
    backBtnView = view;
    // The debouncing listener ignores a click that follows another before the main thread
    // re-enables clicks, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.ivDisc = Utils.findRequiredViewAsType(source, R.id.ivDisc, "field 'ivDisc'", ImageView.class);
    target.audioTitle = Utils.findRequiredViewAsType(source, R.id.audio_title, "field 'audioTitle'", TextView.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLast, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.ivLast, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayOrPause, "field 'ivPlayOrPause' and method 'onClick'");
    target.ivPlayOrPause = Utils.castView(view, R.id.ivPlayOrPause, "field 'ivPlayOrPause'", ImageView.class);
    ivPlayOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.audio_list_btn, "field 'audioListBtn' and method 'onClick'");
    target.audioListBtn = Utils.castView(view, R.id.audio_list_btn, "field 'audioListBtn'", Button.class);
    audioListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.ivDisc = null;
    target.audioTitle = null;
    target.musicSeekBar = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.ivLast = null;
    target.ivPlayOrPause = null;
    target.ivNext = null;
    target.surfaceView = null;
    target.audioListBtn = null;

    // Each listener captures target, so removing it before dropping the view reference stops the
    // view from holding the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivPlayOrPauseView.setOnClickListener(null);
    ivPlayOrPauseView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    audioListBtnView.setOnClickListener(null);
    audioListBtnView = null;

    this.target = null;
  }
}
