/*
 * Shows news articles in a RecyclerView, one news_item row each with title, date, view count and
 * cover image. Rows are created by inflateViewHolder and filled by bindItem, both reached through
 * RecyclerView's callbacks. addNews appends to the backing list and setNews replaces it, and
 * either one then redraws every row. A tap on a row reports the article id as text, plus the title
 * and cover address, to the listener passed to the constructor.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nortetix.online.R;
import com.nortetix.online.bean.News;
import com.nortetix.online.util.DisplayFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

    public interface OnNewsClickListener {
        void onNewsClick(String newsId, String title, String cover);
    }

    static public class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_item_title)
        TextView tvTitle;
        @BindView(R.id.news_item_img)
        ImageView ivPic;
        @BindView(R.id.news_item_date)
        TextView tvDate;
        @BindView(R.id.news_item_num)
        TextView tvCount;

        SimpleViewHolder(View view) {
            super(view);
            // ButterKnife fills the four @BindView fields here through the generated binding
            // class, so they are set before any bind.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((SimpleViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    private Context context;

    public NewsAdapter(Context context, OnNewsClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private List<News> newsList = new ArrayList();
    private OnNewsClickListener listener;

    public void addNews(List<News> newsListToAdd) {
        newsList.addAll(newsListToAdd);
        notifyDataSetChanged();
    }

    /**
     * Clearing and then copying keeps the adapter's own list, so later changes to the caller's
     * list do not reach the rows.
     */
    public void setNews(List<News> newsListToSet) {
        newsList.clear();
        newsList.addAll(newsListToSet);
        notifyDataSetChanged();
    }


    @NonNull
    public SimpleViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.news_item, viewGroup, false);
        return new SimpleViewHolder(layoutView);
    }

    public void bindItem(@NonNull SimpleViewHolder holder, int position) {
        // With an empty list this returns before get(position), which would otherwise throw.
        if (newsList.size() <= 0) {
            return;
        }

        final News news = newsList.get(position);
        holder.tvTitle.setText(news.getArticle_title());
        holder.tvDate.setText(news.getRelease_date());
        // Appending an empty string turns the count into text, because passing an int directly to
        // setText would be read as a string resource id.
        holder.tvCount.setText(news.getView_count() + "");

        // A blank cover address loads the bundled default icon instead, so a recycled row does not
        // keep the previous article's picture.
        if (DisplayFormatUtil.isBlank(news.getCover_url())) {
            Glide.with(context).load(R.drawable.icon_default).into(holder.ivPic);
        } else {
            Glide.with(context).load(news.getCover_url()).into(holder.ivPic);
        }

        if (listener != null) {
            // The listener is attached again on every bind, so a recycled row reports the article
            // it now shows, held in the final local news.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNewsClick(String.valueOf(news.getArticle_id()), news.getArticle_title(), news.getCover_url());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }
}
