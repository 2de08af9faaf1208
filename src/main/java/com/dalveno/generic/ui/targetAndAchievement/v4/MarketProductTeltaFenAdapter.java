/*
 * A RecyclerView adapter that lists market-product rows, each with an optional market header and a
 * nested chart with one bar per target field. `allItems` holds the full list set by `setItems`,
 * and `displayedItems` holds what is on screen. The nested filter reads `allItems` and publishes
 * its matches through `setDisplayed`, which swaps `displayedItems` and rebinds every row. Headers
 * compare each row with the row above it, so a full rebind is needed whenever the list changes.
 * Clicks on the market label and the remove button are passed to listeners set by the host.
 */
package com.dalveno.generic.ui.targetAndAchievement.v4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MarketProductTeltaFenListItemBinding;
import app.model.LabeledValue;

import com.dalveno.generic.dto.microservice.MarketProductTeltaFenDto;
import com.dalveno.generic.dto.microservice.TeltaFenFieldDto;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import model.TargetField;

public class MarketProductTeltaFenAdapter extends RecyclerView.Adapter<MarketProductTeltaFenAdapter.MarketProductViewHolder> implements Filterable {

    /**
     * Rows are bound by position from this list. After `setItems` with a non-null list it is the
     * same instance as `allItems`.
     */
    private List<MarketProductTeltaFenDto> displayedItems = new ArrayList<>();
    /**
     * The unfiltered source that `ProductMarketFilter` searches. It is never null after
     * `setItems`.
     */
    private List<MarketProductTeltaFenDto> allItems = new ArrayList<>();
    private Context context;

    /**
     * Created on the first `getFilter` call and reused afterwards, so every filter request shares
     * this one instance.
     */
    private ProductMarketFilter filter;
    /**
     * Controls the visibility of the index text on every row. The default of false hides it.
     */
    private boolean showIndex = false;

    private OnRemoveListener removeListener;
    private OnMarketClickListener marketClickListener;
    /**
     * Supplies the target fields for each row's chart. A null value, or an empty field list, gives
     * an empty chart.
     */
    private TeltaFenFieldDto field;

    /**
     * Copied onto every row's binding at bind time. `setHighlightEnabled` rebinds all rows so the
     * change shows at once.
     */
    private boolean highlightEnabled;

    public MarketProductTeltaFenAdapter(Context context, TeltaFenFieldDto field) {
        this.context = context;
        this.field = field;
    }

    public interface OnRemoveListener {
        void onClear();
    }

    public interface OnMarketClickListener {
        void onMarketSelected(MarketProductTeltaFenDto.Market market);
    }

    /**
     * A target of zero counts as 100%. Otherwise the result is achievement over target times 100,
     * capped at 100. For example, target 200 with achievement 50 gives 25, and achievement 300
     * gives 150, which is cut to 100.
     */
    private double calculatePercent(double target, double achievement) {
        if (target == 0) return 100f;
        double value = (achievement / target) * 100;
        if (value > 100) value = 100;
        return value;
    }

    /**
     * Forwards only the row's market, and does nothing without a listener.
     */
    private void onMarketClick(MarketProductTeltaFenDto dto) {
        if(dto != null && marketClickListener != null) {
            marketClickListener.onMarketSelected(dto.getMarket());
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ProductMarketFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    /**
     * The header is hidden when the item has no market or market id. A header appears on the first row and
     * wherever the market id differs from the previous row. Rows of one market must be adjacent to
     * share a header, and a market level is assumed whenever a header is shown.
     */
    private void bindMarketHeader(MarketProductTeltaFenDto item, int position, MarketProductViewHolder holder ) {
        // A row without a market still gets its index and highlight, but never a header.
        if (item.getMarket() == null || item.getMarket().getId() == null) {
            holder.binding.indexText.setText((position) + "");
            holder.binding.indexText.setVisibility(showIndex ? View.VISIBLE : View.GONE);
            holder.binding.setShowHeader(false);
            holder.binding.setHighlight(highlightEnabled);
            return;
        }
        // market header is shown only where the market changes
        MarketProductTeltaFenDto previousItem = position == 0 ? null : displayedItems.get(position - 1);
        // When the previous row has no market, 0L stands in for its id, so the header shows unless
        // this id equals 0. With ids 5, 5, 7, headers appear on rows 0 and 2.
        Long previousId = previousItem != null && previousItem.getMarket() != null ? previousItem.getMarket().getId() : Long.valueOf(0L);
        boolean showMarketHeader = (position == 0 || !item.getMarket().getId().equals(previousId));
        holder.binding.indexText.setText((position) + "");
        holder.binding.indexText.setVisibility(showIndex ? View.VISIBLE : View.GONE);
        holder.binding.setShowHeader(showMarketHeader);
        holder.binding.setHighlight(highlightEnabled);
        if (showMarketHeader) {
            // Builds the header as the level name in gray, a colon, the market name in bold and
            // the code in parentheses, each piece styled separately.
            holder.binding.marketText.setText(DialogUtils.buildStyledText(
                    context,
                    new LabeledValue(item.getMarket().getSolnoTo().getName(), R.color.colorTextGray, false),
                    new LabeledValue(":", R.color.colorTextGray, false),
                    new LabeledValue(" "),
                    new LabeledValue(item.getMarket().getName(), R.color.colorTextBlackNew, true),
                    new LabeledValue(" "),
                    new LabeledValue("(" + item.getMarket().getCode() + ")", R.color.colorTextGray, false)
            ));
        }

    }

    private void onMarketLabelClick(MarketProductTeltaFenDto item, View view) {
        onMarketClick(item);
    }

    @Override
    public void onBindViewHolder(@NonNull MarketProductViewHolder holder, int position) {
        // The item can be null. It is still set on the binding, but the header and chart are then
        // left as the recycled holder had them.
        MarketProductTeltaFenDto item = displayedItems.get(position);
        holder.binding.setItem(item);
        // Applies the item binding immediately, before the header and chart below are set by hand
        // on the same views.
        holder.binding.executePendingBindings();

        if (item != null) {
            bindMarketHeader(item, position, holder);
            bindTargetChart(item, holder.binding.chartView);
        }

        // click event
        holder.binding.marketText.setOnClickListener(v -> onMarketLabelClick(item, v));
        // Holders are recycled, so both listeners are set again on every bind. The market lambda
        // captures this row's item, while `onClear` receives no row information.
        holder.binding.removeButton.setOnClickListener(v -> onRemoveClick(v));
    }

    private void onRemoveClick(View view) {
        if(removeListener != null) {
            removeListener.onClear();
        }
    }

    @Override
    public MarketProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `attachToRoot` is false because RecyclerView adds the item view itself.
        MarketProductTeltaFenListItemBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.market_product_target_achievement_list_item,
                parent,
                false
        );
        return new MarketProductViewHolder(itemBinding);
    }

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * A null list becomes an empty list. Any active filter constraint is not reapplied, so the
     * full list is shown.
     */
    public void setItems(List<MarketProductTeltaFenDto> items) {
        allItems = items;
        if(allItems == null) allItems = new ArrayList<>();
        setDisplayed(items);
    }

