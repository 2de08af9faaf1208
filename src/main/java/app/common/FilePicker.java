/*
 * Lets the user pick any file through the system content chooser and copies it into the app's
 * private files directory. The copy is reported as a Territory whose name is the file name and
 * whose code is the copy's absolute path. openFilePicker or setCallbackAndOpenPicker starts the
 * chooser, and the host must then pass the returned Intent to handleFileResult. handleFileResult
 * resolves a display name, copies the stream and notifies the AttachmentCallback, or the
 * ResultListener when no callback is set. queryDisplayName and getMimeType are static helpers;
 * FileDownloader also uses getMimeType.
 */
package app.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import logging.Logger;
import app.model.Territory;
import util.DialogUtils;
import util.ValidationUtils;

import com.dalveno.lovello.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class FilePicker {
    /**
     * Takes precedence over listCallback when a result arrives.
     */
    private AttachmentCallback callback;
    private Context context;
    private Fragment fragment;
    /**
     * Consulted only when callback is null; it receives a one-element list.
     */
    private ResultListener listCallback;

    public FilePicker(Context context) {
        this.context = context;
    }

    /**
     * Copies in 1 KB chunks until read returns -1. Try-with-resources closes the output stream,
     * while closing the input stream is left to the caller.
     */
    private static void copyStreamToFile(InputStream inputStream, File outputFile) throws IOException {
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        }
    }

    /**
     * The display name is cut to its last path segment and its spaces become underscores, so "My
     * Docs/a b.pdf" gives a_b.pdf. A missing, empty, "." or ".." name falls back to temp_ plus the
     * current time in milliseconds.
     */
    private String resolveFileName(Uri contentUri) {
        String fileName = queryDisplayName(context, contentUri);
        if (fileName != null) fileName = new File(fileName.replace('\\', '/')).getName();

        if (ValidationUtils.isNotEmpty(fileName) && !fileName.equals(".") && !fileName.equals(".."))
            fileName = fileName.replaceAll(" ", "_");
        else fileName = "temp_" + System.currentTimeMillis();

        return fileName;
    }

    public static String getMimeType(String fileUrl) {
        String mime = null;

        // An unknown or missing extension leaves the result null, which FileDownloader treats as
        // no MIME type.
        String ext = MimeTypeMap.getFileExtensionFromUrl(fileUrl);
        if (ext != null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }

        return mime;
    }

    /**
     * Returns DISPLAY_NAME from the first row, or null when there is no resolver, cursor, row or
     * display-name column.
     */
    public static String queryDisplayName(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver != null) {
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (!cursor.moveToFirst()) return null;

                    int columnIndex = cursor
                            .getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (columnIndex < 0) return null;

                    return cursor.getString(columnIndex);
                } finally {
                    // Closing in finally covers the early returns above as well as the normal one.
                    cursor.close();
                }
            }
        }
        return null;
    }

    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");

        // The result goes to the fragment when one is set, otherwise to the context if it is an
        // Activity; with neither, no chooser opens and nothing is reported.
        if (fragment != null) {
            fragment.startActivityForResult(intent, 951);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 951);
        }
    }

    public void setCallbackAndOpenPicker(AttachmentCallback attachmentCallback) {
        setCallback(attachmentCallback);
        openFilePicker();
    }

    /**
     * A null Intent or a null data Uri does nothing. Any failure while resolving, opening or
     * copying shows the file_attach_failed toast and reports nothing.
     */
    public void handleFileResult(Intent data) {
        if (data != null) {
            Logger.log("contentUri: " + data.getDataString());

            try {
                Uri contentUri = data.getData();

                if (contentUri != null) {
                    String fileName = resolveFileName(contentUri);
                    Logger.log("FileName: " + fileName);

                    ContentResolver resolver = context.getContentResolver();
                    InputStream inputStream = resolver.openInputStream(contentUri);

                    File inAppDirectory = context.getFilesDir();
                    // Copies land directly in getFilesDir under the resolved name, so a second
                    // file with the same name overwrites the earlier copy.
                    File file = new File(inAppDirectory, fileName);

                    String filePath = file.getAbsolutePath();
                    Logger.log("File created path: " + filePath);

                    // save the input stream on created directory
                    try {
                        copyStreamToFile(inputStream, file);
                    } finally {
                        // The input stream is closed even when the copy fails; the exception still
                        // reaches the outer catch.
                        inputStream.close();
                    }
                    // create Territory Object
                    Territory attachment = new Territory();
                    attachment.setName(fileName);
                    // The code holds the absolute path of the local copy, not the content Uri.
                    attachment.setCode(filePath);

                    // Only one listener is notified; with neither set, the copy is still made but
                    // nobody is told.
                    if (callback != null) callback.onAttachmentReady(attachment);
                    else if (listCallback != null)
                        listCallback.onItemsReceived(Collections.singletonList(attachment));
                }
            } catch (Exception e) {
                DialogUtils.showToast(context, R.string.file_attach_failed);
                e.printStackTrace();
            }
        }
    }

    public void setCallback(AttachmentCallback callback) {
        this.callback = callback;
    }
}
