package app.movement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;


import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.movement.MovementListFragment;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import app.common.PermissionUtil;
import enums.Permission;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class MovementScreensTest {
    private static final String MOVEMENTS = "hrws/api/movement";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theReportMenuOpensTheMovementsAndTheFilterReloadsThemFromTheDatePicked() {
        PermissionUtil.savePreference(standIn.application, Permission.MOVEMENT_REQUEST_VIEW.getName(), true);
        standIn.server.paged(MOVEMENTS);
        standIn.server.keep(MOVEMENTS, Map.of("destination", "Mirpur"), Map.of("destination", "Uttara"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The summary report and the movements.
        StandInRule.reportMenu(home).findViewHolderForAdapterPosition(1).itemView.performClick();
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof MovementListFragment);
        ListView list = StandInRule.shown(home).requireView().findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getCount() == 2);
        assertEquals("Uttara", list.getItemAtPosition(1).toString().split("\n")[0]);

        shadowOf(home).clickMenuItem(R.id.action_filter);
        StandInRule.waitFor(() -> false);
        MovementFilterDialog dialog = (MovementFilterDialog) StandInRule.shown(home).getChildFragmentManager().findFragmentByTag("filter");
        dialog.requireView().findViewById(R.id.from_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker hands the date on from the main looper, as it closes.
        StandInRule.waitFor(() -> !picker.isShowing());
        dialog.requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> standIn.server.received().size() == 2);

        assertEquals("2024-03-05", standIn.sent(1).get("fromDate").getAsString());
    }
}
