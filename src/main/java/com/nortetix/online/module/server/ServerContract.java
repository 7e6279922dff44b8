package com.nortetix.online.module.server;

/**
 * MediaContract under its older name, which the class screens still implement.
 */
public interface ServerContract {

    interface MvpView extends MediaContract.MediaView {
    }
}
