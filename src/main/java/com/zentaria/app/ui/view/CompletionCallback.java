/*
 * Rx Action1 bound to one HomeMapBottomView that hands each emitted value on to the owner's
 * onServicerSmallDone.
 */
package com.zentaria.app.ui.view;

import rx.functions.Action1;

final class CompletionCallback implements Action1 {
    private final HomeMapBottomView owner;

    private CompletionCallback(HomeMapBottomView owner) {
        this.owner = owner;
    }

    public static Action1 create(HomeMapBottomView owner) {
        return new CompletionCallback(owner);
    }

    private static Action1 newInstance(HomeMapBottomView owner) {
        return new CompletionCallback(owner);
    }

    @Override
    public void call(Object o) {
        // The raw Action1 receives Object; the only Void value is null, so any other non-null
        // emission makes this cast throw.
        owner.onServicerSmallDone((Void) o);
    }
}
