package com.zentaria.app.map.presenter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Stateless shared callback. It forwards the dialog and the action to the static dismissGpsDialog.
 */
final class DialogDismissAction implements MaterialDialog.SingleButtonCallback {

    private DialogDismissAction() {
    }

    @Override public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        OrderMapController.dismissGpsDialog(materialDialog, dialogAction);
    }

    private static final DialogDismissAction instance = new DialogDismissAction();

    public static MaterialDialog.SingleButtonCallback getInstance() {
        return instance;
    }
}
