package app.productline;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourTypeDTO;
import com.dalveno.generic.dto.microservice.ProductLineDto;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.common.AppPreferences;
import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProductLineTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void activeProductLinesAreHandedOn() {
        String path = "f-sales/api/product-line/get-all-active";
        standIn.server.paged(path);
        standIn.server.keep(path, Map.of("id", 1, "name", "Dairy"), Map.of("id", 2, "name", "Bakery"));
        StandInRule.Results results = new StandInRule.Results();

        new ProductLineLoader(standIn.application, results).loadProductLines(new SearchCriteriaDTO());

        TaskResult result = results.first();
        assertEquals(ProductLineLoader.requestId, result.getTag());
        List<ProductLineDto> lines = (List<ProductLineDto>) result.getResult();
        assertEquals(2, lines.size());
        assertEquals("Bakery", lines.get(1).getName());
    }

    @Test
    public void tourTypesAreHandedOnAndMarkedSynced() {
        standIn.server.paged("tourType");
        standIn.server.keep("tourType", Map.of("id", 1, "name", "Market visit"), Map.of("id", 2, "name", "Joint work"));
        StandInRule.Results results = new StandInRule.Results();

        new TourTypeLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(TourTypeLoader.requestId, result.getTag());
        List<TourTypeDTO> tourTypes = (List<TourTypeDTO>) result.getResult();
        assertEquals(2, tourTypes.size());
        assertEquals("Joint work", tourTypes.get(1).getName());
        assertTrue(AppPreferences.isTourTypeSynced(standIn.application));
        JsonObject sent = standIn.sent(0);
        assertEquals(true, sent.get("Active").getAsBoolean());
    }
}
