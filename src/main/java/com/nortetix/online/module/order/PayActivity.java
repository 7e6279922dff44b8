/*
 * Shows one unpaid order and takes it through payment by WeChat or Alipay. initPresenter creates
 * the presenter, registers a receiver for the "action.CANCEL" and "action.SUCCESS" broadcasts,
 * fills the screen from the "order" extra and asks for the order detail, which returns through
 * showOrders. Tapping pay passes through the permission check and validation, disables the button
 * and asks the presenter for a payment order. The WeChat reply goes to WeChatPayHelper; the Alipay
 * reply is paid on a worker thread, and its result comes back to the main thread through handler
 * and is broadcast. The receiver then re-enables the button on cancel, or flags both order lists
 * for reload and closes on success.
 */
package com.nortetix.online.module.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.bean.Order;
import com.nortetix.online.bean.OrderDetail;
import com.nortetix.online.bean.PayResult;
import com.nortetix.online.bean.PrepayIdInfo;
import com.nortetix.online.util.CourseAgreementSpan;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.util.ToastUtil;
import com.nortetix.online.util.WeChatPayHelper;

import java.util.Map;

public class PayActivity extends BaseActivity<OrderContract.OrderPresenterContract> implements View.OnClickListener, OrderContract.OrderViewContract {
    private TextView titleText;
    private TextView orderNumberText;
    private TextView totalText;
    private TextView dateText;
    private Button backButton;
    private Button payButton;
    private CheckBox agreementCheck;
    private CheckBox weixinCheck;
    private CheckBox aliCheck;
    private Order order;
    /**
     * Created with no looper argument while the activity is built on the main thread, so
     * handleMessage runs there and may touch views and send broadcasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the map returned by PayTask.payV2 in startAliPay, posted with
                    // what set to 1.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToast(PayActivity.this, "支付成功");
                        // OrderActivity also listens for this action and switches to its paid tab,
                        // while this activity's own receiver finishes it.
                        Intent intent = new Intent("action.SUCCESS");
                        PayActivity.this.sendBroadcast(intent);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Intent intent = new Intent("action.CANCEL");
                        // Any status other than "9000" is broadcast as a cancel, so the receiver
                        // enables the pay button again.
                        PayActivity.this.sendBroadcast(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is compared directly, so the filter registered in initOrder must keep
            // both actions.
            if (action.equals("action.CANCEL")) {
                payButton.setEnabled(true);
            } else if (action.equals("action.SUCCESS")) {
                // The unpaid and paid list fragments read and clear these flags the next time each
                // becomes visible, so both lists are fetched again after a payment.
                AppContext.getInstance().setReloadUnpaidOrders(true);
                AppContext.getInstance().setReloadPaidOrders(true);
                finish();
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText = findViewById(R.id.pay_detail2_title);
        orderNumberText = findViewById(R.id.pay_detail2_order_id);
        totalText = findViewById(R.id.activity_pay_total_num);
        backButton = findViewById(R.id.activity_pay_back);
        backButton.setOnClickListener(this);

        agreementCheck = findViewById(R.id.pay_agreement);
        SpannableString spanText = new SpannableString(this.getResources()
                .getString(R.string.pay_bottom_tips));
        spanText.setSpan(new CourseAgreementSpan(this), 4, 12,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // append keeps the checkbox's existing label and adds the tips text after it, with
        // characters 4 to 11 of that text covered by a CourseAgreementSpan.
        agreementCheck.append(spanText);
        // Without LinkMovementMethod, the span inside the checkbox text would not receive taps.
        agreementCheck.setMovementMethod(LinkMovementMethod.getInstance());

        payButton = findViewById(R.id.btn_pay_detail_post);
        payButton.setOnClickListener(this);
        weixinCheck = findViewById(R.id.check_weixin);
        // The two payment checkboxes work as a pair: checking one unchecks the other, but both may
        // be left unchecked, and validateAndPay catches that case. This listener uses aliCheck,
        // which is assigned below, so no check change may happen before then.
        weixinCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    aliCheck.setChecked(false);
                }
            }
        });
        aliCheck = findViewById(R.id.check_ali);
        aliCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    weixinCheck.setChecked(false);
                }
            }
        });

        dateText = findViewById(R.id.pay_detail2_date);
    }

    @Override
    public void initPresenter() {
        presenter = new OrderPresenter(this);
        initOrder();
    }

    private void initOrder() {
        // 注册订单结果监听
        IntentFilter filter = new IntentFilter("action.CANCEL");
        filter.addAction("action.SUCCESS");
        // 注册广播
        registerReceiver(payResultReceiver, filter);

        // If the extra is missing, the screen keeps its layout text and no detail request is sent.
        order = (Order) getIntent().getSerializableExtra("order");
        if (order != null) {
            titleText.setText(order.getItem_name());
            totalText.setText("¥" + order.getPrice());
            dateText.setText(order.getOrder_date());
            // Prefixing an empty string turns the numeric id into text, so 42 becomes "42".
            presenter.loadOrderDetail("" + order.getFin_order_id(), AppContext.getInstance().getStudentId());
        }
    }

    @Override
    public void showOrders(String response) {
        // Parses the order detail JSON, of which only the order number is shown.
        OrderDetail model = JsonUtils.fromJson(response, OrderDetail.class);
        orderNumberText.setText(model.getOrder_number());
    }

    @Override
    public void showPaymentOrder(String response) {
        // Closes the dialog opened by showLoading before handing the prepay data to
        // WeChatPayHelper.
        dismissLoadingDialog();
        PrepayIdInfo model = JsonUtils.fromJson(response, PrepayIdInfo.class);
        WeChatPayHelper helper = new WeChatPayHelper(this, model);
        helper.pay();
    }

    @Override
    public void showAliPayOrder(String response) {
        dismissLoadingDialog();
        startAliPay(response);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_pay_back) {
            finish();
        } else if (id == R.id.btn_pay_detail_post) {
            checkPermissionsAndPay();
        }
    }

    /**
     * Runs only once both permissions are granted. Disabling the button here blocks a second
     * request until showMessage or a cancel broadcast enables it again.
     */
    private void validateAndPay() {
        if (!agreementCheck.isChecked()) {
            ToastUtil.showToast(this, "请勾选协议");
            return;
        }
        if (!weixinCheck.isChecked() && !aliCheck.isChecked()) {
            ToastUtil.showToast(this, "请选择支付方式");
            return;
        }
        payButton.setEnabled(false);
        submitPayment();
    }

