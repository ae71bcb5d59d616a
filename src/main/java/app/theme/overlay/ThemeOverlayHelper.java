package app.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.studio.zm.mehndidesign2021offline.R;

/**
 * Wraps a context in the overlay theme named by materialThemeOverlay, then reapplies any explicit
 * android:theme or app theme so it wins over the overlay.
 */
public class ThemeOverlayHelper {

    public static final int[] themeAttrs;
    public static final int[] overlayAttrs;

    static {
        themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
        overlayAttrs = new int[]{R.attr.materialThemeOverlay};
    }


    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeRes = a.getResourceId(0, 0);
        a.recycle();

        // We only want to wrap the context if we have an overlay theme
        boolean wrap = themeRes != 0;
        if (wrap) {
            // If the context is already wrapped with the same theme, we don't need to still
            // wrap it
            if (context instanceof ContextThemeWrapper) {
                // Skip rewrapping when the context already carries this exact overlay id, so
                // repeated inflation does not stack wrappers.
                wrap = ((ContextThemeWrapper) context).getThemeResId() != themeRes;
            }
        }

        if (wrap) {
            // First we'll wrap the context so that it has the overlay theme
            Context wrapped = new ContextThemeWrapper(context, themeRes);

            // Now let's find the real theme id (specified in the current context) and apply it
            // to the new context
            a = context.obtainStyledAttributes(attrs, themeAttrs);
            // Index 0 is android:theme and index 1 is the app theme, matching the order in
            // themeAttrs.
            int realResId = a.getResourceId(0, 0);
            int internalResId = a.getResourceId(1, 0);
            a.recycle();

            // Only set any real or internal themes if they are valid
            realResId = realResId != 0 ? realResId : internalResId;
            if (realResId != 0) {
                // Applied with force=true after wrapping so explicit view theme values override
                // the overlay's.
                wrapped.getTheme().applyStyle(realResId, true);
            }
            return wrapped;
        }

        // No overlay, or the same overlay already applied: the original context is returned
        // unchanged.
        return context;
    }

}
