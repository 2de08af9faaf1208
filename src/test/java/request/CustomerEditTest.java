package request;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.CustomerDTO;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class CustomerEditTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void editPostsTheChangedCustomerAndHandsBackItsId() {
        standIn.server.keep("customer", Map.of("id", 7, "customerName", "Rahim Store"), Map.of("id", 8, "customerName", "Karim Traders"));
        StandInRule.Results results = new StandInRule.Results();
        CustomerDTO customer = new Gson().fromJson("{\"id\":8}", CustomerDTO.class);
        customer.setCustomerName("Karim Traders Ltd");
        customer.setAddress("12 Station Road");
        CustomerEditTask task = new CustomerEditTask(standIn.application, results);
        task.setCustomer(customer);

        task.execute();

        TaskResult result = results.first();
        assertEquals(CustomerEditTask.KEY, result.getTag());
        assertEquals(8L, result.getResult());
        assertEquals("/fmcgws/customer/edit", standIn.server.received().get(0).getPath());
        assertEquals("Karim Traders Ltd", standIn.server.records("customer").get(1).get("customerName").getAsString());
        assertEquals("12 Station Road", standIn.server.records("customer").get(1).get("address").getAsString());
    }
}
