/*
 * Gets an image from a camera app or from the gallery, then downscales, orients and JPEG-encodes
 * it for a PhotoManagerListener. A capture writes to a new temp file whose path is stored in
 * AppPreferences. After the camera returns, the host calls processCapturedImage, which reads that
 * path back and runs processImageFile. A gallery pick comes back through handleGalleryResult,
 * which looks up the chosen image's file path and runs the same decode steps. Both paths set the
 * bitmap field read by getBitmap, then call onBitmapReady and onImageEncoded with Base64 JPEG
 * text. Request codes 901 and 902 tell the two results apart in onActivityResult.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.db.AppLogger;
import logging.Logger;
import app.media.ExifReader;
import util.DateUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class provides the following functionality: 1)
 * Encoding/Decoding image with Base64 2) Acquiring image capture/choose
 * method
 */
public class PhotoManager {
    private static String TAG = "b2.n0";
    private AppDatabase database;
    private Context context;
    private Fragment fragment;
    /**
     * Holds the last decoded result. A path that fails to decode sets it to null, and each later
     * pick or capture overwrites it.
     */
    private Bitmap bitmap;
    private AppLogger logger;
    /**
     * May be null; images are then still decoded into bitmap but no one is notified.
     */
    private PhotoManagerListener callback;

    /**
     * Results go to the fragment's onActivityResult when a fragment is given. The application
     * context must be a DalveNoApplication, or the cast throws here.
     */
    public PhotoManager(Context context, Fragment fragment, PhotoManagerListener callback) {
        this.context = context;
        this.fragment = fragment;
        this.callback = callback;
        this.database = ((DalveNoApplication) context.getApplicationContext()).getDatabase();
        logger = AppLogger.getInstance(this.database);
    }

    /**
     * Without a fragment, camera and gallery requests start from the context, which must then be
     * an Activity or the cast throws.
     */
    public PhotoManager(Context context, PhotoManagerListener callback) {
        this.context = context;
        this.callback = callback;
        this.database = ((DalveNoApplication) context.getApplicationContext()).getDatabase();
        logger = AppLogger.getInstance(this.database);
    }


