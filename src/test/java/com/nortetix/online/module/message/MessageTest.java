/*
 * Robolectric tests for the messaging flow: the message tab of MainActivity, the class picker in
 * ContactClassActivity, the student list in ContactActivity with its search box, and a one-to-one
 * chat whose sent message later appears in the recent list. Each test gets a fresh Backend rule,
 * and logIn runs before every test so that each screen starts logged in as account acc1. Screens
 * are either reached through an Intent read back with backend.next or built directly. Lists are
 * read only after the list helper sees at least one row.
 */
package com.nortetix.online.module.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nortetix.online.AppPrefs;
import com.nortetix.online.Backend;
import com.nortetix.online.R;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.nortetix.online.ui.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        backend.login();
        AppPrefs.setAccount("acc1");
    }

    /**
     * Finds the RecyclerView and hands backend.await a check for a non-empty adapter, so callers
     * read counts only after rows have arrived; a list that stays empty never satisfies the check.
     */
    private RecyclerView list(android.app.Activity activity, int id) throws Exception {
        RecyclerView list = activity.findViewById(id);
        backend.await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Builds ContactActivity with the list type under "id" and the class id under "cid", then runs
     * Robolectric's setup, which creates, starts, resumes and shows it. Tests pass (0, "11") for
     * the plain list and (38, "21"), the pair that class row 1 carries.
     */
    private ContactActivity contacts(int type, String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("id", type).putExtra("cid", cid);
        return Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
    }

    @Test
    public void messageTabLeadsToClassesAndContacts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_message)).performClick();
        // Clicking the tab only queues work on the paused main looper; idling runs that work so
        // the messages fragment exists before it is looked up.
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((ListView) ((android.view.ViewGroup) main.findViewById(R.id.messages_fragment)).getChildAt(0)).getCount());
        Backend.click(main, R.id.contact_iv);
        // backend.next returns the Intent the activity tried to start. Only its target class is
        // checked, and the class screen is then started separately without extras.
        assertEquals(ContactClassActivity.class.getName(), backend.next(main).getComponent().getClassName());

        ContactClassActivity classes = backend.start(ContactClassActivity.class);
        RecyclerView rows = list(classes, R.id.contact_class_recyclerView);
        // Three classes load from the backend's data. Row 1 must carry id 38 and class id "21",
        // the same pair eduClassUsesItsOwnStudents opens directly.
        assertEquals(3, rows.getAdapter().getItemCount());
        Backend.clickRow(rows, 1);
        Intent next = backend.next(classes);
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(38, next.getIntExtra("id", -1));
        assertEquals("21", next.getStringExtra("cid"));
    }

    @Test
    public void noClassesShowsEmptyView() throws Exception {
        // Emptying the backend's classes array before the activity starts leaves its load with
        // nothing, which must show none_contact_container.
        backend.server.data().getJSONArray("classes").clear();
        ContactClassActivity classes = backend.start(ContactClassActivity.class);
        backend.await(() -> classes.findViewById(R.id.none_contact_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchFiltersByNameAfterAPause() throws Exception {
        ContactActivity activity = contacts(0, "11");
        RecyclerView rows = list(activity, R.id.contact_class_recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        EditText search = (EditText) ((android.view.ViewGroup) activity.findViewById(R.id.sv)).getChildAt(0);
        search.setText("小红");
        // Right after the text changes, the list is still unfiltered: the filter runs after a
        // delay, not on each change.
        assertEquals(3, rows.getAdapter().getItemCount());
        // Advancing the main looper by 600 ms runs the delayed filter, which leaves the one
        // matching row.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, rows.getAdapter().getItemCount());
        // A query of a single space restores all three rows after a plain idle, which runs only
        // tasks due now, so a blank query resets the list without the delay.
        search.setText(" ");
        ShadowLooper.idleMainLooper();
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void eduClassUsesItsOwnStudents() throws Exception {
        ContactActivity activity = contacts(38, "21");
        assertEquals(3, list(activity, R.id.contact_class_recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void chatWithAnotherStudentIsListedAfterwards() throws Exception {
        ContactActivity activity = contacts(0, "11");
        RecyclerView rows = list(activity, R.id.contact_class_recyclerView);
        // Row 0 is the user's own entry, and clicking it must show the myself toast; row 1 opens a
        // chat with acc102.
        Backend.clickRow(rows, 0);
        assertEquals(activity.getString(R.string.myself), backend.toast());
        Backend.clickRow(rows, 1);
        Intent chat = backend.next(activity);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("acc102", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));

        P2PMessageActivity session = Robolectric.buildActivity(P2PMessageActivity.class, chat).setup().get();
        // The chat layout is reached by position. Under the content view, child 1 is the message
        // ListView and child 2 is the input bar, with the EditText at 0 and the send Button at 1.
        // Reordering these children in the layout breaks the casts.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) session.findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup bar = (android.view.ViewGroup) root.getChildAt(2);
        ((EditText) bar.getChildAt(0)).setText("老师好，明天请假一天");
        ((Button) bar.getChildAt(1)).performClick();
        assertEquals(1, ((ListView) root.getChildAt(1)).getCount());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) controller.get().findViewById(R.id.tab_message)).performClick();
        ShadowLooper.idleMainLooper();
        ListView recents = (ListView) ((android.view.ViewGroup) controller.get().findViewById(R.id.messages_fragment)).getChildAt(0);
        assertEquals(1, recents.getCount());
        // Each recent entry's item is the account and the last message text joined by a newline.
        // Clicking the entry reopens the chat with that account.
        assertEquals("acc102\n老师好，明天请假一天", recents.getAdapter().getItem(0));
        recents.performItemClick(recents, 0, 0);
        assertEquals("acc102", backend.next(controller.get()).getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }
}
