package tada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.DailyShiftDto;
import com.dalveno.generic.dto.microservice.TaDaClaimRequestDto;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.common.AppSessionHelper;
import okhttp3.HttpUrl;
import support.StandInRule;
import task.TaskResult;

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
    public void claimRequestListAsksForTheEmployeesPeriodAPageAtATime() {
        AppSessionHelper.saveUser(standIn.application, new Gson().fromJson("{\"id\":17,\"employeeId\":55}", UserDTO.class));
        standIn.server.paged("hrws/api/ta-da-claim/ta-claim-request");
        standIn.server.keep("hrws/api/ta-da-claim/ta-claim-request", Map.of("id", 1), Map.of("id", 2), Map.of("id", 3));
        StandInRule.Results results = new StandInRule.Results();
        ClaimRequestListTask task = new ClaimRequestListTask(standIn.application, results);
        task.setDateRange(new GregorianCalendar(2025, Calendar.MARCH, 1), new GregorianCalendar(2025, Calendar.MARCH, 31));
        task.setPageSize(2);

        task.execute();

        TaskResult result = results.first();
        assertEquals(ClaimRequestListTask.tag, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("55", url.queryParameter("userId"));
        assertEquals("2025-03-01", url.queryParameter("fromDate"));
        assertEquals("2", url.queryParameter("recordsPerPage"));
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

    @Test
    public void claimApprovalSendsTheDecisionAndTellsItsOutcome() {
        standIn.server.answer("fmcgws/dailyTaDaClaim/manage", Map.of("id", 2));
        DailyTaDaClaimDTO claim = new Gson().fromJson("{\"amount\":420,\"claimDate\":\"2025-03-04\"}", DailyTaDaClaimDTO.class);

        // The outcome shows in a dialog on the screen that asked.
        new ClaimApprovalTask(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), null).approve(claim, false, true);

        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        JsonObject sent = standIn.sent(0);
        assertEquals(true, sent.get("IsApproved").getAsBoolean());
        assertEquals(false, sent.get("Forwarded").getAsBoolean());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Claim Approved successfully.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
