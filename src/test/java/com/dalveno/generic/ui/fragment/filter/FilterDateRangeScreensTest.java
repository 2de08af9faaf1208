package com.dalveno.generic.ui.fragment.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import com.dalveno.generic.ui.visit.VisitListFilterActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

import support.StandInRule;
import util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class FilterDateRangeScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theDateRangeShowsTheRangeGivenAndHandsTheDatePickedToItsScreen() {
        Calendar start = new GregorianCalendar(2024, Calendar.OCTOBER, 1);
        Calendar end = new GregorianCalendar(2024, Calendar.OCTOBER, 31);
        // As the visit list opens its filter.
        Intent intent = new Intent(standIn.application, VisitListFilterActivity.class);
        intent.putExtra("FILTER_APPROVE_STATUS", "PENDING");
        intent.putExtra("FILTER_START_DATE", start);
        intent.putExtra("FILTER_END_DATE", end);
        VisitListFilterActivity filter = Robolectric.buildActivity(VisitListFilterActivity.class, intent).setup().get();
        TextView from = filter.findViewById(R.id.from_date);
        assertEquals(DateUtils.formatDisplayDate(start), from.getText().toString());
        assertEquals(DateUtils.formatDisplayDate(end), ((TextView) filter.findViewById(R.id.to_date)).getText().toString());

        from.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, Calendar.OCTOBER, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitFor(() -> false);
        filter.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));

        assertEquals(DateUtils.formatDisplayDate(new GregorianCalendar(2024, Calendar.OCTOBER, 5)), from.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Calendar picked = (Calendar) shadowOf(filter).getResultIntent().getSerializableExtra("FILTER_START_DATE");
        assertEquals(5, picked.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, picked.get(Calendar.HOUR_OF_DAY));
        assertEquals(end, shadowOf(filter).getResultIntent().getSerializableExtra("FILTER_END_DATE"));
    }
}
