/*
 * Fills a RecyclerView with a fixed count of two choice_course_item rows that carry no per-row
 * data, and reports a tap on any row to a CourseClickListener. The constructor prepares Glide
 * RequestOptions with a placeholder and a RoundedCornersTransform built from a 4 dp radius
 * converted to pixels, though binding sets no image. Holders bind their views through ButterKnife.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.nortetix.online.R;
import com.nortetix.online.bean.Contact;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCourseAdapter extends RecyclerView.Adapter<ChoiceCourseAdapter.SimpleViewHolder> {

    private Context context;
    private List<Contact> contacts = new ArrayList<>();
    /**
     * Built once in the constructor so that loads can share one placeholder and one transform.
     */
    private RequestOptions requestOptions;
    private RoundedCornersTransform imageTransform;

    private CourseClickListener listener;

    public ChoiceCourseAdapter(Context context, CourseClickListener listener) {
        this.context = context;
        this.listener = listener;

        // DensityUtils.dp2px turns the 4 dp radius into pixels for this device's screen density.
        imageTransform = new RoundedCornersTransform(context, DensityUtils.dp2px(context, 4f));
        imageTransform.setCorners(false, false, false, false);

        requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .transform(imageTransform);
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    private SimpleViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.choice_course_item, parent, false);

        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceCourseAdapter.SimpleViewHolder holder, int position) {

        bindItem(holder, position);
    }

    private void bindItem(@NonNull SimpleViewHolder holder, int position) {

        // With a null listener rows get no click handler, so taps do nothing.
        if(listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback takes no arguments, so the listener cannot tell which of the
                    // rows was tapped.
                    listener.onCourseClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows; nothing in the adapter changes this count.
        return 2;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {


        SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a tap on any row, without row data.
     */
    public interface CourseClickListener {
        void onCourseClick();
    }
}
