/*
 * Holds an order screen's permission flags, its order-setting flags, the current order and the
 * selected order id. Permission flags are read once, in the constructor. Order-setting flags are
 * read only when setDealerOrder or refreshOrderSettings runs, because their setting keys depend on
 * dealerOrder and alsaLor, and until then they stay false. The current order travels through a
 * MutableLiveData that setFenroBex posts to and getFenroBex exposes. The selected id is a plain
 * field.
 */
package app.order;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.FeatureAccess;
import app.common.PermissionUtil;
import app.common.SettingsReader;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.akijPlastics.FenroBexDto;

import java.util.List;

import enums.AchievementViewKey;
import enums.AppFeature;
import enums.Permission;

public class FenroBexViewModel extends AndroidViewModel {

    /**
     * The id of the order picked on screen. It stays null until setSelectedOrderId is called.
     */
    private Long selectedOrderId;
    private boolean closePrimaryOrder, closeFenroBex;
    private boolean approveFenroBex;
    private boolean createGarvoTec, createCustomerRetailerInvoice;
    private boolean viewGarvoTec, viewCustomerRetailerInvoice;
    private boolean createDistributorDelivery, createCustomerDelivery;
    private boolean campaignEnabled;
    private boolean editPrimaryOrder;
    private boolean editFenroBex;
    private boolean orderQuantityNotFractional;
    private MutableLiveData<CustomerDTO> customer = new MutableLiveData<>();
    private MutableLiveData<FenroBexDto> fenroBex = new MutableLiveData<>();
    /**
     * Together with dealerOrder, this selects which setting key each flag in loadOrderSettings
     * reads.
     */
    private boolean alsaLor;
    private boolean dealerOrder;
    private boolean discountInPercentage;
    private boolean additionalDiscountOnDiscountedTotal;
    private boolean transportModeWithPrimaryOrder;
    private boolean paymentCashCreditOption;
    private boolean applyAdditionalDiscount;
    private boolean automaticDelivery;
    private boolean applyAdjustment;
    private MutableLiveData<List<? extends OrderBaseDTO>> orderList = new MutableLiveData<>();

    /**
     * Permissions are read here and nowhere else in this class, so they reflect the state at
     * construction.
     */
    public FenroBexViewModel(Application application) {
        super(application);
        Context context = getApplication().getApplicationContext();
        loadPermissions(context);
    }

