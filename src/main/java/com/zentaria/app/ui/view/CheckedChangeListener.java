/*
 * Radio-group listener bound to one HomeMapBottomView; each change of selection passes the group
 * and the newly checked id to the owner's onCancelReasonChanged, so every reaction to the chosen
 * reason lives in the owner.
 */
package com.zentaria.app.ui.view;

import android.widget.RadioGroup;

final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final HomeMapBottomView owner;

    private CheckedChangeListener(HomeMapBottomView owner) {
        this.owner = owner;
    }

    public static RadioGroup.OnCheckedChangeListener create(HomeMapBottomView owner) {
        return new CheckedChangeListener(owner);
    }

    private static RadioGroup.OnCheckedChangeListener newInstance(HomeMapBottomView owner) {
        return new CheckedChangeListener(owner);
    }

    @Override
    public void onCheckedChanged(RadioGroup rg, int selectedId) {
        owner.onCancelReasonChanged(rg, selectedId);
    }
}
