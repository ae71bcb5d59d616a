/*
 * Positive-button handler for the storage rationale dialog that ImageViewerFragment builds. On
 * click it requests WRITE_EXTERNAL_STORAGE for the fragment's activity with code 123, the same
 * code the fragment uses when it asks directly.
 */
package app.ads.screens;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionRationaleListener implements DialogInterface.OnClickListener {
    public final ImageViewerFragment fragment;

    public PermissionRationaleListener(ImageViewerFragment imageViewerFragment) {
        this.fragment = imageViewerFragment;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
    }
}
