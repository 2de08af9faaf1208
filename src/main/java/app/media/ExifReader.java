package app.media;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the EXIF tags of an image file.
 */
public class ExifReader {

    private final ExifInterface exifInterface;

    public ExifReader(String path) throws IOException {
        exifInterface = new ExifInterface(path);
    }

    public int getIntAttribute(String tag, int defaultValue) {
        return exifInterface.getAttributeInt(tag, defaultValue);
    }
}
