/*
 * Downloads a file from a URL into the public Downloads folder through the system DownloadManager.
 * downloadFile shows a toast and starts a background thread. That thread sends a HEAD request,
 * reads the file name from the Content-Disposition header and passes it to enqueueDownload.
 * enqueueDownload keeps only the last path segment of the name and builds a DownloadManager
 * request that shows a completion notification. It adds a MIME type guessed from the extension and
 * enqueues the request. enqueueDownload can also be called directly when the name is already
 * known.
 */
package app.common;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.dalveno.lovello.R;

import logging.Logger;
import util.DialogUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
    public static void downloadFile(Context context, String fileUrl) {
        // A null context returns silently, with no toast and no request.
        if (context == null) return;

        DialogUtils.showToast(context, R.string.downloading_file);
        fetchFileNameAndDownload(context, fileUrl);
    }

    private static void fetchFileNameAndDownload(Context context, String fileUrl) {
        // The HEAD request runs on its own thread because Android rejects network calls on the
        // main thread; only the failure toast is posted back to the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(fileUrl);
                    connection = (HttpURLConnection) url.openConnection();

                    // HEAD asks for headers only, so the body is fetched once, by DownloadManager.
                    // Redirects are not followed, so the header must come from the first response.
                    connection.setRequestMethod("HEAD");
                    connection.setInstanceFollowRedirects(false);
                    connection.connect();

                    String disposition = connection.getHeaderField("Content-Disposition");
                    // Takes the text after the first "filename=" and strips quotes: attachment;
                    // filename="a b.pdf" gives a b.pdf. A missing header throws, and the catch
                    // below enqueues nothing and shows the failure on the main thread.
                    String fileName = disposition.split("filename=")[1]
                            .replace("filename=", "")
                            .replace("\"", "")
                            .trim();

                    Logger.log("Filename: " + fileName);
                    connection.disconnect();

                    // Runs on the worker thread; any exception from enqueueDownload, such as an
                    // invalid name, lands in the catch below.
                    enqueueDownload(context, fileUrl, fileName);
                } catch (Exception e) {
                    if (connection != null) connection.disconnect();
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(() -> DialogUtils.showToast(context, R.string.sync_download_failed));
                }
            }
        }).start();
    }

    public static void enqueueDownload(
            Context context,
            String fileUrl,
            String fileName
    ) {
        Logger.log("fileName: " + fileName);
        // The header value becomes the destination name, so only its last path segment is kept:
        // "../x/report.pdf" becomes report.pdf.
        fileName = toPlainFileName(fileName);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl))
                .setTitle(fileName)
                .setDescription(context.getString(R.string.downloading))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // With no known extension the request keeps DownloadManager's default type.
        String mime = FilePicker.getMimeType(fileName);
        if (mime != null) {
            request.setMimeType(mime);
        }

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // When the service is unavailable nothing is enqueued and no error is shown.
        if (manager != null) {
            long id = manager.enqueue(request);
            Logger.log("File Download Id: " + id);

            Uri savedUri = manager.getUriForDownloadedFile(id);
            Logger.log("uri: " + savedUri);
        }
    }

    private static String toPlainFileName(String fileName) {
        String name = new File(fileName.replace('\\', '/')).getName();
        // Empty names and directory references are rejected with IllegalArgumentException instead
        // of being used as a download target.
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            throw new IllegalArgumentException("Invalid file name: " + fileName);
        }
        return name;
    }
}
