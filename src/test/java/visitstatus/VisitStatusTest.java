package visitstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.VisitStatusDTO;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class VisitStatusTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void loaderAsksForTheActiveOnes() {
        standIn.server.keep("visitStatus", Map.of("id", 1, "name", "Visited"), Map.of("id", 2, "name", "Shop closed"));
        StandInRule.Results results = new StandInRule.Results();

        new VisitStatusLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(VisitStatusLoader.requestCode, result.getTag());
        List<?> list = (List<?>) result.getResult();
        assertEquals(2, list.size());
        assertEquals("Shop closed", ((VisitStatusDTO) list.get(1)).getName());
        String sent = standIn.server.received().get(0).getBody().readUtf8();
        assertTrue(JsonParser.parseString(sent).getAsJsonObject().get("Active").getAsBoolean());
    }
}
