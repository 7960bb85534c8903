/*
 * Single-method contract that acts on a content string within an activity.
 */
package com.zentaria.app.presenter.contract;

import android.app.Activity;

public interface CallAction {
    void call(Activity activity, String content);
}
