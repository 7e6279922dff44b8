/*
 * Draws a timeline of class moments in a RecyclerView; each row shows the teacher's comment,
 * optional photos in a four-cell grid and a date marker. A row's header and timeline pieces are
 * chosen by comparing its creation date with that of the row just before it. A year label
 * therefore appears only when the year changes, and rows sharing a day hang off one date marker. A
 * tap reports the moment id, comment and first photo URL to an OnMomentClickListener.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetix.online.R;
import com.nortetix.online.bean.Moment;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.widget.FourGridLayout;

import java.util.ArrayList;
import java.util.List;

public class GrowAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<Moment> moments = new ArrayList<>();

    private OnMomentClickListener listener;

    private String growTitle;

    public GrowAdapter(Context context, OnMomentClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends to the current list and keeps the given title; setMoments below replaces the list
     * instead. Both trigger a full rebind.
     */
    public void addMoments(List<Moment> moments, String growTitle) {
        this.moments.addAll(moments);
        this.growTitle = growTitle;
        notifyDataSetChanged();
    }

    public void setMoments(List<Moment> moments) {
        this.moments.clear();
        this.moments.addAll(moments);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    @NonNull
    public GrowAdapter.SimpleViewHolder inflateItemView(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.grow_item, parent, false);
        return new GrowAdapter.SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMomentItem((GrowAdapter.SimpleViewHolder) holder, position);
    }

    /**
     * Grouping compares only adjacent items, so the list is expected in date order with same-day
     * moments next to each other. Two same-day moments split by another one would each show their
     * own date.
     */
    public void bindMomentItem(@NonNull SimpleViewHolder holder, final int position) {
        if (moments.size() > 0) {
            final Moment moment = moments.get(position);
            // The pattern gives three hyphen-separated parts, year, month followed by the 月
            // character, and day, which the code below picks apart with split.
            String timestamp = DisplayFormatUtil.formatTimestampWithPattern(moment.getCreated_at(), "yyyy-M月-dd");
            // The first row has no predecessor, so it always shows the year, the date and the left
            // timeline piece.
            if(position == 0) {
                //show year
                String year = timestamp.split("-")[0];
                holder.yearText.setText(year + "年");
                holder.yearText.setVisibility(View.VISIBLE);
                holder.dateText.setVisibility(View.VISIBLE);
                holder.timeLineLeft.setVisibility(View.VISIBLE);
                holder.timeLineRight.setVisibility(View.GONE);
            }else {
                String lastTimestamp = DisplayFormatUtil.formatTimestampWithPattern(moments.get(position - 1).getCreated_at(), "yyyy-M月-dd");
                String thisYear = timestamp.split("-")[0];
                String lastYear = lastTimestamp.split("-")[0];
                // Within the same year, the header is hidden, on the same day and on another.
                if(thisYear.equals(lastYear)) {
                    holder.yearText.setVisibility(View.GONE);
                }else { //different year
                    String year = timestamp.split("-")[0];
                    holder.yearText.setText(year + "年");
                    holder.yearText.setVisibility(View.VISIBLE);
                }

                // When both rows fall on the same day, the date is made INVISIBLE rather than
                // GONE, so the row keeps the space the date takes up. The right timeline piece
                // then carries the line on and the divider separates the entries. Otherwise the
                // row starts a new date group.
                if(timestamp.equals(lastTimestamp)) {
                    holder.dateText.setVisibility(View.INVISIBLE);
                    holder.timeLineLeft.setVisibility(View.GONE);
                    holder.timeLineRight.setVisibility(View.VISIBLE);
                    holder.itemDivider.setVisibility(View.VISIBLE);
                }else {
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.timeLineLeft.setVisibility(View.VISIBLE);
                    holder.timeLineRight.setVisibility(View.GONE);
                    holder.itemDivider.setVisibility(View.GONE);
                }
            }

            // isToday receives the moment time formatted down to seconds. On a match the row shows
            // the today label. Otherwise the day and month are taken from the split, so day 05 in
            // month 3 reads as 05/3月.
            if(DisplayFormatUtil.isToday(DisplayFormatUtil.formatTimestampWithPattern(moment.getCreated_at(), "yyyy-MM-dd HH:mm:ss"))) {
                holder.dateText.setText("今天");
            }else {
                String date = timestamp.split("-")[2];
                String month = timestamp.split("-")[1];
                holder.dateText.setText(date + "/" + month);
            }

            //set text and images
            if(moment.getPhoto().size() > 0) { //textview and fourgird
                holder.contentWithPicText.setVisibility(View.VISIBLE);
                holder.contentText.setVisibility(View.GONE);
                holder.contentWithPicText.setText(moment.getTeacher_comments());
                holder.photoGrid.setUrlList(moment.getPhoto());
            }else { //only textview
                holder.contentWithPicText.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(moment.getTeacher_comments());
            }

            if(listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // moments without photos pass no url
                        listener.onMomentClick(String.valueOf(moment.getClass_moment_id()), moment.getTeacher_comments(),
                                moment.getPhoto().size() > 0 ? moment.getPhoto().get(0).getPhoto_url() : null);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return moments.size();
    }

    /**
     * Holds the views of one row; every bind leaves exactly one of the two timeline pieces
     * visible.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout timeLineLeft;
        private RelativeLayout timeLineRight;
        private LinearLayout container;
        private TextView dateText;
        private TextView yearText;
        private TextView contentText;
        private TextView contentWithPicText;
        private View itemDivider;
        private FourGridLayout photoGrid;

        SimpleViewHolder(View itemView) {
            super(itemView);
            timeLineLeft = itemView.findViewById(R.id.time_line1);
            timeLineRight = itemView.findViewById(R.id.time_line2);
            container = itemView.findViewById(R.id.grow_container);
            dateText = itemView.findViewById(R.id.grow_date);
            yearText = itemView.findViewById(R.id.grow_item_year);
            contentText = itemView.findViewById(R.id.grow_content);
            contentWithPicText = itemView.findViewById(R.id.grow_content_with_pic);
            itemDivider = itemView.findViewById(R.id.grow_item_divider);
            photoGrid = itemView.findViewById(R.id.layout_four_grid);
        }
    }

    public interface OnMomentClickListener {
        void onMomentClick(String moment_pk_id, String content, String url);
    }
}
