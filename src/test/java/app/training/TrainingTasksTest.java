package app.training;

import com.dalveno.generic.dto.TrainingDTO;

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
public class TrainingTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void unseenTrainingsAreAskedForSeparately() {
        standIn.server.answer("fmcgws/training/listUnseen", Map.of("content", List.of(Map.of("id", 2, "title", "Cold chain", "seen", false))));
        StandInRule.Results results = new StandInRule.Results();

        new TrainingListTask(standIn.application, results).loadTrainings(2);

        TaskResult result = results.first();
        assertEquals(TrainingListTask.requestId, result.getTag());
        List<TrainingDTO> trainings = (List<TrainingDTO>) result.getResult();
        assertEquals(Boolean.FALSE, trainings.get(0).getSeen());
        assertEquals("/fmcgws/training/listUnseen", standIn.server.received().get(0).getPath());
    }

    @Test
    public void detailsHandOnTheTrainingAsked() {
        standIn.server.answer("fmcgws/training/2", Map.of("training", Map.of("id", 2, "title", "Cold chain", "seen", true)));
        StandInRule.Results results = new StandInRule.Results();

        new TrainingDetailsTask(standIn.application, results).loadDetails(2L);

        TaskResult result = results.first();
        assertEquals(TrainingDetailsTask.requestId, result.getTag());
        assertEquals("Cold chain", ((TrainingDTO) result.getResult()).getTitle());
    }
}
