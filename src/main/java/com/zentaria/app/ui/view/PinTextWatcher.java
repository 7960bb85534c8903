/*
 * Text watcher that mirrors a typed PIN into the owner's display boxes and stores it in the
 * owner's fields; only afterTextChanged does any work.
 */
package com.zentaria.app.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

class PinTextWatcher implements TextWatcher {
    final HomeMapBottomView owner;

    PinTextWatcher(HomeMapBottomView owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                  int arg3) {

    }

    @Override
    public void afterTextChanged(Editable ed) {
        String pin = String.valueOf(ed);
        owner.pinBuffer = pin.toCharArray();
        // Box i shows character i; for example, "12" puts "1" in box 0 and "2" in box 1.
        for (int i = 0; i < owner.pinBuffer.length; i++) {
            owner.pwdInputViews[i].setText(String.valueOf(owner.pinBuffer[i]));
        }
        // Boxes past the typed length, up to index 5, are blanked so deleted digits disappear; for
        // "12", boxes 2 to 5 are cleared.
        if (owner.pinBuffer.length < 6) {
            for (int i = owner.pinBuffer.length; i < 6; i++) {
                owner.pwdInputViews[i].setText("");
            }
        }
        // pinCode is set last and holds the same text as pinBuffer.
        owner.pinCode = pin;
    }
}
