/*
 * Binds the views of AudioActivity's layout to the activity's fields and routes clicks on five of
 * them to the activity's onClick. The constructor finds each required view by id and casts it to
 * the field's type. It also keeps its own reference to every clickable view, so that unbind can
 * detach the listeners. unbind reverses the work: it nulls the activity's fields, clears the
 * listeners and drops the target, so a second call throws.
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

public class AudioActivity_ViewBinding<T extends AudioActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This and the next four view fields are kept only so unbind can remove their click listeners.
   */
  private View backBtnView;

  private View ivLastView;

  private View ivPlayOrPauseView;

  private View ivNextView;

  private View audioListBtnView;

  @UiThread
  public AudioActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its field, stored, and
    // then given a listener.
    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.audio_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.audio_back_btn, "field 'backBtn'", Button.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps
    // reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step, and no reference to them is
    // kept here.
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
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayOrPause, "field 'ivPlayOrPause' and method 'onClick'");
    target.ivPlayOrPause = Utils.castView(view, R.id.ivPlayOrPause, "field 'ivPlayOrPause'", ImageView.class);
    ivPlayOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.audio_list_btn, "field 'audioListBtn' and method 'onClick'");
    target.audioListBtn = Utils.castView(view, R.id.audio_list_btn, "field 'audioListBtn'", Button.class);
    audioListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.audioTips = Utils.findRequiredViewAsType(source, R.id.audio_tips, "field 'audioTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the target is cleared at the end.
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
    target.audioTips = null;

    // Removing the listeners stops these views from holding the anonymous classes that point back
    // at the activity.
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
