package asset;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.AssetListDTO;
import com.dalveno.generic.dto.CustomerAssetInfoDTO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class AssetTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void loadAssetsAsksForTheInstalledAssetsOfTheRecord() {
        standIn.server.answer("f-sales/api/asset/list",
                Map.of("list", List.of(Map.of("serial", "FR-100"), Map.of("serial", "FR-101"))));
        StandInRule.Results results = new StandInRule.Results();

        new AssetListTask(standIn.application, results).loadAssets(7L);

        TaskResult result = results.first();
        assertEquals(AssetListTask.tag, result.getTag());
        List<?> assets = (List<?>) result.getResult();
        assertEquals("FR-101", ((AssetListDTO) assets.get(1)).getSerial());
        RecordedRequest request = standIn.server.received().get(0);
        assertEquals("INSTALLED", request.getRequestUrl().queryParameter("status"));
        assertEquals("7", request.getRequestUrl().queryParameter("customerAssetId"));
    }

    @Test
    public void customerAssetInfoHandsOnTheList() {
        standIn.server.answer("f-sales/api/customer-asset/list",
                Map.of("list", List.of(Map.of("customerId", 5, "assetCount", 1), Map.of("customerId", 6, "assetCount", 3))));
        StandInRule.Results results = new StandInRule.Results();

        new CustomerAssetInfoTask(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(CustomerAssetInfoTask.tag, result.getTag());
        List<?> infos = (List<?>) result.getResult();
        assertEquals(2, infos.size());
        assertEquals(Integer.valueOf(3), ((CustomerAssetInfoDTO) infos.get(1)).getAssetCount());
    }
}
