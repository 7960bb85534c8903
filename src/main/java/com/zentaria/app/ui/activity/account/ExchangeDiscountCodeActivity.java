package com.zentaria.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.zentaria.app.R;
import com.zentaria.app.login.presenter.ExchangeCodePresenterImpl;
import com.zentaria.app.pay.callback.LoadingView;
import com.zentaria.app.presenter.contract.ShareAction;
import com.zentaria.app.ui.activity.base.BaseActivity2;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.ToastUtils;

/**
 * 兑换优惠码: redeems a code; the coupon it gives then shows among the parking tickets.
 */
public class ExchangeDiscountCodeActivity extends BaseActivity2 implements LoadingView {
    private EditText etCode;
    private ShareAction presenter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.account_exchange_code);
        super.initContentView(savedInstanceState);
        setTitle("兑换优惠码");
    }

    @Override
    public void initViews() {
        super.initViews();
        etCode = (EditText) findViewById(R.id.et_code);
        presenter = new ExchangeCodePresenterImpl(this, this, this);
        findViewById(R.id.bt_exchange).setOnClickListener(view -> onExchangeClick());
    }

    private void onExchangeClick() {
        // Trimmed, so a code of only spaces counts as empty and gets the toast rather than a
        // request.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "请输入兑换码");
            return;
        }
        // The presenter only dismisses the dialog.
        LoadingDialog.getInstance(false).show(this, R.string.please_wait);
        // The trimmed code is what reaches the server.
        presenter.share(this, code);
    }

    /**
     * true: the code was redeemed, so the box is cleared for the next one.
     */
    @Override
    public void onExchanged(boolean success) {
        // On failure the code stays in the box so it can be corrected and sent again.
        if (success) {
            etCode.setText("");
        }
    }
}
