package com.ycbjie.library.base.config;

import com.ycbjie.library.BuildConfig;

/**
 * Where the app's backend is: the base URL of its Retrofit services and of its image paths.
 */
public class AppConfig {

    public static String appUrl = BuildConfig.BASE_URL;

    public static String getAppUrl() {
        return appUrl;
    }
}
