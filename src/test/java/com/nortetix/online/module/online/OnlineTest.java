/*
 * Robolectric tests for the online course shop: opening it from My Courses, the subject tabs and
 * course list filled from the backend, the term popup that swaps the course list for a second
 * list, the side menu of grades and terms, and the path from cart to confirm to unpaid order.
 * Server data is edited through backend.server before a screen starts, so each test sets up its
 * own case. Examples are an added or cleared course, a failed criteria request, or a single term.
 */
package com.nortetix.online.module.online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.Backend;
import com.nortetix.online.R;
import com.nortetix.online.module.mycourse.MyCourseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        backend.login();
    }

    @Test
    public void shopOpensFromMyCoursesWithTheServersSubjectsAndTerms() throws Exception {
        MyCourseActivity courses = backend.start(MyCourseActivity.class);
        Backend.click(courses, R.id.my_course_shop_btn);
        assertEquals(OnlineActivity.class.getName(), backend.next(courses).getComponent().getClassName());

        // The course is added to the server's online_courses before the shop starts, so it loads
        // as the third row with a price string of "30".
        JSONObject added = new JSONObject();
        added.put("course_name", "绘本阅读");
        added.put("price", "30");
        backend.server.data().getJSONArray("online_courses").add(added);
        OnlineActivity shop = backend.start(OnlineActivity.class);
        ViewGroup tabs = shop.findViewById(R.id.tl_4);
        // The tab strip must reach four children before its text is read; the subject at index 2
        // must read 编程.
        backend.await(() -> tabs.getChildCount() == 4);
        assertEquals("编程", ((TextView) tabs.getChildAt(2)).getText().toString());
        RecyclerView list = shop.findViewById(R.id.online_recyclerview);
        backend.await(() -> list.getAdapter().getItemCount() == 3);
        // Clicking row 2 starts the detail screen, which is checked further down. Its view holder
        // is read after the click, since findViewHolderForAdapterPosition gives null for a row
        // that is not laid out.
        Backend.clickRow(list, 2);
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("绘本阅读", ((TextView) row.findViewById(R.id.online_item_name)).getText().toString());
        // The price gets a ¥ prefix, so "30" is shown as "¥30".
        assertEquals("¥30", ((TextView) row.findViewById(R.id.online_item_price)).getText().toString());
        assertEquals(View.GONE, shop.findViewById(R.id.online_none_data).getVisibility());
        assertEquals(OnlineDetailActivity.class.getName(), backend.next(shop).getComponent().getClassName());

        // The term label opens a popup whose content view, read from the application's latest
        // popup window, is a RecyclerView of three terms.
        shop.findViewById(R.id.db_class).performClick();
        RecyclerView terms = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, terms.getAdapter().getItemCount());
        Backend.clickRow(terms, 1);
        // Choosing term 1 writes its name into the label and shows choice_recyclerview in place of
        // the main course list.
        assertEquals("暑期班", ((TextView) shop.findViewById(R.id.db_class)).getText().toString());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.choice_recyclerview).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The popup is opened and read again. Choosing term 2 brings back the main list and hides
        // the choice list.
        shop.findViewById(R.id.db_class).performClick();
        terms = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Backend.clickRow(terms, 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.choice_recyclerview).getVisibility());
    }

    @Test
    public void noCoursesShowsTheEmptyView() throws Exception {
        // With online_courses cleared, the load returns nothing: the empty view turns visible and
        // the adapter holds no rows.
        backend.server.data().getJSONArray("online_courses").clear();
        OnlineActivity shop = backend.start(OnlineActivity.class);
        backend.await(() -> shop.findViewById(R.id.online_none_data).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) shop.findViewById(R.id.online_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void sideMenuGradeFillsTheSecondGroup() throws Exception {
        OnlineActivity shop = backend.start(OnlineActivity.class);
        backend.await(() -> ((ViewGroup) shop.findViewById(R.id.tl_4)).getChildCount() == 4);
        Backend.click(shop, R.id.more_tv);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RadioGroup grades = menu.findViewById(R.id.RadioGroup_grade);
        // The grade group holds four buttons. Clicking the one at index 1 and idling fills
        // RadioGroup_grade2, whose button at index 1 must read 春季班.
        assertEquals(4, grades.getChildCount());
        ((RadioButton) grades.getChildAt(1)).performClick();
        ShadowLooper.idleMainLooper();
        RadioGroup second = menu.findViewById(R.id.RadioGroup_grade2);
        assertEquals("春季班", ((RadioButton) second.getChildAt(1)).getText().toString());
        // opened again, the menu keeps its buttons
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        Backend.click(shop, R.id.more_tv);
        // The count is read from the group found at the first opening.
        assertEquals(4, grades.getChildCount());
    }

    @Test
    public void sideMenuOpensBeforeTheCriteriaAndWithOneTerm() throws Exception {
        // The next criteria request fails with the given message. The menu opened right after
        // start therefore has no grade buttons, yet it must still open.
        backend.server.failNext("api/v1/online/underlying/course_criteria", "服务器繁忙");
        OnlineActivity early = backend.start(OnlineActivity.class);
        Backend.click(early, R.id.more_tv);
        assertEquals(0, ((RadioGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.RadioGroup_grade)).getChildCount());

        com.alibaba.fastjson.JSONArray terms = backend.server.data().getJSONObject("criteria").getJSONArray("terms");
        // subList(1, size).clear() removes every term but the first. With one term left, the
        // second group holds two buttons, and the term's button is at index 1.
        terms.subList(1, terms.size()).clear();
        OnlineActivity shop = backend.start(OnlineActivity.class);
        backend.await(() -> ((ViewGroup) shop.findViewById(R.id.tl_4)).getChildCount() == 4);
        Backend.click(shop, R.id.more_tv);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) ((RadioGroup) menu.findViewById(R.id.RadioGroup_grade)).getChildAt(1)).performClick();
        ShadowLooper.idleMainLooper();
        RadioGroup second = menu.findViewById(R.id.RadioGroup_grade2);
        assertEquals(2, second.getChildCount());
        assertEquals("春季班", ((RadioButton) second.getChildAt(1)).getText().toString());
    }

    @Test
    public void cartTotalFollowsTheCheckedRowsAndConfirmLeadsToTheUnpaidOrder() throws Exception {
        OnlineDetailActivity detail = backend.start(OnlineDetailActivity.class);
        // The teacher link and the join button each start a screen, and backend.next is read after
        // each click.
        Backend.click(detail, R.id.online_detail_teacher_more);
        assertEquals(TeacherDetailActivity.class.getName(), backend.next(detail).getComponent().getClassName());
        Backend.click(detail, R.id.btn_join);
        assertEquals(ShopListActivity.class.getName(), backend.next(detail).getComponent().getClassName());

        ShopListActivity cart = backend.start(ShopListActivity.class);
        RecyclerView rows = cart.findViewById(R.id.shop_list_recyclerview);
        // Row 0 is clicked first, then the checkboxes of rows 0 and 2 are ticked directly. The
        // total follows the ticked rows and must read ¥50.
        Backend.clickRow(rows, 0);
        ((CheckBox) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shop_list_item_cb)).setChecked(true);
        ((CheckBox) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.shop_list_item_cb)).setChecked(true);
        assertEquals("¥50", ((TextView) cart.findViewById(R.id.shop_list_pay_total_num)).getText().toString());
        // The edit button toggles the delete bar: the first click shows it and the second hides it
        // again before the order is posted.
        Backend.click(cart, R.id.shop_list_edit);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.delete_container).getVisibility());
        Backend.click(cart, R.id.shop_list_edit);
        Backend.click(cart, R.id.btn_shop_list_post);
        assertEquals(ConfirmOrderActivity.class.getName(), backend.next(cart).getComponent().getClassName());

        ConfirmOrderActivity confirm = backend.start(ConfirmOrderActivity.class);
        // Confirming leads to UnPaidActivity. Opened on its own, that screen must come to show
        // 订单超时 in paid_date.
        Backend.click(confirm, R.id.confirm_order_btn);
        assertEquals(UnPaidActivity.class.getName(), backend.next(confirm).getComponent().getClassName());
        UnPaidActivity unpaid = backend.start(UnPaidActivity.class);
        backend.await(() -> "订单超时".equals(((TextView) unpaid.findViewById(R.id.paid_date)).getText().toString()));
    }
}
