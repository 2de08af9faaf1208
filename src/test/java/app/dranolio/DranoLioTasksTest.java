package app.dranolio;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MarketProductGroupTeltaFenDTO;
import com.dalveno.generic.dto.SolnoToDTO;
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

import app.dalveno.criteria.SolnoToDateModel;
import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;
import task.TaskResult;

/**
 * The market product group target achievement loaders against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DranoLioTasksTest {
    private static final String TARGETS = "fmcgws/v2/marketProductGroupTarget/";

    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    private static SolnoToDateModel filter() {
        SolnoToDateModel filter = new SolnoToDateModel();
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.MARCH, 15);
        filter.setDate(date);
        SolnoToDTO solnoTo = new SolnoToDTO();
        solnoTo.setId(4L);
        filter.setSolnoTo(solnoTo);
        MarketDTO market = new MarketDTO();
        market.setId(7L);
        filter.setMarket(market);
        return filter;
    }

    /** Checks the two rows the loader delivered and the path it called; returns what it sent. */
    private JsonObject assertTwoRowsFor(String path, Integer requestId) {
        TaskResult result = results.first();
        assertEquals(requestId, result.getTag());
        assertEquals(2, ((List<MarketProductGroupTeltaFenDTO>) result.getResult()).size());
        RecordedRequest request = standIn.server.received().get(0);
        assertEquals("/" + TARGETS + path, request.getPath());
        return StandInRule.body(request);
    }

    private void answerAll() {
        Map<String, Object> rows = Collections.singletonMap("content", Arrays.asList(Map.of("target", 100.0), Map.of("target", 250.0)));
        for (String path : new String[] {"dealerTargetAchievement", "secondaryTargetAchievement", "primaryTargetAchievement"}) {
            standIn.server.answer(TARGETS + path, rows);
        }
    }

    @Test
    public void dealerTargetsOfTheMonth() {
        answerAll();
        MarketProductGroupTargetLoader loader = new MarketProductGroupTargetLoader(standIn.application, results);
        loader.setFilter(filter());

        loader.execute();

        JsonObject sent = assertTwoRowsFor("dealerTargetAchievement", MarketProductGroupTargetLoader.requestId);
        assertEquals(2024, sent.get("Year").getAsInt());
        assertEquals(3, sent.get("Month").getAsInt());
        assertEquals(4, sent.get("SolnoToId").getAsInt());
        assertEquals(7, sent.getAsJsonArray("MarketIdList").get(0).getAsInt());
    }

    @Test
    public void secondaryTargetsOfTheMonth() {
        answerAll();
        MarketProductGroupTargetAltLoader loader = new MarketProductGroupTargetAltLoader(standIn.application, results);
        loader.setFilter(filter());

        loader.execute();

        assertEquals(3, assertTwoRowsFor("secondaryTargetAchievement", MarketProductGroupTargetAltLoader.requestId).get("Month").getAsInt());
    }

    @Test
    public void primaryTargetsOfTheMonth() {
        answerAll();
        MarketProductGroupTargetBasicLoader loader = new MarketProductGroupTargetBasicLoader(standIn.application, results);
        loader.setFilter(filter());

        loader.execute();

        assertEquals(3, assertTwoRowsFor("primaryTargetAchievement", MarketProductGroupTargetBasicLoader.requestId).get("Month").getAsInt());
    }
}
