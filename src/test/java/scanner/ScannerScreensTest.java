package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.hardware.Camera;
import android.widget.ListView;

import com.dalveno.generic.barcodeReader.BarcodeMainActivity;
import com.dalveno.lovello.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import support.StandInRule;

/**
 * The camera is the framework's stand-in here: the test hands the scanner one preview frame that
 * holds a QR code, as the camera would.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class ScannerScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void aCodeInThePreviewIsHandedToTheScreenAndTheScannerCloses() throws Exception {
        BarcodeMainActivity screen = Robolectric.buildActivity(BarcodeMainActivity.class).setup().get();
        ScannerFragment scanner = (ScannerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();

        scanner.onPreviewFrame(frame("FRIDGE-0042", size.width, size.height), camera);
        scanner.onPreviewFrame(frame("FRIDGE-0043", size.width, size.height), camera);
        ShadowLooper.idleMainLooper();

        ListView list = screen.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("FRIDGE-0042", list.getAdapter().getItem(0));
        assertNull(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    /** An NV21 preview frame whose luminance plane shows the code. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                data[y * width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return data;
    }
}
