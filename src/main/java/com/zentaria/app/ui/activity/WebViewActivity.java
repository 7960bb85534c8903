/*
 * Screen that loads one address from the Intent into a WebView with JavaScript and DOM storage
 * enabled, zoom disabled and a wide-viewport single-column layout. initContentView sets the layout
 * and initViews configures the view. onDestroy detaches the clients and destroys the WebView
 * before unbinding the views.
 */
package com.zentaria.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentaria.app.R;
import com.zentaria.app.ui.activity.base.BaseActivity2;

public class WebViewActivity extends BaseActivity2 {
    public static final String EXTRA_WEB_URL = "web_url";
    @Bind(R.id.webProbar)
    ProgressBar webProbar;
    @Bind(R.id.webView)
    WebView webView;

    /**
     * Replaced by the Intent extra in initViews; if that extra is absent, url becomes null.
     */
    String url = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The layout must be set before super.initContentView, which may depend on the views.
        setContentView(R.layout.webview_activity);
        super.initContentView(savedInstanceState);
        setTitle("");
    }

    @Override
    public void initViews() {
        super.initViews();
        url = getIntent().getStringExtra(EXTRA_WEB_URL);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 关闭缩放
        webView.getSettings().setSupportZoom(false);
        // 不显示缩放工具
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        //自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.setWebChromeClient(new CustomWebChromeClient(this));
        // With saving disabled, a recreated activity loads url again instead of restoring the
        // WebView's state.
        webView.setSaveEnabled(false);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The clients are cleared before destroy(), so no later callback reaches this activity;
        // unbind then nulls the fields.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