    public void setMarketClickListener(OnMarketClickListener listener) {
        this.marketClickListener = listener;
    }

    /**
     * Null becomes an empty list. `notifyDataSetChanged` is used instead of item-level updates
     * because each header depends on the row above it.
     */
    private void setDisplayed(List<MarketProductTeltaFenDto> displayed) {

        displayedItems = displayed;
        if(displayedItems == null) displayedItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Builds one ChartValue per target field, in the field's order. Percent, target and
     * achievement are truncated to int, so 99.9% shows as 99. A new nested adapter and layout
     * manager are created on every bind.
     */
    private void bindTargetChart(MarketProductTeltaFenDto item, RecyclerView view) {
        List<TargetChartAdapter.ChartValue> values = new ArrayList<>();
        if (field != null && ValidationUtils.isNotEmpty(field.getTargetFields())) {
            for (TargetField f : field.getTargetFields()) {
                double targetValue = MarketProductTeltaFenDto.getTargetValue(item, f);
                double achievementValue = MarketProductTeltaFenDto.getAchievementValue(item, f);
                double percent = calculatePercent(targetValue, achievementValue);
                TargetChartAdapter.ChartValue val = new TargetChartAdapter.ChartValue((int)percent, (int) targetValue, (int) achievementValue);
                values.add(val);
            }
        }
        TargetChartAdapter adapter = new TargetChartAdapter(context, values);
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        view.setAdapter(adapter);
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Holds the generated binding so `onBindViewHolder` can reach the row's views and variables.
     */
    public static class MarketProductViewHolder extends RecyclerView.ViewHolder {
        MarketProductTeltaFenListItemBinding binding;

        public MarketProductViewHolder(MarketProductTeltaFenListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ProductMarketFilter extends Filter {

        /**
         * Returns true on the first match among product name, product code, market name and market
         * code. A null item never matches. How text is compared is left to
         * `ValidationUtils.contains`.
         */
        private boolean matchesQuery(MarketProductTeltaFenDto item, String query) {
            if (item == null) return false;
            // product
            if (item.getProduct() != null) {
                if (ValidationUtils.contains(item.getProduct().getName(), query)) return true;
                if (ValidationUtils.contains(item.getProduct().getCode(), query)) return true;
            }
            // market
            if (item.getMarket() != null) {
                if (ValidationUtils.contains(item.getMarket().getName(), query)) return true;
                if (ValidationUtils.contains(item.getMarket().getCode(), query)) return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<MarketProductTeltaFenDto> filtered;

            if (constraint == null || constraint.length() == 0) {
                // An empty or null query publishes `allItems` itself, not a copy.
                results.values = allItems;
                results.count = allItems.size();
            } else {
                filtered = new ArrayList<>();
                String query = constraint.toString();

                for (MarketProductTeltaFenDto item : allItems) {
                    if (matchesQuery(item, query)) {
                        filtered.add(item);
                    }
                }

                results.values = filtered;
                results.count = filtered.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The unchecked cast matches the list types stored above. `setDisplayed` then
            // refreshes every row.
            setDisplayed((List<MarketProductTeltaFenDto>) results.values);
        }

    }
}
