package app.market;

import com.dalveno.generic.dto.microservice.SyncReachableMarketDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MarketTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void reachableMarketsAreHandedOn() {
        standIn.server.listed("market/reachable");
        standIn.server.keep("market/reachable", Map.of("id", 3, "name", "Mirpur", "rank", 1), Map.of("id", 4, "name", "Uttara", "rank", 2));
        StandInRule.Results results = new StandInRule.Results();

        new ReachableMarketLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(ReachableMarketLoader.requestId, result.getTag());
        List<SyncReachableMarketDto> markets = (List<SyncReachableMarketDto>) result.getResult();
        assertEquals(2, markets.size());
        assertEquals("Uttara", markets.get(1).getName());
    }
}
