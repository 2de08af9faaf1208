/*
 * Shows IMS summary rows in a RecyclerView, each with users, distributors and a container of brand
 * volume rows inflated per item. The adapter keeps its own copy of the items and hands each bind
 * the current market and action listeners and the compact flag. Clicks on a row's market view
 * report that row's market id; clicks on its action view call the action listener, and either
 * click is ignored while the matching listener is unset.
 */
package app.ims;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ImsSummaryDTO;
import com.dalveno.lovello.R;

import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import app.databinding.BrandWiseImsSummaryListItemBinding;
import app.databinding.ImsSummaryListItemBinding;

public class ImsSummaryAdapter extends RecyclerView.Adapter<ImsSummaryAdapter.ImsSummaryViewHolder> {

    /**
     * The adapter's own copy; later changes to the list passed to setItems do not affect it.
     */
    private final List<ImsSummaryDTO> items = new ArrayList<>();
    private MarketClickListener marketClickListener;
    private ActionListener actionListener;
    private boolean compact;

    public interface ActionListener {
        void onAction();
    }

    public interface MarketClickListener {
        void onMarketClick(Long marketId);
    }

    /**
     * A null list empties the adapter; every call redraws all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<ImsSummaryDTO> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Compact mode applies to every row, so all rows are rebound.
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setMarketClickListener(MarketClickListener marketClickListener) {
        this.marketClickListener = marketClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ImsSummaryViewHolder holder, int position) {
        // Listeners are captured at bind time, so a listener set later reaches a row only when it
        // is bound again.
        holder.bind(this.items.get(position), this.marketClickListener, this.actionListener, this.compact);
    }

    @NonNull
    @Override
    public ImsSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves all rows; viewType is not used.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ImsSummaryListItemBinding binding = ImsSummaryListItemBinding.inflate(inflater, parent, false);
        return new ImsSummaryViewHolder(binding);
    }

    static class ImsSummaryViewHolder extends RecyclerView.ViewHolder {
        private final ImsSummaryListItemBinding binding;

        public ImsSummaryViewHolder(ImsSummaryListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The row's item is passed in rather than read at click time, so the id reported is the
         * one bound to this row.
         */
        private static void handleMarketClick(ImsSummaryDTO item, MarketClickListener marketClickListener, View v) {
            if (item == null || marketClickListener == null) {
                return;
            }
            marketClickListener.onMarketClick(item.getMarketId());
        }

        private static void handleActionClick(ActionListener actionListener, View view) {
            if (actionListener == null) {
                return;
            }
            actionListener.onAction();
        }

        private void bindDistributors(List<ImsSummaryDTO.DistributorDto> distributors) {
            if (distributors != null) {
                List<String> list = new ArrayList<>();
                for (ImsSummaryDTO.DistributorDto distributor : distributors) {
                    // String.valueOf turns a null name into the text "null" rather than throwing.
                    list.add(String.valueOf(distributor.getDistributorName()));
                }
                this.binding.setDistributors(ValidationUtils.join(list));
            }
        }

        private void bindBrandVolumes(List<ImsSummaryDTO.BrandVolumeDto> brandVolumes) {
            // Rows are recycled, so brand views from an earlier bind are removed before new ones
            // are added.
            this.binding.brandVolumeContainer.removeAllViews();
            if (ValidationUtils.isNotEmpty(brandVolumes)) {
                for (int i = 0; i < brandVolumes.size(); i++) {
                    ImsSummaryDTO.BrandVolumeDto brandVolume = brandVolumes.get(i);
                    if (brandVolume != null) {
                        LayoutInflater inflater = LayoutInflater.from(this.itemView.getContext());
                        BrandWiseImsSummaryListItemBinding brandWiseImsSummaryBinding = DataBindingUtil.inflate(
                                inflater,
                                R.layout.brand_wise_ims_summary_list_item,
                                null,
                                false
                        );
                        brandWiseImsSummaryBinding.setBrandVolume(brandVolume);
                        this.binding.brandVolumeContainer.addView(brandWiseImsSummaryBinding.getRoot());
                        // Only the last position gets no divider, e.g. with three volumes, indexes
                        // 0 and 1 show one; if the last entry is null, the entry before it still
                        // shows a divider.
                        boolean showDivider = i != brandVolumes.size() - 1;
                        brandWiseImsSummaryBinding.setShowDivider(showDivider);
                    }
                }
            }
        }

        private void bindUsers(List<ImsSummaryDTO.UserDto> users) {
            if (users != null) {
                List<String> list = new ArrayList<>();
                for (ImsSummaryDTO.UserDto user : users) {
                    // Each user becomes "role : name" before the list is joined.
                    list.add(user.getRoleName() + ' ' + ':' + ' ' + user.getUserName());
                }
                this.binding.setUsers(ValidationUtils.join(list));
            }
        }

        public void bind(ImsSummaryDTO item, MarketClickListener marketClickListener, ActionListener actionListener, boolean compact) {
            this.binding.setImsSummary(item);
            this.binding.setCompact(compact);
            this.binding.marketView.setOnClickListener(view -> ImsSummaryViewHolder.handleMarketClick(item, marketClickListener, view));
            this.binding.actionView.setOnClickListener(view -> handleActionClick(actionListener, view));
            // Users and distributors are cleared first so a recycled row does not keep an earlier
            // item's text when this item is null or its lists are null.
            this.binding.setUsers(null);
            this.binding.setDistributors(null);
            if (item != null) {
                this.bindUsers(item.getUsers());
                this.bindDistributors(item.getDistributors());
                this.bindBrandVolumes(item.getBrandWiseVolumes());
            }
        }
    }
}
