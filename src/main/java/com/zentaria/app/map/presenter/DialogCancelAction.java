/*
 * Button callback bound to the OrderMapController given to of. Each click is forwarded with the
 * dialog and DialogAction unchanged, and nothing is done here before or after.
 */
package com.zentaria.app.map.presenter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Cancel button callback. It passes the dialog and the action to the presenter's
 * onDuplicateLoginConfirmed.
 */
final class DialogCancelAction implements MaterialDialog.SingleButtonCallback {

    private final OrderMapController presenter;

    private DialogCancelAction(OrderMapController presenter) {
        this.presenter = presenter;
    }

    /**
     * Whether the dialog closes is decided by the presenter method and by the dialog's own
     * auto-dismiss setting, not here.
     */
    @Override public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        this.presenter.onDuplicateLoginConfirmed(materialDialog, dialogAction);
    }

    public static MaterialDialog.SingleButtonCallback of(OrderMapController presenter) {
        return new DialogCancelAction(presenter);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderMapController presenter) {
        return new DialogCancelAction(presenter);
    }
}
