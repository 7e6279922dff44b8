/*
 * Lists feedback entries, each with a category label, a creation time and expandable text that
 * also carries the first reply or a placeholder. setFeedbacks swaps in a new list and redraws.
 * Until it is called, the list is empty and no rows appear.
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
import com.nortetix.online.bean.FeedBack;
import com.nortetix.online.bean.Reply;
import com.nortetix.online.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter {

    static public class SimpleViewHolder extends RecyclerView.ViewHolder {

        TextView typeView;
        TextView timeView;
        ExpandableTextView contentView;

        SimpleViewHolder(View view) {
            super(view);
            typeView = view.findViewById(R.id.reply_title);
            timeView = view.findViewById(R.id.reply_time);
            contentView = view.findViewById(R.id.reply_text);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((SimpleViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    private Context context;

    public ReplyAdapter(Context context) {
        this.context = context;
    }

    private List<FeedBack> feedbacks = new ArrayList<>();

    @NonNull
    public SimpleViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.reply_item, viewGroup, false);
        return new SimpleViewHolder(layoutView);
    }

    public void bindItem(@NonNull SimpleViewHolder holder, int position) {
        // There is no empty-list check here; RecyclerView only asks for positions below
        // getItemCount.
        FeedBack feedBack = feedbacks.get(position);
        holder.contentView.setText(feedBack.getContent());
        // Only the first reply is shown, and it is cast to Reply, so the list must hold Reply
        // objects or this throws; an empty reply list shows a placeholder instead.
        if (feedBack.getReplay().size() == 0) {
            holder.contentView.setReplyText("暂无回复");
        } else {
            holder.contentView.setReplyText("回复:".concat(((Reply) feedBack.getReplay().get(0)).getContent()));
        }
        // Types 1 to 3 each get their own label, and any other value, including 0 or a negative
        // number, falls through to the last label.
        if (feedBack.getType() == 1) {
            holder.typeView.setText("功能异常");
        }else if (feedBack.getType() == 2) {
            holder.typeView.setText("体验问题");
        }else if (feedBack.getType() == 3) {
            holder.typeView.setText("功能建议");
        } else {
            holder.typeView.setText("其他");
        }

        holder.timeView.setText(feedBack.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return feedbacks.size();
    }

    public void setFeedbacks(List<FeedBack> feedbacks){
        // Keeps the caller's list as is; a null list would make getItemCount throw.
        this.feedbacks = feedbacks;
        notifyDataSetChanged();
    }
}
