package app.alviro;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.AlviRoAddRequest;
import com.dalveno.generic.dto.AlviRoEditRequest;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

/**
 * The retailer return (AlviRo) calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AlviRoTasksTest {
    private static final String RETURNS = "f-sales/api/retailer-return";

    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    @Test
    public void addPostsTheReturnAndDeliversItsNewId() {
        standIn.server.keep(RETURNS, Map.of("id", 4, "note", "earlier"));
        AlviRoAddRequest request = new AlviRoAddRequest();
        request.setCustomerId(11L);
        request.setNote("damaged");
        request.setItems(Arrays.asList(new AlviRoAddRequest.ItemDto(), new AlviRoAddRequest.ItemDto()));

        new AlviRoAddLoader(standIn.application, results).add(request);
        TaskResult result = results.first();

        assertEquals(AlviRoAddLoader.loaderId, result.getTag());
        assertEquals(5L, result.getResult());
        JsonObject kept = standIn.server.records(RETURNS).get(1);
        assertEquals(11, kept.get("customerId").getAsInt());
        assertEquals(2, kept.getAsJsonArray("items").size());
    }

    @Test
    public void editPostsTheChangedItems() {
        AlviRoEditRequest request = new AlviRoEditRequest();
        request.setReturnId(4L);
        AlviRoEditRequest.ReturnItemDto first = new AlviRoEditRequest.ReturnItemDto();
        first.setReturnDetailsId(40L);
        first.setQuantity(2.0);
        AlviRoEditRequest.ReturnItemDto second = new AlviRoEditRequest.ReturnItemDto();
        second.setReturnDetailsId(41L);
        second.setQuantity(3.0);
        request.setItems(Arrays.asList(first, second));

        new AlviRoEditLoader(standIn.application, results).edit(request);
        TaskResult result = results.first();

        assertEquals(AlviRoEditLoader.loaderId, result.getTag());
        assertEquals(1L, result.getResult());
        JsonObject kept = standIn.server.records(RETURNS).get(0);
        assertEquals(4, kept.get("returnId").getAsInt());
        assertEquals(41, kept.getAsJsonArray("items").get(1).getAsJsonObject().get("returnDetailsId").getAsInt());
    }
}
