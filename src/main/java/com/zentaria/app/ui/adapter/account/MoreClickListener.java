/*
 * Routes a click on the tv_more label to AddressSearchAdapter.onMoreClicked; the private
 * constructor leaves the static create method as the only way to build one.
 */
package com.zentaria.app.ui.adapter.account;

import android.view.View;

final class MoreClickListener  implements View.OnClickListener{
    private final AddressSearchAdapter adapter;

    private MoreClickListener(AddressSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.onMoreClicked(v);
    }

    public static View.OnClickListener create(AddressSearchAdapter adapter){
        return createListener(adapter);
    }

    private static View.OnClickListener createListener(AddressSearchAdapter adapter ) {
        return new MoreClickListener(adapter);
    }
}
