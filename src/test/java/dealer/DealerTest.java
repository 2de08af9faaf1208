package dealer;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class DealerTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void listAsksForTheActiveDealers() {
        standIn.server.paged("dealer");
        standIn.server.keep("dealer", Map.of("id", 1, "name", "Delta Dealer"), Map.of("id", 2, "name", "Padma Dealer"));
        StandInRule.Results results = new StandInRule.Results();

        new DealerListTask(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(DealerListTask.taskCode, result.getTag());
        List<?> dealers = (List<?>) result.getResult();
        assertEquals(2, dealers.size());
        assertEquals("Padma Dealer", ((DealerDTO) dealers.get(1)).getName());
        assertEquals(true, standIn.sent(0).get("Active").getAsBoolean());
    }

    @Test
    public void typeListAsksForTheActiveTypes() {
        standIn.server.paged("dealerType");
        standIn.server.keep("dealerType", Map.of("id", 1), Map.of("id", 2));
        StandInRule.Results results = new StandInRule.Results();

        new DealerTypeListTask(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(DealerTypeListTask.taskCode, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
    }

    @Test
    public void detailsHandsOnTheDealerAsked() {
        standIn.server.answer("fmcgws/dealer/2", Map.of("dealer", Map.of("id", 2, "name", "Padma Dealer", "code", "D-2")));
        StandInRule.Results results = new StandInRule.Results();

        new DealerDetailsTask(standIn.application, results).loadDetails(2L);

        TaskResult result = results.first();
        assertEquals(DealerDetailsTask.taskCode, result.getTag());
        assertEquals("D-2", ((DealerDTO) result.getResult()).getCode());
    }

    @Test
    public void createPostsTheDealerAndHandsBackItsId() {
        standIn.server.keep("dealer", Map.of("id", 4, "name", "Delta Dealer"));
        StandInRule.Results results = new StandInRule.Results();

        new DealerCreateTask(standIn.application, results).createDealer(dealer("{\"name\":\"Meghna Dealer\",\"code\":\"D-5\"}"));

        TaskResult result = results.first();
        assertEquals(DealerCreateTask.taskCode, result.getTag());
        assertEquals(5L, result.getResult());
        assertEquals("D-5", standIn.server.records("dealer").get(1).get("code").getAsString());
    }

    @Test
    public void savePostsTheChangedDealer() {
        standIn.server.keep("dealer", Map.of("id", 4, "name", "Delta Dealer"));
        StandInRule.Results results = new StandInRule.Results();

        new DealerSaveTask(standIn.application, results).saveDealer(dealer("{\"id\":4,\"name\":\"Delta Dealers Ltd\"}"));

        TaskResult result = results.first();
        assertEquals(DealerSaveTask.taskCode, result.getTag());
        assertEquals(Long.valueOf(4), ((BaseAddResponse) result.getResult()).getData().getId());
        assertEquals("Delta Dealers Ltd", standIn.server.records("dealer").get(0).get("name").getAsString());
    }

    private static DealerDTO dealer(String json) {
        return new Gson().fromJson(json, DealerDTO.class);
    }
}
