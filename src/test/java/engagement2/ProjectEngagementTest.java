package engagement2;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.EngagementDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class ProjectEngagementTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void listSendsTheProjectAndPeriod() {
        standIn.server.paged("projectEngagement");
        standIn.server.keep("projectEngagement", Map.of("id", 1, "visitFor", "Site survey"), Map.of("id", 2, "visitFor", "Handover"));
        StandInRule.Results results = new StandInRule.Results();
        ProjectEngagementListTask task = new ProjectEngagementListTask(standIn.application, results);
        task.setProjectId(30L);
        task.setApproveFilter("PENDING");
        task.setFromDate(new GregorianCalendar(2024, Calendar.JULY, 1));
        task.setToDate(new GregorianCalendar(2024, Calendar.JULY, 31));

        task.execute();

        TaskResult result = results.first();
        assertEquals(ProjectEngagementListTask.requestCode, result.getTag());
        List<?> engagements = (List<?>) result.getResult();
        assertEquals(2, engagements.size());
        assertEquals("Handover", ((EngagementDTO) engagements.get(1)).getVisitFor());
        JsonObject sent = standIn.sent(0);
        assertEquals(30, sent.get("ProjectId").getAsInt());
        assertEquals("PENDING", sent.get("ApproveFilter").getAsString());
        assertEquals("2024-07-31", sent.get("ToDate").getAsString());
    }

    @Test
    public void detailsHandsOnTheEngagementAsked() {
        standIn.server.answer("fmcgws/projectEngagement/2", Map.of("engagement", Map.of("id", 2, "visitFor", "Handover")));
        StandInRule.Results results = new StandInRule.Results();

        new EngagementDetailsTask(standIn.application, results).fetchEngagement(new Gson().fromJson("{\"id\":2}", EngagementDTO.class));

        TaskResult result = results.first();
        assertEquals(EngagementDetailsTask.requestCode, result.getTag());
        assertEquals("Handover", ((EngagementDTO) result.getResult()).getVisitFor());
    }

    @Test
    public void addPostsTheEngagementAndHandsBackItsId() {
        StandInRule.Results results = new StandInRule.Results();
        EngagementDTO engagement = new EngagementDTO();
        engagement.setVisitFor("Site survey");
        engagement.setXid("device-21");

        new EngagementAddTask(standIn.application, results).addEngagement(engagement);

        TaskResult result = results.first();
        assertEquals(EngagementAddTask.requestCode, result.getTag());
        assertEquals(1L, result.getResult());
        assertEquals("Site survey", standIn.server.records("projectEngagement").get(0).get("visitFor").getAsString());
    }

    @Test
    public void approveSendsTheDecisionAndHandsItBack() {
        standIn.server.keep("projectEngagement", Map.of("id", 2));
        StandInRule.Results results = new StandInRule.Results();

        new EngagementApproveTask(standIn.application, results).approveEngagement(2L, true);

        TaskResult result = results.first();
        assertEquals(EngagementApproveTask.requestCode, result.getTag());
        assertEquals(Boolean.TRUE, result.getResult());
        JsonObject sent = standIn.sent(0);
        assertEquals(2, sent.get("Id").getAsInt());
        assertEquals(true, sent.get("IsApproved").getAsBoolean());
    }
}
