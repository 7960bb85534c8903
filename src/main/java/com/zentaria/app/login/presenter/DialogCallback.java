/*
 * Shared button callback for MaterialDialog that passes every click, with the dialog and the
 * button pressed, to the static AddressSaverImpl.onDialogConfirm.
 */
package com.zentaria.app.login.presenter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DialogCallback implements MaterialDialog.SingleButtonCallback {
    private DialogCallback() {
    }

    /**
     * Built eagerly; the class has no fields, so the one instance carries no state between
     * dialogs.
     */
    private static final DialogCallback INSTANCE = new DialogCallback();

    public static MaterialDialog.SingleButtonCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        AddressSaverImpl.onDialogConfirm(dialog,which);
    }
}
