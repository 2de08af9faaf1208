package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.model.NavigationItem;
import app.model.SavedOrder;
import repository.SavedOrderRepository;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void editingAnOrderOpensItInTheHomeScreensOrderEditor() {
        FenroBexDTO order = new Gson().fromJson("{id:7,customer:{id:1,name:'Rahim Store'},totalAmount:140}", FenroBexDTO.class);
        Intent intent = new Intent(standIn.application, OrderEditActivity.class)
                .putExtra("IS_PRIMARY_ORDER", false)
                .putExtra("FOR_DEALER_ORDER", false)
                .putExtra("ORDER", order);
        OrderEditActivity activity = Robolectric.buildActivity(OrderEditActivity.class, intent).setup().get();

        NavigationItem item = middlewareItem(shadowOf(activity).getNextStartedActivity());
        assertEquals(R.id.orderEditFragment, item.getPosition());
        assertEquals(7L, (long) ((OrderBaseDTO) item.getArguments().getSerializable("ORDER_DETAILS")).getId());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSavedOrderListShowsTheCustomerOrdersAndOpensOneInTheEditor() {
        SavedOrderRepository saved = new SavedOrderRepository(standIn.application);
        saved.insert(savedOrder("{customer:{id:1,customerName:'Rahim Store'},amount:140,primaryOrder:false}"));
        saved.insert(savedOrder("{customer:{id:2,customerName:'Karim Traders'},amount:90,primaryOrder:false}"));
        saved.insert(savedOrder("{distributor:{id:5,name:'Nadia Traders'},amount:900,primaryOrder:true}"));
        Intent intent = new Intent(standIn.application, SavedOrderListActivity.class)
                .putExtra("ORDER_TYPE", "SAVED_ORDER")
                .putExtra("IS_PRIMARY_ORDER", false);
        SavedOrderListActivity activity = Robolectric.buildActivity(SavedOrderListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 1, 1);
        NavigationItem item = middlewareItem(shadowOf(activity).getNextStartedActivity());
        assertEquals(R.id.orderEditFragment, item.getPosition());
        assertEquals("Karim Traders", ((SavedOrder) item.getArguments().getSerializable("ORDER")).getCustomer().getCustomerName());
    }

    @Test
    public void theOrderOptionsOpenTheDistributorOrderSummary() {
        Intent intent = new Intent(standIn.application, OrderOptionActivity.class)
                .putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_SUMMARY");
        OrderOptionActivity activity = Robolectric.buildActivity(OrderOptionActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_distributor_order).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_PRIMARY", false));
        assertEquals(3, next.getIntExtra("TYPE", 0));
        assertEquals("ORDER_HISTORY_FROM_SUMMARY", next.getStringExtra("ORDER_TYPE"));
    }

    @Test
    public void theStockListShowsTheDistributorsStockAndReturnsTheEditedOrder() {
        standIn.server.answer("fmcgws/stock/currentStockOfProducts", new Gson().fromJson(
                "{content:[{product:{id:1},quantity:40},{product:{id:2},quantity:7}]}", Object.class));
        OrderStockListActivity activity = openStockList(savedOrder("{distributor:{id:5,name:'Nadia Traders'},"
                + "orderDetails:[{product:{id:1,name:'Atta 1kg'},quantity:2},{product:{id:2,name:'Maida 2kg'},quantity:1}]}"));
        ViewGroup rows = activity.findViewById(R.id.ll_data);
        StandInRule.waitFor(() -> "7".equals(((TextView) rows.getChildAt(1).findViewById(R.id.tv_stock)).getText().toString()));
        assertEquals(2, rows.getChildCount());
        assertEquals("40", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_stock)).getText().toString());
        String criteria = standIn.server.received().get(0).getBody().clone().readUtf8();
        assertTrue(criteria, criteria.contains("\"DistributorId\":5"));

        ((EditText) rows.getChildAt(0).findViewById(R.id.et_quantity)).setText("3");
        activity.findViewById(R.id.btn_done).performClick();
        SavedOrder edited = (SavedOrder) shadowOf(activity).getResultIntent().getSerializableExtra("ORDER_DETAILS");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3.0, edited.getOrderDetails().get(0).getQuantity(), 0.001);
    }

    @Test
    public void theStockListAsksForADistributorBeforeItLoadsAnyStock() {
        openStockList(savedOrder("{orderDetails:[{product:{id:1,name:'Atta 1kg'},quantity:2}]}"));
        assertEquals(standIn.application.getString(R.string.order_add_validation_distributor), ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.server.received().isEmpty());
    }

    /** Opens the stock list as the cart does for a distributor order. */
    private OrderStockListActivity openStockList(SavedOrder order) {
        Intent intent = new Intent(standIn.application, OrderStockListActivity.class)
                .putExtra("IS_PRIMARY_ORDER", true)
                .putExtra("FOR_DEALER_ORDER", false)
                .putExtra("ORDER_DETAILS", order);
        return Robolectric.buildActivity(OrderStockListActivity.class, intent).setup().get();
    }

    /** The home screen started as a middleware, and the screen it is to show. */
    private static NavigationItem middlewareItem(Intent next) {
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("AS_MIDDLEWARE", false));
        return (NavigationItem) next.getSerializableExtra("MIDDLEWARE_BUNDLE");
    }

    private static SavedOrder savedOrder(String json) {
        return new Gson().fromJson(json, SavedOrder.class);
    }
}
