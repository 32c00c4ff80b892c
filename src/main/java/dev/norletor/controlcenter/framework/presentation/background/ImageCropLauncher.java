/*
 * Starts a UCrop session for a picked image on behalf of BackgroundFragment. The crop is written
 * to a new file in the app's files/image directory, and the session is launched through the
 * fragment's settingsLauncher.
 */
package dev.norletor.controlcenter.framework.presentation.background;

import android.content.res.Resources;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.yalantis.ucrop.UCrop;

import java.io.File;

import app.util4.GuardUtils;

public abstract class ImageCropLauncher {
    public static final void startCrop(BackgroundFragment backgroundFragment, Uri uri) {
        GuardUtils.requireNonNullParam(uri, "imageUri");
        FragmentActivity activity = backgroundFragment.getActivity();
        // A fragment without an activity gets no crop and no error.
        if (activity != null) {
            File file = new File(backgroundFragment.requireContext().getFilesDir(), "image");
            if (!file.exists()) {
                file.mkdirs();
            }
            // The leading dot and millisecond timestamp give each crop its own file name.
            File croppedFile = new File(file, "." + System.currentTimeMillis() + ".jpg");
            UCrop.Options options = new UCrop.Options();
            // The crop is fixed to 9:16, and the result is capped on each side at 200 dp converted
            // to pixels with the system density; e.g. density 2.0 gives at most 400x400 px.
            backgroundFragment.settingsLauncher.launch(UCrop.of(uri, Uri.fromFile(croppedFile)).withAspectRatio(9.0f, 16.0f).withMaxResultSize((int) (((float) 200) * Resources.getSystem().getDisplayMetrics().density), (int) (((float) 200) * Resources.getSystem().getDisplayMetrics().density)).withOptions(options).getIntent(activity));
        }
    }
}
