package approval;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.BulkApprovalDTO;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class BulkApprovalTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void approveBulkSendsTheVisitIdsAndHandsBackTheDecision() {
        standIn.server.answer("fmcgws/visit/bulkApprove", Map.of("success", true));
        StandInRule.Results results = new StandInRule.Results();
        BulkApprovalDTO approval = new BulkApprovalDTO();
        approval.setIdList(Arrays.asList(31L, 32L));
        approval.setIsApproved(true);

        new BulkApprovalPresenter(standIn.application, results).approveBulk(approval);

        TaskResult result = results.first();
        assertEquals(BulkApprovalPresenter.requestCode, result.getTag());
        assertEquals(Boolean.TRUE, result.getResult());
        JsonObject sent = standIn.sent(0);
        assertEquals("[31,32]", sent.get("IdList").toString());
    }
}
