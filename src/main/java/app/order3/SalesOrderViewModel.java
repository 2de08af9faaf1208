/*
 * Keeps the customer, distributor, order discount and adjustment, campaigns and product stocks for
 * one sales order, with campaigns and stocks exposed as LiveData updated through postValue. Two
 * flags, alsaLor and dealer, pick which settings keys loadSettings reads, and setDealer is the
 * call that triggers that read.
 */
package app.order3;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.FeatureAccess;
import app.common.SettingsReader;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductStockDTO;

import java.util.List;

import enums.AchievementViewKey;
import enums.AppFeature;

/**
 * Holds the state of one sales-order screen. The setting flags are cached booleans read from
 * SettingsReader (the bonus flag from the campaign feature), and they are refreshed only by
 * setDealer. Until setDealer is first called, every flag keeps the Java default of false.
 */
public class SalesOrderViewModel extends AndroidViewModel {

    /**
     * alsaLor and dealer together choose the settings keys in loadSettings; dealer is changed only
     * through setDealer.
     */
    private boolean alsaLor;
    private boolean dealer;
    private boolean discountInPercentage;
    private boolean vatOnDeclaredPrice;
    private boolean vatOnDiscountedPrice;
    private boolean subTotalWithDiscount;
    private boolean orderQuantityCanNotBeFractional;
    private boolean bonusEnabled;
    private boolean productFilterHierarchyView;
    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();
    private MutableLiveData<List<ProductStockDTO>> productStocks = new MutableLiveData<>();
    private CustomerDTO customer;
    /**
     * The order-level discount and adjustment, null until set.
     */
    private Double discount;
    private Double adjustment;
    private DistributorDTO distributor;

    public SalesOrderViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Picks each settings key by two flags, alsaLor and dealer, and then reads the stored
     * boolean for it. Nothing here keeps the getters in step with later settings changes; they
     * hold the values from this call.
     */
    private void loadSettings(Context context) {
        // With alsaLor false and dealer true this picks the distributor key; both non-dealer cases
        // share the customer key.
        AchievementViewKey discountSettingKey;
        if (alsaLor) {
            if (dealer) {
                discountSettingKey = AchievementViewKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
            } else {
                discountSettingKey = AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        } else {
            if (dealer) {
                discountSettingKey = AchievementViewKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
            } else {
                discountSettingKey = AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        }
        this.discountInPercentage = SettingsReader.isEnabled(context, discountSettingKey);

        // The four flag combinations map to dealer, retailer-to-dealer, primary and secondary
        // order keys, in that order for alsaLor/dealer, alsaLor/not dealer, not alsaLor/dealer and
        // neither.
        AchievementViewKey vatSettingKey1;
        if (alsaLor) {
            if (dealer) {
                vatSettingKey1 =
                        AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
            } else {
                vatSettingKey1 =
                        AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
            }
        } else {
            if (dealer) {
                vatSettingKey1 =
                        AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
            } else {
                vatSettingKey1 =
                        AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
            }
        }

        // Same four-way choice as above, for the VAT-on-discounted-price keys.
        AchievementViewKey vatSettingKey2;
        if (alsaLor) {
            if (dealer) {
                vatSettingKey2 =
                        AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
            } else {
                vatSettingKey2 =
                        AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
            }
        } else {
            if (dealer) {
                vatSettingKey2 =
                        AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
            } else {
                vatSettingKey2 =
                        AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
            }
        }

        // Both VAT flags are read independently, so both may be true at once.
        this.vatOnDeclaredPrice =
                SettingsReader.isEnabled(
                        context, vatSettingKey1);
        this.vatOnDiscountedPrice =
                SettingsReader.isEnabled(
                        context, vatSettingKey2);
        // These two settings do not depend on alsaLor or dealer.
        this.subTotalWithDiscount =
                SettingsReader.isEnabled(
                        context, AchievementViewKey.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
        this.orderQuantityCanNotBeFractional =
                SettingsReader.isEnabled(
                        context,
                        AchievementViewKey.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        this.bonusEnabled = FeatureAccess.isFeatureEnabled(context, AppFeature.CAMPAIGN);

        this.productFilterHierarchyView =
                SettingsReader.isEnabled(
                        context, AchievementViewKey.PRODUCT_FILTER_HIERARCHY_VIEW);
    }

    /**
     * Uses the application context, so no screen's context is kept by this model.
     */
    private void reloadSettings() {
        Context context = getApplication().getApplicationContext();
        loadSettings(context);
    }

    public LiveData<List<CampaignDTO>> getCampaigns() {
        return campaigns;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getAdjustment() {
        return adjustment;
    }

    public void setAdjustment(Double adjustment) {
        this.adjustment = adjustment;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    /**
     * Returns the mutable holder, so callers may also set values on it directly.
     */
    public MutableLiveData<List<ProductStockDTO>> getProductStocks() {
        return productStocks;
    }

    public boolean isBonusEnabled() {
        return bonusEnabled;
    }

    public boolean isSubTotalWithDiscount() {
        return subTotalWithDiscount;
    }

    public boolean isVatOnDeclaredPrice() {
        return vatOnDeclaredPrice;
    }

    public boolean isVatOnDiscountedPrice() {
        return vatOnDiscountedPrice;
    }

    public boolean isOrderQuantityCanNotBeFractional() {
        return orderQuantityCanNotBeFractional;
    }

    public boolean isProductFilterHierarchyView() {
        return productFilterHierarchyView;
    }

    public boolean isDiscountInPercentage() {
        return discountInPercentage;
    }

    /**
     * postValue applies the list later on the main thread; several posts in quick succession
     * deliver only the last.
     */
    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns.postValue(campaigns);
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    /**
     * Every call rereads all settings, even when dealer keeps the same value.
     */
    public void setDealer(boolean dealer) {
        this.dealer = dealer;
        reloadSettings();
    }

    public void setProductStocks(List<ProductStockDTO> productStocks) {
        this.productStocks.postValue(productStocks);
    }


}
