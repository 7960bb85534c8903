/*
 * Home screen: a drawer layout holding a map fragment and a left menu fragment, each added under a
 * fixed tag so that a recreated activity reuses the existing fragment. initContentView sets the
 * layout, adds both fragments, registers a NetworkReceiver for connectivity changes, asks a
 * presenter for the service phone and starts an update check. onDestroy unregisters the receiver.
 * The back key needs a second press within two seconds to exit, but an open drawer is closed
 * first. update() from Refreshable toggles the drawer.
 */
package com.zentaria.app.ui.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.zentaria.app.R;
import com.zentaria.app.contact.impl.ServicePhonePresenterImpl;
import com.zentaria.app.f.b.view.Refreshable;
import com.zentaria.app.network.NetworkReceiver;
import com.zentaria.app.ui.activity.base.BaseActivity;
import com.zentaria.app.ui.fragment.home.HomeLeftMenuFragment;
import com.zentaria.app.ui.fragment.home.HomeMapFragment;
import com.zentaria.app.util.ToastUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

public class MainActivity extends BaseActivity implements Refreshable {

    /**
     * The tags let findFragmentByTag find the fragment restored after recreation, instead of
     * adding a second copy.
     */
    private static final String MENU_TAG = "fragment_tag_menu";
    private static final String HOME_MAP_TAG = "fragment_tag_home_map";
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @Bind(R.id.home_map)
    FrameLayout homeMap;
    @Bind(R.id.fl_left_menu)
    FrameLayout homeMenu;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.main);
        /**
         * Initialize main fragments
         */
        initHomeMapFragment(savedInstanceState);
        initLeftMenuFragment(savedInstanceState);
        // 注册网络广播
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Kept in a field so onDestroy can unregister the same receiver.
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, intentFilter);

        // 获取客服电话
        new ServicePhonePresenterImpl(MainActivity.this).getServerPhone();

        /**
         * 检测升级
         */
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // The update check runs on any network, because setUpdateOnlyWifi(false) is called before
        // update().
        UmengUpdateAgent.update(this);
        UpdateConfig.setDebug(false);
        UmengUpdateAgent.setDeltaUpdate(false);
    }

    /**
     * 沉浸式使用
     */
    @Override
    public void initViews() {
        super.initViews();
        // Only on API 19 exactly, both containers get top padding equal to the status bar height,
        // so their content starts below the status bar; other versions keep their padding.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            homeMenu.setPadding(0, getStatusBarHeight(), 0, 0);
            homeMap.setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Initialize HomeLeftMenuFragment
     *
     * @param savedInstanceState
     */
    private void initLeftMenuFragment(Bundle savedInstanceState) {
        // On recreation, the restored fragment is reused if present, and a new one is added
        // otherwise. Either way a show transaction follows, which undoes any hidden state.
        if (savedInstanceState != null) {
            Fragment myFragment = getSupportFragmentManager().findFragmentByTag(MENU_TAG);
            if (myFragment == null) {
                myFragment = new HomeLeftMenuFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.fl_left_menu, myFragment, MENU_TAG).commit();
            }
            // Each transaction is committed right away; show is applied to the fragment after it has
            // been added.
            getSupportFragmentManager().beginTransaction().show(myFragment).commit();
        } else {
            Fragment fragment = new HomeLeftMenuFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_left_menu, fragment, MENU_TAG).commit();
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
    }

    /**
     * Initialize HomeMapFragment
     *
     * @param savedInstanceState
     */
    private void initHomeMapFragment(Bundle savedInstanceState) {
        // Same reuse-or-add logic as the menu, using the home_map container. It runs before the
        // menu setup, so the map's transactions are committed first.
        if (savedInstanceState != null) {
            Fragment myFragment = getSupportFragmentManager().findFragmentByTag(HOME_MAP_TAG);
            if (myFragment == null) {
                myFragment = new HomeMapFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.home_map, myFragment, HOME_MAP_TAG).commit();
            }
            getSupportFragmentManager().beginTransaction().show(myFragment).commit();
        } else {
            Fragment fragment = new HomeMapFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.home_map, fragment, HOME_MAP_TAG).commit();
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }

    }

    private void toggleDrawer() {
        if (isDrawerOpen()) {
            drawer_layout.closeDrawer(Gravity.LEFT);
        } else {
            drawer_layout.openDrawer(Gravity.LEFT);
        }
    }

    public boolean isDrawerOpen() {
        // Before the views are bound, drawer_layout is null and this reports the drawer as closed.
        return drawer_layout != null && drawer_layout.isDrawerOpen(Gravity.LEFT);
    }


    @Override
    public void update() {
        // Refreshable callback: each call flips the left drawer between open and closed.
        if (drawer_layout != null)
            toggleDrawer();
    }

    @Override
    public void onBackPressed() {
        if (isDrawerOpen()) {
            drawer_layout.closeDrawer(Gravity.LEFT);
        } else {
            super.onBackPressed();
        }
    }

    private NetworkReceiver networkReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy; if initContentView never ran, networkReceiver is null
        // here.
        unregisterReceiver(networkReceiver);
    }

    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows the toast.
     */
    private long lastBackPressedTime;

    /**
     * KEYCODE_BACK is consumed here while the drawer is closed. With the drawer open the key goes
     * on to onBackPressed, which closes the drawer.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isDrawerOpen()) {
            // Example: presses at t and t+1500 ms exit the app; presses at t and t+2500 ms only
            // show the hint again and reset the timer.
            if (System.currentTimeMillis() - lastBackPressedTime > 2000) {
                ToastUtils.showToast(this, "再按一次退出");
                lastBackPressedTime = System.currentTimeMillis();
            } else {
                this.finish();
                // finish() followed by System.exit(0) ends the whole process, not just this
                // Activity.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
