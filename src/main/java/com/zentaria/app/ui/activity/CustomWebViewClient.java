package com.zentaria.app.ui.activity;

import android.webkit.WebViewClient;

/**
 * Keeps the page's links inside the app's web view.
 */
class CustomWebViewClient extends WebViewClient {

    CustomWebViewClient(WebViewActivity activity) {
    }
}
