/*
 * Shows the user's courses in a RecyclerView with name, formatted date, time range, teacher name
 * and avatar, and an icon for the teaching way. Each row has two tap areas, both reporting to an
 * OnCourseActionListener: the bottom one sends the teacher's QR code URL and the top one the
 * teaching way. appendCourses adds items and triggers a full rebind.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetix.online.R;
import com.nortetix.online.bean.MyCourse;
import com.nortetix.online.util.DisplayFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<MyCourse> courses = new ArrayList<>();

    private OnCourseActionListener listener;

    public MyCourseAdapter(Context context, OnCourseActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    public SimpleViewHolder inflateItemView(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.my_course_item, parent, false);
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourseItem((SimpleViewHolder) holder, position);
    }

    /**
     * The avatar, teaching way and QR code strings are compared with equals called on the value
     * itself, so none of them may be null. An empty string is treated as absent.
     */
    public void bindCourseItem(SimpleViewHolder holder, int position) {
        if (courses.size() > 0) {
            final MyCourse course = courses.get(position);
            holder.titleText.setText(course.getCourse_name());
            // The date text comes from formatChineseDate, given the start day and the weekday
            // value.
            holder.dateText.setText(DisplayFormatUtil.formatChineseDate(course.getBegin_day(), course.getWeek()));
            // Joins start and end with a hyphen, so a start of 9:00 and an end of 10:30 give
            // 9:00-10:30.
            StringBuffer time = new StringBuffer();
            time.append(course.getBegin_time()).append("-").append(course.getEnd_time());
            holder.timeText.setText(time.toString());
            holder.teacherNameText.setText(course.getTeacher_name());
            // An empty avatar string skips loading and shows the default icon.
            if(!course.getTeacher_avatar().equals("")) {
                Glide.with(context).load(course.getTeacher_avatar()).into(holder.teacherAvatar);
            } else {
                Glide.with(context).clear(holder.teacherAvatar);
                holder.teacherAvatar.setImageResource(R.drawable.icon_default);
            }
            // The class icon is hidden only when the teaching way is empty.
            if(course.getTeaching_way().equals("")) {
                holder.classIcon.setVisibility(View.GONE);
            } else {
                holder.classIcon.setVisibility(View.VISIBLE);
            }
            if(course.getTeacher_qr_code().equals("")) {

            }

            // Both click targets are set only when a listener exists. Each captures this row's
            // course, so the next bind of a recycled holder replaces them.
            if(listener != null) {
                holder.itemBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onQrCodeClick(course.getTeacher_qr_code());
                    }
                });
                holder.itemTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onTeachingWayClick(course.getTeaching_way());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Only appends: items already shown stay in place, and the whole list is rebound.
     */
    public void appendCourses(List<MyCourse> courses) {
        this.courses.addAll(courses);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views, including the two containers that receive the click handlers.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView dateText;
        TextView timeText;
        TextView teacherNameText;
        ImageView teacherAvatar;
        ImageView wxIcon;
        ImageView classIcon;
        RelativeLayout itemTop;
        LinearLayout itemBottom;

        SimpleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.course_item_title);
            dateText = itemView.findViewById(R.id.course_item_date);
            timeText = itemView.findViewById(R.id.course_item_time);
            teacherNameText = itemView.findViewById(R.id.course_item_name);
            teacherAvatar = itemView.findViewById(R.id.course_item_ava);
            wxIcon = itemView.findViewById(R.id.course_item_wx);
            classIcon = itemView.findViewById(R.id.my_course_class);
            itemTop = itemView.findViewById(R.id.my_course_item_top);
            itemBottom = itemView.findViewById(R.id.my_course_item_bottom);
        }
    }


    /**
     * Receives the teacher QR code URL from a tap on the bottom area and the teaching-way string
     * from a tap on the top area. Either may be an empty string, since binding does not filter
     * them.
     */
    public interface OnCourseActionListener {
        void onQrCodeClick(String qrCodeImgUrl);
        void onTeachingWayClick(String url);
    }
}
