/*
 * Entry activity for WeChat callbacks; all behavior comes from the inherited WXCallbackActivity.
 */
package com.nortetix.online.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
