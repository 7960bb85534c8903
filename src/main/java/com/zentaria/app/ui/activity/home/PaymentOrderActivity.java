/*
 * Payment screen for a parking order. It shows the fees from a BillingInfo passed in the intent,
 * lets the user pick WeChat, Alipay or cash and optionally a coupon, and sends the payment through
 * PayPresenter. payWay, ticketId and couponPrice are shared state: chosePaymentWay sets the way
 * and clears any coupon on cash, choseTicket opens coupon selection only for a non-cash way, and
 * pay sends orderId with ticketId. The presenter reports back through onResult, which on success
 * opens the order detail, closes this screen and posts an EmptyResult event.
 */
package com.zentaria.app.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentaria.app.R;
import com.zentaria.app.data.EmptyResult;
import com.zentaria.app.entity.Coupon;
import com.zentaria.app.model.order.BillingInfo;
import com.zentaria.app.contact.PayPresenter;
import com.zentaria.app.contact.impl.PayPresenterImpl;
import com.zentaria.app.f.b.callback.ResultCallback;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.activity.account.ParkingTicketActivity;
import com.zentaria.app.ui.activity.base.BaseActivity;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.NetworkUtils;
import com.zentaria.app.util.ToastUtils;

import static com.zentaria.app.util.ToastUtils.showToast;

import de.greenrobot.event.EventBus;

/**
 * 类描述：支付页面
 */
public class PaymentOrderActivity extends BaseActivity implements ResultCallback {
    /**
     * Intent key for the serializable BillingInfo; without it, initViews finishes the activity.
     */
    public static final String DATA_KEY = "com.zentaria.app.ui.activity.home.PaymentOrderActivity.data";
    /**
     * Intent key for the order id string passed to every payment call.
     */
    public static final String ID_KEY = "com.zentaria.app.ui.activity.home.PaymentOrderActivity.id";

    // 支付方式
    private static final int PAY_WECHAT = 1;
    private static final int PAY_ALIPAY = 2;
    private static final int PAY_CASH = 3;

    @Bind(R.id.tv_park_time)TextView tvParkTime;        // 停车时长
    @Bind(R.id.tv_park_info)TextView tvParkInfo;        // 停车信息
    @Bind(R.id.tv_park_price)TextView tvParkPrice;      // 停车费用
    @Bind(R.id.tv_service_price)TextView tvServicePrice;   // 服务费用
    @Bind(R.id.tv_park_ticket_money)TextView tvParkTicketMoney;    // 停车券金额
    @Bind(R.id.iv_chose_wechat)ImageView ivChoseWechat;   // 选择了微信
    @Bind(R.id.iv_chose_alipay)ImageView ivChoseAlipay;   // 选择了支付宝
    @Bind(R.id.iv_chose_cash)ImageView ivChoseCash;   // 选择了现金
    @Bind(R.id.btn_pay)Button btnPay;      // 支付按钮

    private BillingInfo parkOrder;    // 订单数据
    private PayPresenter payPresenter;
    private String orderId;     // 订单id

