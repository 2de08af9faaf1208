package income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalveno.generic.dto.microservice.NewIncomeRequestDto;
import com.dalveno.generic.response.IncomeListTotalResponseData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.DateRangeModel;
import okhttp3.HttpUrl;
import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void listAsksForTheTargetsIncomesOfThePeriod() {
        standIn.server.answer("f-sales/api/service-income/list", Map.of("list", List.of(Map.of("id", 1), Map.of("id", 2))));
        StandInRule.Results results = new StandInRule.Results();
        IncomeListLoader loader = new IncomeListLoader(standIn.application, results);
        loader.setTargetId(12L);
        loader.setFilter(period());

        loader.execute();

        TaskResult result = results.first();
        assertEquals(IncomeListLoader.tag, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("12", url.queryParameter("targetId"));
        assertEquals("2024-08-01", url.queryParameter("fromDate"));
        assertEquals("2024-08-31", url.queryParameter("toDate"));
    }

    @Test
    public void totalAsksForTheTargetsTotalOfThePeriod() {
        standIn.server.answer("f-sales/api/service-income/total", Map.of("total", 5400));
        StandInRule.Results results = new StandInRule.Results();
        IncomeTotalLoader loader = new IncomeTotalLoader(standIn.application, results);
        loader.setTargetId(12L);
        loader.setFilter(period());

        loader.execute();

        TaskResult result = results.first();
        assertEquals(IncomeTotalLoader.tag, result.getTag());
        assertNotNull((IncomeListTotalResponseData) result.getResult());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("12", url.queryParameter("targetId"));
        assertEquals("2024-08-31", url.queryParameter("toDate"));
    }

    @Test
    public void creatorPostsTheIncomeAndHandsBackItsId() {
        standIn.server.keep("f-sales/api/service-income", Map.of("id", 3));
        StandInRule.Results results = new StandInRule.Results();
        NewIncomeCreator creator = new NewIncomeCreator(standIn.application, results);
        creator.setRequest(new NewIncomeRequestDto());

        creator.execute();

        TaskResult result = results.first();
        assertEquals(NewIncomeCreator.tag, result.getTag());
        assertEquals(4L, result.getResult());
        assertEquals(2, standIn.server.records("f-sales/api/service-income").size());
    }

    private static DateRangeModel period() {
        DateRangeModel period = new DateRangeModel();
        period.setStartDate(new GregorianCalendar(2024, Calendar.AUGUST, 1));
        period.setEndDate(new GregorianCalendar(2024, Calendar.AUGUST, 31));
        return period;
    }
}
