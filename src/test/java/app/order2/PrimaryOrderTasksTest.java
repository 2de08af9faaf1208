package app.order2;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.customResponse.OrderApproveCustomResponse;
import com.dalveno.lovello.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.DealerSalesCriteria;
import app.model.OrderSaveRequest;
import app.model.SavedOrder;
import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrimaryOrderTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void listSendsTheFilterAndHandsOnTheOrders() {
        standIn.server.paged("primaryOrder");
        standIn.server.keep("primaryOrder", Map.of("id", 1, "totalAmount", 1200.0), Map.of("id", 2, "totalAmount", 800.0));
        StandInRule.Results results = new StandInRule.Results();
        DealerSalesCriteria filter = new DealerSalesCriteria();
        filter.setName("APPROVED");
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(9L);
        filter.setDistributor(distributor);
        filter.setStartDate(new GregorianCalendar(2024, Calendar.JUNE, 1));
        PrimaryOrderListTask task = new PrimaryOrderListTask(standIn.application, results);
        task.setFilter(filter);

        task.execute();

        TaskResult result = results.first();
        assertEquals(PrimaryOrderListTask.taskId, result.getTag());
        List<PrimaryOrderDTO> orders = (List<PrimaryOrderDTO>) result.getResult();
        assertEquals(2, orders.size());
        assertEquals(800.0, orders.get(1).getTotalAmount(), 0.0);
        JsonObject sent = standIn.sent(0);
        assertEquals("APPROVED", sent.get("ApproveFilter").getAsString());
        assertEquals(9, sent.get("DistributorId").getAsInt());
        assertEquals("2024-06-01", sent.get("FromDate").getAsString());
    }

    @Test
    public void detailsHandOnTheOrderAsked() {
        standIn.server.answer("fmcgws/primaryOrder/5", Map.of("primaryOrder", Map.of("id", 5, "deliveryDate", "2024-06-10")));
        StandInRule.Results results = new StandInRule.Results();
        PrimaryOrderDetailsTask task = new PrimaryOrderDetailsTask(standIn.application, results);
        task.setOrderId(5L);

        task.execute();

        TaskResult result = results.first();
        assertEquals(PrimaryOrderDetailsTask.taskId, result.getTag());
        assertEquals("2024-06-10", ((PrimaryOrderDTO) result.getResult()).getDeliveryDate());
    }

    @Test
    public void previewPostsTheOrderAndHandsOnTheCalculatedOne() {
        standIn.server.answer("fmcgws/primaryOrder/preview", Map.of("primaryOrder", Map.of("id", 0, "totalAmount", 2300.0)));
        StandInRule.Results results = new StandInRule.Results();
        PrimaryOrderDTO order = new PrimaryOrderDTO();
        order.setGuid("order-guid-1");

        new PrimaryOrderDetailsLoader(standIn.application, results).fetchDetails(order, false);

        TaskResult result = results.first();
        assertEquals(PrimaryOrderDetailsLoader.taskId, result.getTag());
        assertEquals(2300.0, ((PrimaryOrderDTO) result.getResult()).getTotalAmount(), 0.0);
        assertEquals("order-guid-1", standIn.sent(0).get("Guid").getAsString());
    }

    @Test
    public void saveFromASavedOrderHandsBackTheAnswerWithIt() {
        standIn.server.keep("primaryOrder", Map.of("id", 30, "guid", "earlier"));
        StandInRule.Results results = new StandInRule.Results();
        PrimaryOrderDTO order = new PrimaryOrderDTO();
        order.setGuid("order-guid-2");
        order.setRemarks("Deliver before noon");
        SavedOrder savedOrder = new SavedOrder();

        new PrimaryOrderSaveTask(standIn.application, results).saveWithSavedOrder(order, savedOrder);

        TaskResult result = results.first();
        assertEquals(PrimaryOrderSaveTask.taskId, result.getTag());
        OrderSaveRequest saved = (OrderSaveRequest) result.getResult();
        assertEquals(Long.valueOf(31), saved.getResponse().getData().getId());
        assertSame(savedOrder, saved.getSavedOrder());
        assertEquals("Deliver before noon", standIn.server.records("primaryOrder").get(1).get("remarks").getAsString());
    }

    @Test
    public void approveSendsTheDecisionAndHandsItBack() {
        standIn.server.keep("primaryOrder", Map.of("id", 12));
        StandInRule.Results results = new StandInRule.Results();
        ApproveDisapproveDTO decision = new ApproveDisapproveDTO();
        decision.setId(12L);
        decision.setIsApproved(false);
        OrderApproveTask task = new OrderApproveTask(standIn.application, results);
        task.setApproved(false);

        task.approve(decision);

        TaskResult result = results.first();
        assertEquals(OrderApproveTask.taskId, result.getTag());
        OrderApproveCustomResponse answer = (OrderApproveCustomResponse) result.getResult();
        assertEquals(Boolean.TRUE, answer.getData().getSuccess());
        assertEquals(false, answer.isApproved());
        JsonObject sent = standIn.sent(0);
        assertEquals(12, sent.get("Id").getAsInt());
        assertEquals(false, sent.get("IsApproved").getAsBoolean());
    }

    @Test
    public void deleteHandsBackTheAnswer() {
        standIn.server.answer("fmcgws/primaryOrder/delete/14", Map.of("id", 14));
        StandInRule.Results results = new StandInRule.Results();

        new OrderDeleteTask(standIn.application, results).delete(14L);

        TaskResult result = results.first();
        assertEquals(OrderDeleteTask.taskId, result.getTag());
        assertEquals(Long.valueOf(14), ((BaseAddResponse) result.getResult()).getData().getId());
        assertEquals("/fmcgws/primaryOrder/delete/14", standIn.server.received().get(0).getPath());
    }

    @Test
    public void returnIsPostedAndConfirmedByDialog() {
        StandInRule.Results results = new StandInRule.Results();
        PrimaryOrderDTO order = new PrimaryOrderDTO();
        order.setId(40L);
        order.setRemarks("Damaged cartons");

        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        new PrimaryOrderReturnTask(screen, results).submitReturn(order);
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(standIn.application.getString(R.string.return_replace_add_submit_successful), message.getText().toString());
        assertEquals("Damaged cartons", standIn.server.records("primaryOrderReturn").get(0).get("remarks").getAsString());
        assertTrue(results.heard.isEmpty());
    }
}
