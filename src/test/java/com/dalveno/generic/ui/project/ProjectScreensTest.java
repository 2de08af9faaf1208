package com.dalveno.generic.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.brareZa.BrareZaManageFragment;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.requisition.SampleRequisitionAddActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import entity.Site;
import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class ProjectScreensTest {
    private static final String PROJECTS = "f-party/api/project/sync-to-app";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void reloadBringsTheServersApprovedProjectsIntoTheList() {
        standIn.server.paged(PROJECTS);
        standIn.server.keep(PROJECTS, project(1, "Harbour", true), project(2, "Bridge", true), project(3, "Tower", null));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment shown = open(home, R.id.dest_site_list, null);
        RecyclerView list = shown.requireView().findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());

        shown.requireView().findViewById(R.id.tv_refresh).performClick();
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("ALL", standIn.server.received().get(0).getRequestUrl().queryParameter("approveFilter"));
    }

    @Test
    public void theWaitingListShowsTheSyncedProjectsTheUserMayApprove() {
        standIn.server.paged(PROJECTS);
        Map<String, Object> harbour = project(1, "Harbour", null);
        Map<String, Object> bridge = project(2, "Bridge", null);
        harbour.put("canApprove", true);
        bridge.put("canApprove", true);
        standIn.server.keep(PROJECTS, harbour, bridge, project(3, "Tower", true));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Bundle waiting = new Bundle();
        waiting.putInt("TYPE", 2);
        Fragment shown = open(home, R.id.dest_site_list, waiting);
        RecyclerView list = shown.requireView().findViewById(R.id.recycler_view);

        shown.requireView().findViewById(R.id.tv_refresh).performClick();
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theDetailsMenuHandsTheProjectToTheSampleRequisition() throws Exception {
        PreferenceUtils.putBoolean(standIn.application, Permission.CREATE_SAMPLE_REQUISITION_FOR_PROJECT.getName(), true);
        keepSites(site(9L, "Harbour", true));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView menu = detailsMenu(home, 9L);
        assertEquals(1, menu.getAdapter().getItemCount());

        menu.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SampleRequisitionAddActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FOR_PROJECT", false));
        assertEquals(Long.valueOf(9L), ((Site) next.getSerializableExtra("site")).getId());
    }

    @Test
    public void updatingTheLocationWithoutAFixIsRefusedWithoutACall() throws Exception {
        PreferenceUtils.putBoolean(standIn.application, Permission.UPDATE_PROJECT_LOCATION.getName(), true);
        keepSites(site(9L, "Harbour", true));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView menu = detailsMenu(home, 9L);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        StandInRule.waitFor(() -> false);
        Fragment update = primary(home);
        assertTrue(update instanceof SiteUpdateLocationFragment);

        update.requireView().findViewById(R.id.btn_submit).performClick();

        assertEquals(home.getString(R.string.location_validation), ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.server.received().isEmpty());
    }

    @Test
    public void theListsAddItemSendsANewProject() {
        PreferenceUtils.putBoolean(standIn.application, Permission.CREATE_PROJECT.getName(), true);
        standIn.server.keep("project", Map.of("id", 3, "name", "Bridge"), Map.of("id", 4, "name", "Harbour"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        open(home, R.id.dest_site_list, null);
        shadowOf(home).clickMenuItem(R.id.action_add);
        StandInRule.waitFor(() -> false);
        Fragment manage = primary(home);
        ((EditText) manage.requireView().findViewById(R.id.et_name)).setText("Tower A");
        ((EditText) manage.requireView().findViewById(R.id.et_address)).setText("Mirpur");
        manage.requireView().findViewById(R.id.btn_save).performClick();
        StandInRule.waitFor(() -> primary(home) instanceof SiteListFragment);

        assertEquals("/fmcgws/project/add", standIn.server.received().get(0).getPath());
        assertEquals("Mirpur", standIn.server.records("project").get(2).get("address").getAsString());
    }

    @Test
    public void theDetailsManageButtonSendsTheEditedProject() throws Exception {
        standIn.server.keep("project", Map.of("id", 3, "name", "Bridge"), Map.of("id", 9, "name", "Harbour"));
        keepSites(site(3L, "Bridge", true), site(9L, "Harbour", true));
        Bundle arguments = new Bundle();
        arguments.putLong("site_id", 9L);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        open(home, R.id.dest_site_details, arguments).requireView().findViewById(R.id.btn_manage).performClick();
        StandInRule.waitFor(() -> primary(home) instanceof SiteManageFragment);
        EditText name = primary(home).requireView().findViewById(R.id.et_name);
        StandInRule.waitFor(() -> "Harbour".equals(name.getText().toString()));

        name.setText("Harbour East");
        primary(home).requireView().findViewById(R.id.btn_save).performClick();
        StandInRule.waitFor(() -> primary(home) instanceof SiteDetailsFragment);

        assertEquals(9, standIn.sent(0).get("Id").getAsInt());
        assertEquals("Harbour East", standIn.server.records("project").get(1).get("name").getAsString());
    }

    @Test
    public void theDetailsDemandRowSendsTheProjectsEditedDemand() throws Exception {
        standIn.server.keep("brareZa", Map.of("id", 1, "expectedDate", "2026-12-01"), Map.of("id", 2, "project", Map.of("id", 9), "expectedDate", "2026-12-20"));
        standIn.server.keep("brareZa/project", Map.of("id", 3, "brareZa", Map.of("id", 1, "expectedDate", "2026-12-01")),
                Map.of("id", 9, "brareZa", Map.of("id", 2, "project", Map.of("id", 9), "expectedDate", "2026-12-20")));
        HomeActivity home = openDemand();
        EditText date = primary(home).requireView().findViewById(R.id.et_expected_date);
        StandInRule.waitFor(() -> "2026-12-20".equals(date.getText().toString()));

        date.setText("2027-01-10");
        primary(home).requireView().findViewById(R.id.btn_save).performClick();
        StandInRule.waitFor(() -> primary(home) instanceof SiteDetailsFragment);

        assertEquals("/fmcgws/brareZa/edit", standIn.server.received().get(1).getPath());
        assertEquals("2027-01-10", standIn.server.records("brareZa").get(1).get("expectedDate").getAsString());
    }

    @Test
    public void aProjectWithoutDemandGetsANewOne() throws Exception {
        standIn.server.keep("brareZa/project", Map.of("id", 3), Map.of("id", 9));
        HomeActivity home = openDemand();
        StandInRule.waitFor(() -> standIn.server.received().size() == 1);
        ((EditText) primary(home).requireView().findViewById(R.id.et_expected_date)).setText("2027-02-01");
        primary(home).requireView().findViewById(R.id.btn_save).performClick();
        StandInRule.waitFor(() -> primary(home) instanceof SiteDetailsFragment);

        assertEquals(2, standIn.server.received().size());
        assertEquals(9, standIn.sent(1).getAsJsonObject("Project").get("Id").getAsInt());
        assertEquals("2027-02-01", standIn.server.records("brareZa").get(0).get("expectedDate").getAsString());
    }

    /** Project 9's details menu, its project demand row pressed. */
    private HomeActivity openDemand() throws Exception {
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_PROJECT_DEMAND.getName(), true);
        keepSites(site(3L, "Bridge", true), site(9L, "Harbour", true));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        detailsMenu(home, 9L).findViewHolderForAdapterPosition(0).itemView.performClick();
        StandInRule.waitFor(() -> primary(home) instanceof BrareZaManageFragment);
        assertEquals("/fmcgws/brareZa/project/9", standIn.server.received().get(0).getPath());
        return home;
    }

    @Test
    public void approvingAWaitingProjectFromItsDetailsMovesItToTheApprovedList() throws Exception {
        standIn.server.keep("project", Map.of("id", 9, "name", "Harbour", "canApprove", true), Map.of("id", 3, "name", "Bridge"));
        // The details read nests the project under "site", which the stand-in's read by id does not.
        standIn.server.answer("fmcgws/project/9", Map.of("site", Map.of("id", 9, "name", "Harbour", "isApproved", true, "canApprove", true, "allMarketIdList", "5")));
        Site harbour = site(9L, "Harbour", true);
        harbour.setApproved(null);
        harbour.setCanApprove(true);
        keepSites(harbour, site(3L, "Bridge", true));
        Bundle arguments = new Bundle();
        arguments.putLong("site_id", 9L);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment details = open(home, R.id.dest_site_details, arguments);
        StandInRule.waitFor(() -> false);
        details.requireView().findViewById(R.id.btn_approve).performClick();
        StandInRule.waitFor(() -> standIn.server.received().stream().anyMatch(request -> request.getPath().endsWith("/project/9")));

        RecyclerView list = open(home, R.id.dest_site_list, null).requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static RecyclerView detailsMenu(HomeActivity home, Long siteId) {
        Bundle arguments = new Bundle();
        arguments.putLong("site_id", siteId);
        Fragment details = open(home, R.id.dest_site_details, arguments);
        StandInRule.waitFor(() -> details.getChildFragmentManager().findFragmentById(R.id.menu_fragment_container) != null);
        View menuView = details.getChildFragmentManager().findFragmentById(R.id.menu_fragment_container).requireView();
        RecyclerView menu = menuView.findViewById(R.id.recycler_view);
        StandInRule.laidOut(menu);
        return menu;
    }

    /** The local store holds just these projects (written off the main thread, as the app writes it). */
    private static void keepSites(Site... sites) throws Exception {
        StandInRule.offMainThread(() -> {
            DalveNoApplication.getInstance().getDatabase().siteDao().deleteAll();
            DalveNoApplication.getInstance().getDatabase().siteDao().insertAll(List.of(sites));
            return null;
        });
    }

    private static Site site(Long id, String name, boolean approved) {
        Site site = new Site();
        site.setId(id);
        site.setName(name);
        site.setLatitude(0.0);
        site.setLongitude(0.0);
        site.setApproved(approved);
        site.setAllMarketIdList("5");
        return site;
    }

    /** A project as the server's sync answers it: approval and markets beside the plain fields. */
    private static Map<String, Object> project(long id, String name, Boolean approved) {
        Map<String, Object> project = new HashMap<>();
        project.put("id", id);
        project.put("name", name);
        project.put("latitude", 0.0);
        project.put("longitude", 0.0);
        project.put("approved", approved);
        project.put("marketList", "Dock");
        project.put("allMarketIdList", "5");
        return project;
    }

    private static Fragment open(HomeActivity home, int destination, Bundle arguments) {
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(destination, arguments);
        StandInRule.waitFor(() -> false);
        return primary(home);
    }

    private static Fragment primary(HomeActivity home) {
        return StandInRule.shown(home);
    }
}
