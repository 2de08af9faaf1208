package app.credit;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.CreditOptionDTO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

/**
 * The credit option list against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    @Test
    public void optionListDeliversTheActiveOptions() {
        standIn.server.paged("creditOption");
        standIn.server.keep("creditOption", Map.of("id", 1, "name", "7 days"), Map.of("id", 2, "name", "30 days"));

        new CreditOptionListLoader(standIn.application, results).execute();
        TaskResult result = results.first();

        assertEquals(CreditOptionListLoader.requestId, result.getTag());
        List<CreditOptionDTO> options = (List<CreditOptionDTO>) result.getResult();
        assertEquals(2, options.size());
        assertEquals("30 days", options.get(1).getName());
        assertEquals("/fmcgws/creditOption/list", standIn.server.received().get(0).getPath());
        assertEquals(true, standIn.server.received().get(0).getBody().clone().readUtf8().contains("\"Active\":true"));
    }
}
