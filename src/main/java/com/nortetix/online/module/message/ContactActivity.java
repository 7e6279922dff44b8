/*
 * Shows one class's students as a searchable list and opens a chat with a tapped one.
 * initPresenter reads the "id" and "cid" extras and asks the presenter for a student list. That
 * list comes back as JSON through showContacts and fills contacts. Search changes wait 500 ms
 * through handler message 1; filterContacts then builds filteredContacts from contacts for the
 * adapter. A blank keyword shows the full list at once.
 */
package com.nortetix.online.module.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.adapter.ContactAdapter;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.Contact;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.util.ToastUtil;
import com.nortetix.online.widget.RecycleViewDivider;
import com.nortetix.online.widget.SearchView;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends BaseActivity<MessagePresenterImpl> implements
        ContactAdapter.ContactClickListener, MessageContract.MessageView, SearchView.OnSearchInputListener {
    @BindView(R.id.contact_back_btn)
    Button backBtn;
    @BindView(R.id.sv)
    SearchView sv;
    @BindView(R.id.contact_class_recyclerView)
    RecyclerView recyclerView;
    private ContactAdapter adapter;
    private List<Contact> contacts = new ArrayList<>();
    /**
     * Cleared and refilled in place on each filter run, never replaced, so the adapter is handed
     * the same list instance each time.
     */
    private List<Contact> filteredContacts = new ArrayList<>();
    private String keyword;//被搜索的关键字
    /**
     * handleMessage reads the keyword field rather than anything in the message, so it always
     * filters with the latest keyword stored by onSearchChanged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            filterContacts(keyword);
            adapter.replaceContacts(filteredContacts);
        }
    };

    /**
     * Case-sensitive substring match on student name: keyword "an" keeps "Zhang" but not "ANNA".
     * Matches keep their order from contacts.
     */
    private void filterContacts(String keyword) {
        filteredContacts.clear();
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getStudent_name().contains(keyword)) {
                filteredContacts.add(contacts.get(i));
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        //设置RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2,
                getResources().getColor(R.color.line_color)));
        adapter = new ContactAdapter(this, this);
        recyclerView.setAdapter(adapter);
        //搜索监听
        sv.setInputChangeListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new MessagePresenterImpl(this);
        loadContactsFromIntent();
    }

    private void loadContactsFromIntent() {
        int id = getIntent().getIntExtra("id", -1);
        String cid = getIntent().getStringExtra("cid");
        // An id above 0 loads edu students and exactly 0 loads class students. The default -1, or
        // any negative id, requests nothing, so the list stays empty.
        if (id > 0) {
            presenter.loadEduStudents(cid);
        } else if (id == 0) {
            presenter.loadClassStudents(cid);
        }
    }

    @Override
    public void showContacts(String data) {
        contacts = JsonUtils.parseList(data, Contact.class);
        adapter.replaceContacts(contacts);
    }

    @OnClick({R.id.contact_back_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_back_btn:
                finish();
                break;
        }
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void onContactClick(String accid, String studentId) {
        // Tapping one's own entry, the one with the logged-in student's id, shows a toast instead
        // of opening a chat with accid.
        if (AppContext.getInstance().getStudentId().equals(studentId)) {
            ToastUtil.showToast(this, R.string.myself);
        } else {
            NimUIKit.startP2PSession(this, accid);
        }
    }

    @Override
    public void onSearchChanged(String keyword) {
        Log.v("text", keyword);
        // A repeat of the same keyword returns early and leaves any pending filter alone. The
        // field starts null, so the first call always goes on.
        if (keyword.equals(this.keyword)) {//如果关键字没有变化
            return;
        } else {
            // Cancelling the pending message makes this a debounce. If "l" and then "li" are typed
            // within 500 ms, the "l" filter is cancelled and only "li" is filtered, 500 ms after
            // the last change.
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
            this.keyword = keyword;//重置被搜索的关键字
            // Blankness is tested on the trimmed keyword, but filterContacts matches the stored
            // untrimmed keyword, so " li" keeps its leading space.
            if (!this.keyword.trim().equals("")) {
                handler.sendEmptyMessageDelayed(1, 500);
            } else {
                adapter.replaceContacts(contacts);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending message so no filter run touches the adapter after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }
}
