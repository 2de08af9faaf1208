package com.dalveno.generic.ui.qr;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.common.QrCodeGenerator;

import app.databinding.QrCodeGeneratorFragmentBinding;

import com.dalveno.lovello.R;
import com.google.zxing.WriterException;

import util.DialogUtils;
import util.ValidationUtils;

import viewmodel.QrCodeGeneratorViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.PdfItem;

/**
 * Screen that turns two text inputs into QR codes and, once both exist, saves them with fixed text
 * and a logo into a PDF in the public Downloads folder.
 */
public class QrCodeGeneratorFragment extends Fragment {

    private QrCodeGeneratorFragmentBinding binding; // Generated binding class for the layout
    private QrCodeGeneratorViewModel viewModel; // ViewModel for handling logic
    private String fileName; // File name for the generated PDF
    private Bitmap firstQrBitmap; // Bitmap for the first QR code
    private Bitmap secondQrBitmap; // Bitmap for the second QR code
    private Context context; // Context for resource access

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for permission checks, resource lookups and dialogs; it is set before any view
        // callback, so the click handlers can rely on it.
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout using data binding
        binding = DataBindingUtil.inflate(inflater, R.layout.qr_code_generator_fragment, container, false);
        // Lets LiveData bound in the layout update while this fragment is alive.
        binding.setLifecycleOwner(this);

        // Set up ActionBar
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws if the host has no support action bar; the cast above also requires an
            // AppCompatActivity host.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot(); // Return the root view of the layout
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the ViewModel outlives configuration changes but not the
        // fragment itself.
        viewModel = new ViewModelProvider(this).get(QrCodeGeneratorViewModel.class);

