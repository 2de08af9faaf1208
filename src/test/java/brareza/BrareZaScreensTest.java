package brareza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import enums.Permission;
import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class BrareZaScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theFilterReloadsTheDemandsOfThePeriodPicked() {
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_PROJECT_DEMAND.getName(), true);
        standIn.server.paged("brareZa");
        standIn.server.keep("brareZa", Map.of("project", Map.of("name", "Bridge")));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_project_demand_list);
        StandInRule.waitFor(() -> demandReads() == 1);
        Fragment list = StandInRule.shown(home);

        shadowOf(home).clickMenuItem(R.id.action_filter);
        StandInRule.waitFor(() -> false);
        View sheet = list.getChildFragmentManager().findFragmentByTag("filter").requireView();
        pickDate(sheet.findViewById(R.id.tv_from_date), 2025, 2, 1);
        pickDate(sheet.findViewById(R.id.tv_to_date), 2025, 2, 31);
        sheet.findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> demandReads() == 2);

        RecordedRequest reload = standIn.server.received().stream()
                .filter(request -> request.getPath().startsWith("/fmcgws/brareZa/list")).reduce((first, second) -> second).get();
        JsonObject sent = StandInRule.body(reload);
        assertEquals("2025-03-01", sent.get("FromDate").getAsString());
        assertEquals("2025-03-31", sent.get("ToDate").getAsString());
    }

    private long demandReads() {
        return standIn.server.received().stream().filter(request -> request.getPath().startsWith("/fmcgws/brareZa/list")).count();
    }

    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), year, month, day);
        picker.dismiss();
    }
}
