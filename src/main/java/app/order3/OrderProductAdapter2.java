/*
 * Shows cart items in a RecyclerView for editing an order, with two number fields per row whose
 * text watchers write into maps keyed by product id and then call updateOrderDetail. That method
 * keeps one OrderDetailsBaseDTO per product with a positive quantity and hands the whole list to
 * the listener after each edit. The maps and the detail list come from the caller through setters,
 * which store the caller's objects, so edits land in them directly. ProductFilter narrows allItems
 * by code or name into visibleItems, which getItemCount and binding read. One updatingText flag,
 * shared by all rows, drops edits that arrive while another row's update is running.
 */
package app.order3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.OnOrderItemsSelectedListener;
import app.cart.OnProductSelectedListener;
import app.common.ProductUtils;
import app.databinding.RtmOrderProductListItemForEditBinding;
import app.mapper.ProductMapper2;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import util.DialogUtils;
import util.ValidationUtils;

import app.image.ImageResizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import entity.CartItem;

public class OrderProductAdapter2 extends RecyclerView.Adapter<OrderProductAdapter2.ProductViewHolder>
        implements Filterable {
    /**
     * One entry per product whose quantity is above zero; created on the first edit if no list was
     * set, and passed whole to the listener after each update.
     */
    private List<OrderDetailsBaseDTO> orderDetails;
    /**
     * The rows shown now; it is either the same list object as allItems or a filtered copy built
     * by ProductFilter.
     */
    private List<CartItem> visibleItems = new ArrayList<>();
    private List<CartItem> allItems = new ArrayList<>();
    private List<ProductStockDTO> productStocks = new ArrayList<>();
    /**
     * Holds, per product id, the number typed into offerPriceEdit; updateOrderDetail receives that
     * text as the quantity and binding compares it with stock.
     */
    private HashMap<Long, Double> offerPrices = new HashMap<>();
    private HashMap<Long, Double> offerPriceDefaults = new HashMap<>();
    /**
     * Null until setSubTotals is called; binding and updateOrderDetail skip it while null.
     */
    private HashMap<Long, Double> subTotals;
    /**
     * Null until setDeclaredPrices is called; binding and the focus listener read it only after a
     * null check.
     */
    private HashMap<Long, Double> declaredPrices;
    private HashMap<Long, Double> offerPricesSnapshot;
    private Context context;
    private OnOrderItemsSelectedListener listener;
    private ProductFilter filter;
    private boolean showStock;
    private boolean showImage;
    private boolean showUnit;
    private boolean showPrice;
    private boolean showDiscount;
    private boolean showTax;
    private boolean showSubTotal;
    private boolean showRemarks;
    private boolean showStockColumn;
    private boolean initialized = false;
    /**
     * One guard for every row: set while a watcher runs updateOrderDetail and cleared afterwards
     * or when the watcher throws.
     */
    private boolean updatingText = false;
    /**
     * Holds the result of the most recent stock comparison in any row, not one value per product.
     */
    private boolean stockExceeded;
    /**
     * The stock list searched by getStockQuantity; replaced whole by setProductStocks.
     */
    private List<ProductStockDTO> stockItemsSelected = new ArrayList<>();
    private OnProductSelectedListener actions;

    /**
     * showStock is not a parameter, so the stock area stays hidden until setShowStock(true) is
     * called before binding.
     */
    public OrderProductAdapter2(Context context,
                                OnOrderItemsSelectedListener listener,
                                OnProductSelectedListener actions,
                                boolean showImage,
                                boolean showUnit,
                                boolean showPrice,
                                boolean showDiscount,
                                boolean showTax,
                                boolean showSubTotal,
                                boolean showRemarks,
                                boolean showStockColumn) {
        this.context = context;
        this.listener = listener;
        this.showImage = showImage;
        this.showUnit = showUnit;
        this.showPrice = showPrice;
        this.showDiscount = showDiscount;
        this.showTax = showTax;
        this.showSubTotal = showSubTotal;
        this.showRemarks = showRemarks;
        this.showStockColumn = showStockColumn;
        this.actions = actions;
    }

    /**
     * Accepts the text unless it parses to a positive price above the item's trade price; e.g.
     * trade price 100 with "120" shows a toast and a field error and returns false, while "80", ""
     * or "abc" (parsed as 0) return true.
     */
    private boolean validateOfferPrice(String declaredPriceText, CartItem product, EditText editText) {
        double declaredPrice = parseDoubleOrZero(declaredPriceText);

        if (declaredPrice > 0 && declaredPrice > product.getTradePrice()) {
            DialogUtils.showToast(context, R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
            editText.setError(context.getResources().getString(R.string.akij_order_offer_price_can_not_be_grater_than_trade_price));
            return false;
        }
        return true;
    }

    /**
     * A positive declared price replaces the trade price; e.g. trade 50, quantity 3 gives 150 with
     * declared 0, and 120 with declared 40.
     */
    private double calculateSubTotal(double tradePrice, double declaredPrice, double quantity) {
        double unitPrice = (declaredPrice > 0) ? declaredPrice : tradePrice;
        return unitPrice * quantity;
    }
    /**
     * Linear scan that returns the first stock entry whose product id matches; a product absent
     * from the list counts as 0 stock, so any positive entered value exceeds it.
     */
    private double getStockQuantity(Long productId) {
        for (ProductStockDTO stock : this.stockItemsSelected) {
            if (ValidationUtils.isEqual(stock.getProduct().getId(), productId)) {
                return stock.getQuantity();
            }
        }
        return 0;
    }

    /**
     * Only NumberFormatException is caught, so "", "." or "1,5" all yield 0.
     */
    private double parseDoubleOrZero(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A null result becomes an empty list so getItemCount never sees null; every row is then
     * rebound.
     */
    private void refreshItems(List<CartItem> filterItems) {
        visibleItems = filterItems;
        if (filterItems == null) {
            visibleItems = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Finds the detail by ProductDTO.equals, then takes one of three paths: no match with a
     * positive quantity adds a new detail, a match with quantity zero or less removes it, and a
     * match with a positive quantity updates quantity, offer price and subtotal. Offer price falls
     * back to the retailer price when the declared price is zero or less; e.g. retailer price 20,
     * declared "", quantity "5" stores offer price 20 and subtotal 100.
     */
    private void updateOrderDetail(ProductDTO product, String orderQuantity, String offerPrice, TextView subTotal) {
        double quantity = parseDoubleOrZero(orderQuantity);
        double declaredPrice = parseDoubleOrZero(offerPrice);
        // Inputs are parsed first, but a product without an id ends the call here without touching
        // the list or notifying the listener.
        if (product == null || product.getId() == null) {
            return;
        }
        if (orderDetails == null) {
            orderDetails = new ArrayList<>();
        }

        int index = -1;
        for (int i = 0; i < orderDetails.size(); i++) {
            if (product.equals(orderDetails.get(i).getProduct())) {
                index = i;
                break;
            }
        }

        OrderDetailsBaseDTO orderDetailsBase = new OrderDetailsBaseDTO();
        if (index == -1) {
            if (quantity > 0) {
                orderDetailsBase.setProduct(product);
                orderDetailsBase.setQuantity(quantity);
                orderDetailsBase.setOfferPrice(declaredPrice <= 0 ? product.getRetailerPrice() : Double.valueOf(declaredPrice));
                orderDetailsBase.setSubTotal(calculateSubTotal(product.getRetailerPrice(), declaredPrice, quantity));
                orderDetails.add(orderDetailsBase);
            }
        } else {
            if (quantity <= 0) {
                orderDetails.remove(index);
            } else {
                orderDetailsBase = orderDetails.get(index);
                orderDetailsBase.setQuantity(quantity);
                orderDetailsBase.setOfferPrice(declaredPrice <= 0
                        ? product.getRetailerPrice()
                        : Double.valueOf(declaredPrice));

                orderDetailsBase.setSubTotal(calculateSubTotal(
                        orderDetailsBase.getProduct().getRetailerPrice(),
                        declaredPrice,
                        quantity));
            }
        }

        // Only a positive quantity refreshes the subtotal text and map, so after a removal both
        // keep their previous value.
        if (quantity > 0) {
            subTotal.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, orderDetailsBase.getSubTotal()));
            if (subTotals != null) {
                subTotals.put(product.getId(), orderDetailsBase.getSubTotal());
            }
        }

        // The listener is called on every path past the id check, including when nothing was added
        // or removed.
        if (listener != null) {
            listener.onOrderItemsSelected(orderDetails);
        }
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every filter request.
        if (filter == null) {
            filter = new ProductFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    /**
     * Takes effect only on the next bind; no redraw is requested here.
     */
    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // Reset first so the stock area shows only when showStock is set for this bind.
        holder.binding.stockContainer.setVisibility(View.GONE);

        CartItem item = visibleItems.get(position);

        // binding
        holder.binding.setItem(item);
        // Keeps this holder out of the recycled view pool; the listeners added below capture this
        // row's item and holder.
        holder.setIsRecyclable(false);
        holder.binding.executePendingBindings();
        holder.binding.setShowImage(this.showImage);

        // setting views
        holder.binding.declaredPriceEdit.setTag(position);
        // Each field is tagged with the row position; the watchers below return early when the tag
        // is null, so only fields tagged here react.
        holder.binding.offerPriceEdit.setTag(position);
        holder.binding.subTotalText.setTag(position);
        holder.binding.setShowStockColumn(showStockColumn);

        if(showStock){
            holder.binding.stockContainer.setVisibility(View.VISIBLE);
            holder.binding.stockQuantityText.setText(String.valueOf(getStockQuantity(item.getId())));
        }

        // Sets the starting stock colour: with a stored value of 12 and stock 10 the figure turns
        // red, with 10 it stays black.
        if (item.getId() != 0 && offerPrices != null && offerPrices.containsKey(item.getId())) {
            if (offerPrices.get(item.getId()) > getStockQuantity(item.getId())) {
                holder.binding.stockQuantityText.setTextColor(Color.RED);
                stockExceeded = true;
            } else {
                holder.binding.stockQuantityText.setTextColor(Color.BLACK);
                stockExceeded = false;
            }
        }

        holder.binding.setTradePriceText(DialogUtils.formatAmount(context, R.string.common_taka_tv, item.getTradePrice()));

        Double prevValue = null;
        if (offerPrices != null) {
            prevValue = offerPrices.get(item.getId());
        }

        // A stored entry is shown as formatted text; otherwise the field stays empty with hint
        // "0".
        if (prevValue != null) {
            holder.binding.offerPriceEdit.setText(DialogUtils.formatNumber(context, prevValue));
            holder.binding.offerPriceEdit.setTextColor(context.getResources().getColor(R.color.colorBlack));

        } else {
            holder.binding.offerPriceEdit.setHint("0");
        }

        //declared price
        Double prevDeclaredValue = null;
        // A stored declared price is shown with String.valueOf, so 45 appears as "45.0"; otherwise
        // the hint is the formatted trade price.
        if (declaredPrices != null) {
            prevDeclaredValue = declaredPrices.get(item.getId());
        }

        if (prevDeclaredValue != null) {
            holder.binding.declaredPriceEdit.setText(String.valueOf(prevDeclaredValue));
        } else {
            holder.binding.declaredPriceEdit.setHint(DialogUtils.formatAmount(context, R.string.common_taka_tv, item.getTradePrice()));
        }

        Double subTotalInitial = null;
        if (subTotals != null) {
            subTotalInitial = subTotals.get(item.getId());
        }
        // Shows the stored subtotal formatted as an amount; the block further down may overwrite
        // this text.
        if (subTotalInitial != null) {
            holder.binding.subTotalText.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, subTotalInitial));
        }

        // image
        Picasso.get().load(ValidationUtils.getImageUrl(ProductUtils.getFirstEntityValue(item)))
                .placeholder(R.drawable.ic_product_order)
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new ImageResizer(4, 0, ImageResizer.ResizeMode.ALL))
                .into(holder.binding.productImage);

        //offer price focus
        holder.binding.offerPriceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus clears the hint only when no value is stored; losing focus with an
                // empty field puts the stored value back as text, or the "0" hint when none is
                // stored.
                if (hasFocus) {
                    if (offerPrices != null && offerPrices.get(item.getId()) != null){
                        return;
                    }
                    holder.binding.offerPriceEdit.setHint("");
                } else {
                    // Leaving a field that still has text changes nothing.
                    if (!holder.binding.offerPriceEdit.getText().toString().isEmpty())
                        return;

                    Double oldValue = null;
                    if (offerPrices != null && offerPrices.get(item.getId()) != null) {
                        oldValue = offerPrices.get(item.getId());
                    }

                    if (oldValue != null) {
                        holder.binding.offerPriceEdit.setText(String.valueOf(oldValue));
                    } else {
                        holder.binding.offerPriceEdit.setHint("0");
                    }
                }
            }
        });

        //declared price focus
        if (ValidationUtils.isEmpty(holder.binding.declaredPriceEdit.getText().toString())) {
            // Replaces the formatted hint set above with the plain trade price string whenever the
            // field is empty at bind time.
            holder.binding.declaredPriceEdit.setHint(item.getTradePrice().toString());
        }

        holder.binding.declaredPriceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Same focus rule as the offer field, using declaredPrices and falling back to the
                // trade price as hint.
                if (hasFocus) {
                    if (declaredPrices != null &&declaredPrices.get(item.getId()) != null){
                        return;
                    }
                    holder.binding.declaredPriceEdit.setHint("");
                } else {
                    if (!holder.binding.declaredPriceEdit.getText().toString().isEmpty()){
                        return;
                    }
                    Double oldValue = null;
                    if (declaredPrices != null && declaredPrices.get(item.getId()) != null){
                        oldValue = declaredPrices.get(item.getId());
                    }
                    if (oldValue != null){
                        holder.binding.declaredPriceEdit.setText(String.valueOf(oldValue));
                    } else {
                        holder.binding.declaredPriceEdit.setHint(item.getTradePrice().toString());
                    }
                }
            }
        });

        // Runs only when subTotals was set, and writes the raw Double text, e.g. "150.0", or
        // "0.00" when the product has no entry.
        if (subTotals != null) {
            Double subTotal = subTotals.get(item.getId());
            if (subTotal != null) {
                holder.binding.subTotalText.setText(subTotal.toString());
            } else {
                holder.binding.subTotalText.setText("0.00");
            }
        }

        offerPricesSnapshot = new HashMap<>(offerPriceDefaults);
        Double defaultValue = offerPricesSnapshot.get(item.getId());
        // Cleared on each bind so a guard left set elsewhere does not block this row's edits.
        updatingText = false;

        holder.binding.offerPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Fields are tagged on bind, so a null tag means the field was never bound by
                    // this adapter.
                    if (holder.binding.offerPriceEdit.getTag() == null) {
                        return;
                    }

                    // Skip changes triggered while another field is being updated
                    if (updatingText) return;
                    // Set before updateOrderDetail so edits raised while it runs are dropped by
                    // the check above.
                    updatingText = true;

                    // Empty text counts as 0; text such as "." throws here, is caught below, and
                    // leaves offerPrices unchanged. offerPrices is never null, since the field
                    // starts as a map and setOfferPrices swaps null for an empty one.
                    double offerPrice = !TextUtils.isEmpty(s) ? Double.parseDouble(s.toString()) : 0;

                    // Update the offerPrices map with the new price for the current item
                    offerPrices.put(item.getId(), offerPrice);

                    holder.binding.offerPriceEdit.setSelection(holder.binding.offerPriceEdit.getText().length());
                    // The offer field's text goes in as the quantity and the declared field's text
                    // as the price; empty text is sent as "0.0", which removes the product's
                    // detail.
                    OrderProductAdapter2.this.updateOrderDetail(
                            ProductMapper2.toProductDto(item),
                            !TextUtils.isEmpty(s) ? s.toString() : "0.0",
                            holder.binding.declaredPriceEdit.getText().toString(),
                            holder.binding.subTotalText);
                    updatingText = false;

                    // Recolours the stock figure after each edit with the same rule used at bind.
                    if (offerPrices.get(item.getId()) > getStockQuantity(item.getId())) {
                        holder.binding.stockQuantityText.setTextColor(Color.RED);
                        stockExceeded = true;
                    } else {
                        holder.binding.stockQuantityText.setTextColor(Color.BLACK);
                        stockExceeded = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing the guard here keeps one bad entry from blocking every later edit
                    // in every row.
                    updatingText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Works in afterTextChanged, unlike the offer watcher, and validates before checking the
        // guard.
        holder.binding.declaredPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (holder.binding.declaredPriceEdit.getTag() == null) {
                        return;
                    }
                    // A price above the trade price stops here, so the previous value stays in
                    // declaredPrices and in the order detail.
                    if (!OrderProductAdapter2.this.validateOfferPrice(s.toString(), item, holder.binding.declaredPriceEdit)) {
                        return;
                    }
                    if (updatingText) return;
                    updatingText = true;

                    // Parses the field's current text; empty text counts as 0, which makes
                    // calculateSubTotal use the price passed in as the trade price.
                    double declaredPrice = !TextUtils.isEmpty(s) ? Double.parseDouble(holder.binding.declaredPriceEdit.getText().toString()) : 0;

                    // Requires setDeclaredPrices to have been called, since declaredPrices has no
                    // starting map.
                    declaredPrices.put(item.getId(), declaredPrice);

                    holder.binding.declaredPriceEdit.setSelection(holder.binding.declaredPriceEdit.getText().length());

                    // The offer field's text is again the quantity, so with that field empty the
                    // quantity parses to 0 and the product's detail is removed.
                    OrderProductAdapter2.this.updateOrderDetail(
                            ProductMapper2.toProductDto(item),
                            holder.binding.offerPriceEdit.getText().toString(),
                            !TextUtils.isEmpty(s) ? s.toString() : "",
                            holder.binding.subTotalText);
                    updatingText = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    updatingText = false;
                }
            }

        });
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent; RecyclerView adds the row view itself.
        RtmOrderProductListItemForEditBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.rtm_order_product_list_item_for_edit,
                parent,
                false);
        return new ProductViewHolder(binding);
    }

    /**
     * A null list becomes empty for both allItems and visibleItems; otherwise both fields refer to
     * the same list object.
     */
    public void setAllItems(List<CartItem> allItems) {
        this.allItems = allItems;
        if (allItems == null) {
            this.allItems = new ArrayList<>();
        }
        refreshItems(allItems);
    }

    /**
     * Stores the caller's map, not a copy, so saved declared prices appear in it directly; null
     * becomes a new empty map.
     */
    public void setDeclaredPrices(HashMap<Long, Double> declaredPrices) {
        this.declaredPrices = declaredPrices;

        if (declaredPrices == null) {
            this.declaredPrices = new HashMap<>();
        }
    }

    /**
     * Stores the caller's list, so updateOrderDetail adds and removes entries in it directly.
     */
    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
        this.orderDetails = orderDetails;
        if (orderDetails == null) {
            this.orderDetails = new ArrayList<>();
        }
    }


    /**
     * Stores the caller's map, so values typed in the offer field are written straight into it.
     */
    public void setOfferPrices(HashMap<Long, Double> offerPrices) {
        this.offerPrices = offerPrices;
        if (offerPrices == null) {
            this.offerPrices = new HashMap<>();
        }
    }

    /**
     * Stores the caller's map; once set, binding shows its entries and updateOrderDetail writes
     * new subtotals into it.
     */
    public void setSubTotals(HashMap<Long, Double> subTotals) {
        this.subTotals = subTotals;
        if (subTotals == null) {
            this.subTotals = new HashMap<>();
        }
    }

    /**
     * Replaces the list searched by getStockQuantity and redraws every row so stock figures and
     * colours refresh.
     */
    public void setProductStocks(List<ProductStockDTO> stockItemsSelected){
        this.stockItemsSelected = stockItemsSelected;
        notifyDataSetChanged();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        RtmOrderProductListItemForEditBinding binding;

        public ProductViewHolder(@NonNull RtmOrderProductListItemForEditBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ProductFilter extends Filter {

        /**
         * A null item never matches; otherwise the code is tried first, then the name, using
         * ValidationUtils.contains.
         */
        private boolean matchesItem(CartItem item, String filterText) {
            if (item == null) {
                return false;
            }

            if (ValidationUtils.contains(item.getCode(), filterText)) {
                return true;
            }

            if (ValidationUtils.contains(item.getName(), filterText)) {
                return true;
            }

            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // An empty or null constraint returns allItems itself, not a copy.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = allItems;
                filterResults.count = allItems.size();
            } else {
                List<CartItem> filterItems = new ArrayList<>();
                String filterText = constraint.toString();

                for (CartItem item : allItems) {
                    if (matchesItem(item, filterText)) {
                        filterItems.add(item);
                    }
                }
                filterResults.values = filterItems;
                filterResults.count = filterItems.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The result list becomes visibleItems through refreshItems.
            refreshItems((List<CartItem>) results.values);
        }
    }

}
