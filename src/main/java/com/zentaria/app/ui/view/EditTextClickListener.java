/*
 * The listener keeps one EditText for its lifetime and, on each tap, calls onPwdInputClick with
 * that field and the view tapped. The owner thus learns which input to act on without looking it
 * up.
 */
package com.zentaria.app.ui.view;

import android.view.View;
import android.widget.EditText;

/**
 * Click listener that binds one EditText and hands it, with the tapped view, to onPwdInputClick.
 */
final class EditTextClickListener implements View.OnClickListener {
    private final HomeMapBottomView owner;
    /**
     * Fixed at creation; a different field needs a new listener made through create.
     */
    private final EditText editText;

    private EditTextClickListener(HomeMapBottomView owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    public static View.OnClickListener create(HomeMapBottomView owner, EditText editText) {
        return new EditTextClickListener(owner, editText);
    }

    private static View.OnClickListener newInstance(HomeMapBottomView owner, EditText editText) {
        return new EditTextClickListener(owner, editText);
    }

    @Override
    public void onClick(View btn) {
        owner.onPwdInputClick(editText, btn);
    }
}
