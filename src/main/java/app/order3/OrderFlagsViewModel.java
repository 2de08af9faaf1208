/*
 * Holds order screen state for binding: role flags, the current order, editable text and number
 * fields, and visibility and save-button states, as LiveData and ObservableField values. loadFlags
 * turns the retailer and dealer role values into setting keys and reads the discount, additional
 * discount, adjustment and transport mode settings through SettingsReader. The constructor runs
 * loadFlags before any role is set, so loadFlags must be called again after setRetailerFlag and
 * setDealerFlag for the settings to match the role. reset clears the role, order and visibility
 * state.
 */
package app.order3;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.common.SettingsReader;

import com.dalveno.generic.dto.OrderBaseDTO;

import util.ValidationUtils;

import enums.AchievementViewKey;

public class OrderFlagsViewModel extends AndroidViewModel {

  private final MutableLiveData<Boolean> dealerFlag = new MutableLiveData<>();
  private final MutableLiveData<Boolean> retailerFlag = new MutableLiveData<>();
  private final MutableLiveData<OrderBaseDTO> order = new MutableLiveData<>();
  /**
   * These ObservableFields are not touched by reset, so the remarks, discount, reference code,
   * adjustment and additional discount values keep their contents across it.
   */
  private final ObservableField<String> orderRemarks = new ObservableField<>();
  private final ObservableField<Double> discountValue = new ObservableField<>();
  private final ObservableField<String> referenceCode = new ObservableField<>();
  private final ObservableField<Double> adjustmentValue = new ObservableField<>();
  private final ObservableField<Double> additionalDiscountValue = new ObservableField<>();
  private final MutableLiveData<Boolean> editable = new MutableLiveData<>();
  private final MutableLiveData<Boolean> adjustmentVisible = new MutableLiveData<>();
  private final MutableLiveData<Boolean> additionalDiscountVisible = new MutableLiveData<>();
  private final MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>();
  // App Settings
  private boolean discountInPercentage;
  private boolean transportModeWithPrimary;
  private boolean additionalDiscountEnabled;
  private boolean adjustmentEnabled;

  public OrderFlagsViewModel(Application application) {
    super(application);
    // At this point retailerFlag and dealerFlag hold no value, so the keys picked here depend on
    // how ValidationUtils.isTrue treats null.
    loadFlags(application.getApplicationContext());
  }

  public LiveData<Boolean> getSaveEnabled() {
    return saveEnabled;
  }

  public LiveData<Boolean> getAdjustmentVisible() {
    return adjustmentVisible;
  }

  public LiveData<Boolean> getAdditionalDiscountVisible() {
    return additionalDiscountVisible;
  }

  /**
   * Load flags for order
   *
   * @param context context
   */
  public void loadFlags(Context context) {
    AchievementViewKey discountKey;
    // Role pair to key: retailer and dealer gives the dealer key, dealer alone gives the
    // distributor key, and both other cases give the customer key. Roles are read with getValue,
    // which sees a setValue from setRetailerFlag or setDealerFlag at once.
    if (ValidationUtils.isTrue(retailerFlag.getValue())) {
      if (ValidationUtils.isTrue(dealerFlag.getValue())) {
        discountKey = AchievementViewKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
      } else {
        discountKey = AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
      }
    } else {
      if (ValidationUtils.isTrue(dealerFlag.getValue())) {
        discountKey = AchievementViewKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
      } else {
        discountKey = AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
      }
    }
    discountInPercentage = SettingsReader.isEnabled(context, discountKey);

    // Same role test as above but with four distinct keys: retailer and dealer is the dealer
    // order, retailer alone is retailer-to-dealer, dealer alone is primary, and neither is
    // secondary.
    AchievementViewKey addDiscountKey =
        ValidationUtils.isTrue(retailerFlag.getValue())
            ? (ValidationUtils.isTrue(dealerFlag.getValue())
                ? AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER
                : AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER)
            : (ValidationUtils.isTrue(dealerFlag.getValue())
                ? AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER
                : AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER);
    additionalDiscountEnabled = SettingsReader.isEnabled(context, addDiscountKey);
    AchievementViewKey adjustmentKey =
        ValidationUtils.isTrue(retailerFlag.getValue())
            ? (ValidationUtils.isTrue(dealerFlag.getValue())
                ? AchievementViewKey.APPLY_ADJUSTMENT_ON_DEALER_ORDER
                : AchievementViewKey.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER)
            : (ValidationUtils.isTrue(dealerFlag.getValue())
                ? AchievementViewKey.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER
                : AchievementViewKey.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER);
    adjustmentEnabled = SettingsReader.isEnabled(context, adjustmentKey);

    // Read from one fixed key whatever the role.
    transportModeWithPrimary =
        SettingsReader.isEnabled(context, AchievementViewKey.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);
  }

  /**
   * Resets the role flags, the order and the visibility states
   */
  public void reset() {
    // The setValue calls here must run on the main thread; setOrder posts instead, so observers
    // see the cleared order only after the main thread runs the posted task.
    this.setDealerFlag(null);
    this.setRetailerFlag(null);
    this.setOrder(null);
    this.setAdjustmentVisible(null);
    this.setAdditionalDiscountVisible(null);
    this.setSaveEnabled(null);
  }

  /**
   * Sets save button enabled
   *
   * @param enabled enabled
   */
  public void setSaveEnabled(Boolean enabled) {
    this.saveEnabled.setValue(enabled);
  }

  public void setRetailerFlag(Boolean retailer) {
    this.retailerFlag.setValue(retailer);
  }

  public void setDealerFlag(Boolean dealer) {
    this.dealerFlag.setValue(dealer);
  }

  public void setOrder(OrderBaseDTO order) {
    // postValue may be called from any thread and delivers later on the main thread; if several
    // posts come before delivery only the last is dispatched, and getValue returns the previous
    // order until then.
    this.order.postValue(order);
  }

  public void setAdjustmentVisible(Boolean visible) {
    this.adjustmentVisible.setValue(visible);
  }

  public void setAdditionalDiscountVisible(Boolean visible) {
    this.additionalDiscountVisible.setValue(visible);
  }
}
