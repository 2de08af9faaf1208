package app.invoice;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.RetailerToElvaRixDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import support.StandInRule;
import task.TaskResult;

/**
 * The retailer invoice calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    @Test
    public void approveSendsTheDecision() {
        standIn.server.keep("retailerToElvaRix", Map.of("id", 14));
        ApproveDisapproveDTO decision = new ApproveDisapproveDTO();
        decision.setId(14L);
        decision.setIsApproved(false);

        new InvoiceApproveTask(standIn.application, results).approve(decision);
        TaskResult result = results.first();

        assertEquals(InvoiceApproveTask.requestId, result.getTag());
        assertEquals(Boolean.TRUE, ((BaseApproveResponseData) result.getResult()).getSuccess());
        assertEquals(14, standIn.sent(0).get("Id").getAsInt());
        assertEquals(false, standIn.sent(0).get("IsApproved").getAsBoolean());
    }

    @Test
    public void createPostsTheInvoiceAndDeliversTheAnswer() {
        standIn.server.keep("retailerToElvaRix", Map.of("id", 1, "remarks", "earlier"));
        RetailerToElvaRixDTO invoice = new RetailerToElvaRixDTO();
        invoice.setRemarks("second visit");
        invoice.setAdditionalDiscount(12.0);

        new InvoiceCreateTask(standIn.application, results).create(invoice);
        TaskResult result = results.first();

        assertEquals(InvoiceCreateTask.requestId, result.getTag());
        assertEquals(Long.valueOf(2), ((BaseAddResponse) result.getResult()).getData().getId());
        JsonObject kept = standIn.server.records("retailerToElvaRix").get(1);
        assertEquals("second visit", kept.get("remarks").getAsString());
        assertEquals(12.0, kept.get("additionalDiscount").getAsDouble(), 0.001);
    }
}
