package dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.SolnoToDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.DashboardMarketGridItemBinding;
import entity.CacheEntry;
import util.ValidationUtils;

/**
 * Grid of the market summaries kept in the cache, one per market level: the level's name and the
 * summary stored for it.
 */
public class ProductQuantityHelper extends RecyclerView.Adapter<ProductQuantityHelper.SummaryViewHolder> {

    private final Context context;
    private List<CacheEntry> entries = new ArrayList<>();
    private Map<Long, SolnoToDTO> marketsById = new HashMap<>();

    public ProductQuantityHelper(Context context) {
        this.context = context;
    }

    /**
     * Each entry is keyed by the id of its market level, which names it. Null is shown as an empty
     * grid.
     */
    public void bind(List<CacheEntry> entries, Map<Long, SolnoToDTO> marketsById) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.marketsById = marketsById != null ? marketsById : new HashMap<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DashboardMarketGridItemBinding binding =
                DashboardMarketGridItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new SummaryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SummaryViewHolder holder, int position) {
        CacheEntry entry = entries.get(position);
        SolnoToDTO market = null;
        if (entry != null && ValidationUtils.isNumeric(entry.getKey())) {
            market = marketsById.get(Long.valueOf(entry.getKey()));
        }
        holder.binding.tvName.setText(market != null ? market.getSolnoToName() : null);
        holder.binding.tvType.setText(entry != null ? entry.getValue() : null);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static class SummaryViewHolder extends RecyclerView.ViewHolder {
        final DashboardMarketGridItemBinding binding;

        SummaryViewHolder(DashboardMarketGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
