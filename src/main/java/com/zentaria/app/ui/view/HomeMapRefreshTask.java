/*
 * Runnable that, when run, calls a() on the owner's sweetSheet field.
 */
package com.zentaria.app.ui.view;

class HomeMapRefreshTask implements Runnable {
    final HomeMapBottomView owner;

    HomeMapRefreshTask(HomeMapBottomView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sweetSheet.a();
    }
}
