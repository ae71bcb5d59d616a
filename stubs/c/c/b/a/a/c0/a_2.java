package c.c.b.a.a.c0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.c.b.a.a.f;
import c.c.b.a.a.l;

/**
 * Stand-in for the ad SDK's interstitial (the ad SDK is not rebuilt here): a load hands a new ad to
 * its callback on the main looper, with no network; show reports shown, then dismissed.
 */
public class a_2 {
    private l callback;

    /** Loads an interstitial. */
    public static void b(Context context, String adUnitId, f request, b_2 loadCallback) {
        // Ad unit, context and request are ignored, and loading never fails.
        deliver(new a_2(), loadCallback);
    }

    protected static void deliver(final Object ad, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(ad);
            }
        });
    }

    /** Sets the full-screen content callback. */
    public void c(l callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity. */
    public void e(Activity activity) {
        final l shown = callback;
        // Without a callback nothing is shown, unlike the real ad.
        if (shown == null) {
            return;
        }
        shown.c();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shown.a();
            }
        });
    }
}
