package app.order.secondary2;

import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.generic.dto.akijFlour.FenroBexListRequestDto;
import com.dalveno.generic.dto.akijPlastics.FenroBexAddRequestDto;
import com.dalveno.generic.response.akijPlastics.FenroBexListResponseData;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SecondaryOrderTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void addPostsTheOrderAndHandsBackItsId() {
        standIn.server.keep("f-sales/api/secondary-order", Map.of("id", 8, "status", "PENDING"));
        StandInRule.Results results = new StandInRule.Results();

        new FenroBexAddLoader(standIn.application, results).addOrder(new FenroBexAddRequestDto());

        TaskResult result = results.first();
        assertEquals(FenroBexAddLoader.requestTag, result.getTag());
        assertEquals(9L, result.getResult());
        assertEquals(2, standIn.server.records("f-sales/api/secondary-order").size());
    }

    @Test
    public void previewHandsOnTheCalculatedOrder() {
        standIn.server.answer("f-sales/api/secondary-order/preview", Map.of("totalAmount", 1150.0, "items", List.of(
                Map.of("quantity", 2.0, "totalAmount", 500.0), Map.of("quantity", 5.0, "totalAmount", 650.0))));
        StandInRule.Results results = new StandInRule.Results();

        new FenroBexPreviewLoader(standIn.application, results).loadPreview(new FenroBexAddRequestDto());

        TaskResult result = results.first();
        assertEquals(FenroBexPreviewLoader.requestTag, result.getTag());
        com.dalveno.generic.dto.akijPlastics.FenroBexDto preview = (com.dalveno.generic.dto.akijPlastics.FenroBexDto) result.getResult();
        assertEquals(1150.0, preview.getTotalAmount(), 0.0);
        assertEquals(5.0, preview.getItems().get(1).getQuantity(), 0.0);
    }

    @Test
    public void approveSendsTheDecisionAndHandsBackTheSuccess() {
        standIn.server.keep("f-sales/api/secondary-order", Map.of("id", 7));
        StandInRule.Results results = new StandInRule.Results();

        new FenroBexApproveLoader(standIn.application, results).approveOrder(7L, false);

        TaskResult result = results.first();
        assertEquals(FenroBexApproveLoader.requestTag, result.getTag());
        assertEquals(Boolean.TRUE, result.getResult());
        assertEquals(7, standIn.sent(0).get("id").getAsInt());
        assertEquals(false, standIn.sent(0).get("approved").getAsBoolean());
    }

    @Test
    public void detailsHandOnTheOrderAsked() {
        standIn.server.keep("f-sales/api/secondary-order", Map.of("id", 4, "status", "PENDING"), Map.of("id", 5, "status", "APPROVED", "totalAmount", 980.0));
        StandInRule.Results results = new StandInRule.Results();

        new FenroBexDetailsLoader(standIn.application, results).loadDetails(5L);

        TaskResult result = results.first();
        assertEquals(FenroBexDetailsLoader.requestTag, result.getTag());
        FenroBexDto order = (FenroBexDto) result.getResult();
        assertEquals(Long.valueOf(5), order.getId());
        assertEquals("APPROVED", order.getStatus());
    }

    @Test
    public void listSendsTheFilterAndHandsOnTheOrders() {
        standIn.server.answer("f-sales/api/secondary-order/list", Map.of("list", List.of(
                Map.of("id", 1, "totalAmount", 300.0), Map.of("id", 2, "totalAmount", 450.0))));
        StandInRule.Results results = new StandInRule.Results();
        FenroBexListRequestDto request = new FenroBexListRequestDto();
        request.setApproveFilter("PENDING");
        request.setDistributorId(3L);
        request.setPageNumber(1);

        new FenroBexListLoader(standIn.application, results).loadList(request);

        TaskResult result = results.first();
        assertEquals(FenroBexListLoader.requestTag, result.getTag());
        FenroBexListResponseData data = (FenroBexListResponseData) result.getResult();
        assertEquals(2, data.getList().size());
        assertEquals(450.0, data.getList().get(1).getTotalAmount(), 0.0);
        JsonObject sent = standIn.sent(0);
        assertEquals("PENDING", sent.get("approveFilter").getAsString());
        assertEquals(3, sent.get("distributorId").getAsInt());
    }

    @Test
    public void fileIsSavedUnderTheOrderAndHandedOn() throws Exception {
        standIn.server.answer("f-sales/api/secondary-order/6/pdf", "order six");
        StandInRule.Results results = new StandInRule.Results();

        new FenroBexFileLoader(standIn.application, results).loadFile(6L);

        TaskResult result = results.first();
        assertEquals(FenroBexFileLoader.requestTag, result.getTag());
        File file = (File) result.getResult();
        assertEquals("order_6.pdf", file.getName());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("order six"));
    }
}
