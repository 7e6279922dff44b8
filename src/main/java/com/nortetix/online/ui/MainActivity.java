/*
 * Hosts four tab fragments in one container, driven by a RadioGroup. Each fragment is created the
 * first time its tab is chosen and is afterwards only hidden and shown, so it keeps its state
 * across tab switches. Every tab from index 1 on needs a login: choosing one while logged out
 * opens the quick-login screen and checks the previous tab again. current tracks the visible tab,
 * and permission results go on to its fragment.
 */
package com.nortetix.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.BaseFragmentActivity;
import com.nortetix.online.base.mvp.Presenter;
import com.nortetix.online.module.home.HomeFragment;
import com.nortetix.online.module.login.LoginQuickActivity;
import com.nortetix.online.module.me.MeFragment;
import com.nortetix.online.module.message.SessionListFragment;
import com.nortetix.online.module.server.ServerFragment;
import com.nortetix.online.util.ToastUtil;

/**
 * The main screen: a bottom bar of four tabs (Home, Server, Message, Me), each a fragment that is
 * created when its tab is first chosen and then shown or hidden.
 */
public class MainActivity extends BaseFragmentActivity<Presenter> {

    /**
     * The index of an id here is the index used in fragments and createTab, so these three must
     * stay in the same order.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_server, R.id.tab_message, R.id.tab_me};

    /** Home is open to all; the other tabs call the server with the session's token. */
    private static final int FIRST_TAB_NEEDING_LOGIN = 1;

    /**
     * An entry is null until its tab is first shown, and is then kept for the life of the
     * activity.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet; showTab sets it only after committing its transaction.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RadioGroup tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    // Skipping the tab already shown matters: the check back to the current tab
                    // below re-enters this listener, and this test turns that second call into a
                    // no-op instead of a loop.
                    if (TAB_IDS[i] != checkedId || i == current) {
                        continue;
                    }
                    // For example, tapping Message (index 2) while logged out starts the login
                    // screen, moves the radio back to the current tab and leaves the fragments as
                    // they were.
                    if (i >= FIRST_TAB_NEEDING_LOGIN && !AppContext.getInstance().isLoggedIn()) {
                        startActivity(new Intent(MainActivity.this, LoginQuickActivity.class));
                        // This needs current to be a real index; the initial check of Home in
                        // initView needs no login and sets current to 0 before a gated tab can be
                        // chosen.
                        group.check(TAB_IDS[current]);
                    } else {
                        showTab(i);
                    }
                }
            }
        });
        // Checking Home fires the listener, which shows tab 0; without this no fragment would be
        // visible.
        tabs.check(R.id.tab_home);
    }

    /**
     * The fragment of each tab.
     */
    private Fragment createTab(int index) {
        // Indices 0 to 2 map to their fragments; any other index gives MeFragment.
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new ServerFragment();
            case 2:
                return new SessionListFragment();
            default:
                return new MeFragment();
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call nothing is visible yet, so there is nothing to hide.
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            // Each fragment gets the tag "tab" plus its index, for example "tab2" for messages.
            transaction.add(R.id.main_container, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // The switch is committed even after the activity's state has been saved; such a change
        // may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        current = index;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the fragment of the visible tab receives the result.
        fragments[current].onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
