/*
 * Builds and fills the pages of a banner widget through the BannerViewCreator interface.
 * createView inflates the page layout and keeps its image view, and bindData then loads the
 * banner's image into that view with Glide. Every page uses one shared set of request options,
 * which shows a placeholder while loading and applies rounded corners. bindData draws into
 * whichever view the last createView call stored, so each page's createView must come before its
 * bindData.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortetix.online.R;
import com.nortetix.online.bean.Banner;
import com.nortetix.online.util.RoundedCornersTransform;
import com.nortetix.online.widget.BannerViewCreator;

public class BannerViewHolder implements BannerViewCreator<Banner> {
    private ImageView imageView;

    private RoundedCornersTransform transform;
    private RequestOptions options;

    public BannerViewHolder(Context context) {
        Log.v(BannerViewHolder.class.getSimpleName(), "BannerViewHolder");

        // The radius 12 is passed straight to RoundedCornersTransform without a dp conversion.
        this.transform = new RoundedCornersTransform(context, 12);
        // Built once per holder and reused by every bindData call, so all banners get the same
        // placeholder and corner transform.
        this.options = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .transform(this.transform);
    }

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so layout parameters on the layout's root are not resolved
        // against any container.
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_page_item, null);
        imageView = view.findViewById(R.id.image);
        return view;
    }

    @Override
    public void bindData(Context context, int position, Banner banner) {
        Glide.with(context)
                .load(banner.getBanner_image())
                .apply(this.options)
                .into(this.imageView);
    }
}
