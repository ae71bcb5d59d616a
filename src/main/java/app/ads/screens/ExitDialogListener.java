/*
 * Dialog button handler that finishes the given MainActivity and then calls System.exit(0), so the
 * whole process ends rather than only that activity.
 */
package app.ads.screens;

import android.content.DialogInterface;

import com.studio.zm.mehndidesign2021offline.MainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        System.exit(0);
    }
}
