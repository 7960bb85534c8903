package com.zentaria.app.login.presenter;

import com.zentaria.app.ui.widgets.LoadingDialog;

import rx.functions.Action1;

/**
 * Stateless upload error callback, shared as a single instance.
 */
final class UploadErrorAction implements Action1 {
    private UploadErrorAction() { }

    private static final UploadErrorAction INSTANCE = new UploadErrorAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Closes the loading dialog and logs; the user sees no message.
        LoadingDialog.getInstance(false).dismiss();
        UploadPresenterImpl.logError((Throwable) o);
    }
}
