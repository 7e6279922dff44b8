/*
 * Lets the user pick a grade from a list passed in the starting intent and save it through
 * MePresenter.setGrade. GradeAdapter reports each pick to onGradeSelected, which only records it.
 * Pressing save sends the recorded id, and onSuccess then stores it in AppContext and in
 * preferences and returns RESULT_OK to the caller.
 */
package com.nortetix.online.module.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.adapter.GradeAdapter;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.Grade;
import com.nortetix.online.util.ToastUtil;

import java.util.List;

public class GradeActivity extends BaseActivity<MePresenter> implements
        GradeAdapter.OnGradeSelectedListener, MeContract.MeViewContract{
    @BindView(R.id.grade_back_btn)
    Button backBtn;
    @BindView(R.id.grade_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.save)
    TextView save;
    private GradeAdapter adapter;
    /**
     * Stays 0 until the adapter reports a pick, so saving without one sends 0.
     */
    private int selectedGrade;
    private String gradeName;
    private List<Grade> grades;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GradeAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        presenter = new MePresenter(this);
        // Runs from initPresenter, so the adapter created in initView must already be set.
        loadGrades();
    }

    private void loadGrades(){
        // The starting intent must carry extras with a List of Grade under the key list. The cast
        // is unchecked, and null extras would throw here.
        grades= (List<Grade>) getIntent().getExtras().get("list");
        adapter.appendGrades(grades);
    }


    @Override
    public void onSuccess() {
        AppContext.getInstance().setGrade(selectedGrade);
        // The grade is kept twice: as an int in AppContext and as a string preference under grade,
        // so 5 becomes "5".
        AppContext.getInstance().putPref("grade", String.valueOf(selectedGrade));
        // RESULT_OK tells the caller that a grade was saved; leaving through the back button sets
        // no result, so the caller sees RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    @OnClick({R.id.grade_back_btn, R.id.save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.grade_back_btn:
                finish();
                break;
            case R.id.save:
                presenter.setGrade(selectedGrade);
                break;
        }
    }

    @Override
    public void onGradeSelected(int gradeId, String gradeName) {
        this.selectedGrade = gradeId;
        this.gradeName = gradeName;
    }

    @Override
    public void onValueLoaded(String data) {

    }

    @Override
    public void onDataLoaded(String data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
