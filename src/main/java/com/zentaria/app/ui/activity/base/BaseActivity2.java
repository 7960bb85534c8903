package com.zentaria.app.ui.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zentaria.app.R;
import com.zentaria.app.util.ToastUtils;

/**
 * Base of the screens with the title bar (layout title_bar, included by the screen's layout):
 * back closes the screen, setTitle sets its text. The screen sets its layout in initContentView
 * and then calls super.initContentView, which binds the views; initViews and loadData follow.
 */
public abstract class BaseActivity2 extends RxAppCompatActivity {

    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen's override must set its layout and then call super, or no views get bound and
        // the title bar lookups below find nothing.
        initContentView(savedInstanceState);
        initViews();
        loadData();
    }

    protected void initContentView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        View back = findViewById(R.id.tv_title_back);
        // A layout without the back view still works, leaving back to the system.
        if (back != null) {
            back.setOnClickListener(view -> finish());
        }
    }

    public void setTitle(String title) {
        // Null when the layout has no tv_title, so setTitle does nothing there.
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public static void showMessage(Context context, String message) {
        ToastUtils.showToast(context, message);
    }

    public void initViews() {
    }

    public void loadData() {
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
