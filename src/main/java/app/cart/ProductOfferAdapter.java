/*
 * Shows a list of campaigns in a RecyclerView, one data-bound row per campaign, and on a row tap
 * swaps the hosting container for a ProductOfferDetailsFragment of that campaign. The constructor
 * stores the list through setItems, which turns null into an empty list, so getItemCount and
 * onBindViewHolder can index it without null checks. Each bound row gets a click listener that
 * works out its position at tap time and runs onItemClick.
 */
package app.cart;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProductOfferListContainerItemBinding;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

public class ProductOfferAdapter
        extends RecyclerView.Adapter<ProductOfferAdapter.ProductOfferViewHolder> {

    private List<CampaignDTO> items;
    private List<CampaignDTO> displayItems;
    private Context context;

    public ProductOfferAdapter(Context context, List<CampaignDTO> items) {
        this.context = context;
        setItems(items);
        displayItems = this.items;
        if (displayItems == null) this.displayItems = new ArrayList<>();
    }

    /**
     * Does nothing unless the adapter was built with an Activity context.
     * FragmentManager.findFragment(v) returns the fragment hosting the row, and that fragment's
     * parent manager is the one that added it, so the replace targets offer_fragment_container in
     * the parent's layout; when the list came from ProductOfferDialogFragment.showOffers, that
     * parent manager is the dialog's child manager.
     */
    private void onItemClick(View v) {
        if (context instanceof Activity) {
            // The tapped campaign's details replace the list in the offer dialog, as the dialog
            // shows the details of a product's only campaign.
            CampaignDTO campaign = items.get(((RecyclerView) v.getParent()).getChildAdapterPosition(v));
            FragmentManager.findFragment(v).getParentFragmentManager().beginTransaction()
                    .replace(R.id.offer_fragment_container, ProductOfferDetailsFragment.newInstance(campaign))
                    .commit();
        }
    }

    private void setItems(List<CampaignDTO> items) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductOfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProductOfferListContainerItemBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.product_offer_list_container_item,
                        parent,
                        false);
        return new ProductOfferViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductOfferViewHolder holder, int position) {
        CampaignDTO campaign = items.get(position);
        holder.binding.setCampaign(campaign);
        holder.binding.executePendingBindings();
        // The row's position is looked up from the view when it is tapped, not captured here, so a
        // recycled holder still opens the campaign it currently shows.
        holder.itemView.setOnClickListener((currentView) -> onItemClick(currentView));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ProductOfferViewHolder extends RecyclerView.ViewHolder {
        ProductOfferListContainerItemBinding binding;

        public ProductOfferViewHolder(ProductOfferListContainerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
