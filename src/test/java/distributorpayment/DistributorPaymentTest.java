package distributorpayment;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.microservice.DistributorPaymentApproveWithDepositAccountDto;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class DistributorPaymentTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void approvePostsTheDecisionAndHandsBackTheAnswer() {
        standIn.server.keep("distributorPayment", Map.of("id", 44));
        StandInRule.Results results = new StandInRule.Results();
        DistributorPaymentApproveWithDepositAccountDto approval = new DistributorPaymentApproveWithDepositAccountDto();
        approval.setId(44L);
        approval.setIsApproved(true);

        new DistributorPaymentApproveTask(standIn.application, results).approve(approval);

        TaskResult result = results.first();
        assertEquals(DistributorPaymentApproveTask.requestCode, result.getTag());
        assertEquals(Boolean.TRUE, ((BaseApproveResponseData) result.getResult()).getSuccess());
        JsonObject sent = standIn.sent(0);
        assertEquals(44, sent.get("Id").getAsInt());
        assertEquals(true, sent.get("IsApproved").getAsBoolean());
    }
}
