package app.order3;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import app.common.FeatureAccess;
import app.common.SettingsReader;

import java.util.Map;

import enums.AchievementViewKey;
import enums.AppFeature;

public class OrderFeatureViewModel extends AndroidViewModel {
  // FeatureAccess
  private boolean campaignEnabled;
  // App Settings
  private boolean addReturnedItemsEnabled;

  public OrderFeatureViewModel(Application application) {
    super(application);
    // The flags are read once, at construction. A later settings change is not seen by this
    // instance.
    loadCampaignFlag(application.getApplicationContext());
    loadAddReturnedItems(application.getApplicationContext());
  }

  /**
   * To load app settings
   *
   * @param context context
   */
  private void loadAddReturnedItems(Context context) {
    addReturnedItemsEnabled =
        SettingsReader.isEnabled(context, AchievementViewKey.ADD_RETURNED_ITEMS_DURING_ORDER);
  }

  /**
   * Load feature access
   *
   * @param context context
   */
  private void loadCampaignFlag(Context context) {
    campaignEnabled = FeatureAccess.isFeatureEnabled(context, AppFeature.CAMPAIGN);
  }

  /**
   * Has any non-positive value
   *
   * @param map map
   * @return is non-positive value key available
   */
  public boolean hasNonPositiveValue(Map<Long, Double> map) {
    // if empty
    if (map.isEmpty()) {
      return false;
    }
    for (Map.Entry<Long, Double> entry : map.entrySet()) {
      if (entry.getValue() <= 0) {
        return true;
      }
    }
    return false;
  }

  public boolean isCampaignEnabled() {
    return campaignEnabled;
  }

  public boolean isAddReturnedItemsEnabled() {
    return addReturnedItemsEnabled;
  }

}
