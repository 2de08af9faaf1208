package app.teltafen;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MarketProductBrandTeltaFenRequest;
import com.dalveno.generic.dto.TotalMarketWiseTeltaFenDTO;
import com.dalveno.generic.dto.TotalMarketWiseTeltaFenRequest;
import com.dalveno.generic.dto.microservice.MarketProductTeltaFenDto;
import com.dalveno.generic.dto.microservice.MarketWiseTeltaFenReportDto;
import com.dalveno.generic.dto.microservice.TeltaFenFieldDto;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.MarketDateModel;
import okhttp3.HttpUrl;
import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TeltaFenTasksTest {
    private static final String ACHIEVEMENT = "f-sales/api/target-achievement/";
    private static final String MONTH_REPORT = "fmcgws/v4/marketTargetReport/";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void achievedAmountIsAskedForTheMarketAndMonth() {
        standIn.server.answer(MONTH_REPORT + "marketSecondaryOrderAchievedAmountOfMonth", Map.of("total", 81000.0));
        StandInRule.Results results = new StandInRule.Results();
        FenroBexAchievedAmountLoader loader = new FenroBexAchievedAmountLoader(standIn.application, results);
        loader.setCriteria(marketMonth());

        loader.execute();

        TaskResult result = results.first();
        assertEquals(FenroBexAchievedAmountLoader.requestTag, result.getTag());
        assertEquals(81000.0, (Double) result.getResult(), 0.0);
        assertMonthQuery(standIn.server.received().get(0).getRequestUrl());
    }

    @Test
    public void targetAmountIsAskedForTheMarketAndMonth() {
        standIn.server.answer(MONTH_REPORT + "marketSecondaryOrderTargetAmountOfMonth", Map.of("total", 120000.0));
        StandInRule.Results results = new StandInRule.Results();
        FenroBexTargetAmountLoader loader = new FenroBexTargetAmountLoader(standIn.application, results);
        loader.setCriteria(marketMonth());

        loader.execute();

        TaskResult result = results.first();
        assertEquals(FenroBexTargetAmountLoader.requestTag, result.getTag());
        assertEquals(120000.0, (Double) result.getResult(), 0.0);
        assertMonthQuery(standIn.server.received().get(0).getRequestUrl());
    }

    @Test
    public void brandAchievementsAreHandedOn() {
        standIn.server.answer(ACHIEVEMENT + "market-product-brand", Map.of("content", List.of(Map.of("target", 10.0), Map.of("target", 20.0))));
        StandInRule.Results results = new StandInRule.Results();

        new MarketProductBrandTeltaFenLoader(standIn.application, results).fetchBrandTeltaFen(new MarketProductBrandTeltaFenRequest());

        TaskResult result = results.first();
        assertEquals(MarketProductBrandTeltaFenLoader.requestTag, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
    }

    @Test
    public void productAchievementsAreAskedForTheMarketMonthAndFilters() {
        standIn.server.answer(ACHIEVEMENT + "market-product", Map.of("content", List.of(
                Map.of("market", Map.of("id", 8, "name", "Mirpur"), "targetValues", Map.of("AMOUNT", 500.0)),
                Map.of("market", Map.of("id", 9, "name", "Uttara"), "targetValues", Map.of("AMOUNT", 700.0)))));
        StandInRule.Results results = new StandInRule.Results();
        MarketProductTeltaFenLoader loader = new MarketProductTeltaFenLoader(standIn.application, results);
        loader.setFilterIds(9L, 21L);

        loader.loadProductTeltaFen(new GregorianCalendar(2024, Calendar.AUGUST, 1), 8L);

        TaskResult result = results.first();
        assertEquals(MarketProductTeltaFenLoader.requestTag, result.getTag());
        List<MarketProductTeltaFenDto> achievements = (List<MarketProductTeltaFenDto>) result.getResult();
        assertEquals("Uttara", achievements.get(1).getMarket().getName());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("8", url.queryParameter("marketId"));
        assertEquals("8", url.queryParameter("month"));
        assertEquals("2024", url.queryParameter("year"));
        assertEquals("9", url.queryParameter("marketFilterId"));
        assertEquals("21", url.queryParameter("productFilterId"));
    }

    @Test
    public void marketWiseAchievementsAreAskedForTheReportMarketAndMonth() {
        standIn.server.answer(ACHIEVEMENT + "market-wise", Map.of("content", List.of(Map.of("achievement", 40.0, "target", 50.0), Map.of("achievement", 75.0, "target", 60.0))));
        StandInRule.Results results = new StandInRule.Results();

        new MarketWiseTeltaFenLoader(standIn.application, results).loadMarketWiseTeltaFen(4L, new GregorianCalendar(2024, Calendar.AUGUST, 1), 8L, true);

        TaskResult result = results.first();
        assertEquals(MarketWiseTeltaFenLoader.requestTag, result.getTag());
        List<MarketWiseTeltaFenReportDto> achievements = (List<MarketWiseTeltaFenReportDto>) result.getResult();
        assertEquals(75.0, achievements.get(1).getAchievement(), 0.0);
        JsonObject sent = standIn.sent(0);
        assertEquals(4, sent.get("reportId").getAsInt());
        assertEquals(8, sent.get("marketId").getAsInt());
        assertEquals(8, sent.get("month").getAsInt());
        assertEquals(true, sent.get("digDown").getAsBoolean());
    }

    @Test
    public void totalAchievementIsAskedForTheReportAndMonth() {
        standIn.server.answer(ACHIEVEMENT + "total-market-wise", Map.of("achievement", 65, "target", 80));
        StandInRule.Results results = new StandInRule.Results();
        TotalMarketWiseTeltaFenRequest request = new TotalMarketWiseTeltaFenRequest();
        request.setReportId(4L);
        request.setYear(2024);
        request.setMonth(8);

        new TotalMarketWiseTeltaFenLoader(standIn.application, results).fetchTotalMarketWiseTeltaFen(request);

        TaskResult result = results.first();
        assertEquals(TotalMarketWiseTeltaFenLoader.requestTag, result.getTag());
        TotalMarketWiseTeltaFenDTO total = (TotalMarketWiseTeltaFenDTO) result.getResult();
        assertEquals(65, total.getAchievement());
        assertEquals(80, total.getTarget());
        assertEquals(4, standIn.sent(0).get("reportId").getAsInt());
    }

    @Test
    public void achievementFieldsAreHandedOn() {
        standIn.server.answer(ACHIEVEMENT + "fields", Map.of("content", List.of(Map.of("id", 1, "name", "Sales"), Map.of("id", 2, "name", "Collection"))));
        StandInRule.Results results = new StandInRule.Results();

        new VelviRenAchievementFieldLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(VelviRenAchievementFieldLoader.requestTag, result.getTag());
        List<TeltaFenFieldDto> fields = (List<TeltaFenFieldDto>) result.getResult();
        assertEquals("Collection", fields.get(1).getName());
    }

    private static MarketDateModel marketMonth() {
        MarketDateModel criteria = new MarketDateModel();
        MarketDTO market = new MarketDTO();
        market.setId(8L);
        criteria.setMarket(market);
        criteria.setDate(new GregorianCalendar(2024, Calendar.AUGUST, 12));
        return criteria;
    }

    private static void assertMonthQuery(HttpUrl url) {
        assertEquals("8", url.queryParameter("MarketIdList"));
        assertEquals("2024", url.queryParameter("Year"));
        assertEquals("8", url.queryParameter("Month"));
    }
}
