/*
 * Contract for saving userName, sex, carnumHeader, selectorColor and carbrand from an activity.
 */
package com.zentaria.app.presenter.contract;

import android.app.Activity;

public interface AddressSaver {
    void saveUserInfo(Activity activity, String userName, int sex, String carnumHeader, String selectorColor, String carbrand);
}
