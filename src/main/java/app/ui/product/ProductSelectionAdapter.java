/*
 * Lists CartItem rows for a product picker and reports what the user picks through
 * SelectionListener. In selection mode, checkbox taps add or remove the product id in selectedIds
 * and report the whole set. Otherwise, a row tap reports a one-id set with selectionMode false.
 * setProducts stores the full list in filteredItems, which SelectionFilter searches by name, and
 * shows it through setItems. setSelectedIds keeps the set it is given, so the owner and the
 * adapter share one set.
 */
package app.ui.product;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ProductUtils;
import app.databinding.ProductSelectionDialogListItemBinding;

import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import util.ValidationUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.image.ImageResizer;

import entity.CartItem;

public class ProductSelectionAdapter extends RecyclerView.Adapter<ProductSelectionAdapter.SelectionViewHolder> implements Filterable {

    /**
     * Rows currently shown.
     */
    private List<CartItem> items = new ArrayList<>();
    /**
     * Full list from setProducts that SelectionFilter searches; filtering never changes it.
     */
    private List<CartItem> filteredItems = new ArrayList<>();
    /**
     * Ids checked in selection mode; the same set object is passed to the listener on each change.
     */
    private Set<Long> selectedIds = new HashSet<>();
    /**
     * One-id result for a row tap outside selection mode, cleared and refilled on each tap.
     */
    private Set<Long> tempSelectedIds = new HashSet<>();
    private Context context;
    private SelectionFilter filter;
    /**
     * Fixed at construction: true lets checkboxes build a multi-item pick, false makes a row tap
     * pick one product.
     */
    private boolean selectionMode;
    private SelectionListener listener;

    public ProductSelectionAdapter(Context context,
                                   boolean selectionMode,
                                   SelectionListener listener) {
        this.context = context;
        this.selectionMode = selectionMode;
        this.listener = listener;
    }

    /**
     * Only outside selection mode, and only with an Activity context, does a row tap report,
     * passing selectionMode false; in selection mode a tap on the row itself does nothing.
     */
    private void onItemClick(CartItem item, View view) {
        if (this.context instanceof Activity) {
            if (!this.selectionMode) {
                this.tempSelectedIds.clear();
                this.tempSelectedIds.add(item.getId());
                this.listener.onSelectionChanged(this.selectionMode, this.tempSelectedIds);
            }
        }
    }

    private void onItemChecked(CartItem item, CompoundButton buttonView, boolean isChecked) {
        // isPressed is true only for a user tap; binding calls setChecked while the listener from
        // the row's previous item is still attached, and without this check that call would change
        // the selection of that earlier item.
        if (buttonView.isPressed()) {
            Log.d("asdc", "Checkbox clicked: " + isChecked);
            updateSelection(item, isChecked);
        }
    }

