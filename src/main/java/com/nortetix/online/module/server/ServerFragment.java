/*
 * Lists the user's courses in two groups and offers a phone call. initData asks the presenter for
 * the class list, and the answer comes back through showData as a JSON string. That string is
 * parsed into Classes, and its kid and edu lists each become a column of tappable tiles. Each tile
 * opens a detail activity with the course title and id. When both lists are empty, the scroll area
 * is replaced by an empty-state layout. The call button opens a confirm dialog, and the call
 * starts either at once or after the runtime permission is granted.
 */
package com.nortetix.online.module.server;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.base.BaseFragment;
import com.nortetix.online.bean.Classes;
import com.nortetix.online.bean.Course;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.util.DensityUtils;

/**
 *@描述     课程列表
 */

public class ServerFragment extends BaseFragment<ServerPresenter> implements MediaContract.MediaView{

    /**
     * These fields are filled by ServerFragment_ViewBinding through ButterKnife.bind in initView
     * and set back to null on unbind.
     */
    @BindView(R.id.none_server_container)
    RelativeLayout noneServerContainer;

    @BindView(R.id.server_container1)
    LinearLayout serverContainer1;

    @BindView(R.id.server_container2)
    LinearLayout serverContainer2;

    @BindView(R.id.btn_server_call)
    Button btnServerCall;

    /*课程*/
    private Classes classes;

    @BindView(R.id.scroll_container)
    ScrollView scrollContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_server;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        // Binding has to happen before showData, which writes into the bound containers.
        ButterKnife.bind(this,view);
    }

    @Override
    protected void initData() {
        // The result of this request is delivered to showData.
        presenter.getClassList();
    }

    @Override
    public void initPresenter() {
        presenter=new ServerPresenter(this);
    }

    /**
     * Messages are ignored; the loading, load-state and album callbacks below are empty too, so
     * only showData changes the screen.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showData(String msg) {
        // Tiles are appended without clearing the containers first, so every call adds a tile for
        // each course again.
        classes= JsonUtils.fromJson(msg,Classes.class);
        int size1=classes.getKid().size();
        int size2=classes.getEdu().size();
        // A group's container is shown only when its list has at least one course, e.g. 2 kid
        // courses and 0 edu courses show only the first group.
        if (size1>0){
            serverContainer1.setVisibility(View.VISIBLE);
            for (int i=0;i<size1;++i){
                addKidCourseView(classes.getKid().get(i));
            }
        }
        if (size2>0){
            serverContainer2.setVisibility(View.VISIBLE);
            for (int i=0;i<size2;++i){
                addEduCourseView(classes.getEdu().get(i));
            }
        }
        // The empty-state view replaces the whole scroll area only when both lists are empty.
        if (size1==0&&size2==0){
            scrollContainer.setVisibility(View.GONE);
            noneServerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a 322 x 125 dp tile, centred horizontally, with bold white 18sp text centred
     * vertically and inset 25 dp on the left and 110 dp on the right; dp2px results are cast to
     * int pixels. The course is final so that the click listener can capture it.
     */
    private void  addKidCourseView(final Course course){
        TextView textView=new TextView(getActivity());
        ViewGroup.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                (int)DensityUtils.dp2px(322),(int)DensityUtils.dp2px(125));
        ((LinearLayout.LayoutParams) layoutParams).gravity= Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(18);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setPadding((int)(DensityUtils.dp2px(25)),0,(int)(DensityUtils.dp2px(110)),0);
        textView.setText(course.getClass_name());
        textView.setBackgroundResource(R.drawable.icon_server_kg);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiving activity reads the "title" and "cid" extras, so these keys have to
                // match on both sides.
                Intent intent=new Intent(getActivity(), DynamicsActivity.class);
                intent.putExtra("title",course.getClass_name());
                intent.putExtra("cid",course.getClass_id());
                startActivity(intent);
            }
        });
        serverContainer1.addView(textView);
    }

    /**
     * Uses the same tile layout as addKidCourseView, but picks its background by course type,
     * opens DynamicsCenterActivity and goes into the second container.
     */
    private void  addEduCourseView(final Course course){
        TextView textView=new TextView(getActivity());
        ViewGroup.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                (int)DensityUtils.dp2px(322),(int)DensityUtils.dp2px(125));
        ((LinearLayout.LayoutParams) layoutParams).gravity= Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(18);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setPadding((int)(DensityUtils.dp2px(25)),0,(int)(DensityUtils.dp2px(110)),0);
        textView.setText(course.getClass_name());
        // Type ids 38, 39 and 40 each get their own background; any other id falls back to the
        // same drawable as 39.
        if (course.getCourse_type_id()==38){
            textView.setBackgroundResource(R.drawable.icon_server_talk);
        }else if (course.getCourse_type_id()==39){
            textView.setBackgroundResource(R.drawable.icon_server_tech);
        }else if (course.getCourse_type_id()==40){
            textView.setBackgroundResource(R.drawable.icon_server_leadership);
        }else{
            textView.setBackgroundResource(R.drawable.icon_server_tech);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), DynamicsCenterActivity.class);
                intent.putExtra("title",course.getClass_name());
                intent.putExtra("cid",course.getClass_id());
                startActivity(intent);
            }
        });
        serverContainer2.addView(textView);
    }

    @OnClick(R.id.btn_server_call)
    public void onClick(View v){
        // Clicks arrive here through the binding's debounced listener; the id check keeps other
        // views from starting the dialog.
        if (v.getId()==R.id.btn_server_call){
            showCallDialog();
        }
    }

    /*显示打电话Dialog*/
    private void showCallDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setMessage("拨打400 555 0100");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runtime permissions exist only from API 23 (M). Below that, CALL_PHONE is
                // granted at install, so the call is placed directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    callPhone("400 555 0100");
                } else {
                    String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 101 has to match the check in onRequestPermissionsResult,
                        // which places the call only once permission is granted; a denial does
                        // nothing.
                        ActivityCompat.requestPermissions(getActivity(), permissions, 101);
                    }else {
                        callPhone("400 555 0100");
                    }
                }
            }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
    }

    /*拨打电话*/
    public void callPhone(String phoneNum){
        // ACTION_CALL dials at once without showing the dialer, which is why CALL_PHONE is
        // required; the number is prefixed with the tel: scheme.
        Intent intent=new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+phoneNum));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty when the request is interrupted, so the length is checked
        // before reading index 0.
        if(requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                callPhone("400 555 0100");
            Log.v("123","123");
        }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setLoadState(int loadState, boolean isEnpty) {

    }

    @Override
    public void showAlbums(String entities) {

    }
}
