package app.dashboard3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.common.AppSessionHelper;
import app.model.CalendarDay;
import enums.Permission;
import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;
import util.DateUtils;
import util.PreferenceUtils;

/**
 * The dashboard's panel of today's route, as the dashboard shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class TodaysScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void todaysTaskShowsTheRouteAndOpensTheCustomersOfAMarket() {
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN.getName(), true);
        standIn.server.answer("f-sales/api/secondary-route-plan/my-current-route", Map.of("list", List.of(
                Map.of("market", Map.of("id", 3, "name", "Mirpur"), "retailerCount", 25),
                Map.of("market", Map.of("id", 4, "name", "Pallabi"), "retailerCount", 18))));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment panel = dashboard(home).getChildFragmentManager().findFragmentById(R.id.todays_task);
        RecyclerView list = panel.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        StandInRule.laidOut(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomerListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.valueOf(4L), ((MarketDTO) next.getSerializableExtra("MARKET_KEY")).getId());
        assertEquals(true, next.getBooleanExtra("FROM_TODAYS_TASK", false));
    }

    @Test
    public void todaysPjpShowsTheToursOfTodayAndOpensTheAddForm() {
        UserDTO user = new UserDTO();
        user.setId(12L);
        AppSessionHelper.saveUser(standIn.application, user);
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_PJP.getName(), true);
        String today = DateUtils.formatDate(Calendar.getInstance());
        standIn.server.answer("f-sales/api/pjp-tour/date-wise/12", Map.of("content", List.of(
                Map.of("id", 1, "tourDate", today, "comment", "Morning"),
                Map.of("id", 2, "tourDate", today, "comment", "Afternoon"))));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment panel = dashboard(home).getChildFragmentManager().findFragmentById(R.id.llTodaysPjp);
        RecyclerView list = panel.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        panel.requireView().findViewById(R.id.add_plan_button).performClick();
        NavController controller = Navigation.findNavController(home, R.id.my_nav_host_fragment);
        assertEquals(R.id.dest_pjp_tour_plan_add, controller.getCurrentDestination().getId());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), ((CalendarDay) controller.getCurrentBackStackEntry()
                .getArguments().getSerializable("TOUR_PLAN_DATA")).getDate().get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void todaysPjpLoadsTheDayPicked() {
        UserDTO user = new UserDTO();
        user.setId(12L);
        AppSessionHelper.saveUser(standIn.application, user);
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_PJP.getName(), true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment panel = dashboard(home).getChildFragmentManager().findFragmentById(R.id.llTodaysPjp);
        StandInRule.waitFor(() -> false);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        panel.requireView().findViewById(R.id.date_text).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitFor(() -> false);

        List<RecordedRequest> received = standIn.server.received();
        assertEquals("/f-sales/api/pjp-tour/date-wise/12?date=" + DateUtils.formatDate(tomorrow),
                received.get(received.size() - 1).getPath());
    }

    @Test
    public void todaysTourPlanOpensTheDetailsOfAPlanWithItsCustomers() {
        UserDTO user = new UserDTO();
        user.setId(12L);
        AppSessionHelper.saveUser(standIn.application, user);
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_TOUR_PLAN.getName(), true);
        standIn.server.answer("fmcgws/zaltaRo/listByUserAndDate", Map.of("content", List.of(
                Map.of("id", 1, "market", Map.of("id", 3, "marketName", "Mirpur")),
                Map.of("id", 2, "market", Map.of("id", 4, "marketName", "Pallabi"), "customerList", List.of(
                        Map.of("customer", Map.of("id", 5, "customerName", "Rahim Store")),
                        Map.of("customer", Map.of("id", 6, "customerName", "Karim Traders")))))));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // As a dashboard shows the panel; the dashboards of the first commit show it only to users
        // with a route plan, whose rows open the market's customers instead.
        TodaysTaskFragment2 panel = TodaysTaskFragment2.newInstance();
        panel.setCallback(loaded -> { });
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        RecyclerView list = panel.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        StandInRule.laidOut(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof TodaysTaskDetailsFragment);
        ListView customers = StandInRule.shown(home).requireView().findViewById(R.id.list);

        assertEquals(2, customers.getAdapter().getCount());
        assertEquals("Karim Traders", customers.getAdapter().getItem(1));
    }

    private static Fragment dashboard(HomeActivity home) {
        StandInRule.waitFor(() -> false);
        return StandInRule.shown(home);
    }
}
