package dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DashboardMarketGridItemBinding;

import model.MarketItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the markets of today's route, each with its name and type.
 */
public class MarketListAdapter extends RecyclerView.Adapter<MarketListAdapter.MarketViewHolder> {

    private final Context context;
    private List<MarketItem> items = new ArrayList<>();

    public MarketListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null is shown as an empty grid.
     */
    public void setItems(List<MarketItem> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DashboardMarketGridItemBinding binding =
                DashboardMarketGridItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MarketViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MarketViewHolder holder, int position) {
        MarketItem item = items.get(position);
        holder.binding.tvName.setText(item.getName());
        holder.binding.tvType.setText(item.getType());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MarketViewHolder extends RecyclerView.ViewHolder {
        final DashboardMarketGridItemBinding binding;

        MarketViewHolder(DashboardMarketGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
