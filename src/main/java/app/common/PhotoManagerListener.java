/*
 * Receives a processed photo: the bitmap first, then Base64 JPEG and path.
 */
package app.common;

import android.graphics.Bitmap;

public interface PhotoManagerListener {
    void onImageEncoded(String encodedImage, String mimeType, String fileName);

    void onBitmapReady(Bitmap photo);
}
