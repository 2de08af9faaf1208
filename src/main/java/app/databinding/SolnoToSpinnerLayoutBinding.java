package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveno.lovello.R;

/**
 * View binding for the market level spinner with its label. Filters include it without data
 * binding.
 */
public final class SolnoToSpinnerLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Spinner spinnerSolnoTo;

    private SolnoToSpinnerLayoutBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinnerSolnoTo) {
        this.rootView = rootView;
        this.spinnerSolnoTo = spinnerSolnoTo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SolnoToSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.solno_to_spinner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SolnoToSpinnerLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.spinner_solno_to;
        Spinner spinnerSolnoTo = ViewBindings.findChildViewById(rootView, id);
        if (spinnerSolnoTo != null) {
            return new SolnoToSpinnerLayoutBinding((LinearLayout) rootView, spinnerSolnoTo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
