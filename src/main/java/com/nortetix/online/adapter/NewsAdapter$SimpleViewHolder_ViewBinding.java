/*
 * Looks up the four row views of a news list holder by resource id and stores them in the holder's
 * fields, then clears them again on request. The constructor fills the fields from the inflated
 * row. unbind() nulls every field and drops the target, so calling it a second time throws.
 */
package com.nortetix.online.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetix.online.R;

public class NewsAdapter$SimpleViewHolder_ViewBinding<T extends NewsAdapter.SimpleViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public NewsAdapter$SimpleViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Each lookup throws an error naming the field if the id is missing or the view has a
      // different type, so a layout mismatch shows up when the row is created.
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.news_item_title, "field \'tvTitle\'", TextView.class);
      target.ivPic = Utils.findRequiredViewAsType(source, R.id.news_item_img, "field \'ivPic\'", ImageView.class);
      target.tvDate = Utils.findRequiredViewAsType(source, R.id.news_item_date, "field \'tvDate\'", TextView.class);
      target.tvCount = Utils.findRequiredViewAsType(source, R.id.news_item_num, "field \'tvCount\'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) throw new IllegalStateException("Bindings already cleared."); else {
         target.tvTitle = null;
         target.ivPic = null;
         target.tvDate = null;
         target.tvCount = null;
         this.target = null;
      }
   }
}
