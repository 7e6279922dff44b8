/*
 * Shows a list of BabyCourse rows in a RecyclerView, each row filling two text views with the
 * period name and the content of the course at its position. Callers load data through
 * replaceCourses, which swaps the whole backing list and asks for a full redraw. getItemCount
 * reports that list's size, so the RecyclerView binds only positions that exist.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetix.online.R;
import com.nortetix.online.bean.BabyCourse;

import java.util.ArrayList;
import java.util.List;

public class BabyCourseAdapter extends RecyclerView.Adapter<BabyCourseAdapter.SimpleViewHolder> {

    private Context context;
    /**
     * The adapter's own list of rows; replaceCourses refills it instead of keeping the caller's
     * list, so later changes to that list don't show until the next replace.
     */
    private List<BabyCourse> courses = new ArrayList<>();

    public BabyCourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first, then adds, so a null argument leaves the adapter empty rather than failing:
     * replaceCourses(null) shows zero rows.
     */
    public void replaceCourses(List<BabyCourse> courses) {
        this.courses.clear();
        if (null != courses) {
            this.courses.addAll(courses);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BabyCourseAdapter.SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    private SimpleViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // the parent, while the row still takes the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.baby_course_item, parent, false);

        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BabyCourseAdapter.SimpleViewHolder holder, int position) {

        bindItem(holder, position);
    }

    private void bindItem(@NonNull BabyCourseAdapter.SimpleViewHolder holder, int position) {

        // The size check skips binding when the list is empty; getItemCount is then zero as well,
        // so no row is asked for.
        if(courses.size() > 0) {
            holder.periodNameView.setText(courses.get(position).getPeriod_name());
            holder.contentView.setText(courses.get(position).getContent());
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {


        TextView periodNameView;
        TextView contentView;

        /**
         * Looks up the two text views once per holder so each bind reuses them; course_type shows
         * the period name and course_name the content.
         */
        SimpleViewHolder(View itemView) {
            super(itemView);
            periodNameView = itemView.findViewById(R.id.course_type);
            contentView = itemView.findViewById(R.id.course_name);
        }
    }


}
