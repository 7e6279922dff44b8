/*
 * Lists audio and video media in a RecyclerView; each row has a title, subtitle, play count, type
 * icon and rounded thumbnail, and the tapped Media object goes to an OnMediaClickListener. A
 * single RequestOptions with placeholder and corner transform is built in the constructor and
 * shared by all thumbnail loads. appendMedia adds items and setMedia replaces them, and each is
 * followed by a full rebind.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortetix.online.R;
import com.nortetix.online.bean.Media;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.util.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class MediaAudioAdapter extends RecyclerView.Adapter {

    private Context context;

    private RoundedCornersTransform cornerTransform;

    private List<Media> mediaList = new ArrayList<>();

    private OnMediaClickListener listener;

    private RequestOptions requestOptions;

    public MediaAudioAdapter(Context context, OnMediaClickListener listener) {
        this.context = context;
        this.listener = listener;
        // The radius is 3 dp in pixels for this density, and only the last two corner flags are
        // set to true.
        cornerTransform = new RoundedCornersTransform(context, DensityUtils.dp2px(context, 3.0F));
        cornerTransform.setCorners(false, false, true, true);
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .transform(cornerTransform);
    }

    /**
     * Adds to the end without clearing; setMedia below drops the existing items first.
     */
    public void appendMedia(List<Media> mediaList) {
        this.mediaList.addAll(mediaList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list. The elements are copied into the adapter's own list, so later changes to
     * the caller's list do not show up until the next call.
     */
    public void setMedia(List<Media> mediaList) {
        this.mediaList.clear();
        this.mediaList.addAll(mediaList);
        notifyDataSetChanged();
    }

    /**
     * Both RecyclerView callbacks delegate to the public helpers. The cast in onBindViewHolder
     * holds because every holder comes from inflateItemView.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    @NonNull
    public MediaAudioAdapter.SimpleViewHolder inflateItemView(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.media_audio_item, parent, false);
        return new MediaAudioAdapter.SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMediaItem((MediaAudioAdapter.SimpleViewHolder) holder, position);
    }

    public void bindMediaItem(@NonNull SimpleViewHolder holder, final int position) {
        if (mediaList.size() > 0) {
            final Media media = mediaList.get(position);
            holder.nameText.setText(media.getTitle());
            holder.subTitleText.setText(media.getSub_title());
            holder.playCountText.setText(String.valueOf(media.getView_play_count()));
            // The thumbnail is requested only when a cover is present; else the default shows.
            if(!(DisplayFormatUtil.isBlank(media.getCover()))) {
                Glide.with(context).load(media.getCover())
                        .apply(requestOptions)
                        .into(holder.thumbImage);
            } else {
                // Clearing cancels any pending Glide load for this recycled view, so an earlier
                // cover request cannot overwrite the default image set next.
                Glide.with(context).clear(holder.thumbImage);
                holder.thumbImage.setImageResource(R.drawable.icon_default);
            }
            // Type 1 selects the video icon; every other value, including 0, gets the audio icon.
            if(mediaList.get(position).getType() == 1) {
                holder.typeIcon.setImageResource(R.drawable.icon_video_type);
            }else {
                holder.typeIcon.setImageResource(R.drawable.icon_audio_type);
            }

            // The whole Media object captured at bind time goes to the listener, not just an id.
            if(listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onMediaClick(media);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    /**
     * Holds the five views of one row, looked up once when the row is inflated.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView thumbImage;
        private TextView playCountText;
        private TextView subTitleText;
        private ImageView typeIcon;

        SimpleViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_media_name);
            thumbImage = itemView.findViewById(R.id.item_media_thumb);
            playCountText = itemView.findViewById(R.id.item_media_count);
            subTitleText = itemView.findViewById(R.id.item_media_name_sub);
            typeIcon = itemView.findViewById(R.id.item_media_type);
        }
    }

    public interface OnMediaClickListener {
        void onMediaClick(Media media);
    }
}
