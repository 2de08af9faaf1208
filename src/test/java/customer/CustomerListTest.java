package customer;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.microservice.MyRetailerListDto;
import com.dalveno.generic.response.CustomerListResponseData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.HttpUrl;
import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class CustomerListTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void listAsksForOneApprovalStatusAndHandsOnThePage() {
        standIn.server.paged("f-party/api/retailer/sync-to-app");
        standIn.server.keep("f-party/api/retailer/sync-to-app", Map.of("id", 21, "name", "Rahim Store"), Map.of("id", 22, "name", "Karim Traders"));
        StandInRule.Results results = new StandInRule.Results();
        CustomerListTask task = new CustomerListTask(standIn.application, results);
        task.setApprovalStatus("PENDING");
        task.setPage(1);
        task.setPageSize(100);

        task.execute();

        TaskResult result = results.first();
        assertEquals(CustomerListTask.requestCode, result.getTag());
        CustomerListResponseData data = (CustomerListResponseData) result.getResult();
        assertEquals(2, data.getContent().size());
        assertEquals("Karim Traders", ((MyRetailerListDto) data.getContent().get(1)).getName());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("PENDING", url.queryParameter("approveFilter"));
        assertEquals("1", url.queryParameter("pageNumber"));
        assertEquals("100", url.queryParameter("recordsPerPage"));
    }
}
