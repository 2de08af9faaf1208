package billingorganization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.BillingOrganizationDTO;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class BillingOrganizationTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void loaderAsksForTheActiveOrganizationsOfTheUser() {
        standIn.server.keep("billingOrganization/listForUser", Map.of("name", "North Billing"), Map.of("name", "South Billing"));
        StandInRule.Results results = new StandInRule.Results();

        new BillingOrganizationLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(BillingOrganizationLoader.requestId, result.getTag());
        List<?> organizations = (List<?>) result.getResult();
        assertEquals(2, organizations.size());
        assertEquals("South Billing", ((BillingOrganizationDTO) organizations.get(1)).getName());
        String sent = standIn.server.received().get(0).getBody().readUtf8();
        assertTrue(JsonParser.parseString(sent).getAsJsonObject().get("Active").getAsBoolean());
    }
}
