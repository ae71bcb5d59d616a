package c.c.b.a.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view (the ad SDK is not rebuilt here): keeps what it is given
 * and the state it was last put in, and shows nothing.
 */
public class i extends View {
    public String adUnitId;
    public g adSize;
    public f request;
    public boolean paused;
    public boolean destroyed;

    public i(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // Can be set repeatedly, though the real view throws on a second set.
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    /** Loads an ad. */
    public void b(f request) {
        this.request = request;
    }

    /** Destroys the banner. */
    public void a() {
        destroyed = true;
    }

    /** Pauses the banner. */
    public void c() {
        paused = true;
    }

    /** Resumes the banner. */
    public void d() {
        paused = false;
    }
}
