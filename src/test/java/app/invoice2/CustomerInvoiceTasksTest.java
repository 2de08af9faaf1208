package app.invoice2;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.CustomerInvoiceDetailsDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderedProductSummaryDTO;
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

import app.dalveno.criteria.CustomerMarketPeriodCriteria;
import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;
import task.TaskResult;

/**
 * The customer invoice calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerInvoiceTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    @Test
    public void addPostsTheInvoiceAndDeliversItsNewId() {
        standIn.server.keep("customerInvoice", Map.of("id", 1));
        CustomerInvoiceDTO invoice = new CustomerInvoiceDTO();
        invoice.setFenroBexId(81L);
        invoice.setCustomerInvoiceDetailList(Arrays.asList(new CustomerInvoiceDetailsDTO(), new CustomerInvoiceDetailsDTO()));

        new CustomerInvoiceAddTask(standIn.application, results).addInvoice(invoice);
        TaskResult result = results.first();

        assertEquals(CustomerInvoiceAddTask.requestCode, result.getTag());
        assertEquals(2L, result.getResult());
        JsonObject kept = standIn.server.records("customerInvoice").get(1);
        assertEquals(81, kept.get("fenroBexId").getAsInt());
        assertEquals(2, kept.getAsJsonArray("customerInvoiceDetailList").size());
    }

    @Test
    public void detailsReadTheInvoiceById() {
        standIn.server.answer("fmcgws/customerInvoice/9", Collections.singletonMap("customerInvoice", Map.of("id", 9, "fenroBexId", 81, "paidAmount", 50.0)));

        new CustomerInvoiceDetailsTask(standIn.application, results).loadInvoice(9L);
        TaskResult result = results.first();

        assertEquals(CustomerInvoiceDetailsTask.requestCode, result.getTag());
        assertEquals(50.0, ((CustomerInvoiceDTO) result.getResult()).getPaidAmount(), 0.001);
    }

    @Test
    public void productSummaryPicksTheApiByTheFlags() {
        String[] resources = {"elvaRix", "retailerToElvaRix", "garvoTec", "customerInvoice"};
        boolean[][] flags = {{true, true}, {false, true}, {true, false}, {false, false}};
        for (String resource : resources) {
            standIn.server.answer("fmcgws/" + resource + "/productSummary",
                    Collections.singletonMap("content", Arrays.asList(Map.of("quantity", 2.0), Map.of("quantity", 3.0))));
        }
        CustomerMarketPeriodCriteria filter = new CustomerMarketPeriodCriteria();
        filter.setName("PAID");
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 1);
        filter.setStartDate(start);
        MarketDTO market = new MarketDTO();
        market.setId(7L);
        filter.setMarket(market);
        InvoiceProductSummaryTask task = new InvoiceProductSummaryTask(standIn.application, results);
        task.setFilter(filter);

        for (int i = 0; i < flags.length; i++) {
            results.heard.clear();
            task.loadProductSummary(flags[i][0], flags[i][1]);
            TaskResult result = results.first();

            assertEquals(InvoiceProductSummaryTask.requestCode, result.getTag());
            assertEquals(2, ((List<OrderedProductSummaryDTO>) result.getResult()).size());
            RecordedRequest request = standIn.server.received().get(i);
            assertEquals("/fmcgws/" + resources[i] + "/productSummary", request.getPath());
            JsonObject sent = StandInRule.body(request);
            assertEquals("PAID", sent.get("InvoiceStatusFilter").getAsString());
            assertEquals(7, sent.getAsJsonArray("MarketIdList").get(0).getAsInt());
        }
    }
}
