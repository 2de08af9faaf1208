package app.payment;

import com.dalveno.generic.dto.PaymentCategoryDTO;
import com.google.gson.JsonObject;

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
public class PaymentTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void activeCategoriesAreAskedForAndHandedOn() {
        standIn.server.answer("fmcgws/paymentCategory/list", Map.of("list", List.of(Map.of("name", "Cash"), Map.of("name", "Cheque"))));
        StandInRule.Results results = new StandInRule.Results();

        new PaymentCategoryLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(PaymentCategoryLoader.requestId, result.getTag());
        List<PaymentCategoryDTO> categories = (List<PaymentCategoryDTO>) result.getResult();
        assertEquals(2, categories.size());
        assertEquals("Cheque", categories.get(1).getName());
        JsonObject sent = standIn.sent(0);
        assertEquals(true, sent.get("Active").getAsBoolean());
    }
}
