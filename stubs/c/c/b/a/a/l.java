package c.c.b.a.a;

/**
 * Stand-in for the ad SDK's full-screen content callback (the ad SDK is not rebuilt here).
 */
public class l {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a_2 adError) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