    /**
     * Builds one line: the name at normal size in the title color, then, when a code exists, a
     * space and the code in brackets at 70% size in the count color.
     */
    private void bindTitle(TextView textView, CartItem item) {
        if (textView != null && item != null) {
            // Build title and description
            SpannableStringBuilder text = new SpannableStringBuilder();
            // Title
            String title = item.getName();
            if (ValidationUtils.hasText(title)) {
                SpannableString titleSpannable = new SpannableString(title);
                titleSpannable.setSpan(
                        new RelativeSizeSpan(1f),
                        0,
                        title.length(),
                        0
                );
                titleSpannable.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.colorTitleTextDarkBlack)),
                        0,
                        title.length(),
                        0
                );
                text.append(titleSpannable);
            }
            // Description
            String code = null;
            // With name Soap and code S1 the result reads "Soap (S1)"; with no name but code S1 it
            // reads " (S1)", starting with the space.
            if (ValidationUtils.hasText(item.getCode())) {
                // Separator
                text.append(" ");
                // Description
                code = "(" + item.getCode() + ")";
                SpannableString descriptionSpannable = new SpannableString(code);
                descriptionSpannable.setSpan(
                        new RelativeSizeSpan(0.7f),
                        0,
                        code.length(),
                        0
                );
                descriptionSpannable.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.colorListTitleCountText)),
                        0,
                        code.length(),
                        0
                );
                text.append(descriptionSpannable);
            }
            textView.setText(text);
        }
    }

    /**
     * Null becomes an empty list, and the whole list is redrawn.
     */
    private void setItems(List<CartItem> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Reports with selectionMode true and the whole id set rather than just the changed id; a null
     * item changes nothing.
     */
    private void updateSelection(CartItem item, boolean isChecked) {
        if (item == null) return;
        if (isChecked) {
            this.selectedIds.add(item.getId());
        } else {
            this.selectedIds.remove(item.getId());
        }
        if (this.listener != null) {
            this.listener.onSelectionChanged(true, this.selectedIds);
        }
    }

    @Override
    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new SelectionFilter();
        }
        return this.filter;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductSelectionAdapter.SelectionViewHolder holder, int position) {
        CartItem item = this.items.get(position);
        holder.binding.setItem(item);
        holder.binding.setSelectionMode(this.selectionMode);
        if (this.selectionMode) {
            // Restores the row's checked state from selectedIds, since a recycled row still
            // carries the previous item's state.
            holder.binding.checkBox.setChecked(this.selectedIds.contains(item.getId()));
        }
        // Set text
        Double price = item.getRetailerPrice();
        // A missing price shows as zero, giving "Tk 0.0"; a price of 12.5 gives "Tk 12.5".
        price = price == null ? 0d : price;
        String priceTxt = "Tk " + price;
        holder.binding.setPriceText(priceTxt);
        // Load product image
        String imageName = ValidationUtils.getImageUrl(ProductUtils.getFirstEntityValue(item));
        Picasso.get()
                .load(imageName)
                .placeholder(R.drawable.ic_product)
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new ImageResizer(4, 0, ImageResizer.ResizeMode.ALL))
                .into(holder.binding.image);
        // Applies the item, mode and price text to the row at once instead of on the next frame.
        holder.binding.executePendingBindings();
        // Title
        bindTitle(holder.binding.titleView, item);

        // Bind click listeners
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
        // Listeners are set again on every bind so a recycled row reports the item it now shows.
        holder.binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onItemChecked(item, buttonView, isChecked));
    }

    @NonNull
    @Override
    public ProductSelectionAdapter.SelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row itself.
        ProductSelectionDialogListItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.product_selection_dialog_list_item, parent, false);
        return new SelectionViewHolder(binding);
    }

    public void setProducts(List<CartItem> products) {
        if (products == null)
            products = new ArrayList<>();
        // Null becomes an empty list, stored both as the search base and as the shown rows.
        this.filteredItems = products;
        this.setItems(products);
    }

    public void setSelectedIds(Set<Long> ids) {
        // Keeps the given set itself, not a copy, so changes made in updateSelection are seen by
        // whoever passed it; null becomes a fresh empty set that only the adapter holds.
        this.selectedIds = ids;
        if (ids == null)
            this.selectedIds = new HashSet<>();
        this.notifyDataSetChanged();
    }

    /**
     * Called with true and the checked ids after a checkbox change, or with false and the single
     * tapped id after a row tap.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean selectionMode, Set<Long> ids);
    }

    public static class SelectionViewHolder extends RecyclerView.ViewHolder {
        ProductSelectionDialogListItemBinding binding;

        public SelectionViewHolder(@NonNull ProductSelectionDialogListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public class SelectionFilter extends Filter {

        /**
         * Matches on name only, through ValidationUtils.contains; null items never match.
         */
        private boolean matches(CartItem item, String criteria) {
            if (item == null) return false;
            if (ValidationUtils.contains(item.getName(), criteria)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // If no constraint, return all entities
            if (constraint == null || constraint.length() == 0) {
                // An empty query shows the full list again.
                results.values = filteredItems;
                results.count = filteredItems.size();
            } else {
                List<CartItem> filteredList = new ArrayList<>();
                String filter = constraint.toString();

                // Filter list
                for (CartItem crop : filteredItems) {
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
            // A null result becomes an empty list in setItems.
            setItems((List<CartItem>) results.values);
        }
    }

}
