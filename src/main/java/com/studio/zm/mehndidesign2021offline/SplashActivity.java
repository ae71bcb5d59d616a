/*
 * Splash screen that shows a progress bar for five seconds, then swaps it for a continue button.
 * Meanwhile, for Play Store installs only, it calls a_2.b with a new f and a SplashAdLoadCallback
 * bound to this activity. Pressing continue hands the activity to interstitialAd when that field
 * is set. Otherwise it opens MainActivity without animation and finishes.
 */
package com.studio.zm.mehndidesign2021offline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import c.c.b.a.a.c0.a_2;
import c.c.b.a.a.f;

import app.ads.screens.SplashAdLoadCallback;

public class SplashActivity extends Activity {

    public Button continueButton;
    public ProgressBar progressBar;
    /**
     * Nothing in this class assigns it, so it stays null unless set from outside; the continue
     * button checks it.
     */
    public a_2 interstitialAd;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Requests a 32-bit RGBA window format once the window is attached.
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        continueButton = findViewById(R.id.button);
        continueButton.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar);

        // The button stays hidden for 5000 ms, so continuing is possible only after that delay,
        // whether or not any load has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                continueButton.setVisibility(View.VISIBLE);
            }
        }, 5000);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null) {
                    // In this branch navigation is left to interstitialAd.e; no activity is
                    // started here.
                    interstitialAd.e(SplashActivity.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    // Finishing removes the splash from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                }
            }
        });

        try {
            // Ads are only loaded for Play Store installs
            String playStorePackage = "com.android.vending";
            String installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
            // A null installer name throws here and is caught below, so no load is started.
            if (installerPackageName.equals(playStorePackage)) {
                f.a_2 adRequestBuilder = new f.a_2();

                a_2.b(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new f(adRequestBuilder), new SplashAdLoadCallback(this));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
