package com.dalveno.generic.barcodeReader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dalveno.lovello.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import scanner.ScannerFragment;
import support.CodeFrames;

/**
 * The scanner screens against a camera frame showing a code (the camera itself can't be had here).
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScreensTest {

    @Test
    public void aSingleSelectionScanHandsTheSerialBackAtOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarcodeScannerNewActivity.class)
                .putExtra("IS_SINGLE_SELECTION", true)
                .putExtra("CAN_NOT_EDIT_BARCODE", true);
        BarcodeScannerNewActivity activity = Robolectric.buildActivity(BarcodeScannerNewActivity.class, intent).setup().get();
        CodeFrames.show(scanner(activity), "SN-0042");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> serials = shadowOf(activity).getResultIntent().getStringArrayListExtra("serial_list");
        assertEquals(List.of("SN-0042"), serials);
        assertEquals(true, activity.isFinishing());
    }

    private static ScannerFragment scanner(FragmentActivity activity) {
        return (ScannerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
    }
}
