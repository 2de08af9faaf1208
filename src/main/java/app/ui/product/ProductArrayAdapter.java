/*
 * Backs an Android list of ProductDTO rows whose label depends on how far a
 * ProductHierarchyCriteria has been narrowed, and lets the list be searched by keyword. The
 * adapter keeps two lists: allItems is the full set given to the constructor and items is what is
 * currently shown. getCount, getItem and getView all read items, so the super class's own copy of
 * the list is bypassed. ProductArrayFilter scores allItems against the typed words on a worker
 * thread, and publishResults swaps the result into items. getView reads the criteria from
 * setDisplayOptions at each bind, and with none set, rows show the product line name.
 */
package app.ui.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dalveno.criteria.ProductHierarchyCriteria;
import app.common.KeywordCounter;
import app.common.ProductUtils;
import app.model.ScoredItem;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import util.ImageTransform;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductArrayAdapter extends ArrayAdapter<ProductDTO> {

    private Context context;
    /**
     * Full, unfiltered list that every search starts from, so an earlier search never narrows a
     * later one.
     */
    private List<ProductDTO> allItems;
    /**
     * Rows currently shown; it starts as the same list object as allItems and is replaced by each
     * filter result.
     */
    private List<ProductDTO> items;
    private ProductArrayFilter filter;
    private LayoutInflater inflater;
    private ProductHierarchyCriteria displayOptions;

    public ProductArrayAdapter(Context context, List<ProductDTO> items) {
        super(context, R.layout.listitem_product, items);
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list is replaced by one empty list shared by both fields, so later size and get
        // calls never meet null.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.allItems = this.items;
        }
    }

    /**
     * Reads the filtered list rather than the ArrayAdapter's own storage, so positions match
     * getCount after filtering.
     */
    @Override
    public ProductDTO getItem(int position) {
        return this.items.get(position);
    }

    public void setDisplayOptions(ProductHierarchyCriteria criteria) {
        this.displayOptions = criteria;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so repeated getFilter calls share one filter.
        if (filter == null) {
            filter = new ProductArrayFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes when filtering reorders or drops rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Declare view holder
        ProductViewHolder holder;

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // Inflate view
            convertView = this.inflater.inflate(R.layout.listitem_product, null);
            // Initialize view holder
            holder = new ProductViewHolder();
            // The three views are looked up once per inflated row and kept in the holder stored as
            // the view's tag, so recycled rows skip findViewById.
            holder.image = convertView.findViewById(R.id.iv_product);
            holder.nameView = convertView.findViewById(R.id.tv_product_name);
            holder.codeView = convertView.findViewById(R.id.tv_product_code);
            // Store view holder as tag
            convertView.setTag(holder);
        } else {
            // View holder exists
            holder = (ProductViewHolder) convertView.getTag();
        }

        // Get current row
        ProductDTO item = this.getItem(position);

        // Make all entries hidden
        holder.nameView.setVisibility(View.GONE);
        // Hiding every view first matters because convertView may be a recycled row; without it, a
        // name, code or image from an earlier item would stay visible.
        holder.codeView.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);

        // Show value
        if (item != null) {
            String name = null;
            String code = null;
            // Labels the row by the first hierarchy level not yet chosen: no line gives the line
            // name, a line but no brand gives the brand name, a brand but no group gives the group
            // name, a group and a type give the product itself, and a group without a type gives
            // the type name.
            if (this.displayOptions != null && this.displayOptions.getLine() != null) {
                if (this.displayOptions.getBrand() == null) {
                    if (item.getProductBrand() != null) {
                        name = item.getProductBrand().getName();
                    }
                } else if (this.displayOptions.getGroup() == null) {
                    // For example, with a line and a brand chosen but no group, this branch labels
                    // the row with its product group name.
                    if (item.getProductGroup() != null) {
                        name = item.getProductGroup().getName();
                    }
                } else if (this.displayOptions.getType() != null) {
                    // Only when a type is chosen is the row a single product, so only then are its
                    // code and image shown.
                    name = item.getName();
                    code = item.getCode();
                    holder.image.setVisibility(View.VISIBLE);
                } else {
                    if (item.getProductType() != null) {
                        name = item.getProductType().getProductTypeName();
                    }
                }
            } else {
                if (item.getProductLine() != null) {
                    name = item.getProductLine().getName();
                }
            }
            // A missing or empty name leaves the name view hidden.
            if (name != null && name.length() > 0) {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(String.format("%s", name));
            }
            if (code != null && code.length() > 0) {
                holder.codeView.setVisibility(View.VISIBLE);
                // The code is passed as the argument of the product_code_tv format string.
                holder.codeView.setText(String.format(convertView.getResources().getString(R.string.product_code_tv), code));
            }
            // Set place holder image
            holder.image.setImageResource(R.drawable.ic_product);
            // Load product image
            String imageName = ValidationUtils.getImageUrl(ProductUtils.getFirstProductImage(item));
            // The image is loaded even when its view stays hidden; the placeholder and the error
            // drawable are both the generic product icon, so a failed load looks the same as no
            // image.
            Picasso.get()
                    .load(imageName)
                    .placeholder(this.context.getResources().getDrawable(R.drawable.ic_product))
                    .error(this.context.getResources().getDrawable(R.drawable.ic_product))
                    .transform(new ImageTransform())
                    .into(holder.image);
        }
        return convertView;
    }


    /**
     * Holds the row's views so getView can reuse them from the tag.
     */
    class ProductViewHolder {
        TextView nameView;
        TextView codeView;
        ImageView image;
    }

    public class ProductArrayFilter extends Filter {

        /**
         * Counts keyword hits in the product's name and code with KeywordCounter; for a null item
         * the counter's starting total is returned.
         */
        private double score(ProductDTO item, String[] criterias) {
            KeywordCounter counter = new KeywordCounter(criterias);
            if (item != null) {
                counter.addMatches(item.getName(), item.getCode());
            }
            return counter.getTotal();
        }

        /**
         * A null or empty constraint hands back allItems itself, not a copy.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<ProductDTO> filteredItems;

            // If no constraint, return all entities
            if (constraint == null || constraint.length() == 0) {
                filteredItems = allItems;
                results.values = filteredItems;
            } else {
                List<ScoredItem<ProductDTO>> selected = new ArrayList<>();
                String criteriaTxt = constraint.toString();
                // Splits on single spaces, so "red soap" gives the keywords red and soap, and two
                // spaces in a row yield an empty keyword between them.
                String[] criterias = criteriaTxt.split(" ");
                // Apply filter and score each item
                for (ProductDTO item : allItems) {
                    double score = score(item, criterias);
                    // Only items with a positive score are kept, so a product matching none of the
                    // words is dropped.
                    if (ValidationUtils.isGreaterThan(score, 0)) {
                        ScoredItem scoredItem = new ScoredItem(item, score);
                        selected.add(scoredItem);
                    }
                }
                // Sort items according to score
                Collections.sort(selected);
                // Collect results
                filteredItems = KeywordCounter.collectValues(selected);
                // Set results
                results.values = filteredItems;
            }
            // Count mirrors the size of the chosen list in both branches.
            results.count = filteredItems.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replacing items and then notifying makes getCount and getView see the new rows; a
            // null result becomes an empty list.
            items = (List<ProductDTO>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }


}
