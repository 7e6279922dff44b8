/*
 * View contract for the base screens: showing messages, toggling loading and setting up the
 * presenter. showError falls back to showMessage unless it is overridden.
 */
package com.nortetix.online.base.mvp;

public interface BaseView {
    
    /**
     * 显示提示消息
     */
    void showMessage(String message);

    /**
     * 显示错误消息
     */
    default void showError(String message) {
        showMessage(message);
    }
    
    /**
     * 显示进度条
     */
    void showLoading();
    
    /**
     * 隐藏进度条
     */
    void hideLoading();

    /**
     * 初始化Presenter
     */
    void initPresenter();

}
