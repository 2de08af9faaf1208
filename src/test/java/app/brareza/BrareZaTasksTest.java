package app.brareza;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.BrareZaDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.DatePeriodModel;
import entity.Site;
import support.StandInRule;
import task.TaskResult;

/**
 * The project demand (BrareZa) calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BrareZaTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    private static BrareZaDTO demand(String json) {
        return new Gson().fromJson(json, BrareZaDTO.class);
    }

    @Test
    public void addPostsTheDemandAndDeliversItsNewId() {
        standIn.server.keep("brareZa", Map.of("id", 1, "expectedDate", "2024-03-01"));

        new BrareZaAddTask(standIn.application, results).addBrareZa(demand("{expectedDate: '2024-03-05', project: {id: 12, name: 'Tower B'}}"));
        TaskResult result = results.first();

        assertEquals(BrareZaAddTask.requestCode, result.getTag());
        assertEquals(2L, result.getResult());
        JsonObject kept = standIn.server.records("brareZa").get(1);
        assertEquals("Tower B", kept.getAsJsonObject("project").get("name").getAsString());
        assertEquals("2024-03-05", kept.get("expectedDate").getAsString());
    }

    @Test
    public void updatePostsTheDemandAndDeliversItsId() {
        new BrareZaUpdateTask(standIn.application, results).updateBrareZa(demand("{id: 1, expectedDate: '2024-03-06'}"));
        TaskResult result = results.first();

        assertEquals(BrareZaUpdateTask.requestCode, result.getTag());
        assertEquals(1L, result.getResult());
        assertEquals("2024-03-06", standIn.server.records("brareZa").get(0).get("expectedDate").getAsString());
        assertEquals("/fmcgws/brareZa/edit", standIn.server.received().get(0).getPath());
    }

    @Test
    public void detailsReadTheDemandOfTheProject() {
        standIn.server.answer("fmcgws/brareZa/project/12", Collections.singletonMap("brareZa", Map.of("project", Map.of("id", 12, "name", "Tower A"), "expectedDate", "2024-03-09")));
        Site project = new Site();
        project.setId(12L);

        new BrareZaDetailsTask(standIn.application, results).loadBrareZa(project);
        TaskResult result = results.first();

        assertEquals(BrareZaDetailsTask.requestCode, result.getTag());
        BrareZaDTO demand = (BrareZaDTO) result.getResult();
        assertEquals("Tower A", demand.getProject().getName());
        assertEquals("2024-03-09", demand.getExpectedDate());
    }

    @Test
    public void listSendsThePeriodAndDeliversTheDemands() {
        standIn.server.paged("brareZa");
        standIn.server.keep("brareZa", Map.of("id", 1, "project", Map.of("name", "Tower A")), Map.of("id", 2, "project", Map.of("name", "Tower B")));
        DatePeriodModel period = new DatePeriodModel();
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 1);
        Calendar end = Calendar.getInstance();
        end.set(2024, Calendar.MARCH, 31);
        period.setStartDate(start);
        period.setEndDate(end);
        BrareZaListTask task = new BrareZaListTask(standIn.application, results);
        task.setFilter(period);

        task.execute();
        TaskResult result = results.first();

        assertEquals(BrareZaListTask.requestCode, result.getTag());
        List<BrareZaDTO> demands = (List<BrareZaDTO>) result.getResult();
        assertEquals(2, demands.size());
        assertEquals("Tower B", demands.get(1).getProject().getName());
        JsonObject sent = standIn.sent(0);
        assertEquals("2024-03-01", sent.get("FromDate").getAsString());
        assertEquals("2024-03-31", sent.get("ToDate").getAsString());
    }
}
