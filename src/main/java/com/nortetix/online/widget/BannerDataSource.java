package com.nortetix.online.widget;

/**
 * Gives MZBannerView the creator of its pages' views.
 */
public interface BannerDataSource {
    /**
     * Called once for every page MZBannerView builds.
     */
    BannerViewCreator getCreator();
}
