package scanner;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Shows the camera preview and reads barcodes and QR codes from its frames. The first code read
 * goes to the OnScanListener once, and the fragment then removes itself; a caller that collects
 * several codes sets keepReading, and each new code then goes to the listener while the preview
 * goes on. Without a camera the preview stays empty and nothing is reported.
 */
@SuppressWarnings("deprecation")
public class ScannerFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private OnScanListener onScanListener;
    private Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean scanned;
    private boolean keepReading;
    private String lastCode;

    /**
     * Receives the raw text of the code read.
     */
    public interface OnScanListener {
        void onScan(String barcode);
    }

    public void setOnScanListener(OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
    }

    /**
     * Keeps reading after a code; the code just read, still in view, is not reported again.
     */
    public void setKeepReading(boolean keepReading) {
        this.keepReading = keepReading;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SurfaceView surfaceView = new SurfaceView(requireContext());
        surfaceView.getHolder().addCallback(this);
        return surfaceView;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Preview frames come in the default NV21 format, whose first plane is the luminance the
     * reader needs.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (scanned || data == null) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            if (keepReading) {
                if (!result.getText().equals(lastCode) && onScanListener != null) {
                    onScanListener.onScan(result.getText());
                }
                lastCode = result.getText();
                return;
            }
            scanned = true;
            releaseCamera();
            if (onScanListener != null) {
                onScanListener.onScan(result.getText());
            }
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        } catch (NotFoundException e) {
            // No code in this frame; the next one is tried.
        } finally {
            reader.reset();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (camera == null && !scanned && getView() instanceof SurfaceView) {
            SurfaceHolder holder = ((SurfaceView) getView()).getHolder();
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                surfaceCreated(holder);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
