/*
 * Adapts a list of KpiItem objects to a RecyclerView, inflating one data-bound row per item and
 * passing its label and value into the binding. setItems replaces the backing list and refreshes
 * every row, so the list has to go through it for getItemCount and onBindViewHolder to read the
 * same data.
 */
package app.dashboard3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.DashboardV3KpiSummaryItemBinding;
import dashboard.KpiItem;

/**
 * Shows one label and value row for each KpiItem.
 */
public class KpiSummaryAdapter extends RecyclerView.Adapter<KpiSummaryAdapter.KpiViewHolder> {
   
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setItems is called. It is never null, because
     * setItems swaps a null argument for a new empty list.
     */
    private List<KpiItem> items = new ArrayList<>();

    public KpiSummaryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(KpiViewHolder holder, int position) {
        // RecyclerView supplies a position within 0..getItemCount()-1 of the current list.
        KpiItem item = items.get(position);
        holder.binding.setLabel(item.getLabel());
        holder.binding.setValue(item.getValue());
    }

    @Override
    public KpiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        DashboardV3KpiSummaryItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.dashboard_v3_kpi_summary_item, parent,
                false);
        return new KpiViewHolder(binding);
    }

    public void setItems(List<KpiItem> list) {
        // The caller's list is kept by reference, so later changes to it show up only after
        // another notifyDataSetChanged.
        this.items = list;
        if (list == null) {
            this.items = new ArrayList<>();
        }
        // Every row is rebound, since no difference between the old and new lists is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class KpiViewHolder extends RecyclerView.ViewHolder {
        DashboardV3KpiSummaryItemBinding binding;

        public KpiViewHolder(DashboardV3KpiSummaryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
