package app.alsalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.dto.AlsaLorByBrandDto;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.microservice.AlsaLorByCollectorDto;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.common.TokenStore;
import app.dalveno.criteria.DealerSalesCriteria;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;
import task.EmptyResult;
import task.TaskResult;
import task.TokenRefresher;

/**
 * The AlsaLor (retailer order) report loaders and the secondary order calls, against the server
 * stand-in; with them the error paths every task shares.
 */
@RunWith(RobolectricTestRunner.class)
public class AlsaLorTasksTest {
    private static final String REPORTS = "f-sales/api/retailer-order-report/app/";

    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    private static DealerSalesCriteria filter() {
        DealerSalesCriteria filter = new DealerSalesCriteria();
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 1);
        Calendar end = Calendar.getInstance();
        end.set(2024, Calendar.MARCH, 31);
        filter.setStartDate(start);
        filter.setEndDate(end);
        filter.setName("APPROVED");
        MarketDTO market = new MarketDTO();
        market.setId(7L);
        filter.setMarket(market);
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(3L);
        filter.setDistributor(distributor);
        CustomerDTO customer = new CustomerDTO();
        customer.setId(11L);
        filter.setCustomer(customer);
        return filter;
    }

    private static Map<String, Object> rows(Object... rows) {
        return Collections.singletonMap("content", Arrays.asList(rows));
    }

    private HttpUrl lastUrl() {
        List<RecordedRequest> received = standIn.server.received();
        return received.get(received.size() - 1).getRequestUrl();
    }

    private JsonObject lastBody() {
        List<RecordedRequest> received = standIn.server.received();
        return StandInRule.body(received.get(received.size() - 1));
    }

    @Test
    public void byBrandSendsTheFilterAndDeliversTheRows() {
        standIn.server.answer(REPORTS + "retailer-order-by-product-brand",
                rows(Map.of("orderAmount", 1500.0), Map.of("orderAmount", 250.0)));

        new AlsaLorByBrandLoader(standIn.application, results).loadByBrand(filter());
        TaskResult result = results.first();

        assertEquals(AlsaLorByBrandLoader.requestId, result.getTag());
        List<AlsaLorByBrandDto> list = (List<AlsaLorByBrandDto>) result.getResult();
        assertEquals(2, list.size());
        assertEquals(1500.0, list.get(0).getOrderAmount(), 0.001);
        HttpUrl url = lastUrl();
        assertEquals("2024-03-01", url.queryParameter("fromDate"));
        assertEquals("2024-03-31", url.queryParameter("toDate"));
        assertEquals("APPROVED", url.queryParameter("approveFilter"));
        assertEquals("7", url.queryParameter("marketIds"));
        assertEquals("3", url.queryParameter("distributorId"));
        assertEquals("11", url.queryParameter("retailerId"));
    }

    @Test
    public void byCollectorDeliversTheRows() {
        standIn.server.answer(REPORTS + "retailer-order-by-collector", rows(Map.of("orderAmount", 10.0), Map.of("orderAmount", 20.0)));

        new AlsaLorByCollectorLoader(standIn.application, results).loadByCollector(filter());
        TaskResult result = results.first();

        assertEquals(AlsaLorByCollectorLoader.requestId, result.getTag());
        assertEquals(2, ((List<AlsaLorByCollectorDto>) result.getResult()).size());
        assertEquals("11", lastUrl().queryParameter("retailerId"));
    }

    @Test
    public void byProductDeliversTheRows() {
        standIn.server.answer(REPORTS + "retailer-order-by-product", rows(Map.of("orderAmount", 10.0), Map.of("orderAmount", 20.0)));

        new AlsaLorByProductLoader(standIn.application, results).loadByProduct(filter());
        TaskResult result = results.first();

        assertEquals(AlsaLorByProductLoader.requestId, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
    }

    @Test
    public void byRetailerDeliversTheRows() {
        standIn.server.answer(REPORTS + "retailer-order-by-retailer", rows(Map.of("orderAmount", 10.0), Map.of("orderAmount", 20.0)));

        new AlsaLorByRetailerLoader(standIn.application, results).fetch(filter());
        TaskResult result = results.first();

        assertEquals(AlsaLorByRetailerLoader.taskId, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
        assertEquals("APPROVED", lastUrl().queryParameter("approveFilter"));
    }

    @Test
    public void collectorBySkuSendsTheCollector() {
        standIn.server.answer(REPORTS + "retailer-order-of-collector-by-sku", rows(Map.of("quantity", 4.0), Map.of("quantity", 6.0)));

        new AlsaLorOfCollectorBySkuLoader(standIn.application, results).fetch(filter(), 42L);
        TaskResult result = results.first();

        assertEquals(AlsaLorOfCollectorBySkuLoader.taskId, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
        assertEquals("42", lastUrl().queryParameter("userId"));
    }

    @Test
    public void ordersByRetailerSendsTheRetailer() {
        standIn.server.answer(REPORTS + "order-of-products-by-retailer", rows(Map.of("orderAmount", 10.0), Map.of("orderAmount", 20.0)));

        new OrderByRetailerLoader(standIn.application, results).loadOrdersByRetailer(filter(), 55L);
        TaskResult result = results.first();

        assertEquals(OrderByRetailerLoader.requestId, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
        assertEquals("55", lastUrl().queryParameter("retailerId"));
    }

    @Test
    public void addSubmitsTheOrderAndDeliversItsNewId() {
        standIn.server.keep("fenroBex", Map.of("id", 1, "remarks", "earlier"));
        FenroBexDTO order = new FenroBexDTO();
        order.setRemarks("two lines");
        FenroBexDetailDTO first = new FenroBexDetailDTO();
        first.setQuantity(2.0);
        FenroBexDetailDTO second = new FenroBexDetailDTO();
        second.setQuantity(5.0);
        order.setFenroBexDetailList(Arrays.asList(first, second));

        new FenroBexAddLoader(standIn.application, results).add(order);
        TaskResult result = results.first();

        assertEquals(FenroBexAddLoader.taskId, result.getTag());
        assertEquals(2L, result.getResult());
        JsonObject kept = standIn.server.records("fenroBex").get(1);
        assertEquals(2, kept.getAsJsonArray("fenroBexDetailList").size());
        assertEquals("two lines", kept.get("remarks").getAsString());
    }

    @Test
    public void resetSendsTheOrderId() {
        new FenroBexResetLoader(standIn.application, results).resetFenroBex(9L);
        TaskResult result = results.first();

        // The order id stands beside the status fields, where the stand-in has nothing to put.
        assertEquals(FenroBexResetLoader.requestId, result.getTag());
        assertTrue(result.getResult() == null);
        assertEquals(9, lastBody().get("Id").getAsInt());
        assertTrue(standIn.server.received().get(0).getPath().endsWith("fmcgws/fenroBex/reset-status"));
    }

    @Test
    public void productSummaryPicksTheApiByTheFlags() {
        Map<String, Object> summary = rows(Map.of("quantity", 3.0), Map.of("quantity", 8.0));
        standIn.server.answer("fmcgws/dealerOrder/productSummary", summary);
        standIn.server.answer("fmcgws/alsaLor/productSummary", summary);
        standIn.server.answer("fmcgws/primaryOrder/productSummary", summary);
        standIn.server.answer("fmcgws/fenroBex/productSummary", summary);
        OrderProductSummaryLoader loader = new OrderProductSummaryLoader(standIn.application, results);
        loader.setFilter(filter());

        loader.loadProductSummary(true, true);
        loader.loadProductSummary(false, true);
        loader.loadProductSummary(true, false);
        loader.loadProductSummary(false, false);
        StandInRule.waitFor(() -> results.heard.size() == 4);

        for (TaskResult result : results.heard) {
            assertEquals(OrderProductSummaryLoader.requestId, result.getTag());
            assertEquals(2, ((List<OrderedProductSummaryDTO>) result.getResult()).size());
        }
        String paths = standIn.server.received().toString();
        assertTrue(paths, paths.contains("dealerOrder") && paths.contains("alsaLor")
                && paths.contains("primaryOrder") && paths.contains("fenroBex"));
        assertEquals(3, lastBody().get("DistributorId").getAsInt());
    }

    @Test
    public void orderedProductSummarySendsTheFilter() {
        standIn.server.answer("fmcgws/alsaLor/productSummary", rows(Map.of("quantity", 3.0), Map.of("quantity", 8.0)));
        OrderedProductSummaryLoader loader = new OrderedProductSummaryLoader(standIn.application, results);
        loader.setFilter(filter());

        loader.execute();
        TaskResult result = results.first();

        assertEquals(OrderedProductSummaryLoader.taskId, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
        JsonObject criteria = lastBody();
        assertEquals(7, criteria.getAsJsonArray("MarketIdList").get(0).getAsInt());
        assertEquals("2024-03-01", criteria.get("FromDate").getAsString());
    }

    // The error paths the tasks share; their dialogs need a screen to show in.

    private Context screen() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void statusOtherThan200ShowsTheErrorAndDeliversAnEmptyResult() {
        // Nothing put in for the path: the stand-in answers status 404 with its message.
        new AlsaLorByBrandLoader(screen(), results).loadByBrand(filter());
        TaskResult result = results.first();

        assertEquals(AlsaLorByBrandLoader.requestId, result.getTag());
        assertTrue(result.getResult() instanceof EmptyResult);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("No answer for"));
    }

    @Test
    public void nullDataDeliversAnEmptyResult() {
        standIn.server.answer(REPORTS + "retailer-order-by-product-brand", null);

        new AlsaLorByBrandLoader(screen(), results).loadByBrand(filter());
        TaskResult result = results.first();

        assertEquals(AlsaLorByBrandLoader.requestId, result.getTag());
        assertTrue(result.getResult() instanceof EmptyResult);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unknownTokenRefreshesItAndDeliversAnEmptyResult() {
        standIn.server.addUser("field.officer", "secret");
        boolean[] signedIn = new boolean[1];
        TokenRefresher.signIn(standIn.application, "field.officer", "secret", ok -> signedIn[0] = ok);
        StandInRule.waitFor(() -> signedIn[0]);
        TokenStore.saveAccessToken(standIn.application, "stale-token");
        standIn.server.answer(REPORTS + "retailer-order-by-product-brand", rows(Map.of("orderAmount", 1.0)));

        new AlsaLorByBrandLoader(standIn.application, results).loadByBrand(filter());
        TaskResult result = results.first();
        StandInRule.waitFor(() -> !"stale-token".equals(TokenStore.getAccessToken(standIn.application)));

        assertTrue(signedIn[0]);
        assertTrue(result.getResult() instanceof EmptyResult);
        String refreshed = TokenStore.getAccessToken(standIn.application);
        assertNotEquals("stale-token", refreshed);
        // The refreshed token is one the stand-in knows: the same read now succeeds.
        results.heard.clear();
        new AlsaLorByBrandLoader(standIn.application, results).loadByBrand(filter());
        assertEquals(1, ((List<?>) results.first().getResult()).size());
        String tokenRequests = standIn.server.received().stream()
                .filter(request -> request.getPath().endsWith("oauth/token"))
                .map(request -> request.getBody().clone().readUtf8()).reduce("", String::concat);
        assertTrue(tokenRequests, tokenRequests.contains("grant_type=refresh_token"));
    }
}
