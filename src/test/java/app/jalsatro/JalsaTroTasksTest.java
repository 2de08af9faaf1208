package app.jalsatro;

import com.dalveno.generic.dto.microservice.ProjectOwnerTypeDto;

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
public class JalsaTroTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void listsTheActiveProjectOwnerTypes() {
        String path = "f-party/api/project-owner-type/get-all-active";
        standIn.server.keep(path, Map.of("id", 1, "name", "Builder"), Map.of("id", 2, "name", "Contractor"));
        standIn.server.paged(path);
        StandInRule.Results results = new StandInRule.Results();

        new JalsaTroListLoader(standIn.application, results).execute();
        TaskResult result = results.first();

        assertEquals(JalsaTroListLoader.taskId, result.getTag());
        List<ProjectOwnerTypeDto> types = (List<ProjectOwnerTypeDto>) result.getResult();
        assertEquals(2, types.size());
        assertEquals("Contractor", types.get(1).getName());
    }
}
