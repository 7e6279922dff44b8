/*
 * Shows up to five tag rows from a list supplied at construction, each with the tag's name, and
 * reports row clicks to a listener by position. The list is kept as the same object and never
 * changed here, so a caller that alters it must call one of the adapter's notify methods.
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
import com.nortetix.online.bean.Tag;

import java.util.List;

/**
 * The early-education tags; the first row carries the media icon.
 */
public class TagAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Tag> tags;
    private TagClickListener listener;

    public TagAdapter(Context context, List<Tag> tags, TagClickListener listener) {
        this.context = context;
        this.tags = tags;
        this.listener = listener;
    }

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
        View view = LayoutInflater.from(this.context).inflate(R.layout.tag_item, parent, false);

        SimpleViewHolder holder = new SimpleViewHolder(view);

        return holder;
    }

    public void bindHolder(SimpleViewHolder holder, final int position) {
        // getItemCount reports at most 5 rows and never more than there are tags.
        if(this.tags.size() > 0) {
            holder.tagName.setText(this.tags.get(position).getTag_name());

            // Only the first row gets the media icon set here; binding leaves the icon view of
            // every other row as it is.
            if (position == 0) {
                holder.tagIcon.setImageResource(R.drawable.icon_media);
            }

            // The click handler captures the position at bind time, so it reports the index this
            // row had when it was last bound.
            if(this.listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onTagClicked(position);
                    }
                });
            }
        }
    }

    /**
     * Looks up the name and icon views once per inflated row, so each later binding reuses them.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView tagName;
        ImageView tagIcon;

        SimpleViewHolder(View view) {
            super(view);

            this.tagName = view.findViewById(R.id.tag_tv);
            this.tagIcon = view.findViewById(R.id.tag_iv);
        }
    }

    public interface TagClickListener {
        void onTagClicked(int position);
    }

    @Override
    public int getItemCount() {
        return Math.min(5, tags.size());
    }
}
