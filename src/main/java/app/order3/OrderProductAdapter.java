/*
 * Runs a RecyclerView list of cart items for building an order. Each row shows a price, an image,
 * a discount field and quantity fields, and edits flow back into maps and an order-detail list
 * that the caller supplies through the setters. onBindViewHolder calls savedPrices.isEmpty()
 * without a null check, so setSavedPrices must run before the first bind. The quantity and total
 * maps must be set before the user edits. A quantity edit goes through updateOrderQuantity and a
 * discount edit through applyDiscount. Both recompute the product's detail with OrderCalculator,
 * refresh totalAmounts and the row total, and hand the whole detail list to the quantity listener.
 * ProductFilter narrows allItems to the visible items.
 */
package app.order3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.OrderProductItemBinding;
import app.cart.OnOrderItemsSelectedListener;
import app.cart.OnProductSelectedListener;
import common.OrderCalculator;
import app.common.ProductUtils;
import app.common.PermissionUtil;
import enums.Permission;
import enums.QuantityType;
import app.image.ImageResizer;
import app.mapper.ProductMapper2;
import entity.CartItem;
import util.DialogUtils;
import util.ValidationUtils;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.ViewHolder> implements Filterable {

    /**
     * Used for resources, number formatting, toasts and permission checks.
     */
    private Context context;
    /**
     * Full unfiltered list; the filter always searches this, never the visible subset.
     */
    private List<CartItem> allItems = new ArrayList<>();
    /**
     * Currently visible subset; getItemCount and onBindViewHolder index into it, so it is never
     * left null.
     */
    private List<CartItem> items = new ArrayList<>();
    private ProductFilter filter;
    /**
     * Product id to discount: seeded at bind time with the mode's default discount and overwritten
     * when the user types a discount.
     */
    private HashMap<Long, Double> prices;
    /**
     * Selects the distributor set of fields over the customer set for discounts, price, order
     * quantity type and campaign permission.
     */
    private boolean distributorMode;
    /**
     * When true, discounts are read from the percentage fields and the percent sign is shown;
     * otherwise the amount fields and the currency sign are used.
     */
    private boolean percentMode;
    private OnOrderItemsSelectedListener quantityListener;
    private OnProductSelectedListener itemSelectListener;
    /**
     * Product id to entered quantity, kept by reference; bind reads it to restore field text and
     * the watchers write into it.
     */
    private HashMap<Long, Double> quantities;
    /**
     * Order lines kept by reference; updateOrderQuantity adds, updates and removes entries in
     * place, so the caller's list changes too.
     */
    private List<OrderDetailsBaseDTO> orderDetails;
    /**
     * Product id to the line total from the last calculation; an entry is dropped once its product
     * has no positive-quantity detail.
     */
    private HashMap<Long, Double> totalAmounts;
    private boolean includeTax;
    private boolean includeVat;
    private boolean roundAmounts;
    private boolean showDiscount;
    /**
     * Per-product prices that override the seeded ones in displayPrices.
     */
    private HashMap<Long, Double> savedPrices;
    /**
     * Rebuilt on every bind as prices merged with savedPrices; the discount focus listener reads
     * it to restore an emptied field.
     */
    private HashMap<Long, Double> displayPrices;
    private boolean allowFractionalQuantity;
    /**
     * Never reassigned in this class, so false is what ProductUtils and OrderCalculator always
     * receive from here.
     */
    private boolean useDiscountRule = false;
    private boolean showVolumeFields;
    /**
     * A single guard shared by every row's quantity watchers. While one watcher rewrites sibling
     * fields, the others return early instead of recursing.
     */
    private boolean updatingText = false;


    /**
     * Only stores the flags and listeners and creates prices; the other maps and the detail list
     * stay null until their setters run.
     */
    public OrderProductAdapter(Context context, OnOrderItemsSelectedListener quantityListener,
                               OnProductSelectedListener itemSelectListener, boolean distributorMode, boolean percentMode,
                               boolean includeTax, boolean includeVat, boolean showDiscount, boolean allowFractionalQuantity,
                               boolean roundAmounts, boolean showVolumeFields) {
        prices = new HashMap<>();
        this.context = context;
        this.quantityListener = quantityListener;
        this.distributorMode = distributorMode;
        this.percentMode = percentMode;
        this.includeTax = includeTax;
        this.includeVat = includeVat;
        this.showDiscount = showDiscount;
        this.allowFractionalQuantity = allowFractionalQuantity;
        this.roundAmounts = roundAmounts;
        this.showVolumeFields = showVolumeFields;
        this.itemSelectListener = itemSelectListener;
    }


    /**
     * Swaps in the list to show, treating null as empty, and rebinds every row.
     */
    private void updateItems(List<CartItem> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * A field passed as null is left untouched, so the field the user is typing in is not
     * overwritten. Callers pass the unit, pack and volume fields in that order. The first two
     * values use formatNumber and the third uses formatAmount.
     */
    private void setAmountTexts(EditText etVolumePrice, EditText etPackFactor, EditText etPackPrice,
                                Double volumePrice, Double packFactor, Double packPrice) {
        if (etVolumePrice != null) {
            etVolumePrice.setText(DialogUtils.formatNumber(context, volumePrice));
        }
        if (etPackFactor != null) {
            etPackFactor.setText(DialogUtils.formatNumber(context, packFactor));
        }
        if (etPackPrice != null) {
            etPackPrice.setText(DialogUtils.formatAmount(context, packPrice));
        }
    }

    /**
     * Runs only when the product has an id and orderDetails is non-empty. Finds the first detail
     * whose product equals this one, sets its discount and recalculates it. A product with no
     * detail gets no recalculation, and its shown total stays as it was. Example: discount 5 on
     * product 7 with a detail of quantity 2 recalculates that detail and stores its total under 7.
     */
    private void applyDiscount(ProductDTO product, double discount, TextView tvTotal) {
        if (product != null && product.getId() != null && ValidationUtils.isNotEmpty(orderDetails)) {
            int index = -1;
            for (int i = 0; i < orderDetails.size(); i++) {
                OrderDetailsBaseDTO orderDetail = orderDetails.get(i);
                if (product.equals(orderDetail.getProduct())) {
                    index = i;
                    break;
                }
            }
            OrderDetailsBaseDTO orderDetail = new OrderDetailsBaseDTO();
            if (index != -1) {
                orderDetail = orderDetails.get(index);
                orderDetail.setDiscount(discount);

                OrderCalculator.calculate(orderDetail, distributorMode,
                        useDiscountRule,
                        percentMode, includeTax, includeVat, roundAmounts, showDiscount);
            }

            // update total amount
            if (ValidationUtils.isNotEmpty(orderDetails)) {
                for (OrderDetailsBaseDTO orderDetailCheck : orderDetails) {
                    if (ValidationUtils.isEqual(orderDetailCheck.getProduct().getId(), product.getId())) {
                        if (orderDetailCheck.getQuantity() != null && orderDetailCheck.getQuantity() > 0) {
                            totalAmounts.put(product.getId(), orderDetailCheck.getTotalAmount());
                        }
                    }
                }
            }
            Double total = totalAmounts != null ? totalAmounts.get(product.getId()) : null;
            // Shows the raw double, or "0.0" when the product has no stored total.
            tvTotal.setText(total != null ? total.toString() : "0.0");
            if (quantityListener != null) {
                quantityListener.onOrderItemsSelected(orderDetails);
            }
        }
    }

    /**
     * Used by the unit, pack and volume watchers. The text is the field that matches the product's
     * order quantity type, so the stored quantity is in that type's units.
     */
    private void onQuantityTextChanged(CartItem model, String text, TextView tvTotal) {
        if (allowFractionalQuantity ||
                ValidationUtils.isEqual(ProductUtils.getOrderQuantityType(ProductMapper2.toProductDto(model), distributorMode, useDiscountRule), QuantityType.UNIT.getName())) {
            if (text != null) {
                int index = text.indexOf(".");
                if (index != -1) {
                    // warn on any non-zero digit after the decimal point
                    for (int i = index + 1; i < text.length(); i++) {
                        if (text.charAt(i) != '0') {
                            DialogUtils.showToast(context, R.string.order_quantity_can_not_be_fractional);
                        }
                    }

                }
            }
        }
        // parseNumber returns 1 for blank or unparsable text, so an emptied field records a
        // quantity of 1, not 0.
        quantities.put(model.getId(), parseNumber(text));
        updateOrderQuantity(ProductMapper2.toProductDto(model), parseNumber(text), tvTotal);
    }


    /**
     * Inserts, updates or removes the product's order detail for the new quantity, then refreshes
     * its total. Example: quantity 3 for a product with no detail builds one with the product's
     * discount, calculates it and appends it. A later quantity of 0 removes that detail and its
     * total.
     */
    private void updateOrderQuantity(ProductDTO product, double quantity, TextView tvTotal) {
        if (product != null && product.getId() != null) {
            // Creates the list lazily; a new list created here is not the caller's list.
            if (orderDetails == null) {
                orderDetails = new ArrayList<>();
            }
            int index = -1;
            for (int i = 0; i < orderDetails.size(); i++) {
                OrderDetailsBaseDTO orderDetail = orderDetails.get(i);
                if (product.equals(orderDetail.getProduct())) {
                    index = i;
                    break;
                }
            }
            OrderDetailsBaseDTO orderDetail = new OrderDetailsBaseDTO();
            // A zero or negative quantity with no existing detail changes nothing in the list.
            if (index == -1) {
                // no order detail is available
                if (quantity > 0) {
                    orderDetail.setProduct(product);
                    orderDetail.setQuantity(quantity);
                    orderDetail.setDiscount(ProductUtils.getProductDiscount(product, distributorMode,
                            useDiscountRule,
                            percentMode));
                    // The appended entry is whatever OrderCalculator.calculate returns for the
                    // prepared detail.
                    orderDetails.add(OrderCalculator.calculate(orderDetail, distributorMode,
                            useDiscountRule,
                            percentMode, includeTax, includeVat, roundAmounts, showDiscount));
                }
            } else {
                if (quantity <= 0) {
                    orderDetails.remove(index);
                } else {
                    orderDetail = orderDetails.get(index);
                    orderDetail.setQuantity(quantity);
                    // The discount is read again from the product on every quantity change, before
                    // recalculating.
                    orderDetail.setDiscount(ProductUtils.getProductDiscount(product, distributorMode,
                            useDiscountRule,
                            percentMode));
                    OrderCalculator.calculate(orderDetail, distributorMode,
                            useDiscountRule,
                            percentMode, includeTax, includeVat, roundAmounts, showDiscount);
                }
            }

            // update total amount
            if (ValidationUtils.isNotEmpty(orderDetails)) {
                // After a removal the product may be absent from the list, so its stale total is
                // dropped below.
                boolean containsProduct = false;
                for (OrderDetailsBaseDTO orderDetailCheck : orderDetails) {
                    if (ValidationUtils.isEqual(orderDetailCheck.getProduct().getId(), product.getId())) {
                        if (orderDetailCheck.getQuantity() > 0) {
                            totalAmounts.put(product.getId(), orderDetailCheck.getTotalAmount());
                        } else {
                            totalAmounts.remove(product.getId());
                        }
                        containsProduct = true;
                    }
                }
                if (!containsProduct) {
                    totalAmounts.remove(product.getId());
                }
            } else {
                // With no details left at all, every product's total is cleared, not just this
                // one.
                totalAmounts.clear();
            }
            Double total = totalAmounts != null ? totalAmounts.get(product.getId()) : null;
            tvTotal.setText(total != null ? String.valueOf(total) : "0.0");
            if (quantityListener != null) {
                quantityListener.onOrderItemsSelected(orderDetails);
            }
        }
    }

    /**
     * Returns one of four default-discount fields chosen by the mode pair, with null read as 0.0.
     * Example: distributor and percent mode returns getDefaultDiscountDistributor.
     */
    private double getUnitPrice(CartItem model) {
        return distributorMode ? (percentMode ? (model.getDefaultDiscountDistributor() == null ? 0.0 : model.getDefaultDiscountDistributor()) : (model.getDefaultDiscountAmountForDistributor() == null ? 0.0 : model.getDefaultDiscountAmountForDistributor())) : (percentMode ? (model.getDefaultDiscount() == null ? 0.0 : model.getDefaultDiscount()) : (model.getDefaultDiscountAmountForCustomer() == null ? 0.0 : model.getDefaultDiscountAmountForCustomer()));
    }

    /**
     * Reads min, max and default from the same mode pair as getUnitPrice, with null read as 0.0.
     * Parses the text, treating unparsable text as 0. Sets an error on the field when the value is
     * outside [min, max] and clears it otherwise. The parsed value is returned even when out of
     * range. Example: min 0, max 10 and "12" shows the error and returns 12. With all fields null,
     * max is 0, so any positive discount is flagged.
     */
    private double validateDiscount(EditText editText, String number, CartItem model) {
        double min = 0.0;
        double max = 0.0;
        double def = 0.0;
        if (distributorMode) {
            if (percentMode) {
                min = model.getMinDiscountDistributor() == null ? 0.0 : model.getMinDiscountDistributor();
                max = model.getMaxDiscountDistributor() == null ? 0.0 : model.getMaxDiscountDistributor();
                def = model.getDefaultDiscountDistributor() == null ? 0.0 : model.getDefaultDiscountDistributor();
            } else {
                min = model.getMinDiscountAmountForDistributor() == null ? 0.0 : model.getMinDiscountAmountForDistributor();
                max = model.getMaxDiscountAmountForDistributor() == null ? 0.0 : model.getMaxDiscountAmountForDistributor();
                def = model.getDefaultDiscountAmountForDistributor() == null ? 0.0 : model.getDefaultDiscountAmountForDistributor();
            }
        } else {
            if (percentMode) {
                min = model.getMinDiscount() == null ? 0.0 : model.getMinDiscount();
                max = model.getMaxDiscount() == null ? 0.0 : model.getMaxDiscount();
                def = model.getDefaultDiscount() == null ? 0.0 : model.getDefaultDiscount();
            } else {
                min = model.getMinDiscountAmountForCustomer() == null ? 0.0 : model.getMinDiscountAmountForCustomer();
                max = model.getMaxDiscountAmountForCustomer() == null ? 0.0 : model.getMaxDiscountAmountForCustomer();
                def = model.getDefaultDiscountAmountForCustomer() == null ? 0.0 : model.getDefaultDiscountAmountForCustomer();
            }
        }
        double val = 0.0;
        if (number != null && number.trim().length() > 0) {
            try {
                val = Double.parseDouble(number);
            } catch (NumberFormatException e) {
            }
        }

        String message = null;
        if (val < min || val > max) {
            // Locale.US keeps the decimal separator fixed in the formatted min/max/default
            // message.
            message = String.format(Locale.US, context.getResources().getString(R.string.order_discount_min_max_default_tv), min, max, def);
        }
        // A null message clears any earlier error.
        editText.setError(message);
        return val;
    }

    /**
     * Null, blank or unparsable text all yield 1; callers get no signal that parsing failed.
     */
    private double parseNumber(String number) {
        if (number != null && number.trim().length() > 0) {
            try {
                return Double.parseDouble(number);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }


    /**
     * Reports only the item id, and only when both the listener and the item exist.
     */
    private void notifyItemSelected(CartItem item) {
        if (itemSelectListener != null && item != null) {
            itemSelectListener.onProductSelected(item.getId());
        }
    }

    /**
     * Attached only to campaign rows whose offer the user may view.
     */
    private void onItemClicked(CartItem item, View view) {
        notifyItemSelected(item);
    }


    /**
     * A null argument is replaced with an empty map, so bind can always call isEmpty on it.
     */
    public void setSavedPrices(HashMap<Long, Double> savedPrices) {
        this.savedPrices = savedPrices;
        if (this.savedPrices == null) {
            this.savedPrices = new HashMap<>();
        }
    }

    /**
     * Replaces any filtered view with the full list; the null guard in updateItems also covers a
     * null argument.
     */
    public void setAllItems(List<CartItem> allItems) {
        this.allItems = allItems;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        updateItems(allItems);
    }

    /**
     * Keeps the caller's list by reference, or an empty list when null.
     */
    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
        this.orderDetails = orderDetails;
        if (this.orderDetails == null) {
            this.orderDetails = new ArrayList<>();
        }
    }

    /**
     * Kept by reference; null becomes an empty map.
     */
    public void setQuantities(HashMap<Long, Double> quantities) {
        this.quantities = quantities;
        if (this.quantities == null) {
            this.quantities = new HashMap<>();
        }
    }


    /**
     * Kept by reference; null becomes an empty map.
     */
    public void setTotalAmounts(HashMap<Long, Double> totalAmounts) {
        this.totalAmounts = totalAmounts;
        if (this.totalAmounts == null) {
            this.totalAmounts = new HashMap<>();
        }
    }

    /**
     * Created once and reused, so repeated filtering goes through the same ProductFilter.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ProductFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final OrderProductAdapter.ViewHolder viewHolder, final int pos) {
        final CartItem model = items.get(pos);
        viewHolder.binding.setItem(model);
        // Keeps this holder out of the recycled pool, so its views and listeners are not handed to
        // another item.
        viewHolder.setIsRecyclable(false);
        // Applies the item binding at once, before fields are set by hand below.
        viewHolder.binding.executePendingBindings();

        // The discount and quantity watchers act only when the field has a tag, so tags are set
        // before those listeners are added.
        viewHolder.binding.etDiscount.setTag(pos);
        viewHolder.binding.setIsDistributor(distributorMode);
        viewHolder.binding.etUnitQuantity.setTag(model);
        viewHolder.binding.etPackQuantity.setTag(model);
        viewHolder.binding.etVolumeQuantity.setTag(model);
        viewHolder.binding.etQuantity.setTag(pos);
        viewHolder.binding.setShowVolume(showVolumeFields);

        // Offer rows are highlighted and made clickable only with the permission for the current
        // mode. Rows without an offer have the highlight removed.
        if (ValidationUtils.isTrue(model.getHasOffer())) {
            boolean isAllowed = false;
            if (distributorMode) {
                isAllowed = PermissionUtil.hasPermission(context, Permission.VIEW_DISTRIBUTOR_CAMPAIGN);
            } else {
                isAllowed = PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_CAMPAIGN);
            }
            if (isAllowed) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.color_cornered_background);
                viewHolder.binding.layoutProduct.setBackground(drawable);
                viewHolder.binding.campaignIndicator.setVisibility(View.VISIBLE);
                viewHolder.binding.layoutProduct.setOnClickListener(v -> onItemClicked(model, v));
            }
        } else {
            viewHolder.binding.layoutProduct.setBackground(null);
            viewHolder.binding.campaignIndicator.setVisibility(View.GONE);
        }
        // Seeds the mode's default discount on every bind, replacing any discount typed earlier
        // for this product.
        prices.put(model.getId(), getUnitPrice(model));
        viewHolder.binding.tvDiscountSign.setText(percentMode ? R.string.cart_percentage_sign : R.string.cart_taka_sing);
        String priceTag = "Tk ";
        // Trade price in distributor mode, retailer price otherwise.
        String price = priceTag + (distributorMode ? model.getTradePrice() : model.getRetailerPrice());
        viewHolder.binding.setPrice(price);
        // Loads the first entity image with a placeholder while loading and an error drawable if
        // the load fails.
        Picasso.get().load(ValidationUtils.getImageUrl(ProductUtils.getFirstEntityValue(model))).placeholder(R.drawable.ic_product_order)
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new ImageResizer(4, 0, ImageResizer.ResizeMode.ALL))
                .into(viewHolder.binding.ivProduct);
        Double quantity = null;
        if (quantities != null) {
            quantity = quantities.get(model.getId());
        }
        // A missing quantity shows "0"; this happens before the quantity watcher is attached.
        if (quantity != null) {
            viewHolder.binding.etQuantity.setText(DialogUtils.formatNumber(context, quantity));
        } else {
            viewHolder.binding.etQuantity.setText("0");
        }

        // Nothing is written when the map was never set; a missing entry shows "0.00".
        if (totalAmounts != null) {
            Double total = totalAmounts.get(model.getId());
            if (total != null) {
                viewHolder.binding.tvTotal.setText(total.toString());
            } else {
                viewHolder.binding.tvTotal.setText("0.00");
            }
        }
        // Saved prices win per product. Example: prices {7: 5.0} and savedPrices {7: 3.0} show
        // 3.0.
        displayPrices = new HashMap<>(prices);
        if (!savedPrices.isEmpty()) {
            displayPrices.putAll(savedPrices);
        }
        Double price2 = displayPrices.get(model.getId());
        if (price2 != null) {
            viewHolder.binding.etDiscount.setText(price2.toString());
        }

        viewHolder.binding.etDiscount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // The three linked fields show the same amount as units, packs and volume.
        if (showVolumeFields) {
            String orderQuantityType;
            if (distributorMode) {
                orderQuantityType = model.getDistributorOrderQuantity();
            } else {
                orderQuantityType = model.getCustomerOrderQuantity();
            }

            // tvVolumeLabel receives the VOLUME display name, tvPackLabel the PACK name and
            // tvUnitLabel the UNIT name, each followed by its measurement unit when present.
            String packLabel = QuantityType.VOLUME.getDisplayName();
            packLabel = ValidationUtils.hasText(model.getMeasurementUnit()) ? packLabel + " (" + model.getMeasurementUnit() + ")" : packLabel;

            String unitLabel = QuantityType.UNIT.getDisplayName();
            unitLabel = ValidationUtils.hasText(model.getMeasurementUnitForUnit()) ? unitLabel + " (" + model.getMeasurementUnitForUnit() + ")" : unitLabel;

            String volumeLabel = QuantityType.PACK.getDisplayName();
            volumeLabel = ValidationUtils.hasText(model.getMeasureUnitForPack()) ? volumeLabel + " (" + model.getMeasureUnitForPack() + ")" : volumeLabel;

            viewHolder.binding.tvUnitLabel.setText(unitLabel);
            viewHolder.binding.tvVolumeLabel.setText(packLabel);
            viewHolder.binding.tvPackLabel.setText(volumeLabel);

            viewHolder.binding.etUnitQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            viewHolder.binding.etPackQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            viewHolder.binding.etVolumeQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            TextHolder textHolder = new TextHolder();
            if (ValidationUtils.isEqual(orderQuantityType, QuantityType.UNIT.getName())) {
                textHolder.setText(viewHolder.binding.etUnitQuantity.getText().toString());
            } else if (ValidationUtils.isEqual(orderQuantityType, QuantityType.PACK.getName()) || ValidationUtils.isEqual(orderQuantityType, QuantityType.VOLUME.getName())) {
                textHolder.setText(viewHolder.binding.etPackQuantity.getText().toString());
            }

            // The stored quantity is in the order quantity type's units, and the other two fields
            // are derived from it. Example: for UNIT with 24, pack size 12 and unit volume 0.5,
            // the pack field gets 2 and the volume field gets 12. For PACK with 2, units are 24
            // and volume is 12. For VOLUME with 12, units are 24 and packs are 12/(0.5*12) = 2.
            Double orderQuantity = quantities != null ? quantities.get(model.getId()) : null;
            if (ValidationUtils.isEqual(orderQuantityType, QuantityType.UNIT.getName())) {
                if (orderQuantity != null) {

                    viewHolder.binding.etUnitQuantity.setText(orderQuantity.toString());

                    setAmountTexts(null, viewHolder.binding.etPackQuantity, viewHolder.binding.etVolumeQuantity,
                            orderQuantity, orderQuantity / model.getPackSize(), orderQuantity * model.getUnitVolume());
                }
            } else if (ValidationUtils.isEqual(orderQuantityType, QuantityType.PACK.getName())) {
                if (orderQuantity != null) {

                    viewHolder.binding.etPackQuantity.setText(orderQuantity.toString());

                    setAmountTexts(viewHolder.binding.etUnitQuantity, null, viewHolder.binding.etVolumeQuantity,
                            orderQuantity * model.getPackSize(), orderQuantity,
                            orderQuantity * model.getPackSize() * model.getUnitVolume());
                }
            } else if (ValidationUtils.isEqual(orderQuantityType, QuantityType.VOLUME.getName())) {
                if (orderQuantity != null) {

                    viewHolder.binding.etVolumeQuantity.setText(orderQuantity.toString());

                    setAmountTexts(viewHolder.binding.etUnitQuantity, viewHolder.binding.etPackQuantity, null,
                            orderQuantity / model.getUnitVolume(),
                            orderQuantity / (model.getUnitVolume() * model.getPackSize()),
                            orderQuantity);
                }
            }

            // Cleared before attaching watchers so the first user edit is not ignored.
            updatingText = false;

            // Units typed here set packs to units/pack size and volume to units × unit volume.
            viewHolder.binding.etUnitQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (updatingText) return;
                    // Set before setAmountTexts so the pack and volume watchers ignore the text it
                    // writes.
                    updatingText = true;

                    double pCount = parseNumber(s.toString());
                    setAmountTexts(null, viewHolder.binding.etPackQuantity, viewHolder.binding.etVolumeQuantity,
                            pCount,
                            pCount / model.getPackSize(),
                            pCount * model.getUnitVolume());

                    // Reads the field for the order quantity type after it was rewritten. Example:
                    // type PACK, 24 units typed and pack size 12 record 2.
                    if (ValidationUtils.isEqual(orderQuantityType, QuantityType.VOLUME.getName())) {
                        onQuantityTextChanged(model, viewHolder.binding.etVolumeQuantity.getText().toString(), viewHolder.binding.tvTotal);
                    } else if (ValidationUtils.isEqual(orderQuantityType, QuantityType.UNIT.getName())) {
                        onQuantityTextChanged(model, s.toString(), viewHolder.binding.tvTotal);
                    } else if (ValidationUtils.isEqual(orderQuantityType, QuantityType.PACK.getName())) {
                        onQuantityTextChanged(model, viewHolder.binding.etPackQuantity.getText().toString(), viewHolder.binding.tvTotal);
                    }

                    updatingText = false;
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Packs typed here set units to packs × pack size and volume to that times unit
            // volume.
            viewHolder.binding.etPackQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (updatingText) return;
                    updatingText = true;

                    double pCount = parseNumber(s.toString());
                    setAmountTexts(viewHolder.binding.etUnitQuantity, null, viewHolder.binding.etVolumeQuantity,
                            pCount * model.getPackSize(), pCount, pCount * model.getPackSize() * model.getUnitVolume());

                    if (ValidationUtils.isEqual(orderQuantityType, QuantityType.VOLUME.getName())) {
                        onQuantityTextChanged(model, viewHolder.binding.etVolumeQuantity.getText().toString(), viewHolder.binding.tvTotal);
                    } else if (ValidationUtils.isEqual(orderQuantityType, QuantityType.UNIT.getName())) {
                        onQuantityTextChanged(model, viewHolder.binding.etUnitQuantity.getText().toString(), viewHolder.binding.tvTotal);
                    } else if (ValidationUtils.isEqual(orderQuantityType, QuantityType.PACK.getName())) {
                        onQuantityTextChanged(model, s.toString(), viewHolder.binding.tvTotal);
                    }

                    updatingText = false;
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Volume typed here sets units to volume/unit volume and packs to volume/(unit volume
            // × pack size).
            viewHolder.binding.etVolumeQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (updatingText) return;
                    updatingText = true;

                    double pCount = parseNumber(s.toString());
                    setAmountTexts(viewHolder.binding.etUnitQuantity,
                            viewHolder.binding.etPackQuantity,
                            null,
                            pCount / model.getUnitVolume(),
                            pCount / (model.getUnitVolume() * model.getPackSize()),
                            pCount);

                    if (ValidationUtils.isEqual(orderQuantityType, QuantityType.VOLUME.getName())) {
                        onQuantityTextChanged(model, s.toString(), viewHolder.binding.tvTotal);
                    } else if (ValidationUtils.isEqual(orderQuantityType, QuantityType.UNIT.getName())) {
                        onQuantityTextChanged(model, viewHolder.binding.etUnitQuantity.getText().toString(), viewHolder.binding.tvTotal);
                    } else if (ValidationUtils.isEqual(orderQuantityType, QuantityType.PACK.getName())) {
                        onQuantityTextChanged(model, viewHolder.binding.etPackQuantity.getText().toString(), viewHolder.binding.tvTotal);
                    }

                    updatingText = false;
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        // Gaining focus empties the field for fresh input; that empty text is ignored by the
        // watcher. Losing focus while empty restores the displayed price, which passes through the
        // watcher and is applied again.
        viewHolder.binding.etDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewHolder.binding.etDiscount.setText("");
                } else {
                    if (viewHolder.binding.etDiscount.getText().toString().isEmpty()) {
                        Double price = displayPrices.get(model.getId());
                        if (price != null) {
                            viewHolder.binding.etDiscount.setText(price.toString());
                        }
                    }
                }
            }
        });

        // Has no updatingText guard. Every non-empty change is validated, stored in prices and
        // applied to the order detail, even when the value is out of range.
        viewHolder.binding.etDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && viewHolder.binding.etDiscount.getTag() != null) {
                    double discount = validateDiscount(viewHolder.binding.etDiscount, s.toString(), model);
                    prices.put(model.getId(), discount);
                    applyDiscount(ProductMapper2.toProductDto(model), discount, viewHolder.binding.tvTotal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updatingText = false;

        // True when the product's order quantity type for this mode is UNIT.
        boolean useFloatQuantity = ValidationUtils.isEqual(ProductUtils.getOrderQuantityType(ProductMapper2.toProductDto(model),
                distributorMode,
                useDiscountRule), QuantityType.UNIT.getName());
        if (ValidationUtils.isTrue(allowFractionalQuantity || useFloatQuantity)) {
            viewHolder.binding.etQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            viewHolder.binding.etQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        // Gaining focus empties the field, which the watcher ignores. Losing focus while empty
        // writes "0", which the watcher records as quantity 0, removing the product's detail.
        viewHolder.binding.etQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewHolder.binding.etQuantity.setText("");
                } else {
                    if (viewHolder.binding.etQuantity.getText().toString().isEmpty()) {
                        viewHolder.binding.etQuantity.setText("0");
                    }
                }
            }
        });
        updatingText = false;
        // Parses with Double.parseDouble directly, unlike parseNumber, so text such as "." throws
        // and is caught below.
        viewHolder.binding.etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (!TextUtils.isEmpty(s) && viewHolder.binding.etQuantity.getTag() != null) {
                        // Checked inside the try, so a throwing parse still reaches the catch that
                        // clears the guard.
                        if (updatingText) return;
                        updatingText = true;

                        double quantity = Double.parseDouble(s.toString());
                        quantities.put(model.getId(), quantity);
                        // Moves the cursor to the end of the text.
                        viewHolder.binding.etQuantity.setSelection(viewHolder.binding.etQuantity.getText().length());
                        updateOrderQuantity(ProductMapper2.toProductDto(model), quantity, viewHolder.binding.tvTotal);
                        updatingText = false;
                    }
                } catch (Exception e) {
                    // Clears the shared guard so a failed parse does not block every later edit.
                    e.printStackTrace();
                    updatingText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        OrderProductItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.order_product_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    /**
     * Holds the generated binding through which the adapter reaches every view in the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        OrderProductItemBinding binding;

        public ViewHolder(OrderProductItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

    }

    class TextHolder {
        private String text;

        public void setText(String text) {
            this.text = text;
        }
    }


    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread, so
     * items changes only on the UI thread.
     */
    public class ProductFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty query returns the allItems list itself, not a copy.
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<CartItem> filteredItems = new ArrayList<>();
                String filterString = constraint.toString();
                for (final CartItem value : allItems) {
                    if (matchesQuery(value, filterString)) {
                        filteredItems.add(value);
                    }
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always stores a List<CartItem> in values.
            List<CartItem> items = (List<CartItem>) results.values;
            updateItems(items);
        }

        /**
         * A null item never matches. A hit on the product name returns before the group name is
         * checked, so an item is added at most once.
         */
        private boolean matchesQuery(CartItem cartItem, String query) {
            if (cartItem == null) {
                return false;
            }

            // product name
            if (ValidationUtils.contains(cartItem.getName(), query)) {
                return true;
            }

            // category name
            if (ValidationUtils.contains(cartItem.getProductGroupName(), query)) {
                return true;
            }

            return false;
        }

    }
}
