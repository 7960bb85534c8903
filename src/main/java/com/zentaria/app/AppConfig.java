package com.zentaria.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application. Its instance is the app context for the preference stores and the database.
 */
public class AppConfig extends Application {

    private static AppConfig instance;

    /**
     * Set in onCreate, so this returns null for any caller that runs before the application is
     * created.
     */
    public static AppConfig getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // displayImage throws until the loader has a configuration, and nothing else gives it one.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