    private void submitPayment() {
        // The checkbox listeners leave at most one method checked, so one request is sent.
        if (weixinCheck.isChecked()) {
            presenter.loadPaymentOrder(String.valueOf(order.getFin_order_id()));
        }
        if (aliCheck.isChecked()) {
            presenter.loadAliPayOrder(String.valueOf(order.getFin_order_id()));
        }
    }

    private void checkPermissionsAndPay() {
        // Both permissions must be granted. If either is missing, both are requested under code
        // 1002, and payment waits for onRequestPermissionsResult.
        boolean perm = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (perm) {
            validateAndPay();
        } else {
            String[] permissions = {Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions,
                    1002);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission,
                                           int[] grantResult) {
        if (requestCode == 1002) {
            // An empty result or any denied permission ends here without a message, and the user
            // must tap pay again.
            if (grantResult.length == 0) {
                return;
            }
            for (int result : grantResult) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    return;
                }
            }
            validateAndPay();

        }
    }

    /**
     * payV2 blocks until Alipay returns, so it runs on a new thread, and its result map is passed
     * to handler for the main thread.
     */
    public void startAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showLoading() {
        showLoadingDialog("请稍等...");
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Serves as the failure path: it closes the loading dialog, shows the message and lets the
     * user retry by enabling the pay button.
     */
    @Override
    public void showMessage(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(this, message);
        payButton.setEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initOrder.
        unregisterReceiver(payResultReceiver);
    }

    @Override
    public void showOrdersByStatus(String response) {

    }
}