    // Setting keys depend on whether this is a retailer order and whether it is a dealer order
    private void loadOrderSettings(Context context) {
        // Every call re-reads each order setting and overwrites the earlier values. For example,
        // with alsaLor false and dealerOrder true: the discount flag reads the distributor key,
        // the payment flag reads the primary-order key, and the additional-discount and adjustment
        // flags read their primary-order keys.
        this.orderQuantityNotFractional =
                SettingsReader.isEnabled(context, AchievementViewKey.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);

        // A non-dealer order reads the customer key whatever alsaLor is; only dealer orders
        // pick the dealer or distributor key.
        AchievementViewKey discountInPercentageKey;
        if (alsaLor) {
            if (dealerOrder) {
                discountInPercentageKey = AchievementViewKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
            }
            else {
                discountInPercentageKey = AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        }
        else {
            if (dealerOrder) {
                discountInPercentageKey = AchievementViewKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
            }
            else {
                discountInPercentageKey = AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        }
        this.discountInPercentage =
                SettingsReader.isEnabled(context, discountInPercentageKey);

        // Like the discount key, a non-dealer order reads the secondary-order payment key
        // whichever value alsaLor has. Only dealer orders split between the dealer key and the
        // primary-order key.
        AchievementViewKey paymentCashCreditOptionKey;
        if (alsaLor) {
            if (dealerOrder) {
                paymentCashCreditOptionKey = AchievementViewKey.DEALER_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            }
            else {
                paymentCashCreditOptionKey = AchievementViewKey.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            }
        } else {
            if (dealerOrder) {
                paymentCashCreditOptionKey = AchievementViewKey.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            }
            else {
                paymentCashCreditOptionKey = AchievementViewKey.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            }
        }
        this.paymentCashCreditOption = SettingsReader.isEnabled(context, paymentCashCreditOptionKey);

        // This flag, like the fractional-quantity flag above, reads one fixed key that does not
        // depend on dealerOrder or alsaLor.
        this.transportModeWithPrimaryOrder =
                SettingsReader.isEnabled(context, AchievementViewKey.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);

        // From here on, each flag reads one of four distinct keys, one for each combination of
        // alsaLor and dealerOrder: dealer, retailer-to-dealer, primary or secondary order.
        AchievementViewKey additionalDiscountOnDiscountedTotalKey;
        if (alsaLor) {
            additionalDiscountOnDiscountedTotalKey = dealerOrder ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
        }
        else {
            additionalDiscountOnDiscountedTotalKey = dealerOrder ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
        }
        this.additionalDiscountOnDiscountedTotal =
                SettingsReader.isEnabled(context, additionalDiscountOnDiscountedTotalKey);

        AchievementViewKey applyAdditionalDiscountKey;
        if (alsaLor) {
            applyAdditionalDiscountKey = dealerOrder ? AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER : AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER;
        }
        else {
            applyAdditionalDiscountKey = dealerOrder ? AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER : AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER;
        }
        this.applyAdditionalDiscount =
                SettingsReader.isEnabled(context, applyAdditionalDiscountKey);

        AchievementViewKey applyAdjustmentKey;
        if (alsaLor) {
            applyAdjustmentKey = dealerOrder ? AchievementViewKey.APPLY_ADJUSTMENT_ON_DEALER_ORDER : AchievementViewKey.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER;
        }
        else {
            applyAdjustmentKey = dealerOrder ? AchievementViewKey.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER : AchievementViewKey.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER;
        }
        this.applyAdjustment =
                SettingsReader.isEnabled(context, applyAdjustmentKey);

        // The automatic delivery keys are invoice keys rather than order keys. With alsaLor true,
        // dealerOrder picks between the dealer invoice key and the retailer-to-dealer invoice key.
        AchievementViewKey automaticDeliveryKey;
        if (alsaLor) {
            automaticDeliveryKey = dealerOrder ? AchievementViewKey.AUTOMATIC_DELIVERY_ON_DEALER_INVOICE : AchievementViewKey.AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE;
        } else {
            // No key is looked up for primary orders
            if (dealerOrder) automaticDeliveryKey = null;
            else automaticDeliveryKey = AchievementViewKey.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE;
        }
        this.automaticDelivery =
                SettingsReader.isEnabled(context, automaticDeliveryKey);
    }

    /**
     * Each flag mirrors one check: campaign availability comes from FeatureAccess, and every other
     * flag comes from PermissionUtil.
     */
    private void loadPermissions(Context context) {
        campaignEnabled = FeatureAccess.isFeatureEnabled(context, AppFeature.CAMPAIGN);
        this.editPrimaryOrder =
                PermissionUtil.hasPermission(context, Permission.EDIT_PRIMARY_ORDER);
        this.editFenroBex =
                PermissionUtil.hasPermission(context, Permission.EDIT_SECONDARY_ORDER);
        this.approveFenroBex =
                PermissionUtil.hasPermission(context, Permission.APPROVE_SECONDARY_ORDER);
        createGarvoTec =
                PermissionUtil.hasPermission(context, Permission.CREATE_DISTRIBUTOR_INVOICE);
        createCustomerRetailerInvoice =
                PermissionUtil.hasPermission(context, Permission.CREATE_CUSTOMER_RETAILER_INVOICE);
        viewGarvoTec =
                PermissionUtil.hasPermission(context, Permission.VIEW_DISTRIBUTOR_INVOICE);
        viewCustomerRetailerInvoice =
                PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_RETAILER_INVOICE);
        createDistributorDelivery =
                PermissionUtil.hasPermission(context, Permission.CREATE_DISTRIBUTOR_DELIVERY);
        createCustomerDelivery =
                PermissionUtil.hasPermission(context, Permission.CREATE_CUSTOMER_DELIVERY);
        closePrimaryOrder =
                PermissionUtil.hasPermission(context, Permission.CLOSE_PRIMARY_ORDER);
        closeFenroBex =
                PermissionUtil.hasPermission(context, Permission.CLOSE_SECONDARY_ORDER);
    }

    /**
     * Returned as read-only LiveData, so observers cannot post to it; only setFenroBex writes.
     */
    public LiveData<FenroBexDto> getFenroBex() { return fenroBex; }

    public Long getSelectedOrderId() { return selectedOrderId; }

    public boolean isApproveFenroBex() { return approveFenroBex; }

    public boolean isDealerOrder() { return dealerOrder; }

    /**
     * Re-reads the order settings using the application context, which outlives any activity
     * holding this view model.
     */
    public void refreshOrderSettings() {
        Context context = getApplication().getApplicationContext();
        loadOrderSettings(context);
    }

    /**
     * postValue may be called from any thread and delivers on the main thread. If several posts
     * happen before delivery, observers see only the last one.
     */
    public void setFenroBex(FenroBexDto fenroBex) {
        this.fenroBex.postValue(fenroBex);
    }

    public void setSelectedOrderId(Long selectedOrderId) {
        this.selectedOrderId = selectedOrderId;
    }

    /**
     * The flag has to be set before the reload, because loadOrderSettings picks its keys from it.
     */
    public void setDealerOrder(boolean dealerOrder) {
        this.dealerOrder = dealerOrder;
        refreshOrderSettings();
    }
}
