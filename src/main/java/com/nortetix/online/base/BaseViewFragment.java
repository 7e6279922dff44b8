/*
 * Fragment base with no presenter. It inflates the layout once, binds ButterKnife views to it,
 * then calls initView and initData, and returns the same cached view from later onCreateView calls
 * until onDestroy clears it.
 */
package com.nortetix.online.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

// 始终缓存rootview在内存中，直到onDestroy
public abstract class BaseViewFragment extends Fragment {

    public static final String TAG = BaseFragment.class.getSimpleName();

    //黄油刀控件绑定框架
    public Unbinder unbinder;
    public Activity activity;

    /**
     * rootview,缓存fragment布局
     */
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // 将布局文件填充到fragment
            rootView = inflater.inflate(getLayoutId(), container, false);
            //黄油刀控件绑定
            unbinder = ButterKnife.bind(this, rootView);
            //初始化view
            initView(rootView, savedInstanceState);
            //初始化数据
            initData();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is dropped only here, so a fragment kept past onDestroyView gets the same
        // bound view back.
        rootView = null;
    }

    /**
     * 获取布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView(View rootView, @Nullable Bundle savedInstanceState);

    /**
     * 初始化data
     */
    protected abstract void initData();
}
