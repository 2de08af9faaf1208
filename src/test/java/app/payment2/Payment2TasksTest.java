package app.payment2;

import com.dalveno.generic.dto.MarketDTO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import app.dalveno.criteria.MarketDateModel;
import okhttp3.HttpUrl;
import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Payment2TasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void totalOfDayIsAskedForTheMarketAndDay() {
        standIn.server.answer("fmcgws/customerPayment/paymentTotalOfDay", Map.of("total", 4500.0));
        StandInRule.Results results = new StandInRule.Results();
        MarketDateModel filter = new MarketDateModel();
        MarketDTO market = new MarketDTO();
        market.setId(6L);
        filter.setMarket(market);
        filter.setDate(new GregorianCalendar(2024, Calendar.JUNE, 4));
        PaymentTotalOfDayTask task = new PaymentTotalOfDayTask(standIn.application, results);
        task.setFilter(filter);

        task.execute();

        TaskResult result = results.first();
        assertEquals(PaymentTotalOfDayTask.requestCode, result.getTag());
        assertEquals(4500.0, (Double) result.getResult(), 0.0);
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("2024-06-04", url.queryParameter("Date"));
        assertEquals("6", url.queryParameter("MarketIdList"));
    }
}
