/*
 * A single stateless runnable, reused through getInstance so that each post allocates nothing,
 * that calls RequestCallback.dismissLoading.
 */
package com.zentaria.app.ui.fragment.home;

final class DismissLoadingRunnable implements Runnable {
  private static final DismissLoadingRunnable INSTANCE = new DismissLoadingRunnable();

  private DismissLoadingRunnable() {

  }

  public static Runnable getInstance() {
    return INSTANCE;
  }

  @Override
  public void run() {
    RequestCallback.dismissLoading();
  }
}
