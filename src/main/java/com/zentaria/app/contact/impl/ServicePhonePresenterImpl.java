/*
 * Fetches the customer service phone number and caches it in AppPrefs. getServerPhone starts the
 * request, the two singleton actions forward its outcome to the static handlers here, and only a
 * success code changes the stored value.
 */
package com.zentaria.app.contact.impl;

import android.util.Log;

import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.model.ServicePhone;
import com.zentaria.app.contact.ServicePhonePresenter;
import com.zentaria.app.api.SystemApi;
import com.zentaria.app.api.impl.SystemApiImpl;
import com.zentaria.app.util.AppPrefs;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServicePhonePresenterImpl implements ServicePhonePresenter {
    private ActivityLifecycleProvider lifecycleProvider;
    private SystemApi serviceApi;

    public ServicePhonePresenterImpl(ActivityLifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        // Only the lifecycle provider is passed in; the API client is created here for each
        // presenter.
        serviceApi = new SystemApiImpl();
    }

    @Override
    public void getServerPhone() {
        // Subscribes on the io scheduler, delivers on AndroidSchedulers.mainThread(), and is bound
        // to lifecycleProvider's DESTROY event.
        serviceApi.getServicePhone()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(PhoneSuccessAction.getInstance(), PhoneErrorAction.getInstance());
    }

    /**
     * Static because the shared action instances hold no presenter; a non-success code is ignored,
     * so AppPrefs keeps whatever phone it held before.
     */
    static void onPhoneResponse(DataResponse phoneResponse) {
        if (phoneResponse.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            Log.i("phone",((ServicePhone) phoneResponse.getData()).getService_phone());
            AppPrefs.getInstance().setServerPhone(((ServicePhone) phoneResponse.getData()).getService_phone());
        }
    }

    static void onPhoneError(Throwable throwable) {
        // Failures only print the stack trace; nothing is stored and no view is told.
        throwable.printStackTrace();
    }
}
