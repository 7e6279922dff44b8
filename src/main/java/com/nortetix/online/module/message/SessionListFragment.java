/*
 * Shows recent chat conversations and a contact button that opens ContactClassActivity. initView
 * binds the button, registers statusObserver for online-status events and places a
 * RecentContactsFragment in the messages_fragment container. onDestroy unregisters the observer
 * before the fragment is torn down. The recent-contacts callback opens a one-to-one session for a
 * tapped conversation. For tip messages it reads a custom digest from the message's remote
 * extension.
 */
package com.nortetix.online.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.base.BaseFragment;
import com.nortetix.online.util.ToastUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//  此处没有继承MessagePresenter
public class SessionListFragment extends BaseFragment {
    private static final String TAG = "SessionListFragment";

    @BindView(R.id.contact_iv)
    Button contactIv;

    private RecentContactsFragment recentContactsFragment;

    /**
     * Codes for which wontAutoLogin is true are ignored. Of the rest, NET_BROKEN shows a toast and
     * UNLOGIN does nothing. CONNECTING and LOGINING print their status text to standard output
     * without a newline, and any other code is ignored.
     */
    Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (!code.wontAutoLogin()) {
                if (code == StatusCode.NET_BROKEN) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.net_broken));
                } else if (code != StatusCode.UNLOGIN) {
                    if (code == StatusCode.CONNECTING) {
                        System.out.print(getResources().getString(R.string.nim_status_connecting));
                    } else if (code == StatusCode.LOGINING) {
                        System.out.print(getResources().getString(R.string.nim_status_logining));
                    }
                }
            }
        }
    };


    @Override
    protected void initData() {
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    public void onDestroy() {
        // Unregisters the same observer instance registered in initView, and does so before super,
        // so no status event reaches a destroyed fragment.
        observeOnlineStatus(false);
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        setupView(view);
        observeOnlineStatus(true);
        initRecentContacts();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    private void setupView(View view) {
    }

    private void observeOnlineStatus(boolean register) {
        // When register is true statusObserver is added, and when it is false statusObserver is
        // removed.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
    }

    private void initRecentContacts() {
        // Put in its container with a callback: getDigestOfTipMsg supplies the digest and a tap
        // opens the chat.
        recentContactsFragment = new RecentContactsFragment();
        // Same container id as the replace below, which is what puts the fragment there.
        recentContactsFragment.setContainerId(R.id.messages_fragment);
        // commit is asynchronous, so the child fragment is added after this method returns.
        getChildFragmentManager().beginTransaction().replace(R.id.messages_fragment, recentContactsFragment).commit();
        recentContactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // The contact id serves as the account passed to startP2PSession, like accid in
                // ContactActivity.
                NimUIKit.startP2PSession(getActivity(), recent.getContactId());
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // Supplies no custom digest for attachments.
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                // Looks up the message by its single uuid synchronously on the calling thread. The
                // one-entry list exists only because the query takes a list.
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        // Uses the "content" entry of the remote extension as the digest; if that
                        // key is absent the result is null.
                        return (String) content.get("content");
                    }
                }

                // With no message found or no extension, no custom digest is given.
                return null;
            }
        });
    }

    @OnClick({R.id.contact_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_iv://好友
                Intent intent = new Intent(getActivity(), ContactClassActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.session_list;
    }
}
