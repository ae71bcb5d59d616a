/*
 * Tests SampleActivity under Robolectric with the static selection set to the Bridal category. It
 * covers the grid of that category's designs and its column count in each orientation. It also
 * covers switching to saved favourites and back, and the message shown when there are none. For
 * store installs it checks a banner whose size follows the screen and whose pause, resume and
 * destroy follow the activity.
 */
package com.studio.zm.mehndidesign2021offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.adapter.GalleryAdapter;
import c.c.b.a.a.g;
import c.c.b.a.a.i;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SampleActivityTest {

    /**
     * SampleActivity reads these statics, so every test starts from the same category, with no
     * favourites and favourites mode off.
     */
    @Before
    public void bridal() {
        MainActivity.selectedCategory = 3;
        MainActivity.selectedTitle = "Bridal";
        MainActivity.favorites = new ArrayList<>();
        SampleActivity.favoritesMode = false;
    }

    /**
     * Returns the names the grid's adapter currently shows.
     */
    private static ArrayList<String> shown(SampleActivity sample) {
        return ((GalleryAdapter) sample.recyclerView.getAdapter()).designs;
    }

    /**
     * Clicks every ImageButton placed directly in the toolbar; the tests below rely on this
     * turning favourites mode on.
     */
    private static void clickFavourites(SampleActivity sample) {
        Toolbar toolbar = sample.findViewById(R.id.toolbar);
        for (int index = 0; index < toolbar.getChildCount(); index++) {
            if (toolbar.getChildAt(index) instanceof ImageButton) {
                toolbar.getChildAt(index).performClick();
            }
        }
    }

    @Test
    public void showsTheCategoryDesignsAndOpensOne() {
        SampleActivity sample = Robolectric.setupActivity(SampleActivity.class);
        // Category 3 with the title Bridal lists its two design files in this order.
        assertEquals(Arrays.asList("bridal_1.png", "bridal_2.png"), shown(sample));
        assertEquals("Bridal", sample.getSupportActionBar().getTitle().toString());
        assertEquals(2, ((GridLayoutManager) sample.recyclerView.getLayoutManager()).getSpanCount());

        // Idling lets the RecyclerView lay out, so that a holder for position 1 exists.
        shadowOf(Looper.getMainLooper()).idle();
        sample.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(sample).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // Position 1 holds the second name, so the viewer receives bridal_2.png.
        assertEquals("bridal_2.png", viewer.getStringExtra("name"));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeHasFourColumns() {
        SampleActivity sample = Robolectric.setupActivity(SampleActivity.class);
        // With the land qualifier the grid uses four columns instead of two.
        assertEquals(4, ((GridLayoutManager) sample.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void favouritesModeAndBack() {
        // The saved favourite belongs to another category, which shows that favourites mode lists
        // the saved names rather than the category's.
        RuntimeEnvironment.getApplication().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit()
                .putStringSet("favorites", new HashSet<>(Arrays.asList("feet_1.png"))).commit();
        ActivityController<SampleActivity> controller = Robolectric.buildActivity(SampleActivity.class).setup();
        SampleActivity sample = controller.get();

        clickFavourites(sample);
        assertEquals(Arrays.asList("feet_1.png"), shown(sample));
        assertEquals("Favourite Designs", sample.getSupportActionBar().getTitle().toString());

        // The first back leaves favourites mode and restores the category list and title without
        // finishing; only the second back finishes the activity.
        sample.onBackPressed();
        assertEquals(Arrays.asList("bridal_1.png", "bridal_2.png"), shown(sample));
        assertEquals("Bridal", sample.getSupportActionBar().getTitle().toString());
        assertFalse(sample.isFinishing());

        sample.onBackPressed();
        assertTrue(sample.isFinishing());
    }

    @Test
    public void noFavouritesShowsTheMessage() {
        SampleActivity sample = Robolectric.setupActivity(SampleActivity.class);
        clickFavourites(sample);
        assertTrue(shown(sample).isEmpty());
        // With no favourites the list is empty and the text view shows the message. Back then
        // resets the text to a single space.
        assertEquals("You don't have any favourite design...",
                ((TextView) sample.findViewById(R.id.textView)).getText().toString());

        sample.onBackPressed();
        assertEquals(" ", ((TextView) sample.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void storeInstallShowsABannerThatFollowsTheActivity() {
        // Marks the app as installed from the store; the banner depends on that.
        SplashActivityTest.setStoreInstall();
        ActivityController<SampleActivity> controller = Robolectric.buildActivity(SampleActivity.class).setup();
        SampleActivity sample = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // After idling, the ad container has one child: the banner, sized by getAdSize.
        assertEquals(1, sample.adContainer.getChildCount());
        i banner = (i) sample.adContainer.getChildAt(0);
        assertEquals(sample.getAdSize().width, banner.adSize.width);
        assertEquals(sample.getAdSize().height, banner.adSize.height);

        // Pausing, resuming and destroying the activity set the banner's paused and destroyed
        // flags to match.
        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }

    @Test
    public void adSizeFollowsTheWidthBandsWithinTheHeightLimits() {
        // {width dp, height dp, expected banner height dp}
        int[][] screens = {
                {360, 640, 56}, {480, 800, 68}, {600, 1000, 77}, {640, 1000, 81}, {700, 1000, 87},
                // capped at 90 dp, then at 15% of the screen height, floored at 50
                {1024, 1280, 90}, {400, 400, 60}, {400, 300, 50},
        };
        // Each row sets the screen through qualifiers before a fresh activity is built. For
        // 400x400, 15 percent of 400 is 60. For 400x300 it is 45, raised to the floor of 50. For
        // 1024x1280 it would be 192, so the 90 cap applies.
        for (int[] screen : screens) {
            RuntimeEnvironment.setQualifiers("w" + screen[0] + "dp-h" + screen[1] + "dp");
            g size = Robolectric.setupActivity(SampleActivity.class).getAdSize();
            // The width always equals the screen width in dp, and the message names the row that
            // failed.
            assertEquals(screen[0] + "x" + screen[1], screen[0], size.width);
            assertEquals(screen[0] + "x" + screen[1], screen[2], size.height);
            // Every row also expects the n flag of the returned size to be set.
            assertTrue(size.n);
        }
    }
}
