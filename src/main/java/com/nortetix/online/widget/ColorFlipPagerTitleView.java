package com.nortetix.online.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A headline tab title that flips to the selected colour when its page is chosen.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    /**
     * All drawing and colours are inherited from SimplePagerTitleView.
     */
    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }
}
