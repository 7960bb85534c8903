/*
 * Launch screen that initializes the app, records the current network type for NetworkReceiver
 * and, on API 21 and up, makes the status bar transparent. It then schedules
 * SplashStarter.create(this) to run two seconds later. The paused flag, set in onPause and cleared
 * in onResume, decides whether goToMain opens the main screen or only finishes.
 */
package com.zentaria.app.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zentaria.app.R;
import com.zentaria.app.network.NetworkReceiver;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.util.AppInitializer;
import com.zentaria.app.util.NetworkUtils;

/**
 * 启动页
 *
 */
public class SplashActivity extends AppCompatActivity {
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes the window background, so only the splash layout paints the screen.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.splash);
        try {
            // Any exception from AppInitializer.init is printed and swallowed, so the delayed
            // start is still scheduled.
            AppInitializer.init(AppInitializer.DEFAULT_CONFIG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 记录当前网络类型
        NetworkReceiver.lastNetworkType = NetworkUtils.getNetworkType(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Lays content out behind the status bar, clears the translucent flags and lets the
            // window paint the status bar itself, here in transparent.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // 启动页停留两秒后跳转主页
        new Handler().postDelayed(SplashStarter.create(this), 2000L);
    }

    /**
     * 跳转主页
     */
    final void goToMain() {
        // If the user is away when the delay ends, the splash only finishes and does not bring the
        // main screen forward. A return before then clears paused again.
        if (paused) {
            finish();
        } else {
            Navigator.startMainActivity(this);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }
}
