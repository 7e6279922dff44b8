/*
 * Stand-in for NetEase IM UIKit (never published to a registry): the members the app calls.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;

/** The chat with one contact. */
public class P2PMessageActivity extends Activity {
}
