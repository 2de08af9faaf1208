package movement;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.MovementApproveRequest;
import com.dalveno.generic.dto.MovementCancelRequest;
import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.generic.dto.MovementListRequest;
import com.dalveno.generic.dto.MovementSubmitRequest;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class MovementTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void listSendsThePeriodAndHandsOnTheMovements() {
        standIn.server.paged("hrws/api/movement");
        standIn.server.keep("hrws/api/movement", Map.of("id", 1, "destination", "Head office"), Map.of("id", 2, "destination", "Depot"));
        StandInRule.Results results = new StandInRule.Results();
        MovementListRequest request = new MovementListRequest();
        request.setFromDate("2024-11-01");
        request.setToDate("2024-11-30");
        request.setSelfMovement(true);
        MovementListLoader loader = new MovementListLoader(standIn.application, results);
        loader.setListRequest(request);

        loader.execute();

        TaskResult result = results.first();
        assertEquals(MovementListLoader.requestCode, result.getTag());
        List<?> movements = (List<?>) result.getResult();
        assertEquals(2, movements.size());
        assertEquals("Depot", ((MovementListDto) movements.get(1)).getDestination());
        JsonObject sent = standIn.sent(0);
        assertEquals("2024-11-01", sent.get("fromDate").getAsString());
        assertEquals(true, sent.get("selfMovement").getAsBoolean());
    }

    @Test
    public void onMoveCheckerHandsBackTheFlag() {
        standIn.server.answer("hrws/api/movement/is-on-move", Map.of("onMove", true));
        StandInRule.Results results = new StandInRule.Results();

        new MovementOnMoveChecker(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(MovementOnMoveChecker.requestCode, result.getTag());
        assertEquals(Boolean.TRUE, result.getResult());
    }

    @Test
    public void submitterHandsBackTheIdOfTheMovement() {
        standIn.server.keep("hrws/api/movement", Map.of("id", 1, "destination", "Head office"));
        StandInRule.Results results = new StandInRule.Results();
        MovementSubmitter submitter = new MovementSubmitter(standIn.application, results);
        submitter.setSubmitRequest(new MovementSubmitRequest());

        submitter.execute();

        TaskResult result = results.first();
        assertEquals(MovementSubmitter.requestCode, result.getTag());
        assertEquals(2L, result.getResult());
        assertEquals("/hrws/api/movement/submit", standIn.server.received().get(0).getPath());
    }

    @Test
    public void cancellerHandsBackTheIdOfTheAnswer() {
        StandInRule.Results results = new StandInRule.Results();
        MovementCanceller canceller = new MovementCanceller(standIn.application, results);
        canceller.setCancelRequest(new MovementCancelRequest());

        canceller.execute();

        TaskResult result = results.first();
        assertEquals(MovementCanceller.requestCode, result.getTag());
        assertEquals(1L, result.getResult());
        assertEquals("/hrws/api/movement/cancel", standIn.server.received().get(0).getPath());
    }

    @Test
    public void approverHandsBackTheServersSuccess() {
        StandInRule.Results results = new StandInRule.Results();

        new MovementApprover(standIn.application, results).approve(new MovementApproveRequest());

        TaskResult result = results.first();
        assertEquals(MovementApprover.requestCode, result.getTag());
        assertEquals(Boolean.TRUE, result.getResult());
    }
}
