/*
 * Shows the cart's order lines in a RecyclerView, one row per OrderDetailsBaseDTO, and turns edits
 * in each row into recalculated lines through OrderCalculator.calculate. A row's quantity can be
 * typed as units, packs or volume; each field's watcher rewrites the other two and hands the
 * quantity, converted to the product's order quantity type, to applyQuantity. The discount field
 * is checked against the product's limits, written back into items, and the whole list is sent to
 * totalsListener. The isUpdatingText flag is shared by every row, so watchers stay quiet while
 * code writes into a field. Deleting a row asks for confirmation first, then removes it and
 * reports the remaining list.
 */
package app.cart;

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

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import common.OrderCalculator;
import app.common.PermissionUtil;
import app.common.ProductUtils;

import app.databinding.OrderDetailsBaseBinding;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import enums.Permission;
import enums.QuantityType;

/**
 * Each bind captures the row's item and position in new listeners, and the results reach the owner
 * only through the three listener callbacks.
 */
public class CartDetailsAdapter extends RecyclerView.Adapter<CartDetailsAdapter.ViewHolder> {

  /**
   * The rows on screen, in display order; replaced by setItems, edited in place by updateDiscount
   * and shortened by removeItem.
   */
  private List<OrderDetailsBaseDTO> items;
  /**
   * Chooses the trade price or the retailer price, the campaign permission and the discount
   * limits, and is passed on to OrderCalculator.calculate.
   */
  private boolean isDistributor;
  private boolean isPercentDiscount;
  // Shared guard so that programmatic text updates do not re-trigger the watchers
  private boolean isUpdatingText;
  /**
   * Called from removeItem with the list that remains after a delete.
   */
  private OnOrderItemsLoadedListener removeListener;
  /**
   * Called from updateQuantity and applyQuantity with the recalculated line and its row position.
   */
  private OnOrderItemChangedListener quantityListener;
  private HashMap<Integer, Double> discountByProductId;
  private HashMap<Integer, Double> priceByProductId;
  /**
   * Filled only by setItemsFromList, which points it at the same list object as items.
   */
  private List<OrderDetailsBaseDTO> pendingItems;
  private boolean isRetailer;
  private boolean allowFractional;
  private boolean allowOffers;
  /**
   * Called from updateDiscount with the whole items list after a discount change.
   */
  private OnOrderItemsSelectedListener totalsListener;
  private Context context;
  private boolean showDiscountField;
  /**
   * When true, the price field takes only whole numbers and applyQuantity refuses any quantity
   * with a fractional part.
   */
  private boolean strictQuantity;
  private boolean showTotals;
  /**
   * Turns on the unit, pack and volume fields in each row, together with their conversion
   * watchers.
   */
  private boolean showQuantityFields;
  private OnProductSelectedListener optionsListener;

