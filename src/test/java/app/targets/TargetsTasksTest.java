package app.targets;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.UserProductTargetDTO;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.SolnoToDateModel;
import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TargetsTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void userProductTargetsAreAskedForTheMonthAndHandedOn() {
        standIn.server.paged("userProductTarget");
        standIn.server.keep("userProductTarget", Map.of("id", 1, "primaryTargetAmount", 50000.0), Map.of("id", 2, "primaryTargetAmount", 32000.0));
        StandInRule.Results results = new StandInRule.Results();
        SolnoToDateModel filter = new SolnoToDateModel();
        filter.setDate(new GregorianCalendar(2024, Calendar.NOVEMBER, 1));
        SolnoToDTO solnoTo = new SolnoToDTO();
        solnoTo.setId(3L);
        filter.setSolnoTo(solnoTo);
        UserProductTargetPresenter presenter = new UserProductTargetPresenter(standIn.application, results);
        presenter.setCriteria(filter);

        presenter.execute();

        TaskResult result = results.first();
        assertEquals(UserProductTargetPresenter.requestId, result.getTag());
        List<UserProductTargetDTO> targets = (List<UserProductTargetDTO>) result.getResult();
        assertEquals(32000.0, targets.get(1).getPrimaryTargetAmount(), 0.0);
        JsonObject sent = standIn.sent(0);
        assertEquals(2024, sent.get("Year").getAsInt());
        assertEquals(11, sent.get("Month").getAsInt());
        assertEquals(3, sent.get("SolnoToId").getAsInt());
        assertEquals(true, sent.get("Active").getAsBoolean());
    }
}
