package app.bellelio;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;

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

import java.util.Calendar;
import java.util.Map;

import app.common.DashboardMenu2;
import app.model.NavigationItem;
import enums.AppFeature;
import enums.Permission;
import support.StandInRule;
import util.DateUtils;
import util.PreferenceUtils;

/**
 * The tour allowance (BelleLio) claim list, opened from the dashboard menu, against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BelleLioTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theClaimListShowsThisMonthsClaimsAndAClaimForAPickedDateIsSentAndListed() {
        PreferenceUtils.putBoolean(standIn.application, AppFeature.DAILY_TA_DA.getName(), true);
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_TOUR_ALLOWANCE_CLAIMS.getName(), true);
        standIn.server.paged("belleLioClaim");
        standIn.server.keep("belleLioClaim", Map.of("id", 1, "date", "2024-03-02", "amount", 300, "isApproved", true),
                Map.of("id", 2, "date", "2024-03-09", "amount", 450));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        NavigationItem entry = DashboardMenu2.buildDashboardItems(home).stream()
                .filter(item -> item.getPosition() == R.id.dest_tour_allowance_claim_list).findFirst().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(entry.getPosition(), entry.getArguments());
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof BelleLioClaimListFragment);
        Fragment screen = StandInRule.shown(home);
        ListView list = screen.requireView().findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals(home.getString(R.string.ta_da_list_row, "09 Mar 2024", "Tk 450.00", "Pending"), list.getAdapter().getItem(1));
        Calendar first = DateUtils.startOfMonth(Calendar.getInstance());
        JsonObject sent = standIn.sent(0);
        assertEquals(DateUtils.formatDate(first), sent.get("FromDate").getAsString());
        assertEquals("Id,Date,Amount,IsApproved", sent.get("ResponseFields").getAsString());

        screen.requireView().findViewById(R.id.btn_add).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, Calendar.MARCH, 16);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitFor(() -> list.getAdapter().getCount() == 3);

        assertEquals("2024-03-16", standIn.server.records("belleLioClaim").get(2).get("date").getAsString());
        assertEquals(3, list.getAdapter().getCount());
    }
}
