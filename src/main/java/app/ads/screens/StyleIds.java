package app.ads.screens;

/**
 * Attribute id array used for styled-attribute lookups.
 */
public final class StyleIds {
    // Attribute resource id
    public static final int[] dialogStyles = {2130903935};
}
