/*
 * Contract that sets a pin from an activity; PinSetterImpl sends it as the pay password.
 */
package com.zentaria.app.presenter.contract;

import android.app.Activity;

public interface PinSetter {
    void setPin(Activity activity, String pin);
}
