/*
 * Binds the views of a MeFragment's inflated layout into the fragment's fields and sends clicks on
 * most of them to the fragment's onClick handlers. The constructor looks up each view by id in the
 * source view and casts it to the field's type. For each clickable view it also keeps a private
 * reference, so that unbind can detach the listener after the fragment's fields are cleared.
 * Create one instance per inflated view and call unbind exactly once, because a second call
 * throws.
 */
package com.nortetix.online.module.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortetix.online.R;
import com.nortetix.online.widget.CircleImageView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Each private View field holds a clickable view only so that unbind can remove its listener.
     * The text views have no listener, so they have no such field.
     */
    private View viewIvAvatar;

    private View viewMeUnpaidIv;

    private View viewMePaidIv;

    private View viewMeRefundIv;

    private View viewMeCourse;

    private View viewMeFeedback;

    private View viewMeInformation;

    private View viewMeSetting;

    private View viewMeLoginOut;

    private View viewMeQrCode;

    @UiThread
    public MeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout. The description string only
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        // castView fails if the view found under this id is not a CircleImageView, so the layout
        // type and the field type must match.
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        viewIvAvatar = view;
        // Butter Knife's debouncing listener ignores a click that arrives while an earlier click
        // is still being handled, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same onClick(View), so the fragment must tell the
                // views apart by v.getId().
                target.onClick(v);
            }
        });
        // tvName is only displayed and never clicked, so no listener is attached and no view
        // reference is kept.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_unpaid_iv, "field 'meUnpaidIv' and method 'onClick'");
        target.meUnpaidIv = Utils.castView(view, R.id.me_unpaid_iv, "field 'meUnpaidIv'", ImageView.class);
        viewMeUnpaidIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_paid_iv, "field 'mePaidIv' and method 'onClick'");
        target.mePaidIv = Utils.castView(view, R.id.me_paid_iv, "field 'mePaidIv'", ImageView.class);
        viewMePaidIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_refund_iv, "field 'meRefundIv' and method 'onClick'");
        target.meRefundIv = Utils.castView(view, R.id.me_refund_iv, "field 'meRefundIv'", ImageView.class);
        viewMeRefundIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_course, "field 'meCourse' and method 'onClick'");
        target.meCourse = Utils.castView(view, R.id.me_course, "field 'meCourse'", LinearLayout.class);
        viewMeCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_feedback, "field 'meFeedback' and method 'onClick'");
        target.meFeedback = Utils.castView(view, R.id.me_feedback, "field 'meFeedback'", LinearLayout.class);
        viewMeFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_information, "field 'meInformation' and method 'onClick'");
        target.meInformation = Utils.castView(view, R.id.me_information, "field 'meInformation'", LinearLayout.class);
        viewMeInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_setting, "field 'meSetting' and method 'onClick'");
        target.meSetting = Utils.castView(view, R.id.me_setting, "field 'meSetting'", LinearLayout.class);
        viewMeSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_login_out, "field 'meLoginOut' and method 'onClick'");
        target.meLoginOut = Utils.castView(view, R.id.me_login_out, "field 'meLoginOut'", LinearLayout.class);
        viewMeLoginOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        // me_qr_code is bound to two handlers, so one tap runs both of them.
        view = Utils.findRequiredView(source, R.id.me_qr_code, "field 'meQrCode', method 'onClick', and method 'onClick'");
        target.meQrCode = Utils.castView(view, R.id.me_qr_code, "field 'meQrCode'", LinearLayout.class);
        viewMeQrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The no-argument onClick runs first, then onClick(v), on every debounced tap of
                // this view.
                target.onClick();
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since every field below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields stops it from holding views after they are torn down.
        target.ivAvatar = null;
        target.tvName = null;
        target.meUnpaidIv = null;
        target.mePaidIv = null;
        target.meRefundIv = null;
        target.meCourse = null;
        target.meFeedback = null;
        target.meInformation = null;
        target.meSetting = null;
        target.meLoginOut = null;
        target.tvCity = null;
        target.meQrCode = null;

        // The anonymous listeners capture target, so they are detached here. Otherwise the views
        // would keep the fragment reachable.
        viewIvAvatar.setOnClickListener(null);
        viewIvAvatar = null;
        viewMeUnpaidIv.setOnClickListener(null);
        viewMeUnpaidIv = null;
        viewMePaidIv.setOnClickListener(null);
        viewMePaidIv = null;
        viewMeRefundIv.setOnClickListener(null);
        viewMeRefundIv = null;
        viewMeCourse.setOnClickListener(null);
        viewMeCourse = null;
        viewMeFeedback.setOnClickListener(null);
        viewMeFeedback = null;
        viewMeInformation.setOnClickListener(null);
        viewMeInformation = null;
        viewMeSetting.setOnClickListener(null);
        viewMeSetting = null;
        viewMeLoginOut.setOnClickListener(null);
        viewMeLoginOut = null;
        viewMeQrCode.setOnClickListener(null);
        viewMeQrCode = null;

        this.target = null;
    }
}
