/*
 * Contract with a plain load and an overload scoped to an activity.
 */
package com.zentaria.app.presenter.contract;

import android.app.Activity;

public interface LoadCallback {
    void load();

    void load(Activity activity);
}
