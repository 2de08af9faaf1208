/*
 * Builds the action menu for a single site (project) from its stored location, its id and the
 * user's permissions. Location decides between a view-on-map entry and an update-location entry. A
 * valid id unlocks the engagement and demand entries, and the two sample-requisition entries
 * depend on permissions alone. Most entries carry the site itself in the bundle under "site" so
 * the target screen can work on it.
 */
package app.common;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.generic.ui.visit.VisitListActivity;
import com.dalveno.generic.ui.requisition.SampleRequisitionAddActivity;
import com.dalveno.generic.ui.requisition.SampleRequisitionListActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import entity.Site;
import enums.Permission;
import constant.VisitType;
import app.model.NavigationItem;
import util.ValidationUtils;

public class SiteMenuFactory {

    /**
     * Returns an empty list for a null context, a null site, or a site whose latitude is null.
     */
    public static List<NavigationItem> buildSiteMenu(Context context, Site site) {
        List<NavigationItem> siteNavigationItemList = new ArrayList<>();
        if (context == null) {
            return siteNavigationItemList;
        }

        // Only latitude is checked for null here, so a non-null latitude paired with a null
        // longitude reaches the location checks below.
        Object geoPoint = site != null ? site.getLatitude() : null;
        if (geoPoint == null) {
            return siteNavigationItemList;
        }
        // The map entry and the update-location entry use the same location test with opposite
        // outcomes, so at most one of them is added.
        boolean isLatLngZero =
                ValidationUtils.isEmptyLocation(site.getLatitude(), site.getLongitude());

        if (!isLatLngZero) {
            Bundle bundle = new Bundle();
            // Passes the coordinates with a flag asking the map screen to offer directions.
            bundle.putDouble("LATITUDE", site.getLatitude());
            bundle.putDouble("LONGITUDE", site.getLongitude());
            bundle.putBoolean("SHOW_DIRECTION_AT_MAP", true);
            NavigationItem navigationItem =
                    new NavigationItem(R.string.menu_site_view_location,
                            R.drawable.ic_location_new,
                            R.id.dest_map,
                            bundle);
            navigationItem.setVisible(true);
            siteNavigationItemList.add(navigationItem);
        }

        // Update-location is offered only when the location is empty and the user can edit the
        // project or update its location.
        if (ValidationUtils.isEmptyLocation(site.getLatitude(), site.getLongitude())) {
            if (PermissionUtil.hasPermission(context, Permission.EDIT_PROJECT)
                    || PermissionUtil.hasPermission(context, Permission.UPDATE_PROJECT_LOCATION)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("site", site);
                NavigationItem navigationItem =
                        new NavigationItem(R.string.menu_site_update_location,
                                R.drawable.ic_location_new,
                                R.id.dest_site_update_location,
                                bundle);
                navigationItem.setVisible(true);
                siteNavigationItemList.add(navigationItem);
            }
        }
        // The engagement-history and demand entries need a valid site id as well as their own
        // permission.
        if (ValidationUtils.isValidId(site.getId())) {
            if (PermissionUtil.hasPermission(context, Permission.VIEW_PROJECT_ENGAGEMENT)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_FOR_PROJECT", true);
                bundle.putString("VISIT_TYPE", "VISIT_HISTORY_FROM_PROJECT");
                bundle.putString("VISIT_FOR", VisitType.VISIT_FOR_PROJECT.getName());
                bundle.putSerializable("site", site);
                NavigationItem navigationItem = new NavigationItem(
                        context.getString(
                                R.string.project_engagement_list),
                        R.drawable.ic_visit_list_new,
                        VisitListActivity.class,
                        bundle);
                navigationItem.setVisible(true);
                siteNavigationItemList.add(navigationItem);
            }
        }

        if (ValidationUtils.isValidId(site.getId())) {
            if (PermissionUtil.hasPermission(context, Permission.VIEW_PROJECT_DEMAND)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("site", site);
                NavigationItem navigationItem =
                        new NavigationItem(R.string.project_demand, R.drawable.ic_demand,
                                R.id.dest_project_demand_manage,
                                bundle);
                navigationItem.setVisible(true);
                siteNavigationItemList.add(navigationItem);
            }
        }

        // The two sample-requisition entries are added without checking the site id or location,
        // only the permission.
        if (PermissionUtil.hasPermission(context, Permission.CREATE_SAMPLE_REQUISITION_FOR_PROJECT)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_FOR_PROJECT", true);
            bundle.putSerializable("site", site);
            NavigationItem navigationItem =
                    new NavigationItem(
                            context.getString(R.string.menu_sample_requisition_add),
                            R.drawable.ic_stock_new,
                            SampleRequisitionAddActivity.class,
                            bundle);
            navigationItem.setVisible(true);
            siteNavigationItemList.add(navigationItem);
        }

        if (PermissionUtil.hasPermission(context, Permission.VIEW_SAMPLE_REQUISITIONS_FOR_PROJECT)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_FOR_PROJECT", true);
            bundle.putSerializable("site", site);
            NavigationItem navigationItem =
                    new NavigationItem(
                            context.getString(R.string.menu_sample_requisition_list),
                            R.drawable.ic_stock_new,
                            SampleRequisitionListActivity.class,
                            bundle);
            navigationItem.setVisible(true);
            siteNavigationItemList.add(navigationItem);
        }

        // Order of the result follows the checks above: location, engagement, demand, requisition
        // add, requisition list.
        return siteNavigationItemList;
    }
}
