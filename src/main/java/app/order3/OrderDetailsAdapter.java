/*
 * Shows each order line as a RecyclerView row and keeps the line's quantity, its equivalent unit,
 * pack and volume figures and its computed total in step while the user edits them.
 * onBindViewHolder fills a row from its item and attaches TextWatchers. Each watcher converts the
 * typed value, rewrites the sibling fields through fillEquivalentQuantities, then passes the
 * quantity to applyQuantity or updateQuantity. Those recompute the item with OrderCalculator and
 * report it to the change listener. The adapter-wide isUpdating flag stops text written by one
 * watcher from running the others, and deletion runs through a confirm dialog into removeItem,
 * which shortens the list, tells the loaded listener and notifies the RecyclerView.
 */
package app.order3;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.OnOrderItemChangedListener;
import app.cart.OnOrderItemsLoadedListener;
import app.cart.OnOrderItemsSelectedListener;
import app.cart.OnProductSelectedListener;
import common.OrderCalculator;
import app.common.PermissionUtil;
import app.common.ProductUtils;
import app.databinding.OrderDetailsItemBinding;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import enums.Permission;
import enums.QuantityType;

/**
 * The pricing flags given to the constructor go unchanged to both OrderCalculator.calculate calls,
 * so a row's total depends on them as well as on its quantity.
 */
