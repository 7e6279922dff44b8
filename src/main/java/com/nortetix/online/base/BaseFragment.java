/*
 * Base fragment for the presenter-based screens. It inflates its layout once into rootView, and
 * only on that first inflation it calls initView, initPresenter and initData in that order. When
 * the view is recreated, the cached rootView is returned again after it is detached from any old
 * parent. initBusiness runs once per view lifetime: from onActivityCreated if the user-visible
 * hint is already true, or from setUserVisibleHint when the fragment becomes visible later.
 * onDestroyView destroys the presenter and resets hasLoaded, so the next view lifetime can run
 * initBusiness again.
 */
package com.nortetix.online.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.base.mvp.Presenter;

public abstract class BaseFragment<P extends Presenter> extends Fragment implements BaseView {
    protected Context context;
    /**
     * Survives onDestroyView, and while it is non-null onCreateView skips all three init calls.
     */
    protected View rootView;
    //Presenter层的实现类
    protected P presenter;
    //业务是否已初始化
    protected boolean hasLoaded = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is cleared again in onDestroyView and set again when the view is recreated.
        context = getActivity();
    }

    /**
     * 当调用此方法时，先判断rootView是否为空，为空则加载布局；
     * 如果rootView已有父容器，则先从父容器移除，再返回
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // initData runs after initPresenter, so any presenter that initPresenter assigns is
        // already available to it.
        if (rootView == null) {/** 加载布局 */
            rootView = inflater.inflate(getLayoutId(), null);
            /** 初始化组件 */
            initView(savedInstanceState, rootView);
            /** 初始化Presenter */
            initPresenter();
            /** 初始化数据 */
            initData();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个 rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads only when the hint is already true; with the hint false, loading is left to
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            if (rootView == null) {
                return;
            }
            // hasLoaded is set before the call, so any re-entrant visibility change inside
            // initBusiness sees the fragment as already loaded.
            if (!hasLoaded) {
                hasLoaded = true;
                /** 初始化业务 */
                initBusiness();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // All four conditions must hold. Example: with the hint false at onActivityCreated nothing
        // loads; later setUserVisibleHint(true) with the view shown runs initBusiness and sets
        // hasLoaded, and a second true call or any false call goes to super instead.
        if (isVisibleToUser && isVisible() && rootView != null && !hasLoaded) {
            hasLoaded = true;
            /** 初始化业务 */
            initBusiness();
        } else {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /** 销毁presenter */
        if (presenter != null) presenter.onDestroy();
        context = null;
        // Reset so that the recreated view, which reuses the cached rootView, runs initBusiness
        // again once it is visible.
        hasLoaded = false;
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initView(Bundle savedInstanceState, View view);

    /**
     * 初始化业务，可见时只调用一次
     */
    protected void initBusiness() {
    }

    /**
     * 释放资源的钩子
     */
    protected void releaseResources() {
    }

    /*
     * 初始化数据
     */
    protected abstract void initData();

}
