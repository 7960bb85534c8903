/*
 * Wraps a MyOrdersActivity in a Runnable whose run calls disableLoadMore on it, so that call can
 * be posted or scheduled as a task.
 */
package com.zentaria.app.ui.activity.account;

final class MyOrdersActivityTask implements Runnable {
    private final MyOrdersActivity activity;

    private MyOrdersActivityTask(MyOrdersActivity activity) {
        this.activity = activity;
    }

    public static Runnable of(MyOrdersActivity activity) {
        return new MyOrdersActivityTask(activity);
    }

    @Override
    public void run() {
        activity.disableLoadMore();
    }
}
