package app.target;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.SolnoToDateModel;
import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TargetTasksTest {
    private static final String TARGETS = "fmcgws/v2/marketProductTarget/";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void dealerAchievementsAreAskedForTheMonthAndMarket() {
        standIn.server.answer(TARGETS + "dealerTargetAchievement", Map.of("content", List.of(Map.of("target", 100.0), Map.of("target", 250.0))));
        StandInRule.Results results = new StandInRule.Results();
        ProductTargetPresenter presenter = new ProductTargetPresenter(standIn.application, results);
        presenter.setFilter(filter());

        presenter.execute();

        TaskResult result = results.first();
        assertEquals(ProductTargetPresenter.requestId, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
        assertCriteria(standIn.sent(0));
    }

    @Test
    public void primaryAchievementsAreAskedForTheMonthAndMarket() {
        standIn.server.answer(TARGETS + "primaryTargetAchievement", Map.of("content", List.of(Map.of("target", 100.0), Map.of("target", 250.0), Map.of("target", 40.0))));
        StandInRule.Results results = new StandInRule.Results();
        ProductTargetPresenterB presenter = new ProductTargetPresenterB(standIn.application, results);
        presenter.setFilter(filter());

        presenter.execute();

        TaskResult result = results.first();
        assertEquals(ProductTargetPresenterB.requestId, result.getTag());
        assertEquals(3, ((List<?>) result.getResult()).size());
        assertCriteria(standIn.sent(0));
    }

    @Test
    public void secondaryAchievementsAreAskedForTheMonthAndMarket() {
        standIn.server.answer(TARGETS + "secondaryTargetAchievement", Map.of("content", List.of(Map.of("target", 70.0))));
        StandInRule.Results results = new StandInRule.Results();
        ProductTargetPresenterC presenter = new ProductTargetPresenterC(standIn.application, results);
        presenter.setFilter(filter());

        presenter.execute();

        TaskResult result = results.first();
        assertEquals(ProductTargetPresenterC.requestId, result.getTag());
        assertEquals(1, ((List<?>) result.getResult()).size());
        assertCriteria(standIn.sent(0));
    }

    private static SolnoToDateModel filter() {
        SolnoToDateModel filter = new SolnoToDateModel();
        filter.setDate(new GregorianCalendar(2024, Calendar.MARCH, 10));
        SolnoToDTO solnoTo = new SolnoToDTO();
        solnoTo.setId(2L);
        filter.setSolnoTo(solnoTo);
        MarketDTO market = new MarketDTO();
        market.setId(8L);
        filter.setMarket(market);
        return filter;
    }

    private static void assertCriteria(JsonObject sent) {
        assertEquals(2024, sent.get("Year").getAsInt());
        assertEquals(3, sent.get("Month").getAsInt());
        assertEquals(2, sent.get("SolnoToId").getAsInt());
        assertEquals(8, sent.getAsJsonArray("MarketIdList").get(0).getAsInt());
    }
}
