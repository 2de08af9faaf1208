package tada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.ListView;

import androidx.navigation.Navigation;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.DailyShiftDto;
import com.dalveno.generic.dto.microservice.TaDaClaimRequestDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.common.AppSessionHelper;
import app.common.DashboardMenu2;
import app.model.NavigationItem;
import enums.Permission;
import okhttp3.HttpUrl;
import support.StandInRule;
import task.TaskResult;
import util.DateUtils;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class TaDaTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void claimInfoAsksForTheFormOfTheDay() {
        standIn.server.answer("hrws/api/ta-da-claim/ta-claim-form-with-da-and-mileage", Map.of("date", "2025-03-05"));
        StandInRule.Results results = new StandInRule.Results();

        new ClaimInfoTask(standIn.application, results).loadInfo(new GregorianCalendar(2025, Calendar.MARCH, 5));

        TaskResult result = results.first();
        assertEquals(ClaimInfoTask.tag, result.getTag());
        assertNotNull((TaDaClaimRequestDto) result.getResult());
        assertEquals("2025-03-05", standIn.sent(0).get("date").getAsString());
    }

    @Test
    public void claimListHandsOnTheClaims() {
        standIn.server.paged("dailyTaDaClaim");
        standIn.server.keep("dailyTaDaClaim", Map.of("id", 1, "amount", 350, "claimDate", "2025-03-03"),
                Map.of("id", 2, "amount", 420, "claimDate", "2025-03-04"));
        StandInRule.Results results = new StandInRule.Results();
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setFromDate("2025-03-01");

        new ClaimListTask(standIn.application, results).loadClaims(criteria);

        TaskResult result = results.first();
        assertEquals(ClaimListTask.tag, result.getTag());
        List<?> claims = (List<?>) result.getResult();
        assertEquals(2, claims.size());
        assertEquals("2025-03-04", ((DailyTaDaClaimDTO) claims.get(1)).getClaimDate());
        assertEquals("2025-03-01", standIn.sent(0).get("FromDate").getAsString());
    }

    @Test
    public void theClaimRequestListShowsTheEmployeesRequestsOfThisMonth() {
        AppSessionHelper.saveUser(standIn.application, new Gson().fromJson("{\"id\":17,\"employeeId\":55}", UserDTO.class));
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_TA_CLAIM_REQUESTS.getName(), true);
        standIn.server.paged("hrws/api/ta-da-claim/ta-claim-request");
        standIn.server.keep("hrws/api/ta-da-claim/ta-claim-request", Map.of("id", 1, "date", "2025-03-03"),
                Map.of("id", 2, "date", "2025-03-04"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        NavigationItem entry = DashboardMenu2.buildDashboardItems(home).stream()
                .filter(item -> item.getPosition() == R.id.dest_ta_claim_request_list).findFirst().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(entry.getPosition(), entry.getArguments());
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof TaClaimRequestListFragment);
        ListView list = StandInRule.shown(home).requireView().findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("04 Mar 2025", list.getAdapter().getItem(1));
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("55", url.queryParameter("userId"));
        assertEquals(DateUtils.formatDate(DateUtils.startOfMonth(Calendar.getInstance())), url.queryParameter("fromDate"));
    }

    @Test
    public void dailyShiftsHandsOnTheShifts() {
        standIn.server.paged("hrws/api/daily-shift");
        standIn.server.keep("hrws/api/daily-shift", Map.of("id", 1, "name", "Morning"), Map.of("id", 2, "name", "Evening"));
        StandInRule.Results results = new StandInRule.Results();

        new DailyShiftTask(standIn.application, results).loadShifts(false);

        TaskResult result = results.first();
        assertEquals(DailyShiftTask.tag, result.getTag());
        List<?> shifts = (List<?>) result.getResult();
        assertEquals(2, shifts.size());
        assertEquals("Evening", ((DailyShiftDto) shifts.get(1)).getName());
    }

    @Test
    public void claimSubmitHandsBackTheIdOfTheClaim() {
        standIn.server.answer("hrws/api/ta-da-claim/claim-ta-using-form-with-da-and-mileage", Map.of("id", 9));
        StandInRule.Results results = new StandInRule.Results();
        TaDaClaimRequestDto request = new TaDaClaimRequestDto();
        request.setDate("2025-03-05");

        new TaDaClaimSubmitTask(standIn.application, results).submit(request);

        TaskResult result = results.first();
        assertEquals(TaDaClaimSubmitTask.tag, result.getTag());
        assertEquals(9L, result.getResult());
        assertEquals("2025-03-05", standIn.sent(0).get("date").getAsString());
    }
}
