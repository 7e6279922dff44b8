/*
 * Lists audio albums as rows with a title, a fixed source caption, a formatted play count, a cover
 * image and an audio type icon, and reports clicks with the album object itself. Covers are loaded
 * with Glide through one request-options object built in the constructor. That object holds a
 * placeholder and a rounded-corner transform and is shared by every row. Albums are appended by
 * addAlbums or replaced by setAlbums, and both rebind every row.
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
import com.nortetix.online.bean.XMAlbum;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.util.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class XMAlbumAdapter extends RecyclerView.Adapter {
    private Context context;
    private AlbumClickListener listener;
    private List<XMAlbum> albums = new ArrayList<>();
    private RoundedCornersTransform transform;
    private RequestOptions options;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((SimpleViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @NonNull
    public SimpleViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.media_audio_item, parent, false);

        SimpleViewHolder holder = new SimpleViewHolder(view);

        return holder;
    }

    public void bindHolder(@NonNull SimpleViewHolder holder, final int position) {
        if(this.albums.size() > 0) {
            // The album is read once and captured by the click handler, so a click reports the
            // object bound to this row rather than an index that a later setAlbums could shift.
            final XMAlbum album = this.albums.get(position);

            holder.titleView.setText(album.getAlbum_title());
            holder.subtitleView.setText("内容来源：喜马拉雅");
            // The numeric count is turned into text with String.valueOf and then passed to
            // formatCount for display.
            holder.countView.setText(DisplayFormatUtil.formatCount(String.valueOf(album.getPlay_count()), false));

            Glide.with(this.context)
                    .load(album.getCover_url_large())
                    .apply(this.options)
                    .into(holder.thumbView);

            // The same audio type icon is set on every row.
            holder.typeView.setImageResource(R.drawable.icon_audio_type);

            if(this.listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAlbumClicked(album);
                    }
                });
            }
        }
    }

    public XMAlbumAdapter(Context context, AlbumClickListener listener) {
        this.context = context;
        this.listener = listener;

        // The 3 dp radius is converted to pixels for this screen first, so the curve looks the
        // same size at any density.
        this.transform = new RoundedCornersTransform(context, DensityUtils.dp2px(context, 3.0F));
        // Only the last two of the four corner flags are on, so rounding applies to just two
        // corners of each cover.
        this.transform.setCorners(false, false, true, true);

        this.options = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .transform(transform);
    }

    public void addAlbums(List<XMAlbum> albums) {
        this.albums.addAll(albums);
        this.notifyDataSetChanged();
    }

    /**
     * Clears before adding, so the list holds only the new albums; an empty argument leaves no
     * rows.
     */
    public void setAlbums(List<XMAlbum> albums) {
        this.albums.clear();
        this.albums.addAll(albums);
        this.notifyDataSetChanged();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private ImageView thumbView;
        private ImageView typeView;
        private TextView countView;

        SimpleViewHolder(View view) {
            super(view);

            this.titleView = view.findViewById(R.id.item_media_name);
            this.thumbView = view.findViewById(R.id.item_media_thumb);
            this.countView = view.findViewById(R.id.item_media_count);
            this.subtitleView = view.findViewById(R.id.item_media_name_sub);
            this.typeView = view.findViewById(R.id.item_media_type);
        }
    }

    public interface AlbumClickListener {
        void onAlbumClicked(XMAlbum album);
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }
}
