package invoice;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.microservice.CustomerListFilterDto;
import com.dalveno.generic.dto.microservice.ZeroInvoicedCustomerInfo;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.CustomerMarketPeriodCriteria;
import app.dalveno.criteria.MarketDateModel;
import okhttp3.HttpUrl;
import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void customerInvoiceListSendsTheFilterAndOrder() {
        standIn.server.paged("customerInvoice");
        standIn.server.keep("customerInvoice", Map.of("id", 5, "paidAmount", 0), Map.of("id", 6, "paidAmount", 250));
        StandInRule.Results results = new StandInRule.Results();
        CustomerMarketPeriodCriteria filter = new CustomerMarketPeriodCriteria();
        filter.setName("UNPAID");
        filter.setStartDate(new GregorianCalendar(2024, Calendar.SEPTEMBER, 1));
        filter.setEndDate(new GregorianCalendar(2024, Calendar.SEPTEMBER, 30));
        filter.setMarket(market(15L));
        CustomerInvoiceListLoader loader = new CustomerInvoiceListLoader(standIn.application, results);
        loader.setFilter(filter);
        loader.setOrderId(88L);

        loader.execute();

        TaskResult result = results.first();
        assertEquals(CustomerInvoiceListLoader.tag, result.getTag());
        List<?> invoices = (List<?>) result.getResult();
        assertEquals(2, invoices.size());
        assertEquals(Double.valueOf(250), ((CustomerInvoiceDTO) invoices.get(1)).getPaidAmount());
        JsonObject sent = standIn.sent(0);
        assertEquals("UNPAID", sent.get("InvoiceStatusFilter").getAsString());
        assertEquals(88, sent.get("OrderId").getAsInt());
        assertEquals("[15]", sent.get("MarketIdList").toString());
    }

    @Test
    public void invoiceLoaderHandsBackTheIdOfTheInvoiceAsked() {
        standIn.server.keep("customerInvoice", Map.of("id", 5), Map.of("id", 6));
        StandInRule.Results results = new StandInRule.Results();

        new InvoiceDetailLoader(standIn.application, results).setProgress(2, 3).loadInvoice(6L);

        TaskResult result = results.first();
        assertEquals(InvoiceDetailLoader.tag, result.getTag());
        assertEquals(6L, result.getResult());
    }

    @Test
    public void totalOfDayAsksForTheMarketAndDate() {
        standIn.server.answer("fmcgws/customerInvoice/invoiceTotalOfDay", Map.of("total", 12500.75));
        StandInRule.Results results = new StandInRule.Results();
        MarketDateModel filter = new MarketDateModel();
        filter.setDate(new GregorianCalendar(2024, Calendar.SEPTEMBER, 14));
        filter.setMarket(market(15L));
        InvoiceTotalOfDayLoader loader = new InvoiceTotalOfDayLoader(standIn.application, results);
        loader.setFilter(filter);

        loader.execute();

        TaskResult result = results.first();
        assertEquals(InvoiceTotalOfDayLoader.tag, result.getTag());
        assertEquals(12500.75, result.getResult());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("2024-09-14", url.queryParameter("Date"));
        assertEquals("15", url.queryParameter("MarketIdList"));
    }

    @Test
    public void zeroInvoicedCustomersSendsThePeriod() {
        standIn.server.answer("f-sales/api/retailer-report/zero-invoiced",
                Map.of("list", List.of(Map.of("id", 21, "lastSalesDate", "2024-07-02"), Map.of("id", 22, "lastSalesDate", "2024-06-11"))));
        StandInRule.Results results = new StandInRule.Results();
        CustomerListFilterDto filter = new CustomerListFilterDto.Builder().fromDate("2024-09-01").toDate("2024-09-30").distributorId(4L).build();

        new ZeroInvoicedCustomerLoader(standIn.application, results).loadCustomers(filter);

        TaskResult result = results.first();
        assertEquals(ZeroInvoicedCustomerLoader.tag, result.getTag());
        List<?> customers = (List<?>) result.getResult();
        assertEquals(2, customers.size());
        assertEquals("2024-06-11", ((ZeroInvoicedCustomerInfo) customers.get(1)).getLastSalesDate());
        JsonObject sent = standIn.sent(0);
        assertEquals("2024-09-01", sent.get("fromDate").getAsString());
        assertEquals(4, sent.get("distributorId").getAsInt());
    }

    private static MarketDTO market(Long id) {
        MarketDTO market = new MarketDTO();
        market.setId(id);
        return market;
    }
}
