package orderdelivery;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.OrderVsDeliveryByBrandDto;
import com.dalveno.generic.dto.OrderVsDeliveryByBrandRequest;
import com.dalveno.generic.dto.OrderVsDeliveryBySkuDto;
import com.dalveno.generic.dto.OrderVsDeliveryBySkuRequest;
import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;
import com.dalveno.generic.dto.OrderVsDeliveryByUserRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class OrderVsDeliveryTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void byBrandSendsThePeriodAndHandsOnTheRows() {
        standIn.server.answer("f-sales/api/order-vs-delivery-report/by-brand",
                Map.of("content", List.of(Map.of("orderValue", 1000, "deliveryValue", 900), Map.of("orderValue", 500, "deliveryValue", 450))));
        StandInRule.Results results = new StandInRule.Results();
        OrderVsDeliveryByBrandRequest request = new OrderVsDeliveryByBrandRequest();
        request.setFromDate("2024-12-01");
        request.setToDate("2024-12-31");

        new OrderVsDeliveryByBrandPresenter(standIn.application, results).loadOrderVsDeliveryByBrand(request);

        TaskResult result = results.first();
        assertEquals(OrderVsDeliveryByBrandPresenter.requestKey, result.getTag());
        List<?> rows = (List<?>) result.getResult();
        assertEquals(2, rows.size());
        assertEquals(450.0, ((OrderVsDeliveryByBrandDto) rows.get(1)).getDeliveryValue(), 0.001);
        assertEquals("2024-12-31", standIn.sent(0).get("toDate").getAsString());
    }

    @Test
    public void bySkuSendsTheMarketAndHandsOnTheRows() {
        standIn.server.answer("f-sales/api/order-vs-delivery-report/by-sku",
                Map.of("content", List.of(Map.of("orderUnit", 10, "deliveryUnit", 8), Map.of("orderUnit", 6, "deliveryUnit", 6))));
        StandInRule.Results results = new StandInRule.Results();
        OrderVsDeliveryBySkuRequest request = new OrderVsDeliveryBySkuRequest();
        request.setFromDate("2024-12-01");
        request.setToDate("2024-12-31");
        request.setMarketId(15L);

        new OrderVsDeliveryBySkuPresenter(standIn.application, results).loadOrderVsDeliveryBySku(request);

        TaskResult result = results.first();
        assertEquals(OrderVsDeliveryBySkuPresenter.requestKey, result.getTag());
        List<?> rows = (List<?>) result.getResult();
        assertEquals(2, rows.size());
        assertEquals(Double.valueOf(8), ((OrderVsDeliveryBySkuDto) rows.get(0)).getDeliveryUnit());
        assertEquals(15, standIn.sent(0).get("marketId").getAsInt());
    }

    @Test
    public void byUserSendsTheMarketAndDigDown() {
        standIn.server.answer("f-sales/api/order-vs-delivery-report/by-user",
                Map.of("content", List.of(Map.of("orderValue", 700, "deliveryValue", 650), Map.of("orderValue", 300, "deliveryValue", 120))));
        StandInRule.Results results = new StandInRule.Results();
        OrderVsDeliveryByUserRequest request = new OrderVsDeliveryByUserRequest();
        request.setFromDate("2024-12-01");
        request.setToDate("2024-12-31");
        request.setMarketId(15L);
        request.setDigDown(true);

        new OrderVsDeliveryByUserPresenter(standIn.application, results).loadOrderVsDeliveryByUser(request);

        TaskResult result = results.first();
        assertEquals(OrderVsDeliveryByUserPresenter.requestKey, result.getTag());
        List<?> rows = (List<?>) result.getResult();
        assertEquals(2, rows.size());
        assertEquals(120.0, ((OrderVsDeliveryByUserDto) rows.get(1)).getDeliveryValue(), 0.001);
        assertEquals(true, standIn.sent(0).get("digDown").getAsBoolean());
    }
}
