package app.delivery;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

/**
 * The retailer delivery challan calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    private static RetailerToDealerDeliveryChallanDTO challan() {
        RetailerToDealerDeliveryChallanDTO challan = new RetailerToDealerDeliveryChallanDTO();
        CustomerDTO customer = new CustomerDTO();
        customer.setId(11L);
        challan.setCustomer(customer);
        challan.setInvoiceId(70L);
        DeliveryChallanDetailsDTO first = new DeliveryChallanDetailsDTO();
        first.setQuantity(4.0);
        DeliveryChallanDetailsDTO second = new DeliveryChallanDetailsDTO();
        second.setQuantity(6.0);
        challan.setDetailList(Arrays.asList(first, second));
        return challan;
    }

    private static Map<String, Object> answered(int invoiceId) {
        return Collections.singletonMap("retailerToDealerDeliveryChallan", Map.of("invoiceId", invoiceId, "createdAt", "2024-03-05"));
    }

    @Test
    public void submitPostsTheChallanAndDeliversTheAnswer() {
        standIn.server.keep("retailerToDealerDelivery", Map.of("id", 1, "invoiceId", 60));

        new ChallanAddTask(standIn.application, results).submitChallan(challan());
        TaskResult result = results.first();

        assertEquals(ChallanAddTask.requestCode, result.getTag());
        assertEquals(Long.valueOf(2), ((BaseAddResponse) result.getResult()).getData().getId());
        JsonObject kept = standIn.server.records("retailerToDealerDelivery").get(1);
        assertEquals(70, kept.get("invoiceId").getAsInt());
        assertEquals(2, kept.getAsJsonArray("detailList").size());
    }

    @Test
    public void adviceSendsTheChallanAndDeliversTheAdvisedOne() {
        standIn.server.answer("fmcgws/retailerToDealerDelivery/advice", answered(70));

        new ChallanAdviceTask(standIn.application, results).fetchAdvice(challan());
        TaskResult result = results.first();

        assertEquals(ChallanAdviceTask.requestCode, result.getTag());
        assertEquals(Long.valueOf(70), ((RetailerToDealerDeliveryChallanDTO) result.getResult()).getInvoiceId());
        JsonObject sent = standIn.sent(0);
        assertEquals(11, sent.getAsJsonObject("Customer").get("Id").getAsInt());
        assertEquals(2, sent.getAsJsonArray("DetailList").size());
    }

    @Test
    public void detailsReadTheChallanById() {
        standIn.server.answer("fmcgws/retailerToDealerDelivery/15", answered(71));

        new ChallanDetailsTask(standIn.application, results).fetchDetails(15L);
        TaskResult result = results.first();

        assertEquals(ChallanDetailsTask.requestCode, result.getTag());
        RetailerToDealerDeliveryChallanDTO challan = (RetailerToDealerDeliveryChallanDTO) result.getResult();
        assertEquals(Long.valueOf(71), challan.getInvoiceId());
        assertEquals("2024-03-05", challan.getCreatedAt());
    }
}
