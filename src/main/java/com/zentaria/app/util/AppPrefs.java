/*
 * Each accessor opens the private preferences file named PREFS_NAME through the AppConfig
 * instance. It either reads one key with a default or writes one key with apply, which updates the
 * in-memory values at once and saves to disk in the background. The singleton keeps no values of
 * its own, so whatever one call writes, the next read sees.
 */
package com.zentaria.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zentaria.app.AppConfig;

/**
 * Session and app state: the login token, the service phone, the server time, the last location
 * and the service-area cache. Kept in its own file: a forced logout clears UserSettings' file as a
 * whole, and only the token goes from here.
 */
public class AppPrefs {

    private static AppPrefs instance;

    private static final String KEY_HEADER_TOKEN = "header_token";

    private static final String KEY_TAKE_CAR_PASSWORD = "take_car_password";

    private static final String KEY_SERVER_PHONE = "server_phone";

    private static final String KEY_SERVER_TIME = "server_time";

    private static final String KEY_LOCAL_TIME = "local_time";

    private static final String KEY_LOCATION_LAT = "location_lat";

    private static final String KEY_LOCATION_LNG = "location_lng";

    private static final String KEY_LOCATION_CITY_CODE = "location_city_code";

    private static final String KEY_SERVICE_AREA = "service_area";

    private static final String KEY_SERVICE_HASH = "service_hash";

    private static final String PREFS_NAME = "zentaria_app";

    /**
     * Created lazily under the class lock, and every later call returns the same object.
     */
    public static synchronized AppPrefs getInstance() {
        if (instance == null)
            instance = new AppPrefs();
        return instance;
    }

    private SharedPreferences preferences() {
        return AppConfig.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        // A missing or empty token counts as logged out, so clearHeaderToken alone makes this
        // false.
        return !TextUtils.isEmpty(getHeaderToken());
    }

    public String getHeaderToken() {
        return preferences().getString(KEY_HEADER_TOKEN, "");
    }

    public void setHeaderToken(String token) {
        preferences().edit().putString(KEY_HEADER_TOKEN, token).apply();
    }

    public void clearHeaderToken() {
        preferences().edit().remove(KEY_HEADER_TOKEN).apply();
    }

    public void setIsTakeCarPassWord(boolean isSet) {
        preferences().edit().putBoolean(KEY_TAKE_CAR_PASSWORD, isSet).apply();
    }

    public String getServerPhone() {
        return preferences().getString(KEY_SERVER_PHONE, "");
    }

    public void setServerPhone(String phone) {
        preferences().edit().putString(KEY_SERVER_PHONE, phone).apply();
    }

    /**
     * The server time is kept with the elapsedRealtime of the moment it came, so "now" on the
     * server is serverTime + (elapsedRealtime() - localTime).
     */
    public void saveServerTime(long serverTime, long localTime) {
        // Both values go in one edit, so they are applied together. For example, a server time of
        // 1,000,000 saved at local 5,000 reads as 1,003,000 once elapsedRealtime reaches 8,000.
        preferences().edit().putLong(KEY_SERVER_TIME, serverTime).putLong(KEY_LOCAL_TIME, localTime).apply();
    }

    public long getServerTime() {
        // Returns 0 when no server time was ever saved.
        return preferences().getLong(KEY_SERVER_TIME, 0);
    }

    public long getLocalTime() {
        return preferences().getLong(KEY_LOCAL_TIME, 0);
    }

    public void saveLocation(double lat, double lng) {
        // SharedPreferences has no double type, so each coordinate is stored as the raw bits of
        // its double in a long, which round-trips exactly.
        preferences().edit().putLong(KEY_LOCATION_LAT, Double.doubleToLongBits(lat))
                .putLong(KEY_LOCATION_LNG, Double.doubleToLongBits(lng)).apply();
    }

    public double getLocationLat() {
        // An unset coordinate decodes bits 0 to 0.0, so callers see latitude 0 rather than an
        // absent value.
        return Double.longBitsToDouble(preferences().getLong(KEY_LOCATION_LAT, 0));
    }

    public double getLocationLng() {
        return Double.longBitsToDouble(preferences().getLong(KEY_LOCATION_LNG, 0));
    }

    public String getLocationCityCode() {
        // Returns the empty string until a city code is stored.
        return preferences().getString(KEY_LOCATION_CITY_CODE, "");
    }

    public void setLocationCityCode(String cityCode) {
        preferences().edit().putString(KEY_LOCATION_CITY_CODE, cityCode).apply();
    }

    /**
     * The service areas as a JSON list of ServiceArea.
     */
    public String getServiceArea() {
        // Returns the empty string when no areas were cached.
        return preferences().getString(KEY_SERVICE_AREA, "");
    }

    public void setServiceArea(String json) {
        preferences().edit().putString(KEY_SERVICE_AREA, json).apply();
    }

    public String getServiceHash() {
        return preferences().getString(KEY_SERVICE_HASH, "");
    }

    public void setServiceHash(String hash) {
        // Stored under its own key beside the area JSON. The two are written by separate calls, so
        // updating both takes two edits.
        preferences().edit().putString(KEY_SERVICE_HASH, hash).apply();
    }
}
