/*
 * Adds an ImageViewerFragment to the window's content area and passes it the design name from the
 * starting intent as its "name" argument.
 */
package com.studio.zm.mehndidesign2021offline;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.screens.ImageViewerFragment;

/**
 * Hosts ImageViewerFragment for the design named by the "name" extra.
 */
public class ViewerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself, so adding it here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            ImageViewerFragment fragment = new ImageViewerFragment();
            Bundle arguments = new Bundle();
            arguments.putString("name", getIntent().getStringExtra("name"));
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
