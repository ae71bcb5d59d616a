/*
 * Tests SplashActivity under Robolectric. It is the launcher entry: it shows a progress bar for
 * five seconds, then a continue button that opens MainActivity and finishes. For store installs an
 * interstitial is loaded and shown first, and MainActivity starts only after the ad is dismissed
 * or fails to show. A load failure leaves no ad.
 */
package com.studio.zm.mehndidesign2021offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.ads.screens.InterstitialAdCallback;
import app.ads.screens.SplashAdLoadCallback;
import c.c.b.a.a.a_2;
import c.c.b.a.a.m;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Records the store's package as this app's installer. It is package-private so
     * SampleActivityTest can use it too.
     */
    static void setStoreInstall() {
        RuntimeEnvironment.getApplication().getPackageManager()
                .setInstallerPackageName(RuntimeEnvironment.getApplication().getPackageName(), "com.android.vending");
    }

    private static void assertOpenedMain(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherShowsContinueAfterFiveSecondsAndOpensMain() {
        // The package's launch intent resolves to SplashActivity, which makes it the entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
        assertEquals(View.GONE, splash.continueButton.getVisibility());

        // Advancing the main looper by five seconds runs the delayed swap from progress bar to
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        assertEquals(View.VISIBLE, splash.continueButton.getVisibility());

        // Not a store install: no interstitial was asked for.
        assertNull(splash.interstitialAd);
        splash.continueButton.performClick();
        assertOpenedMain(splash);
    }

    @Test
    public void storeInstallShowsInterstitialBeforeMain() {
        setStoreInstall();
        // For a store install, five simulated seconds later the requested interstitial is held in
        // the field.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(splash.interstitialAd);

        splash.continueButton.performClick();
        // Shown: cleared so that it is not shown twice; MainActivity waits for the dismissal.
        assertNull(splash.interstitialAd);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Idling delivers the dismissal, which then opens MainActivity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpenedMain(splash);
    }

    @Test
    public void loadFailureLeavesNoAdAndShowFailureOpensMain() {
        setStoreInstall();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The callback is built directly on the activity so that the failure paths can be driven
        // by hand.
        SplashAdLoadCallback loader = new SplashAdLoadCallback(splash);

        // A failed load leaves the field null.
        loader.a(new m("No fill"));
        assertNull(splash.interstitialAd);

        // The show-failure path opens MainActivity just as a dismissal would.
        new InterstitialAdCallback(loader).b(new a_2());
        assertOpenedMain(splash);
    }
}
