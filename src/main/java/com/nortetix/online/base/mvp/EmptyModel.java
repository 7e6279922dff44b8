/*
 * Model whose release does nothing, for presenters that need a model argument but have nothing to
 * release.
 */
package com.nortetix.online.base.mvp;

/**
 * 空的Model实现
 */
public class EmptyModel implements BaseModel {
    
    @Override
    public void release() {
    
    }
}
