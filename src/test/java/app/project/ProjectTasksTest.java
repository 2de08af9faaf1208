package app.project;

import com.dalveno.generic.dto.microservice.ProjectStatusDto;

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
public class ProjectTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void activeProjectStatusesAreHandedOn() {
        String path = "f-party/api/project-status/get-all-active";
        standIn.server.paged(path);
        standIn.server.keep(path, Map.of("id", 1, "name", "Planned", "initialState", true), Map.of("id", 2, "name", "Running", "initialState", false));
        StandInRule.Results results = new StandInRule.Results();

        new ProjectStatusTask(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(ProjectStatusTask.taskCode, result.getTag());
        List<ProjectStatusDto> statuses = (List<ProjectStatusDto>) result.getResult();
        assertEquals(2, statuses.size());
        assertEquals("Running", statuses.get(1).getName());
    }
}
