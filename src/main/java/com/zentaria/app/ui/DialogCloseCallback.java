/*
 * Stateless button callback shared as one instance: each press it is wired to hands the dialog and
 * action to Navigator.dismissDialog, which dismisses the dialog and posts a ReasonResponse event.
 */
package com.zentaria.app.ui;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DialogCloseCallback implements MaterialDialog.SingleButtonCallback {

    private static final DialogCloseCallback INSTANCE = new DialogCloseCallback();

    private DialogCloseCallback() {
    }

    public static MaterialDialog.SingleButtonCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Navigator.dismissDialog(dialog, which);
    }

}
