package app.movement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class MovementScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theFilterHandsTheStartDatePickedToTheMovementList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Nothing in the app shows the dialog yet; shown on the activity whose model it fills.
        MovementFilterDialog dialog = MovementFilterDialog.newInstance();
        dialog.show(home.getSupportFragmentManager(), "filter");
        StandInRule.waitFor(() -> dialog.getView() != null);

        dialog.requireView().findViewById(R.id.from_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker hands the date on from the main looper, as it closes.
        StandInRule.waitFor(() -> !picker.isShowing());
        dialog.requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> !dialog.isAdded());

        MovementFilterViewModel shared = new ViewModelProvider(home).get(MovementFilterViewModel.class);
        Calendar start = shared.getDateRange().getStartDate();
        assertEquals(2024, start.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, start.get(Calendar.MONTH));
        assertEquals(5, start.get(Calendar.DAY_OF_MONTH));
        assertNull(shared.getDateRange().getEndDate());
        assertEquals(Boolean.TRUE, shared.getSubmitEvent().getValue());
    }
}
