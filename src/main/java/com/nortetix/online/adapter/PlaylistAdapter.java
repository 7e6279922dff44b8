/*
 * Lists media titles for a play queue and marks the entry at the selected index in a highlight
 * colour, while the other rows get another colour. setSelectedIndex moves the mark and redraws
 * every row. A tap reports the row's position to the listener. The list belongs to the caller and
 * may be null, in which case no rows are shown.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetix.online.R;
import com.nortetix.online.bean.Media;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter {
    
    public interface OnPlaylistItemClickListener {
        void onItemClick(int position);
    }
    
    private Context context;
    private List<Media> mediaList;
    private OnPlaylistItemClickListener listener;
    /**
     * Compared with each bound position; a value outside the list, such as -1, highlights no row.
     */
    private int selectedIndex = 0;
    
    public PlaylistAdapter(Context context, List<Media> mediaList, OnPlaylistItemClickListener listener, int selectedIndex) {
        this.context = context;
        this.mediaList = mediaList;
        this.listener = listener;
        this.selectedIndex = selectedIndex;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((PlaylistViewHolder)viewHolder,position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return inflateViewHolder(viewGroup,position);
    }
    
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
    
    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class PlaylistViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        
        public PlaylistViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.audio_title);
        }
    }
    
    public PlaylistViewHolder inflateViewHolder(ViewGroup viewGroup, int position) {
        
        View layoutView = LayoutInflater.from(context).inflate(R.layout.fragment_playqueue_item, viewGroup, false);
        PlaylistViewHolder holder = new PlaylistViewHolder(layoutView);
        return holder;
    }
    
    public void bindItem(PlaylistViewHolder holder, final int position) {
        if(mediaList.size() > 0) {

            holder.titleView.setText(mediaList.get(position).getTitle());

            // The colour is set in both branches so a recycled row loses any highlight it had for
            // an earlier position.
            if (selectedIndex == position) {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.online_pressed_bg));
            } else {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.black37));
            }
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured when the row was bound, not one looked up
                        // at click time.
                        listener.onItemClick(position);
                    }
                });
            }
        }
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any media is
        // available.
        return mediaList == null ? 0 : mediaList.size();
    }
}
