/*
 * Keeps the role, the chosen customer or distributor, the campaign list and the order calculation
 * settings that order screens read through getters. The constructor loads nothing, so every
 * boolean setting reads false until setDealer stores the role and calls reloadSettings, which
 * reruns loadSettings with the application context. Each role-dependent key is picked from the
 * isRetailer and isDealer pair, and the other flags come from fixed keys or the campaign feature
 * flag. Campaigns are held in LiveData, while customer and distributor are plain fields.
 */
package app.order3;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.common.FeatureAccess;
import app.common.SettingsReader;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import java.util.List;

import enums.AchievementViewKey;
import enums.AppFeature;

public class OrderSettingsViewModel extends AndroidViewModel {
  // Role
  private boolean isDealer;
  // Customer/Distributor
  private CustomerDTO customer;
  private DistributorDTO distributor;
  // App Settings
  private boolean discountInPercentage, vatOnDeclaredPrice, vatOnDiscountedPrice;
  /**
   * Not assigned in this class, so it stays false and loadSettings takes only the non-retailer
   * branches: a dealer maps to the distributor or primary keys, anyone else to the customer or
   * secondary keys.
   */
  private boolean isRetailer;
  private boolean subTotalWithDiscount,
      orderQuantityNotFractional,
      campaignPromptEnabled,
      productFilterHierarchyView;
  /**
   * Not assigned in this class, so both getters return 0.0.
   */
  private double maxDiscountPercent, maxDiscountValue;
  private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();

  public OrderSettingsViewModel(Application application) {
    super(application);
  }

  /**
   * Load app settings
   *
   * @param context context
   */
  private void loadSettings(Context context) {
    AchievementViewKey discountKey;
    // For example, isRetailer false and isDealer true yields
    // SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE; a non-dealer gets the customer key whether or
    // not it is a retailer.
    if (isRetailer) {
      if (isDealer) {
        discountKey = AchievementViewKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
      } else {
        discountKey = AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
      }
    } else {
      if (isDealer) {
        discountKey = AchievementViewKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
      } else {
        discountKey = AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
      }
    }
    discountInPercentage = SettingsReader.isEnabled(context, discountKey);

    // VAT calculation
    AchievementViewKey vatOnDeclarePriceKey =
        isRetailer
            ? isDealer
                ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
            : isDealer
            ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
            : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
    // The declared-price and discounted-price VAT flags come from separate keys, so both can be
    // true at once; nothing here makes them exclusive.
    vatOnDeclaredPrice = SettingsReader.isEnabled(context, vatOnDeclarePriceKey);
    AchievementViewKey vatOnDiscountedPriceKey =
        isRetailer
            ? isDealer
                ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
            : isDealer
            ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
            : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
    vatOnDiscountedPrice = SettingsReader.isEnabled(context, vatOnDiscountedPriceKey);

    subTotalWithDiscount =
        SettingsReader.isEnabled(context, AchievementViewKey.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
    orderQuantityNotFractional =
        SettingsReader.isEnabled(context, AchievementViewKey.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
    // Comes from feature access rather than app settings, unlike the other flags.
    campaignPromptEnabled = FeatureAccess.isFeatureEnabled(context, AppFeature.CAMPAIGN);
    productFilterHierarchyView =
        SettingsReader.isEnabled(context, AchievementViewKey.PRODUCT_FILTER_HIERARCHY_VIEW);
  }

  /** Reload app settings */
  private void reloadSettings() {
    // Uses the application context, so the settings read here do not depend on any activity.
    loadSettings(getApplication().getApplicationContext());
  }

  public LiveData<List<CampaignDTO>> getCampaigns() {
    return campaigns;
  }

  public CustomerDTO getCustomer() {
    return customer;
  }

  public DistributorDTO getDistributor() {
    return distributor;
  }

  public double getMaxDiscountPercent() {
    return maxDiscountPercent;
  }

  public double getMaxDiscountValue() {
    return maxDiscountValue;
  }

  public boolean isCampaignPromptEnabled() {
    return campaignPromptEnabled;
  }

  public boolean isDealer() {
    return isDealer;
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

  public boolean isOrderQuantityNotFractional() {
    return orderQuantityNotFractional;
  }

  public boolean isProductFilterHierarchyView() {
    return productFilterHierarchyView;
  }

  public boolean isDiscountInPercentage() {
    return discountInPercentage;
  }

  public void setCampaigns(List<CampaignDTO> campaigns) {
    // postValue allows calls from background threads; getCampaigns().getValue() still returns the
    // old list until the main thread delivers, and only the last of several quick posts is
    // delivered.
    this.campaigns.postValue(campaigns);
  }

  public void setCustomer(CustomerDTO customer) {
    this.customer = customer;
  }

  public void setDistributor(DistributorDTO distributor) {
    this.distributor = distributor;
  }

  public void setDealer(boolean dealer) {
    // The role is stored before reloadSettings runs so that the reload picks keys for the new
    // role; each setDealer call rereads every setting.
    isDealer = dealer;
    reloadSettings();
  }
}
