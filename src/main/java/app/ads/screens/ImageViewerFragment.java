/*
 * Shows one design image from the app's assets in a zoomable view, with four buttons that share
 * it, toggle it as a favorite, save it to external storage and mirror it. The image name comes
 * from the "name" argument, and the share and save handlers each reopen and decode "img/<name>"
 * from the assets rather than reading the view. Favorites live in the static
 * MainActivity.favorites set, and the whole set is written to the "Pref" preferences under
 * "favorites" after every toggle. Saving needs write storage permission on API 23 and up; without
 * it the fragment requests the permission with code 123, either directly or through a rationale
 * dialog.
 */
package app.ads.screens;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.studio.zm.mehndidesign2021offline.MainActivity;
import com.studio.zm.mehndidesign2021offline.R;
import com.studio.zm.mehndidesign2021offline.utilities.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class ImageViewerFragment extends Fragment {

    /**
     * The displayed view; the mirror button flips its horizontal scale, which changes only what is
     * shown, not the shared or saved file.
     */
    public TouchImageView zoomImage;
    /**
     * Asset file name under "img/", read from the arguments in onCreateView; it is also the saved
     * file's name and the key kept in the favorites set.
     */
    public String imageName;

    /**
     * Saves a Bitmap object to disk for sharing.
     *
     * @param fragment The fragment whose context is used.
     * @param bitmap The bitmap to save.
     * @return The Uri of the saved file, or null if the save failed.
     */
    public static Uri saveBitmapToCache(ImageViewerFragment fragment, Bitmap bitmap) {
        // Cache subfolder that the FileProvider serves; the path has to match its configured paths
        // or getUriForFile fails.
        File picturesPath = new File(fragment.getContext().getCacheDir(), "images");
        // Stays null if any step below throws IOException, and that null is what the method then
        // returns.
        Uri contentUri = null;

        try {
            // The mkdirs result is ignored; if the folder is missing, the FileOutputStream below
            // throws FileNotFoundException, which the IOException handler catches. The file name
            // is fixed, so each share overwrites the previous image.
            picturesPath.mkdirs();
            // Create an image file name
            File file = new File(picturesPath, "shared_image" + ".png");
            // Open a file stream to write the bitmap data
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Write the bitmap data
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            // Close the output stream after use
            fileOutputStream.flush();
            // PNG is lossless, so the quality of 90 passed to compress has no effect on the
            // output.
            fileOutputStream.close();
            // The authority is the package name, so it must equal the authority of the
            // FileProvider declared for the app; a mismatch throws IllegalArgumentException, which
            // is not an IOException and is not caught here.
            contentUri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName(), file);
        } catch (IOException e) {
            // Catch the exception
            Log.d("Constraints", "IOException while trying to write file for sharing: " + e.getMessage());
        }

        return contentUri;
    }

    /**
     * Method to open the default sharing dialog with the chooser.
     *
     * @param fragment The fragment that starts the chooser.
     * @param uri The uri of the bitmap to share.
     */
    public static void shareImage(ImageViewerFragment fragment, Uri uri) {
        // The read-URI grant lets the receiving app open the content URI from saveBitmapToCache
        // without needing its own access to the cache folder.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Adds a text extra with the app name and a store link built from the package name, for
        // apps that accept both an image and text.
        shareIntent.putExtra(Intent.EXTRA_TEXT, fragment.getResources().getString(R.string.app_name) + "\n\nDownload the App from Play Store:\n" + "http://play.google.com/store/apps/details?id=" + fragment.getContext().getPackageName());

        // Wrapping in a chooser shows the app picker on every share, even when the user has set a
        // default app.
        Intent chooserIntent = Intent.createChooser(shareIntent, "Share Image using");
        // Start the chooser through the fragment's host
        FragmentActivity host = fragment.getActivity();
        if (host == null) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
        // Request code -1 means no result is expected back; starting through the host activity
        // ties the launch to this fragment.
        host.startActivityFromFragment(fragment, chooserIntent, -1, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        final View rootView = inflater.inflate(R.layout.fragment_swipe, container, false);

        Bundle bundle = getArguments();

        // Requires arguments containing "name": with no bundle this line throws, and a missing key
        // gives null, so the asset path becomes "img/null" and opening it fails.
        imageName = bundle.getString("name");

        zoomImage = rootView.findViewById(R.id.imageView);

        InputStream inputStream;

        try {

            // For a name such as "d1.jpg" the path is "img/d1.jpg" inside the APK's assets.
            inputStream = getContext().getAssets().open("img/" + imageName);
            Drawable d = Drawable.createFromStream(inputStream, null);
            // If opening or reading throws, the error is only printed and the view stays empty.
            inputStream.close();

            zoomImage.setImageDrawable(d);
        } catch (IOException e) {
            e.printStackTrace();
        }

        ImageView share = rootView.findViewById(R.id.imageView2);

        // Re-decoding the asset means the shared image is the original file, unaffected by zoom or
        // mirroring in the view.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputStream inputStream;
                try {
                    // Open the bitmap as an asset and convert it to a drawable and then to bitmap
                    inputStream = getContext().getAssets().open("img/" + imageName);

                    // The cast holds for raster image assets, which Drawable.createFromStream
                    // decodes as a BitmapDrawable.
                    Bitmap b = ((BitmapDrawable) Drawable.createFromStream(inputStream, null)).getBitmap();
                    inputStream.close();
                    // If saving fails, saveBitmapToCache returns null, and that null is still
                    // passed on as the stream extra.
                    Uri bmpUri = ImageViewerFragment.saveBitmapToCache(ImageViewerFragment.this, b);
                    ImageViewerFragment.shareImage(ImageViewerFragment.this, bmpUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        final ImageView favoriteButton = rootView.findViewById(R.id.imageView3);

        // Sets the starting icon from current membership so the button matches the saved state
        // when the page opens.
        if (MainActivity.favorites.contains(imageName))
            favoriteButton.setImageResource(R.drawable.ic_favorite);
        else
            favoriteButton.setImageResource(R.drawable.ic_favorite_border);

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch flips the icon, updates the shared set, shows a toast and rewrites
                // the whole set, so preferences always mirror MainActivity.favorites after a tap.
                if (MainActivity.favorites.contains(imageName)) {
                    favoriteButton.setImageResource(R.drawable.ic_favorite_border);
                    MainActivity.favorites.remove(imageName);
                    Toast.makeText(getContext(), "Design Removed From Favorites", Toast.LENGTH_SHORT).show();
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Stores a fresh copy, so the persisted set is a separate object from the
                    // static set that later taps modify.
                    Set<String> set = new HashSet<>();
                    set.addAll(MainActivity.favorites);
                    editor.putStringSet("favorites", set);
                    // commit writes synchronously on the UI thread, and its boolean result is
                    // ignored.
                    editor.commit();
                } else {
                    favoriteButton.setImageResource(R.drawable.ic_favorite);
                    MainActivity.favorites.add(imageName);
                    Toast.makeText(getContext(), "Design Added To Favorites", Toast.LENGTH_SHORT).show();
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    Set<String> set = new HashSet<>();
                    set.addAll(MainActivity.favorites);
                    editor.putStringSet("favorites", set);
                    editor.commit();
                }
            }
        });

        ImageView download = rootView.findViewById(R.id.imageView4);

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves when the API level is below 23 or the permission is granted. For example,
                // API 22 makes the first test false, so the negation is true and it saves; API 30
                // with the permission granted makes the inner test false and it also saves.
                if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {
                    try {
                        // Create a save folder
                        createSaveFolder();
                        InputStream inputStream;

                        inputStream = getContext().getAssets().open("img/" + imageName);
                        // Open the bitmap as an asset and convert it to a drawable and then to bitmap
                        Bitmap b = ((BitmapDrawable) Drawable.createFromStream(inputStream, null)).getBitmap();
                        inputStream.close();
                        // The trailing slash matters: path + imageName must equal the written
                        // file's full path for the media scan below.
                        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mehndi Designs/";
                        File savePath = new File(path);
                        // Create an image file name
                        File file = new File(savePath, imageName);
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // Always writes JPEG at quality 100, while the file keeps the asset's own
                        // name and extension.
                        b.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        // Close the output stream after use
                        fileOutputStream.flush();
                        // After closing, the file at path + imageName is handed to the media
                        // scanner so gallery apps can list it.
                        fileOutputStream.close();
                        // Tell the media scanner about the new file so that it is immediately available to the user.
                        MediaScannerConnection.scanFile(getContext(), new String[]{path + imageName}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                            @Override
                            public void onMediaScannerConnected() {
                                // Do nothing...
                            }

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                // The scan result is only logged; nothing else waits on it.
                                Log.d("path: ", path);
                            }
                        });
                        // The toast shows the folder path, not the full file path.
                        Toast.makeText(getContext(), "Saved to: " + path, Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Any IOException lands here, including a missing folder when
                        // createSaveFolder could not create it, since the FileOutputStream then
                        // fails to open.
                        Toast.makeText(getContext(), "Exception", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // This is true when the user has denied the permission before without choosing
                    // not to be asked again. The dialog cannot be cancelled, so its only exit is
                    // Grant, which requests the permission again.
                    if (getActivity().shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                        alertDialog.setCancelable(false);
                        alertDialog.setTitle("Permission Required");
                        alertDialog.setMessage("Write Storage Permission is Required to Save Designs in Gallery...");
                        alertDialog.setPositiveButton("Grant", new PermissionRationaleListener(ImageViewerFragment.this));
                        alertDialog.create().show();
                    } else {
                        // Uses request code 123, the same code PermissionRationaleListener uses,
                        // so both paths produce one kind of result.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                    }
                }
            }
        });
        // The toggle sets scaleX to 1 when it is exactly -1 and to -1 otherwise, so from the
        // initial 1 taps go 1 → -1 → 1.
        ImageView mirror = rootView.findViewById(R.id.imageView5);
        //Set OnClickListener for Mirror Imageview
        mirror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Change The Scale of Image View
                zoomImage.setScaleX(zoomImage.getScaleX() == -1 ? 1 : -1);
            }
        });

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the base behaviour; all setup happens in onCreateView.
        super.onCreate(savedInstanceState);
    }

    /**
     * Create a Save Folder
     */
    public void createSaveFolder() {
        // The path must match the one in the download handler, which writes the file into this
        // folder.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mehndi Designs/";
        File file = new File(path);
        boolean res = file.exists();
        // mkdir creates only the last folder, so the storage root must already exist. res is true
        // whether the folder existed or was just created, so the same log line is written in both
        // cases, and a failure passes silently.
        if (!res) res = file.mkdir();
        if (res) {
            Log.d("Folder", "Already Created");
        }
    }
}
