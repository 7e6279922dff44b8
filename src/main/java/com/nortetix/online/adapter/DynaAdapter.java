/*
 * Shows Moment posts in a RecyclerView with name, time, comment text, avatar, photo grid and a
 * like button with its count, and passes taps on a post or its like button to a DynaClickListener.
 * The constructor's mode sets the name layout for every row: mode 0 shows only the teacher's name,
 * other modes show the student's name from AppContext with the teacher's name below. A like change
 * is drawn by a partial rebind: updateLikeState posts a "1" or "0" payload through
 * notifyItemChanged, and bindPartial flips that moment's stored like flag and count and redraws
 * only the button and count. addMoments appends and replaceMoments swaps the list; both redraw all
 * rows.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.bean.Moment;
import com.nortetix.online.bean.Photo;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.widget.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

public class DynaAdapter extends RecyclerView.Adapter<DynaAdapter.SimpleViewHolder> {

    private Context context;
    private List<Moment> moments = new ArrayList<>();
    private RequestOptions requestOptions;
    /**
     * Fixed per adapter by the constructor; 0 selects teacher-only naming, any other value the
     * student-plus-teacher layout.
     */
    private int viewMode = 0;

    private DynaClickListener listener;

    public DynaAdapter(Context context, DynaClickListener listener, int mode) {
        this.context = context;
        this.listener = listener;
        this.viewMode = mode;

        requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_default);
    }

    public void addMoments(List<Moment> list) {
        this.moments.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceMoments(List<Moment> list) {
        this.moments.clear();
        this.moments.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The payload string is what bindPartial checks: "1" makes it clear the like and lower the
     * count, any other value makes it set the like and raise the count.
     */
    public void updateLikeState(int position, boolean isAdd) {

        if(isAdd) {
            notifyItemChanged(position, "1");
        } else {
            notifyItemChanged(position, "0");
        }
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    private SimpleViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.dyna_item, parent, false);

        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DynaAdapter.SimpleViewHolder holder, int position) {

        bindItem(holder, position);
    }

    /**
     * RecyclerView calls this overload for every bind; bindPartial falls back to the full bindItem
     * when the payload list is empty.
     */
    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position, @NonNull List<Object> payloads) {

        bindPartial(holder, position, payloads);
    }

    private void bindItem(@NonNull SimpleViewHolder holder, final int position) {

        // The size check keeps the bind from indexing an empty list.
        if(moments.size() > 0) {
            final Moment moment = moments.get(position);

            if(viewMode == 0) {
                holder.nameView.setText(moment.getTeacher_name());
                // In mode 0 the second name line is hidden; the other branch fills it with the
                // teacher's name after a fixed label.
                holder.secondNameView.setVisibility(View.GONE);
            } else {
                holder.nameView.setText(AppContext.getInstance().getStudentName());

                holder.secondNameView.setText("老师：".concat(moment.getTeacher_name()));
            }
            holder.timeView.setText(DisplayFormatUtil.formatTimestamp(moment.getCreated_at()));
            holder.contentView.setText(moment.getTeacher_comments());

            // The avatar is loaded only for a non-blank URL; otherwise this bind leaves the image
            // view untouched.
            if(!DisplayFormatUtil.isBlank(moment.getTeacher_avatar())) {
                Glide.with(context).load(moment.getTeacher_avatar())
                        .apply(requestOptions)
                        .into(holder.imageView);
            }

            // Concatenating with "" turns the int count into text; an int passed straight to
            // setText would be read as a string resource id.
            holder.likeCountView.setText(moment.getLikes() + "");
            holder.gridLayout.setIsShowAll(false);

            holder.gridLayout.setUrlList(moment.getPhoto());

            // Only is_likes equal to 1 counts as liked; any other value shows the plain icon.
            if(moment.getIs_likes() == 1) {
                holder.likeButton.setBackgroundResource(R.drawable.icon_item_good);
            } else {
                holder.likeButton.setBackgroundResource(R.drawable.icon_good);
            }

            if(listener != null) {

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes only the first photo's URL, or null for a moment with no photos.
                        listener.onDynaClick(String.valueOf(moment.getClass_moment_id()), moment.getTeacher_comments(), moment.getPhoto().isEmpty() ? null : ((Photo) moment.getPhoto().get(0)).getPhoto_url());
                    }
                });

                // The button reports the state before the tap as isLiked, true when is_likes is 1,
                // plus the bind-time position so the caller can target this row.
                holder.likeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(moment.getIs_likes() == 1) {
                            //取消点赞
                            listener.onLikeClick(String.valueOf(moment.getClass_moment_id()), true, position);
                        } else {
                            //添加点赞
                            listener.onLikeClick(String.valueOf(moment.getClass_moment_id()), false, position);
                        }
                    }
                });
            }
        }
    }

    public void bindPartial(@NonNull SimpleViewHolder holder, int position, @NonNull List<Object> payloads) {

        // An empty payload list means a full rebind, so bindItem runs as for the two-argument
        // overload.
        if(payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            //这个只刷新点赞相关的图标
            if(payloads.get(0).toString().equals("1")) {
                // Only the first payload is read. Payload "1" turns the like off: flag 0 and the
                // count down by one, so 5 likes become 4. The else branch handles "0" or any other
                // payload: flag 1 and the count up by one, so 4 becomes 5.
                holder.likeButton.setBackgroundResource(R.drawable.icon_good);
                // Writes the new state into the Moment itself so a later full bind of this row
                // shows the same icon and count.
                moments.get(position).setIs_likes(0);
                moments.get(position).setLikes(moments.get(position).getLikes() - 1);
                holder.likeCountView.setText(String.valueOf(moments.get(position).getLikes()));
            } else {
                holder.likeButton.setBackgroundResource(R.drawable.icon_item_good);
                moments.get(position).setIs_likes(1);
                moments.get(position).setLikes(moments.get(position).getLikes() + 1);
                holder.likeCountView.setText(String.valueOf(moments.get(position).getLikes()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return moments.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView secondNameView;
        TextView timeView;
        TextView contentView;
        ImageView imageView;

        NineGridTestLayout gridLayout;

        Button likeButton;
        TextView likeCountView;

        /**
         * Looks up every view once per holder so each bind only sets values.
         */
        SimpleViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.dyna_name);
            secondNameView = itemView.findViewById(R.id.dyna_name2);
            timeView = itemView.findViewById(R.id.dyna_time);
            contentView = itemView.findViewById(R.id.dyna_content);
            imageView = itemView.findViewById(R.id.dyna_iv);
            gridLayout = itemView.findViewById(R.id.layout_nine_grid);
            likeButton = itemView.findViewById(R.id.dyna_item_good);
            likeCountView = itemView.findViewById(R.id.dyna_count);
        }
    }

    /**
     * onDynaClick gets the moment id as text, its teacher comments and the first photo's URL or
     * null; onLikeClick gets the like state before the tap and the row's position.
     */
    public interface DynaClickListener {
        void onDynaClick(String momentId, String content, String imgUrl);
        void onLikeClick(String momentId, boolean isLiked, int position);
    }
}
