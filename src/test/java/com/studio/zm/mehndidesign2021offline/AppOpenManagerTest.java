/*
 * Drives the app-open ad flow through activity starts and stops under Robolectric. It checks that
 * a loaded ad is shown when the app returns to the foreground and is replaced by a new one after
 * dismissal.
 */
package com.studio.zm.mehndidesign2021offline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import c.c.b.a.a.d0.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void adShowsWhenTheAppReturnsToTheForeground() {
        // The flag is static, so it is reset here to keep earlier tests from affecting this one.
        AppOpenManager.isShowingAd = false;
        AppOpenManager manager = ((MehndiApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The first start found no ad and asked for one; idling the main looper lets that load
        // finish.
        shadowOf(Looper.getMainLooper()).idle();
        a_2 loaded = manager.appOpenAd;
        assertNotNull(loaded);
        assertFalse(AppOpenManager.isShowingAd);

        // Stopping takes the started count from 1 to 0. The next start sees 0 and shows the loaded
        // ad.
        controller.pause().stop();
        controller.start();
        assertTrue(AppOpenManager.isShowingAd);
        assertSame(loaded, manager.appOpenAd);

        // Dismissal clears the shown ad and loads the next.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(loaded, manager.appOpenAd);
    }
}
