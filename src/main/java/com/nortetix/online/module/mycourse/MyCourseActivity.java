/*
 * Lists the student's courses. initView attaches MyCourseAdapter to a RecyclerView, with this
 * activity as its action listener. It also wires one button that opens OnlineActivity and another
 * that closes the screen. initPresenter requests the course list with the stored student id and
 * access token. A reply with code 0 toggles the empty-state view and appends the parsed courses.
 * The adapter's QR-code and teaching-way callbacks open an image dialog or an H5Activity page.
 */
package com.nortetix.online.module.mycourse;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nortetix.online.HttpCallback;
import com.nortetix.online.R;
import com.nortetix.online.adapter.MyCourseAdapter;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.JsonData;
import com.nortetix.online.bean.MyCourse;
import com.nortetix.online.module.online.OnlineActivity;
import com.nortetix.online.net.HttpClient;
import com.nortetix.online.net.UrlConfig;
import com.nortetix.online.ui.H5Activity;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的课程: the student's courses (api/v1/student/courses); a course's lower half shows its
 * teacher's QR code, its upper half opens its teaching-way page. 选课 opens the course shop.
 */
public class MyCourseActivity extends BaseActivity implements MyCourseAdapter.OnCourseActionListener {

    private MyCourseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView list = findViewById(R.id.my_course_recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCourseAdapter(this, this);
        list.setAdapter(adapter);
        findViewById(R.id.my_course_shop_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCourseActivity.this, OnlineActivity.class));
            }
        });
        findViewById(R.id.my_course_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
        Map<String, String> params = new HashMap<>();
        // getStudentId can be null when no login is stored, and a HashMap accepts the null as is.
        params.put("student_id", AppContext.getInstance().getStudentId());
        HttpClient.getInstance().getStringWithParamsAndToken(String.format(UrlConfig.apiUrlFormat, "api/v1/student/courses"),
                params, new HttpCallback() {
                    @Override
                    public void onResponse(Object response) {
                        // The callback reads adapter, so it relies on initView having created it
                        // first.
                        JsonData reply = JsonUtils.fromJson(response.toString(), JsonData.class);
                        // A reply that cannot be parsed shows "error"; any non-zero code shows the
                        // server's message. In both cases the list is left as it was.
                        if (reply == null || reply.getCode() != 0) {
                            showMessage(reply == null ? "error" : reply.getMessage());
                            return;
                        }
                        List<MyCourse> courses = JsonUtils.parseList(reply.getData(), MyCourse.class);
                        // The empty view shows for a null or empty list; for example, an empty
                        // data array gives VISIBLE and nothing is appended.
                        findViewById(R.id.none_course_container).setVisibility(
                                courses == null || courses.isEmpty() ? View.VISIBLE : View.GONE);
                        if (courses != null) {
                            // Courses are added after whatever the adapter already holds; they do
                            // not replace it.
                            adapter.appendCourses(courses);
                        }
                    }
                });
    }

    @Override
    public void onQrCodeClick(String qrCodeImgUrl) {
        ImageView image = new ImageView(this);
        // The 200dp minimum height is converted to pixels so the dialog has room while Glide loads
        // the image asynchronously.
        image.setMinimumHeight(DensityUtils.dp2px(this, 200));
        Glide.with(this).load(qrCodeImgUrl).into(image);
        // With a null listener, the positive button simply dismisses the dialog.
        new AlertDialog.Builder(this).setTitle("添加老师微信").setView(image).setPositiveButton("关闭", null).show();
    }

    @Override
    public void onTeachingWayClick(String url) {
        // Passes the page through the extras "title" and "banner_link".
        startActivity(new Intent(this, H5Activity.class).putExtra("title", "上课方式").putExtra("banner_link", url));
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
