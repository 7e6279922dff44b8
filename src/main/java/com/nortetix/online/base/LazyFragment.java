/*
 * Defers work until the view exists and the user can see it: lazyLoad runs once per view lifetime,
 * when isVisibleToUser and isViewCreated are true and isLoaded is false. initView, onViewCreated
 * and setUserVisibleHint each try the load, so whichever completes the conditions triggers it.
 */
package com.nortetix.online.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.base.mvp.Presenter;

public abstract class LazyFragment<P extends Presenter> extends BaseViewFragment implements BaseView {

    public static final String TAG2 = "LazyFragment";
    //视图是否被加载
    private boolean isLoaded = false;
    private boolean isViewCreated = false;
    /**
     * Mirrors the last value passed to setUserVisibleHint, and stays false until that is called.
     */
    private boolean isVisibleToUser = false;
    protected P presenter;
    private View view;
    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        view = rootView;
        // initView only runs on first inflation of the cached root; onViewCreated sets
        // isViewCreated again after onDestroyView on a reused fragment.
        tryLazyLoad(view, savedInstanceState);


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // If initView has already loaded, isLoaded makes this call return at once.
        tryLazyLoad(this.view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad(view, null);

    }

    private void tryLazyLoad(View rootView, Bundle savedInstanceState) {
        // Example: a hint of true that arrives before the view exists finds isViewCreated false,
        // so nothing runs; initView then sets the flag and the same check passes and calls
        // lazyLoad.
        if (!isVisibleToUser || isLoaded || !isViewCreated) return;
        lazyLoad(rootView, savedInstanceState);
        // Set only after lazyLoad returns, so an exception thrown inside lazyLoad leaves the load
        // to be tried again.
        isLoaded = true;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Both flags are cleared so that the next view lifetime loads again once it is visible.
        isLoaded = false;

        //销毁presenter
        if (presenter != null) presenter.onDestroy();

    }

    /**
     * 视图已创建且对用户可见时调用，直到视图销毁前只调用一次
     */
    public abstract void lazyLoad(View rootView, Bundle savedInstanceState);


}
