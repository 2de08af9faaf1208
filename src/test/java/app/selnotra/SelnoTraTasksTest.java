package app.selnotra;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SelnoTraTransactionDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SelnoTraTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void transactionIsPostedAndItsAnswerHandedBack() {
        standIn.server.keep("selnoTraTransaction", Map.of("id", 14, "quantity", 5.0));
        StandInRule.Results results = new StandInRule.Results();
        SelnoTraTransactionDTO transaction = new SelnoTraTransactionDTO();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(4L);
        transaction.setDistributor(distributor);
        ProductDTO product = new ProductDTO();
        product.setId(9L);
        transaction.setProduct(product);
        transaction.setQuantity(12.0);
        transaction.setTransactionType("IN");

        new SelnoTraTransactionAddTask(standIn.application, results).submit(transaction);

        TaskResult result = results.first();
        assertEquals(SelnoTraTransactionAddTask.taskId, result.getTag());
        assertEquals(Long.valueOf(15), ((BaseAddResponse) result.getResult()).getData().getId());
        JsonObject kept = standIn.server.records("selnoTraTransaction").get(1);
        assertEquals(12.0, kept.get("quantity").getAsDouble(), 0.0);
        assertEquals("IN", kept.get("transactionType").getAsString());
        assertEquals(9, kept.getAsJsonObject("product").get("id").getAsInt());
    }
}
