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
 * View binding for the order list with its order count, total amount and total volume.
 */
public final class FragmentOrderListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutVolume;

    @NonNull
    public final RecyclerView rvOrderList;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final TextView tvTotalOrder;

    @NonNull
    public final TextView tvTotalVolume;

    private FragmentOrderListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutVolume, @NonNull RecyclerView rvOrderList, @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalOrder, @NonNull TextView tvTotalVolume) {
        this.rootView = rootView;
        this.layoutVolume = layoutVolume;
        this.rvOrderList = rvOrderList;
        this.tvTotalAmount = tvTotalAmount;
        this.tvTotalOrder = tvTotalOrder;
        this.tvTotalVolume = tvTotalVolume;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderListBinding bind(@NonNull View rootView) {
        int id = R.id.layout_volume;
        LinearLayout layoutVolume = ViewBindings.findChildViewById(rootView, id);
        if (layoutVolume != null) {
            id = R.id.rv_order_list;
            RecyclerView rvOrderList = ViewBindings.findChildViewById(rootView, id);
            if (rvOrderList != null) {
                id = R.id.tv_total_amount;
                TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
                if (tvTotalAmount != null) {
                    id = R.id.tv_total_order;
                    TextView tvTotalOrder = ViewBindings.findChildViewById(rootView, id);
                    if (tvTotalOrder != null) {
                        id = R.id.tv_total_volume;
                        TextView tvTotalVolume = ViewBindings.findChildViewById(rootView, id);
                        if (tvTotalVolume != null) {
                            return new FragmentOrderListBinding((LinearLayout) rootView, layoutVolume, rvOrderList, tvTotalAmount, tvTotalOrder, tvTotalVolume);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
