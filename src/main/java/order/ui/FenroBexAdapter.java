/*
 * Shows a list of orders in a RecyclerView, inflating one data-bound item layout per row and
 * filling it with the distributor name, the formatted total and a selected or unselected marker.
 * The list and the set of selected ids live in this adapter. setOrders replaces the list and
 * select adds an id; both redraw every row. The markers stay hidden until the first select call
 * turns selection mode on.
 */
package order.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MultipleInvoiceSubmitDialogItemBinding;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.lovello.R;

import util.AmountFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FenroBexAdapter extends RecyclerView.Adapter<FenroBexAdapter.OrderViewHolder> {

    /**
     * Holds the list handed to setOrders as is, without copying it; it is never null, so
     * getItemCount and onBindViewHolder can use it directly.
     */
    private List<FenroBexDTO> orders = new ArrayList<>();
    private Context context;
    /**
     * Starts false and becomes true on the first select; no method of this class sets it back.
     */
    private boolean selectionActive;
    /**
     * Ids of the orders marked as selected. Adding the same id twice leaves a single entry.
     */
    private Set<Long> selectedIds = new HashSet<>();

    public FenroBexAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MultipleInvoiceSubmitDialogItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.multiple_invoice_submit_dialog_item, parent, false);
        return new OrderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        FenroBexDTO order = orders.get(position);
        if (order != null) {
            if (order.getDistributor() != null) {
                String distributorName = String.format(context.getResources().getString(R.string.order_distributor_name), order.getDistributor().getName());
                holder.binding.tvDistributorName.setText(distributorName);
            }
            // Exactly one marker shows once selection mode is on, for example ivSelected for a row
            // whose id is in the set. Before that, both markers are GONE.
            boolean selected = selectedIds.contains(order.getId());
            holder.binding.ivSelected.setVisibility(selectionActive && selected ? View.VISIBLE : View.GONE);
            holder.binding.ivUnselected.setVisibility(selectionActive && !selected ? View.VISIBLE : View.GONE);
            holder.binding.tvTotalAmount.setText(String.format("%s", AmountFormatter.format(order.getTotalAmount())));
        }
        // Runs even when the order is null, so the binding's own expressions see the null row.
        holder.binding.setOrder(order);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        MultipleInvoiceSubmitDialogItemBinding binding;

        public OrderViewHolder(MultipleInvoiceSubmitDialogItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The redraw goes through every row, because the new id can belong to any of them and turning
     * selection mode on changes the markers on all rows.
     */
    public void select(Long id) {
        selectionActive = true;
        selectedIds.add(id);
        notifyDataSetChanged();
    }

    public void setOrders(List<FenroBexDTO> orders) {
        this.orders = orders;
        // A null argument becomes an empty list, which shows no rows.
        if (this.orders == null) this.orders = new ArrayList<>();
        notifyDataSetChanged();
    }
}
