package app.ims2;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.ImsApproveRequest;
import com.dalveno.generic.dto.ImsSummaryByCategoryDto;
import com.dalveno.generic.dto.ImsSummaryByCategoryRequest;
import com.dalveno.generic.dto.ImsSummaryBySkuDto;
import com.dalveno.generic.dto.ImsSummaryBySkuRequest;
import com.dalveno.generic.dto.ImsSummaryDTO;
import com.dalveno.generic.dto.microservice.ImsAddRequestDto;
import com.dalveno.generic.dto.microservice.OrderedItemsForDeliveryInfoDto;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;
import task.TaskResult;

/**
 * The IMS (distributor sales report) calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ImsTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    private RecordedRequest last() {
        return standIn.server.received().get(standIn.server.received().size() - 1);
    }

    private JsonObject sent() {
        return StandInRule.body(last());
    }

    private static ImsAddRequestDto report() {
        ImsAddRequestDto report = new ImsAddRequestDto();
        report.setDistributorId(3L);
        report.setOrderDate("2024-03-05");
        report.setOrderIds(Arrays.asList(81L, 82L));
        ImsAddRequestDto.Item first = new ImsAddRequestDto.Item();
        first.setProductId(501L);
        first.setDeliveryQuantity(4);
        ImsAddRequestDto.Item second = new ImsAddRequestDto.Item();
        second.setProductId(502L);
        second.setDeliveryQuantity(6);
        report.setItems(Arrays.asList(first, second));
        return report;
    }

    private static Map<String, Object> rows(Object... rows) {
        return Collections.singletonMap("content", Arrays.asList(rows));
    }

    @Test
    public void addPostsTheReportAndDeliversItsNewId() {
        standIn.server.keep("ims", Map.of("id", 1));

        new ImsAddTask(standIn.application, results).add(report());
        TaskResult result = results.first();

        assertEquals(ImsAddTask.requestTag, result.getTag());
        assertEquals(2L, result.getResult());
        JsonObject kept = standIn.server.records("ims").get(1);
        assertEquals(2, kept.getAsJsonArray("orderIds").size());
        assertEquals(502, kept.getAsJsonArray("items").get(1).getAsJsonObject().get("productId").getAsInt());
    }

    @Test
    public void approveDeliversTheServersAnswer() {

        new ImsApproveTask(standIn.application, results).approve(new ImsApproveRequest());
        TaskResult result = results.first();

        assertEquals(ImsApproveTask.requestTag, result.getTag());
        assertEquals(Boolean.TRUE, result.getResult());
        assertEquals("/ims/approve", last().getPath());
    }

    @Test
    public void orderedItemsForDeliveryAreDelivered() {
        standIn.server.answer("ims/orderedItemsForDelivery", Map.of("orderIds", Arrays.asList(81, 82), "market", Map.of("id", 7, "name", "North")));

        new ImsOrderedItemsTask(standIn.application, results).fetchOrderedItems(report());
        TaskResult result = results.first();

        assertEquals(ImsOrderedItemsTask.requestTag, result.getTag());
        OrderedItemsForDeliveryInfoDto items = (OrderedItemsForDeliveryInfoDto) result.getResult();
        assertEquals(Arrays.asList(81L, 82L), items.getOrderIds());
        assertEquals("North", items.getMarket().getName());
        assertEquals(3, sent().get("distributorId").getAsInt());
    }

    @Test
    public void summaryAsksForTheMonthOfTheMarket() {
        standIn.server.answer("fmcgws/ims/summary", rows(Map.of("marketId", 7, "totalImsVolume", 120.0), Map.of("marketId", 8, "totalImsVolume", 80.0)));
        ImsSummaryLoader loader = new ImsSummaryLoader(standIn.application, results);
        loader.setMarketId(7L);
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.FEBRUARY, 10);

        loader.load(date);
        TaskResult result = results.first();

        assertEquals(ImsSummaryLoader.loaderId, result.getTag());
        assertEquals(2, ((List<ImsSummaryDTO>) result.getResult()).size());
        assertEquals(2024, sent().get("Year").getAsInt());
        assertEquals(2, sent().get("Month").getAsInt());
        assertEquals(7, sent().get("MarketId").getAsInt());
    }

    @Test
    public void summaryByCategorySendsTheRequest() {
        standIn.server.answer("fmcgws/ims/summaryByCategory", rows(Map.of("imsCount", 3), Map.of("imsCount", 5)));
        ImsSummaryByCategoryRequest request = new ImsSummaryByCategoryRequest();
        request.setDistributorId(3L);
        request.setMarketIds(Arrays.asList(7L, 8L));

        new ImsSummaryByCategoryLoader(standIn.application, results).load(request);
        TaskResult result = results.first();

        assertEquals(ImsSummaryByCategoryLoader.loaderId, result.getTag());
        assertEquals(5, ((List<ImsSummaryByCategoryDto>) result.getResult()).get(1).getImsCount());
        assertEquals(8, sent().getAsJsonArray("MarketIds").get(1).getAsInt());
    }

    @Test
    public void summaryBySkuSendsTheRequest() {
        standIn.server.answer("fmcgws/ims/summaryBySku", rows(Map.of("imsUnits", 30), Map.of("imsUnits", 50)));
        ImsSummaryBySkuRequest request = new ImsSummaryBySkuRequest();
        request.setFromDate("2024-03-01");
        request.setToDate("2024-03-31");

        new ImsSummaryBySkuLoader(standIn.application, results).load(request);
        TaskResult result = results.first();

        assertEquals(ImsSummaryBySkuLoader.loaderId, result.getTag());
        assertEquals(50, ((List<ImsSummaryBySkuDto>) result.getResult()).get(1).getImsUnits());
        assertEquals("2024-03-01", sent().get("FromDate").getAsString());
    }
}
