package pjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.zaltaRo.pjp.PjpZaltaRoAddFragment;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.common.AppSessionHelper;
import enums.Permission;
import support.StandInRule;
import util.DateUtils;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class PjpScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void todaysPjpShowsTheToursOfTodayFromTheServer() {
        UserDTO user = new UserDTO();
        user.setId(12L);
        AppSessionHelper.saveUser(standIn.application, user);
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_PJP.getName(), true);
        String today = DateUtils.formatDate(Calendar.getInstance());
        standIn.server.answer("f-sales/api/pjp-tour/date-wise/12", Map.of("content", List.of(
                Map.of("id", 1, "tourDate", today, "comment", "Morning"),
                Map.of("id", 2, "tourDate", today, "comment", "Afternoon"))));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<Boolean> told = new ArrayList<>();

        // As the dashboard shows it.
        TodaysPjpFragment fragment = TodaysPjpFragment.newInstance();
        fragment.setListener(told::add);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("/f-sales/api/pjp-tour/date-wise/12?date=" + today, standIn.server.received().get(0).getPath());
        assertEquals(Boolean.FALSE, told.get(0));
    }

    @Test
    public void theMonthFilterHandsTheMonthPickedToItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MonthlyZaltaRoFilterDialog dialog = MonthlyZaltaRoFilterDialog.newInstance();
        dialog.show(home.getSupportFragmentManager(), "filter");
        StandInRule.waitFor(() -> dialog.getView() != null);

        ((Spinner) dialog.requireView().findViewById(R.id.month_picker).findViewById(R.id.spinner)).setSelection(Calendar.AUGUST);
        ((Spinner) dialog.requireView().findViewById(R.id.year_picker).findViewById(R.id.spinner)).setSelection(2);
        dialog.requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> !dialog.isAdded());

        PjpDayViewModel shared = new ViewModelProvider(home).get(PjpDayViewModel.class);
        assertEquals(Calendar.AUGUST, shared.getSelectedDay().get(Calendar.MONTH));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, shared.getSelectedDay().get(Calendar.YEAR));
        assertEquals(1, shared.getSelectedDay().get(Calendar.DAY_OF_MONTH));
        assertEquals(Boolean.TRUE, shared.getLoadingState().getValue());
    }

    @Test
    public void thePlanSheetHoldsTheAddFormAndClosesOnceAPlanIsAdded() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> cancelled = new ArrayList<>();

        // As the attendance screen opens it.
        MonthlyZaltaRoBottomSheet sheet = MonthlyZaltaRoBottomSheet.newInstance();
        sheet.show(home.getSupportFragmentManager().beginTransaction(), "pjp");
        sheet.setListener(() -> cancelled.add("cancel"));
        StandInRule.waitFor(() -> sheet.getView() != null
                && sheet.getChildFragmentManager().findFragmentById(R.id.market_fragment_container) != null);

        Fragment form = sheet.getChildFragmentManager().findFragmentById(R.id.market_fragment_container);
        assertTrue(form instanceof PjpZaltaRoAddFragment);
        assertTrue(form.requireArguments().getBoolean("IS_TRUE"));
        new ViewModelProvider(home).get(PjpDayViewModel.class).setSelectedDetails(new MonthlyZaltaRoDetails());
        StandInRule.waitFor(() -> !sheet.isAdded());

        assertFalse(sheet.isAdded());
        assertTrue(cancelled.isEmpty());
    }
}
