package com.zentaria.app.ui.fragment.home;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.oss.transfer.j;
import com.alibaba.oss.model.h;
import com.zentaria.app.ui.widgets.LoadingDialog;

/**
 * Upload callback. Progress is ignored. On success the object key becomes the new avatar. On
 * failure the loading dialog is closed on the UI thread.
 */
class RequestCallback extends j {
  final HomeLeftMenuFragment fragment;

  RequestCallback(HomeLeftMenuFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void a(String objectKey, int byteCount, int totalSize) {
  }

  @Override
  public void a(String objectKey) {
    fragment.avatarUploader.refresh(fragment.getActivity(), objectKey);
  }

  /**
   * Static, so the shared runnable can call it without a callback instance.
   */
  static void dismissLoading() {
    LoadingDialog.getInstance(false).dismiss();
  }


  @Override
  public void a(String objectKey, h e) {
    // The callback may arrive off the main thread, and after the fragment has left its activity,
    // so the dialog is dismissed on the main looper.
    new Handler(Looper.getMainLooper()).post(DismissLoadingRunnable.getInstance());
    e.printStackTrace();
  }


}
