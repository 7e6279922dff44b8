/*
 * Supplies a RecyclerView with rows inflated from the chat history item layout. Each row is
 * wrapped in a holder that looks up the course name, message time, message content, unread count
 * and avatar views once, when the row is created.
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

import com.nortetix.online.R;
import com.nortetix.online.bean.BabyCourse;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<BabyCourse> courses = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    /**
     * Inflates with the parent for layout parameters but without attaching, because RecyclerView
     * adds the view itself.
     */
    @NonNull
    public SimpleViewHolder inflateItemView(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.chat_history_item, parent, false);
        return new SimpleViewHolder(itemView);
    }

    /**
     * The cast holds because every holder is created by inflateItemView as a SimpleViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindCourseItem((SimpleViewHolder) holder, position);
    }

    public void bindCourseItem(@NonNull SimpleViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Holds references to the five views of one chat row, so binding need not search the layout
     * again.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView courseName;
        TextView messageTime;
        TextView messageContent;
        TextView unreadCount;
        ImageView avatarImage;

        SimpleViewHolder(View itemView) {
            super(itemView);
            courseName = itemView.findViewById(R.id.course_name);
            messageTime = itemView.findViewById(R.id.message_time);
            messageContent = itemView.findViewById(R.id.message_content);
            unreadCount = itemView.findViewById(R.id.unread_msg_number);
            avatarImage = itemView.findViewById(R.id.message_avatar);
        }
    }
}
