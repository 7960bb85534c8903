package com.zentaria.app.ui.widgets;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The one loading dialog of the app: a screen shows it and its presenter dismisses it, each
 * through create or getInstance, which give the same instance.
 */
public class LoadingDialog {

    private static LoadingDialog instance;

    private boolean cancelable;

    private MaterialDialog dialog;

    public static synchronized LoadingDialog getInstance(boolean cancelable) {
        if (instance == null)
            instance = new LoadingDialog();
        // Every call resets cancelable on the shared instance. It applies at the next show, not to
        // a dialog already showing.
        instance.cancelable = cancelable;
        return instance;
    }

    public static LoadingDialog create(boolean cancelable) {
        return getInstance(cancelable);
    }

    public void show(Context context, int messageId) {
        show(context, context.getString(messageId));
    }

    /**
     * Replaces a dialog still showing, which may belong to another screen.
     */
    public void show(Context context, String message) {
        dismiss();
        dialog = new MaterialDialog.Builder(context)
                .content(message)
                .progress(true, 0)
                .cancelable(cancelable)
                .show();
    }

    /**
     * Safe when nothing shows.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is dropped even when the dialog was hidden already, so a closed screen's
        // dialog is not kept reachable.
        dialog = null;
    }
}
