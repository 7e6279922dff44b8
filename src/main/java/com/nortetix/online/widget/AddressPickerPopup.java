/*
 * Shows a full-screen popup with three linked scrolling wheels: one for a province, one for a city
 * in that province and one for an area in that city. It reports the confirmed choice through a
 * listener. The Builder collects texts, colors, sizes, the starting city index and the province
 * tree, and the constructor copies them and builds the views at once. The three index fields hold
 * each wheel's position. Scrolling an upper wheel rebuilds the lists of the wheels below it and
 * resets their indexes to 0. Confirm reads names and ids at those indexes, and every close slides
 * the container down before dismissing.
 */
package com.nortetix.online.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;

import com.nortetix.online.R;
import com.nortetix.online.bean.Area;
import com.nortetix.online.bean.City;
import com.nortetix.online.bean.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 省 市 区选择弹窗
 */
public class AddressPickerPopup extends PopupWindow implements View.OnClickListener {

    /**
     * hourView lists province names, minuteView lists the city names of the selected province, and
     * meridianView lists the area names of the selected city.
     */
    private LoopView hourView, minuteView, meridianView;
    private Button cancelBtn, confirmBtn;
    private View rootView, containerView;

    /**
     * Together these form the path
     * provinces[hourIndex].children[minuteIndex].children[meridianIndex] that confirm reads. Each
     * lower index must stay valid for the list chosen by the ones above it.
     */
    private int hourIndex = 0;
    private int minuteIndex = 0;
    private int meridianIndex = 0;

    private Context context;

    private String cancelText;
    private String confirmText;
    private int cancelTextColor;
    private int confirmTextColor;
    private int buttonTextSize;
    private int itemTextSize;
    private OnRegionSelectedListener listener;


    /**
     * The fill loops assign these to each element they visit, so afterwards they hold the last
     * item of a list rather than the wheel selection. The selection is read only through the index
     * fields.
     */
    private Province selectedProvince;
    private City selectedCity;
    private Area selectedArea;

    /**
     * provinces is the tree from the builder. The three string lists are the names shown by the
     * wheels, and they are cleared and refilled in place when a parent selection changes.
     */
    List<Province> provinces;
    List<String> provinceItems = new ArrayList<>();
    List<String> cityItems = new ArrayList<>();
    List<String> areaItems = new ArrayList<>();


    /**
     * Only the city index comes from the builder, while the province and area indexes start at 0.
     * initViews reads provinces right away, so the list must already hold a province whose city at
     * that index exists.
     */
    public AddressPickerPopup(Builder builder) {
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;
        this.context = builder.context;
        this.listener = builder.listener;
        this.cancelTextColor = builder.cancelTextColor;
        this.confirmTextColor = builder.confirmTextColor;
        this.buttonTextSize = builder.buttonTextSize;
        this.itemTextSize = builder.itemTextSize;
        this.minuteIndex = builder.initialMinute;
        this.provinces = builder.provinces;

        initViews();
    }

