package com.studio.zm.mehndidesign2021offline;

import android.app.Application;

/**
 * Starts the app-open ad manager with the app.
 */
public class MehndiApplication extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here so its lifecycle callbacks are registered before the first activity starts.
        appOpenManager = new AppOpenManager(this);
    }
}
