/*
 * Feedback form that checks the text is not blank, shows a wait dialog and hands the text to the
 * CallAction presenter with this activity.
 */
package com.zentaria.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.zentaria.app.R;
import com.zentaria.app.login.presenter.FeedbackPresenterImpl;
import com.zentaria.app.presenter.contract.CallAction;
import com.zentaria.app.ui.activity.base.BaseActivity2;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.ToastUtils;

/**
 * 意见反馈: a text box and a submit button. The presenter closes the screen once the server took
 * the text.
 */
public class FeedbackActivity extends BaseActivity2 {
    private EditText etFeedback;
    private CallAction presenter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.account_feedback);
        super.initContentView(savedInstanceState);
        setTitle("意见反馈");
    }

    @Override
    public void initViews() {
        super.initViews();
        etFeedback = (EditText) findViewById(R.id.et_feedback);
        presenter = new FeedbackPresenterImpl(this);
        findViewById(R.id.bt_submit).setOnClickListener(view -> onSubmitClick());
    }

    private void onSubmitClick() {
        // Trimmed, so text made only of spaces counts as empty and is refused with a toast.
        String text = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(this, "请输入反馈内容");
            return;
        }
        // The presenter only dismisses the dialog.
        LoadingDialog.getInstance(false).show(this, R.string.please_wait);
        // The wait dialog shown just above stays up until the presenter's reply.
        presenter.call(this, text);
    }
}
