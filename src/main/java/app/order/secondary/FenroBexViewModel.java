/*
 * Holds the state of one secondary order for the preview dialog and any screen sharing the
 * activity: the order DTO to display, the add request to submit, and the id and flags written back
 * after submission. The order, the order-type flags and the dismiss request are LiveData for
 * observers, while the id, the add request and proceedOnCancel are plain fields read on demand.
 * Discount, adjustment and transport settings are read into booleans by loadFlags, which the
 * constructor calls once.
 */
package app.order.secondary;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.SettingsReader;

import com.dalveno.generic.dto.akijPlastics.FenroBexAddRequestDto;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;

import util.ValidationUtils;

import enums.AchievementViewKey;

public class FenroBexViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> primaryOrderFlag = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dealerOrderFlag = new MutableLiveData<>();
    /**
     * Observed by the preview dialog, which redraws its rows and totals on each value.
     */
    private final MutableLiveData<FenroBexDto> fenroBex = new MutableLiveData<>();
    private final ObservableField<String> orderNote = new ObservableField<>();
    private final ObservableField<Double> totalAmount = new ObservableField<>();
    private final ObservableField<String> customerNote = new ObservableField<>();
    private final ObservableField<Double> discountAmount = new ObservableField<>();
    private final ObservableField<Double> adjustmentAmount = new ObservableField<>();
    private boolean discountInPercentage;
    private boolean applyAdditionalDiscount;
    private final MutableLiveData<Boolean> loadingFlag = new MutableLiveData<>();
    private final MutableLiveData<Boolean> creditAllowed = new MutableLiveData<>();
    private final MutableLiveData<Boolean> cashAllowed = new MutableLiveData<>();
    private boolean tagTransportMode;
    private boolean applyAdjustment;
    /**
     * Set to true by the preview dialog after a successful submit.
     */
    private final MutableLiveData<Boolean> dismissRequested = new MutableLiveData<>();
    /**
     * Filled from the submit result and used by the preview dialog to build the invoice file name.
     */
    private Long orderId;
    /**
     * Read by the preview dialog when submitting, so it must be set before the submit button is
     * used.
     */
    private FenroBexAddRequestDto addRequest;
    /**
     * Read in the preview dialog's onCancel to decide whether cancelling goes to the dashboard.
     */
    private boolean proceedOnCancel;

    public FenroBexViewModel(Application application) {
        super(application);
        // Runs while the dealer and primary flags are still unset, so the keys are picked from
        // their initial empty values; calling loadFlags again after both flags are set picks the
        // keys for that combination.
        loadFlags(application.getApplicationContext());
    }

    public LiveData<Boolean> getDismissRequested() {
        return dismissRequested;
    }

    public LiveData<FenroBexDto> getFenroBex() {
        return fenroBex;
    }

    public FenroBexAddRequestDto getAddRequest() {
        return addRequest;
    }

    public LiveData<Boolean> getCreditAllowed() {
        return creditAllowed;
    }

    public LiveData<Boolean> getCashAllowed() {
        return cashAllowed;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void loadFlags(Context context) {
        // Each key follows the dealer and primary flags. Both true picks the dealer key, dealer
        // only picks the customer or retailer-to-dealer key, primary only picks the distributor or
        // primary key, and neither picks the customer or secondary key. For the discount key, two
        // of the four cases share the customer key.
        AchievementViewKey discountKey =
                ValidationUtils.isTrue(dealerOrderFlag.getValue())
                        ? (ValidationUtils.isTrue(primaryOrderFlag.getValue())
                        ? AchievementViewKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE
                        : AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE)
                        : (ValidationUtils.isTrue(primaryOrderFlag.getValue())
                        ? AchievementViewKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE
                        : AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE);
        discountInPercentage = SettingsReader.isEnabled(context, discountKey);
        AchievementViewKey applyAdditionalDiscountKey =
                ValidationUtils.isTrue(dealerOrderFlag.getValue())
                        ? (ValidationUtils.isTrue(primaryOrderFlag.getValue())
                        ? AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER
                        : AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER)
                        : (ValidationUtils.isTrue(primaryOrderFlag.getValue())
                        ? AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER
                        : AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER);
        applyAdditionalDiscount = SettingsReader.isEnabled(context, applyAdditionalDiscountKey);
        AchievementViewKey applyAdjustmentKey =
                ValidationUtils.isTrue(dealerOrderFlag.getValue())
                        ? (ValidationUtils.isTrue(primaryOrderFlag.getValue())
                        ? AchievementViewKey.APPLY_ADJUSTMENT_ON_DEALER_ORDER
                        : AchievementViewKey.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER)
                        : (ValidationUtils.isTrue(primaryOrderFlag.getValue())
                        ? AchievementViewKey.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER
                        : AchievementViewKey.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER);
        applyAdjustment = SettingsReader.isEnabled(context, applyAdjustmentKey);
        // The only setting read here that does not depend on either flag.
        tagTransportMode =
                SettingsReader.isEnabled(context, AchievementViewKey.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);
    }

    public boolean isProceedOnCancel() {
        return proceedOnCancel;
    }

    /**
     * Clears the LiveData state only; orderId, addRequest, proceedOnCancel and the booleans set by
     * loadFlags keep their values.
     */
    public void resetState() {
        this.setPrimaryOrderFlag(null);
        this.setDealerOrderFlag(null);
        this.setFenroBex(null);
        this.setCreditAllowed(null);
        this.setCashAllowed(null);
        this.setDismissRequested(null);
    }

    public void setDismissRequested(Boolean dismissRequested) {
        // Uses setValue, so this setter and the other setValue setters must be called on the main
        // thread.
        this.dismissRequested.setValue(dismissRequested);
    }

    public void setDealerOrderFlag(Boolean dealerOrderFlag) {
        this.dealerOrderFlag.setValue(dealerOrderFlag);
    }

    public void setPrimaryOrderFlag(Boolean primaryOrderFlag) {
        this.primaryOrderFlag.setValue(primaryOrderFlag);
    }

    public void setFenroBex(FenroBexDto fenroBex) {
        // Uses postValue, so it may be called from a background thread; observers get the value
        // later, on the main thread, and only the last of several quick posts is delivered.
        this.fenroBex.postValue(fenroBex);
    }

    public void setProceedOnCancel(boolean proceedOnCancel) {
        // Plain field with no observers; readers see the new value on their next call.
        this.proceedOnCancel = proceedOnCancel;
    }

    public void setAddRequest(FenroBexAddRequestDto addRequest) {
        this.addRequest = addRequest;
    }

    public void setCreditAllowed(Boolean creditAllowed) {
        this.creditAllowed.setValue(creditAllowed);
    }

    public void setCashAllowed(Boolean cashAllowed) {
        this.cashAllowed.setValue(cashAllowed);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
