/*
 * Stand-in for NetEase IM UIKit (never published to a registry): the members the app calls.
 */
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/** The recent sessions, newest first: the contact and the latest message; a tap is reported. */
public class RecentContactsFragment extends Fragment {

    /** The id of the view the host puts this list in. */
    private int containerId;
    private RecentContactsCallback callback;
    private ListView listView;
    private final List<RecentContact> recents = new ArrayList<>();

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    callback.onItemClick(recents.get(position));
                }
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        recents.clear();
        recents.addAll(NIMClient.getService(MsgService.class).queryRecentContacts());
        List<String> rows = new ArrayList<>();
        for (RecentContact recent : recents) {
            // Asks the callback for a tip digest on every row, unlike UIKit, which calls
            // getDigestOfTipMsg only for tip messages and getDigestOfAttachment for attachments.
            String digest = callback == null ? null : callback.getDigestOfTipMsg(recent);
            rows.add(recent.getContactId() + "\n" + (digest != null ? digest : recent.getContent()));
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        if (callback != null) {
            callback.onRecentContactsLoaded();
            // Always reports 0 unread, unlike UIKit, which passes the sum of the sessions' unread
            // counts.
            callback.onUnreadCountChange(0);
        }
    }
}
