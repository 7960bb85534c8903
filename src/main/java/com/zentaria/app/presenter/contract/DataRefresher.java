/*
 * Contract with a bare refresh and one keyed by objectKey within an activity.
 */
package com.zentaria.app.presenter.contract;

import android.app.Activity;

public interface DataRefresher {
    void refresh();

    void refresh(Activity activity, String objectKey);
}
