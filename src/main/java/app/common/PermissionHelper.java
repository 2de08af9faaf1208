package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions the app cannot work without (location for attendance and
 * visits, the camera for photos) and tells the callback the outcome.
 */
public class PermissionHelper {

    private static final int REQUEST_CODE = 1001;

    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA
    };

    private final PermissionCallback callback;

    public PermissionHelper(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports success at once when everything is already granted; otherwise asks for what is
     * missing, and the answer arrives through onRequestPermissionsResult.
     */
    public void requestAppPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Success when every asked permission was granted; any refusal shows the error dialog, whose
     * dismissal goes to onErrorDismissed. Results for other request codes are ignored.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            callback.onPermissionsGranted();
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.dialog_title_error)
                    .setMessage(R.string.location_permission)
                    .setCancelable(false)
                    .setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> callback.onErrorDismissed())
                    .show();
        }
    }
}
