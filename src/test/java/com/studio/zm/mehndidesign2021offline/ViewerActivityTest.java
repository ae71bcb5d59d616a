/*
 * Tests the design viewer under Robolectric on bridal_1.png. It covers showing the image with
 * mirroring and pinch zoom, and the favourite toggle with its saved set. It also covers sharing
 * through a content URI and saving to external storage: with the write permission, without it, and
 * after a rationale dialog. Each test opens a fresh viewer with an empty favourites list.
 */
package com.studio.zm.mehndidesign2021offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.studio.zm.mehndidesign2021offline.utilities.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Native graphics decode and encode real bitmaps, which the drawable check, the zoom matrix and
 * the JPEG header check rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerActivityTest {
    private ViewerActivity viewer;

    @Before
    public void openBridalDesign() {
        // The static list is cleared so that favourite state from other tests does not leak in.
        MainActivity.favorites = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewerActivity.class);
        intent.putExtra("name", "bridal_1.png");
        viewer = Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
        // Idling lets the fragment transaction and its view setup complete before the tests look
        // up views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ImageView button(int id) {
        return viewer.findViewById(id);
    }

    /**
     * Builds a two-pointer event on the line y 300, with the pointers spread either side of x 200.
     * A spread of 50 puts them at 150 and 250, a span of 100. Pointer ids are 0 and 1, and the
     * down time is shared with the first finger's down.
     */
    private static MotionEvent pinch(long downTime, int action, float spread) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int index = 0; index < 2; index++) {
            properties[index] = new MotionEvent.PointerProperties();
            properties[index].id = index;
            coords[index] = new MotionEvent.PointerCoords();
            coords[index].x = 200 + (index == 0 ? -spread : spread);
            coords[index].y = 300;
        }
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void showsTheDesignMirrorsAndZooms() {
        TouchImageView image = viewer.findViewById(R.id.imageView);
        assertNotNull(image.getDrawable());

        button(R.id.imageView5).performClick();
        // The mirror button flips the view horizontally by setting scaleX to -1; a second press
        // restores 1.
        assertEquals(-1f, image.getScaleX(), 0f);
        button(R.id.imageView5).performClick();
        assertEquals(1f, image.getScaleX(), 0f);

        float[] before = new float[9];
        // The image matrix includes the fit to the view, so the zoom is read against its value
        // before the pinch.
        image.getImageMatrix().getValues(before);
        long down = SystemClock.uptimeMillis();
        // The first finger goes down at x 150, where pointer 0 of the pinch starts with a spread
        // of 50.
        image.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 150, 300, 0));
        // Pointer index 1 is encoded in the action bits to mark the second finger going down.
        image.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50));
        // Spreads from 60 to 150 widen the span from 100 to 300, three times larger.
        // TouchImageView clamps zoom at 4, so the check only asks for more than 1.5 times.
        for (int spread = 60; spread <= 150; spread += 10) {
            image.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_MOVE, spread));
        }
        float[] after = new float[9];
        image.getImageMatrix().getValues(after);
        assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.5f);
    }

    @Test
    public void favouriteTogglesTheSavedSet() {
        ImageView favourite = button(R.id.imageView3);
        // The outline icon means the design is not a favourite; its resource id is read from the
        // shadow.
        assertEquals(R.drawable.ic_favorite_border, shadowOf(favourite.getDrawable()).getCreatedFromResId());

        // A press adds the name to the static list and the saved set, fills the icon and shows a
        // toast. A second press undoes the list, set and icon changes.
        favourite.performClick();
        assertEquals(Collections.singletonList("bridal_1.png"), MainActivity.favorites);
        assertTrue(viewer.getSharedPreferences("Pref", Context.MODE_PRIVATE).getStringSet("favorites", null).contains("bridal_1.png"));
        assertEquals(R.drawable.ic_favorite, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        assertEquals("Design Added To Favorites", ShadowToast.getTextOfLatestToast());

        favourite.performClick();
        assertTrue(MainActivity.favorites.isEmpty());
        assertTrue(viewer.getSharedPreferences("Pref", Context.MODE_PRIVATE).getStringSet("favorites", null).isEmpty());
        assertEquals(R.drawable.ic_favorite_border, shadowOf(favourite.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareSendsTheDesignThroughTheFileProvider() {
        // The share button starts a chooser wrapping a send intent. Its stream is a content URI
        // under the package-name authority, pointing at a copy in the cache images folder.
        button(R.id.imageView2).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(viewer.getPackageName(), stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/shared_image.png"));
        assertTrue(new File(viewer.getCacheDir(), "images/shared_image.png").isFile());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Mehndi Designs"));
    }

    @Test
    public void saveWritesAJpegWithThePermission() throws IOException {
        // With the permission granted, the save happens at once.
        shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button(R.id.imageView4).performClick();

        File saved = new File(Environment.getExternalStorageDirectory(), "Mehndi Designs/bridal_1.png");
        byte[] header = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(2, in.read(header));
        }
        // FF D8 opens every JPEG file, so the saved bytes are JPEG-encoded while the file name
        // keeps the asset's .png.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, header);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to: "));
    }

    @Test
    public void saveAsksForThePermissionWithoutIt() {
        // A one-element array gives the anonymous delegate a counter it can change.
        int[] requests = {0};
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
                requests[0]++;
                // Returning false leaves the request to the activity, where Robolectric records
                // it.
                return false;
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                return false;
            }
        });
        button(R.id.imageView4).performClick();
        // The delegate is static, so it is removed right after the click to leave other tests
        // unaffected.
        ActivityCompat.setPermissionCompatDelegate(null);
        assertEquals(1, requests[0]);
        ShadowActivity.PermissionsRequest request = shadowOf(viewer).getLastRequestedPermission();
        // The request uses code 123 and asks only for the write permission; nothing is written
        // before the grant.
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Mehndi Designs/bridal_1.png").exists());
    }

    @Test
    public void saveExplainsBeforeAskingWhenARationaleIsDue() {
        // With a rationale due, the click opens an explanation dialog and requests nothing until
        // its positive button is pressed. Idling then lets the request run.
        shadowOf(viewer.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        button(R.id.imageView4).performClick();
        assertNull(shadowOf(viewer).getLastRequestedPermission());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission Required",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(123, shadowOf(viewer).getLastRequestedPermission().requestCode);
    }
}
