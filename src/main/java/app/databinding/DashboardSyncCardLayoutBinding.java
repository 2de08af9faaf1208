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
 * View binding for the dashboard card that asks for a sync, with its sync button. The dashboard
 * includes it without data binding.
 */
public final class DashboardSyncCardLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnSync;

    private DashboardSyncCardLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnSync) {
        this.rootView = rootView;
        this.btnSync = btnSync;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardSyncCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_sync_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardSyncCardLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.btn_sync;
        MaterialButton btnSync = ViewBindings.findChildViewById(rootView, id);
        if (btnSync != null) {
            return new DashboardSyncCardLayoutBinding((LinearLayout) rootView, btnSync);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