    private void initViews() {
        // The layout must contain both buttons, the three wheels and the container that the slide
        // animations move.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_time_picker, null);
        cancelBtn = rootView.findViewById(R.id.btn_cancel);
        cancelBtn.setTextColor(cancelTextColor);
        cancelBtn.setTextSize(buttonTextSize);
        confirmBtn = rootView.findViewById(R.id.btn_confirm);
        confirmBtn.setTextColor(confirmTextColor);
        confirmBtn.setTextSize(buttonTextSize);
        hourView = rootView.findViewById(R.id.picker_hour);
        minuteView = rootView.findViewById(R.id.picker_minute);
        meridianView = rootView.findViewById(R.id.picker_meridian);
        containerView = rootView.findViewById(R.id.container_picker);


        hourView.setLoopListener(new OnLoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // Returning when the wheel settles on the current province keeps the city and area
                // wheels where they are instead of rebuilding them.
                if (hourIndex == item) {
                    return;
                }
                hourIndex = item;
                Log.v("hour", "" + hourIndex);

                // The bound size()-1 is inclusive, so the loop visits every city of the new
                // province.
                cityItems.clear();
                for (int j = 0; j <= provinces.get(hourIndex).getChildren().size() - 1; j++) {
                    selectedCity = (City) provinces.get(hourIndex).getChildren().get(j);
                    cityItems.add(selectedCity.getRegion_name());
                }

                minuteView.setDataList(cityItems);
                // The city index is reset to 0 together with the wheel position, so confirm and
                // the area list below both refer to the first city.
                minuteView.setInitPosition(0);
                minuteIndex = 0;


                // Areas come from city 0 because the city wheel was just reset; for example,
                // switching to province 3 shows the areas of provinces[3].children[0].
                areaItems.clear();
                for (int m = 0; m <= ((City) provinces.get(hourIndex).getChildren().get(0)).getChildren().size() - 1; m++) {
                    selectedArea = (Area) ((City) provinces.get(hourIndex).getChildren().get(0)).getChildren().get(m);
                    areaItems.add(selectedArea.getRegion_name());
                }

                meridianView.setDataList(areaItems);
                meridianView.setInitPosition(0);
                meridianIndex = 0;
            }
        });

        minuteView.setLoopListener(new OnLoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // Returning when the wheel settles on the current city keeps the area wheel's
                // position.
                if (minuteIndex == item) {
                    return;
                }
                minuteIndex = item;
                Log.v("minute", "" + minuteIndex);


                // Rebuilds the area names for the newly selected city of the current province and
                // then resets the area wheel to its first entry.
                areaItems.clear();
                for (int m = 0; m <= ((City) provinces.get(hourIndex).getChildren().get(minuteIndex)).getChildren().size() - 1; m++) {
                    selectedArea = (Area) ((City) provinces.get(hourIndex).getChildren().get(minuteIndex)).getChildren().get(m);
                    areaItems.add(selectedArea.getRegion_name());
                }

                meridianView.setDataList(areaItems);
                meridianView.setInitPosition(0);
                meridianIndex = 0;
            }
        });
        meridianView.setLoopListener(new OnLoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // The area wheel has nothing below it, so it only records the index that confirm
                // uses.
                meridianIndex = item;
            }
        });

        initPickerData();

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        rootView.setOnClickListener(this);

        // The builder defaults are "Cancel" and "Confirm". A null or empty text leaves the button
        // with whatever text the layout gives it.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmBtn.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelBtn.setText(cancelText);
        }

        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(rootView);
        // With both sizes set to MATCH_PARENT, the root view covers the window, so its click
        // listener catches taps outside the picker and closes the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * Fills the wheels in the order province, city, area, because each list depends on the index
     * chosen before it. The lists are appended to without clearing, and the method is called only
     * from initViews, once per popup.
     */
    private void initPickerData() {
        //省
        for (int i = 0; i <= provinces.size() - 1; i++) {
            selectedProvince = provinces.get(i);
            provinceItems.add(selectedProvince.getRegion_name());
        }

        hourView.setDataList(provinceItems);
        hourView.setInitPosition(hourIndex);


        //市
        for (int j = 0; j <= provinces.get(hourIndex).getChildren().size() - 1; j++) {
            selectedCity = (City) provinces.get(hourIndex).getChildren().get(j);
            cityItems.add(selectedCity.getRegion_name());
        }

        minuteView.setDataList(cityItems);
        // minuteIndex comes from setInitialMinute and must index a city of province 0; a value of
        // 2, for example, needs at least three cities.
        minuteView.setInitPosition(minuteIndex);


        //县
        for (int m = 0; m <= ((City) provinces.get(hourIndex).getChildren().get(minuteIndex)).getChildren().size() - 1; m++) {
            selectedArea = (Area) ((City) provinces.get(hourIndex).getChildren().get(minuteIndex)).getChildren().get(m);
            areaItems.add(selectedArea.getRegion_name());
        }

        meridianView.setDataList(areaItems);
        meridianView.setInitPosition(meridianIndex);
    }


    @Override
    public void onClick(View v) {
        // Cancel and a tap on the root both close the popup without calling the listener.
        if (v == rootView || v == cancelBtn) {
            dismissWithAnimation();
            return;
        }
        if (v == confirmBtn) {
            if (listener != null) {
                // name is the city name and region_name is the area name. They map to the
                // listener's cityName and areaName, and the province is passed only by id.
                String name = ((City) provinces.get(hourIndex).getChildren().get(minuteIndex)).getRegion_name();
                String region_name = ((Area) ((City) provinces.get(hourIndex).getChildren().get(minuteIndex)).getChildren().get(meridianIndex)).getRegion_name();
                // Ids are turned into decimal strings by concatenating them with an empty string.
                String province_id = provinces.get(hourIndex).getRegion_id() + "";
                String city_id = ((City) provinces.get(hourIndex).getChildren().get(minuteIndex)).getRegion_id() + "";
                String area_id = ((Area) ((City) provinces.get(hourIndex).getChildren().get(minuteIndex)).getChildren().get(meridianIndex)).getRegion_id() + "";
                Log.v("name", name);
                Log.v("province_id", province_id);
                Log.v("city_id", city_id);
                Log.v("area_id", area_id);

                listener.onRegionSelected(name, region_name, province_id, city_id, area_id);
            }

            // Confirm closes the popup whether or not a listener was given.
            dismissWithAnimation();
            return;
        }
    }

    /**
     * A null activity is ignored. The popup is first shown over the decor view at the bottom, and
     * then the container slides up from one own height below its place (Y from 1 to 0) over 400
     * ms.
     */
    public void showFromBottom(Activity activity) {
        if (activity == null) {
            return;
        }

        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        animation.setDuration(400);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        containerView.startAnimation(animation);
    }

    /**
     * The container slides down by its own height over 400 ms while accelerating. dismiss() is
     * called only when the animation ends, so the popup stays visible until the slide is over.
     */
    public void dismissWithAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
        );
        animation.setDuration(400);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        containerView.startAnimation(animation);
    }

    /**
     * The constructor takes the context, the listener and the province list. Every other field has
     * a default, and each setter returns the builder so calls can be chained before build().
     */
    public static class Builder {
        private String cancelText = "Cancel";
        private String confirmText = "Confirm";
        private Context context;
        private OnRegionSelectedListener listener;
        private int cancelTextColor = Color.parseColor("#999999");
        private int confirmTextColor = Color.parseColor("#303F9F");
        private int buttonTextSize = 16;
        private int itemTextSize = 25;
        /**
         * This becomes the popup's starting city index within the first province.
         */
        private int initialMinute = 0;
        private List<Province> provinces;


        public Builder(Context context, OnRegionSelectedListener listener, List<Province> provinces) {
            this.context = context;
            this.listener = listener;
            this.provinces = provinces;


        }


        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setConfirmTextColor(int confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder setButtonTextSize(int buttonTextSize) {
            this.buttonTextSize = buttonTextSize;
            return this;
        }

        public Builder setItemTextSize(int itemTextSize) {
            this.itemTextSize = itemTextSize;
            return this;
        }

        public Builder setInitialMinute(int initialMinute) {
            this.initialMinute = initialMinute;
            return this;
        }

        public AddressPickerPopup build() {
            return new AddressPickerPopup(this);
        }


    }

    /**
     * Receives the confirmed selection as the city name, the area name, and the province, city and
     * area ids as decimal strings.
     */
    public interface OnRegionSelectedListener {
        /**
         * 选择地区后回调
         */
        public void onRegionSelected(String cityName, String areaName, String provinceId, String cityId, String areaId);
    }

}
