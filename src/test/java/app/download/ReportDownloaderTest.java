package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.MarketDTO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import app.dalveno.criteria.DealerSalesCriteria;
import okhttp3.HttpUrl;
import support.StandInRule;
import task.TaskResult;

/**
 * The retailer order report download against the server stand-in (which answers its usual
 * envelope where the server sends the PDF).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDownloaderTest {
    private static final String PDF = "f-sales/api/retailer-order-report/app/retailer-order-by-retailer/pdf";

    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    @Test
    public void reportIsSavedInAppStorageUnderItsPeriod() throws Exception {
        standIn.server.answer(PDF, "report");
        DealerSalesCriteria criteria = new DealerSalesCriteria();
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 1);
        Calendar end = Calendar.getInstance();
        end.set(2024, Calendar.MARCH, 31);
        criteria.setStartDate(start);
        criteria.setEndDate(end);
        MarketDTO market = new MarketDTO();
        market.setId(7L);
        criteria.setMarket(market);

        new ReportDownloader(standIn.application, results).requestReport(criteria, "orders.pdf");
        TaskResult result = results.first();

        assertEquals(ReportDownloader.requestId, result.getTag());
        assertTrue(result.isSuccess());
        File file = (File) result.getResult();
        assertTrue(file.getName(), file.getName().startsWith("summary(2024-03-01 to 2024-03-31)_"));
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("report"));
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("2024-03-01", url.queryParameter("fromDate"));
        assertEquals("7", url.queryParameter("marketIds"));
    }
}