    /**
     * Create files to store image elements.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "Acme_" + DateUtils.getTimestamp();
        // Uses app-specific external storage when it is mounted, otherwise the internal files
        // directory.
        File storageDir = isExternalStorageMounted()?context.getExternalFilesDir(null):context.getFilesDir();
        // createTempFile adds a random part between prefix and suffix, so two captures with the
        // same timestamp still get distinct files.
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );
        String mCurrentPhotoPath = image.getAbsolutePath();
        // processCapturedImage reads the path back from AppPreferences, not from this object.
        // The same key is also written by handleGalleryResult, so the last writer wins.
        AppPreferences.setImagePath(context, mCurrentPhotoPath);
        return image;

    }

    /**
     * capture photo
     */
    private void dispatchTakePictureIntent() {
        Intent capturePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        logger.log("PhotoManager: dispatchTakePictureIntent method called");
        getCameraAppsResolveInfo();

        // When no camera app can handle the intent, only a log line is written and no request is
        // sent.
        if (capturePhotoIntent.resolveActivity(context.getPackageManager()) != null) {

            File photoFile = null;
            try {
                // If the file cannot be created the exception is printed and the capture is not
                // started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            if (photoFile != null) {
                // From API 24 a file Uri handed to another app throws FileUriExposedException, so
                // a FileProvider content Uri is used instead. The authority must match a provider
                // declared in the manifest.
                Uri imageCaptureUri = (Build.VERSION.SDK_INT >= 24)?
                        FileProvider.getUriForFile(context, "com.dalveno.lovello.provider", photoFile):
                        Uri.fromFile(photoFile);
                // EXTRA_OUTPUT makes the camera write the full image to photoFile instead of
                // returning only a thumbnail in the result Intent.
                capturePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,	imageCaptureUri);
                if (fragment != null) {
                    fragment.startActivityForResult(capturePhotoIntent, 901);
                } else {
                    ((Activity) context).startActivityForResult(capturePhotoIntent, 901);
                }

            }
        } else {
            logger.log("PhotoManager: capturePhotoIntent.resolveActivity(context.getPackageManager()) null");
        }
    }

    /**
     * Any failure, including null input or malformed Base64, gives null; BitmapFactory also
     * returns null for bytes that are not an image.
     */
    public static Bitmap decodeBase64Bitmap(String profileImage) {
        try {
            byte[] decodedString = Base64.decode(profileImage.getBytes(), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Combines a general query for capture activities with per-package queries for CAMERA_PACKAGES
     * on Android 11 and above, where package visibility rules can hide apps from the general
     * query. An app found by both queries appears twice.
     */
    private List<ResolveInfo> getCameraAppsResolveInfo() {
        List<ResolveInfo> resolveInfo = new ArrayList<>();
        if(context == null) {
            logger.log("PhotoManager: getCameraAppsResolveInfo method called but context null");
            return resolveInfo;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        resolveInfo = context.getPackageManager().queryIntentActivities(intent, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            logger.log("PhotoManager: getCameraSpecificAppsInfo added at resolveInfo for android above 10");
            resolveInfo.addAll(getCameraSpecificAppsInfo());
        }
        logger.log("PhotoManager: ACTION_IMAGE_CAPTURE intent initialization");

        return resolveInfo;
    }

    // camera apps that are queried by package on Android 11 and above
    static final String [] CAMERA_PACKAGES = {
            "best.camera",
            "net.sourceforge.opencamera",
            "com.google.android.GoogleCamera",
            "tools.photo.hd.camera"
    };


    /**
     * Queries twice, once for the logged count and once for the returned list.
     */
    private static List<ResolveInfo> queryCameraAppsForPackage(String pkg, PackageManager pkgManager) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setPackage(pkg);
        Logger.log("package: "+ pkg +", "+pkgManager.queryIntentActivities(intent, 0).size());
        return pkgManager.queryIntentActivities(intent, 0);
    }


    private List<ResolveInfo> getCameraSpecificAppsInfo() {

        List<ResolveInfo> list = new ArrayList<>();
        if(context == null)
            return list;

        PackageManager pkgManager = context.getPackageManager();

        for (String pkg : CAMERA_PACKAGES) {
            list.addAll(queryCameraAppsForPackage(pkg, pkgManager));
        }
        return list;
    }
    /* Checks if external storage is available for read and write */
    private boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * createBitmap with the rotation matrix sizes the result to the rotated bounds, so 90 or 270
     * degrees swaps width and height; filtering smooths the result.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void openGallery() {
        // ACTION_PICK on the external images collection returns the chosen image's content Uri,
        // which handleGalleryResult expects.
        Intent openGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (fragment != null) {
            fragment.startActivityForResult(openGallery, 902);
        } else {
            ((Activity) context).startActivityForResult(openGallery, 902);
        }
    }

    /**
     * it sets the callback and then opens the image picker
     */
    public void setCallbackAndPickImage(PhotoManagerListener callback) {
        setCallback(callback);
        openGallery();
    }

    public void capturePhoto() {
        dispatchTakePictureIntent();
    }

    /**
     * it sets the callback and then opens the image capture
     */
    public void setCallbackAndCapturePhoto(PhotoManagerListener callback) {
        setCallback(callback);
        dispatchTakePictureIntent();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Reads the shared preference, so it returns whichever path was stored last, from a capture or
     * a gallery pick.
     */
    public String getImagePath() {
        return AppPreferences.getImagePath(context);
    }

    /**
     * By default this class will supply you bitmap and mimetype
     * But if you want to supply your own parsing logic then call setCallback(yourListener) method
     */
    public void handleGalleryResult(Intent data) {
        // A null Intent, a null Uri or an empty cursor ends in the catch, which only prints the
        // stack trace; no callback fires. A null cursor leaves the path empty, the decode returns
        // null and the method returns quietly.
        try {

            Uri selectedImage = data.getData();

            // The DATA column holds a filesystem path, which decodeFile and ExifReader below need
            // instead of a Uri.
            String[] filePath = { MediaStore.Images.Media.DATA };
            String picturePath = "";
            if(selectedImage == null) {
                throw new Exception();
            }
            Cursor c = context.getContentResolver().query(selectedImage, filePath, null, null, null);
            if (null != c) {
                try {
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    picturePath = c.getString(columnIndex);
                } finally {
                    c.close();
                }
            }

            Log.d(TAG, "Image selected: " + picturePath);
            // Overwrites the path stored by createImageFile, so a later processCapturedImage would
            // read this gallery path.
            AppPreferences.setImagePath(context, picturePath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // A sample size of 4 decodes at a quarter of each dimension: a 4000x3000 photo decodes
            // as 1000x750.
            options.inSampleSize = 4;
            bitmap = BitmapFactory.decodeFile(picturePath, options);
            if(bitmap == null) {
                return;
            }
            // Rescales to exactly 800 px wide while keeping the aspect ratio: 1000x750 gives
            // factor 0.8 and 800x600. Narrower images are scaled up.
            double widthRescale = 800.0 / bitmap.getWidth();
            int height = (int) (bitmap.getHeight() * widthRescale);
            bitmap = Bitmap.createScaledBitmap(bitmap, 800, height, true);

            try  {
                ExifReader exif = new ExifReader(picturePath);
                // A missing tag reads as 1, the normal orientation, so nothing is rotated.
                int i = exif.getIntAttribute("Orientation", 1);
                // EXIF orientation values
                switch (i) {
                    // Per the EXIF standard, 6, 3 and 8 are the pure rotations; mirrored values 2,
                    // 4, 5 and 7 fall to default and stay as decoded.
                    case 6:
                        bitmap = rotateBitmap(bitmap, 90);
                        break;
                    case 3:
                        bitmap = rotateBitmap(bitmap, 180);
                        break;
                    case 8:
                        bitmap = rotateBitmap(bitmap, 270);
                        break;
                    default:
                        break;
                }
            } catch (IOException i) {
                // An unreadable EXIF block leaves the scaled bitmap unrotated, and processing
                // continues.
                i.printStackTrace();
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The same quality-90 JPEG bytes become the Base64 text passed to onImageEncoded.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

            if(callback != null) {
                callback.onBitmapReady(bitmap);
                // Flag 0 is Base64.DEFAULT, which breaks lines every 76 characters. The third
                // argument is the full picture path.
                callback.onImageEncoded(Base64.encodeToString(baos.toByteArray(), 0), "JPEG", picturePath);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * By default this class will supply you bitmap and mimetype
     * But if you want to supply your own parsing logic then call setCallback(yourListener) method
     */
    public void processCapturedImage() {
        // A null context returns without touching bitmap or notifying the callback.
        if(context == null) {
            return;
        }
        // The path must have been stored by createImageFile, in this instance or an earlier one; a
        // gallery pick in between replaces it.
        String picturePath = AppPreferences.getImagePath(context);
        processImageFile(picturePath);
    }
    /**
     * Runs the same decode, resize, rotate and encode steps as handleGalleryResult for any file
     * path. A path that does not decode leaves bitmap null and notifies no one.
     */
    public void processImageFile(String picturePath) {
        Log.d(TAG, "ImagePath:  " + picturePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 4;
        bitmap = BitmapFactory.decodeFile(picturePath, options);
        if(bitmap == null) {
            return;
        }

        double widthRescale = 800.0 / bitmap.getWidth();
        int height = (int) (bitmap.getHeight() * widthRescale);
        bitmap = Bitmap.createScaledBitmap(bitmap, 800, height, true);
        try  {
            ExifReader exif = new ExifReader(picturePath);
            int i = exif.getIntAttribute("Orientation", 1);
            // EXIF orientation values
            switch (i) {
                case 6:
                    bitmap = rotateBitmap(bitmap, 90);
                    break;
                case 3:
                    bitmap = rotateBitmap(bitmap, 180);
                    break;
                case 8:
                    bitmap = rotateBitmap(bitmap, 270);
                    break;
                default:
                    break;
            }
        } catch (IOException i) {
            i.printStackTrace();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

        if(callback != null) {
            callback.onBitmapReady(bitmap);
            callback.onImageEncoded(Base64.encodeToString(baos.toByteArray(), 0), "JPEG", picturePath);
        }

    }

    public void setCallback(PhotoManagerListener callback) {
        this.callback = callback;
    }
}
