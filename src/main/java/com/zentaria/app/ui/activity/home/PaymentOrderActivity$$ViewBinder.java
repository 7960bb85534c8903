/*
 * Butter Knife binder for PaymentOrderActivity. bind looks up each required view in source, casts
 * it into the matching field and attaches click listeners that route to the activity's handlers;
 * unbind clears the view fields. findRequiredView throws when an id is missing, and its message
 * uses the description string naming the field or method.
 */
package com.zentaria.app.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.zentaria.app.R;

public class PaymentOrderActivity$$ViewBinder<T extends PaymentOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_park_time, "field 'tvParkTime'");
        target.tvParkTime = finder.castView(view, R.id.tv_park_time, "field 'tvParkTime'");
        view = finder.findRequiredView(source, R.id.tv_park_info, "field 'tvParkInfo'");
        target.tvParkInfo = finder.castView(view, R.id.tv_park_info, "field 'tvParkInfo'");
        view = finder.findRequiredView(source, R.id.tv_park_price, "field 'tvParkPrice'");
        target.tvParkPrice = finder.castView(view, R.id.tv_park_price, "field 'tvParkPrice'");
        view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
        target.tvServicePrice = finder.castView(view, R.id.tv_service_price, "field 'tvServicePrice'");
        view = finder.findRequiredView(source, R.id.tv_park_ticket_money, "field 'tvParkTicketMoney'");
        target.tvParkTicketMoney = finder.castView(view, R.id.tv_park_ticket_money, "field 'tvParkTicketMoney'");
        view = finder.findRequiredView(source, R.id.iv_chose_wechat, "field 'ivChoseWechat'");
        target.ivChoseWechat = finder.castView(view, R.id.iv_chose_wechat, "field 'ivChoseWechat'");
        view = finder.findRequiredView(source, R.id.iv_chose_alipay, "field 'ivChoseAlipay'");
        target.ivChoseAlipay = finder.castView(view, R.id.iv_chose_alipay, "field 'ivChoseAlipay'");
        view = finder.findRequiredView(source, R.id.iv_chose_cash, "field 'ivChoseCash'");
        target.ivChoseCash = finder.castView(view, R.id.iv_chose_cash, "field 'ivChoseCash'");
        // btn_pay is both a bound field and a click target, so the same view is cast into btnPay
        // and also given a listener.
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'pay'");
        target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
        view.setOnClickListener(new PayButtonClickListener(this, target));
        // Rows from here on have no field; they are looked up only so a click listener can be
        // attached.
        view = finder.findRequiredView(source, R.id.rl_park_ticket, "method 'choseTicket'");
        view.setOnClickListener(new ChooseTicketClickListener(this, target));
        view = finder.findRequiredView(source, R.id.rl_alipay, "method 'chosePaymentWay'");
        view.setOnClickListener(new PaymentWayClickListener(this, target));
        view = finder.findRequiredView(source, R.id.rl_wechat, "method 'chosePaymentWay'");
        view.setOnClickListener(new PaymentWayTapListener(this, target));
        view = finder.findRequiredView(source, R.id.rl_cash, "method 'chosePaymentWay'");
        view.setOnClickListener(new PaymentWayPressListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_park_info_details, "method 'lookDetailsParkInfo'");
        view.setOnClickListener(new ParkInfoClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are nulled; the listeners set in bind stay on their views.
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
