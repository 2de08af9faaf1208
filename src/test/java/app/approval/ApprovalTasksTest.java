package app.approval;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.IdRangeNameDateCriteria;
import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;
import task.TaskResult;

/**
 * The expense claim approval calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    private JsonObject lastBody() {
        List<RecordedRequest> received = standIn.server.received();
        return StandInRule.body(received.get(received.size() - 1));
    }

    @Test
    public void claimListSendsTheFilterAndDeliversTheClaims() {
        standIn.server.paged("expenseClaim");
        standIn.server.keep("expenseClaim", Map.of("id", 1, "expenseDate", "2024-03-05"), Map.of("id", 2, "expenseDate", "2024-03-05"));
        IdRangeNameDateCriteria filter = new IdRangeNameDateCriteria();
        filter.setUserId(21L);
        filter.setApproveFilter("PENDING");
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.MARCH, 5);
        filter.setDate(date);
        ExpenseClaimListTask task = new ExpenseClaimListTask(standIn.application, results);
        task.setFilter(filter);

        task.execute();
        TaskResult result = results.first();

        assertEquals(ExpenseClaimListTask.requestCode, result.getTag());
        List<ExpenseClaimDTO> claims = (List<ExpenseClaimDTO>) result.getResult();
        assertEquals(2, claims.size());
        assertEquals("2024-03-05", claims.get(1).getExpenseDate());
        JsonObject sent = lastBody();
        assertEquals(21, sent.get("UserId").getAsInt());
        assertEquals("PENDING", sent.get("ApproveFilter").getAsString());
        assertEquals("2024-03-05", sent.get("FromDate").getAsString());
        assertEquals("2024-03-05", sent.get("ToDate").getAsString());
        assertEquals("date", sent.get("SortBy").getAsString());
    }
}
