package sitetype;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.microservice.ProjectTypeDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class SiteTypeTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void loaderHandsOnTheActiveSiteTypes() {
        standIn.server.keep("f-party/api/project-type/get-all-active", Map.of("id", 1, "name", "Residential"), Map.of("id", 2, "name", "Commercial"));
        StandInRule.Results results = new StandInRule.Results();

        new SiteTypeLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(SiteTypeLoader.requestCode, result.getTag());
        List<?> types = (List<?>) result.getResult();
        assertEquals(2, types.size());
        assertEquals("Commercial", ((ProjectTypeDto) types.get(1)).getName());
    }
}
