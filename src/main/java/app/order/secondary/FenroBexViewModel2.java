/*
 * Holds the state behind an order screen: a selected id, the current order as observable data, and
 * two groups of booleans. The constructor fills the permission and feature group through
 * PermissionUtil and FeatureAccess. The settings group is filled by loadFlags, which picks a
 * setting key for most flags from the dealer and retailer booleans and asks SettingsReader whether
 * that key is enabled. setDealer stores the new role and then rereads all settings flags, so those
 * getters return false until setDealer or reloadFlags has run. The order itself flows only through
 * updateFenroBex into the LiveData that getFenroBex exposes.
 */
package app.order.secondary;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.SettingsReader;
import app.common.PermissionUtil;
import app.common.FeatureAccess;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;

import java.util.List;

import enums.AppFeature;
import enums.AchievementViewKey;
import enums.Permission;

/**
 * Extending AndroidViewModel supplies the Application, whose application context is used for every
 * settings and permission read, so no Activity context is held across configuration changes.
 */
public class FenroBexViewModel2 extends AndroidViewModel {

    /**
     * Role flags that decide which setting key loadFlags reads; dealer changes only through
     * setDealer, which also rereads the flags.
     */
    private boolean dealer;
    private boolean retailer;

    /**
     * Nullable id of the currently selected item; it stays null until setSelectedId is called.
     */
    private Long selectedId;

    private MutableLiveData<CustomerDTO> customerLiveData = new MutableLiveData<CustomerDTO>();

    private MutableLiveData<FenroBexDto> fenroBexLiveData = new MutableLiveData<>();
    private MutableLiveData<List<? extends OrderBaseDTO>> ordersLiveData = new MutableLiveData<>();

    /**
     * Settings flags written only by loadFlags; each keeps its default of false until setDealer or
     * reloadFlags has run, because the constructor loads permissions only.
     */
    private boolean canSetDiscountInPercentage;
    private boolean canSelectPaymentOption;
    private boolean transportModeWithPrimaryOrder;
    private boolean additionalDiscountOnDiscountedTotal;
    private boolean applyAdditionalDiscount;
    private boolean applyAdjustment;
    private boolean automaticDeliveryOnInvoice;
    private boolean quantityNotFractional;

    private boolean showOrderVolumeWithAmount;

    /**
     * Feature and permission flags read once in the constructor; a later change in the user's
     * permissions is not reflected until a new instance is created.
     */
    private boolean campaignEnabled;
    private boolean canEditPrimaryOrder;
    private boolean canEditFenroBex;
    private boolean canApproveSecondaryPrice;
    private boolean canCreateGarvoTec;
    private boolean canViewGarvoTec;
    private boolean canViewCustomerInvoice;
    private boolean canCreateDistributorDelivery;
    private boolean canCreateCustomerDelivery;
    private boolean canClosePrimaryOrder;
    private boolean canCloseFenroBex;
    private boolean canCreateSecondaryInvoice;

    public FenroBexViewModel2(@NonNull Application application) {
        super(application);
        // Only permissions load here, because they do not depend on the role; settings flags wait
        // until the role is set.
        loadPermissions(getApplication().getApplicationContext());
    }

