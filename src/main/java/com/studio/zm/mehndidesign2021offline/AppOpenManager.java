package com.studio.zm.mehndidesign2021offline;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import c.c.b.a.a.c0.b_2;
import c.c.b.a.a.d0.a_2;
import c.c.b.a.a.f;

import app.ads.screens.AppOpenAdCallback;

/**
 * Shows an app-open ad each time the app comes to the foreground with one loaded, and loads the
 * next one otherwise.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every manager sees one flag; tests reset it before building the app.
     */
    public static boolean isShowingAd;

    public a_2 appOpenAd;
    public final Application application;
    public Activity currentActivity;
    /**
     * Activities started and not yet stopped. Moving between two of the app's activities starts
     * the new one before the old one stops, so the count stays above zero and no ad is shown.
     */
    public int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        // Registered at construction, so a manager made in Application.onCreate sees every
        // activity start.
        application.registerActivityLifecycleCallbacks(this);
    }

    public void loadAd() {
        a_2.b(application, "YOUR_APP_OPEN_AD_UNIT_ID", new f(new f.a_2()), new b_2() {
            @Override
            public void b(Object ad) {
                appOpenAd = (a_2) ad;
            }
        });
    }

    /** Called when the app comes to the foreground. */
    public void showAdIfAvailable() {
        // With no ad held, or one already on screen, this call only starts a load for the next
        // return.
        if (appOpenAd != null && !isShowingAd) {
            appOpenAd.c(new AppOpenAdCallback(this));
            appOpenAd.e(currentActivity);
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set before showAdIfAvailable runs, so the ad is shown over the activity that just
        // started.
        currentActivity = activity;
        // The first started activity brings the app to the foreground.
        if (startedActivities++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
