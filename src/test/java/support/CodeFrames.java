package support;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import scanner.ScannerFragment;

/**
 * Hands a scanner screen a camera preview frame that shows a code, as the camera would.
 */
public final class CodeFrames {
    private static final int SIZE = 240;

    private CodeFrames() {
    }

    /** Gives the scanner one frame (NV21 luminance plane) showing the text as a QR code. */
    @SuppressWarnings("deprecation")
    public static void show(ScannerFragment scanner, String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                frame[y * SIZE + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        scanner.onPreviewFrame(frame, camera);
        camera.release();
    }
}
