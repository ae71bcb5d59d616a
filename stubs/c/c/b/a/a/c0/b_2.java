package c.c.b.a.a.c0;

import c.c.b.a.a.m;

/**
 * Stand-in for the ad SDK's load callback (the ad SDK is not rebuilt here).
 */
public abstract class b_2 {
    /** The ad failed to load. */
    public void a(m loadAdError) {
    }

    /** The ad loaded. */
    public void b(Object ad) {
    }
}
