package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for the dialog that chooses where the profile picture comes from: the camera or the gallery.
 */
public final class ProfileImageDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton cameraButton;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton galleryButton;

    private ProfileImageDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cameraButton, @NonNull MaterialButton cancelButton, @NonNull MaterialButton galleryButton) {
        this.rootView = rootView;
        this.cameraButton = cameraButton;
        this.cancelButton = cancelButton;
        this.galleryButton = galleryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileImageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_image_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileImageDialogBinding bind(@NonNull View rootView) {
        int id = R.id.camera_button;
        MaterialButton cameraButton = ViewBindings.findChildViewById(rootView, id);
        if (cameraButton != null) {
            id = R.id.cancel_button;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                id = R.id.gallery_button;
                MaterialButton galleryButton = ViewBindings.findChildViewById(rootView, id);
                if (galleryButton != null) {
                    return new ProfileImageDialogBinding((LinearLayout) rootView, cameraButton, cancelButton, galleryButton);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
