package app.bellelio;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.BelleLioClaimDTO;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

/**
 * The tour allowance (BelleLio) claim calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BelleLioTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    private static Calendar day(int dayOfMonth) {
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.MARCH, dayOfMonth);
        return date;
    }

    @Test
    public void claimListSendsThePeriodAndDeliversTheClaims() {
        standIn.server.paged("belleLioClaim");
        standIn.server.keep("belleLioClaim", Map.of("id", 1, "date", "2024-03-02"), Map.of("id", 2, "date", "2024-03-09"));
        BelleLioClaimListTask task = new BelleLioClaimListTask(standIn.application, results);
        task.setFromDate(day(1));
        task.setToDate(day(31));
        task.setApproveFilter("APPROVED");

        task.execute();
        TaskResult result = results.first();

        assertEquals(BelleLioClaimListTask.requestId, result.getTag());
        List<BelleLioClaimDTO> claims = (List<BelleLioClaimDTO>) result.getResult();
        assertEquals(2, claims.size());
        assertEquals(BelleLioClaimDTO.class, claims.get(1).getClass());
        JsonObject sent = standIn.sent(0);
        assertEquals("2024-03-01", sent.get("FromDate").getAsString());
        assertEquals("2024-03-31", sent.get("ToDate").getAsString());
        assertEquals("APPROVED", sent.get("ApproveFilter").getAsString());
    }

    @Test
    public void submitSendsTheDateAndDeliversTheNewId() {
        standIn.server.keep("belleLioClaim", Map.of("id", 1, "date", "2024-03-02"));
        SubmitBelleLioClaimTask task = new SubmitBelleLioClaimTask(standIn.application, results);
        task.setDate(day(9));

        task.execute();
        TaskResult result = results.first();

        assertEquals(SubmitBelleLioClaimTask.requestId, result.getTag());
        assertEquals(2L, result.getResult());
        assertEquals("2024-03-09", standIn.server.records("belleLioClaim").get(1).get("date").getAsString());
    }
}
