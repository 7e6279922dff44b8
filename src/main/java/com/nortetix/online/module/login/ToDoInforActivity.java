/*
 * Collects the profile after a login whose type was "1". The region comes from a picker fed by the
 * bundled region.json asset, which is parsed once on a worker thread. A Handler then brings
 * control back to the UI thread to show the picker. The birthday picker is date-only and the sex
 * comes from a radio group. Submit validates all four inputs in order and passes codes and strings
 * to the presenter. The presenter's onCodeSent callback, like the back button, opens the main
 * screen and clears the task.
 */
package com.nortetix.online.module.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.nortetix.online.R;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.Province;
import com.nortetix.online.ui.MainActivity;
import com.nortetix.online.util.DateUtils;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.util.ToastUtil;
import com.nortetix.online.widget.AddressPickerPopup;

import java.util.Date;
import java.util.List;

public class ToDoInforActivity extends BaseActivity<LoginPresenterImpl> implements LoginContract.LoginView {
    @BindView(R.id.info_back_btn)
    Button infoBackBtn;
    @BindView(R.id.info_city)
    TextView infoCity;
    @BindView(R.id.info_city_arrow)
    ImageView infoCityArrow;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.info_group)
    RadioGroup infoGroup;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.info_birthday_arrow)
    ImageView infoBirthdayArrow;
    @BindView(R.id.info_birthday)
    TextView infoBirthday;
    @BindView(R.id.city_container)
    LinearLayout cityContainer;
    @BindView(R.id.birthday_container)
    LinearLayout birthdayContainer;
    // 时间选择器
    private TimePickerView birthdayPicker;
    /**
     * The region codes come from the picker callback and are what the submit call sends, not the
     * displayed name.
     */
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String userName;

    private String birthday;
    private String sex;
    /**
     * Holds "region-city", such as "Zhejiang-Hangzhou". Here it serves only to check that a region
     * was picked.
     */
    private String cityName;
    /**
     * Null until the first asset load and then reused, so later taps open the picker at once.
     */
    private List<Province> provinces;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        infoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_man maps to "1" and rb_female to "2"; any other id leaves sex unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_man:
                        sex = "1";
                        break;
                    case R.id.rb_female:
                        sex = "2";
                        break;

                }
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new LoginPresenterImpl(this);
        // Builds the birthday picker here so it exists before any tap on the birthday row can call
        // show().
        setupBirthdayPicker();
    }

    @OnClick({R.id.info_back_btn, R.id.btn_commit,R.id.city_container,R.id.birthday_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.birthday_container:
                birthdayPicker.show();
                break;
            case R.id.city_container:
                ensureCityDataLoaded();
                break;
            case R.id.info_back_btn:
                // 重要标识
                Intent intent = new Intent(ToDoInforActivity.this, MainActivity.class);
                // Going back skips the profile and still opens the main screen with a cleared
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_commit:
                // validateForm also copies the name and birthday text into the fields submitted
                // next.
                if(!validateForm())
                    return;
                presenter.submitUserInfo(provinceCode,cityCode, districtCode,userName,birthday,sex);
                break;
        }
    }

    /**
     * 确保城市数据已加载
     */
    private void ensureCityDataLoaded() {
        if (provinces == null) {
            showLoading();
            new Thread() {
                @Override
                public void run() {
                    // The asset read and JSON parse run off the UI thread. The empty message only
                    // tells the handler to resume on the main thread.
                    String datas = DisplayFormatUtil.readAssetText("region.json", ToDoInforActivity.this);
                    provinces = JsonUtils.parseList(datas, Province.class);
                    Message m = Message.obtain();
                    handler.sendMessage(m);
                }
            }.start();
        } else {
            showCityPicker();
        }
    }

    private void showCityPicker() {
        new AddressPickerPopup.Builder(this, new AddressPickerPopup.OnRegionSelectedListener() {
            @Override
            public void onRegionSelected(String regionName, String cityName,
                                         String regionCode, String cityCode, String disCode) {
                // The label shows only the region name, while the three codes are kept for
                // submission.
                infoCity.setText(regionName);
                ToDoInforActivity.this.cityName  = regionName+"-"+ cityName;
                provinceCode = regionCode;
                ToDoInforActivity.this.cityCode = cityCode;
                districtCode = disCode;
            }
        }, provinces).setConfirmText("确定").setCancelText("取消").setInitialMinute(0).setButtonTextSize(16).setItemTextSize(25).setCancelTextColor(ToDoInforActivity.this.getResources().getColor(R.color.black))
                .setConfirmTextColor(ToDoInforActivity.this.getResources().getColor(R.color.black)).build().showFromBottom(ToDoInforActivity.this);

    }

    /**
     * Checks region, name, birthday and sex in that order, toasting for the first blank one and
     * returning false. Name and birthday are read from their views at this moment, while region
     * and sex come from earlier picker and radio callbacks.
     */
    private boolean validateForm() {
        if (DisplayFormatUtil.isBlank(cityName)) {
            ToastUtil.showToast(ToDoInforActivity.this, R.string.tip_please_input_city);
            return false;
        }
        userName = nameEt.getText().toString();
        if (DisplayFormatUtil.isBlank(userName)) {
            ToastUtil.showToast(ToDoInforActivity.this, R.string.tip_please_input_name);
            return false;
        }
        birthday =infoBirthday.getText().toString();
        if (DisplayFormatUtil.isBlank(birthday)) {
            ToastUtil.showToast(ToDoInforActivity.this, R.string.tip_please_input_birthday);
            return false;
        }
        if (DisplayFormatUtil.isBlank(sex)) {
            ToastUtil.showToast(ToDoInforActivity.this, R.string.tip_please_input_sex);
            return false;
        }
        return true;
    }

    /**
     * 初始化弹出选框数据
     */
    private void setupBirthdayPicker() {

        birthdayPicker = new TimePickerBuilder(ToDoInforActivity.this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // A selected date becomes text such as "1990-05-01", which validateForm later
                // reads back as the birthday.
                infoBirthday.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("pvTime", "onCancelClickListener");
            }
        }).build();

        Dialog mDialog = birthdayPicker.getDialog();
        if (null != mDialog) {
            // Makes the picker's container full width and anchors it to the bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;


            birthdayPicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A dim amount of 0.1 only lightly darkens the screen behind the picker.
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialogRes(R.string.wait);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        // Unlike the quick-login screen, this does not dismiss the loading dialog.
        ToastUtil.showToast(ToDoInforActivity.this, msg);
    }

    /**
     * This screen does not use the login-type, cloud-data or navigate-next callbacks, so they are
     * empty.
     */
    @Override
    public void onLoginTypeLoaded(String type) {
    }

    @Override
    public void onCloudLoaded(String cloudData) {
    }

    /**
     * On this screen onCodeSent serves as the submit-success signal and moves on to the main
     * screen.
     */
    @Override
    public void onCodeSent() {
        Intent intent = new Intent(ToDoInforActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A load that ends after the screen is gone shows nothing.
            if (isDestroyed()) {
                return;
            }
            dismissLoadingDialog();
            showCityPicker();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued load-finished message, so a picker is never shown after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNavigateNext() {

    }

}