  /**
   * Only stores its arguments and creates empty collections; rows arrive later through
   * setItemsFromList. isRetailer is set to false here and is not reassigned anywhere in this
   * class.
   */
  public CartDetailsAdapter(
      Context context,
      OnOrderItemsLoadedListener removeListener,
      OnOrderItemChangedListener quantityListener,
      OnOrderItemsSelectedListener totalsListener,
      boolean isDistributor,
      boolean isPercentDiscount,
      boolean allowFractional,
      boolean allowOffers,
      boolean showDiscountField,
      boolean strictQuantity,
      boolean showTotals,
      boolean showQuantityFields,
      OnProductSelectedListener optionsListener) {
    this.items = new ArrayList<>();
    this.context = context;
    this.removeListener = removeListener;
    this.quantityListener = quantityListener;
    this.isDistributor = isDistributor;
    this.isRetailer = false;
    this.discountByProductId = new HashMap<>();
    this.priceByProductId = new HashMap<>();
    this.pendingItems = new ArrayList<>();
    this.showDiscountField = showDiscountField;
    this.allowFractional = allowFractional;
    this.allowOffers = allowOffers;
    this.isPercentDiscount = isPercentDiscount;
    this.strictQuantity = strictQuantity;
    this.showTotals = showTotals;
    this.showQuantityFields = showQuantityFields;
    this.isUpdatingText = false;
    this.totalsListener = totalsListener;
    this.optionsListener = optionsListener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    OrderDetailsBaseDTO item = items.get(position);
    // Keeps this holder out of the recycle pool, so the listeners created below, which hold this
    // item and position, stay with this row's views.
    holder.setIsRecyclable(false);
    holder.binding.setOrderDetails(item);
    holder.binding.executePendingBindings();
    // Each watcher returns early when its field's tag is null; the tags are set here, before any
    // watcher is attached.
    holder.binding.editTextQuantity.setTag(position);
    holder.binding.editTextPrice.setTag(position);
    holder.binding.editTextTotal.setTag(position);
    holder.binding.editTextDiscount.setTag(position);
    holder.binding.editTextNote.setTag(position);
    int itemCount = getItemCount();
    // The divider is hidden on the last row; the itemCount == 1 test is already covered by the
    // first check.
    if (position == itemCount - 1 || itemCount == 1) {
      holder.binding.divider.setVisibility(View.GONE);
    }
    // Distributors see the product's trade price and everyone else sees the retailer price, e.g.
    // "Tk 120.0" for a trade price of 120.0.
    String priceStr =
        "Tk "
            + (isDistributor ? item.getProduct().getTradePrice() : item.getProduct().getRetailerPrice());
    holder.binding.labelBrand.setText(priceStr);

    // Focusing the discount field clears it so a new value can be typed. Leaving it empty puts the
    // item's stored discount back; that write fires the discount watcher and applies the value
    // again.
    holder.binding.editTextQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = holder.binding.editTextQuantity;

        if (hasFocus) {
          editText.setText("");
        } else {
          String text = editText.getText().toString();
          if (text.isEmpty()) {
            Double discount = item.getDiscount();
            if (discount != null) {
              holder.binding.editTextQuantity.setText(discount.toString());
            }
          }
        }
      }
    });

    // A product with an offer gets the highlighted background only if the user holds the campaign
    // view permission for their role.
    if (ValidationUtils.isTrue(item.getProduct().isHasOffer())) {
      boolean isViewCampaignAllowed;
      if (isDistributor) {
        isViewCampaignAllowed =
                PermissionUtil.hasPermission(context, Permission.VIEW_DISTRIBUTOR_CAMPAIGN);
      } else {
        isViewCampaignAllowed =
                PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_CAMPAIGN);
      }
      if (isViewCampaignAllowed) {
        holder.binding.getRoot().setBackgroundResource(R.drawable.color_cornered_background);
      }
    }

    // Passes showQuantityFields to the layout's expanded variable.
    holder.binding.setExpanded(showQuantityFields);
    holder.binding.labelTotal.setText(DialogUtils.formatNumber(context, item.getTotalAmount()));
    // The discount field's unit label is "%" for percent discounts and a fixed symbol otherwise.
    holder.binding.labelQuantity.setText(isPercentDiscount ? "%" : "\u09f3");
    holder.binding.editTextQuantity.setInputType(
            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

    String measurementUnit =
        ProductUtils.getMeasurementUnit(item.getProduct(), isDistributor, isRetailer);
    holder.binding.labelPrice.setText(DialogUtils.getDisplayText(context, measurementUnit));
    // Uses the position captured at bind time; removeItem rebinds the rows that follow so they get
    // their new positions.
    holder.binding.imageAdd.setOnClickListener(view -> onDeleteClicked(position, view));

    // Clears the shared guard before the watchers are attached, so a guard left set cannot block
    // this row's first edit.
    isUpdatingText = false;
    String orderQuantityType =
            ProductUtils.getOrderQuantityType(item.getProduct(), isDistributor, isRetailer);
    // Whole-number input only when strictQuantity is on or the order quantity type is UNIT;
    // otherwise decimals are accepted.
    if (ValidationUtils.isTrue(
            strictQuantity || ValidationUtils.isEqual(orderQuantityType, QuantityType.UNIT.getName()))) {
      holder.binding.editTextPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
    } else {
      holder.binding.editTextPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }


    // Writes the typed number as the item's quantity through updateQuantity. That call writes text
    // back into this same field, so the guard is set first to stop this watcher from running
    // again.
    holder.binding.editTextPrice.addTextChangedListener(
            new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                // do nothing
              }

              @Override
              public void onTextChanged(
                      CharSequence sequence, int start, int beforeLength, int afterLength) {
                try {
                  if (!TextUtils.isEmpty(sequence)) {
                    if (holder.binding.editTextPrice.getTag() == null) {
                      return;
                    }
                    if (isUpdatingText) {
                      return;
                    }
                    // Text that is not a number throws here and is caught below, so the item is
                    // left as it was.
                    double cost = Double.parseDouble(sequence.toString());
                    isUpdatingText = true;
                    updateQuantity(
                            item,
                            cost,
                            holder.binding.labelTotal,
                            holder.binding.editTextPrice,
                            position);
                    // Moves the cursor to the end, because updateQuantity rewrote the field's
                    // text.
                    holder.binding.editTextPrice.setSelection(
                            holder.binding.editTextPrice.getText().length());
                    isUpdatingText = false;
                  }
                } catch (Exception exception) {
                  exception.printStackTrace();
                }
              }

              @Override
              public void afterTextChanged(Editable sequence) {}
            });

    // Three linked fields for one quantity: editTextTotal holds units, editTextDiscount holds
    // packs and editTextNote holds volume, with packs = units / packSize and volume = units *
    // unitVolume.
    if (showQuantityFields && item.getProduct() != null) {
      String quantityType;

      // The quantity type comes from a different product getter depending on isRetailer and
      // isDistributor; the item's stored quantity is counted in this type.
      if (isRetailer) {
        if (isDistributor) {
          quantityType = item.getProduct().getDealerOrderQuantityType();
        } else {
          quantityType = item.getProduct().getAlsaLorQuantity();
        }
      } else {
        if (isDistributor) {
          quantityType = item.getProduct().getDistributorOrderQuantity();
        } else {
          quantityType = item.getProduct().getAlsaLorQuantity();
        }
      }

      String volumeString = QuantityType.VOLUME.getDisplayName();
      String lineQtyString = QuantityType.UNIT.getDisplayName();

      // Each label gets its measurement unit in brackets only when the product has one, e.g. the
      // unit display name followed by " (kg)".
      if (ValidationUtils.hasText(item.getProduct().getMeasurementUnitForUnit())) {
        lineQtyString +=
            " (" + item.getProduct().getMeasurementUnitForUnit() + ")";
      }

      String packString = QuantityType.PACK.getDisplayName();

      if (ValidationUtils.hasText(item.getProduct().getMeasurementUnitForPack())) {
        packString += " (" + item.getProduct().getMeasurementUnitForPack() + ")";
      }

      if (ValidationUtils.hasText(item.getProduct().getMeasurementUnit())) {
        volumeString +=  " (" + item.getProduct().getMeasurementUnit() + ")";
      }

      holder.binding.labelLine.setText(lineQtyString);
      holder.binding.labelType.setText(volumeString);
      holder.binding.labelDiscount.setText(packString);
      holder.binding.editTextTotal.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);
      holder.binding.editTextDiscount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
      holder.binding.editTextNote.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


      // Converts the stored quantity into all three fields. With packSize 12 and unitVolume 0.5, a
      // PACK quantity of 2 shows 24 units, 2 packs and 12 volume.
      if (ValidationUtils.isEqual(quantityType, QuantityType.UNIT.getName())) {
        holder.binding.editTextTotal.setText(DialogUtils.formatNumber(context, item.getQuantity()));
        setQuantityFields(
                null,
                holder.binding.editTextDiscount,
                holder.binding.editTextNote,
                item.getQuantity(),
                item.getQuantity() / item.getProduct().getPackSize(),
                item.getQuantity() * item.getProduct().getUnitVolume());
      } else if (ValidationUtils.isEqual(quantityType, QuantityType.PACK.getName())) {
        holder.binding.editTextDiscount.setText(DialogUtils.formatNumber(context, item.getQuantity()));
        setQuantityFields(
                holder.binding.editTextTotal,
                null,
                holder.binding.editTextNote,
                item.getQuantity() * item.getProduct().getPackSize(),
                item.getQuantity(),
                item.getQuantity() * item.getProduct().getPackSize()* item.getProduct().getUnitVolume());
      } else {
        // Any type other than UNIT or PACK, including none, is read as a volume. For example, a
        // volume of 6 with unitVolume 0.5 and packSize 12 gives 12 units and 1 pack.
        holder.binding.editTextNote.setText(DialogUtils.formatNumber(context, item.getQuantity()));
        setQuantityFields(
                holder.binding.editTextTotal,
                holder.binding.editTextDiscount,
                null,
                item.getQuantity() / item.getProduct().getUnitVolume(),
                item.getQuantity() / (item.getProduct().getUnitVolume() * item.getProduct().getPackSize()),
                item.getQuantity());
      }

      // The starting values were written before any of the three watchers below existed, so they
      // did not start a recalculation.
      isUpdatingText = false;

      // A unit count typed here rewrites the pack and volume fields and skips this field. The
      // count is then converted to the line's quantity type for applyQuantity.
      holder.binding.editTextTotal.addTextChangedListener(
              new TextWatcher() {
                @Override
                public void beforeTextChanged(
                        CharSequence charSequence, int start, int before, int count) {
                  /* do nothing*/
                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                  if (holder.binding.editTextTotal.getTag() == null) {
                    return;
                  }
                  if (isUpdatingText) {
                    return;
                  }
                  isUpdatingText = true;
                  // Empty text counts as 1 unit, so clearing the field sets the quantity to 1.
                  double value = parseQuantity(sequence.toString());
                  setQuantityFields(
                          null,
                          holder.binding.editTextDiscount,
                          holder.binding.editTextNote,
                          value,
                          value / item.getProduct().getPackSize(),
                          value * item.getProduct().getUnitVolume());
                  // If quantityType matches none of the three types, the other fields are still
                  // rewritten but the item is not changed.
                  if (ValidationUtils.isEqual(quantityType, QuantityType.UNIT.getName())) {
                    applyQuantity(item, value, holder.binding.labelTotal, position);
                  } else if (ValidationUtils.isEqual(quantityType, QuantityType.PACK.getName())) {
                    applyQuantity(
                            item, value / item.getProduct().getPackSize(), holder.binding.labelTotal, position);
                  } else if (ValidationUtils.isEqual(quantityType, QuantityType.VOLUME.getName())) {
                    applyQuantity(item, value * item.getProduct().getUnitVolume(), holder.binding.labelTotal, position);

                  }
                  isUpdatingText = false;
                }

                @Override
                public void afterTextChanged(Editable editable) {
                  /* do nothing */
                }
              });

      // A pack count typed here: with packSize 12 and unitVolume 0.5, typing 3 shows 36 units and
      // 18 volume, and a UNIT line stores 36.
      holder.binding.editTextDiscount.addTextChangedListener(
              new TextWatcher() {
                @Override
                public void beforeTextChanged(
                        CharSequence charSequence, int start, int count, int after) {
                  /* do nothing */
                }

                @Override
                public void onTextChanged(
                        CharSequence charSequence, int start, int before, int count) {
                  if (holder.binding.editTextDiscount.getTag() == null) {
                    return;
                  }
                  if (isUpdatingText) {
                    return;
                  }
                  isUpdatingText = true;
                  double value = parseQuantity(charSequence.toString());
                  setQuantityFields(
                          holder.binding.editTextTotal,
                          null,
                          holder.binding.editTextNote,
                          value * item.getProduct().getPackSize(),
                          value,
                          value * item.getProduct().getPackSize()* item.getProduct().getUnitVolume());
                  if (ValidationUtils.isEqual(quantityType, QuantityType.PACK.getName())) {
                    applyQuantity(item, value, holder.binding.labelTotal, position);
                  } else if (ValidationUtils.isEqual(quantityType, QuantityType.UNIT.getName())) {
                    applyQuantity(item, value * item.getProduct().getPackSize(), holder.binding.labelTotal, position);
                  } else if (ValidationUtils.isEqual(quantityType, QuantityType.VOLUME.getName())) {
                    applyQuantity(item, value * item.getProduct().getPackSize() * item.getProduct().getUnitVolume(), holder.binding.labelTotal, position);

                  }
                  isUpdatingText = false;
                }

                @Override
                public void afterTextChanged(Editable editable) {
                  /* do nothing */
                }
              });

      // A volume typed here: units = value / unitVolume and packs = value / (unitVolume *
      // packSize), so typing 12 with 0.5 and 12 shows 24 units and 2 packs.
      holder.binding.editTextNote.addTextChangedListener(
              new TextWatcher() {
                @Override
                public void beforeTextChanged(
                        CharSequence charSequence, int start, int count, int after) {
                  /* do nothing */
                }

                @Override
                public void onTextChanged(
                        CharSequence charSequence, int start, int before, int count) {
                  if (holder.binding.editTextNote.getTag() == null) {
                    return;
                  }
                  if (isUpdatingText) {
                    return;
                  }
                  isUpdatingText = true;
                  double value = parseQuantity(charSequence.toString());
                  setQuantityFields(
                          holder.binding.editTextTotal,
                          holder.binding.editTextDiscount,
                          null,
                          value / item.getProduct().getUnitVolume(),
                          value / (item.getProduct().getUnitVolume()*item.getProduct().getPackSize()),
                          value);

                  // The volume is turned back into the line's own type, in the reverse of the
                  // conversion used for the fields.
                  if (ValidationUtils.isEqual(quantityType, QuantityType.VOLUME.getName())) {
                    applyQuantity(item, value, holder.binding.labelTotal, position);
                  } else if (ValidationUtils.isEqual(quantityType, QuantityType.UNIT.getName())) {
                    applyQuantity(item, value / item.getProduct().getUnitVolume(), holder.binding.labelTotal, position);
                  } else if (ValidationUtils.isEqual(quantityType, QuantityType.PACK.getName())) {
                    applyQuantity(item, value / (item.getProduct().getUnitVolume()*item.getProduct().getPackSize()), holder.binding.labelTotal, position);
                  }
                  isUpdatingText = false;
                }

                @Override
                public void afterTextChanged(Editable editable) {
                  /* do nothing */
                }
              });
    }

    // This watcher does not check isUpdatingText, so text written by code, such as the discount
    // restored on focus loss, is applied as well. Empty text is ignored.
    holder.binding.editTextQuantity.addTextChangedListener(
        new TextWatcher() {

          @Override
          public void beforeTextChanged(
              CharSequence charSequence, int start, int count, int after) {
            // do nothing
          }

          @Override
          public void onTextChanged(
              CharSequence sequence, int start, int beforeLength, int afterLength) {
            if (!TextUtils.isEmpty(sequence)) {
              if (holder.binding.editTextQuantity.getTag() == null) {
                return;
              }
              // The returned discount is applied even when it is out of range; the field only
              // shows an error.
              double discount =
                  validateDiscount(holder.binding.editTextQuantity, sequence.toString(), item.getProduct());
              updateDiscount(item.getProduct(), discount);
              holder.binding.labelTotal.setText(DialogUtils.formatNumber(context, item.getTotalAmount()));
            }
          }

          @Override
          public void afterTextChanged(Editable editable) {
            // do nothing
          }
        });
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row view itself.
    OrderDetailsBaseBinding orderDetailsBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.cart_details_fragment_item,
            parent,
            false);
    return new ViewHolder(orderDetailsBinding);
  }

  /**
   * The limits depend on role and discount kind: distributor or not, and percent or fixed amount.
   * Text that is empty or not a number counts as 0. A value outside [min, max] sets an error on
   * the field that quotes min, max and the default; a value inside clears the error. With min 0
   * and max 10, "12" shows the error and still returns 12.
   */
  private double validateDiscount(EditText editText, String s, ProductDTO product) {
    double min;
    double max;
    double defaultValue;
    if (isDistributor) {
      if (isPercentDiscount) {
        min = product.getMinDiscountForDistributor();
        max = product.getMaxDiscountForDistributor();
        defaultValue = product.getDefaultDiscountForDistributor();
      } else {
        min = product.getMinDiscountAmountForDistributor();
        max = product.getMaxDiscountAmountForDistributor();
        defaultValue = product.getDefaultDiscountAmountForDistributor();
      }
    } else {
      if (isPercentDiscount) {
        min = product.getMinDiscount();
        max = product.getMaxDiscount();
        defaultValue = product.getDefaultDiscount();
      } else {
        min = product.getMinDiscountAmountForRetailer();
        max = product.getMaxDiscountAmountForRetailer();
        defaultValue = product.getDefaultDiscountAmountForRetailer();
      }
    }
    // When the text cannot be parsed, discount stays 0 and is checked against min like any other
    // value.
    double discount = 0D;
    if (s != null && s.trim().length() > 0) {
      try {
        discount = Double.parseDouble(s);
      } catch (NumberFormatException nfe) {
        // do nothing
      }
    }
    String msg = null;
    // Both bounds are inclusive, so a discount equal to min or max passes.
    if (discount < min || discount > max) {
      msg =
          String.format(
              Locale.US,
              context.getResources().getString(R.string.order_discount_min_max_default_tv),
              min,
              max,
              defaultValue);
    }
    // A null message removes any error shown on the field earlier.
    editText.setError(msg);
    return discount;
  }

  /**
   * Null, blank or unparseable text gives 1, not 0, so a cleared quantity field counts as one of
   * its unit.
   */
  private double parseQuantity(String v) {
    double value = 1D;
    if (v != null && v.trim().length() > 0) {
      try {
        value = Double.parseDouble(v);
      } catch (NumberFormatException nfe) {
        nfe.printStackTrace();
      }
    }
    return value;
  }


  /**
   * Sets the quantity, recalculates the line and reports it to quantityListener. Unlike
   * applyQuantity, it does not check for fractional quantities. The caller must set isUpdatingText
   * first, because this writes into quantityText, the field whose watcher called it.
   */
  private void updateQuantity(
      OrderDetailsBaseDTO item,
      Double quantity,
      TextView textPrice,
      EditText quantityText,
      int index) {
    if (item == null) {
      return;
    }
    // The item object in items is changed here; the calculated result is not put into items.
    item.setQuantity(quantity);
    quantityText.setText(DialogUtils.formatNumber(context, quantity));
    OrderDetailsBaseDTO calculatedItem =
        OrderCalculator.calculate(
            item,
            isDistributor,
            isRetailer,
            isPercentDiscount,
            allowFractional,
            allowOffers,
            showTotals,
            showDiscountField);
    // This shows the total amount, as applyQuantity does.
    textPrice.setText(String.valueOf(calculatedItem.getTotalAmount()));
    quantityText.setText(DialogUtils.formatNumber(context, quantity));
    if (quantityListener != null) {
      quantityListener.onOrderItemChanged(calculatedItem, index);
    }
  }

  /**
   * Holds the data binding so that onBindViewHolder can reach the row's views.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    public OrderDetailsBaseBinding binding;

    public ViewHolder(OrderDetailsBaseBinding itemBinding) {
      super(itemBinding.getRoot());
      this.binding = itemBinding;
    }
  }

  /**
   * Builds the warning message from the product name at this index. Only the confirm button
   * removes the row; the second action is null.
   */
  private void confirmDelete(int index) {
    String message =
        String.format(
            context.getString(R.string.order_add_product_delete_message),
            items.get(index).getProduct().getName());
    DialogUtils.showConfirmDialog(
        context,
        R.string.dialog_title_warning,
        message,
        (dialog, which) -> {
          removeItem(index, dialog, which);
        },
        null);
  }

  /**
   * When strictQuantity is on or the order quantity type is UNIT, any non-zero digit after the
   * decimal point is refused with a toast. Double.toString(2.0) gives "2.0" and passes, while 2.5
   * gives "2.5" and is refused. The caller has already rewritten the other fields by then, but the
   * item and its total stay unchanged.
   */
  private void applyQuantity(
      OrderDetailsBaseDTO item, double quantity, TextView textPrice, int index) {
    if (strictQuantity
        || ValidationUtils.isEqual(
        ProductUtils.getOrderQuantityType(item.getProduct(), isDistributor, isRetailer),
        QuantityType.UNIT.getName())) {
      String s = Double.toString(quantity);
      int indexOfDot = s.indexOf(".");
      if (indexOfDot >= 0) {
        String str = s.substring(indexOfDot + 1);
        if (str.matches(".*[1-9].*")) {
          DialogUtils.showToast(context, R.string.order_quantity_can_not_be_fractional);
          return;
        }
      }
    }
    // Mutates the item held by items; the value returned by OrderCalculator.calculate goes only to
    // the label and the listener.
    item.setQuantity(quantity);
    OrderDetailsBaseDTO newItem =
        OrderCalculator.calculate(
            item,
            isDistributor,
            isRetailer,
            isPercentDiscount,
            allowFractional,
            allowOffers,
            showTotals,
            showDiscountField);
    // Shows the total formatted with DialogUtils.formatNumber.
    textPrice.setText(DialogUtils.formatNumber(context, newItem.getTotalAmount()));
    if (quantityListener != null) {
      quantityListener.onOrderItemChanged(newItem, index);
    }
  }

  /**
   * Finds the first line whose product equals p, updates its discount, and puts the
   * recalculated line back at the same index, so that line's index stays. totalsListener is told
   * even when nothing matched, but not when the list is empty.
   */
  private void updateDiscount(ProductDTO p, double discount) {
    if(p == null || p.getId() == null){
      return;
    }
    if (!ValidationUtils.isNotEmpty(items)) {
      return;
    }
    int indexToRemove = -1;
    for (int i = 0; i < items.size(); ++i) {
      ProductDTO junction = items.get(i).getProduct();
      // The match uses ProductDTO.equals, so which row counts as the same product depends on that
      // method.
      if (p.equals(junction)) {
        indexToRemove = i;
        break;
      }
    }
    OrderDetailsBaseDTO model = new OrderDetailsBaseDTO();
    if (indexToRemove != -1) {
      model = items.get(indexToRemove);
      model.setDiscount(discount);
      OrderDetailsBaseDTO newItem =
          OrderCalculator.calculate(
              model,
              isDistributor,
              isRetailer,
              isPercentDiscount,
              allowFractional,
              allowOffers,
              showTotals,
              showDiscountField);
      // Replacing the element at the same index keeps row order and positions unchanged, so no
      // adapter notification is sent.
      items.set(indexToRemove, newItem);
    }
    if (totalsListener != null) {
      totalsListener.onOrderItemsSelected(items);
    }
  }

  /**
   * Removes the row before telling removeListener, so the listener gets the shortened list. dialog
   * and which come from the confirm dialog callback and are not read.
   */
  private void removeItem(int indexToRemove, DialogInterface dialog, int which) {
    items.remove(indexToRemove);
    if (removeListener != null) {
      removeListener.onOrderItemsLoaded(items);
    }
    notifyItemRemoved(indexToRemove);
    // Rebinds the rows from the removed index onward, so their listeners capture the shifted
    // positions and tags.
    notifyItemRangeChanged(indexToRemove, items.size());
  }

  /**
   * Shows the confirmation dialog for this position; view is not read.
   */
  private void onDeleteClicked(int position, View view) {
    confirmDelete(position);
  }

  /**
   * A null list becomes an empty list, so getItemCount and the item lookups always have a list to
   * read.
   */
  private void setItems(List<OrderDetailsBaseDTO> items) {
    this.items = items;
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  /**
   * Fields are units, packs and volume, with values t, b and l. A null field is skipped, which is
   * how the field being typed in is left alone. Callers set isUpdatingText first, because these
   * writes fire the other fields' watchers.
   */
  private void setQuantityFields(EditText total, EditText box, EditText liter, Double t, Double b, Double l) {
    if(total != null){
      total.setText(DialogUtils.formatNumber(context, t));
    }
    if(box != null){
      box.setText(DialogUtils.formatNumber(context, b));
    }
    if(liter != null) {
      liter.setText(DialogUtils.formatNumber(context, l));
    }
  }

  /**
   * Public way to load rows. pendingItems and items end up as the same list object unless the
   * argument is null, in which case each gets its own empty list.
   */
  public void setItemsFromList(List<OrderDetailsBaseDTO> items) {
    this.pendingItems = items;
    if (this.pendingItems == null) {
      this.pendingItems = new ArrayList<>();
    }
    setItems(items);
  }


}
