/*
 * Decides which sales-target tabs the current user may see. At construction it reads each
 * permission flag through PermissionUtil, then builds the tab list from those flags, so the list
 * reflects permissions as they stood when the view model was created. The tab list, a loading flag
 * and the selected SolnoToDateModel criteria are exposed for the hosting screen. Loading can be
 * set from any thread, the criteria only from the main thread.
 */
package app.salestarget;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;

import com.dalveno.generic.ui.salesAndCollection.UserSalesAndCollectionReportListFragment;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import enums.Permission;

import app.model.FragmentTab;

import app.dalveno.criteria.SolnoToDateModel;

/**
 * An AndroidViewModel, so the Application context is available for permission lookups and tab
 * titles at construction.
 */
public class TargetTabsViewModel extends AndroidViewModel {

    private final MutableLiveData<SolnoToDateModel> target = new MutableLiveData<>();
    /**
     * Written with postValue, so a background task may toggle it; observers see it later on the
     * main thread.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Built once in the constructor and returned as is. The order is primary, secondary, dealer,
     * daily, skipping any tab without permission.
     */
    private List<FragmentTab> tabs;

    // view target for market level
    private boolean viewTargetForMarket;
    private boolean viewProductWiseTargetForMarket;
    private boolean viewMiscSalesTarget;
    // view user target and achievements
    private boolean viewUserTeltaFen;
    private boolean viewUserProductTeltaFen;
    private boolean viewZentaVexAchievement;
    // target and achievements for market level
    private boolean viewMarketWisePrimaryAchievement;
    private boolean viewMarketWiseSecondaryAchievement;
    private boolean viewMarketWiseDealerAchievement;

    private boolean viewMarketProductGroupPrimaryAchievement;
    private boolean viewMarketProductGroupSecondaryAchievement;
    private boolean viewMarketProductGroupDealerAchievement;
    private boolean viewMarketProductPrimaryAchievement;
    private boolean viewMarketProductSecondaryAchievement;
    private boolean viewMarketProductDealerAchievement;

    private boolean viewMarketRetailerDailyReport;

    public TargetTabsViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        // permissions
        loadPermissions(context);
        // Must follow loadPermissions: buildTabs reads only the flags, which are all false until
        // loaded.
        buildTabs(context);
    }

    /**
     * Load permissions
     */
    private void loadPermissions(Context context) {
        // target view for market
        viewTargetForMarket = PermissionUtil.hasPermission(context, Permission.VIEW_TARGET_FOR_MARKET);
        // Each flag is a single, independent PermissionUtil lookup against one Permission
        // constant; none depends on another.
        viewProductWiseTargetForMarket =
                PermissionUtil.hasPermission(context, Permission.VIEW_PRODUCT_WISE_TARGET_FOR_MARKET);
        viewMiscSalesTarget = PermissionUtil.hasPermission(context, Permission.VIEW_MISC_SALES_TARGET);
        // view user target and achievements
        viewUserTeltaFen =
                PermissionUtil.hasPermission(context, Permission.VIEW_USER_TARGET_AND_ACHIEVEMENT);
        viewUserProductTeltaFen =
                PermissionUtil.hasPermission(context, Permission.VIEW_USER_PRODUCT_TARGET_AND_ACHIEVEMENT);
        viewZentaVexAchievement =
                PermissionUtil.hasPermission(context, Permission.VIEW_USER_MISC_TARGET_AND_ACHIEVEMENT);
        // target and achievements for market level
        viewMarketWisePrimaryAchievement =
                PermissionUtil.hasPermission(context, Permission.VIEW_MARKET_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        viewMarketWiseSecondaryAchievement =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        viewMarketWiseDealerAchievement =
                PermissionUtil.hasPermission(context, Permission.VIEW_MARKET_WISE_DEALER_TARGET_ACHIEVEMENT);
        // product group wise target/achievements
        viewMarketProductGroupPrimaryAchievement =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_PRODUCT_GROUP_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        viewMarketProductGroupSecondaryAchievement =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_PRODUCT_GROUP_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        viewMarketProductGroupDealerAchievement =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_PRODUCT_GROUP_WISE_DEALER_TARGET_ACHIEVEMENT);
        // product wise target/achievements
        viewMarketProductPrimaryAchievement =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_PRODUCT_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        viewMarketProductSecondaryAchievement =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_PRODUCT_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        viewMarketProductDealerAchievement =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_PRODUCT_WISE_DEALER_TARGET_ACHIEVEMENT);
        // report market wise retailer daily sales collection
        viewMarketRetailerDailyReport =
                PermissionUtil.hasPermission(
                        context, Permission.REPORT_MARKET_WISE_RETAILER_DAILY_SALES_COLLECTION_PERFORMANCE);
    }

    /**
     * Build tabs based on permissions
     */
    private void buildTabs(Context context) {
        // A fresh list on each call, so tabs never repeat; with no matching permission it stays
        // empty and getTabs returns an empty list.
        tabs = new ArrayList<>();
        // primary
        if (viewMarketWisePrimaryAchievement
                || viewMarketProductGroupPrimaryAchievement
                || viewMarketProductPrimaryAchievement) {

            // Shown when any of the market-wise, product-group-wise or product-wise primary flags
            // is set. Each of the three sales tabs passes its own number to
            // SalesTargetFragment.newInstance: 1 primary, 2 secondary, 3 dealer.
            FragmentTab tab =
                    new FragmentTab(
                            context.getString(R.string.common_primary),
                            SalesTargetFragment.newInstance(1));
            tabs.add(tab);
        }
        // secondary
        if (viewMarketWiseSecondaryAchievement
                || viewMarketProductGroupSecondaryAchievement
                || viewMarketProductSecondaryAchievement) {
            // Example: a user holding only the product-group secondary permission gets a single
            // tab, Secondary, at index 0, built with 2, because tabs have no fixed positions.
            FragmentTab tab =
                    new FragmentTab(
                            context.getString(R.string.common_secondary),
                            SalesTargetFragment.newInstance(2));
            tabs.add(tab);
        }
        // dealer
        if (viewMarketWiseDealerAchievement
                || viewMarketProductGroupDealerAchievement
                || viewMarketProductDealerAchievement) {
            // The dealer tab follows the same any-of-three rule with the dealer flags.
            FragmentTab tab =
                    new FragmentTab(
                            context.getString(R.string.common_dealer),
                            SalesTargetFragment.newInstance(3));
            tabs.add(tab);
        }

        // daily retailer sales and collection report for market level
        if (viewMarketRetailerDailyReport) {
            // Depends on one flag alone and uses UserSalesAndCollectionReportListFragment given 4;
            // it is always last when present.
            FragmentTab tab =
                    new FragmentTab(
                            context.getString(R.string.target_daily),
                            UserSalesAndCollectionReportListFragment.newInstance(4));
            tabs.add(tab);
        }
    }

    /**
     * @return the loading
     */
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * @return the target
     */
    public LiveData<SolnoToDateModel> getTarget() {
        return target;
    }

    /**
     * @return the tabs
     */
    public List<FragmentTab> getTabs() {
        // Returns the internal list itself, so changes made by a caller show up in later calls.
        return tabs;
    }

    /**
     * @param loading the loading to set
     */
    public void setLoading(Boolean loading) {
        // postValue lets a worker thread call this. Several posts made before the main thread runs
        // may collapse, so observers see only the last value.
        this.loading.postValue(loading);
    }

    /**
     * @param target the target to set
     */
    public void setTarget(SolnoToDateModel target) {
        // setValue runs on the main thread only, and active observers are notified before this
        // returns.
        this.target.setValue(target);
    }
}
