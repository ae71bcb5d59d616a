package c.c.b.a.a;

/**
 * Stand-in for the ad SDK's ad request (the ad SDK is not rebuilt here).
 */
public class f {

    /**
     * The builder is ignored.
     */
    public f(a_2 builder) {
    }

    /** Builder of an ad request. */
    public static class a_2 {
    }
}
