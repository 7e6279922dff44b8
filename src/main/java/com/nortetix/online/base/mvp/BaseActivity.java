/*
 * Activity base for presenter-based screens. onCreate sets the content view and calls initView
 * only when getLayoutId returns a non-zero id, and then always calls initPresenter; onDestroy
 * destroys the presenter and drops it. It also owns one lazily created loading dialog, which is
 * shown only after content has been set, and it reports resume and pause to MobclickAgent.
 */
package com.nortetix.online.base.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.nortetix.online.R;
import com.nortetix.online.ui.dialog.DialogFactory;
import com.nortetix.online.ui.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity<P extends Presenter> extends Activity implements BaseView {
    /** loading 对话框 */
    private LoadingDialog loadingDialog;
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
        // A zero id skips setContentView and initView and leaves isContentSet false, which later
        // makes showLoadingDialog return null and dismissLoadingDialog do nothing.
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
        if (presenter != null) presenter.onDestroy();
        // Cleared so that later null checks see no presenter after destruction.
        presenter = null;
    }

    /**
     * 显示加载dialog , 包含对 isContentSet 的判断
     */
    public LoadingDialog showDefaultLoadingDialog() {
        return showLoadingDialogRes(R.string.loading);
    }

    /**
     * 显示加载dialog , 包含对 isContentSet 的判断 的资源字段
     */
    public LoadingDialog showLoadingDialogRes(int resId) {
        return showLoadingDialog(getString(resId));
    }

    /**
     * 显示加载dialog , 包含对 isContentSet 的判断
     */
    public LoadingDialog showLoadingDialog(String msg) {
        if (isContentSet) {
            // The message given at creation is set again below, so a reused dialog also shows the
            // latest msg.
            if (loadingDialog == null) {
                loadingDialog = DialogFactory.createLoadingDialog(this, msg);
            }
            // Checked again in case DialogFactory returned null, and in that case null is
            // returned.
            if (loadingDialog != null) {
                loadingDialog.setMessage(msg);
                loadingDialog.show();
            }
            return loadingDialog;
        }

        return null;
    }

    public void dismissLoadingDialog() {
        if (isContentSet && loadingDialog != null) {
            try {
                loadingDialog.dismiss();
                // Nulling it makes the next showLoadingDialog build a fresh dialog; if dismiss
                // throws, the old reference is kept.
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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
