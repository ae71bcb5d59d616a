/*
 * Dialog button handler that only dismisses the clicked dialog; the MainActivity passed to the
 * constructor is not kept.
 */
package app.ads.screens;

import android.content.DialogInterface;

import com.studio.zm.mehndidesign2021offline.MainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(MainActivity mainActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
