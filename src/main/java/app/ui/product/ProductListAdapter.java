/*
 * Shows CartItem rows in a RecyclerView with data binding, filters them by name or code, and opens
 * a product details screen on tap. setProducts stores the full list in allItems and shows it.
 * ProductListFilter searches allItems, and publishResults hands the matches to setItems, which
 * swaps items and redraws. Rows read only items, so the full list survives any number of searches.
 */
package app.ui.product;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ProductUtils;
import app.databinding.ProductListItemBinding2;

import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import util.ImageTransform;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import entity.CartItem;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductListViewHolder> implements Filterable {

    /**
     * Rows currently on screen, a subset of allItems after filtering.
     */
    private List<CartItem> items = new ArrayList<>();
    private List<CartItem> allItems = new ArrayList<>();
    private Context context;
    private ProductListFilter filter;

    public ProductListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Navigation needs an Activity to find the nav host view, so taps do nothing when the adapter
     * was built with another kind of Context; the product id goes into the bundle under PRODUCT_ID
     * for the details destination.
     */
    private void onItemClick(CartItem item, View view) {
        if (this.context instanceof Activity) {
            Bundle args = new Bundle();
            args.putSerializable("PRODUCT_ID", item.getId());
            Navigation.findNavController(((Activity) this.context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_product_details, args);
        }
    }

    /**
     * Null becomes an empty list, and notifyDataSetChanged redraws every row because no per-item
     * change is tracked.
     */
    private void setItems(List<CartItem> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductListAdapter.ProductListViewHolder holder, int position) {
        CartItem item = this.items.get(position);
        holder.binding.setItem(item);
        // executePendingBindings applies the new item at once, so a recycled row does not show the
        // previous item's data for a frame.
        holder.binding.executePendingBindings();
        // Load product image
        String imageName = ValidationUtils.getImageUrl(ProductUtils.getFirstEntityValue(item));
        // Shows the product icon while loading and a sync-problem icon if the load fails.
        Picasso.get()
                .load(imageName)
                .placeholder(R.drawable.ic_product)
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new ImageTransform())
                .into(holder.binding.image);
        // Bind click listeners
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    @NonNull
    @Override
    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new ProductListFilter();
        }
        return this.filter;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row itself.
        ProductListItemBinding2 binding = DataBindingUtil.inflate(layoutInflater, R.layout.product_list_item, parent, false);
        return new ProductListViewHolder(binding);
    }

    public void setProducts(List<CartItem> products) {
        // allItems and items start as the same list object, so a search that returns allItems
        // shows it unchanged.
        this.allItems = products;
        if (this.allItems == null)
            this.allItems = new ArrayList<>();
        this.setItems(products);
    }

    public class ProductListFilter extends Filter {

        /**
         * An item matches when ValidationUtils.contains accepts either its name or its code for
         * the typed text; null items never match.
         */
        private boolean matches(CartItem item, String criteria) {
            if (item == null) return false;
            if (ValidationUtils.contains(item.getName(), criteria)) return true;
            if (ValidationUtils.contains(item.getCode(), criteria)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // If no constraint, return all entities
            if (constraint == null || constraint.length() == 0) {
                // An empty query restores the full list itself rather than a copy.
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<CartItem> filteredList = new ArrayList<>();
                String filter = constraint.toString();

                // Filter list
                for (CartItem crop : allItems) {
                    // Matches keep the order of allItems and are not ranked.
                    if (matches(crop, filter)) {
                        filteredList.add(crop);
                    }
                }

                // Set results
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null result still ends as an empty list through setItems.
            setItems((List<CartItem>) results.values);
        }
    }

    public class ProductListViewHolder extends RecyclerView.ViewHolder {
        ProductListItemBinding2 binding;

        public ProductListViewHolder(@NonNull ProductListItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
