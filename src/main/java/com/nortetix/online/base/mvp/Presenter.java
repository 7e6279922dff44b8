/*
 * Lifecycle contract that the activity and fragment bases call when their screen or view is
 * destroyed.
 */
package com.nortetix.online.base.mvp;

public interface Presenter {
    
    /**
     * 销毁Presenter
     */
    void onDestroy();
}
