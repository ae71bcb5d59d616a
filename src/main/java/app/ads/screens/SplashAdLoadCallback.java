/*
 * Keeps its result on SplashActivity.interstitialAd. a(m) logs the error's b field and clears that
 * field, while b(Object) casts and stores the object, then passes a new InterstitialAdCallback
 * built on this callback to its c method.
 */
package app.ads.screens;

import android.util.Log;

import c.c.b.a.a.m;

import com.studio.zm.mehndidesign2021offline.SplashActivity;

public class SplashAdLoadCallback extends c.c.b.a.a.c0.b_2 {
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(m loadAdError) {
        // Handle the error
        Log.i("ContentValues", loadAdError.b);
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        activity.interstitialAd = (c.c.b.a.a.c0.a_2) ad;
        Log.i("ContentValues", "onAdLoaded");
        activity.interstitialAd.c(new InterstitialAdCallback(this));
    }
}
