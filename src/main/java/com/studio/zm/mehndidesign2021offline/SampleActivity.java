/*
 * Shows a grid of design file names taken either from the assets "img" folder, filtered by
 * MainActivity.selectedCategory, or from the favourites saved in shared preferences. loadDesigns
 * picks the source by the static favoritesMode flag. Each switch between the two modes, and each
 * resume, builds a new GalleryAdapter from that list. For Play Store installs, once the container
 * is laid out, it also builds an i sized by getAdSize. The activity's pause, resume and destroy
 * are passed on to that i.
 */
package com.studio.zm.mehndidesign2021offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.c.b.a.a.f;
import c.c.b.a.a.g;
import c.c.b.a.a.i;

import app.gallery.adapter.GalleryAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

public class SampleActivity extends AppCompatActivity {

    /**
     * Reused for every non-favourites load: loadDesigns clears and refills this same list and
     * returns it, so an adapter built earlier holds the same instance.
     */
    public ArrayList<String> designFiles = new ArrayList<>();
    public RecyclerView recyclerView;
    public GalleryAdapter adapter;
    /**
     * Static, so it is shared by all instances and onCreate does not reset it; loadDesigns reads
     * it to choose favourites or asset files, and onBackPressed uses it to decide whether Back
     * leaves the screen.
     */
    public static boolean favoritesMode;
    /**
     * Shows the empty-favourites notice; writing a single space clears it.
     */
    public TextView messageView;

    /**
     * Stays null unless the installer check in the posted runnable passes, which is why each
     * lifecycle method checks it first.
     */
    public i adView;
    public FrameLayout adContainer;


    @Override
    public void onBackPressed() {
        // In favourites mode Back only returns to the category grid; the flag is cleared before
        // loadDesigns runs so that it reads the asset files.
        if (favoritesMode) {
            favoritesMode = false;
            adapter = new GalleryAdapter(getApplicationContext(), loadDesigns());
            recyclerView.setAdapter(adapter);
            messageView.setText(" ");

            getSupportActionBar().setTitle(MainActivity.selectedTitle);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(MainActivity.selectedTitle);

        messageView = findViewById(R.id.textView);

        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;

        ImageButton favoritesButton = new ImageButton(this);
        favoritesButton.setLayoutParams(params);
        favoritesButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite));
        favoritesButton.setBackgroundColor(Color.TRANSPARENT);
        favoritesButton.setPadding(20, 0, 30, 0);
        toolbar.addView(favoritesButton);

        favoritesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before loadDesigns so it loads the saved favourites; loadDesigns writes the
                // empty notice itself, so the text is cleared only when the list has entries.
                favoritesMode = true;
                adapter = new GalleryAdapter(getApplicationContext(), loadDesigns());
                recyclerView.setAdapter(adapter);

                getSupportActionBar().setTitle("Favourite Designs");

