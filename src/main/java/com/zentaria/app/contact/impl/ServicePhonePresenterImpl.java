package com.zentaria.app.contact.impl;

import android.util.Log;

import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.model.ServicePhone;
import com.zentaria.app.contact.ServicePhonePresenter;
import com.zentaria.app.api.SystemApi;
import com.zentaria.app.api.impl.SystemApiImpl;
import com.zentaria.app.util.AppPrefs;

import rx.schedulers.Schedulers;

public class ServicePhonePresenterImpl implements ServicePhonePresenter {
    private com.i.a.b_2 lifecycleProvider;
    private SystemApi serviceApi;

    public ServicePhonePresenterImpl(com.i.a.b_2 lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        serviceApi = new SystemApiImpl();
    }

    @Override
    public void getServerPhone() {
        // Subscribes on the io scheduler, delivers on the scheduler from rx.a.b.a_2, and is bound
        // to lifecycleProvider's DESTROY event.
        serviceApi.getSerVerPhone()
                .d(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .a(lifecycleProvider.a(com.i.a.a_2.DESTROY))
                .b(PhoneSuccessAction.getInstance(), PhoneErrorAction.getInstance());
    }

    static void onPhoneResponse(DataResponse phoneResponse) {
        // Only a success code stores the number; any other code leaves the stored value unchanged.
        if (phoneResponse.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            Log.i("phone",((ServicePhone) phoneResponse.getData()).getService_phone());
            // The phone is saved to AppPrefs, so later readers see the last successful fetch.
            AppPrefs.getInstance().setServerPhone(((ServicePhone) phoneResponse.getData()).getService_phone());
        }
    }

    /**
     * Errors are only printed; nothing is stored or shown.
     */
    static void onPhoneError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
