package c.c.b.a.a;

/**
 * Stand-in for the ad SDK's load error (the ad SDK is not rebuilt here).
 */
public class m extends a_2 {
    /** The error's message. */
    public final String b;

    public m(String message) {
        this.b = message;
    }
}
