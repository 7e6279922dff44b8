/*
 * Robolectric tests for orders and payment: the order tabs of OrderActivity, PayActivity with its
 * agreement check and its WeChat or Alipay choice, the WeChat result entry screen, and the My
 * Courses list. The helpers orders and pay open screens. visibleList and current read the list of
 * whichever pager tab is showing, with current mapping the ViewPager's page index to a fragment
 * class. Orders come from the backend's orders array, where status 2 stays unpaid. Tests change
 * statuses there or set AppContext reload flags to drive the tabs.
 */
package com.nortetix.online.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortetix.online.Backend;
import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.bean.Order;
import com.nortetix.online.module.mycourse.MyCourseActivity;
import com.nortetix.online.ui.H5Activity;
import com.nortetix.online.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        backend.login();
    }

    /**
     * Opens OrderActivity with the tab type under "type". The tests use 2 for unpaid, 3 for paid
     * and 4 for refunds.
     */
    private OrderActivity orders(int type) {
        return Robolectric.buildActivity(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderActivity.class).putExtra("type", type)).setup().get();
    }

    /**
     * Each check idles the main looper and looks the tab up again, since the page's fragment and
     * list may appear only after posted work runs. The check passes once the shown tab's list has
     * an adapter with at least one row, and the list is looked up once more for the return.
     */
    private RecyclerView visibleList(OrderActivity activity) throws Exception {
        backend.await(() -> {
            ShadowLooper.idleMainLooper();
            RecyclerView list = current(activity).findViewById(R.id.order_recyclerview);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return current(activity).findViewById(R.id.order_recyclerview);
    }

    /** The view of the tab shown. */
    private static View current(OrderActivity activity) {
        // Pager pages map by index to PaymentFragment, PaymentFragment2 and PaymentFragment3; a
        // page index above 2 falls outside this array and throws.
        Class<?> tab = new Class<?>[]{PaymentFragment.class, PaymentFragment2.class, PaymentFragment3.class}
                [((ViewPager) activity.findViewById(R.id.order_pager)).getCurrentItem()];
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The class must match exactly, so a subclass is not taken; if no attached fragment
            // matches, the method returns null.
            if (fragment.getClass() == tab) {
                return fragment.getView();
            }
        }
        return null;
    }

    private PayActivity pay(long orderId) {
        // The order is found in the server's orders array by fin_order_id, converted to an Order
        // bean, and passed under "order".
        Order order = backend.server.find("orders", "fin_order_id", orderId).toJavaObject(Order.class);
        return Robolectric.buildActivity(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PayActivity.class).putExtra("order", order)).setup().get();
    }

    @Test
    public void unpaidOrdersOpenThePayScreen() throws Exception {
        OrderActivity activity = orders(2);
        ViewGroup tabs = activity.findViewById(R.id.order_pager_tabstrip);
        assertEquals("待付款", ((TextView) tabs.getChildAt(0).findViewById(R.id.tab_title)).getText().toString());
        RecyclerView list = visibleList(activity);
        // Two unpaid orders are listed. An unpaid row shows the 去付款 action and hides the detail
        // action.
        assertEquals(2, list.getAdapter().getItemCount());
        Backend.clickRow(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("去付款", ((TextView) row.findViewById(R.id.pay_item_go)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.pay_item_go).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.pay_item_detail).getVisibility());
        // Clicking the row container opens PayActivity with that row's Order, whose fin_order_id
        // must be 501.
        row.findViewById(R.id.order_item_container).performClick();
        Intent next = backend.next(activity);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501L, ((Order) next.getSerializableExtra("order")).getFin_order_id());
    }

    @Test
    public void paidOrdersOpenTheirDetail() throws Exception {
        OrderActivity activity = orders(3);
        RecyclerView list = visibleList(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        Backend.clickRow(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // A paid row shows 查看详情 instead. Its click opens PayDetailActivity, whose bottom bar stays
        // hidden.
        assertEquals("查看详情", ((TextView) row.findViewById(R.id.pay_item_detail)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.pay_item_detail).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.pay_item_go).getVisibility());
        row.findViewById(R.id.order_item_container).performClick();
        Intent next = backend.next(activity);
        assertEquals(PayDetailActivity.class.getName(), next.getComponent().getClassName());
        PayDetailActivity detail = Robolectric.buildActivity(PayDetailActivity.class, next).setup().get();
        assertEquals("秋季科技班", ((TextView) detail.findViewById(R.id.pay_detail_title)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.pay_detail_bottom_container).getVisibility());
    }

    @Test
    public void ordersPaidElsewhereShowAfterAnEmptyUnpaidTab() throws Exception {
        // Setting every order's status to 9 leaves the unpaid tab empty, so its
        // none_order_container shows.
        for (Object order : backend.server.data().getJSONArray("orders")) {
            ((com.alibaba.fastjson.JSONObject) order).put("status", 9);
        }
        OrderActivity activity = orders(2);
        backend.await(() -> current(activity).findViewById(R.id.none_order_container).getVisibility() == View.VISIBLE);
        for (Object order : backend.server.data().getJSONArray("orders")) {
            ((com.alibaba.fastjson.JSONObject) order).put("status", 2);
        }
        // Once the statuses are back to 2, the test sets the unpaid reload flag and moves to page
        // 1 and back to page 0. After that round trip it expects rows and a hidden empty view.
        AppContext.getInstance().setReloadUnpaidOrders(true);
        ((ViewPager) activity.findViewById(R.id.order_pager)).setCurrentItem(1);
        ((ViewPager) activity.findViewById(R.id.order_pager)).setCurrentItem(0);
        RecyclerView list = visibleList(activity);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, current(activity).findViewById(R.id.none_order_container).getVisibility());
    }

    @Test
    public void refundTabIsEmpty() throws Exception {
        OrderActivity activity = orders(4);
        // One idle lets the refund tab set up; its empty text must be the no_unfund_data string.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.no_unfund_data),
                ((TextView) current(activity).findViewById(R.id.none_order_tv)).getText().toString());
    }

    @Test
    public void payingNeedsTheAgreement() throws Exception {
        PayActivity activity = pay(501);
        // The order number is awaited so the order has loaded before paying. Ticking WeChat
        // without the agreement must give the 请勾选协议 toast and leave the pay button enabled.
        backend.await(() -> "NO20261201001".equals(((TextView) activity.findViewById(R.id.pay_detail2_order_id)).getText().toString()));
        ((CheckBox) activity.findViewById(R.id.check_weixin)).setChecked(true);
        activity.findViewById(R.id.btn_pay_detail_post).performClick();
        assertEquals("请勾选协议", backend.toast());
        assertTrue(activity.findViewById(R.id.btn_pay_detail_post).isEnabled());
    }

    @Test
    public void weChatHandOffLeavesTheOrderUnpaid() throws Exception {
        PayActivity activity = pay(501);
        ((CheckBox) activity.findViewById(R.id.pay_agreement)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.check_weixin)).setChecked(true);
        activity.findViewById(R.id.btn_pay_detail_post).performClick();
        // The button is disabled as soon as payment starts.
        assertFalse(activity.findViewById(R.id.btn_pay_detail_post).isEnabled());
        // The real 500 ms sleep followed by an idle gives work posted from other threads time to
        // land. Afterwards the order must still have status 2, and the pay screen must stay open.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(2, backend.server.find("orders", "fin_order_id", 501).getIntValue("status"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aliPayAnswersUnpaidAndThePayButtonComesBack() throws Exception {
        PayActivity activity = pay(502);
        ((CheckBox) activity.findViewById(R.id.pay_agreement)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.check_ali)).setChecked(true);
        activity.findViewById(R.id.btn_pay_detail_post).performClick();
        // The Alipay path ends with the button enabled again, and the order keeps status 2.
        backend.await(() -> activity.findViewById(R.id.btn_pay_detail_post).isEnabled());
        assertEquals(2, backend.server.find("orders", "fin_order_id", 502).getIntValue("status"));
    }

    @Test
    public void weChatSuccessReloadsTheOrderTabs() throws Exception {
        // The order list is opened before the pay screen, so both are alive when the WeChat result
        // arrives.
        OrderActivity orders = orders(2);
        PayActivity pay = pay(501);
        // A PayResp with errCode 0 is written into a Bundle by toBundle. The Intent adds the
        // message fields the entry screen reads, plus the response's command type.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
        // Building WXPayEntryActivity delivers the result. After an idle, the success toast shows,
        // the entry and pay screens finish, the paid-orders reload flag is set and the order pager
        // moves to page 1.
        WXPayEntryActivity weChat = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("支付成功", backend.toast());
        assertTrue(weChat.isFinishing());
        assertTrue(pay.isFinishing());
        assertTrue(AppContext.getInstance().shouldReloadPaidOrders());
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.order_pager)).getCurrentItem());
    }

    @Test
    public void myCoursesListsTheCoursesAndTheirActions() throws Exception {
        MyCourseActivity activity = backend.start(MyCourseActivity.class);
        RecyclerView list = activity.findViewById(R.id.my_course_recyclerView);
        // Two courses must load. Row 0 is clicked so that its view holder exists before its date
        // text is read.
        backend.await(() -> list.getAdapter().getItemCount() == 2);
        Backend.clickRow(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2026年12月16日（周三）", ((TextView) row.findViewById(R.id.course_item_date)).getText().toString());
        // The top part opens H5Activity with the course link under banner_link.
        row.findViewById(R.id.my_course_item_top).performClick();
        Intent next = backend.next(activity);
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.example.com/classroom/speech", next.getStringExtra("banner_link"));
        // The bottom part shows an AlertDialog whose view is an ImageView, and the test waits
        // until a drawable is set on it.
        row.findViewById(R.id.my_course_item_bottom).performClick();
        ImageView qrCode = (ImageView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        backend.await(() -> qrCode.getDrawable() != null);
    }
}
