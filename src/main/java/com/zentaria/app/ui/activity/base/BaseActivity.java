package com.zentaria.app.ui.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zentaria.app.R;

/**
 * Base of the screens without the title bar. The screen sets its layout in initContentView; its
 * views are then bound and initViews runs.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式: on API 19 the content goes under a translucent status bar, and the screen pads
        // itself by getStatusBarHeight().
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // initContentView must set the layout here: ButterKnife.bind looks for the annotated views
        // in that layout, and initViews then relies on them being bound.
        initContentView(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    protected abstract void initContentView(Bundle savedInstanceState);

    public void initViews() {
    }

    /**
     * Comes from the app's status_bar_height dimension, not from the window, so it is the same
     * value on every device with that resource.
     */
    protected int getStatusBarHeight() {
        return getResources().getDimensionPixelSize(R.dimen.status_bar_height);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
