/*
 * Fragment-capable activity base. The content view and initView are applied only for a non-zero
 * layout id, while initPresenter runs in every case. onDestroy destroys the presenter and clears
 * it, and resume and pause are reported to MobclickAgent.
 */
package com.nortetix.online.base.mvp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragmentActivity<P extends Presenter> extends FragmentActivity implements BaseView {
    /** 是否已设置内容视图 */
    private boolean isContentSet;
    /** 部分抽象接口的实现类 */
    protected P presenter;


    //*********************************** status *******************************//


    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Activity 的生命周期之一，当Activity被系统创建时，这个方法就会被回调
     *
     * @param savedInstanceState Activity重新初始化后，用来装载之前onSaveInstanceState方法保存的activity状态。该参数只能在Activity在之前被显式的终止的情况下起作用。如果Activity是前面正常结束的，该参数的值是NULL
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getLayoutId();
        // With a zero id, initView is never called and only initPresenter runs.
        if (0 != id) {
            /** 设置内容视图 */
            setContentView(id);

            /** 初始化视图 */
            initView(savedInstanceState);
            isContentSet = true;

        }
        /** 初始化Presenter */
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁presenter
        if (presenter != null) presenter.onDestroy();
        // Dropping the reference after onDestroy makes later null checks treat the presenter as
        // gone.
        presenter = null;
    }

    //*********************************** status *******************************//

    /**
     * 当用户界面又返回原来的Activity上时，这时Activity就会执行onResume方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 当另一个Activity执行onResume后,该Activity就会执行onPause方法（表明恢复另一个Activity)
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
