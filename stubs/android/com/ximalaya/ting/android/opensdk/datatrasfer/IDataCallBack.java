/*
 * Stand-in for the Ximalaya open SDK (an audio catalogue service and player, not served by any
 * registry): the members the app calls. Its catalogue is catalogue.json beside CommonRequest.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {
    void onSuccess(T data);

    void onError(int code, String message);
}
