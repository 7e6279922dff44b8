/*
 * Model contract: a model exposes only release, which BasePresenter calls when it is destroyed.
 */
package com.nortetix.online.base.mvp;

public interface BaseModel {
    
    /**
     * 释放资源
     */
    void release();
}
