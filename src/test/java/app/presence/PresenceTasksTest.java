package app.presence;

import com.dalveno.generic.response.TeamPresenceSummaryResponseData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PresenceTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void summaryIsAskedForTheDayAndHandedOn() {
        standIn.server.answer("hrws/api/team-presence/summary", Map.of("teamSize", 12, "presentCount", 9, "absentCount", 1, "onLeaveCount", 2));
        StandInRule.Results results = new StandInRule.Results();

        new TeamPresenceSummaryTask(standIn.application, results).loadSummary(new GregorianCalendar(2024, Calendar.JUNE, 5));

        TaskResult result = results.first();
        assertEquals(TeamPresenceSummaryTask.taskCode, result.getTag());
        TeamPresenceSummaryResponseData summary = (TeamPresenceSummaryResponseData) result.getResult();
        assertEquals(Long.valueOf(12), summary.getTeamSize());
        assertEquals(Long.valueOf(2), summary.getOnLeaveCount());
        assertEquals("2024-06-05", standIn.server.received().get(0).getRequestUrl().queryParameter("date"));
    }
}
