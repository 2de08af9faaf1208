package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a smaller copy of an image before it is uploaded.
 */
public class ImageCompressor {

    private static final int QUALITY = 80;

    /**
     * A JPEG copy of the image in the cache folder, scaled down to fit maxWidth by maxHeight when
     * resize is set and both are given; the aspect ratio is kept and a smaller image is not
     * enlarged. Null when the file can't be read as an image or the copy can't be written.
     */
    public static File compress(File file, Context context, Integer maxWidth, Integer maxHeight, boolean resize) {
        if (file == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        if (resize && maxWidth != null && maxHeight != null) {
            float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
            if (scale < 1f) {
                int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
                int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
        }
        File compressed = new File(context.getCacheDir(), "compressed_" + file.getName());
        try (FileOutputStream output = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, output);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return compressed;
    }
}
