package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.market.MarketActivity;
import com.dalveno.lovello.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppPreferences;
import app.dalveno.criteria.MarketDistributorCriteria;
import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

/**
 * The customer list, its filter, the new-customer form, the photo and location screens, opened as their callers open them.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerListScreensTest {
    private static final String RETAILERS = "f-party/api/retailer/sync-to-app";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theRefreshSyncsTheDistributorsCustomersAndATapOpensOne() {
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_CUSTOMER.getName(), true);
        standIn.server.paged(RETAILERS);
        standIn.server.keep(RETAILERS, retailer(1, "Rahim Store", 5), retailer(2, "Mina Pharmacy", 6),
                retailer(3, "Karim Traders", 5));
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(5L);
        // As the distributor's details screen opens it.
        Intent intent = new Intent(standIn.application, CustomerListActivity.class)
                .putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        CustomerListActivity activity = Robolectric.buildActivity(CustomerListActivity.class, intent).setup().get();

        shadowOf(activity).clickMenuItem(R.id.iv_refresh);
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("APPROVED", standIn.server.received().get(0).getRequestUrl().queryParameter("approveFilter"));
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Karim Traders", ((CustomerDTO) next.getSerializableExtra("CUSTOMER_DETAILS_KEY")).getCustomerName());
    }

    @Test
    public void theFilterTakesTheMarketPickedAndHandsItBack() {
        Intent intent = new Intent(standIn.application, CustomerListFilterActivity.class)
                .putExtra("FILTER_DETAILS", new MarketDistributorCriteria());
        CustomerListFilterActivity activity = Robolectric.buildActivity(CustomerListFilterActivity.class, intent).setup().get();

        activity.findViewById(R.id.iv_market_add).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarketActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("MARKET_DETAILS_KEY", market(14L, "Mirpur")));
        assertEquals("Mirpur", ((TextView) activity.findViewById(R.id.tv_market)).getText().toString());
        shadowOf(activity).clickMenuItem(Menu.FIRST);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MarketDistributorCriteria filter = (MarketDistributorCriteria) shadowOf(activity).getResultIntent()
                .getSerializableExtra("FILTER_DETAILS");
        assertEquals(Long.valueOf(14L), filter.getMarket().getId());
        assertNull(filter.getDistributor());
    }

    @Test
    public void theRequestFormSendsTheNewCustomer() {
        standIn.server.paged("customerType");
        standIn.server.keep("customerType", Map.of("id", 1, "customerTypeName", "Retail"),
                Map.of("id", 2, "customerTypeName", "Wholesale"));
        CustomerRequestActivity activity = openRequestForm();
        Spinner shopType = activity.findViewById(R.id.spinner_shop_type);
        StandInRule.waitFor(() -> shopType.getAdapter() != null && shopType.getAdapter().getCount() == 3);

        fill(activity, R.id.et_customer_request_shop_name, "Rahman Store");
        fill(activity, R.id.et_customer_request_code, "C-31");
        fill(activity, R.id.et_owner_name, "Abdur Rahman");
        fill(activity, R.id.et_customer_request_address, "12 Lake Road");
        fill(activity, R.id.et_customer_request_mobile, "01711000000");
        shopType.setSelection(2);
        activity.findViewById(R.id.btn_customer_request_submit).performClick();
        StandInRule.waitFor(() -> !standIn.server.records("customer").isEmpty());

        List<JsonObject> kept = standIn.server.records("customer");
        assertEquals(1, kept.size());
        assertEquals("Rahman Store", kept.get(0).get("customerName").getAsString());
        assertEquals("C-31", kept.get(0).get("customerCode").getAsString());
        assertEquals("Wholesale", kept.get(0).getAsJsonObject("customerType").get("customerTypeName").getAsString());
        assertEquals(14, kept.get(0).getAsJsonArray("customerMarketList").get(0).getAsJsonObject()
                .getAsJsonObject("market").get("id").getAsInt());
    }

    @Test
    public void theEditFormOpensForACustomerWithoutMarkets() {
        CustomerDTO customer = new CustomerDTO();
        customer.setId(31L);
        customer.setCustomerName("Rahman Store");
        customer.setMarketList(new ArrayList<>());
        // As the customer details menu opens it.
        Intent intent = new Intent(standIn.application, CustomerRequestActivity.class)
                .putExtra("CUSTOMER_DETAILS_KEY", customer).putExtra("EDIT_CUSTOMER", true);
        CustomerRequestActivity activity = Robolectric.buildActivity(CustomerRequestActivity.class, intent).setup().get();
        assertEquals("Rahman Store", ((EditText) activity.findViewById(R.id.et_customer_request_shop_name)).getText().toString());
    }

    @Test
    public void theRequestFormRefusesACustomerWithoutAName() {
        CustomerRequestActivity activity = openRequestForm();
        fill(activity, R.id.et_customer_request_code, "C-31");
        activity.findViewById(R.id.btn_customer_request_submit).performClick();
        StandInRule.waitFor(() -> false);

        assertTrue(standIn.server.records("customer").isEmpty());
        assertTrue(standIn.server.received().stream().noneMatch(r -> r.getPath().endsWith("customer/add")));
    }

    @Test
    public void theImageScreenSendsThePhotoTakenForTheCustomer() throws Exception {
        shadowOf(standIn.application.getPackageManager()).addResolveInfoForIntent(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera());
        CustomerDTO customer = new CustomerDTO();
        customer.setId(31L);
        // As the customer details menu opens it.
        Intent intent = new Intent(standIn.application, UpdateCustomerImageActivity.class).putExtra("CUSTOMER_DETAILS_KEY", customer);
        UpdateCustomerImageActivity activity = Robolectric.buildActivity(UpdateCustomerImageActivity.class, intent).setup().get();

        activity.findViewById(R.id.iv_capture).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        try (FileOutputStream out = new FileOutputStream(AppPreferences.getImagePath(activity))) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        activity.findViewById(R.id.btn_update_location_image).performClick();
        StandInRule.waitFor(() -> !standIn.server.records("customer").isEmpty());

        JsonObject sent = standIn.server.records("customer").get(0);
        assertEquals(31, sent.get("id").getAsInt());
        assertEquals("JPEG", sent.get("imageType").getAsString());
        assertTrue(sent.get("image").getAsString().length() > 100);
    }

    @Test
    public void theImageScreenRefusesToSendWithoutAPhoto() {
        CustomerDTO customer = new CustomerDTO();
        customer.setId(31L);
        Intent intent = new Intent(standIn.application, UpdateCustomerImageActivity.class).putExtra("CUSTOMER_DETAILS_KEY", customer);
        UpdateCustomerImageActivity activity = Robolectric.buildActivity(UpdateCustomerImageActivity.class, intent).setup().get();
        int before = standIn.server.received().size();

        activity.findViewById(R.id.btn_update_location_image).performClick();
        StandInRule.waitFor(() -> false);

        assertEquals(before, standIn.server.received().size());
    }

    @Test
    public void theDistributorLocationScreenRefusesToSendWithoutAFix() {
        // The fix comes from Play services, which can't give one here: the screen has none.
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(5L);
        Intent intent = new Intent(standIn.application, UpdateLocationAndImageActivity.class)
                .putExtra("COMMAND", "UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE").putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        UpdateLocationAndImageActivity activity = Robolectric.buildActivity(UpdateLocationAndImageActivity.class, intent).setup().get();
        int before = standIn.server.received().size();

        activity.findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> false);

        assertEquals(before, standIn.server.received().size());
        assertEquals(activity.getString(R.string.user_attendance_location_validation), ShadowToast.getTextOfLatestToast());
    }

    private static ResolveInfo camera() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.camera";
        info.activityInfo.name = "com.example.camera.Capture";
        return info;
    }

    /** As the customer list's add action opens it, with the market the list was opened for. */
    private CustomerRequestActivity openRequestForm() {
        Intent intent = new Intent(standIn.application, CustomerRequestActivity.class)
                .putExtra("MARKET_DETAILS_KEY", market(14L, "Mirpur"));
        return Robolectric.buildActivity(CustomerRequestActivity.class, intent).setup().get();
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static MarketDTO market(Long id, String name) {
        MarketDTO market = new MarketDTO();
        market.setId(id);
        market.setMarketName(name);
        return market;
    }

    private static Map<String, Object> retailer(long id, String name, long distributorId) {
        Map<String, Object> retailer = new HashMap<>();
        retailer.put("id", id);
        retailer.put("name", name);
        retailer.put("code", "R-" + id);
        retailer.put("distributors", List.of(Map.of("id", distributorId, "name", "Distributor " + distributorId)));
        return retailer;
    }
}
