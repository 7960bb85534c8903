/*
 * Manages the user's common addresses. Each operation calls the user-setting API on the io
 * scheduler, delivers the reply on the main thread and drops it once the activity is destroyed. On
 * success, results go to the OrderView passed in and are mirrored into the local address table
 * through AddressDaoImpl. Delete and add show the shared loading dialog before sending, and their
 * handlers close it; load only closes it. Every result handler first passes the code to
 * handleDuplicateLogin and does nothing more if it returns true.
 */
package com.zentaria.app.login.presenter;

import static com.zentaria.app.ui.Navigator.handleDuplicateLogin;

import android.app.Activity;

import com.zentaria.app.R;
import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.api.service.UserSettingApi;
import com.zentaria.app.api.service.impl.UserSettingApiImpl;
import com.zentaria.app.db.dao.impl.AddressDaoImpl;
import com.zentaria.app.presenter.contract.AddressManager;
import com.zentaria.app.pay.callback.OrderView;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.entity.Address;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.ToastUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.sql.SQLException;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddressManagerImpl implements AddressManager {
    private Activity activity;
    private OrderView addressStore;
    private UserSettingApi repository;
    private ActivityLifecycleProvider lifecycleProvider;

    public AddressManagerImpl(Activity activity, OrderView loginView, ActivityLifecycleProvider provider) {
        addressStore = loginView;
        this.activity = activity;
        lifecycleProvider = provider;
        // The repository is created here, not injected, so each manager holds its own
        // UserSettingApiImpl.
        repository = new UserSettingApiImpl();
    }

    @Override
    public void loadAddresses() {
        repository.getCommonAddresses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        onLoadAddressesResult((DataResponse) result);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        onLoadAddressesError((Throwable) throwable);
                    }
                });
    }

    /**
     * Closes the dialog before any check, so it closes on duplicate-login, failure and success
     * alike. On success the view gets the list first, then the local table is rebuilt from that
     * same list; other codes toast the server message.
     */
    void onLoadAddressesResult(DataResponse result) {
        LoadingDialog.getInstance(false).dismiss();
        if (!handleDuplicateLogin(result.getCode(), activity)) {
            if (result.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
                addressStore.showAddresses((List<Address>) result.getData());
                try {
                    // deleteAll before the loop makes the cache a full replacement rather than a
                    // merge. If a SQLException is thrown part way, the table keeps only the rows
                    // saved so far, while the view already shows the whole list.
                    AddressDaoImpl.getInstance().deleteAll();
                    for (Address address : (List<Address>) result.getData()) {
                        // The database entity takes its arguments in the order address, detail,
                        // id, lat, lng. The network Address built in onAddAddressResult takes the
                        // id first.
                        AddressDaoImpl.getInstance().save(new com.zentaria.app.db.entity.address.Address(address.getAddress(), address.getAddressDetail(), address.getId(), address.getLat(), address.getLng()));
                    }
                } catch (SQLException e) {
                    // Database errors are only printed; the view is not told.
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showToast(activity, result.getMsg());
            }
        }
    }

    /**
     * Any request failure gives the view status -1 instead of a list.
     */
    final void onLoadAddressesError(Throwable throwable) {
        LoadingDialog.getInstance(false).dismiss();
        addressStore.showStatus(-1);
    }

    @Override
    public void deleteAddress(final Address address) {
        // Shown before subscribing. onDeleteAddressResult or logDeleteAddressError closes it.
        LoadingDialog.getInstance(false).show(activity, R.string.please_wait);
        // address is final so the result handler can update the view and the database with the
        // same object.
        repository.deleteCommonAddress(address.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        onDeleteAddressResult(address, (com.zentaria.app.net2.ApiResult) result);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        logDeleteAddressError((Throwable) throwable);
                    }
                });
    }

    /**
     * On success the view removes the address, and the matching row is deleted locally, using the
     * same fields and order as the save in onLoadAddressesResult. Other codes toast the server
     * message.
     */
    final void onDeleteAddressResult(Address address, com.zentaria.app.net2.ApiResult result) {
        if (!handleDuplicateLogin(result.getCode(), activity)) {
            if (result.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
                addressStore.showAddressDeleted(address);
                try {
                    AddressDaoImpl.getInstance().delete(new com.zentaria.app.db.entity.address.Address(address.getAddress(), address.getAddressDetail(), address.getId(), address.getLat(), address.getLng()));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showToast(activity, result.getMsg());
            }
            // Reached only when handleDuplicateLogin returned false, so a duplicate-login reply
            // leaves the dialog to other code.
            LoadingDialog.getInstance(false).dismiss();
        }
    }

    /**
     * A network failure only closes the dialog. The throwable is dropped and the view gets no
     * status.
     */
    static void logDeleteAddressError(Throwable throwable) {
        LoadingDialog.getInstance(false).dismiss();
    }

    @Override
    public void addAddress(final String address, final String addressDetail, final double lat, final double lng) {
        // Shown before subscribing. onAddAddressResult or logAddAddressError closes it.
        LoadingDialog.getInstance(false).show(activity, R.string.please_wait);
        repository.addCommonAddress(address, addressDetail, lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        onAddAddressResult(address, addressDetail, lat, lng, (com.zentaria.app.net2.ApiResult) result);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        logAddAddressError((Throwable) throwable);
                    }
                });
    }

    /**
     * The id taken from result.getMsg() is used both for the view object and for the database row,
     * so the two share one id. Example: a reply message of "42" yields Address("42", address,
     * detail, lat, lng) for the view and a row with id "42".
     */
    final void onAddAddressResult(String address, String addressDetail, double lat, double lng, com.zentaria.app.net2.ApiResult result) {
        if (!handleDuplicateLogin(result.getCode(), activity)) {
            if (result.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
                // the server returns the new address id in the message field
                addressStore.showAddressAdded(new Address(result.getMsg(), address, addressDetail, lat, lng));
                try {
                    // Here the id is the third argument, in line with the other database entity
                    // constructions in this class.
                    AddressDaoImpl.getInstance().save(new com.zentaria.app.db.entity.address.Address(address, addressDetail, result.getMsg(), lat, lng));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showToast(activity, result.getMsg());
            }
            LoadingDialog.getInstance(false).dismiss();
        }
    }

    /**
     * Like logDeleteAddressError: the dialog closes and nothing else reports the failure.
     */
    static void logAddAddressError(Throwable throwable) {
        LoadingDialog.getInstance(false).dismiss();
    }
}
