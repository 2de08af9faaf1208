package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveno.lovello.R;

/**
 * View binding for the customer invoice list with its invoice count and total amount.
 */
public final class FragmentCustomerInvoiceListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemCount;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView totalAmount;

    private FragmentCustomerInvoiceListBinding(@NonNull LinearLayout rootView, @NonNull TextView itemCount, @NonNull RecyclerView recyclerView, @NonNull TextView totalAmount) {
        this.rootView = rootView;
        this.itemCount = itemCount;
        this.recyclerView = recyclerView;
        this.totalAmount = totalAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomerInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomerInvoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_customer_invoice_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomerInvoiceListBinding bind(@NonNull View rootView) {
        int id = R.id.item_count;
        TextView itemCount = ViewBindings.findChildViewById(rootView, id);
        if (itemCount != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.total_amount;
                TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
                if (totalAmount != null) {
                    return new FragmentCustomerInvoiceListBinding((LinearLayout) rootView, itemCount, recyclerView, totalAmount);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
