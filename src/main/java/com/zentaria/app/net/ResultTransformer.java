package com.zentaria.app.net;

import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.data.ReasonResponse;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.UserSettings;

import de.greenrobot.event.EventBus;
import rx.Observable;

/**
 * Passes each response on as it is; the handlers branch on its code. A duplicate login (the token
 * was replaced by a newer login) ends the session here: the token and the profile are cleared,
 * ReasonResponse(10019) is posted for the "logged in elsewhere" dialog, and the response is
 * dropped, as the handlers read its data.
 */
public class ResultTransformer<T> implements Observable.Transformer<DataResponse<T>, DataResponse<T>> {

    @Override
    public Observable<DataResponse<T>> call(Observable<DataResponse<T>> responses) {
        return responses.filter(ResultTransformer::isSessionValid);
    }

    private static boolean isSessionValid(DataResponse<?> response) {
        // Any other code, failures included, passes through unchanged; only the duplicate-login
        // code is dropped.
        if (response.getCode() != ErrorCode.SYSTEM_DUP_LOGIN.getStatus()) {
            return true;
        }
        // Token, then profile, then the event, so whoever handles 10019 finds the session already
        // cleared.
        AppPrefs.getInstance().clearHeaderToken();
        UserSettings.getInstance().clearAll();
        EventBus.getDefault().post(new ReasonResponse(response.getCode()));
        return false;
    }
}
