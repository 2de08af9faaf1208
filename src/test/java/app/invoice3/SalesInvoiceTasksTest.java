package app.invoice3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.generic.dto.microservice.InvoiceAddRequestDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import filter.DateFilter;
import okhttp3.HttpUrl;
import support.StandInRule;
import task.TaskResult;

/**
 * The invoice calls of the sales service against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesInvoiceTasksTest {
    private static final String INVOICES = "f-sales/api/invoice";

    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    @Test
    public void detailsReadTheInvoiceById() {
        standIn.server.keep(INVOICES, Map.of("id", 8, "code", "INV-8"), Map.of("id", 9, "code", "INV-9", "customerName", "Rahman Store"));

        new CustomerInvoiceDetailsTask(standIn.application, results).loadInvoice(9L);
        TaskResult result = results.first();

        assertEquals(CustomerInvoiceDetailsTask.requestCode, result.getTag());
        CustomerInvoiceListDTO invoice = (CustomerInvoiceListDTO) result.getResult();
        assertEquals("INV-9", invoice.getCode());
        assertEquals("Rahman Store", invoice.getCustomerName());
    }

    @Test
    public void addPostsTheInvoiceAndDeliversItsNewId() {
        standIn.server.keep(INVOICES, Map.of("id", 8));

        new InvoiceAddTask(standIn.application, results).addInvoice(new InvoiceAddRequestDto());
        TaskResult result = results.first();

        assertEquals(InvoiceAddTask.requestCode, result.getTag());
        assertEquals(9L, result.getResult());
        assertEquals(2, standIn.server.records(INVOICES).size());
    }

    @Test
    public void listAsksForThePeriod() {
        standIn.server.paged(INVOICES);
        standIn.server.keep(INVOICES, Map.of("id", 8, "code", "INV-8"), Map.of("id", 9, "code", "INV-9"));
        DateFilter filter = new DateFilter();
        Calendar from = Calendar.getInstance();
        from.set(2024, Calendar.MARCH, 1);
        Calendar to = Calendar.getInstance();
        to.set(2024, Calendar.MARCH, 31);
        filter.setFromDate(from);
        filter.setToDate(to);
        InvoiceListTask task = new InvoiceListTask(standIn.application, results);
        task.setFilter(filter);

        task.execute();
        TaskResult result = results.first();

        assertEquals(InvoiceListTask.requestCode, result.getTag());
        List<CustomerInvoiceListDTO> invoices = (List<CustomerInvoiceListDTO>) result.getResult();
        assertEquals(2, invoices.size());
        assertEquals("INV-9", invoices.get(1).getCode());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("2024-03-01", url.queryParameter("fromDate"));
        assertEquals("2024-03-31", url.queryParameter("toDate"));
    }

    @Test
    public void previewDeliversTheInvoiceTheServerWorksOut() {
        standIn.server.answer(INVOICES + "/preview", Map.of("age", 0, "paidAmount", 120.0));

        new InvoicePreviewTask(standIn.application, results).loadPreview(new InvoiceAddRequestDto());
        TaskResult result = results.first();

        assertEquals(InvoicePreviewTask.requestCode, result.getTag());
        assertEquals(120.0, ((CustomerInvoiceDTO) result.getResult()).getPaidAmount(), 0.001);
        assertTrue(standIn.server.received().get(0).getPath().endsWith("/f-sales/api/invoice/preview"));
    }
}
