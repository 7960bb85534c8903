/*
 * Dialog button callback bound to the OrderMapController given to of; each click is passed, with
 * its dialog and DialogAction, to the presenter's openLocationSettings.
 */
package com.zentaria.app.map.presenter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class ConfirmDialogAction implements MaterialDialog.SingleButtonCallback {

    private final OrderMapController presenter;

    private ConfirmDialogAction(OrderMapController presenter) {
        this.presenter = presenter;
    }

    /**
     * The dialog and action are passed on unchanged, so closing or reusing the dialog is left to
     * the presenter.
     */
    @Override public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        presenter.openLocationSettings(materialDialog, dialogAction);
    }

    public static MaterialDialog.SingleButtonCallback of(OrderMapController presenter) {
        return new ConfirmDialogAction(presenter);
    }

    private static MaterialDialog.SingleButtonCallback create(OrderMapController presenter) {
        return new ConfirmDialogAction(presenter);
    }
}
