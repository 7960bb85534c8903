/*
 * Contract that shares a code string from within an activity.
 */
package com.zentaria.app.presenter.contract;

import android.app.Activity;

public interface ShareAction {
    void share(Activity activity, String code);
}
