package c.c.b.a.a.d0;

import android.content.Context;

import c.c.b.a.a.c0.b_2;
import c.c.b.a.a.f;

/**
 * Stand-in for the ad SDK's app-open ad (the ad SDK is not rebuilt here): loads and shows as the
 * interstitial stand-in does.
 */
public class a_2 extends c.c.b.a.a.c0.a_2 {

    /** Loads an app-open ad. */
    public static void b(Context context, String adUnitId, f request, b_2 loadCallback) {
        // Arguments ignored; never fails.
        deliver(new a_2(), loadCallback);
    }
}
