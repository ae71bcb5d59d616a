package c.c.b.a.a;

/**
 * Stand-in for the ad SDK's ad error (the ad SDK is not rebuilt here).
 */
public class a_2 {
}
