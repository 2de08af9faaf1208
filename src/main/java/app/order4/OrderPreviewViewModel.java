/*
 * Holds the state behind the order preview dialog: the dealer and distributor flags, the order
 * being previewed, computed totals, transport and delivery fields, and the confirmed result. Flags
 * and order are LiveData that the dialog observes, and the display fields are ObservableField
 * values read by data binding. loadDiscountFlags turns the two flags into setting keys and caches
 * the enabled state of each as a plain boolean. It must therefore be called again after the flags
 * change for the getters to match.
 */
package app.order4;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.SettingsReader;

import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.TransportModeDTO;

import util.DateUtils;
import util.ValidationUtils;

import enums.AchievementViewKey;

public class OrderPreviewViewModel extends AndroidViewModel {

    /**
     * Together with dealerFlag this picks the order type and setting keys: both true means a
     * dealer order, dealer alone retailer-to-dealer, distributor alone primary, and neither
     * secondary.
     */
    private final MutableLiveData<Boolean> distributorFlag = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dealerFlag = new MutableLiveData<>();
    private final MutableLiveData<OrderBaseDTO> orderDto = new MutableLiveData<>();
    private final ObservableField<String> transportName = new ObservableField<>();
    private final ObservableField<Double> transportCost = new ObservableField<>();
    private final ObservableField<String> deliveryDate = new ObservableField<>();
    private final ObservableField<Double> totalAmount = new ObservableField<>();
    private final ObservableField<Double> totalVolume = new ObservableField<>();
    private final MutableLiveData<Boolean> singleProduct = new MutableLiveData<>();
    private final MutableLiveData<Boolean> detailsLoaded = new MutableLiveData<>();
    private final MutableLiveData<Boolean> offersLoaded = new MutableLiveData<>();
    private final MutableLiveData<Boolean> confirmed = new MutableLiveData<>();
    /**
     * Cached from settings by loadDiscountFlags; these are not observable, so the layout sees new
     * values only when it rebinds.
     */
    private boolean discountEnabled;
    private boolean additionalDiscountEnabled;
    private boolean adjustmentEnabled;
    private boolean transportModeEnabled;

    public OrderPreviewViewModel(Application application) {
        super(application);
        // Runs before either flag has a value, so the dialog calls it again once the flags are
        // set.
        loadDiscountFlags(application.getApplicationContext());
    }

    /**
     * Clears the flags, order, loaded and confirmed values; totals, transport, delivery date,
     * singleProduct and the cached setting flags keep their values until set again.
     */
    public void reset() {
        setDistributorFlag(null);
        setDealerFlag(null);
        setOrder(null);
        setDetailsLoaded(null);
        setOffersLoaded(null);
        setConfirmed(null);
    }

    /**
     * setValue must be called on the main thread, as must the other setters here that do not post.
     */
    public void setConfirmed(Boolean confirmed) {
        this.confirmed.setValue(confirmed);
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate.set(deliveryDate);
    }

    public void setDealerFlag(Boolean flag) {
        this.dealerFlag.setValue(flag);
    }

    public void setDistributorFlag(Boolean flag) {
        this.distributorFlag.setValue(flag);
    }

    /**
     * Unlike the other setters this posts the value, so it may be called off the main thread, and
     * getOrder().getValue() shows it only after the main thread handles the post.
     */
    public void setOrder(OrderBaseDTO order) {
        this.orderDto.postValue(order);
    }

    public void setDetailsLoaded(Boolean loaded) {
        this.detailsLoaded.setValue(loaded);
    }

    public void setSingleProduct(Boolean singleProduct) {
        this.singleProduct.setValue(singleProduct);
    }

    public void setOffersLoaded(Boolean loaded) {
        this.offersLoaded.setValue(loaded);
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount.set(totalAmount);
    }

    public void setTotalVolume(Double totalVolume) {
        this.totalVolume.set(totalVolume);
    }

    public void setTransportCost(Double transportCost) {
        this.transportCost.set(transportCost);
    }

    public void setTransportName(String transportName) {
        this.transportName.set(transportName);
    }

    public LiveData<Boolean> getConfirmed() {
        return confirmed;
    }

    public ObservableField<String> getDeliveryDate2() {
        return deliveryDate;
    }

