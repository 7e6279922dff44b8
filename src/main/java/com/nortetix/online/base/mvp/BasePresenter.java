/*
 * Presenter base that holds a model and a view, logs its start and stop, and releases a non-null
 * model when destroyed.
 */
package com.nortetix.online.base.mvp;

import android.util.Log;

/**
 * @param <M> BaseModel
 * @param <V> BaseView
 */
public class BasePresenter<M extends BaseModel, V extends BaseView> implements Presenter {
    protected final String TAG = getClass().getSimpleName();

    protected M model;
    protected V view;

    public BasePresenter(M model, V view) {
        this.model = model;
        this.view = view;

        // Runs inside the constructor, so a subclass override sees model and view already set, but
        // the subclass's own field initializers have not run yet.
        onStart();
    }

    public void onStart() {
        Log.v(TAG, "onStart");
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy");
        if (model != null) {
            model.release();
        }
    }
}
