/*
 * Dismiss listener bound to one Activity: whenever the dialog it is attached to closes, it calls
 * Navigator.finishActivity, which finishes that Activity.
 */
package com.zentaria.app.ui;

import android.app.Activity;
import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Held for the listener's lifetime, so the Activity passed to create is the one finished on
     * dismiss.
     */
    private final Activity activity;

    private DialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(Activity activity) {
        return new DialogDismissListener(activity);
    }

    private static DialogInterface.OnDismissListener createCopy(Activity activity) {
        return new DialogDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Navigator.finishActivity(activity, dialogInterface);
    }
}