    public LiveData<Boolean> getDealerFlag() {
        return dealerFlag;
    }

    public LiveData<Boolean> getDistributorFlag() {
        return distributorFlag;
    }

    public LiveData<OrderBaseDTO> getOrder() {
        return orderDto;
    }

    public LiveData<Boolean> getDetailsLoaded() {
        return detailsLoaded;
    }

    /**
     * Set by the preview dialog after it walks the detail lines; true when all non-deleted lines
     * share one unit.
     */
    public LiveData<Boolean> getSingleProduct() {
        return singleProduct;
    }

    public LiveData<Boolean> getOffersLoaded() {
        return offersLoaded;
    }

    public ObservableField<Double> getTotalAmount() {
        return totalAmount;
    }

    public ObservableField<Double> getTotalVolume() {
        return totalVolume;
    }

    public ObservableField<Double> getTransportCost2() {
        return transportCost;
    }

    public ObservableField<String> getTransportName() {
        return transportName;
    }

    public void loadDiscountFlags(Context context) {
        AchievementViewKey discountKey;
        // For the discount key, both flags pick the dealer key, distributor alone the distributor
        // key, and dealer alone or neither the customer key.
        if (ValidationUtils.isTrue(dealerFlag.getValue())) {
            discountKey = ValidationUtils.isTrue(distributorFlag.getValue()) ?
                    AchievementViewKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE :
                    AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
        } else {
            discountKey = ValidationUtils.isTrue(distributorFlag.getValue()) ?
                    AchievementViewKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE :
                    AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
        }
        discountEnabled = SettingsReader.isEnabled(context, discountKey);
        // Additional discount and adjustment follow the four order types (dealer,
        // retailer-to-dealer, primary, secondary) in the same flag order as showOrderDetails.
        additionalDiscountEnabled = SettingsReader.isEnabled(
                context,
                ValidationUtils.isTrue(dealerFlag.getValue()) ?
                        (ValidationUtils.isTrue(distributorFlag.getValue()) ?
                                AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER :
                                AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER) :
                        (ValidationUtils.isTrue(distributorFlag.getValue()) ?
                                AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER :
                                AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER)
        );
        adjustmentEnabled = SettingsReader.isEnabled(
                context,
                ValidationUtils.isTrue(dealerFlag.getValue()) ?
                        (ValidationUtils.isTrue(distributorFlag.getValue()) ?
                                AchievementViewKey.APPLY_ADJUSTMENT_ON_DEALER_ORDER :
                                AchievementViewKey.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER) :
                        (ValidationUtils.isTrue(distributorFlag.getValue()) ?
                                AchievementViewKey.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER :
                                AchievementViewKey.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER)
        );
        // Transport mode is read from one fixed key, whatever the flags are.
        transportModeEnabled = SettingsReader.isEnabled(context, AchievementViewKey.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);
    }

    public boolean isAdditionalDiscountEnabled() {
        return this.additionalDiscountEnabled;
    }

    public boolean isAdjustmentEnabled() {
        return this.adjustmentEnabled;
    }

    public boolean isDiscountEnabled() {
        return this.discountEnabled;
    }

    public boolean isTransportModeEnabled() {
        return this.transportModeEnabled;
    }

    /**
     * Fills the transport name, cost and delivery date only for PrimaryOrderDTO orders; other
     * order types and null leave all three unchanged.
     */
    public void populateFromOrder(OrderBaseDTO order) {
        if (order == null) {
            return;
        }
        if (order instanceof PrimaryOrderDTO) {
            TransportModeDTO transportMode = ((PrimaryOrderDTO) order).getTransportMode();
            if (transportMode != null) {
                // A null transport mode leaves the previous name in place.
                setTransportName(transportMode.getName());
            }
        }
        if (order instanceof PrimaryOrderDTO) {
            // The cost is set even when it is null, clearing any earlier value.
            setTransportCost(((PrimaryOrderDTO) order).getTransportCost());
        }
        if (order instanceof PrimaryOrderDTO) {
            String rawDate = ((PrimaryOrderDTO) order).getDeliveryDate();
            if (rawDate != null) {
                // The raw date string is reformatted by DateUtils for display; a null date leaves
                // the previous one.
                setDeliveryDate(DateUtils.formatDate(rawDate));
            }
        }
    }

}
