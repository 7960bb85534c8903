/*
 * Keeps the user's profile and car details in the private SharedPreferences file named by
 * PREFS_NAME. getInstance lazily creates one shared object, which opens that file through
 * AppConfig. Each setter writes one key with apply, each getter returns the stored value or a
 * default of "" or 0, and clearAll empties the whole file.
 */
package com.zentaria.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentaria.app.AppConfig;

public class UserSettings {

    private static UserSettings instance;

    /**
     * These strings are the keys on disk; renaming one makes values saved under the old name
     * unreadable.
     */
    private static final String KEY_USER_NAME = "user_name";

    private static final String KEY_USER_MOBILE = "user_mobile";

    private static final String KEY_USER_SEX = "user_sex";

    private static final String KEY_USER_AVATAR = "user_avatar";

    private static final String KEY_USER_COUPON_CODE = "user_coupon_code";

    /**
     * The car number is kept as two separate keys, header and footer, each read back on its own.
     */
    private static final String KEY_USER_CARNUM_HEADER = "user_carnum_header";

    private static final String KEY_USER_CARNUM_FOOTER = "user_carnum_footer";

    private static final String KEY_USER_CARBRAND = "user_carbrand";

    private static final String KEY_USER_SELECTOR_COLOR = "user_selector_color";

    /**
     * All keys below live in this one preferences file, which is also what clearAll wipes.
     */
    private static final String PREFS_NAME = "zentaria";

    private SharedPreferences preferences;

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized UserSettings getInstance() {
        if (instance == null)
            instance = new UserSettings();
        return instance;
    }

    private UserSettings() {
        preferences = AppConfig.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setUserName(String userName) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        preferences.edit().putString(KEY_USER_NAME, userName).apply();
    }

    public void setUserMobile(String userMobile) {
        preferences.edit().putString(KEY_USER_MOBILE, userMobile).apply();
    }

    /**
     * Stored as an int; a stored 0 reads back the same as never set.
     */
    public void setUserSex(int userSex) {
        preferences.edit().putInt(KEY_USER_SEX, userSex).apply();
    }

    public void setUserAvatar(String userAvatar) {
        preferences.edit().putString(KEY_USER_AVATAR, userAvatar).apply();
    }

    public void setUserCouponCode(String couponCode) {
        preferences.edit().putString(KEY_USER_COUPON_CODE, couponCode).apply();
    }

    public void setUserCarnumHeader(String header) {
        preferences.edit().putString(KEY_USER_CARNUM_HEADER, header).apply();
    }

    public void setUserCarnumFooter(String footer) {
        preferences.edit().putString(KEY_USER_CARNUM_FOOTER, footer).apply();
    }

    public void setUserCarbrand(String brand) {
        preferences.edit().putString(KEY_USER_CARBRAND, brand).apply();
    }

    public void setUserSelectorColor(String selectorColor) {
        preferences.edit().putString(KEY_USER_SELECTOR_COLOR, selectorColor).apply();
    }

    public String getUserCouponCode() {
        // Every string getter returns "" when the key is missing, so callers cannot tell an empty
        // value from an unset one.
        return preferences.getString(KEY_USER_COUPON_CODE, "");
    }

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, "");
    }

    public String getUserMobile() {
        return preferences.getString(KEY_USER_MOBILE, "");
    }

    public int getUserSex() {
        return preferences.getInt(KEY_USER_SEX, 0);
    }

    public String getUserCarnumHeader() {
        return preferences.getString(KEY_USER_CARNUM_HEADER, "");
    }

    public String getUserCarnumFooter() {
        return preferences.getString(KEY_USER_CARNUM_FOOTER, "");
    }

    public String getUserCarbrand() {
        return preferences.getString(KEY_USER_CARBRAND, "");
    }

    public String getUserSelectorColor() {
        return preferences.getString(KEY_USER_SELECTOR_COLOR, "");
    }

    public String getUserAvatar() {
        return preferences.getString(KEY_USER_AVATAR, "");
    }

    public void clearAll() {
        // Removes every key in this preferences file in one edit, including keys not listed above.
        preferences.edit().clear().apply();
    }
}