    private int payWay = 0;     // 支付方式，如果这个值为0，就是没有选择支付方式
    private String ticketId = "";  // 优惠券Id，如果这个值为空，就是没有选择优惠券
    /**
     * Subtracted from the order price in onActivityResult, and reset to 0 when cash is chosen.
     */
    private double couponPrice;   // 优惠券金额
    private TextView tvServeName;
    private TextView tvServeDetail;
    private View detailView;
    private AlertDialog detailDialog;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.payment_order);

        parkOrder = (BillingInfo) getIntent().getSerializableExtra(DATA_KEY);
        orderId = getIntent().getStringExtra(ID_KEY);
        payPresenter = new PayPresenterImpl(this, this, this);
        // The fee rule dialog content is inflated once with no parent and reused on each
        // lookDetailsParkInfo call.
        detailView = LayoutInflater.from(this).inflate(R.layout.homemap_info_details, null);
        tvServeName = (TextView) detailView.findViewById(R.id.tv_serve_name);
        tvServeDetail = (TextView) detailView.findViewById(R.id.tv_serve_detail);
        // Created with no content; lookDetailsParkInfo puts detailView into its window after
        // showing it.
        detailDialog = new AlertDialog.Builder(this).create();
    }

    @Override
    public void initViews() {
        super.initViews();
        // A missing BillingInfo closes the screen instead of filling the fields.
        if (parkOrder != null) {
            tvParkTime.setText(parkOrder.getParking_time_str());
            tvParkInfo.setText(parkOrder.getPrice_rule());
            tvParkPrice.setText(parkOrder.getParking_fee() + "");
            tvServicePrice.setText(parkOrder.getService_fee() + "");
            // The pay button shows the full price until a chosen coupon changes it.
            btnPay.setText(parkOrder.getPrice_fee() + "");
        } else {
            finish();
        }
    }

    /**
     * Consuming KEYCODE_BACK means the hardware back key never leaves the payment screen; all
     * other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键直接丢弃
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
    }

    // 选择优惠券
    @OnClick(R.id.rl_park_ticket)void choseTicket() {
        // A coupon needs an online payment way. With no way chosen (0), or with cash, only a toast
        // appears. Otherwise the coupon list opens, and its result comes back through
        // onActivityResult.
        if (payWay == 0) {
            showToast(this, "请选择支付方式");
        } else if(payWay == PAY_CASH) {
            showToast(this, "现金支付无法使用停车券");
        } else {
            Navigator.startParkingTicket(this);
        }
    }
    /**
     * Only RESULT_OK with data is handled; a cancelled coupon pick leaves ticketId and the prices
     * as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case ParkingTicketActivity.REQUEST_CODE:  // 选择优惠券
                    Coupon coupon = (Coupon) data.getSerializableExtra(ParkingTicketActivity.DATA_KEY);
                    // A non-empty ticketId marks a coupon as chosen, and pay sends it along.
                    ticketId = coupon.getId();
                    couponPrice = coupon.getCouponPrice();
                    // The amount due is the order price minus the coupon, with 0.01 as the floor.
                    // A 10.00 order with a 12.00 coupon gives -2.00, which becomes 0.01; with a
                    // 3.00 coupon it gives 7.00. getPrice_fee must hold a number string, or
                    // parseDouble throws NumberFormatException.
                    double temp = Double.parseDouble(parkOrder.getPrice_fee()) - couponPrice;
                    double num = temp <= 0 ? 0.01 : temp;

                    btnPay.setText(String.format("", num) + "");
                    tvParkTicketMoney.setText(String.format("", couponPrice) + "");
                    break;
            }
        }
    }

    // 选择支付方式
    @OnClick({R.id.rl_wechat, R.id.rl_alipay, R.id.rl_cash}) void chosePaymentWay(View v) {
        // All three check marks are hidden first, so only the chosen row's mark is visible
        // afterwards.
        ivChoseAlipay.setVisibility(View.GONE);
        ivChoseWechat.setVisibility(View.GONE);
        ivChoseCash.setVisibility(View.GONE);

        // Switching between WeChat and Alipay keeps a chosen coupon; only the cash branch resets
        // it.
        switch (v.getId()) {
            case R.id.rl_wechat:
                payWay = PAY_WECHAT;
                ivChoseWechat.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_alipay:
                payWay = PAY_ALIPAY;
                ivChoseAlipay.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_cash:
                payWay = PAY_CASH;
                ivChoseCash.setVisibility(View.VISIBLE);
                // 使用了优惠券再次点击现金支付需要恢复原样
                btnPay.setText(parkOrder.getPrice_fee() + "");
                tvParkTicketMoney.setText("");
                // Clearing ticketId and couponPrice means a cash payment never sends a coupon,
                // which matches choseTicket refusing coupons for cash.
                ticketId = "";
                couponPrice = 0;
                break;
            default:
        }
    }

    // 支付
    @OnClick(R.id.btn_pay)void pay() {
        // With no network, only the network error toast appears and no loading dialog opens.
        if (NetworkUtils.getNetworkType(this) == NetworkUtils.NETWORK_TYPE_NONE) {  // 没网络
            ToastUtils.showNetworkError(this);
        } else {
            // Each payment way shows a loading dialog before its presenter call, and onResult
            // dismisses it; ticketId is empty when no coupon is chosen, and payWay 0 only prompts
            // for a way.
            switch (payWay) {
                case PAY_WECHAT:    //微信支付
                    LoadingDialog.create(false).show(this, "");
                    payPresenter.payWechat(orderId, ticketId);
                    break;
                case PAY_ALIPAY:    //支付宝支付
                    LoadingDialog.create(false).show(this, "");
                    payPresenter.payAlipay(orderId, ticketId);
                    break;
                case PAY_CASH:      //现金支付
                    LoadingDialog.create(false).show(this, "");
                    payPresenter.payCash(orderId, ticketId);
                    break;
                default:
                    showToast(this, "请选择支付方式");
                    break;
            }
        }
    }

    @OnClick(R.id.tv_park_info_details)void lookDetailsParkInfo() {
        // The custom view is set after show because AlertDialog installs its own content on first
        // show, which would replace an earlier setContentView.
        detailDialog.show();
        detailDialog.getWindow().setContentView(detailView);
        tvServeName.setText(parkOrder.getService_area());
        tvServeDetail.setText(parkOrder.getPrice_rule_detail());
    }

    /**
     * The presenter calls this after a payment attempt. The loading dialog is dismissed either
     * way. On success, the order detail for parkOrder's order opens, this screen finishes, and an
     * EmptyResult goes to EventBus subscribers; on failure, the presenter's error text is shown.
     */
    @Override
    public void onResult(boolean isOK, String errStr) {
        LoadingDialog.create(false).dismiss();
        if (isOK) {
            showToast(this, "");
            Navigator.startMyOrdersDetail(this,"",parkOrder.getOrder(),0);
            finish();

            EventBus.getDefault().post(new EmptyResult());
        } else {
            showToast(this, errStr);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // payPresenter is created once in initContentView and released here when the activity is
        // destroyed.
        payPresenter.release();
    }
}
