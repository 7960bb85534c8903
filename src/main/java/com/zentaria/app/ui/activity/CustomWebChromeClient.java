/*
 * Mirrors the WebView's load progress onto the activity's webProbar.
 */
package com.zentaria.app.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Drives the page's progress bar.
 */
class CustomWebChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    CustomWebChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.webProbar.setProgress(newProgress);
        // The bar shows from 0 to 99 and hides at 100: progress 40 shows it at 40, and a finished
        // load takes it out of the layout.
        activity.webProbar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
