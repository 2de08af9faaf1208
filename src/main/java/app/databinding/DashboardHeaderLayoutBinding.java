package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveno.lovello.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for the dashboard header, a toolbar holding the user's picture, name and subtitle,
 * the notification button with its badge, the sync button, and the about, profile and logout menu.
 * The dashboards include it without data binding.
 */
public final class DashboardHeaderLayoutBinding implements ViewBinding {

    @NonNull
    private final MaterialToolbar rootView;

    @NonNull
    public final ImageView btnNotification;

    @NonNull
    public final ImageView btnSync;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final TextView tvBadge;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSubtitle;

    private DashboardHeaderLayoutBinding(@NonNull MaterialToolbar rootView, @NonNull ImageView btnNotification, @NonNull ImageView btnSync, @NonNull ImageView ivProfile, @NonNull TextView tvBadge, @NonNull TextView tvName, @NonNull TextView tvSubtitle) {
        this.rootView = rootView;
        this.btnNotification = btnNotification;
        this.btnSync = btnSync;
        this.ivProfile = ivProfile;
        this.tvBadge = tvBadge;
        this.tvName = tvName;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    @NonNull
    public MaterialToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardHeaderLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.btn_notification;
        ImageView btnNotification = ViewBindings.findChildViewById(rootView, id);
        if (btnNotification != null) {
            id = R.id.btn_sync;
            ImageView btnSync = ViewBindings.findChildViewById(rootView, id);
            if (btnSync != null) {
                id = R.id.iv_profile;
                ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
                if (ivProfile != null) {
                    id = R.id.tv_badge;
                    TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
                    if (tvBadge != null) {
                        id = R.id.tv_name;
                        TextView tvName = ViewBindings.findChildViewById(rootView, id);
                        if (tvName != null) {
                            id = R.id.tv_subtitle;
                            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvSubtitle != null) {
                                return new DashboardHeaderLayoutBinding((MaterialToolbar) rootView, btnNotification, btnSync, ivProfile, tvBadge, tvName, tvSubtitle);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
