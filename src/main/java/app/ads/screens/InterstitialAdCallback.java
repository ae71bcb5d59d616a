/*
 * Holds the SplashAdLoadCallback that created it and reaches SplashActivity through that
 * callback's activity field. c() clears the activity's interstitialAd field and logs; a() and b()
 * each log, start MainActivity with no animation and finish the splash activity, so both lead to
 * the same screen.
 */
package app.ads.screens;

import android.content.Intent;
import android.util.Log;

import c.c.b.a.a.l;

import com.studio.zm.mehndidesign2021offline.MainActivity;

public class InterstitialAdCallback extends l {
    public final SplashAdLoadCallback splashLoader;

    public InterstitialAdCallback(SplashAdLoadCallback splashAdLoadCallback) {
        this.splashLoader = splashAdLoadCallback;
    }

    @Override
    public void c() {
        // Clearing the field here, before a() or b() runs, drops the activity's reference to the
        // stored object.
        splashLoader.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
        Intent startCategories = new Intent(splashLoader.activity, MainActivity.class);
        startCategories.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        splashLoader.activity.startActivity(startCategories);
        splashLoader.activity.finish();
    }

    @Override
    public void b(c.c.b.a.a.a_2 adError) {
        Log.d("TAG", "The ad failed to show.");
        // Called when ad fails to show.

        Intent startCategories = new Intent(splashLoader.activity, MainActivity.class);
        startCategories.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        splashLoader.activity.startActivity(startCategories);
        splashLoader.activity.finish();
    }
}
