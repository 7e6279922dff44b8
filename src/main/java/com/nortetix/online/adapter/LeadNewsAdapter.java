/*
 * Shows news articles in a RecyclerView with title, release date, read count and a cover image,
 * and reports taps to an OnNewsClickListener. One RequestOptions, holding a placeholder and a
 * rounded-corner transform built in the constructor, is reused by every cover load. appendNews
 * adds a page of items while setNews replaces them, and each is followed by a full rebind.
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
import com.nortetix.online.bean.News;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.DisplayFormatUtil;
import com.nortetix.online.util.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class LeadNewsAdapter extends RecyclerView.Adapter {

    private Context context;

    private RoundedCornersTransform cornerTransform;

    private List<News> newsList = new ArrayList<>();

    private OnNewsClickListener listener;

    /**
     * Built once, so each bind reuses the same placeholder and transform instead of creating new
     * options per row.
     */
    private RequestOptions requestOptions;

    /**
     * The corner radius is 4 dp converted to pixels for this context's density, and all four
     * corner flags are passed as false.
     */
    public LeadNewsAdapter(Context context, OnNewsClickListener listener) {
        this.context = context;
        this.listener = listener;
        cornerTransform = new RoundedCornersTransform(context, DensityUtils.dp2px(context, 4.0F));
        cornerTransform.setCorners(false, false, false, false);
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .transform(cornerTransform);
    }

    public void appendNews(List<News> newsList) {
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    public void setNews(List<News> newsList) {
        this.newsList.clear();
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    @NonNull
    public LeadNewsAdapter.SimpleViewHolder inflateItemView(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.lead_news_item, parent, false);
        return new LeadNewsAdapter.SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindNewsItem((LeadNewsAdapter.SimpleViewHolder) holder, position);
    }

    public void bindNewsItem(@NonNull SimpleViewHolder holder, final int position) {
        // Guards the empty list. RecyclerView binds only positions below getItemCount, so for a
        // non-empty list the index is in range.
        if (newsList.size() > 0) {
            final News news = newsList.get(position);
            holder.titleText.setText(news.getArticle_title());
            holder.dateText.setText(news.getRelease_date());
            // The count is joined to a fixed reading suffix, so a view count of 120 shows as
            // 120次阅读.
            holder.countText.setText(news.getView_count() + "次阅读");
            // A blank cover skips Glide and shows the default drawable directly. A non-blank one
            // shows the same drawable as a placeholder while it loads.
            if(!DisplayFormatUtil.isBlank(news.getCover_url())) {
                Glide.with(context).load(news.getCover_url())
                        .apply(requestOptions)
                        .into(holder.coverImage);
            }else {
                holder.coverImage.setImageResource(R.drawable.icon_default);
            }

            // The article id is passed as a string, along with the title and the cover URL, which
            // may be blank.
            if(listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onNewsClick(String.valueOf(news.getArticle_id()), news.getArticle_title(), news.getCover_url());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * Caches the row's four views so binding does not look them up again.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView dateText;
        TextView countText;
        ImageView coverImage;

        SimpleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.lead_item_title);
            dateText = itemView.findViewById(R.id.lead_item_date);
            countText = itemView.findViewById(R.id.lead_item_count);
            coverImage = itemView.findViewById(R.id.lead_item_iv);
        }
    }

    public interface OnNewsClickListener {
        void onNewsClick(String id, String title, String url);
    }
}
