package com.zentaria.app.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentaria.app.R;

public class PaymentOrderActivity$$ViewBinder<T extends PaymentOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_park_time, "field 'tvParkTime'");
        target.tvParkTime = (TextView) finder.castView(view, R.id.tv_park_time, "field 'tvParkTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_park_info, "field 'tvParkInfo'");
        target.tvParkInfo = (TextView) finder.castView(view, R.id.tv_park_info, "field 'tvParkInfo'");
        view = (View) finder.findRequiredView(source, R.id.tv_park_price, "field 'tvParkPrice'");
        target.tvParkPrice = (TextView) finder.castView(view, R.id.tv_park_price, "field 'tvParkPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
        target.tvServicePrice = (TextView) finder.castView(view, R.id.tv_service_price, "field 'tvServicePrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_park_ticket_money, "field 'tvParkTicketMoney'");
        target.tvParkTicketMoney = (TextView) finder.castView(view, R.id.tv_park_ticket_money, "field 'tvParkTicketMoney'");
        view = (View) finder.findRequiredView(source, R.id.iv_chose_wechat, "field 'ivChoseWechat'");
        target.ivChoseWechat = (ImageView) finder.castView(view, R.id.iv_chose_wechat, "field 'ivChoseWechat'");
        view = (View) finder.findRequiredView(source, R.id.iv_chose_alipay, "field 'ivChoseAlipay'");
        target.ivChoseAlipay = (ImageView) finder.castView(view, R.id.iv_chose_alipay, "field 'ivChoseAlipay'");
        view = (View) finder.findRequiredView(source, R.id.iv_chose_cash, "field 'ivChoseCash'");
        target.ivChoseCash = (ImageView) finder.castView(view, R.id.iv_chose_cash, "field 'ivChoseCash'");
        view = (View) finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'pay'");
        target.btnPay = (Button) finder.castView(view, R.id.btn_pay, "field 'btnPay'");
        view.setOnClickListener(new PayButtonClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.rl_park_ticket, "method 'choseTicket'");
        view.setOnClickListener(new ChooseTicketClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.rl_alipay, "method 'chosePaymentWay'");
        view.setOnClickListener(new PaymentWayClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.rl_wechat, "method 'chosePaymentWay'");
        view.setOnClickListener(new PaymentWayTapListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.rl_cash, "method 'chosePaymentWay'");
        view.setOnClickListener(new PaymentWayPressListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_park_info_details, "method 'lookDetailsParkInfo'");
        view.setOnClickListener(new ParkInfoClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.tvParkTime = null;
        target.tvParkInfo = null;
        target.tvParkPrice = null;
        target.tvServicePrice = null;
        target.tvParkTicketMoney = null;
        target.ivChoseWechat = null;
        target.ivChoseAlipay = null;
        target.ivChoseCash = null;
        target.btnPay = null;
    }
}
