/*
 * Holds one shared, stateless dialog key listener; every key event is judged by the static
 * HomeMapBottomView.isBackKey, whose boolean tells the dialog whether the key was consumed.
 */
package com.zentaria.app.ui.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BottomViewKeyListener implements DialogInterface.OnKeyListener {
    private static final BottomViewKeyListener instance = new BottomViewKeyListener();

    private BottomViewKeyListener() {
    }

    public static DialogInterface.OnKeyListener getInstance() {
        return instance;
    }


    @Override
    public boolean onKey(DialogInterface di, int code, KeyEvent evt) {
        return HomeMapBottomView.isBackKey(di, code, evt);
    }
}
