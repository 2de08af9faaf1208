package com.dalveno.generic.akijFlour.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.FenroBexListDto;
import com.dalveno.lovello.R;

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists secondary orders: customer, distributor, who took the order and when, its approval status
 * and total, and its volume when asked to. A tap reports the order's id. The search filter matches
 * the distributor, the customer name or code, the formatted amount and the creation time.
 */
public class FenroBexAdapter extends RecyclerView.Adapter<FenroBexAdapter.OrderViewHolder> implements Filterable {

    private final Context context;
    private final boolean showStatus;
    private List<FenroBexListDto> allOrders;
    private List<FenroBexListDto> orders;
    private boolean saved;
    private boolean showVolume;
    private OnItemClickListener onItemClickListener;

    /**
     * Receives the id of the order tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(Long id);
    }

    /**
     * A null list is shown as an empty one.
     */
    public FenroBexAdapter(Context context, List<FenroBexListDto> orders, boolean showStatus) {
        this.context = context;
        this.showStatus = showStatus;
        this.allOrders = orders != null ? orders : new ArrayList<>();
        this.orders = this.allOrders;
    }

    /**
     * Saved orders have not been submitted yet, so they show no approval status.
     */
    public void setSaved(boolean saved) {
        this.saved = saved;
        notifyDataSetChanged();
    }

    public void setShowVolume(boolean showVolume) {
        this.showVolume = showVolume;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_akij_plastics_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        FenroBexListDto order = orders.get(position);
        String placeholder = context.getResources().getString(R.string.dummy_string);
        String customer = order.getCustomer() != null && order.getCustomer().getName() != null
                ? order.getCustomer().getName() : placeholder;
        String distributor = order.getDistributor() != null && order.getDistributor().getName() != null
                ? order.getDistributor().getName() : placeholder;
        holder.customerView.setText(customer);
        holder.distributorView.setText(context.getResources().getString(R.string.order_distributor_name, distributor));
        holder.dealerView.setVisibility(View.GONE);
        holder.createdByView.setText(order.getOrderCreatedBy() != null && order.getOrderCreatedBy().getName() != null
                ? context.getResources().getString(R.string.order_created_by, order.getOrderCreatedBy().getName()) : "");
        holder.dateView.setText(order.getCreatedAt() != null
                ? context.getResources().getString(R.string.order_created_at, order.getCreatedAt()) : "");
        // Visibility is set in both branches because a recycled row may carry either state.
        if (saved || !showStatus) {
            holder.statusView.setVisibility(View.GONE);
        } else {
            holder.statusView.setVisibility(View.VISIBLE);
            // A null approval flag means the order has not been reviewed yet.
            if (order.getApproved() == null) {
                holder.statusView.setText(R.string.order_status_pending);
            } else if (order.getApproved()) {
                holder.statusView.setText(R.string.order_status_approved);
            } else {
                holder.statusView.setText(R.string.order_status_rejected);
            }
        }
        String total = AmountFormatter.format(order.getTotalAmount());
        if (showVolume) {
            total = total + "  " + context.getResources().getString(R.string.order_list_volume,
                    DialogUtils.formatNumber(context, order.getVolume()));
        }
        holder.totalView.setText(total);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(order.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint == null || constraint.length() == 0) {
                    results.values = allOrders;
                    results.count = allOrders.size();
                } else {
                    List<FenroBexListDto> filtered = new ArrayList<>();
                    for (FenroBexListDto order : allOrders) {
                        if (matches(order, constraint.toString())) {
                            filtered.add(order);
                        }
                    }
                    results.values = filtered;
                    results.count = filtered.size();
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                orders = (List<FenroBexListDto>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private static boolean matches(FenroBexListDto order, String filter) {
        if (order == null) {
            return false;
        }
        if (order.getDistributor() != null && ValidationUtils.contains(order.getDistributor().getName(), filter)) {
            return true;
        }
        if (order.getCustomer() != null && (ValidationUtils.contains(order.getCustomer().getName(), filter)
                || ValidationUtils.contains(order.getCustomer().getCode(), filter))) {
            return true;
        }
        return ValidationUtils.contains(AmountFormatter.format(order.getTotalAmount()), filter)
                || ValidationUtils.contains(order.getCreatedAt(), filter);
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        final TextView dateView;
        final TextView customerView;
        final TextView dealerView;
        final TextView distributorView;
        final TextView createdByView;
        final TextView statusView;
        final TextView totalView;

        OrderViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            customerView = itemView.findViewById(R.id.tv_customer);
            dealerView = itemView.findViewById(R.id.tv_dealer);
            distributorView = itemView.findViewById(R.id.tv_distributor);
            createdByView = itemView.findViewById(R.id.tv_created_by);
            statusView = itemView.findViewById(R.id.tv_status);
            totalView = itemView.findViewById(R.id.tv_total);
        }
    }
}
