package app.invoice;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.RetailerToElvaRixDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.response.RetailerToElvaRixListResponseData;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;

import app.dalveno.criteria.CustomerMarketPeriodCriteria;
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

    @Test
    public void listSendsTheFilterAndTheOrder() {
        standIn.server.paged("retailerToElvaRix");
        standIn.server.keep("retailerToElvaRix", Map.of("id", 1, "paidAmount", 10.0), Map.of("id", 2, "paidAmount", 20.0));
        CustomerMarketPeriodCriteria filter = new CustomerMarketPeriodCriteria();
        filter.setName("DUE");
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 1);
        filter.setStartDate(start);
        MarketDTO market = new MarketDTO();
        market.setId(7L);
        filter.setMarket(market);
        InvoiceListTask task = new InvoiceListTask(standIn.application, results);
        task.setFilter(filter);
        task.setOrderId(33L);

        task.execute();
        TaskResult result = results.first();

        assertEquals(InvoiceListTask.requestId, result.getTag());
        RetailerToElvaRixListResponseData data = (RetailerToElvaRixListResponseData) result.getResult();
        assertEquals(2, data.getContent().size());
        assertEquals(20.0, data.getContent().get(1).getPaidAmount(), 0.001);
        assertEquals(33, standIn.sent(0).get("OrderId").getAsInt());
        assertEquals("DUE", standIn.sent(0).get("InvoiceStatusFilter").getAsString());
        assertEquals(7, standIn.sent(0).getAsJsonArray("MarketIdList").get(0).getAsInt());
    }
}
