/*
 * Shows a media queue as a list in a dialog pinned to the bottom of the screen. The caller passes
 * the list and a listener through setQueue. onCreateView then builds the count header and a
 * RecyclerView backed by the inner adapter, and onStart sizes the window. Tapping a row reports
 * its position to the listener and closes the dialog. setQueue has to run before the view is
 * created, because the header text and the adapter read the queue only at that point.
 */
package com.nortetix.online.module.server;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nortetix.online.R;
import com.nortetix.online.bean.Media;

import java.util.ArrayList;
import java.util.List;

/**
 *@描述     播放列表
 */

public class PlayQueueFragment extends AttachDialogFragment {

    private TextView audioNum;

    private RecyclerView playList;

    private PlayQueueAdapter adapter;

    private LinearLayoutManager layoutManager;

    private RecyclerView.ItemDecoration itemDecoration;

    private OnQueueItemListener listener;

    /**
     * Starts as an empty list, so a dialog shown without setQueue lists nothing rather than
     * failing on a null list.
     */
    private List<Media> queue = new ArrayList<>();

    /** The media to list, and who is told of the one tapped. */
    public void setQueue(List<Media> queue, OnQueueItemListener listener) {
        // Keeps the caller's list reference, and the adapter built later holds that same list.
        this.queue = queue;
        this.listener = listener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is anchored to the bottom edge and centred horizontally; the parameters are
        // edited and then written back with setAttributes.
        WindowManager.LayoutParams params= getDialog().getWindow().getAttributes();
        params.gravity= Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(params);
        View view=inflater.inflate(R.layout.fragment_queue,container);
        audioNum= view.findViewById(R.id.audio_num);
        // The header shows the current queue size, e.g. a queue of 3 items puts 3 into the text;
        // it is not refreshed if the list changes later.
        audioNum.setText(String.format("共%s个音频", queue.size()));
        playList= view.findViewById(R.id.play_list);
        layoutManager=new LinearLayoutManager(activity);
        playList.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the items do not change the size of the list view
        // itself.
        playList.setHasFixedSize(true);
        adapter=new PlayQueueAdapter();
        playList.setAdapter(adapter);
        itemDecoration=new DividerItemDecoration(activity,DividerItemDecoration.VERTICAL);
        playList.addItemDecoration(itemDecoration);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog spans the full width and 60% of the screen height, e.g. a 1920 px tall screen
        // gives a 1152 px tall dialog; this runs in onStart because the window is sized only after
        // it exists.
        double height= activity.getResources().getDisplayMetrics().heightPixels;
        /*设置Dialog 宽高*/
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,(int) (0.6*height));
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Adapter for the queue rows; items is the queue given by setQueue.
     */
    class PlayQueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Captured when the adapter is built: a later setQueue replaces the fragment's field but
         * not this one, so a new list shows only once the view is rebuilt.
         */
        private List<Media> items;

        public PlayQueueAdapter() {
            items=queue;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(activity).inflate(R.layout.fragment_playqueue_item,parent,false);
            RecyclerView.ViewHolder holder=new PlayQueueViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PlayQueueViewHolder) holder).titleView.setText(items.get(position).getTitle());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class PlayQueueViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            TextView titleView;

            public PlayQueueViewHolder(View itemView) {
                super(itemView);
                titleView= itemView.findViewById(R.id.audio_title);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current index, or RecyclerView.NO_POSITION
                // (-1) while the row is being removed or the layout is pending; the value goes to
                // the listener as it is.
                int point=getAdapterPosition();
                if (listener!=null){
                    listener.onQueueItemSelected(point);
                }
                // The dialog closes on every tap, whether or not a listener was set.
                dismiss();
            }
        }

    }

    /**
     * p is the index of the tapped row within the list given to setQueue.
     */
    public interface OnQueueItemListener{
        void onQueueItemSelected(int p);
    }
}
