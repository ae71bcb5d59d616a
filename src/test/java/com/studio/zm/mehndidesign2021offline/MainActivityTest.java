/*
 * Checks MainActivity under Robolectric: the category list, the static selection handed to
 * SampleActivity, the favourites read from preferences at creation, and the exit dialog that back
 * opens.
 */
package com.studio.zm.mehndidesign2021offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickingACategoryOpensItsDesigns() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView categories = main.findViewById(R.id.categoryList);
        // There is one row per entry of the categories array, which holds eight.
        assertEquals(8, categories.getAdapter().getCount());

        // Position 2 is the third row, so the selected category must be 3.
        categories.performItemClick(null, 2, 2);
        assertEquals(3, MainActivity.selectedCategory);
        assertEquals("Bridal", MainActivity.selectedTitle);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SampleActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedFavouritesAreLoaded() {
        // commit writes synchronously, so the set is saved before onCreate reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit()
                .putStringSet("favorites", new HashSet<>(Arrays.asList("arm_1.png", "eid_2.png"))).commit();
        Robolectric.setupActivity(MainActivity.class);
        // The lists are compared as sets because the loaded list keeps no particular order.
        assertEquals(new HashSet<>(Arrays.asList("arm_1.png", "eid_2.png")), new HashSet<>(MainActivity.favorites));
    }

    @Test
    public void backAsksBeforeQuittingAndCancelStays() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Exit is never clicked here: it ends the process.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal queued by the click run before the dialog state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog; the activity stays.
        assertFalse(main.isFinishing());
    }
}
