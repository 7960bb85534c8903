/*
 * Click listener for HomeMapTargetView rather than the bottom view: it captures an area name and a
 * price rule when created and, on each tap, passes both with the tapped view to showDetailDialog.
 * The dialog therefore gets the values fixed at creation.
 */
package com.zentaria.app.ui.view;

import android.view.View;

final class TargetClickListener implements View.OnClickListener {
    private final HomeMapTargetView owner;
    private final String areaName;
    private final String priceRule;

    private TargetClickListener(HomeMapTargetView owner, String areaName, String priceRule) {
        this.owner = owner;
        this.areaName = areaName;
        this.priceRule = priceRule;
    }

    public static View.OnClickListener create(HomeMapTargetView owner, String areaName, String priceRule) {
        return new TargetClickListener(owner, areaName, priceRule);
    }

    private static View.OnClickListener newInstance(HomeMapTargetView owner, String areaName, String priceRule) {
        return new TargetClickListener(owner, areaName, priceRule);
    }

    @Override
    public void onClick(View btn) {
        owner.showDetailDialog(areaName, priceRule, btn);
    }
}
