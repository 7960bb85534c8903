/*
 * Shared, stateless error callback that hands any Throwable from the feedback request to
 * FeedbackPresenterImpl.handleFeedbackError, which closes the loading dialog.
 */
package com.zentaria.app.login.presenter;

import rx.functions.Action1;

final class FeedbackErrorAction implements Action1 {
    private FeedbackErrorAction() { }

    private static final FeedbackErrorAction INSTANCE = new FeedbackErrorAction();

    public static Action1 getInstance() { return INSTANCE; }

    @Override
    public void call(Object o) {
        FeedbackPresenterImpl.handleFeedbackError((Throwable) o);
    }
}
