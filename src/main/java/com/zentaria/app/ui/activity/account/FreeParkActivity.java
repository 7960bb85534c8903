/*
 * Shows the discounted-parking screen: it puts the current user's coupon code into two text views
 * and turns four layout rows into share buttons. Each tap is passed to the shared ShareHelper
 * instance along with this activity. Results that come back to onActivityResult are forwarded to
 * the same helper, so a share flow started here can complete.
 */
package com.zentaria.app.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.app.R;
import com.zentaria.app.ui.activity.base.BaseActivity2;
import com.zentaria.app.util.ShareHelper;
import com.zentaria.app.util.UserSettings;

/**
 * 优惠停车
 */
public class FreeParkActivity extends BaseActivity2 implements View.OnClickListener {

    private LinearLayout llWechatFriend;
    private LinearLayout llWechat;
    private LinearLayout llWeibo;
    private LinearLayout llQq;
    private TextView tvSendCode;
    private TextView tvAbout;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The layout is set before the base method runs, so the base step works against this
        // screen's layout.
        setContentView(R.layout.account_free_park);
        super.initContentView(savedInstanceState);
        setTitle("优惠停车机会");

    }

    @Override
    public void initViews() {
        super.initViews();
        llQq = (LinearLayout) findViewById(R.id.ll_qq);
        llWeibo = (LinearLayout) findViewById(R.id.ll_weibo);
        llWechat = (LinearLayout) findViewById(R.id.ll_wechat);
        tvSendCode = (TextView) findViewById(R.id.tv_sendcode);
        llWechatFriend = (LinearLayout) findViewById(R.id.ll_wechat_friend);
        tvAbout = (TextView) findViewById(R.id.tv_free_park_about);

        llQq.setOnClickListener(this);
        llWechatFriend.setOnClickListener(this);
        llWeibo.setOnClickListener(this);
        llWechat.setOnClickListener(this);

        // The resource string is a format pattern whose placeholder takes the coupon code. For
        // example, a pattern with one %s and the code ABC123 gives text containing ABC123.
        String text = this.getResources().getString(R.string.free_park_about_free);
        tvAbout.setText(String.format(text, UserSettings.getInstance().getUserCouponCode()));
        tvSendCode.setText(UserSettings.getInstance().getUserCouponCode());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked row's id. The four rows have no default case, so any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.ll_wechat:
                //微信好友
                ShareHelper.getInstance().shareToWeixin(this);
                break;
            case R.id.ll_wechat_friend:
                //朋友圈
                ShareHelper.getInstance().shareToWeixinCircle(this);
                break;
            case R.id.ll_weibo:
                //新浪微博
                ShareHelper.getInstance().shareToSina(this);
                break;
            case R.id.ll_qq:
                //QQ分享
                ShareHelper.getInstance().shareToQq(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base call runs first, then every result goes to the share helper whatever its
        // request code.
        ShareHelper.getInstance().handleActivityResult(requestCode, resultCode, data);
    }
}
