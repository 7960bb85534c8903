/*
 * Reads the old and new take-car passwords and requires each to be exactly 6 characters long. A
 * valid pair goes to the PasswordSetter presenter behind a wait dialog, and a single toast covers
 * a wrong length in either field.
 */
package com.zentaria.app.ui.activity.account;

import android.os.Bundle;
import android.widget.EditText;

import com.zentaria.app.R;
import com.zentaria.app.login.presenter.PasswordSetterImpl;
import com.zentaria.app.presenter.contract.PasswordSetter;
import com.zentaria.app.ui.activity.base.BaseActivity2;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.ToastUtils;

/**
 * 修改取车密码: the old 6-digit take-car password and the new one. The presenter
 * closes the screen on success.
 */
public class ReSetPassWordActivity extends BaseActivity2 {
    private EditText etOldPassword, etPassword;
    private PasswordSetter presenter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.account_reset_password);
        super.initContentView(savedInstanceState);
        setTitle("修改取车密码");
    }

    @Override
    public void initViews() {
        super.initViews();
        etOldPassword = (EditText) findViewById(R.id.et_old_password);
        etPassword = (EditText) findViewById(R.id.et_password);
        presenter = new PasswordSetterImpl(this);
        findViewById(R.id.bt_submit).setOnClickListener(view -> onSubmitClick());
    }

    private void onSubmitClick() {
        // Not trimmed, so a space counts toward the 6 characters.
        String oldPassword = etOldPassword.getText().toString();
        String password = etPassword.getText().toString();
        // Only the lengths are checked. For example "12345" with "654321" is refused, while
        // "123456" with "123456" goes on to the presenter.
        if (oldPassword.length() != 6 || password.length() != 6) {
            ToastUtils.showToast(this, "请输入6位取车密码");
        } else {
            // The presenter only dismisses the dialog.
            LoadingDialog.getInstance(false).show(this, R.string.please_wait);
            presenter.setPassword(this, oldPassword, password);
        }
    }
}
