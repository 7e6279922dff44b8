/*
 * Shows a play queue of tracks by title, colours the current track differently, and reports row
 * clicks by position. The track list passed to the constructor is kept as is, and addTracks
 * appends to that same list, so the caller's list grows too. setCurrentIndex moves the highlight
 * and rebinds every row.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetix.online.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class XMPlaylistAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    private List<Track> tracks;
    private int currentIndex = 0;
    private PlaylistClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((PlaylistViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public XMPlaylistAdapter.PlaylistViewHolder createHolder(ViewGroup parent, int viewType) {
        PlaylistViewHolder holder;
        holder = new PlaylistViewHolder(LayoutInflater.from(this.context)
                .inflate(R.layout.fragment_playqueue_item, parent, false));

        return holder;
    }

    public void bindHolder(XMPlaylistAdapter.PlaylistViewHolder holder, final int position) {
        if(this.tracks.size() > 0) {
            holder.titleView.setText(this.tracks.get(position).getTrackTitle());

            // Both branches set a colour, so a recycled row never keeps the highlight of the
            // position it showed before.
            if (this.currentIndex == position) {
                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.online_pressed_bg));
            } else {
                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.black37));
            }

            if (this.listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured at bind time. The handler does not move
                        // the highlight, so the listener must call setCurrentIndex to do that.
                        listener.onPlaylistItemClicked(position);
                    }
                });
            }
        }
    }

    public XMPlaylistAdapter(Context context, List<Track> tracks, PlaylistClickListener listener, int currentIndex) {
        this.context = context;
        this.tracks = tracks;
        this.listener = listener;
        this.currentIndex = currentIndex;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        this.notifyDataSetChanged();
    }

    public void addTracks(List<Track> data) {
        this.tracks.addAll(data);
        this.notifyDataSetChanged();
    }

    public interface PlaylistClickListener {
        void onPlaylistItemClicked(int position);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     * It looks up the title view once per inflated row.
     */
    class PlaylistViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public PlaylistViewHolder(View view) {
            super(view);

            this.titleView = view.findViewById(R.id.audio_title);
        }
    }

    @Override
    public int getItemCount() {
        return this.tracks == null ? 0 : this.tracks.size();
    }
}
