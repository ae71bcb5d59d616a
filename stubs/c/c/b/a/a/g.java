package c.c.b.a.a;

/**
 * Stand-in for the ad SDK's ad size in dp (the ad SDK is not rebuilt here).
 */
public class g {
    /** The standard 320x50 banner. */
    public static final g i = new g(320, 50);

    public final int width;
    public final int height;
    /** Set on adaptive sizes. */
    public boolean n;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
