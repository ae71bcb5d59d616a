/*
 * Tests ThemeOverlayHelper.wrapContext. It wraps a context in the theme overlay named by a
 * materialThemeOverlay attribute and applies any android:theme on top. When there is nothing to
 * add, it returns the context unchanged.
 */
package com.studio.zm.mehndidesign2021offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import app.theme.overlay.ThemeOverlayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayHelperTest {

    /**
     * Reads android:colorBackground from the context's theme, following references to the final
     * value, as a probe of which theme applies.
     */
    private static int colorBackground(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    @Test
    public void wrapsInTheOverlayWithTheViewThemeOverIt() {
        Context app = RuntimeEnvironment.getApplication();
        // Two overlays whose backgrounds differ (checked below), so the probe can tell them apart.
        Context dark = new ContextThemeWrapper(app, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dark);
        Context light = new ContextThemeWrapper(app, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Light);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark")
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.AppCompat.Light")
                .build();

        // The default style attribute and resource are both zero, so only the given attributes
        // count.
        Context wrapped = ThemeOverlayHelper.wrapContext(app, attrs, 0, 0);
        assertTrue(wrapped instanceof ContextThemeWrapper);
        // The wrapper's own theme is the dark overlay, yet the background resolves to the light
        // one because android:theme sits on top.
        assertEquals(androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        // android:theme is applied over the dark overlay.
        assertTrue(colorBackground(dark) != colorBackground(light));
        assertEquals(colorBackground(light), colorBackground(wrapped));
    }

    @Test
    public void returnsTheContextWhenNothingIsToBeWrapped() {
        Context app = RuntimeEnvironment.getApplication();
        Context dark = new ContextThemeWrapper(app, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dark);
        AttributeSet sameOverlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark")
                .build();

        // A context already themed with the requested overlay comes back as the same object
        // instead of being wrapped again.
        assertSame(dark, ThemeOverlayHelper.wrapContext(dark, sameOverlay, 0, 0));
        // With neither attribute set, the input context is returned.
        assertSame(app, ThemeOverlayHelper.wrapContext(app, Robolectric.buildAttributeSet().build(), 0, 0));
    }
}
