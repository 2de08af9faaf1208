package app.talvedex;

import com.dalveno.generic.dto.TalveDexDTO;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TalveDexTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void entriesOfTheExpenseTypeAreListed() {
        standIn.server.paged("talveDex");
        standIn.server.keep("talveDex", Map.of("id", 1, "name", "Bus fare"), Map.of("id", 2, "name", "Rickshaw fare"));
        StandInRule.Results results = new StandInRule.Results();
        TalveDexLoader loader = new TalveDexLoader(standIn.application, results);
        loader.setExpenseTypeId(3L);

        loader.execute();

        TaskResult result = results.first();
        assertEquals(TalveDexLoader.requestId, result.getTag());
        List<TalveDexDTO> entries = (List<TalveDexDTO>) result.getResult();
        assertEquals("Rickshaw fare", entries.get(1).getName());
        JsonObject sent = standIn.sent(0);
        assertEquals(3, sent.get("ExpenseTypeId").getAsInt());
        assertEquals(true, sent.get("Active").getAsBoolean());
    }
}
