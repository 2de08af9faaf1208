package settings;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.OrganizationSettingsDTO;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class OrganizationSettingsTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void loaderAsksForTheNamedSettings() {
        standIn.server.keep("organizationSettings/listByName", Map.of("settingsName", "ORDER_MIN_AMOUNT", "settingsValue", "500"),
                Map.of("settingsName", "VISIT_RADIUS", "settingsValue", "100"));
        StandInRule.Results results = new StandInRule.Results();

        new OrganizationSettingsLoader(standIn.application, results).load(Arrays.asList("ORDER_MIN_AMOUNT", "VISIT_RADIUS"));

        TaskResult result = results.first();
        assertEquals(OrganizationSettingsLoader.requestCode, result.getTag());
        List<?> settings = (List<?>) result.getResult();
        assertEquals(2, settings.size());
        assertEquals("100", ((OrganizationSettingsDTO) settings.get(1)).getSettingsValue());
        String sent = standIn.server.received().get(0).getBody().readUtf8();
        assertEquals("[\"ORDER_MIN_AMOUNT\",\"VISIT_RADIUS\"]", JsonParser.parseString(sent).getAsJsonObject().get("SettingsNameList").toString());
    }
}
