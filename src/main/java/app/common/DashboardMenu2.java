/*
 * Builds the dashboard entries by checking feature flags through FeatureAccess and user
 * permissions through PermissionUtil. Each check that passes appends one entry to a new list.
 * Entries come in two forms. Some carry a title resolved to text, an icon and an activity class to
 * open, sometimes with a Bundle holding a TYPE value. The others carry a string resource id, an
 * icon and a navigation destination id. Nothing is cached, so each call reflects the flags and
 * permissions stored at that moment.
 */
package app.common;

import android.content.Context;
import android.os.Bundle;

import app.model.NavigationItem;
import com.dalveno.generic.ui.expenseClaim.ExpenseClaimMonthlyActivity;
import com.dalveno.generic.ui.kpi.KpiActivity;
import com.dalveno.generic.ui.leave.LeaveListActivity;
import com.dalveno.generic.ui.taDa.TaDaListActivity;
import com.dalveno.generic.ui.zaltaRo.ZaltaRoManageActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import enums.AppFeature;
import enums.Permission;

public class DashboardMenu2 {

    public static List<NavigationItem> buildDashboardItems(Context mContext) {
        List<NavigationItem> items = new ArrayList<>();
        // A null context yields an empty list before any resource lookup or flag check.
        if (mContext == null) return items;
        // The KPI entry needs both the KPI feature flag and the monthly KPI report permission; if
        // either is missing, the entry is left out.
        if (FeatureAccess.isFeatureEnabled(mContext, AppFeature.KPI)) {
            if (PermissionUtil.hasPermission(mContext, Permission.REPORT_PERSON_WISE_MONTHLY_KPI)) {
                // The title is looked up from resources now and passed as text, together with the
                // icon and the activity class to open.
                NavigationItem item = new NavigationItem(
                        mContext.getResources().getString(R.string.dashboard_menu_kpi),
                        R.drawable.ic_target,
                        KpiActivity.class
                );
                item.setVisible(true);
                items.add(item);
            }
        }
        if (FeatureAccess.isFeatureEnabled(mContext, AppFeature.TOUR_PLAN)) {
            if (PermissionUtil.hasPermission(mContext, Permission.VIEW_TOUR_PLAN)) {
                NavigationItem item = new NavigationItem(
                        mContext.getResources().getString(R.string.dashboard_menu_tour_plan),
                        R.drawable.ic_tour_plan,
                        ZaltaRoManageActivity.class
                );
                item.setVisible(true);
                items.add(item);
            }
        }
        // This entry is gated by permission alone, with no feature flag. This form takes a string
        // resource id and a navigation destination id instead of an activity class.
        if (PermissionUtil.hasPermission(mContext, Permission.VIEW_PJP)) {
            items.add(new NavigationItem(
                    R.string.navigation_pjp_monthly_tour_plan,
                    R.drawable.ic_pjp_tour_plan,
                    true,
                    R.id.dest_pjp_monthly_tour_plan)
            );
        }
        // Either the day-wise or the date-wise route plan permission is enough.
        if (PermissionUtil.hasEitherPermission(mContext, Permission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN, Permission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN)) {
            items.add(new NavigationItem(
                    R.string.navigation_monthly_route_plan,
                    R.drawable.ic_route_plan,
                    true,
                    R.id.dest_monthly_route_plan)
            );
        }
        // Expense claim checks only the feature flag and no permission. Its Bundle carries TYPE
        // set to MY_EXPENSE_CLAIM and is handed to the item with the activity class.
        if (FeatureAccess.isFeatureEnabled(mContext, AppFeature.EXPENSE_CLAIM)) {
            Bundle expenseClaimArgs = new Bundle();
            expenseClaimArgs.putString("TYPE", "MY_EXPENSE_CLAIM");
            items.add(new NavigationItem(
                    mContext.getResources().getString(R.string.dashboard_menu_expense_claim),
                    R.drawable.ic_expense_claim,
                    ExpenseClaimMonthlyActivity.class,
                    expenseClaimArgs,
                    true
            ));
        }
        // The same DAILY_TA_DA flag also gates the tour allowance entry below, each with its own
        // permission, so turning the flag off removes both.
        if (FeatureAccess.isFeatureEnabled(mContext, AppFeature.DAILY_TA_DA)) {
            if (PermissionUtil.hasPermission(mContext, Permission.VIEW_DAILY_TA_DA_CLAIM)) {
                Bundle taDaArgs = new Bundle();
                taDaArgs.putString("TYPE", "MY_TA_DA");
                items.add(new NavigationItem(
                        mContext.getResources().getString(R.string.dashboard_menu_ta_da),
                        R.drawable.ic_ta_da,
                        TaDaListActivity.class,
                        taDaArgs,
                        true
                ));
            }
        }
        // This entry shares the TA/DA icon but has no feature gate, so it can appear while
        // DAILY_TA_DA is off.
        if (PermissionUtil.hasPermission(mContext, Permission.VIEW_TA_CLAIM_REQUESTS)) {
            items.add(new NavigationItem(
                    R.string.navigation_ta_claim_request_list,
                    R.drawable.ic_ta_da,
                    true,
                    R.id.dest_ta_claim_request_list)
            );
        }
        if (FeatureAccess.isFeatureEnabled(mContext, AppFeature.LEAVE)) {
            // Either viewing or requesting leave is enough to show the leave list.
            if (PermissionUtil.hasPermission(mContext, Permission.VIEW_LEAVE) || PermissionUtil.hasPermission(mContext, Permission.REQUEST_LEAVE)) {
                Bundle leaveArguments = new Bundle();
                leaveArguments.putString("TYPE", "MY_LEAVE_LIST");
                items.add(new NavigationItem(
                        mContext.getResources().getString(R.string.dashboard_menu_leave),
                        R.drawable.ic_leave,
                        LeaveListActivity.class,
                        leaveArguments,
                        true
                ));
            }
        }
        if (FeatureAccess.isFeatureEnabled(mContext, AppFeature.TARGET_ACHIEVEMENT)) {
            // Shown when the user may set either a self sales target or a self collection target.
            if (PermissionUtil.hasPermission(mContext, Permission.SET_SELF_MARKET_RETAILER_SALES_TARGET) ||
                    PermissionUtil.hasPermission(mContext, Permission.SET_SELF_MARKET_RETAILER_COLLECTION_TARGET)) {
                items.add(new NavigationItem(
                        R.string.user_market_target,
                        R.drawable.ic_self_target,
                        true,
                        R.id.dest_forecast_list)
                );
            }
        }
        if (FeatureAccess.isFeatureEnabled(mContext, AppFeature.DAILY_TA_DA)) {
            if (PermissionUtil.hasPermission(mContext, Permission.VIEW_TOUR_ALLOWANCE_CLAIMS)) {
                items.add(new NavigationItem(
                        R.string.navigation_tour_allowance_claim_list,
                        R.drawable.ic_tour_allowance_claim,
                        true,
                        R.id.dest_tour_allowance_claim_list)
                );
            }
        }
        // Gated by permission only. This constructor takes the destination id plus an argument
        // Bundle with an integer TYPE, and visibility is set explicitly afterwards.
        if (PermissionUtil.hasPermission(mContext, Permission.VIEW_TRAINING)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 3);
            NavigationItem item = new NavigationItem(
                    R.string.menu_training,
                    R.drawable.ic_training_new,
                    R.id.dest_training_list,
                    args);
            item.setVisible(true);
            items.add(item);
        }
        // One entry covers any of the five IMS permissions, so a user with only one summary
        // permission still sees it.
        if (PermissionUtil.hasAnyPermission(
                mContext,
                Permission.DAILY_SUMMARY_IMS_CREATE,
                Permission.DAILY_SUMMARY_IMS_VIEW,
                Permission.DAILY_SUMMARY_IMS_SUMMARY,
                Permission.APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SR,
                Permission.APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SKU
        )) {
            items.add(new NavigationItem(
                    R.string.navigation_ims,
                    R.drawable.ic_ims,
                    true,
                    R.id.dest_ims_tab_holder)
            );
        }
        // Items appear in the same order as the checks above run.
        return items;
    }

}
