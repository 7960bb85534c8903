/*
 * Contract that replaces oldPassword with newPassword from within an activity.
 */
package com.zentaria.app.presenter.contract;

import android.app.Activity;

public interface PasswordSetter {
    void setPassword(Activity activity, String oldPassword, String newPassword);
}
