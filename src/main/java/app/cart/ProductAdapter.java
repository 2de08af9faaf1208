/*
 * Shows cart products in a RecyclerView and turns the quantities and discount values typed into
 * each row into a shared list of order detail entries. The owner passes in order details,
 * quantities, totals and override amounts through the setters, and the row listeners read and
 * change these maps in place. setOverrideAmounts, setQuantities and setTotalAmounts have to run
 * before rows are bound or edited, because those maps are used without null checks. Each bind
 * attaches focus and text listeners that call onQuantityEntered, updateOrderQuantity or
 * updateOrderAmount. These recompute an entry with OrderCalculator, refresh the product's total
 * and pass the whole list to the listener. The filter narrows the source list by product name or
 * code.
 */
package app.cart;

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

import common.OrderCalculator;
import app.common.PermissionUtil;
import app.common.ProductUtils;

import app.databinding.CartProductItemBinding;

import app.mapper.ProductMapper2;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import enums.Permission;
import enums.QuantityType;

import app.image.ImageResizer;

import entity.CartItem;

import static util.ValidationUtils.isEqual;
import static util.ValidationUtils.hasText;
import static util.ValidationUtils.isTrue;

/**
 * Keeps two item lists: sourceItems is the full set given by the owner, and items is what is
 * displayed. items is either that same list or a filtered copy built by ProductFilter.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> implements Filterable {

    private Context context;
    private OnOrderItemsSelectedListener listener;

    private ProductFilter filter;
    private List<CartItem> items = new ArrayList<>();

    /**
     * Holds each product id's base price, set on every bind from getBasePrice and overwritten by
     * whatever is typed into the override field. It is the lower layer of displayAmounts.
     */
    private HashMap<Long, Double> prices = new HashMap<>();
    /**
     * Rebuilt on every bind as prices overlaid with overrideAmounts. The override field's focus
     * listener reads it to restore a cleared field.
     */
    private HashMap<Long, Double> displayAmounts;
    /**
     * This map, totalAmounts, overrideAmounts and orderDetails come from the owner through the
     * setters and are changed in place, so the owner sees every edit without a callback.
     */
    private HashMap<Long, Double> quantities;
    private HashMap<Long, Double> totalAmounts;
    private HashMap<Long, Double> overrideAmounts;
    /**
     * Like the other flags, these are handed unchanged to OrderCalculator and ProductUtils, and
     * some of them also choose which price and discount bounds a row uses.
     */
    private boolean distributor;
    private boolean percentage;
    private boolean fixedPrice;
    /**
     * Stays false, since nothing in this class assigns it, yet it is still passed to every
     * OrderCalculator and ProductUtils call.
     */
    private boolean taxInclusive = false;
    private boolean discountEditable;
    private boolean taxEnabled;
    private boolean wholeQuantities;
    private boolean discountLocked;
    private OnProductSelectedListener selectionListener;
    private boolean showUnitFields;
    private List<OrderDetailsBaseDTO> orderDetails;

    public ProductAdapter(
            Context context,
            OnOrderItemsSelectedListener listener,
            OnProductSelectedListener selectionListener,
            boolean distributor,
            boolean percentage,
            boolean fixedPrice,
            boolean discountEditable,
            boolean taxEnabled,
            boolean wholeQuantities,
            boolean discountLocked,
            boolean showUnitFields) {
        this.context = context;
        this.listener = listener;
        this.distributor = distributor;
        this.percentage = percentage;
        this.fixedPrice = fixedPrice;
        this.discountEditable = discountEditable;
        this.taxEnabled = taxEnabled;
        this.wholeQuantities = wholeQuantities;
        this.discountLocked = discountLocked;
        this.showUnitFields = showUnitFields;
        this.selectionListener = selectionListener;
    }

    /**
     * Swaps in the list to display, treating null as empty, and redraws every row because the
     * whole content may have changed.
     */
    private void updateItems(List<CartItem> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * One flag shared by every row's watchers. A watcher sets it before writing into sibling
     * fields, so the watchers those writes fire return at once instead of converting the value
     * back and looping.
     */
    private boolean updating = false;

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        CartProductItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cart_product_item, parent, false);
        return new ProductViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Every listener created below captures this item and this holder, so edits in a row
        // always act on the item it was bound to.
        final CartItem item = items.get(position);

        holder.binding.setItem(item);
        // stop recycling
        holder.setIsRecyclable(false);
        holder.binding.executePendingBindings();
        // The override and quantity watchers only act when these tags are set, and both are set
        // here on every bind.
        holder.binding.overrideField.setTag(position);
        holder.binding.setDistributor(distributor);

        holder.binding.unitField.setTag(item);
        holder.binding.packField.setTag(item);
        holder.binding.volumeField.setTag(item);

        holder.binding.quantityField.setTag(position);
        holder.binding.setShowUnitFields(showUnitFields);

        // Offer rows get the highlighted background, the campaign icon and a click that reports
        // the product id. This happens only when the user has the campaign permission that matches
        // the distributor or customer mode; without it this block changes nothing.
        if (isTrue(item.getHasOffer())) {
            boolean canViewCampaign;
            if (distributor) {
                canViewCampaign = PermissionUtil.hasPermission(context, Permission.VIEW_DISTRIBUTOR_CAMPAIGN);
            } else {
                canViewCampaign = PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_CAMPAIGN);
            }
            if (canViewCampaign) {
                Drawable background = context.getResources().getDrawable(R.drawable.color_cornered_background);
                holder.binding.container.setBackground(background);
                holder.binding.campaignIcon.setVisibility(View.VISIBLE);
                holder.binding.container.setOnClickListener(v -> onItemClick(item, v));
            }
        } else {
            // Non-offer rows clear the highlight and icon explicitly.
            holder.binding.container.setBackground(null);
            holder.binding.campaignIcon.setVisibility(View.GONE);
        }

        // Refreshed on each bind so prices always holds the current base price before
        // displayAmounts is built from it.
        prices.put(item.getId(), getBasePrice(item));

        holder.binding.unitSignLabel.setText(percentage ? R.string.cart_percentage_sign : R.string.cart_taka_sing);
        // Distributors see the trade price and everyone else sees the retailer price, the same
        // choice getBasePrice makes.
        String price = distributor ? item.getTradePrice() + "" : item.getRetailerPrice() + "";
        holder.binding.setPrice("Tk " + price);
        // product image
        String productImageUrl = ValidationUtils.getImageUrl(ProductUtils.getFirstEntityValue(item));
        // Picasso loads the first entity image asynchronously, shows the placeholder until it
        // arrives and the error drawable if loading fails.
        Picasso.get()
                .load(productImageUrl)
                .placeholder(R.drawable.ic_product_order)
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new ImageResizer(4, 0, ImageResizer.ResizeMode.ALL))
                .into(holder.binding.productImage);

        // set quantity
        Double quantity = quantities != null ? quantities.get(item.getId()) : null;
        // A product with no stored quantity, or no quantities map, shows "0".
        if (quantity != null) {
            holder.binding.quantityField.setText(DialogUtils.formatNumber(context, quantity));
        } else {
            holder.binding.quantityField.setText("0");
        }


        // The total label is only written when a totals map exists; otherwise it keeps the
        // layout's text.
        if (totalAmounts != null) {
            Double visibility = totalAmounts.get(item.getId());
            if (visibility != null) {
                holder.binding.totalView.setText(visibility.toString());
            } else {
                holder.binding.totalView.setText("0.00");
            }

        }

        // set override field
        displayAmounts = new HashMap<>();
        displayAmounts.putAll(prices);
        if (!overrideAmounts.isEmpty()) {
            displayAmounts.putAll(overrideAmounts);
        }
        Double priceValue = displayAmounts.get(item.getId());

        if (priceValue != null) {
            holder.binding.overrideField.setText(priceValue.toString());
        }

        holder.binding.overrideField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // The unit, pack and volume fields are three views of one quantity. They are linked by
        // pack size (units per pack) and unit volume (volume per unit).
        if (showUnitFields) {
            // The order quantity type decides which of the three fields is the quantity actually
            // sent to the order.
            String quantityType = distributor ? item.getDistributorOrderQuantity() : item.getCustomerOrderQuantity();
            String labelUnitsColumn = QuantityType.VOLUME.getDisplayName();
            if (hasText((item.getMeasurementUnit()))) {
                labelUnitsColumn = labelUnitsColumn + " (" + item.getMeasurementUnit() + ")";
            }
            String labelPacksColumn = QuantityType.UNIT.getDisplayName();
            if (hasText((item.getMeasurementUnitForUnit()))) {
                labelPacksColumn = labelPacksColumn + " (" + item.getMeasurementUnitForUnit() + ")";
            }
            String labelVolumesColumn = QuantityType.PACK.getDisplayName();
            if (hasText((item.getMeasureUnitForPack()))) {
                labelVolumesColumn = labelVolumesColumn + " (" + item.getMeasureUnitForPack() + ")";
            }

            holder.binding.unitLabel.setText(labelPacksColumn);
            holder.binding.volumeLabel.setText(labelUnitsColumn);
            holder.binding.packLabel.setText(labelVolumesColumn);
            TextCapture activeCapture;

            holder.binding.unitField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.binding.packField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.binding.volumeField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            if (isEqual(quantityType, QuantityType.UNIT.getName())) {
                activeCapture = new TextCapture();
                activeCapture.setValue(holder.binding.unitField.getText().toString());
            } else if (isEqual(quantityType, QuantityType.PACK.getName()) || isEqual(quantityType, QuantityType.VOLUME.getName())) {
                activeCapture = new TextCapture();
                activeCapture.setValue(holder.binding.packField.getText().toString());
            }
            // Seeds the fields from the stored quantity, which is in the item's order quantity
            // type, and derives the other two fields from it.
            Double value = quantities != null ? quantities.get(item.getId()) : null;

            if (isEqual(quantityType, QuantityType.UNIT.getName())) {
                if (value != null) {
                    holder.binding.unitField.setText(value.toString());
                    // With a pack size of 12 and a unit volume of 0.5, a stored 24 units shows 2
                    // packs and a volume of 12.
                    Double pack = value / item.getPackSize();
                    Double volume = value * item.getUnitVolume();
                    setPriceFields(null, holder.binding.packField, holder.binding.volumeField, value, pack, volume);
                }
            } else if (isEqual(quantityType, QuantityType.PACK.getName())) {
                if (value != null) {
                    holder.binding.packField.setText(value.toString());
                    // With a pack size of 12 and a unit volume of 0.5, a stored 2 packs shows 24
                    // units and a volume of 12.
                    Double unit = value * item.getPackSize();
                    Double volume = value * item.getPackSize() * item.getUnitVolume();
                    setPriceFields(holder.binding.unitField, null, holder.binding.volumeField, unit, value, volume);
                }
            } else if (isEqual(quantityType, QuantityType.VOLUME.getName())) {
                if (value != null) {
                    holder.binding.volumeField.setText(value.toString());
                    // With a unit volume of 0.5 and a pack size of 12, a stored volume of 12 shows
                    // 24 units and 2 packs.
                    Double unit = value / item.getUnitVolume();
                    Double pack = value / (item.getUnitVolume() * item.getPackSize());
                    setPriceFields(holder.binding.unitField, holder.binding.packField, null, unit, pack, value);
                }
            }

            // Cleared before the watchers are attached so the first edit in this row is not
            // ignored.
            updating = false;
            holder.binding.unitField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Returns when a sibling watcher is writing this field, which stops the three
                    // fields from converting back and forth.
                    if (updating) {
                        return;
                    }
                    updating = true;
                    // parseQuantity turns empty or unparsable text into 1.0, so clearing this
                    // field treats it as 1 unit.
                    double value = parseQuantity(s.toString());
                    Double unit = value;
                    Double pack = unit / item.getPackSize();
                    Double volume = unit * item.getUnitVolume();
                    // The pack and volume fields are written first, so the branch below reads
                    // their freshly formatted values.
                    setPriceFields(null, holder.binding.packField, holder.binding.volumeField, unit, pack, volume);
                    // Whatever field was typed in, the order receives the text of the field that
                    // matches the order quantity type. For example, an item ordered by volume
                    // reports the recomputed volume even when units were typed.
                    if (isEqual(quantityType, QuantityType.VOLUME.getName())) {
                        onQuantityEntered(item, holder.binding.volumeField.getText().toString(), holder.binding.totalView);
                    } else if (isEqual(quantityType, QuantityType.UNIT.getName())) {
                        onQuantityEntered(item, s.toString(), holder.binding.totalView);
                    } else if (isEqual(quantityType, QuantityType.PACK.getName())) {
                        onQuantityEntered(item, holder.binding.packField.getText().toString(), holder.binding.totalView);
                    }

                    updating = false;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            holder.binding.packField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (updating) {
                        return;
                    }
                    updating = true;
                    double value = parseQuantity(s.toString());
                    Double pack = value;
                    // With a pack size of 12 and a unit volume of 0.5, typing 2 packs writes 24
                    // units and a volume of 12.
                    Double unit = pack * item.getPackSize();
                    Double volume = pack * item.getPackSize() * item.getUnitVolume();
                    setPriceFields(holder.binding.unitField, null, holder.binding.volumeField, unit, pack, volume);
                    if (isEqual(quantityType, QuantityType.VOLUME.getName())) {
                        onQuantityEntered(item, holder.binding.volumeField.getText().toString(), holder.binding.totalView);
                    } else if (isEqual(quantityType, QuantityType.PACK.getName())) {
                        onQuantityEntered(item, s.toString(), holder.binding.totalView);
                    } else if (isEqual(quantityType, QuantityType.UNIT.getName())) {
                        onQuantityEntered(item, holder.binding.unitField.getText().toString(), holder.binding.totalView);
                    }
                    updating = false;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            holder.binding.volumeField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (updating) {
                        return;
                    }
                    updating = true;
                    double value = parseQuantity(s.toString());
                    Double volume = value;
                    // With a unit volume of 0.5 and a pack size of 12, typing a volume of 12
                    // writes 24 units and 2 packs.
                    Double unit = volume / item.getUnitVolume();
                    Double pack = volume / ((item.getUnitVolume() * item.getPackSize()));
                    setPriceFields(holder.binding.unitField, holder.binding.packField, null, unit, pack, volume);
                    if (isEqual(quantityType, QuantityType.VOLUME.getName())) {
                        onQuantityEntered(item, s.toString(), holder.binding.totalView);

                    } else if (isEqual(quantityType, QuantityType.UNIT.getName())) {
                        onQuantityEntered(item, holder.binding.unitField.getText().toString(), holder.binding.totalView);
                    } else if (isEqual(quantityType, QuantityType.PACK.getName())) {
                        onQuantityEntered(item, holder.binding.packField.getText().toString(), holder.binding.totalView);
                    }
                    updating = false;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }

        // Clears the override field on focus so a new value can be typed. On leaving it empty, it
        // puts back the displayed amount for this product.
        holder.binding.overrideField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                EditText view = holder.binding.overrideField;
                if (hasFocus) {
                    // The empty text this produces is ignored by the override watcher, so focusing
                    // alone does not change the discount.
                    view.setText("");
                    return;
                }

                String valueOfView = view.getText().toString();
                if (!valueOfView.isEmpty()) {
                    return;
                }

                Double price = displayAmounts.get(item.getId());
                if (price != null) {
                    holder.binding.overrideField.setText(price.toString());
                }
            }
        });
        // Each non-empty edit is checked against the discount bounds, stored in prices and applied
        // to the product's order entry as its discount.
        holder.binding.overrideField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s)) {
                    return;
                }

                if (holder.binding.overrideField.getTag() != null) {

                    // validate
                    double value = validateDiscount(holder.binding.overrideField, s.toString(), item);

                    // The value is stored and applied even when validateDiscount has flagged it
                    // out of range; the field only shows the error. For example, with bounds 0 to
                    // 10, typing 12 shows the error and 12 is still used.
                    prices.put(item.getId(), value);
                    updateOrderAmount(ProductMapper2.toProductDto(item), value, holder.binding.totalView);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        updating = false;
        // The quantity field takes whole numbers only when wholeQuantities is set or the product
        // is ordered by unit; otherwise it also accepts decimals.
        boolean type = isEqual(ProductUtils.getOrderQuantityType(ProductMapper2.toProductDto(item), distributor, taxInclusive), QuantityType.UNIT.getName());
        if (isTrue(wholeQuantities || type)) {
            holder.binding.quantityField.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            holder.binding.quantityField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }


        // Clears the quantity on focus so a new value can be typed, and turns a blank field into
        // "0" when focus leaves.
        holder.binding.quantityField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText view = holder.binding.quantityField;
                if (hasFocus) {
                    view.setText("");
                    return;
                }

                String valueOfView = view.getText().toString();
                if (!valueOfView.isEmpty()) {
                    return;
                }

                // Writing "0" fires the quantity watcher with 0, so leaving the field blank
                // removes the product from the order.
                holder.binding.quantityField.setText("0");

            }
        });

        updating = false;
        holder.binding.quantityField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // An empty field is skipped, so the "" written on focus leaves the stored
                    // quantity untouched.
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }

                    if (holder.binding.quantityField.getTag() != null) {

                        if (updating) {
                            return;
                        }
                        updating = true;
                        // Text that cannot be parsed, such as a lone ".", throws here. The catch
                        // below then resets updating so later edits still go through.
                        double value = Double.parseDouble(s.toString());
                        quantities.put(item.getId(), value);
                        // Keeps the cursor at the end of the text after each edit.
                        holder.binding.quantityField.setSelection(holder.binding.quantityField.getText().length());
                        updateOrderQuantity(ProductMapper2.toProductDto(item), value, holder.binding.totalView);
                        updating = false;

                    }
                } catch (Exception ex) {
                    updating = false;
                    ex.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Writes formatted amounts into the fields passed in. A null field is skipped, so the caller
     * passes null for the field the user is typing in, leaving that text alone.
     */
    private void setPriceFields(EditText unitField, EditText packField, EditText volumeField, Double unit, Double pack, Double volume) {
        if (unitField != null) {
            unitField.setText(DialogUtils.formatAmount(context, unit));
        }
        if (packField != null) {
            packField.setText(DialogUtils.formatAmount(context, pack));
        }
        if (volumeField != null) {
            volumeField.setText(DialogUtils.formatAmount(context, volume));
        }
    }

    /**
     * Applies a typed discount to the product's existing order entry and refreshes its total. The
     * entry is matched with ProductDTO.equals. It does nothing when there are no order details,
     * and a product without an entry gets no new one.
     */
    private void updateOrderAmount(ProductDTO product, double value, TextView totalView) {
        if (product == null || product.getId() == null) {
            return;
        }

        if (ValidationUtils.isNotEmpty(orderDetails)) {
            int index = -1;
            for (int i = 0; i < orderDetails.size(); i++) {
                OrderDetailsBaseDTO orderDetail = orderDetails.get(i);
                if (product.equals(orderDetail.getProduct())) {
                    index = i;
                    break;
                }
            }
            OrderDetailsBaseDTO orderDetailsDTO = new OrderDetailsBaseDTO();
            // A new DTO is never added here. Only a matched entry gets the new discount and is
            // recalculated, and the result goes to the local variable only, so the calculated
            // values reach the list only if calculate changes the entry it is given.
            if (index != -1) {
                orderDetailsDTO = orderDetails.get(index);
                orderDetailsDTO.setDiscount(value);
                orderDetailsDTO = OrderCalculator.calculate(orderDetailsDTO, this.distributor, taxInclusive, percentage, fixedPrice, discountEditable, discountLocked, taxEnabled);
            }

            // The total is refreshed by matching ids, not by equals. It is only written when the
            // entry's quantity is above zero, so a zero-quantity entry keeps its old total.
            if (ValidationUtils.isNotEmpty(orderDetails)) {
                for (OrderDetailsBaseDTO od : orderDetails) {
                    if (ValidationUtils.isEqual(od.getProduct().getId(), product.getId())) {

                        if ((od.getQuantity() != null && od.getQuantity() > 0)) {
                            totalAmounts.put(product.getId(), od.getTotalAmount());
                        }

                    }
                }
            }
            Double visibility = null;
            if (totalAmounts != null) {
                visibility = totalAmounts.get(product.getId());
            }
            // A product with no total shows "0.0".
            totalView.setText(visibility != null ? visibility + "" : "0.0");
            if (listener != null) {
                listener.onOrderItemsSelected(orderDetails);
            }
        }

    }

    /**
     * Handles a quantity coming from the unit, pack or volume fields. It warns about fractions,
     * records the parsed quantity and updates the order.
     */
    private void onQuantityEntered(CartItem item, String text, TextView totalView) {

        // The fraction warning only applies when quantities must be whole, either through the
        // wholeQuantities flag or because the product is ordered by unit. For "2.50" the toast
        // appears once, for the 5.
        if (wholeQuantities || isEqual(ProductUtils.getOrderQuantityType(ProductMapper2.toProductDto(item), distributor, taxInclusive), QuantityType.UNIT.getName())) {
            if (text != null) {
                // warn for every non-zero digit after the decimal point
                int index = text.indexOf(".");
                if (index != -1) {
                    for (int i = index + 1; i < text.length(); i++) {
                        char c = text.charAt(i);
                        if (c != '0') {
                            DialogUtils.showToast(context, R.string.order_quantity_can_not_be_fractional);
                        }

                    }
                }

            }
        }

        // Empty or unparsable text is recorded as 1.0, because that is what parseQuantity returns
        // for it.
        quantities.put(item.getId(), parseQuantity(text));
        updateOrderQuantity(ProductMapper2.toProductDto(item), parseQuantity(text), totalView);

    }

    /**
     * Creates, updates or removes the product's order entry for a new quantity. It then refreshes
     * the product's total and passes the whole order list to the listener. Entries are matched
     * with ProductDTO.equals.
     */
    private void updateOrderQuantity(ProductDTO product, double quantity, TextView totalView) {
        if (product == null || product.getId() == null) {
            return;
        }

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
        OrderDetailsBaseDTO orderDetailsDTO = new OrderDetailsBaseDTO();
        // A new entry is created only for a positive quantity. A quantity of 0 for a product not
        // yet in the order changes nothing.
        if (index == -1) {
            if (quantity > 0) {
                orderDetailsDTO.setProduct(product);
                orderDetailsDTO.setQuantity(quantity);
                // The discount is taken again from the product's default each time, so a quantity
                // change replaces any discount typed in the override field.
                Double discount = ProductUtils.getProductDiscount(product, this.distributor, taxInclusive, percentage);
                orderDetailsDTO.setDiscount(discount);
                orderDetailsDTO = OrderCalculator.calculate(orderDetailsDTO, this.distributor, taxInclusive, percentage, fixedPrice, discountEditable, discountLocked, taxEnabled);
                orderDetails.add(orderDetailsDTO);
            }
        } else {
            // Zero or a negative quantity removes the existing entry.
            if (quantity <= 0) {
                orderDetails.remove(index);
            } else {
                orderDetailsDTO = orderDetails.get(index);
                orderDetailsDTO.setQuantity(quantity);
                Double discount = ProductUtils.getProductDiscount(product, this.distributor, taxInclusive, percentage);
                orderDetailsDTO.setDiscount(discount);
                orderDetailsDTO = OrderCalculator.calculate(orderDetailsDTO, this.distributor, taxInclusive, percentage, fixedPrice, discountEditable, discountLocked, taxEnabled);
            }
        }

        // The total is matched by product id. A removed or zero-quantity product loses its total,
        // and an empty order list clears every product's total, not just this one.
        if (ValidationUtils.isNotEmpty(orderDetails)) {
            boolean found = false;
            for (OrderDetailsBaseDTO od : orderDetails) {
                if (ValidationUtils.isEqual(od.getProduct().getId(), product.getId())) {

                    if (od.getQuantity() > 0) {
                        totalAmounts.put(product.getId(), od.getTotalAmount());
                    } else {
                        totalAmounts.remove(product.getId());
                    }
                    found = true;

                }
            }
            if (!found) {
                totalAmounts.remove(product.getId());
            }
        } else {
            totalAmounts.clear();
        }
        Double visibility = null;
        if (totalAmounts != null) {
            visibility = totalAmounts.get(product.getId());
        }
        totalView.setText(visibility != null ? visibility + "" : "0.0");
        if (listener != null) {
            listener.onOrderItemsSelected(orderDetails);
        }

    }

    /**
     * Picks the trade price in distributor mode and the retailer price otherwise. A missing price
     * counts as 0.0, and the percentage flag does not change the result.
     */
    private double getBasePrice(CartItem item) {
        if (distributor) {
            if (percentage) {
                if (item.getTradePrice() == null) return 0.0;
                return item.getTradePrice();
            }
            if (item.getTradePrice() == null) return 0.0;
            return item.getTradePrice();
        } else {
            if (percentage) {
                if (item.getRetailerPrice() == null) return 0.0;
                return item.getRetailerPrice();
            }
            if (item.getRetailerPrice() == null) return 0.0;
            return item.getRetailerPrice();
        }
    }

    /**
     * Returns the typed discount and only flags it on the view. The error text is set when the
     * value falls outside the item's bounds and cleared otherwise.
     */
    private double validateDiscount(EditText view, String text, CartItem item) {
        double minDiscount;
        double maxDiscount;
        double price = getBasePrice(item);
        // The bounds depend on both the distributor mode and whether discounts are percentages or
        // fixed amounts, so four pairs of getters are possible.
        if (distributor) {
            if (percentage) {
                minDiscount = item.getMinDiscountDistributor();
                maxDiscount = item.getMaxDiscountDistributor();
            } else {
                minDiscount = item.getMinDiscountAmountForDistributor();
                maxDiscount = item.getMaxDiscountAmountForDistributor();
            }
        } else {
            if (percentage) {
                minDiscount = item.getMinDiscount();
                maxDiscount = item.getMaxDiscount();
            } else {
                minDiscount = item.getMinDiscountAmountForCustomer();
                maxDiscount = item.getMaxDiscountAmountForCustomer();
            }
        }
        // Blank or unparsable text counts as 0.0. That value is still checked against the bounds,
        // so a minimum above zero shows the error.
        double value = 0.0;
        try {
            if (text != null && text.trim().length() > 0) {
                value = Double.parseDouble(text);
            }
        } catch (NumberFormatException ex) {
        }

        String error = null;
        if (value < minDiscount || value > maxDiscount) {
            // The message is filled with the minimum, the maximum and the base price, in that
            // order, using Locale.US so decimals use a dot.
            error = String.format(Locale.US, context.getResources().getString(R.string.order_discount_min_max_default_tv), minDiscount, maxDiscount, price);

        }
        view.setError(error);
        return value;
    }

    /**
     * Turns quantity text into a number and falls back to 1.0 for null, blank or unparsable text.
     * For example, "2.5" gives 2.5, while "" and "abc" both give 1.0.
     */
    private double parseQuantity(String text) {

        double value = 1.0;
        try {
            if (text != null && text.trim().length() > 0) {
                value = Double.parseDouble(text);
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return value;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the generated binding so onBindViewHolder can reach every view in the row without
         * looking them up.
         */
        CartProductItemBinding binding;

        public ProductViewHolder(CartProductItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class TextCapture {
        private String value;

        public void setValue(String value) {
            this.value = value;
        }

    }

    /**
     * A null map is replaced by an empty one. onBindViewHolder reads this map without a null
     * check, so this setter has to run before rows are bound.
     */
    public void setOverrideAmounts(HashMap<Long, Double> overrideAmounts) {
        this.overrideAmounts = overrideAmounts;
        if (this.overrideAmounts == null) {
            this.overrideAmounts = new HashMap<>();
        }
    }

    private List<CartItem> sourceItems = new ArrayList<>();

    /**
     * The filter reads from this list. Showing it right away means the displayed list starts
     * unfiltered.
     */
    public void setSourceItems(List<CartItem> sourceItems) {
        this.sourceItems = sourceItems;

        if (this.sourceItems == null) {
            this.sourceItems = new ArrayList<>();
        }

        // The possibly-null argument is passed on, and updateItems applies its own empty-list
        // fallback.
        updateItems(sourceItems);

    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so repeated calls share one filter and its pending work.
        if (this.filter == null) {
            this.filter = new ProductFilter();
        }
        return filter;
    }

    /**
     * A null list becomes an empty one. updateOrderQuantity adds to and removes from this same
     * list, and it is what the listener receives.
     */
    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
        this.orderDetails = orderDetails;
        if (this.orderDetails == null) {
            this.orderDetails = new ArrayList<>();
        }
    }

    /**
     * Replaced with an empty map when null. The watchers and onQuantityEntered write into it
     * without a null check, so it has to be set before the user edits a row.
     */
    public void setQuantities(HashMap<Long, Double> quantities) {
        this.quantities = quantities;
        if (this.quantities == null) {
            this.quantities = new HashMap<>();
        }
    }

    /**
     * Replaced with an empty map when null. updateOrderQuantity writes into it without a null
     * check, so it has to be set before quantities change.
     */
    public void setTotalAmounts(HashMap<Long, Double> totalAmounts) {
        this.totalAmounts = totalAmounts;
        if (this.totalAmounts == null) {
            this.totalAmounts = new HashMap<>();
        }
    }

    /**
     * Filtering runs on a worker thread through Filter, and the result is applied on the UI thread
     * in publishResults.
     */
    public class ProductFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            int size = 0;
            // An empty constraint returns the source list itself, not a copy, so the displayed
            // list and sourceItems become the same object.
            if (constraint == null || constraint.length() == 0) {
                results.values = sourceItems;
                size = sourceItems.size();
            } else {
                List<CartItem> filteredItems = new ArrayList<>();
                String filterText = constraint.toString();
                for (CartItem item : sourceItems) {
                    if (matches(item, filterText)) {
                        filteredItems.add(item);
                    }
                }
                size = filteredItems.size();
                results.values = filteredItems;
            }

            results.count = size;
            return results;
        }

        /**
         * An item matches when ValidationUtils.contains finds the filter text in its name or,
         * failing that, in its code. A null item never matches.
         */
        private boolean matches(CartItem item, String filterText) {
            if (item == null) return false;
            String text;
            text = item.getName();

            if (ValidationUtils.contains(text, filterText)) return true;

            text = item.getCode();

            if (ValidationUtils.contains(text, filterText)) return true;

            return false;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the displayed list with the filter's result and redraws every row.
            updateItems((List<CartItem>) results.values);
        }
    }

    private void onItemClick(CartItem item, View v) {
        notifySelected(item);
    }

    /**
     * Reports only the product id, and only when a listener is set and the item is not null.
     */
    private void notifySelected(CartItem item) {
        if (selectionListener != null) {

            if (item != null) {
                selectionListener.onProductSelected(item.getId());
            }
        }
    }

}