                if (!MainActivity.favorites.isEmpty()) {
                    messageView.setText(" ");
                }
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // This two-column manager is replaced below by one chosen from orientation: 4 columns in
        // landscape, 2 in portrait, and it stays at 2 for any other orientation value.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        adapter = new GalleryAdapter(this, loadDesigns());
        recyclerView.setAdapter(adapter);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }



        adContainer = findViewById(R.id.ad_view_container);
        // Posted so it runs after layout, when adContainer should have a width for getAdSize; if
        // the width is still 0, getAdSize falls back to the screen width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Ads are only shown for Play Store installs
                    String installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
                    String playStorePackage = "com.android.vending";
                    // A null installer name makes equals throw a NullPointerException, which the
                    // catch below logs, so no i is built in that case.
                    if (installerPackageName.equals(playStorePackage)) {
                        adView = new i(SampleActivity.this);
                        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                        // Emptied first so the container holds just this one view.
                        adContainer.removeAllViews();
                        adContainer.addView(adView);

                        g adSize = getAdSize();
                        adView.setAdSize(adSize);

                        f.a_2 adRequestBuilder = new f.a_2();
                        f adRequest = new f(adRequestBuilder);

                        adView.b(adRequest);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes the width in dp from the container width, or from the screen width when that is 0. It
     * then picks a height by width band, capped at 15% of the screen height and at 90, and never
     * under 50. Example: 1080 px at density 2.75 gives 392 dp, and a 2200 px tall screen gives 800
     * dp, so the cap is min(90, 120) = 90. 392 falls in the last band: round(392 / 320 * 50) = 61,
     * which stays within [50, 90], giving 392 x 61.
     */
    public final g getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The int cast truncates, so 392.7 dp becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive banner size, limited by the screen height in dp
        Context context = getApplicationContext() != null ? getApplicationContext() : this;
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            // -1 marks missing resources and selects the fixed g.i below instead of a computed
            // size.
            screenHeight = -1;
        }

        g adSize;
        if (screenHeight == -1) {
            adSize = g.i;
        } else {
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int height;
            // Bands run from widest down, so each branch covers widths above its bound and up to
            // the previous bound; widths above 632 and up to 655 get a fixed 81.
            if (adWidth > 655) {
                height = Math.round((adWidth / 728.0F) * 90.0F);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                height = Math.round((adWidth / 468.0F) * 60.0F);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                height = Math.round((adWidth / 320.0F) * 50.0F);
            }
            // Clamped to [50, maxHeight]; when the 15% cap is under 50, which happens on screens
            // under 330 dp tall, 50 wins.
            int adHeight = Math.max(Math.min(height, maxHeight), 50);
            adSize = new g(adWidth, adHeight);
        }
        adSize.n = true;
        return adSize;
    }

    @Override
    public void onDestroy() {
        // Each lifecycle hook checks adView because it is created only for Play Store installs,
        // and only after the posted runnable has run.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.d();
        }
        super.onResume();
        // Rebuilt on every resume so that favourites changed on another screen appear; in
        // favourites mode this rereads the preferences.
        adapter = new GalleryAdapter(getApplicationContext(), loadDesigns());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Besides returning the list for a new adapter, it sets messageView when favourites are empty,
     * so messageView must be bound before the first call.
     */
    public ArrayList<String> loadDesigns() {

        if (favoritesMode) {
            SharedPreferences prefs = getSharedPreferences("Pref", Context.MODE_PRIVATE);
            // With no saved set, MainActivity.favorites is kept as it is, and the method returns
            // that same shared list object.
            Set<String> set = prefs.getStringSet("favorites", null);

            if (set != null)
                MainActivity.favorites = new ArrayList<String>(set);

            if (MainActivity.favorites.isEmpty()) {
                messageView.setText("You don't have any favourite design...");
            }

            return MainActivity.favorites;

        } else {
            designFiles.clear();

            try {
                String[] files = getAssets().list("img");
                // Categories 1 to 8 each keep file names with one prefix; for example, 3 keeps
                // names starting with bridal. Any other value keeps every file in the folder.
                if (MainActivity.selectedCategory == 1) {
                    for (String f : files) {
                        if (f.startsWith("back")) {
                            designFiles.add(f);
                        }
                    }
                } else if (MainActivity.selectedCategory == 2) {
                    for (String f : files) {
                        if (f.startsWith("front")) {
                            designFiles.add(f);
                        }
                    }
                } else if (MainActivity.selectedCategory == 3) {
                    for (String f : files) {
                        if (f.startsWith("bridal")) {
                            designFiles.add(f);
                        }
                    }
                } else if (MainActivity.selectedCategory == 4) {
                    for (String f : files) {
                        if (f.startsWith("feet")) {
                            designFiles.add(f);
                        }
                    }
                } else if (MainActivity.selectedCategory == 5) {
                    for (String f : files) {
                        if (f.startsWith("finger")) {
                            designFiles.add(f);
                        }
                    }
                } else if (MainActivity.selectedCategory == 6) {
                    for (String f : files) {
                        if (f.startsWith("arm")) {
                            designFiles.add(f);
                        }
                    }
                } else if (MainActivity.selectedCategory == 7) {
                    for (String f : files) {
                        if (f.startsWith("gol")) {
                            designFiles.add(f);
                        }
                    }
                } else if (MainActivity.selectedCategory == 8) {
                    for (String f : files) {
                        if (f.startsWith("eid")) {
                            designFiles.add(f);
                        }
                    }
                } else {
                    for (String file : files) {
                        designFiles.add(file);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                // The list was cleared before listing, so after a failed listing it is returned
                // empty along with the toast.
                Toast.makeText(this, "Exception", Toast.LENGTH_LONG).show();
            }
            return designFiles;
        }
    }



}
