package com.zentaria.app.ui;

import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.n;

/**
 * Stateless singleton; one instance serves every dialog.
 */
final class DialogCloseCallback implements n.j {

    private static final DialogCloseCallback INSTANCE = new DialogCloseCallback();

    private DialogCloseCallback() {
    }

    public static n.j getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(n dialog, j which) {
        Navigator.dismissDialog(dialog, which);
    }

}
