/*
 * Collects written feedback with a type chosen from four radio buttons and sends it through
 * MePresenter.submitFeedback. A text watcher keeps the latest text in currentText and shows its
 * length in limitText; submitFeedback checks that text before sending. The outcome arrives through
 * the view contract: onDataLoaded shows a success toast and showMessage a failure toast, and both
 * close the screen.
 */
package com.nortetix.online.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nortetix.online.R;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.util.ToastUtil;

public class FeedBackActivity extends BaseActivity<MePresenter> implements View.OnClickListener, MeContract.MeViewContract {
    private Button postButton;
    private Button backButton;
    private EditText feedbackEdit;
    private TextView limitText;
    private TextView replyText;
    private RadioGroup typeGroup;
    /**
     * Latest text from onTextChanged; it stays null until the first edit.
     */
    private CharSequence currentText;
    /**
     * Stays 0 until a radio button is checked; the four checked ids map to 1 to 4.
     */
    private int feedbackType;

    @Override
    protected int getLayoutId() {
        return R.layout.feed_back_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        postButton = findViewById(R.id.btn_post);
        postButton.setOnClickListener(this);
        backButton = findViewById(R.id.feedback_back_btn);
        backButton.setOnClickListener(this);
        limitText = findViewById(R.id.tv_limit);
        replyText = findViewById(R.id.activity_reply);
        replyText.setOnClickListener(this);
        feedbackEdit = findViewById(R.id.feedback_edit);
        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                currentText = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the character count as typed, untrimmed.
                limitText.setText("" + currentText.length());
            }
        });
        typeGroup = findViewById(R.id.group);
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the four listed leaves feedbackType unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_gong:
                        feedbackType = 1;
                        break;
                    case R.id.rb_jian:
                        feedbackType = 2;
                        break;
                    case R.id.rb_tiyan:
                        feedbackType = 3;
                        break;
                    case R.id.other:
                        feedbackType = 4;
                        break;
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new MePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_post:
                submitFeedback();
                break;
            case R.id.feedback_back_btn:
                finish();
                break;
            case R.id.activity_reply:
                startActivity(new Intent(this, ReplyActivity.class));
                break;
        }
    }

    /**
     * 提交
     */
    private void submitFeedback() {
        // Rejects text that is empty after trimming, so whitespace alone counts as empty.
        if (TextUtils.isEmpty(feedbackEdit.getText().toString().trim())) {
            ToastUtil.showToast(this, R.string.leave_msg_null);
            return;
        }
        // Length is counted untrimmed. With these bounds, 10 characters are rejected, 11 accepted,
        // 250 accepted and 251 rejected.
        if (currentText.length() <= 10 || currentText.length() > 250) {
            ToastUtil.showToast(this, R.string.leave_msg_limit);
            return;
        }
        // The type is sent as its number in text, for example 3 becomes "3", and it is "0" when no
        // type was chosen.
        presenter.submitFeedback(String.valueOf(feedbackType), feedbackEdit.getText().toString());
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void showMessage(String message) {
        Log.v("qw", message);
        // The toast puts a fixed prefix before the message and then closes the screen, so a retry
        // means opening the screen again.
        ToastUtil.showToast(this, "提交失败:" + message);
        finish();
    }

    @Override
    public void onDataLoaded(String data) {
        ToastUtil.showToast(this, "提交成功");
        finish();
    }

    @Override
    public void onValueLoaded(String data) {

    }

    @Override
    public void showLoading() {
        showLoadingDialog("提交中...");
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }
}
