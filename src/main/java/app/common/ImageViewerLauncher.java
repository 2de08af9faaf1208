/*
 * Opens the full-screen image viewer for one image, passing its location in the IMAGE_PATH_KEY
 * extra; the file variant prefixes the path, turning "/sdcard/a.jpg" into "file:/sdcard/a.jpg".
 */
package app.common;

import android.content.Context;
import android.content.Intent;

import com.dalveno.generic.ui.imageViewer.ImageViewerActivity;

public class ImageViewerLauncher {

    public static void openImageViewer(Context context, String path) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("IMAGE_PATH_KEY", path);
        // No new-task flag is set, so the context must be one that can start activities directly,
        // such as an Activity.
        context.startActivity(intent);
    }

    public static void openImageViewerFromFile(Context context, String filePath) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("IMAGE_PATH_KEY", "file:" + filePath);
        context.startActivity(intent);
    }
}
