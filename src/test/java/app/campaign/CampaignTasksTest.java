package app.campaign;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.CampaignDTO;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

/**
 * The campaign lists against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    @Test
    public void theFlagsPickTheCampaignListForTheProduct() {
        String[] resources = {"dealerCampaign", "retailerToDealerCampaign", "distributorCampaign", "customerCampaign"};
        for (String resource : resources) {
            standIn.server.paged(resource);
            standIn.server.keep(resource, Map.of("id", 1, "name", resource + " one"), Map.of("id", 2, "name", resource + " two"));
        }

        boolean[][] flags = {{true, true}, {true, false}, {false, true}, {false, false}};
        for (int i = 0; i < flags.length; i++) {
            results.heard.clear();
            new CampaignListTask(standIn.application, results).setPaged(flags[i][0]).setSummaryOnly(flags[i][1]).setProductId(9L).execute();
            TaskResult result = results.first();

            assertEquals(CampaignListTask.requestCode, result.getTag());
            List<CampaignDTO> campaigns = (List<CampaignDTO>) result.getResult();
            assertEquals(2, campaigns.size());
            assertEquals(resources[i] + " two", campaigns.get(1).getName());
        }
        String sent = standIn.server.received().get(3).getBody().clone().readUtf8();
        assertEquals(9, JsonParser.parseString(sent).getAsJsonObject().get("ProductId").getAsInt());
    }
}
