/*
 * Lists media items with their title and play count, highlights one selected row in a distinct
 * colour, and reports row clicks by position. Items only grow, through addVideos, which appends
 * and then rebinds every row. setSelectedPosition moves the highlight and also rebinds all rows,
 * so the old row loses its colour and the new one gains it. A click does not change the selection
 * here; the listener must call setSelectedPosition to move it.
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
import com.nortetix.online.bean.Media;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Media> videos = new ArrayList<>();
    private VideoClickListener listener;
    /**
     * Row 0 is treated as selected until setSelectedPosition is called, even before any item is
     * added.
     */
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((SimpleViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @NonNull
    public SimpleViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.video_item, parent, false);

        SimpleViewHolder holder = new SimpleViewHolder(view);

        return holder;
    }

    public void bindHolder(SimpleViewHolder holder, final int position) {
        if(this.videos.size() > 0) {
            holder.titleView.setText(this.videos.get(position).getTitle());
            // The play count is put after a fixed label through String.format with %s, so it is
            // shown as the string form of whatever the getter returns.
            holder.countView.setText(String.format("播放：%s", this.videos.get(position).getPlay_count()));

            // Both branches set a colour, which matters because a recycled row would otherwise
            // keep the highlight from an earlier position.
            if(this.selectedPosition == position) {
                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.online_pressed_bg));
            } else {
                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.black37));
            }

            if(this.listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index captured at bind time; every change made here
                        // rebinds all rows, so it matches the row's current index.
                        listener.onVideoClicked(position);
                    }
                });
            }
        }
    }

    public VideoAdapter(Context context, VideoClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addVideos(List<Media> videos) {
        this.videos.addAll(videos);
        this.notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView countView;

        SimpleViewHolder(View view) {
            super(view);

            this.titleView = view.findViewById(R.id.video_title);
            this.countView = view.findViewById(R.id.video_count);
        }
    }

    public interface VideoClickListener {
        void onVideoClicked(int position);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }
}
