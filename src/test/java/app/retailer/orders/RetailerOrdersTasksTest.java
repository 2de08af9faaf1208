package app.retailer.orders;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.RetailerToElvaRixDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.RetailerToDealerOrderListResponseData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.DealerSalesCriteria;
import app.dalveno.criteria.MarketPeriodCriteria;
import app.model.OrderSaveRequest;
import app.model.SavedOrder;
import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class RetailerOrdersTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void createPostsTheOrderAndHandsBackTheAnswer() {
        standIn.server.keep("alsaLor", Map.of("id", 40, "remarks", "earlier"));
        StandInRule.Results results = new StandInRule.Results();

        new AlsaLorCreateTask(standIn.application, results).createOrder(order(null, "Two cartons"));

        TaskResult result = results.first();
        assertEquals(AlsaLorCreateTask.requestTag, result.getTag());
        assertEquals(Long.valueOf(41), ((BaseAddResponse) result.getResult()).getData().getId());
        assertEquals("Two cartons", standIn.server.records("alsaLor").get(1).get("remarks").getAsString());
    }

    @Test
    public void saveOfASavedOrderHandsBackTheAnswerWithIt() {
        standIn.server.keep("alsaLor", Map.of("id", 40, "remarks", "earlier"));
        StandInRule.Results results = new StandInRule.Results();
        SavedOrder savedOrder = new SavedOrder();

        new AlsaLorSaveTask(standIn.application, results).submitSavedOrder(order(null, "Saved offline"), savedOrder);

        TaskResult result = results.first();
        assertEquals(AlsaLorSaveTask.requestTag, result.getTag());
        OrderSaveRequest saved = (OrderSaveRequest) result.getResult();
        assertEquals(Long.valueOf(41), saved.getResponse().getData().getId());
        assertSame(savedOrder, saved.getSavedOrder());
        assertEquals("Saved offline", standIn.server.records("alsaLor").get(1).get("remarks").getAsString());
    }

    @Test
    public void fetchPreviewsTheOrderAndHandsOnTheCalculatedOne() {
        standIn.server.answer("fmcgws/alsaLor/preview", Map.of("retailerToDealerOrder", Map.of("totalAmount", 860.0, "itemCount", 2)));
        StandInRule.Results results = new StandInRule.Results();

        new AlsaLorFetchTask(standIn.application, results).loadOrder(order(null, "Preview me"));

        TaskResult result = results.first();
        assertEquals(AlsaLorFetchTask.requestTag, result.getTag());
        assertEquals(860.0, ((RetailerToDealerOrderDTO) result.getResult()).getTotalAmount(), 0.0);
        assertEquals("Preview me", standIn.sent(0).get("Remarks").getAsString());
    }

    @Test
    public void detailsHandOnTheOrderAsked() {
        standIn.server.answer("fmcgws/alsaLor/12", Map.of("retailerToDealerOrder", Map.of("id", 12, "itemCount", 4)));
        StandInRule.Results results = new StandInRule.Results();

        new AlsaLorDetailsTask(standIn.application, results).loadDetails(12L);

        TaskResult result = results.first();
        assertEquals(AlsaLorDetailsTask.requestTag, result.getTag());
        assertEquals(Integer.valueOf(4), ((RetailerToDealerOrderDTO) result.getResult()).getItemCount());
    }

    @Test
    public void listSendsTheFilterAndHandsOnTheOrders() {
        standIn.server.paged("alsaLor");
        standIn.server.keep("alsaLor", Map.of("id", 1, "totalAmount", 300.0), Map.of("id", 2, "totalAmount", 520.0));
        StandInRule.Results results = new StandInRule.Results();
        DealerSalesCriteria filter = new DealerSalesCriteria();
        filter.setDealer(new Gson().fromJson("{\"id\":5}", DealerDTO.class));
        filter.setName("APPROVED");
        filter.setStartDate(new GregorianCalendar(2024, Calendar.MAY, 1));
        AlsaLorListTask task = new AlsaLorListTask(standIn.application, results);
        task.setFilter(filter);

        task.execute();

        TaskResult result = results.first();
        assertEquals(AlsaLorListTask.requestTag, result.getTag());
        RetailerToDealerOrderListResponseData data = (RetailerToDealerOrderListResponseData) result.getResult();
        assertEquals(2, data.getContent().size());
        assertEquals(520.0, data.getContent().get(1).getTotalAmount(), 0.0);
        JsonObject sent = standIn.sent(0);
        assertEquals(5, sent.get("DealerId").getAsInt());
        assertEquals("APPROVED", sent.get("ApproveFilter").getAsString());
        assertEquals("2024-05-01", sent.get("FromDate").getAsString());
    }

    @Test
    public void removeDeletesTheOrderAsked() {
        standIn.server.answer("fmcgws/alsaLor/delete/41", Map.of("id", 41));
        StandInRule.Results results = new StandInRule.Results();

        new AlsaLorRemoveTask(standIn.application, results).removeById(41L);

        TaskResult result = results.first();
        assertEquals(AlsaLorRemoveTask.requestTag, result.getTag());
        assertEquals(Long.valueOf(41), ((BaseAddResponse) result.getResult()).getData().getId());
        assertEquals("/fmcgws/alsaLor/delete/41", standIn.server.received().get(0).getPath());
    }

    @Test
    public void deliveryListSendsTheFilterAndHandsOnTheDeliveries() {
        standIn.server.paged("retailerToDealerDelivery");
        standIn.server.keep("retailerToDealerDelivery", Map.of("id", 1, "invoiceId", 70), Map.of("id", 2, "invoiceId", 71));
        StandInRule.Results results = new StandInRule.Results();
        MarketPeriodCriteria filter = new MarketPeriodCriteria();
        filter.setName("PENDING");
        MarketDTO market = new MarketDTO();
        market.setId(3L);
        filter.setMarket(market);
        RetailerDeliveryListTask task = new RetailerDeliveryListTask(standIn.application, results);
        task.setFilter(filter);

        task.execute();

        TaskResult result = results.first();
        assertEquals(RetailerDeliveryListTask.requestTag, result.getTag());
        List<RetailerToDealerDeliveryChallanDTO> deliveries = (List<RetailerToDealerDeliveryChallanDTO>) result.getResult();
        assertEquals(2, deliveries.size());
        assertEquals(Long.valueOf(71), deliveries.get(1).getInvoiceId());
        JsonObject sent = standIn.sent(0);
        assertEquals("PENDING", sent.get("DeliveryStatus").getAsString());
        assertEquals(3, sent.get("MarketIdList").getAsJsonArray().get(0).getAsInt());
    }

    @Test
    public void receiveApprovesTheDelivery() {
        standIn.server.keep("retailerToDealerDelivery", Map.of("id", 18));
        StandInRule.Results results = new StandInRule.Results();
        RetailerToDealerDeliveryChallanDTO delivery = new Gson().fromJson("{\"id\":18}", RetailerToDealerDeliveryChallanDTO.class);
        delivery.setIsApproved(true);

        new DeliveryReceiveTask(standIn.application, results).approveDelivery(delivery);

        TaskResult result = results.first();
        assertEquals(DeliveryReceiveTask.requestTag, result.getTag());
        assertEquals(Boolean.TRUE, ((BaseApproveResponse) result.getResult()).getData().getSuccess());
        assertEquals(18, standIn.sent(0).get("Id").getAsInt());
        assertEquals(true, standIn.sent(0).get("IsApproved").getAsBoolean());
    }

    @Test
    public void cancelCancelsTheDeliveryAsked() {
        standIn.server.answer("fmcgws/retailerToDealerDelivery/cancel/18", Map.of("success", true));
        StandInRule.Results results = new StandInRule.Results();

        new DeliveryCancelTask(standIn.application, results).cancelDelivery(18L);

        TaskResult result = results.first();
        assertEquals(DeliveryCancelTask.requestTag, result.getTag());
        assertEquals(Boolean.TRUE, ((BaseApproveResponse) result.getResult()).getData().getSuccess());
    }

    @Test
    public void invoiceDetailsHandOnTheInvoiceAsked() {
        standIn.server.answer("fmcgws/retailerToElvaRix/70", Map.of("retailerToElvaRix", Map.of("id", 70, "paidAmount", 150.0)));
        StandInRule.Results results = new StandInRule.Results();

        new RetailerInvoiceDetailsTask(standIn.application, results).loadInvoice(70L);

        TaskResult result = results.first();
        assertEquals(RetailerInvoiceDetailsTask.requestTag, result.getTag());
        assertEquals(150.0, ((RetailerToElvaRixDTO) result.getResult()).getPaidAmount(), 0.0);
    }

    private static RetailerToDealerOrderDTO order(Long id, String remarks) {
        RetailerToDealerOrderDTO order = new RetailerToDealerOrderDTO();
        order.setId(id);
        order.setRemarks(remarks);
        return order;
    }
}
