/*
 * Contract that refreshes the list page given by pager within an activity.
 */
package com.zentaria.app.presenter.contract;

import android.app.Activity;

public interface ListRefresher {
    void refresh(Activity activity, int pager);
}
