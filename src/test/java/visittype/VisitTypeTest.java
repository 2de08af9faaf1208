package visittype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.VisitTypeDTO;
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
public class VisitTypeTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void loaderAsksForTheActiveOnes() {
        standIn.server.keep("visitType", Map.of("id", 1, "name", "Order taking"), Map.of("id", 2, "name", "Merchandising"));
        StandInRule.Results results = new StandInRule.Results();

        new VisitTypeLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(VisitTypeLoader.requestCode, result.getTag());
        List<?> list = (List<?>) result.getResult();
        assertEquals(2, list.size());
        assertEquals("Merchandising", ((VisitTypeDTO) list.get(1)).getName());
        String sent = standIn.server.received().get(0).getBody().readUtf8();
        assertTrue(JsonParser.parseString(sent).getAsJsonObject().get("Active").getAsBoolean());
    }
}
