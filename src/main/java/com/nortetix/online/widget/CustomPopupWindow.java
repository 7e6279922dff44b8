/*
 * Wraps a PopupWindow that its Builder sets up from an inflated layout, a size, focus and
 * outside-touch flags and an animation style. The activity given to setBackgroundAlpha has its
 * window alpha set to the chosen value as soon as the popup is built, not when it shows, and a
 * dismiss listener sets it back to 1. Views inside the popup are reached by id through getItemView
 * and setOnClickListener.
 */
package com.nortetix.online.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup built from a layout, shown over the activity, which it dims while it shows.
 */
public class CustomPopupWindow {

    private final PopupWindow popupWindow;
    private final View contentView;
    private final Activity activity;
    private final float backgroundAlpha;

    private CustomPopupWindow(Builder builder) {
        activity = builder.activity;
        backgroundAlpha = builder.backgroundAlpha;
        // Inflated with no parent, so the layout root's own layout params are not applied; the
        // popup's size comes from the builder's width and height.
        contentView = LayoutInflater.from(builder.context).inflate(builder.contentViewId, null);
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A fully transparent background, so only the inflated content is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 0 means no style was set on the builder, and the platform's default animation stays.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        // Every dismissal, by code or by a touch outside, brings the activity back to full
        // opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
        // The dimming starts here, so building a popup dims the activity even before
        // showAtLocation is called.
        applyBackgroundAlpha(activity);
    }

    private void setAlpha(float alpha) {
        // If the builder was given no activity, alpha changes do nothing.
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = alpha;
            activity.getWindow().setAttributes(params);
        }
    }

    /** Shows the popup over the window whose content is the given layout. */
    public CustomPopupWindow showAtLocation(int parentLayoutRes, int gravity, int x, int y) {
        // The popup is anchored to the decor view of the activity the content was inflated with,
        // so the builder's context must be an Activity for this cast to hold. The gravity and the
        // x and y offsets place it in that window.
        popupWindow.showAtLocation(((Activity) contentView.getContext()).getWindow().getDecorView(), gravity, x, y);
        return this;
    }

    /** The popup's view with the id. */
    public View getItemView(int id) {
        return contentView.findViewById(id);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        // The id must exist in the inflated layout, or findViewById returns null and this call
        // fails.
        contentView.findViewById(id).setOnClickListener(listener);
    }

    /** Dims the activity behind the popup again. */
    public void applyBackgroundAlpha(Activity activity) {
        // Sets the stored activity's window to the builder's alpha, e.g. 0.5 shows half of the
        // activity through.
        setAlpha(backgroundAlpha);
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private Context context;
        private int contentViewId;
        private int width;
        private int height;
        private boolean focusable;
        private boolean outsideTouchable;
        private int animationStyle;
        private Activity activity;
        /**
         * 1 leaves the activity undimmed when setBackgroundAlpha is never called.
         */
        private float backgroundAlpha = 1f;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /** How much of the activity shows through while the popup shows (1 = all). */
        public Builder setBackgroundAlpha(Activity activity, float alpha) {
            this.activity = activity;
            this.backgroundAlpha = alpha;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
