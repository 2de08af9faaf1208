package app.project2;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.response.SiteListResponseData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import okhttp3.HttpUrl;
import support.StandInRule;
import task.EmptyResult;
import task.TaskResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Project2TasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void locationUpdatePostsTheProjectAndHandsBackItsId() {
        StandInRule.Results results = new StandInRule.Results();
        ProjectDTO project = project(4L, "Tower A");
        project.setLatitude(23.79);
        project.setLongitude(90.40);

        new ProjectCreateTask(standIn.application, results).createProject(project);

        TaskResult result = results.first();
        assertEquals(ProjectCreateTask.taskId, result.getTag());
        assertEquals(4L, result.getResult());
        assertEquals(23.79, standIn.sent(0).get("Latitude").getAsDouble(), 0.0);
    }

    @Test
    public void aLocationUpdateTheServerCannotTakeIsShownAsAnError() throws Exception {
        standIn.server.shutdown();
        StandInRule.Results results = new StandInRule.Results();
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        new ProjectCreateTask(screen, results).createProject(project(4L, "Tower A"));

        assertTrue(results.first().getResult() instanceof EmptyResult);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void approveSendsTheDecisionAndHandsItBack() {
        standIn.server.keep("project", Map.of("id", 6));
        StandInRule.Results results = new StandInRule.Results();

        new ProjectApproveTask(standIn.application, results).approve(6L, false);

        TaskResult result = results.first();
        assertEquals(ProjectApproveTask.taskId, result.getTag());
        assertEquals(Boolean.FALSE, result.getResult());
        assertEquals(6, standIn.sent(0).get("Id").getAsInt());
        assertEquals(false, standIn.sent(0).get("IsApproved").getAsBoolean());
    }

    @Test
    public void detailsHandOnTheSiteAsked() {
        standIn.server.answer("fmcgws/project/8", Map.of("site", Map.of("id", 8, "name", "Harbour", "address", "Chattogram")));
        StandInRule.Results results = new StandInRule.Results();

        new SiteDetailsTask(standIn.application, results).loadSite(8L);

        TaskResult result = results.first();
        assertEquals(SiteDetailsTask.taskId, result.getTag());
        assertEquals("Chattogram", ((ProjectDTO) result.getResult()).getAddress());
    }

    @Test
    public void listAsksForAllApprovalStatesOfThePage() {
        String path = "f-party/api/project/sync-to-app";
        standIn.server.paged(path);
        standIn.server.keep(path, Map.of("id", 1, "name", "Harbour"), Map.of("id", 2, "name", "Bridge"), Map.of("id", 3, "name", "Tower A"));
        StandInRule.Results results = new StandInRule.Results();
        SiteListTask task = new SiteListTask(standIn.application, results);
        task.setPage(1);
        task.setPageSize(2);

        task.execute();

        TaskResult result = results.first();
        assertEquals(SiteListTask.taskId, result.getTag());
        SiteListResponseData data = (SiteListResponseData) result.getResult();
        assertEquals(2, data.getContent().size());
        assertEquals("Bridge", data.getContent().get(1).getName());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("ALL", url.queryParameter("approveFilter"));
    }

    private static ProjectDTO project(Long id, String name) {
        ProjectDTO project = new ProjectDTO();
        project.setId(id);
        project.setName(name);
        return project;
    }
}
