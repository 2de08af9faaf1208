package zaltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.response.DeleteSingleZaltaRoResponseData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class ZaltaRoTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void deleteAsksToDeleteTheOnePlan() {
        standIn.server.answer("f-sales/api/pjp-tour/delete-single/4", Map.of("success", true));
        StandInRule.Results results = new StandInRule.Results();

        new ZaltaRoDeleteTask(standIn.application, results).deleteZaltaRo(4L);

        TaskResult result = results.first();
        assertEquals(ZaltaRoDeleteTask.tag, result.getTag());
        assertTrue(((DeleteSingleZaltaRoResponseData) result.getResult()).isSuccess());
        RecordedRequest request = standIn.server.received().get(0);
        assertEquals("DELETE", request.getMethod());
        assertEquals("/f-sales/api/pjp-tour/delete-single/4", request.getPath());
    }
}
