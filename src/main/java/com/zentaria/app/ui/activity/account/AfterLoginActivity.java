package com.zentaria.app.ui.activity.account;

import android.os.Bundle;
import android.widget.EditText;

import com.zentaria.app.R;
import com.zentaria.app.login.presenter.PinSetterImpl;
import com.zentaria.app.presenter.contract.PinSetter;
import com.zentaria.app.ui.activity.base.BaseActivity2;
import com.zentaria.app.util.ToastUtils;

/**
 * Shown after the first login: sets the 6-digit take-car password that the driver checks when
 * handing the car back. The presenter shows its own dialog and closes the screen on success.
 */
public class AfterLoginActivity extends BaseActivity2 {
    private EditText etPin;
    private PinSetter presenter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.account_after_login);
        super.initContentView(savedInstanceState);
        setTitle("设置取车密码");
    }

    @Override
    public void initViews() {
        super.initViews();
        etPin = (EditText) findViewById(R.id.et_pin);
        presenter = new PinSetterImpl(this);
        findViewById(R.id.bt_submit).setOnClickListener(view -> onSubmitClick());
    }

    private void onSubmitClick() {
        // Read at click time and not trimmed, so spaces count toward the six.
        String pin = etPin.getText().toString();
        // Only the length is checked; any six characters are passed on to the presenter.
        if (pin.length() != 6) {
            ToastUtils.showToast(this, "请输入6位取车密码");
        } else {
            presenter.setPin(this, pin);
        }
    }
}
