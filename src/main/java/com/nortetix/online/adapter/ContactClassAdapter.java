/*
 * Lists Course rows as classes, each with its name, its student count in parentheses and an icon
 * chosen by course type, and sends the tapped class's course type id and class id to a
 * ClassClickListener. addCourses appends to what is already shown and redraws all rows, so
 * repeated calls grow the list. Holder views come from ButterKnife through
 * ContactClassAdapter$SimpleViewHolder_ViewBinding.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortetix.online.R;
import com.nortetix.online.bean.Course;

import java.util.ArrayList;
import java.util.List;

public class ContactClassAdapter extends RecyclerView.Adapter<ContactClassAdapter.SimpleViewHolder> {

    private Context context;
    private List<Course> courses = new ArrayList<>();

    private ClassClickListener listener;

    public ContactClassAdapter(Context context, ClassClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends without clearing; calling it twice with the same three courses shows six rows.
     */
    public void addCourses(List<Course> list) {
        this.courses.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ContactClassAdapter.SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    private SimpleViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.contact_class_item, parent, false);

        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactClassAdapter.SimpleViewHolder holder, int position) {

        bindItem(holder, position);
    }

    private void bindItem(@NonNull SimpleViewHolder holder, int position) {

        // The size check keeps the bind from indexing an empty list.
        if(courses.size() > 0) {
            final Course course = courses.get(position);

            holder.className.setText(course.getClass_name());
            // Wraps the quantity in parentheses, e.g. a quantity of 12 shows as "(12)".
            holder.classNum.setText(String.format("(%s)", course.getStudent_quantity()));

            // A course type id above zero picks icon_mess_center; zero or a negative id picks
            // icon_mess_you. Both branches set an icon, so a recycled row never keeps the previous
            // class's icon.
            if(course.getCourse_type_id() > 0) {
                holder.classIv.setImageResource(R.drawable.icon_mess_center);
            } else {
                holder.classIv.setImageResource(R.drawable.icon_mess_you);
            }

            if(listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The class id is turned into a String before it reaches the listener,
                        // while the course type id stays an int.
                        listener.onClassClick(course.getCourse_type_id(), String.valueOf(course.getClass_id()));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.class_iv)
        ImageView classIv;

        @BindView(R.id.class_name)
        TextView className;

        @BindView(R.id.class_num)
        TextView classNum;

        SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Takes the course type id first and the class id as a String second.
     */
    public interface ClassClickListener {
        void onClassClick(int courseId, String classId);
    }
}
