/*
 * Takes a new shop photo for an existing customer and sends it to the server. The camera writes
 * into a temp file whose path is saved in AppPreferences. onActivityResult reads that file, scales
 * it to 800 pixels wide, turns it upright using its EXIF orientation and stores it on the customer
 * as Base64 JPEG. The update button validates that an id and a captured image are present, then
 * sends only id, image type and image through CustomerAddTask. onResult shows a success dialog
 * when a Long id comes back.
 */
package com.dalveno.generic.ui.customer;

import app.common.AppPreferences;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import app.customer2.CustomerAddTask;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import base.BaseActivity;

import exception.ValidationException;

public class UpdateCustomerImageActivity extends BaseActivity implements ResultListener {

    private static String logTag = "com.dalveno.generic.ui.customer.UpdateCustomerImageActivity";
    private CustomerDTO customer;

    private ImageView shopImage;
    private ImageView captureButton;
    private Button updateLocationButton;

    /**
     * Path of the latest temp photo file; the cancel branch of onActivityResult deletes the file
     * at this path.
     */
    private String imagePath = "";

    /**
     * File.createTempFile adds a unique part between the prefix and ".jpg", so repeated captures
     * never overwrite each other. Files go into the app's external files directory when storage is
     * mounted, and into internal storage otherwise.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = DateUtils.getTimestamp();
        String imageFileName = "Contoso_" + timeStamp;
        File parentDirectory;
        if (isExternalStorageMounted()) {
            parentDirectory = getExternalFilesDir(null);
        } else {
            parentDirectory = getFilesDir();
        }
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                parentDirectory      /* directory */
        );

        // Store the path so onActivityResult can read it back
        imagePath = image.getAbsolutePath();
        // onActivityResult reads the path from AppPreferences, not from this field, so the path
        // must be saved here before the camera starts.
        AppPreferences.setImagePath(this, imagePath);
        return image;
    }

    /**
     * Does nothing if no app can handle ACTION_IMAGE_CAPTURE, or if the file can't be created,
     * since the IOException is only printed.
     */
    private void dispatchCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(this,
                            "com.dalveno.lovello.provider",
                            photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 901);
            }
        }
    }


    private void startCapture() {
        dispatchCameraIntent();
    }

    private void validateAndUpdate() {
        if (!validateCustomer()) return;
        updateCustomerImage();
    }

    private boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private void onCaptureClick(View v) {
        startCapture();
    }

    private void onUpdateClick(View v) {
        validateAndUpdate();
    }

    /**
     * Builds a fresh DTO with only id, image type and image set, so the request carries none of
     * the customer's other fields.
     */
    private void updateCustomerImage() {
        CustomerDTO customerToSend = new CustomerDTO();
        customerToSend.setId(customer.getId());
        customerToSend.setImageType(customer.getImageType());
        customerToSend.setImage(customer.getImage());
        CustomerAddTask customerAddTask = new CustomerAddTask(this, this);
        customerAddTask.saveCustomer(customerToSend);
    }

    /**
     * Rotates around the origin; createBitmap shifts the result back into view, so width and
     * height swap for 90 and 270 degrees.
     */
    private Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * msgId 0 means valid. The id is checked before the image, so a missing customer or id is
     * reported even when no photo exists.
     */
    private boolean validateCustomer() {
        int msgId = 0;
        if ((customer == null) || (customer.getId() == null)) {
            msgId = R.string.customer_validation_id;
        } else if (ValidationUtils.isEmpty(customer.getImage())) {
            msgId = R.string.customer_validation_image;
        }
        if (msgId != 0) {
            showDialogResource(R.string.dialog_title_error, msgId);
            return false;
        }
        return true;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.update_customer_image_activity);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
            if (customer == null) {
                customer = new CustomerDTO();
            }
            // Drops any image that came in the extra, so the update can't be sent until a new
            // photo is captured here. If there are no extras at all, customer stays null and
            // validation reports the id message.
            customer.setImage(null);
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        captureButton.setOnClickListener(view -> onCaptureClick(view));
        updateLocationButton.setOnClickListener(view -> onUpdateClick(view));
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        shopImage = findViewById(R.id.iv_shop);
        captureButton = findViewById(R.id.iv_capture);
        updateLocationButton = findViewById(R.id.btn_update_location_image);
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        if (ValidationUtils.isEqual(taskResult.getTag(), CustomerAddTask.requestCode)) {
            try {
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                Long id = (taskResult.getResult() instanceof Long) ? (Long) taskResult.getResult() : null;
                if (id == null) {
                    throw new ValidationException("Id");
                }
                showDialogResource(R.string.dialog_title_success, R.string.customer_image_updated_successfully);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 901) {
            if (resultCode == RESULT_OK) {
                // The path is read from AppPreferences because the activity can be recreated while
                // the camera app is in front, and the field would then be lost.
                imagePath = AppPreferences.getImagePath(this);
                Log.d(logTag, "Picture captured: " + imagePath);
                Bitmap bitmap;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // Decodes at a quarter of the width and height, one sixteenth of the pixels, to
                // keep memory low before the exact resize.
                options.inSampleSize = 4;
                bitmap = BitmapFactory.decodeFile(imagePath, options);
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // Forces the width to 800 and keeps the aspect ratio. For example, a 4000x3000
                // photo decodes to 1000x750, the scaler is 0.8, and the height becomes 600, giving
                // 800x600. The compound assignment truncates any fraction.
                double scaler = 800.0 / bitmapWidth;
                bitmapWidth = (int) (800.0);
                bitmapHeight *= scaler;
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);
                ExifInterface ei;
                try {
                    ei = new ExifInterface(imagePath);
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                    // Any other EXIF orientation, including normal or missing, leaves the bitmap
                    // as it is. A failure reading EXIF keeps the unrotated bitmap.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            bitmap = rotateBitmap(bitmap, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            bitmap = rotateBitmap(bitmap, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            bitmap = rotateBitmap(bitmap, 270);
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // JPEG at quality 90 is what gets stored on the customer. Base64.DEFAULT inserts
                // line breaks into the encoded text.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                shopImage.setImageBitmap(bitmap);
                customer.setImage(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
                customer.setImageType("JPEG");
            } else {
                // On cancel or failure, the temp file created for this capture is deleted so it
                // doesn't pile up in storage. The delete result and any exception are ignored.
                try {
                    File writingFile = new File(imagePath);
                    // noinspection ResultOfMethodCallIgnored
                    writingFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
