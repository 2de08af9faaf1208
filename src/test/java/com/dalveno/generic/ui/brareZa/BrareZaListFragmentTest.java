package com.dalveno.generic.ui.brareZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import enums.Permission;
import support.StandInRule;
import util.DateUtils;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class BrareZaListFragmentTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theListShowsTheProjectDemandsOfTheServer() {
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_PROJECT_DEMAND.getName(), true);
        standIn.server.keep("brareZa", demand("Bridge"), demand("School"));
        standIn.server.paged("brareZa");
        RecyclerView list = open().requireView().findViewById(R.id.rv_list);
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = StandInRule.laidOut(list).getChildAt(1).findViewById(R.id.tv_project_name);
        TextView date = list.getChildAt(1).findViewById(R.id.tv_date);
        assertEquals("School", name.getText().toString());
        assertEquals(DateUtils.formatDate("2026-12-20"), date.getText().toString());
        assertTrue(standIn.server.received().stream().anyMatch(request -> request.getPath().equals("/fmcgws/brareZa/list")
                && request.getBody().clone().readUtf8().contains("ResponseFields")));
    }

    private static Map<String, Object> demand(String projectName) {
        Map<String, Object> demand = new HashMap<>();
        demand.put("project", Map.of("id", 4, "name", projectName, "code", "P-4"));
        demand.put("expectedDate", "2026-12-20");
        demand.put("createdAt", "2026-12-01 10:00:00");
        demand.put("createdBy", Map.of("id", 2, "userName", "field.officer"));
        return demand;
    }

    private static Fragment open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_project_demand_list);
        StandInRule.waitFor(() -> false);
        return StandInRule.shown(home);
    }
}
