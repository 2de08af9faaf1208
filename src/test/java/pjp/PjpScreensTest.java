package pjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.zaltaRo.pjp.PjpMonthlyZaltaRoFragment;
import com.dalveno.generic.ui.zaltaRo.pjp.PjpZaltaRoAddFragment;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.common.AppSessionHelper;
import app.common.DashboardMenu2;
import app.model.NavigationItem;
import enums.Permission;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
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
    public void theMonthlyPlanShowsEachDaysPlansAndReloadsTheMonthPicked() {
        UserDTO user = new UserDTO();
        user.setId(12L);
        AppSessionHelper.saveUser(standIn.application, user);
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_PJP.getName(), true);
        Calendar second = DateUtils.startOfMonth(Calendar.getInstance());
        second.add(Calendar.DAY_OF_MONTH, 1);
        String day = DateUtils.formatDate(second);
        standIn.server.answer("f-sales/api/pjp-tour/12", Map.of("detailsList", List.of(
                Map.of("id", 1, "tourDate", day, "comment", "Morning"),
                Map.of("id", 2, "tourDate", day, "comment", "Afternoon"))));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        NavigationItem entry = DashboardMenu2.buildDashboardItems(home).stream()
                .filter(item -> item.getPosition() == R.id.dest_pjp_monthly_tour_plan).findFirst().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(entry.getPosition(), entry.getArguments());
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof PjpMonthlyZaltaRoFragment);
        Fragment screen = StandInRule.shown(home);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() > 0 && plansOf(list, 1).getChildCount() == 2);

        assertEquals(second.getActualMaximum(Calendar.DAY_OF_MONTH), list.getAdapter().getItemCount());
        assertEquals(2, plansOf(list, 1).getChildCount());
        assertEquals(0, plansOf(list, 0).getChildCount());

        screen.requireView().findViewById(R.id.filter_button).performClick();
        StandInRule.waitFor(() -> screen.getChildFragmentManager().findFragmentByTag("filter") != null
                && screen.getChildFragmentManager().findFragmentByTag("filter").getView() != null);
        View dialog = screen.getChildFragmentManager().findFragmentByTag("filter").requireView();
        ((Spinner) dialog.findViewById(R.id.month_picker).findViewById(R.id.spinner)).setSelection(Calendar.AUGUST);
        ((Spinner) dialog.findViewById(R.id.year_picker).findViewById(R.id.spinner)).setSelection(2);
        dialog.findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> standIn.server.received().size() == 2);

        HttpUrl asked = standIn.server.received().get(1).getRequestUrl();
        assertEquals("8", asked.queryParameter("month"));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1), asked.queryParameter("year"));
    }

    @Test
    public void aPlanLongPressedIsDeletedAndTheMonthAskedAgain() {
        UserDTO user = new UserDTO();
        user.setId(12L);
        AppSessionHelper.saveUser(standIn.application, user);
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_PJP.getName(), true);
        String day = DateUtils.formatDate(DateUtils.startOfMonth(Calendar.getInstance()));
        standIn.server.answer("f-sales/api/pjp-tour/12", Map.of("detailsList", List.of(
                Map.of("id", 4, "tourDate", day, "comment", "Morning"),
                Map.of("id", 5, "tourDate", day, "comment", "Afternoon"))));
        standIn.server.answer("f-sales/api/pjp-tour/delete-single/5", Map.of("success", true));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_pjp_monthly_tour_plan);
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof PjpMonthlyZaltaRoFragment);
        RecyclerView list = StandInRule.shown(home).requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() > 0 && plansOf(list, 0).getChildCount() == 2);

        plansOf(list, 0).getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        StandInRule.waitFor(() -> standIn.server.received().size() == 3);

        RecordedRequest delete = standIn.server.received().get(1);
        assertEquals("DELETE", delete.getMethod());
        assertEquals("/f-sales/api/pjp-tour/delete-single/5", delete.getPath());
        assertTrue(standIn.server.received().get(2).getPath().startsWith("/f-sales/api/pjp-tour/12?"));
    }

    /** The plan rows shown for the day at the position. */
    @SuppressWarnings("unchecked")
    private static ViewGroup plansOf(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, position);
        return row.itemView.findViewById(R.id.ll_tour_plans);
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
