/*
 * Shows the app protocol screen, turns part of one paragraph into a tappable underlined link, and
 * records the user's consent. Agreeing directly, or from the dialog that disagreeing opens, stores
 * KEY_AGREE_PROTOCOL as true, opens MainActivity and closes this screen; the back button only
 * closes it.
 */
package com.nortetix.online.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.util.PrivacyPolicySpan;
import com.nortetix.online.util.AppConstants;
import com.nortetix.online.util.PreferenceUtil;

public class AppProtocolActivity extends BaseActivity {
    @BindView(R.id.app_protocol_back)
    Button appProtocolBack;
    @BindView(R.id.app_pro_content6)
    TextView appProContent6;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.btn_agree)
    Button btnAgree;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before the span code below, since appProContent6 stays null until the fields
        // are bound.
        ButterKnife.bind(this);

        SpannableString sb = new SpannableString(getResources().getString(R.string.app_pro_content6));
        // Indexes 8 to 17 get the click span, because end 18 is exclusive, so ten characters are
        // covered. The string resource must be at least 18 characters long or setSpan throws. The
        // inclusive start means text inserted at index 8 would join the span.
        sb.setSpan(new PrivacyPolicySpan(this), 8, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置点击事件
        sb.setSpan(new UnderlineSpan(), 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置下划线

        // append keeps any text the layout already set and adds the styled string after it.
        appProContent6.append(sb);
        // Without LinkMovementMethod the TextView does not pass taps on to clickable spans, so the
        // link would not react.
        appProContent6.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initPresenter() {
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_protocol;
    }

    @OnClick({R.id.app_protocol_back, R.id.btn_disagree, R.id.btn_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_protocol_back:
                finish();
                break;
            case R.id.btn_agree:
                // Consent is stored before leaving. finish() takes this screen off the back stack,
                // so going back from MainActivity does not return here.
                PreferenceUtil.putValue(this, AppConstants.KEY_AGREE_PROTOCOL, true);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.btn_disagree:
                showDisagreeDialog();
                break;
        }
    }

    private void showDisagreeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(getResources().getString(R.string.app_pro_tips));
        builder.setCancelable(true);

        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same effect as btn_agree: consent is saved, MainActivity is opened and this
                // screen is closed.
                PreferenceUtil.putValue(AppProtocolActivity.this, AppConstants.KEY_AGREE_PROTOCOL, true);
                Intent intent = new Intent(AppProtocolActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }).setNegativeButton("再看看", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Overrides the setCancelable(true) above, so the back key and outside taps cannot close
        // the dialog; only its two buttons can.
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }
}