    /**
     * Rereads every settings flag. Five flags take a key chosen from the four combinations of
     * retailer and dealer, and the rest use a fixed key. For example, dealer true and retailer
     * false selects the distributor discount key and the primary-order payment,
     * additional-discount and adjustment keys, and it selects no invoice-delivery key.
     */
    private void loadFlags(Context context) {
        quantityNotFractional = SettingsReader.isEnabled(context, AchievementViewKey.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);

        // Both non-dealer cases resolve to the customer key, so retailer only matters here when
        // dealer is true.
        AchievementViewKey setDiscountInPercentageKey;
        if (retailer) {
            if (dealer) {
                setDiscountInPercentageKey =
                        AchievementViewKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
            } else {
                setDiscountInPercentageKey =
                        AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        } else {
            if (dealer) {
                setDiscountInPercentageKey =
                        AchievementViewKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
            } else {
                setDiscountInPercentageKey =
                        AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        }
        canSetDiscountInPercentage = SettingsReader.isEnabled(context, setDiscountInPercentageKey);

        // As with the discount key, both non-dealer cases share one key, the secondary-order
        // payment option.
        AchievementViewKey paymentOptionKey;
        if (retailer) {
            if (dealer) {
                paymentOptionKey =
                        AchievementViewKey.DEALER_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            } else {
                paymentOptionKey =
                        AchievementViewKey.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            }
        } else {
            if (dealer) {
                paymentOptionKey =
                        AchievementViewKey.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            } else {
                paymentOptionKey =
                        AchievementViewKey.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            }
        }

        canSelectPaymentOption = SettingsReader.isEnabled(context, paymentOptionKey);

        transportModeWithPrimaryOrder = SettingsReader.isEnabled(context, AchievementViewKey.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);

        // Each of the four role combinations has its own key here, and the next two flags follow
        // the same layout.
        AchievementViewKey additionalDiscountOnDiscountedTotalKey;
        if (retailer) {
            if (dealer) {
                additionalDiscountOnDiscountedTotalKey =
                        AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
            } else {
                additionalDiscountOnDiscountedTotalKey =
                        AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
            }
        } else {
            if (dealer) {
                additionalDiscountOnDiscountedTotalKey =
                        AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
            } else {
                additionalDiscountOnDiscountedTotalKey =
                        AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
            }
        }
        additionalDiscountOnDiscountedTotal =
                SettingsReader.isEnabled(context, additionalDiscountOnDiscountedTotalKey);

        AchievementViewKey applyAdditionalDiscountKey;
        if (retailer) {
            if (dealer) {
                applyAdditionalDiscountKey = AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER;
            } else {
                applyAdditionalDiscountKey =
                        AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER;
            }
        } else {
            if (dealer) {
                applyAdditionalDiscountKey = AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER;
            } else {
                applyAdditionalDiscountKey =
                        AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER;
            }
        }
        applyAdditionalDiscount = SettingsReader.isEnabled(context, applyAdditionalDiscountKey);

        AchievementViewKey applyAdjustmentKey;
        if (retailer) {
            if (dealer) {
                applyAdjustmentKey = AchievementViewKey.APPLY_ADJUSTMENT_ON_DEALER_ORDER;
            } else {
                applyAdjustmentKey = AchievementViewKey.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER;
            }
        } else {
            if (dealer) {
                applyAdjustmentKey = AchievementViewKey.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER;
            } else {
                applyAdjustmentKey = AchievementViewKey.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER;
            }
        }
        applyAdjustment = SettingsReader.isEnabled(context, applyAdjustmentKey);

        AchievementViewKey automaticDeliveryOnInvoiceKey;
        if (retailer) {
            if (dealer) {
                automaticDeliveryOnInvoiceKey = AchievementViewKey.AUTOMATIC_DELIVERY_ON_DEALER_INVOICE;
            } else {
                automaticDeliveryOnInvoiceKey =
                        AchievementViewKey.AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE;
            }
        } else {
            if (dealer) {
                // No invoice-delivery key exists for a dealer who is not a retailer, so null is
                // passed on and the flag then depends on how SettingsReader.isEnabled handles a
                // null key.
                automaticDeliveryOnInvoiceKey = null;
            } else {
                automaticDeliveryOnInvoiceKey = AchievementViewKey.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE;
            }
        }
        automaticDeliveryOnInvoice = SettingsReader.isEnabled(context, automaticDeliveryOnInvoiceKey);

        // This key is fixed and does not depend on the role, like the fractional-quantity and
        // transport-mode keys above.
        showOrderVolumeWithAmount = SettingsReader.isEnabled(context, AchievementViewKey.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT);
    }

    /**
     * Each flag is a single lookup with no role dependence, so, unlike loadFlags, this method
     * needs no earlier call to setDealer.
     */
    private void loadPermissions(Context context) {
        campaignEnabled = FeatureAccess.isFeatureEnabled(context, AppFeature.CAMPAIGN);
        canEditPrimaryOrder = PermissionUtil.hasPermission(context, Permission.EDIT_PRIMARY_ORDER);
        canEditFenroBex =
                PermissionUtil.hasPermission(context, Permission.EDIT_SECONDARY_ORDER);
        canApproveSecondaryPrice =
                PermissionUtil.hasPermission(
                        context, Permission.SECONDARY_ORDER_SELLING_PRICE_APPROVE_ORDER);
        // The GarvoTec create and view flags come from the distributor-invoice permissions.
        canCreateGarvoTec =
                PermissionUtil.hasPermission(context, Permission.CREATE_DISTRIBUTOR_INVOICE);
        canViewGarvoTec =
                PermissionUtil.hasPermission(context, Permission.VIEW_DISTRIBUTOR_INVOICE);
        canViewCustomerInvoice =
                PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_RETAILER_INVOICE);
        canCreateDistributorDelivery =
                PermissionUtil.hasPermission(context, Permission.CREATE_DISTRIBUTOR_DELIVERY);
        canCreateCustomerDelivery =
                PermissionUtil.hasPermission(context, Permission.CREATE_CUSTOMER_DELIVERY);
        canClosePrimaryOrder =
                PermissionUtil.hasPermission(context, Permission.CLOSE_PRIMARY_ORDER);
        canCloseFenroBex =
                PermissionUtil.hasPermission(context, Permission.CLOSE_SECONDARY_ORDER);
        canCreateSecondaryInvoice =
                PermissionUtil.hasPermission(
                        context, Permission.SECONDARY_INVOICE_SELLING_PRICE_CREATE_INVOICE);
    }

    // getters
    public LiveData<FenroBexDto> getFenroBex() {
        // Exposed as read-only LiveData. Writes go through updateFenroBex.
        return fenroBexLiveData;
    }

    public Long getSelectedId() {
        return selectedId;
    }

    /**
     * These getters return the cached fields and do not query PermissionUtil or SettingsReader
     * again.
     */
    public boolean canCreateSecondaryInvoice() {
        return canCreateSecondaryInvoice;
    }

    public boolean canApproveSecondaryPrice() {
        return canApproveSecondaryPrice;
    }

    public boolean isDealer() {
        return dealer;
    }

    public boolean isShowOrderVolume() {
        return showOrderVolumeWithAmount;
    }

    /**
     * Rereads settings for the current dealer and retailer values; permissions stay as they were
     * loaded in the constructor.
     */
    public void reloadFlags() {
        loadFlags(getApplication().getApplicationContext());
    }

    /**
     * LiveData.setValue must be called on the main thread, and it notifies the observers of
     * getFenroBex with this object, even when the object is null.
     */
    public void updateFenroBex(FenroBexDto updatedOrder) {
        fenroBexLiveData.setValue(updatedOrder);
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    public void setDealer(boolean dealer) {
        // The field is assigned before reloadFlags so that loadFlags chooses keys for the new role
        // rather than the old one.
        this.dealer = dealer;
        reloadFlags();
    }

}
