/*
 * Shows the signed-in student's name, id, mobile, city and grade from AppContext, and lets the
 * student change the city or open a grade picker. Grade names come from presenter.loadGrades,
 * whose JSON reaches onDataLoaded and is matched against the stored grade id. The city picker
 * needs the province list from the region.json asset. The first time, that list is parsed on a
 * background thread and handed back through the handler so the popup opens on the main thread;
 * later taps reuse the list. A chosen region is written to AppContext and preferences and sent to
 * the presenter, whose onSuccess shows a toast.
 */
package com.nortetix.online.module.me;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.Grade;
import com.nortetix.online.bean.Province;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.util.ToastUtil;
import com.nortetix.online.widget.AddressPickerPopup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class InformationActivity extends BaseActivity<MePresenter> implements View.OnClickListener, MeContract.MeViewContract {
    private TextView nameTv, idTv, mobileTv, cityTv, gradeTv;
    private Button backBtn;
    /**
     * Null until the first city tap loads region.json; pickCity treats null as not loaded yet.
     */
    private List<Province> provinces;
    /**
     * Null until onDataLoaded parses the grade list; the grade row ignores taps while it stays
     * null.
     */
    private List<Grade> grades;
    private LinearLayout cityLl, gradeLl;
    private ArrayList<Grade>selectedgrades;
    /**
     * Grade id read from AppContext when the presenter is set up; 0 or below counts as no grade,
     * so no label is set.
     */
    private int gradeId;
    /**
     * Created as a field initializer on the main thread, so handleMessage runs there; any message,
     * whatever its content, opens the city picker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            showCityPicker();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.information_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        nameTv = findViewById(R.id.student_name);
        mobileTv = findViewById(R.id.student_mobile);
        idTv = findViewById(R.id.student_id);
        backBtn = findViewById(R.id.info_back_btn);
        backBtn.setOnClickListener(this);

        cityTv = findViewById(R.id.student_city);
        gradeTv = findViewById(R.id.student_grade);
        cityLl = findViewById(R.id.ll_city);
        cityLl.setOnClickListener(this);
        gradeLl = findViewById(R.id.ll_grade);
        gradeLl.setOnClickListener(this);
        // These values are read from AppContext once at creation; only the city and grade labels
        // change later on this screen.
        nameTv.setText(AppContext.getInstance().getStudentName());
        idTv.setText(AppContext.getInstance().getStudentId());
        mobileTv.setText(AppContext.getInstance().getMobile());
        cityTv.setText(AppContext.getInstance().getCity());
    }

    @Override
    public void initPresenter() {
        presenter= new MePresenter(this);
        loadStudentInfo();
    }
    //拿到年级
    private void loadStudentInfo() {
        // The id is captured before the request starts so onDataLoaded has something to match when
        // the list arrives.
        gradeId = AppContext.getInstance().getGrade();
        presenter.loadGrades();
    }
    // 载入年级数据
    @Override
    public void onDataLoaded(String result) {
        grades = JsonUtils.parseList(result, Grade.class);
        if (gradeId>0) {
            showGrade(grades,gradeId);
        }
    }
    /**
     * Scans the whole list and sets the name of every entry whose param_id equals gradeId, so with
     * duplicates the last one wins. No match leaves the label unchanged; gradeId 3 against entries
     * 1, 3 and 5 shows the middle entry's name.
     */
    public void showGrade(List<Grade> grades, int gradeId) {
        for(int i =0;i<grades.size();i++){
            if(grades.get(i).getParam_id()==gradeId){
                gradeTv.setText(grades.get(i).getParam_name());
            }
        }
    }
    @Override
    public void onSuccess() {
        ToastUtil.showToast(InformationActivity.this, "修改成功");
    }

    @Override
    public void onValueLoaded(String result) {

    }

    /**
     * Back finishes the screen, the city row opens the region picker, and the grade row starts
     * GradeActivity with request code 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_back_btn:
                finish();
                break;
            case R.id.ll_city:
                pickCity();
                break;
            case R.id.ll_grade:
                // A fresh ArrayList copy is sent because the extra needs a serializable list type.
                // Until the list has loaded, the tap does nothing.
                if (grades == null) {
                    break;
                }
                selectedgrades =new ArrayList<>();
                selectedgrades.addAll(grades);
                Intent intent = new Intent(InformationActivity.this, GradeActivity.class);
                intent.putExtra("list", selectedgrades);
                startActivityForResult(intent, 1);
                break;
        }
    }
    private void pickCity() {
        if (provinces == null) {
            showLoading();
            // The asset read and parse run off the main thread; the loading dialog shown above is
            // dismissed by showCityPicker once the handler gets the message.
            new Thread() {
                public void run() {
                    String json = readAssetFile("region.json", InformationActivity.this);
                    provinces = JsonUtils.parseList(json, Province.class);
                    Message message = Message.obtain();
                    // The empty message only wakes the handler; provinces is already assigned
                    // before it is sent.
                    handler.sendMessage(message);
                }
            }.start();
        } else {
            showCityPicker();
        }
    }

    /**
     * Builds the bottom popup over provinces, which both callers have set by this point. The
     * listener stores the region locally and also reports it to the server through the presenter.
     */
    private void showCityPicker() {
        dismissLoadingDialog();
        new AddressPickerPopup.Builder(InformationActivity.this,
                new AddressPickerPopup.OnRegionSelectedListener() {
                    @Override
                    public void onRegionSelected(String province, String city, String district, String provinceCode, String cityCode) {
                        // The city is kept as province and city joined by a hyphen, for example
                        // "P-C"; that same string is shown, saved to prefs and set in AppContext.
                        cityTv.setText(province + "-" + city);
                        AppContext.getInstance().putPref("city", province + "-" + city);
                        AppContext.getInstance().setCity(province + "-" + city);
                        presenter.updateRegion(district, provinceCode, cityCode);
                        // MeFragment.onResume picks up the new city text.
                        AppContext.getInstance().setCityChanged(true);
                    }
                }, provinces)

                .setConfirmText("确定")
                .setCancelText("取消")
                .setInitialMinute(0)
                .setButtonTextSize(16)
                .setItemTextSize(25)
                .setCancelTextColor(getResources().getColor(R.color.black))
                .setConfirmTextColor(getResources().getColor(R.color.black))
                .build()
                .showFromBottom(this);
    }

    /**
     * Lines are appended without separators, which does not affect a JSON asset. On IOException
     * the text read so far, possibly empty, is returned and handed to parseList.
     */
    private String readAssetFile(final String fileName, final Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager manager = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open(fileName)));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Any RESULT_OK, whatever the request code, refreshes the grade label from the id held in
     * AppContext; the returned intent is not read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            showGrade(grades,AppContext.getInstance().getGrade());
        }
    }
    @Override
    public void showLoading() {
        showDefaultLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }
    @Override
    public void showMessage(String errorMsg) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending picker message so the popup is not built after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

}
