package app.galrador;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.VelviRenAchievementDTO;
import com.google.gson.JsonObject;

import org.junit.Before;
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
 * The market target achievement (VelviRen) lists against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VelviRenListTasksTest {
    private static final String TARGETS = "fmcgws/v2/marketTarget/";

    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    private static SolnoToDateModel filter() {
        SolnoToDateModel filter = new SolnoToDateModel();
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.JANUARY, 20);
        filter.setDate(date);
        SolnoToDTO solnoTo = new SolnoToDTO();
        solnoTo.setId(4L);
        filter.setSolnoTo(solnoTo);
        MarketDTO market = new MarketDTO();
        market.setId(7L);
        filter.setMarket(market);
        return filter;
    }

    @Before
    public void answerTheTargets() {
        Map<String, Object> rows = Collections.singletonMap("content", Arrays.asList(Map.of("target", 100.0), Map.of("target", 250.0)));
        for (String path : new String[] {"dealerTargetAchievement", "secondaryTargetAchievement", "primaryTargetAchievement"}) {
            standIn.server.answer(TARGETS + path, rows);
        }
    }

    /** Checks the two rows the task delivered and the path it called; returns what it sent. */
    private JsonObject assertTwoRowsFor(String path, Integer requestCode) {
        TaskResult result = results.first();
        assertEquals(requestCode, result.getTag());
        assertEquals(2, ((List<VelviRenAchievementDTO>) result.getResult()).size());
        RecordedRequest request = standIn.server.received().get(0);
        assertEquals("/" + TARGETS + path, request.getPath());
        return StandInRule.body(request);
    }

    @Test
    public void listAsksForTheDealerTargetsOfTheMonth() {
        VelviRenListTask task = new VelviRenListTask(standIn.application, results);
        task.setFilter(filter());

        task.execute();

        JsonObject sent = assertTwoRowsFor("dealerTargetAchievement", VelviRenListTask.requestCode);
        assertEquals(2024, sent.get("Year").getAsInt());
        assertEquals(1, sent.get("Month").getAsInt());
        assertEquals(4, sent.get("SolnoToId").getAsInt());
        assertEquals(7, sent.getAsJsonArray("MarketIdList").get(0).getAsInt());
    }

    @Test
    public void secondaryListAsksForThePrimaryTargets() {
        VelviRenListSecondaryTask task = new VelviRenListSecondaryTask(standIn.application, results);
        task.setFilter(filter());

        task.execute();

        assertEquals(1, assertTwoRowsFor("primaryTargetAchievement", VelviRenListSecondaryTask.requestCode).get("Month").getAsInt());
    }

    @Test
    public void tertiaryListAsksForTheSecondaryTargets() {
        VelviRenListTertiaryTask task = new VelviRenListTertiaryTask(standIn.application, results);
        task.setFilter(filter());

        task.execute();

        assertEquals(1, assertTwoRowsFor("secondaryTargetAchievement", VelviRenListTertiaryTask.requestCode).get("Month").getAsInt());
    }
}
