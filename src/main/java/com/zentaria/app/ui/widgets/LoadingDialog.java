package com.zentaria.app.ui.widgets;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog of the app: a screen shows it and its presenter dismisses it, each
 * through create or getInstance, which give the same instance.
 */
public class LoadingDialog {

    private static LoadingDialog instance;

    private boolean cancelable;

    private ProgressDialog dialog;

    public static synchronized LoadingDialog getInstance(boolean cancelable) {
        if (instance == null)
            instance = new LoadingDialog();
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
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * Safe when nothing shows and when the screen of the dialog is already gone.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException windowGone) {
                // the window went with its activity
            }
        }
        dialog = null;
    }
}
