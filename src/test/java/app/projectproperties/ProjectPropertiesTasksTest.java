package app.projectproperties;

import com.dalveno.generic.dto.ProjectPropertiesValueDTO;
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
public class ProjectPropertiesTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void activeValuesAreAskedForWithTheirPropertyAndHandedOn() {
        standIn.server.paged("projectPropertiesValue");
        standIn.server.keep("projectPropertiesValue",
                Map.of("id", 1, "name", "Residential", "projectProperties", Map.of("id", 1, "name", "Type")),
                Map.of("id", 2, "name", "10 storeys", "projectProperties", Map.of("id", 2, "name", "Height")));
        StandInRule.Results results = new StandInRule.Results();

        new ProjectPropertiesValueLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(ProjectPropertiesValueLoader.requestTag, result.getTag());
        List<ProjectPropertiesValueDTO> values = (List<ProjectPropertiesValueDTO>) result.getResult();
        assertEquals(2, values.size());
        assertEquals("10 storeys", values.get(1).getName());
        assertEquals("Height", values.get(1).getProjectProperties().getName());
        JsonObject sent = standIn.sent(0);
        assertEquals(true, sent.get("Active").getAsBoolean());
        assertEquals("Id,Name,ProjectProperties(Id,Name)", sent.get("ResponseFields").getAsString());
    }
}
