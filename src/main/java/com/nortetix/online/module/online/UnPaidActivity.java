/*
 * Shows an unpaid order with its items and a payment countdown. initPresenter starts the
 * countdown. It parses the order time, subtracts the time already passed from a 30-minute limit,
 * and posts a CountdownRunnable on the main-thread Handler. Each run takes one second off
 * remainingMillis, writes the mm:ss text and posts itself again until time runs out. The runnable
 * and the activity share remainingMillis, paidDate and handler.
 */
package com.nortetix.online.module.online;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.adapter.ConfirmAdapter;
import com.nortetix.online.base.mvp.BaseActivity;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 未支付页面
 */
public class UnPaidActivity extends BaseActivity {


    @BindView(R.id.unpaid_btn)
    Button backBtn;
    @BindView(R.id.paid_date)
    TextView paidDate;

    @BindView(R.id.paid_recyclerview)
    RecyclerView recyclerview;
    private ConfirmAdapter adapter;
    /**
     * The Handler is created along with the activity, so it uses that thread's Looper, and the
     * countdown posts run on the thread that may update paidDate.
     */
    private Handler handler = new Handler();
    private long totalMillis;
    private String orderTime;
    /**
     * Only CountdownRunnable changes this after startCountdown sets it, decreasing it by 1000 on
     * each tick.
     */
    private long remainingMillis;


    /**
     * The runnable is static and holds the activity only weakly, so pending posts do not keep a
     * finished activity alive. If the activity has been collected, run simply returns.
     */
    public static class CountdownRunnable implements Runnable {

        private WeakReference<UnPaidActivity> activityRef;

        public CountdownRunnable(UnPaidActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            UnPaidActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.remainingMillis -= 1000;

            // The remaining time is formatted as minutes and seconds of a date value; for example,
            // 125000 ms shows as "02:05".
            final SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            String format = sdf.format(activityRef.get().remainingMillis);

            // While time is left, the text updates and the next tick is posted one second later.
            // At zero or below, the text shows the timeout and no tick is posted, which ends the
            // loop.
            if (activityRef.get().remainingMillis > 0) {
                activityRef.get().paidDate.setText("剩余支付时间  " + format);
                activityRef.get().handler.postDelayed(CountdownRunnable.this, 1000);
            } else {
                activityRef.get().paidDate.setText("订单超时");

            }


        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unpaid;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        adapter = new ConfirmAdapter(this);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        startCountdown();
    }

    private void startCountdown() {
        CountdownRunnable runnable = new CountdownRunnable(UnPaidActivity.this);

        // 30 * 60 * 1000 = 1,800,000 ms, the payment window measured from the order time.
        totalMillis = 30*60*1000;


        // The order time must match the yyyy-MM-dd HH:mm:ss pattern below, or parse throws and no
        // countdown starts.
        orderTime = "2019-07-24 14:00:50";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date date = sdf.parse(orderTime);
            //下单后已经过去的时间
            long payedMillis= new Date().getTime() - date.getTime();
            // If more than 30 minutes have passed, this is negative and the first tick shows the
            // timeout text.
            remainingMillis = totalMillis - payedMillis;


            // The first tick comes one second from now and subtracts its own second, so the
            // display starts at the value one second below the computed remainder.
            handler.postDelayed(runnable,1000);

        } catch (ParseException e) {
            // On a parse failure the error is only printed, and paidDate keeps its layout text.
            e.printStackTrace();
        }



    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoading() {

    }


    @OnClick(R.id.unpaid_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.unpaid_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
