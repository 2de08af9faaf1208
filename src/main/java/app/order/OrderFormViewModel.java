/*
 * Holds the order form's pricing and display flags, the chosen customer and distributor, and a
 * LiveData list of campaigns. The constructor reads nothing, so every flag, including
 * campaignEnabled, stays false until setDealerOrder triggers loadSettings. Each later call
 * re-reads all of the flags. The discount and VAT flags come from keys chosen by dealerOrder and
 * alsaLor. The sub-total, fractional-quantity, hierarchy-view and campaign flags depend on
 * neither.
 */
package app.order;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.FeatureAccess;
import app.common.SettingsReader;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import java.util.List;

import enums.AchievementViewKey;
import enums.AppFeature;

public class OrderFormViewModel extends AndroidViewModel {

    private boolean campaignEnabled;
    private boolean discountInPercentage;
    private boolean vatOnDeclaredPrice;
    private boolean vatOnDiscountedPrice;
    private boolean calculateSubTotalWithDiscount;
    private boolean orderQuantityNotFractional;
    private boolean productFilterHierarchyView;
    private CustomerDTO customer;
    private boolean alsaLor;
    private DistributorDTO distributor;

    private double subTotal;
    private double grandTotal;

    private boolean dealerOrder;

    /**
     * Holds no value at first, so observers of getCampaigns get nothing until setCampaigns posts a
     * list.
     */
    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();

    public OrderFormViewModel(Application application) {
        super(application);
    }

    // Setting keys depend on whether this is a retailer order and whether it is a dealer order
    private void loadSettings(Context context) {
        // A non-dealer order reads the customer key whatever alsaLor is; only dealer orders
        // split into the dealer and distributor keys.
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

        // Each of the two VAT flags reads one of four keys. With alsaLor true, the key is the
        // dealer or the retailer-to-dealer variant; otherwise it is the primary-order or the
        // secondary-order variant. For example, alsaLor false with dealerOrder false reads the
        // secondary-order keys for both declared and discounted price.
        AchievementViewKey vatOnDeclaredPriceKey;
        if (alsaLor) {
            vatOnDeclaredPriceKey = dealerOrder ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
        }
        else {
            vatOnDeclaredPriceKey = dealerOrder ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
        }
        this.vatOnDeclaredPrice =
                SettingsReader.isEnabled(context, vatOnDeclaredPriceKey);

        AchievementViewKey vatOnDiscountedPriceKey;
        if (alsaLor) {
            vatOnDiscountedPriceKey = dealerOrder ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
        }
        else {
            vatOnDiscountedPriceKey = dealerOrder ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
        }
        this.vatOnDiscountedPrice =
                SettingsReader.isEnabled(context, vatOnDiscountedPriceKey);

        // The remaining flags use fixed keys, so they come out the same for every order type.
        this.calculateSubTotalWithDiscount =
                SettingsReader.isEnabled(context, AchievementViewKey.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);

        this.orderQuantityNotFractional =
                SettingsReader.isEnabled(context, AchievementViewKey.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);

        this.productFilterHierarchyView =
                SettingsReader.isEnabled(context, AchievementViewKey.PRODUCT_FILTER_HIERARCHY_VIEW);

        this.campaignEnabled = FeatureAccess.isFeatureEnabled(context, AppFeature.CAMPAIGN);
    }

    /**
     * Uses the application context, so this view model holds no activity.
     */
    private void refreshSettings() {
        Context context = getApplication().getApplicationContext();
        loadSettings(context);
    }

    /**
     * Values arrive through setCampaigns, which posts them, so that setter may be called off the
     * main thread.
     */
    public LiveData<List<CampaignDTO>> getCampaigns() {
        return campaigns;
    }

    public CustomerDTO getCustomer() { return customer; }

    public DistributorDTO getDistributor() { return distributor; }

    public double getSubTotal() { return subTotal; }

    public double getGrandTotal() { return grandTotal; }

    public boolean isCampaignEnabled() { return  campaignEnabled; }

    public boolean isCalculateSubTotalWithDiscount() { return calculateSubTotalWithDiscount; }

    public boolean isVatOnDeclaredPrice() { return vatOnDeclaredPrice; }

    public boolean isVatOnDiscountedPrice() { return vatOnDiscountedPrice; }

    public boolean isOrderQuantityNotFractional() { return orderQuantityNotFractional; }

    public boolean isProductFilterHierarchyView() { return productFilterHierarchyView; }

    public boolean isDiscountInPercentage() { return discountInPercentage; }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns.postValue(campaigns);
    }

    /**
     * Customer and distributor are plain fields, not LiveData, so setting them notifies no one;
     * readers have to call the getters.
     */
    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    /**
     * Every call reloads all settings, even when the value has not changed, and the flag is stored
     * first because loadSettings chooses its keys from it.
     */
    public void setDealerOrder(boolean dealerOrder) {
        this.dealerOrder = dealerOrder;
        refreshSettings();
    }
}
