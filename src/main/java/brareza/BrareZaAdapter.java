package brareza;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BrareZaListItemBinding;
import util.DateUtils;

import com.dalveno.generic.dto.BrareZaDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists project demands; the search filter narrows the current items by project name.
 */
public class BrareZaAdapter extends RecyclerView.Adapter<BrareZaAdapter.DemandViewHolder> implements Filterable {

    private final Context context;
    private List<BrareZaDTO> allItems = new ArrayList<>();
    private List<BrareZaDTO> items = new ArrayList<>();

    public BrareZaAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null is shown as an empty list.
     */
    public void updateItems(List<BrareZaDTO> demands) {
        allItems = demands != null ? demands : new ArrayList<>();
        items = allItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DemandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BrareZaListItemBinding binding = BrareZaListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new DemandViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DemandViewHolder holder, int position) {
        BrareZaDTO item = items.get(position);
        holder.binding.tvProjectName.setText(item.getProject() != null ? item.getProject().getName() : null);
        holder.binding.tvDate.setText(DateUtils.formatDate(item.getExpectedDate()));
        holder.binding.tvCreatedBy.setText(item.getCreatedBy() != null ? item.getCreatedBy().getUserName() : null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<BrareZaDTO> filtered = new ArrayList<>();
                String query = constraint != null ? constraint.toString().toLowerCase(Locale.getDefault()).trim() : "";
                for (BrareZaDTO item : allItems) {
                    String name = item.getProject() != null && item.getProject().getName() != null
                            ? item.getProject().getName().toLowerCase(Locale.getDefault()) : "";
                    if (query.isEmpty() || name.contains(query)) {
                        filtered.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items = (List<BrareZaDTO>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class DemandViewHolder extends RecyclerView.ViewHolder {
        final BrareZaListItemBinding binding;

        DemandViewHolder(BrareZaListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
