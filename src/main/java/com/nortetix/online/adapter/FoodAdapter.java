/*
 * Feeds a RecyclerView with food rows, each inflated from the food item layout and filled with a
 * meal name, recipe text and a photo loaded through Glide. The caller replaces the whole list
 * through setFoods, which triggers a full rebind. RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, which hand off to the public inflate and bind helpers.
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
import com.nortetix.online.R;
import com.nortetix.online.bean.Food;

import java.util.ArrayList;
import java.util.List;

public class FoodAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<Food> foods = new ArrayList<>();

    public FoodAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the content rather than appending: the old items are cleared first, and a null
     * argument leaves the list empty instead of failing, so setFoods(null) blanks the view.
     */
    public void setFoods(List<Food> foods) {
        this.foods.clear();
        if (foods != null) {
            this.foods.addAll(foods);
        }
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    @NonNull
    public FoodAdapter.SimpleViewHolder inflateItemView(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.food_item, parent, false);
        return new FoodAdapter.SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindFoodItem((FoodAdapter.SimpleViewHolder) holder, position);
    }

    /**
     * The meal name goes into the type view and the recipe content into the name view. The photo
     * is loaded by Glide, tied to the adapter's context, into the row's image view, which replaces
     * whatever a recycled holder showed before.
     */
    public void bindFoodItem(@NonNull SimpleViewHolder holder, int position) {
        if (foods.size() > 0) {
            holder.foodType.setText(foods.get(position).getMeal_name());
            holder.foodName.setText(foods.get(position).getRecipe_content());
            Glide.with(context).load(foods.get(position).getRecipe_photos()).into(holder.foodPic);
        }
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView foodType;
        TextView foodName;
        ImageView foodPic;

        SimpleViewHolder(View itemView) {
            super(itemView);
            foodType = itemView.findViewById(R.id.food_type);
            foodName = itemView.findViewById(R.id.food_name);
            foodPic = itemView.findViewById(R.id.food_pic);
        }
    }
}