        // Set the default file name for saved PDFs
        fileName = "Test_" + Long.toString(System.currentTimeMillis() / 1000) + ".pdf";
        // Listeners go on only after fileName is set, since both save paths read it. The name uses
        // whole seconds, e.g. 1700000000123 ms gives "Test_1700000000.pdf", and every save from
        // this instance reuses it.
        setupClickListeners();
    }

    /**
     * Check if storage permissions (WRITE and READ) are granted.
     *
     * @return true if both permissions are granted, false otherwise.
     */
    private boolean hasStoragePermissions() {
        int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both must be granted; holding only one counts as missing and leads to a new request.
        return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Handle the click event of the "Generate QR" button. Validates the input, generates QR codes,
     * and displays them on the screen.
     */
    private void validateAndGenerate() {
        try {
            // Both fields must be non-empty as ValidationUtils decides. If either fails, the same
            // message shows and the earlier codes and save button stay as they were.
            if (binding.firstInput.getText() != null && !ValidationUtils.isEmpty(binding.firstInput.getText().toString())) {
                if (binding.secondInput.getText() != null && !ValidationUtils.isEmpty(binding.secondInput.getText().toString())) {
                    // Generate QR codes
                    firstQrBitmap = QrCodeGenerator.generateQrCode(binding.firstInput.getText().toString(), 300, 400);
                    // Both codes get the same size arguments, so they take the same space in the
                    // PDF layout.
                    secondQrBitmap = QrCodeGenerator.generateQrCode(binding.secondInput.getText().toString(), 300, 400);

                    // Display QR codes on the ImageViews
                    binding.firstQrImage.setImageBitmap(firstQrBitmap);
                    // The save button becomes visible only after both bitmaps are set, so saving
                    // through it never sees the QR fields unset.
                    binding.secondQrImage.setImageBitmap(secondQrBitmap);

                    // Show the save button
                    binding.saveButton.setVisibility(View.VISIBLE);
                } else {
                    DialogUtils.showToast(context, R.string.qr_validation_empty_string); // Show validation message
                }

            } else {
                DialogUtils.showToast(context, R.string.qr_validation_empty_string); // Show validation message
            }
        } catch (WriterException e) {
            firstQrBitmap = null;
            secondQrBitmap = null;
            binding.firstQrImage.setImageBitmap(null);
            binding.secondQrImage.setImageBitmap(null);
            binding.saveButton.setVisibility(View.GONE);
            Toast.makeText(context, "Could not generate QR code", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Create a paint object for drawing text.
     *
     * @param textSize      Size of the text.
     * @param typefaceStyle Style of the typeface.
     * @return Configured paint object.
     */
    private Paint createTextPaint(float textSize, int typefaceStyle) {
        Paint paint = new Paint();
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)); // Set default font
        paint.setTextSize(textSize);
        paint.setColor(ContextCompat.getColor(context, R.color.colorBlack));
        // The caller's style replaces the default typeface set above; only these later calls take
        // effect.
        paint.setTypeface(Typeface.defaultFromStyle(typefaceStyle)); // Set bold or regular style
        paint.setColor(ContextCompat.getColor(context, R.color.colorBlack)); // Set text color
        return paint;
    }

    /**
     * Create an image item with position and bitmap.
     *
     * @param x      X-coordinate for the image.
     * @param y      Y-coordinate for the image.
     * @param bitmap Bitmap to draw.
     * @return PdfItem object for the image.
     */
    private PdfItem createImageItem(float x, float y, Bitmap bitmap) {
        PdfItem item = new PdfItem();
        item.setX(x);
        item.setY(y);
        item.setBitmap(bitmap);
        // Image items still carry a Paint, here with default settings.
        item.setPaint(new Paint()); // Default paint for images
        return item;
    }

    /**
     * Create a text item with position, text, and paint.
     *
     * @param text          Text string to draw.
     * @param textSize      Size of the text.
     * @param typefaceStyle Style of the typeface.
     * @param x             X-coordinate for the text.
     * @param y             Y-coordinate for the text.
     * @return PdfItem object for the text.
     */
    private PdfItem createTextItem(String text, float textSize, int typefaceStyle, float x, float y) {
        PdfItem item = new PdfItem();
        item.setText(text);
        item.setX(x);
        item.setY(y);
        item.setPaint(createTextPaint(textSize, typefaceStyle));
        return item;
    }

    /**
     * Build the list of items to be added to the PDF.
     *
     * @return List of PdfItem objects for PDF creation.
     */
    private List<PdfItem> buildPdfItems() {
        // Coordinates are for the 792 by 1120 page passed to createPdf. Text sits at the top, the
        // first code at y 95, the second at y 480 and the logo at y 830.
        List<PdfItem> items = new ArrayList<>();

        // Add text and images with precise coordinates
        items.add(createTextItem("Sample Company", 25, Typeface.NORMAL, 200, 60));
        items.add(createTextItem("Code: ", 20, Typeface.NORMAL, 200, 90));
        // Starts at x 260, 60 units right of the "Code: " label at x 200, so the value follows the
        // label on the same line.
        items.add(createTextItem("00286", 20, Typeface.BOLD, 260, 90));

        items.add(createImageItem(150, 95, firstQrBitmap));
        items.add(createImageItem(150, 480, secondQrBitmap));

        // Add the logo
        Bitmap logoBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.logo_biz_motion)).getBitmap();
        // The cast above requires the logo to be a bitmap drawable; any other drawable type throws
        // ClassCastException.
        items.add(createImageItem(230, 830, logoBitmap));

        return items;
    }

    /**
     * Set up click listeners for buttons.
     */
    private void setupClickListeners() {
        binding.generateButton.setOnClickListener(this::onGenerateClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);
    }

    /**
     * Event listener for the "Generate" button.
     *
     * @param view The clicked view.
     */
    private void onGenerateClick(View view) {
        validateAndGenerate();
    }

    /**
     * Event listener for the "Save" button.
     *
     * @param view The clicked view.
     */
    private void onSaveClick(View view) {
        savePdf();
    }

    /**
     * Save a PDF with the generated QR codes and text. Checks for permissions before saving.
     */
    private void savePdf() {
        // Without both permissions the save waits for onRequestPermissionsResult, which builds the
        // same PDF once they are granted.
        if (hasStoragePermissions()) {
            // Permission granted, proceed to save PDF
            Toast.makeText(context, "Permission Granted", Toast.LENGTH_SHORT).show();
            // Path is the public Downloads directory plus fileName, e.g.
            // ".../Download/Test_1700000000.pdf".
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + fileName;
            DialogUtils.createPdf(context, filePath, 792, 1120, buildPdfItems());
        } else {
            // Permission not granted, request permissions
            requestStoragePermissions();
        }
    }

    /**
     * Request storage permissions from the user.
     */
    private void requestStoragePermissions() {
        // Request code 200 must match the check in onRequestPermissionsResult. This order makes
        // grantResults[0] the write result and grantResults[1] the read result.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array comes back when the request is interrupted; in that case nothing
        // happens.
        if (requestCode == 200 && grantResults.length > 0) {
            // Check if permissions were granted
            boolean writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            if (writePermission && readPermission) {
                // Permission granted
                Toast.makeText(context, "Permission Granted..", Toast.LENGTH_SHORT).show();
                // Same path and page size as savePdf, so both routes produce the same file.
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + fileName;
                DialogUtils.createPdf(context, filePath, 792, 1120, buildPdfItems());
            } else {
                // Permission denied
                Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
