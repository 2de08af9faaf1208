package delivery.challan;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.dto.DeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.MarketPeriodCriteria;
import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class DeliveryChallanTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void listSendsTheFilterAndHandsOnTheChallans() {
        standIn.server.paged("dealerDelivery");
        standIn.server.keep("dealerDelivery", Map.of("id", 1, "invoiceId", 70), Map.of("id", 2, "invoiceId", 71));
        StandInRule.Results results = new StandInRule.Results();
        MarketPeriodCriteria filter = new MarketPeriodCriteria();
        filter.setName("PENDING");
        filter.setStartDate(new GregorianCalendar(2024, Calendar.MARCH, 1));
        filter.setEndDate(new GregorianCalendar(2024, Calendar.MARCH, 31));
        MarketDTO market = new MarketDTO();
        market.setId(15L);
        filter.setMarket(market);
        DeliveryListTask task = new DeliveryListTask(standIn.application, results);
        task.setFilter(filter);

        task.execute();

        TaskResult result = results.first();
        assertEquals(DeliveryListTask.requestId, result.getTag());
        List<?> challans = (List<?>) result.getResult();
        assertEquals(2, challans.size());
        assertEquals(Long.valueOf(2), ((DealerDeliveryChallanDTO) challans.get(1)).getId());
        JsonObject sent = standIn.sent(0);
        assertEquals("PENDING", sent.get("DeliveryStatus").getAsString());
        assertEquals("[15]", sent.get("MarketIdList").toString());
    }

    @Test
    public void addPostsTheChallanAndHandsBackTheAnswer() {
        StandInRule.Results results = new StandInRule.Results();

        new DeliveryChallanAddTask(standIn.application, results).add(challan(70L));

        TaskResult result = results.first();
        assertEquals(DeliveryChallanAddTask.requestId, result.getTag());
        assertEquals(Long.valueOf(1), ((BaseAddResponse) result.getResult()).getData().getId());
        JsonObject kept = standIn.server.records("dealerDelivery").get(0);
        assertEquals(70, kept.get("invoiceId").getAsInt());
        assertEquals(2, kept.getAsJsonArray("detailList").size());
    }

    @Test
    public void adviceHandsOnTheAdvisedChallan() {
        standIn.server.answer("fmcgws/dealerDelivery/advice", Map.of("dealerDeliveryChallan", Map.of("invoiceId", 70, "detailList",
                List.of(Map.of("quantity", 3), Map.of("quantity", 4)))));
        StandInRule.Results results = new StandInRule.Results();

        new DeliveryAdviceTask(standIn.application, results).fetchAdvice(challan(70L));

        TaskResult result = results.first();
        assertEquals(DeliveryAdviceTask.requestId, result.getTag());
        assertEquals(Double.valueOf(4), ((DealerDeliveryChallanDTO) result.getResult()).getDetailList().get(1).getQuantity());
        assertEquals(70, standIn.sent(0).get("InvoiceId").getAsInt());
    }

    @Test
    public void detailsHandsOnTheChallanAsked() {
        standIn.server.answer("fmcgws/dealerDelivery/2", Map.of("dealerDeliveryChallan", Map.of("id", 2, "invoiceId", 71)));
        StandInRule.Results results = new StandInRule.Results();

        new DeliveryDetailsTask(standIn.application, results).fetchDetails(2L);

        TaskResult result = results.first();
        assertEquals(DeliveryDetailsTask.requestId, result.getTag());
        assertEquals(Long.valueOf(71), ((DealerDeliveryChallanDTO) result.getResult()).getInvoiceId());
    }

    @Test
    public void receivePostsTheChallanAndHandsBackTheAnswer() {
        StandInRule.Results results = new StandInRule.Results();

        new DeliveryReceiveTask(standIn.application, results).approve(challan(70L));

        TaskResult result = results.first();
        assertEquals(DeliveryReceiveTask.requestId, result.getTag());
        assertEquals(Boolean.TRUE, ((BaseApproveResponse) result.getResult()).getData().getSuccess());
        assertEquals(2, standIn.sent(0).getAsJsonArray("DetailList").size());
    }

    @Test
    public void cancelAsksToCancelTheChallan() {
        standIn.server.answer("fmcgws/dealerDelivery/cancel/2", Map.of("success", true));
        StandInRule.Results results = new StandInRule.Results();

        new DeliveryCancelTask(standIn.application, results).cancel(2L);

        TaskResult result = results.first();
        assertEquals(DeliveryCancelTask.requestId, result.getTag());
        assertEquals(Boolean.TRUE, ((BaseApproveResponse) result.getResult()).getData().getSuccess());
    }

    private DealerDeliveryChallanDTO challan(Long invoiceId) {
        DealerDeliveryChallanDTO challan = new DealerDeliveryChallanDTO();
        challan.setInvoiceId(invoiceId);
        challan.setDetailList(Arrays.asList(detail(3.0), detail(4.0)));
        return challan;
    }

    private static DeliveryChallanDetailsDTO detail(Double quantity) {
        DeliveryChallanDetailsDTO detail = new DeliveryChallanDetailsDTO();
        detail.setQuantity(quantity);
        return detail;
    }
}
