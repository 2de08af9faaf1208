package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Files saved to the public Downloads folder, where the user finds them.
 */
public class PublicFileUtil {

    /**
     * Writes the downloaded body into Downloads under the name; false when writing fails.
     */
    public static boolean saveFile(Context context, String fileName, ResponseBody body) {
        if (body == null) return false;
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!folder.exists() && !folder.mkdirs()) return false;
        try (InputStream input = body.byteStream();
             OutputStream output = new FileOutputStream(new File(folder, fileName))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