public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Rows currently shown. It starts empty, so getItemCount is 0 until setItems is called;
     * refreshItems replaces it and removeItem shortens it in place.
     */
    private List<OrderDetailsBaseDTO> items = new ArrayList<>();
    private HashMap<Integer, Double> quantityByPosition = new HashMap<>();
    private HashMap<Integer, Double> amountByPosition = new HashMap<>();
    /**
     * Given the shortened list after each confirmed deletion; a null listener is skipped.
     */
    private OnOrderItemsLoadedListener listener;
    private OnProductSelectedListener validator;
    /**
     * Receives each recomputed item together with the position captured at bind; when null, edits
     * still change the item but are not reported.
     */
    private OnOrderItemChangedListener updateListener;
    /**
     * Chooses between trade and retailer price, which campaign permission is checked, and which
     * product getter supplies the order quantity type.
     */
    private boolean isDistributor;
    /**
     * Starts false; it selects the dealer branches when the quantity type is read and is also
     * passed to ProductUtils and OrderCalculator.
     */
    private boolean isDealer = false;
    /**
     * This flag and the four below are used only as arguments to OrderCalculator.calculate.
     */
    private boolean includePriceFlag;
    private boolean includeDiscount;
    private boolean includeRounding;
    private boolean includeOffer;
    private boolean includeTax;
    /**
     * When false, onBindViewHolder gives the unit, pack and volume fields no labels, values or
     * watchers.
     */
    private boolean showQuantityFields;
    /**
     * When true, the main field gets a digits-only keyboard and applyQuantity refuses any value
     * with a nonzero fractional part, whatever the quantity type.
     */
    private boolean enforceIntegerQuantity;
    private OnOrderItemsSelectedListener itemCallback;
    /**
     * setItems gives it the same list reference as items, so the two fields share one list until
     * refreshItems replaces items.
     */
    private List<OrderDetailsBaseDTO> allItems = new ArrayList<>();
    /**
     * Reentrancy guard shared by all rows. A watcher sets it before writing into sibling fields,
     * because setText runs those fields' watchers at once, and they return early while it is true.
     * Since it is one field and not one per holder, a value left set by one row would silence the
     * watchers of every row.
     */
    private boolean isUpdating = false;

    /**
     * The boolean flags are only stored here, and nothing in this class changes them later, so
     * they hold for the adapter's whole life.
     */
    public OrderDetailsAdapter(
            Context context,
            OnOrderItemsLoadedListener listener,
            OnOrderItemChangedListener updateListener,
            OnOrderItemsSelectedListener itemCallback,
            boolean isDistributor,
            boolean includePriceFlag,
            boolean includeDiscount,
            boolean includeRounding,
            boolean includeTax,
            boolean enforceIntegerQuantity,
            boolean includeOffer,
            boolean showQuantityFields,
            OnProductSelectedListener validator) {
        this.context = context;
        this.listener = listener;
        this.updateListener = updateListener;
        this.isDistributor = isDistributor;
        this.includeTax = includeTax;
        this.includeDiscount = includeDiscount;
        this.includeRounding = includeRounding;
        this.includePriceFlag = includePriceFlag;
        this.enforceIntegerQuantity = enforceIntegerQuantity;
        this.includeOffer = includeOffer;
        this.showQuantityFields = showQuantityFields;
        this.itemCallback = itemCallback;
        this.validator = validator;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The item, holder and position read here are captured by the delete lambda and every
        // watcher. They keep these values until the row is bound again.
        OrderDetailsBaseDTO item = items.get(position);
        // Watchers are added on each bind and never removed, so the holder is kept out of the
        // recycle pool. A reused holder would otherwise keep earlier rows' watchers, which still
        // write to the earlier items.
        holder.setIsRecyclable(false);
        holder.binding.setOrderDetails(item);
        holder.binding.executePendingBindings();
        // Every watcher acts only when its field's tag is non-null; tagging the four fields with
        // the position here is what enables them.
        holder.binding.etQuantity.setTag(position);
        holder.binding.etUnitQuantity.setTag(position);
        holder.binding.etPackQuantity.setTag(position);
        holder.binding.etVolumeQuantity.setTag(position);

        // hide the separator for the last item
        if (position == getItemCount() - 1 || getItemCount() == 1) {
            holder.binding.viewDivider.setVisibility(View.GONE);
        }
        // unit price
        String unitPriceLabel =
                "Tk "
                        + (isDistributor
                                ? item.getProduct().getTradePrice()
                                : item.getProduct().getRetailerPrice());
        // The price is joined to "Tk " by plain string concatenation, not by formatNumber as the
        // total below is.
        holder.binding.tvUnitPrice.setText(unitPriceLabel);
        if (ValidationUtils.isTrue(item.getProduct().isHasOffer())) {
            // The highlight needs both an offer on the product and the viewer's campaign
            // permission. The distributor or customer permission is chosen by isDistributor;
            // without both, the row keeps the layout's background.
            boolean hasPermission =
                    isDistributor
                            ? PermissionUtil.hasPermission(
                                    context, Permission.VIEW_DISTRIBUTOR_CAMPAIGN)
                            : PermissionUtil.hasPermission(
                                    context, Permission.VIEW_CUSTOMER_CAMPAIGN);
            if (hasPermission) {
                holder.binding.getRoot().setBackgroundResource(R.drawable.color_cornered_background);
            }
        }
        // hide quantity editing option
        holder.binding.setShowQuantityFields(showQuantityFields);
        // total amount
        holder.binding.tvTotalAmount.setText(
                DialogUtils.formatNumber(context, item.getTotalAmount()));
        // quantity
        holder.binding.tvQuantityInfo.setText(
                DialogUtils.getDisplayText(
                                context,
                                ProductUtils.getOrderQuantityLabel(
                                        item.getProduct(), isDistributor, isDealer)));
        // The click uses the position captured at this bind. After a removal, removeItem's
        // range-change notice asks later rows to rebind, which captures their new positions.
        holder.binding.btnDelete.setOnClickListener(v -> onDeleteClicked(position, v));

        // Cleared before the watchers are attached, so a value left set elsewhere cannot make this
        // row's watchers return early.
        isUpdating = false;
        String orderSrvQtyType =
                ProductUtils.getOrderQuantityType(item.getProduct(), isDistributor, isDealer);
        boolean isForUnit =
                ValidationUtils.isEqual(orderSrvQtyType, QuantityType.UNIT.getName());
        // The main field takes digits only when integers are enforced or ProductUtils reports UNIT
        // ordering; otherwise it takes decimals too.
        if (ValidationUtils.isTrue(enforceIntegerQuantity || isForUnit)) {
            holder.binding.etQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            holder.binding.etQuantity.setInputType(
                    InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // Watcher for the main quantity field; it edits the item directly and does not touch the
        // unit, pack or volume fields.
        holder.binding
                .etQuantity
                .addTextChangedListener(
                        new TextWatcher() {
                            @Override
                            public void beforeTextChanged(
                                    CharSequence s, int start, int count, int after) {}

                            @Override
                            public void onTextChanged(
                                    CharSequence s, int start, int before, int count) {
                                try {
                                    // Empty text is ignored, so clearing the field leaves the
                                    // item's quantity as it was.
                                    if (!TextUtils.isEmpty(s)
                                            && holder.binding.etQuantity.getTag() != null) {
                                        // The field being typed in is passed to updateQuantity
                                        // as null, so its text stays as typed.
                                        if (isUpdating) return;

                                        isUpdating = true;
                                        // Text such as "." alone makes parseDouble throw; the
                                        // catch below then drops the edit and clears the guard.
                                        double q = Double.parseDouble(s.toString());
                                        // Goes through updateQuantity, not applyQuantity, so this
                                        // field gets no fractional check and no toast. Only the
                                        // input type set above limits it to whole numbers.
                                        updateQuantity(
                                                item,
                                                q,
                                                holder.binding.tvTotalAmount,
                                                null,
                                                position);
                                        // Puts the cursor back at the end of the typed text.
                                        holder.binding.etQuantity.setSelection(
                                                holder.binding.etQuantity.getText().length());
                                        isUpdating = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Clearing the guard here matters: left true, it would make
                                    // every watcher in every row return early.
                                    isUpdating = false;
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {}
                        });

        // The unit, pack and volume fields need the product for labels and for packSize and
        // unitVolume in every conversion.
        if (showQuantityFields && item.getProduct() != null) {
            // order quantity type
            String orderQuantityType;
            // Retailer-side orders read getAlsaLorQuantity for both dealer and non-dealer;
            // only the distributor side differs by dealer.
            if (isDealer) {
                // dealer order
                if (isDistributor) {
                    orderQuantityType =
                            item.getProduct().getDealerOrderQuantityType();
                } else {
                    orderQuantityType =
                            item.getProduct().getAlsaLorQuantity();
                }
            } else {
                // non-dealer order
                if (isDistributor) {
                    orderQuantityType =
                            item.getProduct().getDistributorOrderQuantity();
                } else {
                    orderQuantityType =
                            item.getProduct().getAlsaLorQuantity();
                }
            }

            // unit, pack, volume
            String volume = QuantityType.VOLUME.getDisplayName();
            // A label gets the matching measurement unit in parentheses when one is set; for
            // example, a unit of ml gives the volume display name followed by " (ml)".
            if (ValidationUtils.isNotEmpty(
                    item.getProduct().getMeasurementUnit())) {
                volume += " (" + item.getProduct().getMeasurementUnit() + ")";
            }
            String unit = QuantityType.UNIT.getDisplayName();
            if (ValidationUtils.isNotEmpty(
                    item.getProduct().getMeasurementUnitForUnit())) {
                unit +=
                        " ("
                                + item.getProduct().getMeasurementUnitForUnit()
                                + ")";
            }
            String pack = QuantityType.PACK.getDisplayName();
            if (ValidationUtils.isNotEmpty(
                    item.getProduct().getMeasurementUnitForPack())) {
                pack +=
                        " ("
                                + item.getProduct().getMeasurementUnitForPack()
                                + ")";
            }

            // set quantity type text
            holder.binding.tvUnitLabel.setText(unit);
            holder.binding.tvVolumeLabel.setText(volume);
            holder.binding.tvPackLabel.setText(pack);

            // set quantity units
            holder.binding.etUnitQuantity.setInputType(
                    InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // All three fields accept decimals even when integers are enforced; applyQuantity
            // refuses the fractional results later.
            holder.binding.etPackQuantity.setInputType(
                    InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.binding.etVolumeQuantity.setInputType(
                    InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            // set unit, pack and volume wise quantity
            if (ValidationUtils.isEqual(
                    orderQuantityType, QuantityType.UNIT.getName())) {

                // Units are the base: packs = units / packSize and volume = units × unitVolume.
                // With packSize 12, unitVolume 0.5 and a quantity of 24 units, the pack field
                // shows 2 and the volume field 12.
                holder.binding.etUnitQuantity.setText(
                        DialogUtils.formatNumber(
                                context, item.getQuantity()));

                // The field for the ordered type is passed null because it was just filled with
                // the item quantity. These writes happen before the three watchers below are
                // attached, so filling the fields at bind does not feed back into the item.
                fillEquivalentQuantities(
                        null,
                        holder.binding.etPackQuantity,
                        holder.binding.etVolumeQuantity,
                        item.getQuantity(),
                        item.getQuantity() / item.getProduct().getPackSize(),
                        item.getQuantity() * item.getProduct().getUnitVolume());
            } else if (ValidationUtils.isEqual(
                    orderQuantityType, QuantityType.PACK.getName())) {

                // A PACK order of 2 with packSize 12 and unitVolume 0.5 gives 2 × 12 = 24 units
                // and 2 × 12 × 0.5 = 12 volume.
                holder.binding.etPackQuantity.setText(
                        DialogUtils.formatNumber(
                                context, item.getQuantity()));
                fillEquivalentQuantities(
                        holder.binding.etUnitQuantity,
                        null,
                        holder.binding.etVolumeQuantity,
                        item.getQuantity() * item.getProduct().getPackSize(),
                        item.getQuantity(),
                        item.getQuantity()
                                * item.getProduct().getPackSize()
                                * item.getProduct().getUnitVolume());
            } else {

                // Any type other than UNIT or PACK, null included, is treated as volume. A
                // quantity of 12 gives 12 / 0.5 = 24 units and 12 / (0.5 × 12) = 2 packs.
                holder.binding.etVolumeQuantity.setText(
                        DialogUtils.formatNumber(
                                context, item.getQuantity()));
                fillEquivalentQuantities(
                        holder.binding.etUnitQuantity,
                        holder.binding.etPackQuantity,
                        null,
                        item.getQuantity() / item.getProduct().getUnitVolume(),
                        item.getQuantity()
                                / (item.getProduct().getUnitVolume()
                                        * item.getProduct().getPackSize()),
                        item.getQuantity());
            }
            isUpdating = false;
            // Watcher for the unit field: it updates pack and volume, then applies the typed units
            // converted to the item's ordered type.
            holder.binding
                    .etUnitQuantity
                    .addTextChangedListener(
                            new TextWatcher() {

                                @Override
                                public void beforeTextChanged(
                                        CharSequence s,
                                        int start,
                                        int count,
                                        int after) {}

                                @Override
                                public void onTextChanged(
                                        CharSequence s,
                                        int start,
                                        int before,
                                        int count) {
                                    if (holder.binding.etUnitQuantity.getTag() != null) {
                                        if (isUpdating) return;
                                        isUpdating = true;
                                        // Blank or unparsable text counts as 1 through
                                        // parseQuantity, so clearing this field fills the siblings
                                        // and sets the item as if 1 unit had been typed.
                                        double quantity =
                                                parseQuantity(s.toString());
                                        // The unit field itself is passed null so the user's text
                                        // and cursor stay as they are. The siblings are rewritten
                                        // while the guard is set, so their watchers return at
                                        // once.
                                        fillEquivalentQuantities(
                                                null,
                                                holder.binding.etPackQuantity,
                                                holder.binding.etVolumeQuantity,
                                                quantity,
                                                quantity
                                                        / item.getProduct()
                                                                .getPackSize(),
                                                quantity
                                                        * item.getProduct()
                                                                .getUnitVolume());

                                        // The units are converted to the ordered type before they
                                        // are applied; for example, 6 units with packSize 12 on a
                                        // PACK order applies 0.5. If the type matches none of the
                                        // three names, the siblings change but the item does not.
                                        if (ValidationUtils.isEqual(
                                                orderQuantityType,
                                                QuantityType.UNIT.getName())) {
                                            applyQuantity(
                                                    item,
                                                    quantity,
                                                    holder.binding.tvTotalAmount,
                                                    position);
                                        } else if (ValidationUtils.isEqual(
                                                orderQuantityType,
                                                QuantityType.PACK.getName())) {
                                            applyQuantity(
                                                    item,
                                                    quantity
                                                            / item.getProduct()
                                                                    .getPackSize(),
                                                    holder.binding.tvTotalAmount,
                                                    position);
                                        } else if (ValidationUtils.isEqual(
                                                orderQuantityType,
                                                QuantityType.VOLUME
                                                        .getName())) {
                                            applyQuantity(
                                                    item,
                                                    quantity
                                                            * item.getProduct()
                                                                    .getUnitVolume(),
                                                    holder.binding.tvTotalAmount,
                                                    position);
                                        }
                                        isUpdating = false;
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {}
                            });
            // Watcher for the pack field, mirroring the unit watcher with packs as the typed
            // value.
            holder.binding
                    .etPackQuantity
                    .addTextChangedListener(
                            new TextWatcher() {

                                @Override
                                public void beforeTextChanged(
                                        CharSequence s,
                                        int start,
                                        int count,
                                        int after) {}

                                @Override
                                public void onTextChanged(
                                        CharSequence s,
                                        int start,
                                        int before,
                                        int count) {
                                    if (holder.binding.etPackQuantity.getTag() != null) {
                                        if (isUpdating) return;
                                        isUpdating = true;
                                        // Blank text counts as 1 pack, so with packSize 12 the
                                        // unit field then shows 12.
                                        double pack =
                                                parseQuantity(s.toString());
                                        fillEquivalentQuantities(
                                                holder.binding.etUnitQuantity,
                                                null,
                                                holder.binding.etVolumeQuantity,
                                                pack * item.getProduct()
                                                        .getPackSize(),
                                                pack,
                                                pack
                                                        * item.getProduct()
                                                                .getPackSize()
                                                        * item.getProduct()
                                                                .getUnitVolume());

                                        // With packSize 12 and unitVolume 0.5, typing 2 packs
                                        // applies 2 on a PACK order, 24 on a UNIT order and 12 on
                                        // a VOLUME order.
                                        if (ValidationUtils.isEqual(
                                                orderQuantityType,
                                                QuantityType.PACK.getName())) {
                                            applyQuantity(
                                                    item,
                                                    pack,
                                                    holder.binding.tvTotalAmount,
                                                    position);
                                        } else if (ValidationUtils.isEqual(
                                                orderQuantityType,
                                                QuantityType.UNIT.getName())) {
                                            applyQuantity(
                                                    item,
                                                    pack
                                                            * item.getProduct()
                                                                    .getPackSize(),
                                                    holder.binding.tvTotalAmount,
                                                    position);
                                        } else if (ValidationUtils.isEqual(
                                                orderQuantityType,
                                                QuantityType.VOLUME
                                                        .getName())) {
                                            applyQuantity(
                                                    item,
                                                    pack
                                                            * item.getProduct()
                                                                    .getPackSize()
                                                            * item.getProduct()
                                                                    .getUnitVolume(),
                                                    holder.binding.tvTotalAmount,
                                                    position);
                                        }
                                        isUpdating = false;
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {}
                            });
            // Watcher for the volume field; it divides back to units and packs.
            holder.binding
                    .etVolumeQuantity
                    .addTextChangedListener(
                            new TextWatcher() {

                                @Override
                                public void beforeTextChanged(
                                        CharSequence s,
                                        int start,
                                        int count,
                                        int after) {}

                                @Override
                                public void onTextChanged(
                                        CharSequence s,
                                        int start,
                                        int before,
                                        int count) {
                                    if (holder.binding.etVolumeQuantity.getTag() != null) {
                                        if (isUpdating) return;
                                        isUpdating = true;
                                        // Blank text counts as volume 1; with unitVolume 0.5 and
                                        // packSize 12, that shows 2 units and 1/6 pack as
                                        // formatted by formatNumber.
                                        double volume =
                                                parseQuantity(s.toString());
                                        fillEquivalentQuantities(
                                                holder.binding.etUnitQuantity,
                                                holder.binding.etPackQuantity,
                                                null,
                                                volume
                                                        / item.getProduct()
                                                                .getUnitVolume(),
                                                volume
                                                        / (item.getProduct()
                                                                        .getUnitVolume()
                                                                * item.getProduct()
                                                                        .getPackSize()),
                                                volume);

                                        // Volume 3 with unitVolume 0.5 and packSize 12 applies 6
                                        // on a UNIT order and 3 / 6 = 0.5 on a PACK order.
                                        // applyQuantity refuses that 0.5 when integers are
                                        // enforced or ProductUtils reports UNIT.
                                        if (ValidationUtils.isEqual(
                                                orderQuantityType,
                                                QuantityType.VOLUME.getName())) {
                                            applyQuantity(
                                                    item,
                                                    volume,
                                                    holder.binding.tvTotalAmount,
                                                    position);
                                        } else if (ValidationUtils.isEqual(
                                                orderQuantityType,
                                                QuantityType.UNIT.getName())) {
                                            applyQuantity(
                                                    item,
                                                    volume
                                                            / item.getProduct()
                                                                    .getUnitVolume(),
                                                    holder.binding.tvTotalAmount,
                                                    position);
                                        } else if (ValidationUtils.isEqual(
                                                orderQuantityType,
                                                QuantityType.PACK.getName())) {
                                            applyQuantity(
                                                    item,
                                                    volume
                                                            / (item.getProduct()
                                                                            .getUnitVolume()
                                                                    * item.getProduct()
                                                                            .getPackSize()),
                                                    holder.binding.tvTotalAmount,
                                                    position);
                                        }
                                        isUpdating = false;
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {}
                            });
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        OrderDetailsItemBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.order_details_item,
                        parent,
                        false);
        ItemViewHolder holder = new ItemViewHolder(binding);
        return holder;
    }

    private double parseQuantity(String enteredValue) {
        // The default of 1 is returned for null, blank or unparsable text; "" and "abc" both give
        // 1, while "2.50" gives 2.5.
        double quantity = 1d;
        if (enteredValue != null && enteredValue.trim().length() > 0) {
            try {
                quantity = Double.parseDouble(enteredValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return quantity;
    }

    /**
     * Stores the given list reference in both allItems and items without copying it, so
     * removeItem's deletions also change the caller's list. A null argument leaves the two fields
     * with separate empty lists.
     */
    public void setItems(List<OrderDetailsBaseDTO> items) {
        this.allItems = items;
        if (allItems == null) {
            allItems = new ArrayList<>();
        }
        refreshItems(items);
    }

    /**
     * Used only by the main quantity field. It sets the quantity, recomputes the item and shows
     * the total through String.valueOf rather than formatNumber, then reports the recomputed item
     * with the row position.
     */
    private void updateQuantity(
            OrderDetailsBaseDTO item,
            Double quantity,
            TextView subTotal,
            EditText qty,
            int position) {
        if (item != null) {
            item.setQuantity(quantity);
            // A null field is skipped; the main quantity field passes null while it is typed in.
            if (qty != null) qty.setText(
                    DialogUtils.formatNumber(
                            context, quantity));
            // calculate's return value replaces item, and that returned object is what the total
            // and the listener see.
            item =
                    OrderCalculator.calculate(
                            item,
                            isDistributor,
                            isDealer,
                            includePriceFlag,
                            includeDiscount,
                            includeRounding,
                            includeOffer,
                            includeTax);
            subTotal.setText(String.valueOf(item.getTotalAmount()));
            if (qty != null) qty.setText(
                    DialogUtils.formatNumber(
                            context, quantity));
            if (updateListener != null) {
                updateListener.onOrderItemChanged(
                        item, position);
            }
        }
    }

    /**
     * The product name is inserted into the delete message; only confirming the dialog runs
     * removeItem with the position captured at bind.
     */
    private void confirmDelete(int position) {
        String msg =
                String.format(
                        context.getString(R.string.order_add_product_delete_message),
                        items.get(position).getProduct().getName());
        DialogUtils.showConfirmDialog(
                context,
                R.string.dialog_title_warning,
                msg,
                (dialog, which) -> removeItem(position, dialog, which),
                null);
    }

    private void removeItem(int position, DialogInterface dialog, int which) {
        // Removes the row from the list that items shares with the caller. The loaded listener
        // gets the shortened list before the RecyclerView is told, and the range-change notice
        // then asks rows from this position onward to rebind, so their captured positions and tags
        // follow the new order.
        items.remove(position);
        if (listener != null) {
            listener.onOrderItemsLoaded(items);
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    private void onDeleteClicked(int position, View view) {
        confirmDelete(position);
    }

    /**
     * Swaps the list by reference and redraws every row; a null list becomes empty.
     */
    private void refreshItems(List<OrderDetailsBaseDTO> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * apply the order quantity to order item
     */
    private void applyQuantity(
            OrderDetailsBaseDTO item,
            double value,
            TextView subTotal,
            int position) {
        // integer-only quantities reject fractional values
        if (enforceIntegerQuantity
                || ValidationUtils.isEqual(
                        ProductUtils.getOrderQuantityType(
                                item.getProduct(), isDistributor, isDealer),
                        QuantityType.UNIT.getName())) {
            // Checks the digits after the point in Double.toString(value). For 2.5 they are "5",
            // which has a nonzero digit, so a toast is shown and the item is left unchanged; 3.0
            // gives "0" and passes. On refusal, the watcher has already rewritten the sibling
            // fields, but the item keeps its old quantity.
            String strVal = Double.toString(value);
            int index = strVal.indexOf(".");
            if (index >= 0) {
                strVal = strVal.substring(index + 1);
                if (strVal.matches(".*[1-9].*")) {
                    DialogUtils.showToast(
                            context,
                            R.string.order_quantity_can_not_be_fractional);
                    return;
                }
            }
        }
        // From here on the value is accepted: it is stored, the item is recomputed, and the total
        // is shown.
        item.setQuantity(value);
        // The object returned by calculate is the one whose total is displayed and reported.
        item =
                OrderCalculator.calculate(
                        item,
                        isDistributor,
                        isDealer,
                        includePriceFlag,
                        includeDiscount,
                        includeRounding,
                        includeOffer,
                        includeTax);
        // Like the bind, this shows the total, formatted.
        subTotal.setText(DialogUtils.formatNumber(context, item.getTotalAmount()));

        // The listener gets the recomputed item and the position captured at bind.
        if (updateListener != null) {
            updateListener.onOrderItemChanged(item, position);
        }
    }

    /**
     * Writes formatted values only into the non-null fields. Each caller passes null for the field
     * being typed in, or for the field it has just filled directly at bind.
     */
    private void fillEquivalentQuantities(
            EditText unitEdit,
            EditText packEdit,
            EditText volumeEdit,
            Double unitValue,
            Double packValue,
            Double volumeValue) {
        if (unitEdit != null) {
            unitEdit.setText(
                    DialogUtils.formatNumber(
                            context, unitValue));
        }
        if (packEdit != null) {
            packEdit.setText(
                    DialogUtils.formatNumber(
                            context, packValue));
        }
        if (volumeEdit != null) {
            volumeEdit.setText(
                    DialogUtils.formatNumber(
                            context, volumeValue));
        }
    }

    /**
     * Holds the row's data binding, through which onBindViewHolder and the watchers reach every
     * view in the row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public OrderDetailsItemBinding binding;

        public ItemViewHolder(OrderDetailsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
