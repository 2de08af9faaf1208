package app.elvarix;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ElvaRixDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.response.ElvaRixListResponseData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

import app.dalveno.criteria.CustomerMarketPeriodCriteria;
import support.StandInRule;
import task.TaskResult;

/**
 * The dealer invoice (ElvaRix) calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ElvaRixTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    @Test
    public void approveSendsTheDecision() {
        standIn.server.keep("elvaRix", Map.of("id", 12));
        ApproveDisapproveDTO decision = new ApproveDisapproveDTO();
        decision.setId(12L);
        decision.setIsApproved(true);

        new ElvaRixApprover(standIn.application, results).approve(decision);
        TaskResult result = results.first();

        assertEquals(ElvaRixApprover.requestId, result.getTag());
        assertEquals(Boolean.TRUE, ((BaseApproveResponseData) result.getResult()).getSuccess());
        assertEquals(12, standIn.sent(0).get("Id").getAsInt());
        assertEquals(true, standIn.sent(0).get("IsApproved").getAsBoolean());
    }

    @Test
    public void detailsReadTheInvoiceById() {
        standIn.server.answer("fmcgws/elvaRix/12", Collections.singletonMap("elvaRix", Map.of("id", 12, "paidAmount", 300.0, "age", 5)));

        new ElvaRixDetailsLoader(standIn.application, results).loadDetails(12L);
        TaskResult result = results.first();

        assertEquals(ElvaRixDetailsLoader.requestId, result.getTag());
        ElvaRixDTO invoice = (ElvaRixDTO) result.getResult();
        assertEquals(300.0, invoice.getPaidAmount(), 0.001);
        assertEquals(Integer.valueOf(5), invoice.getAge());
    }

    @Test
    public void listSendsTheFilterAndTheOrder() {
        standIn.server.paged("elvaRix");
        standIn.server.keep("elvaRix", Map.of("id", 1, "paidAmount", 10.0), Map.of("id", 2, "paidAmount", 20.0));
        CustomerMarketPeriodCriteria filter = new CustomerMarketPeriodCriteria();
        filter.setName("DUE");
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 1);
        filter.setStartDate(start);
        MarketDTO market = new MarketDTO();
        market.setId(7L);
        filter.setMarket(market);
        ElvaRixListLoader loader = new ElvaRixListLoader(standIn.application, results);
        loader.setFilter(filter);
        loader.setOrderId(33L);

        loader.execute();
        TaskResult result = results.first();

        assertEquals(ElvaRixListLoader.requestId, result.getTag());
        assertEquals(2, ((ElvaRixListResponseData) result.getResult()).getContent().size());
        assertEquals(33, standIn.sent(0).get("OrderId").getAsInt());
        assertEquals("DUE", standIn.sent(0).get("InvoiceStatusFilter").getAsString());
        assertEquals("2024-03-01", standIn.sent(0).get("FromDate").getAsString());
        assertEquals(7, standIn.sent(0).getAsJsonArray("MarketIdList").get(0).getAsInt());
    }

    @Test
    public void savePostsTheInvoiceAndDeliversTheAnswer() {
        standIn.server.keep("elvaRix", Map.of("id", 1, "remarks", "earlier"));
        ElvaRixDTO invoice = new ElvaRixDTO();
        invoice.setRemarks("paid in cash");
        invoice.setAdjustment(15.0);

        new ElvaRixSaver(standIn.application, results).save(invoice);
        TaskResult result = results.first();

        assertEquals(ElvaRixSaver.requestId, result.getTag());
        assertEquals(Long.valueOf(2), ((BaseAddResponse) result.getResult()).getData().getId());
        assertEquals("paid in cash", standIn.server.records("elvaRix").get(1).get("remarks").getAsString());
    }
}
