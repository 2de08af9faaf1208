/*
 * Holds the state for the order preview dialog: the order as LiveData, the add request to submit,
 * the order id returned after submission and several visibility and enable switches. The
 * constructor reads four feature flags through loadFlags, choosing each settings key from the
 * current dealer and retailer-to-dealer flags. resetState clears the LiveData but keeps the add
 * request, the order id and the feature flags.
 */
package app.order;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.SettingsReader;

import com.dalveno.generic.dto.akijPlastics.FenroBexAddRequestDto;
import com.dalveno.generic.dto.akijPlastics.FenroBexDto;

import util.ValidationUtils;

import enums.AchievementViewKey;

public class OrderPreviewViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> dealerFlag;
    private final MutableLiveData<Boolean> retailerToDealerFlag;
    private final MutableLiveData<FenroBexDto> fenroBex;
    private final ObservableField<String> errorMessage;
    private final ObservableField<Double> totalAmount;
    private final ObservableField<String> statusText;
    private final ObservableField<Double> discountValue;
    private final ObservableField<Double> extraValue;
    private final MutableLiveData<Boolean> progressVisible;
    private final MutableLiveData<Boolean> discountVisible;
    private final MutableLiveData<Boolean> adjustmentVisible;
    private final MutableLiveData<Boolean> submitEnabled;

    private boolean percentageDiscountEnabled;
    private boolean additionalDiscountEnabled;
    private boolean adjustmentEnabled;
    private boolean transportModeEnabled;
    private FenroBexAddRequestDto addRequest;
    private Long orderId;

    public OrderPreviewViewModel(@NonNull Application application) {
        super(application);
        this.dealerFlag = new MutableLiveData<>();
        this.retailerToDealerFlag = new MutableLiveData<>();
        this.fenroBex = new MutableLiveData<>();
        this.errorMessage = new ObservableField<>();
        this.totalAmount = new ObservableField<>();
        this.statusText = new ObservableField<>();
        this.discountValue = new ObservableField<>();
        this.extraValue = new ObservableField<>();
        this.progressVisible = new MutableLiveData<>();
        this.discountVisible = new MutableLiveData<>();
        this.adjustmentVisible = new MutableLiveData<>();
        this.submitEnabled = new MutableLiveData<>();
        // Read flags
        final Context context = application.getApplicationContext();
        // Both flag LiveData are new and hold no value at this point, so the keys are chosen from
        // null inputs. Calling loadFlags again after setting the flags makes the keys follow them.
        loadFlags(context);
    }

    public LiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public LiveData<FenroBexDto> getFenroBex() {
        return fenroBex;
    }

    public FenroBexAddRequestDto getAddRequest() {
        return addRequest;
    }

    public LiveData<Boolean> getDiscountVisible() {
        return discountVisible;
    }

    public LiveData<Boolean> getAdjustmentVisible() {
        return adjustmentVisible;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void loadFlags(Context context) {
        // read percentage discount flag
        AchievementViewKey viewKey;
        // Retailer-to-dealer plus dealer selects the dealer percentage key, dealer alone selects
        // the distributor key, and no dealer selects the customer key in both cases. The
        // additional-discount and adjustment keys below follow one pattern: both flags give
        // dealer, retailer-to-dealer alone gives retailer-to-dealer, dealer alone gives primary,
        // and neither gives secondary.
        if (ValidationUtils.isTrue(retailerToDealerFlag.getValue())) {
            if (ValidationUtils.isTrue(dealerFlag.getValue())) {
                viewKey = AchievementViewKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
            } else {
                viewKey = AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        } else {
            if (ValidationUtils.isTrue(dealerFlag.getValue())) {
                viewKey = AchievementViewKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
            } else {
                viewKey = AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        }
        percentageDiscountEnabled =
                SettingsReader.isEnabled(context, viewKey);
        // read additional discount flag
        viewKey =
                ValidationUtils.isTrue(retailerToDealerFlag.getValue()) ?
                        ValidationUtils.isTrue(dealerFlag.getValue()) ?
                                AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER :
                                AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER
                        :
                        ValidationUtils.isTrue(dealerFlag.getValue()) ?
                                AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER :
                                AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER;
        additionalDiscountEnabled =
                SettingsReader.isEnabled(context, viewKey);
        // read apply adjustment flag
        viewKey =
                ValidationUtils.isTrue(retailerToDealerFlag.getValue()) ?
                        ValidationUtils.isTrue(dealerFlag.getValue()) ?
                                AchievementViewKey.APPLY_ADJUSTMENT_ON_DEALER_ORDER :
                                AchievementViewKey.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER
                        :
                        ValidationUtils.isTrue(dealerFlag.getValue()) ?
                                AchievementViewKey.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER :
                                AchievementViewKey.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER;
        adjustmentEnabled =
                SettingsReader.isEnabled(context, viewKey);
        // Read transport mode enabled flag
        viewKey = AchievementViewKey.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER;
        transportModeEnabled =
                SettingsReader.isEnabled(context, viewKey);
    }

    /**
     * Only the LiveData are cleared, and the feature flags are not read again. The order is
     * cleared by a post, so observers see that after this returns, while the other values change
     * at once.
     */
    public void resetState() {
        setDealerFlag(null);
        setRetailerToDealerFlag(null);
        setFenroBex(null);
        setDiscountVisible(null);
        setAdjustmentVisible(null);
        setSubmitEnabled(null);
    }

    public void setSubmitEnabled(Boolean submitEnabled) {
        // setValue must run on the main thread. setFenroBex posts instead.
        this.submitEnabled.setValue(submitEnabled);
    }

    public void setRetailerToDealerFlag(Boolean retailerToDealerFlag) {
        this.retailerToDealerFlag.setValue(retailerToDealerFlag);
    }

    public void setDealerFlag(Boolean dealerFlag) {
        this.dealerFlag.setValue(dealerFlag);
    }

    /**
     * postValue lets a background thread publish the order; when several posts happen before the
     * main thread runs, observers get only the last one.
     */
    public void setFenroBex(FenroBexDto fenroBex) {
        this.fenroBex.postValue(fenroBex);
    }

    /**
     * Plain, non-observable field that the dialog reads when submit is pressed.
     */
    public void setAddRequest(FenroBexAddRequestDto addRequest) {
        this.addRequest = addRequest;
    }

    public void setDiscountVisible(Boolean discountVisible) {
        this.discountVisible.setValue(discountVisible);
    }

    public void setAdjustmentVisible(Boolean adjustmentVisible) {
        this.adjustmentVisible.setValue(adjustmentVisible);
    }

    /**
     * Set from the add reply and read when the order file is opened or fetched; it holds null
     * until then.
     */
    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
