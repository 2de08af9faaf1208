package app.orders;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.microservice.OrderAmountAndCountDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.customResponse.OrderApproveCustomResponse;
import com.dalveno.lovello.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.DealerSalesCriteria;
import app.dalveno.criteria.MarketDateModel;
import app.model.OrderSaveRequest;
import okhttp3.HttpUrl;
import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrdersTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void listSendsTheFilterAndSortAndHandsOnTheOrders() {
        standIn.server.paged("fenroBex");
        standIn.server.keep("fenroBex", Map.of("id", 1, "totalAmount", 640.0), Map.of("id", 2, "totalAmount", 910.0));
        StandInRule.Results results = new StandInRule.Results();
        DealerSalesCriteria filter = new DealerSalesCriteria();
        filter.setName("PENDING");
        filter.setEndDate(new GregorianCalendar(2024, Calendar.JUNE, 30));
        FenroBexListTask task = new FenroBexListTask(standIn.application, results);
        task.setFilter(filter);
        task.setSortBy("createdAt");
        task.setSortOrder("DESC");

        task.execute();

        TaskResult result = results.first();
        assertEquals(FenroBexListTask.requestCode, result.getTag());
        List<FenroBexDTO> orders = (List<FenroBexDTO>) result.getResult();
        assertEquals(2, orders.size());
        assertEquals(910.0, orders.get(1).getTotalAmount(), 0.0);
        JsonObject sent = standIn.sent(0);
        assertEquals("PENDING", sent.get("ApproveFilter").getAsString());
        assertEquals("2024-06-30", sent.get("ToDate").getAsString());
        assertEquals("createdAt", sent.get("SortBy").getAsString());
        assertEquals("DESC", sent.get("SortOrder").getAsString());
    }

    @Test
    public void detailsLoaderHandsOnTheOrderAsked() {
        standIn.server.answer("fmcgws/fenroBex/5", Map.of("fenroBex", Map.of("id", 5, "itemCount", 3)));
        StandInRule.Results results = new StandInRule.Results();
        FenroBexDetailsLoader loader = new FenroBexDetailsLoader(standIn.application, results);
        loader.setFenroBexId(5L);

        loader.execute();

        TaskResult result = results.first();
        assertEquals(FenroBexDetailsLoader.taskId, result.getTag());
        assertEquals(Integer.valueOf(3), ((FenroBexDTO) result.getResult()).getItemCount());
    }

    @Test
    public void fetcherPreviewsTheOrderAndHandsOnTheCalculatedOne() {
        standIn.server.answer("fmcgws/fenroBex/preview", Map.of("fenroBex", Map.of("totalAmount", 1480.0, "itemCount", 2)));
        StandInRule.Results results = new StandInRule.Results();

        new FenroBexDetailsFetcher(standIn.application, results).fetch(order("guid-fetch"));

        TaskResult result = results.first();
        assertEquals(FenroBexDetailsFetcher.taskId, result.getTag());
        assertEquals(1480.0, ((FenroBexDTO) result.getResult()).getTotalAmount(), 0.0);
        assertEquals("guid-fetch", standIn.sent(0).get("Guid").getAsString());
    }

    @Test
    public void rawPreviewHandsOnTheWholeAnswer() {
        standIn.server.answer("fmcgws/fenroBex/preview", Map.of("fenroBex", Map.of("totalAmount", 720.0)));
        StandInRule.Results results = new StandInRule.Results();

        new FenroBexDetailsTask(standIn.application, results).loadDetails(order("guid-raw"), true);

        TaskResult result = results.first();
        assertEquals(FenroBexDetailsTask.requestCode, result.getTag());
        FenroBexDetailsResponse response = (FenroBexDetailsResponse) result.getResult();
        assertEquals(200, response.getStatusCode());
        assertEquals(720.0, response.getData().getFenroBex().getTotalAmount(), 0.0);
    }

    @Test
    public void savePostsTheOrderAndHandsBackItsId() {
        standIn.server.keep("fenroBex", Map.of("id", 20, "guid", "earlier"));
        StandInRule.Results results = new StandInRule.Results();

        new FenroBexSaveLoader(standIn.application, results).save(order("guid-save"));

        TaskResult result = results.first();
        assertEquals(FenroBexSaveLoader.taskId, result.getTag());
        assertEquals(Long.valueOf(21), ((OrderSaveRequest) result.getResult()).getResponse().getData().getId());
        assertEquals("guid-save", standIn.server.records("fenroBex").get(1).get("guid").getAsString());
    }

    @Test
    public void reOrderIsPostedAndConfirmedByDialog() {
        StandInRule.Results results = new StandInRule.Results();
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        new FenroBexSubmitTask(screen, results).submit(order("guid-reorder"));
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(standIn.application.getString(R.string.return_replace_add_submit_successful), message.getText().toString());
        assertEquals("guid-reorder", standIn.server.records("fenroBex").get(0).get("guid").getAsString());
    }

    @Test
    public void approveSendsTheDecisionAndHandsItBack() {
        standIn.server.keep("fenroBex", Map.of("id", 15));
        StandInRule.Results results = new StandInRule.Results();
        ApproveDisapproveDTO decision = new ApproveDisapproveDTO();
        decision.setId(15L);
        decision.setIsApproved(true);
        OrderApproveLoader loader = new OrderApproveLoader(standIn.application, results);
        loader.setApproved(true);

        loader.approve(decision);

        TaskResult result = results.first();
        assertEquals(OrderApproveLoader.taskId, result.getTag());
        OrderApproveCustomResponse answer = (OrderApproveCustomResponse) result.getResult();
        assertEquals(Boolean.TRUE, answer.getData().getSuccess());
        assertTrue(answer.isApproved());
        assertEquals(15, standIn.sent(0).get("Id").getAsInt());
        assertEquals(true, standIn.sent(0).get("IsApproved").getAsBoolean());
    }

    @Test
    public void orderBySerialHandsBackTheNewOrderId() {
        standIn.server.answer("fmcgws/fenroBex/orderAndDeliveryBySerial", Map.of("orderId", 77));
        StandInRule.Results results = new StandInRule.Results();

        new OrderBySerialAddLoader(standIn.application, results).addBySerial(order("guid-serial"));

        TaskResult result = results.first();
        assertEquals(OrderBySerialAddLoader.taskId, result.getTag());
        assertEquals(77L, result.getResult());
        assertEquals("guid-serial", standIn.sent(0).get("Guid").getAsString());
    }

    @Test
    public void removeClosesTheOrderAsked() {
        standIn.server.answer("fmcgws/fenroBex/close/33", Map.of("id", 33));
        StandInRule.Results results = new StandInRule.Results();

        new OrderRemoveLoader(standIn.application, results).remove(33L);

        TaskResult result = results.first();
        assertEquals(OrderRemoveLoader.taskId, result.getTag());
        assertEquals(Long.valueOf(33), ((BaseAddResponse) result.getResult()).getData().getId());
    }

    @Test
    public void totalOfDayIsAskedForTheMarketAndDay() {
        standIn.server.answer("fmcgws/fenroBex/orderTotalOfDay", Map.of("dto", Map.of("amount", 5400.0, "count", 6)));
        StandInRule.Results results = new StandInRule.Results();
        OrderTotalOfDayTask task = new OrderTotalOfDayTask(standIn.application, results);
        task.setFilter(marketDay(8L));

        task.execute();

        TaskResult result = results.first();
        assertEquals(OrderTotalOfDayTask.requestCode, result.getTag());
        assertTrue(result.getResult() instanceof OrderAmountAndCountDto);
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("2024-06-03", url.queryParameter("Date"));
        assertEquals("8", url.queryParameter("MarketIdList"));
    }

    @Test
    public void orderedRetailerCountIsAskedForTheMarketAndDay() {
        standIn.server.answer("fmcgws/fenroBex/orderedRetailerCount", Map.of("count", 12));
        StandInRule.Results results = new StandInRule.Results();
        OrderedRetailerCountTask task = new OrderedRetailerCountTask(standIn.application, results);
        task.setFilter(marketDay(9L));

        task.execute();

        TaskResult result = results.first();
        assertEquals(OrderedRetailerCountTask.requestCode, result.getTag());
        assertEquals(12, result.getResult());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("2024-06-03", url.queryParameter("Date"));
        assertEquals("9", url.queryParameter("MarketIdList"));
    }

    private static FenroBexDTO order(String guid) {
        FenroBexDTO order = new FenroBexDTO();
        order.setGuid(guid);
        return order;
    }

    private static MarketDateModel marketDay(Long marketId) {
        MarketDateModel filter = new MarketDateModel();
        MarketDTO market = new MarketDTO();
        market.setId(marketId);
        filter.setMarket(market);
        filter.setDate(new GregorianCalendar(2024, Calendar.JUNE, 3));
        return filter;
    }
}
