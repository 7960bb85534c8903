package com.zentaria.app.presenter.contract;

import android.app.Activity;

public interface AddressSaver {
    void saveAddress(Activity activity, String userName, int sex, String carnumHeader, String selectorColor, String carbrand);
}
