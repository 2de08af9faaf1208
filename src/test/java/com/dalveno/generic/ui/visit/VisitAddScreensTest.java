package com.dalveno.generic.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitStatusDTO;
import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.workmanager.VisitWorker;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.common.PermissionUtil;
import app.common.SettingsReader;
import app.dao.OfflineEngagementRepository;
import app.db.VisitStatusCache;
import app.db.VisitTypeCache;
import app.visit.EngagementForm;
import constant.VisitType;
import enums.AchievementViewKey;
import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class VisitAddScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theVisitOptionsOpenTheCustomerVisitsWithTheTypeTheyWereGiven() {
        PermissionUtil.savePreference(standIn.application, Permission.VIEW_VISIT.getName(), true);
        Intent intent = new Intent(standIn.application, VisitOptionActivity.class).putExtra("VISIT_TYPE", "PENDING_VISIT_LIST");
        VisitOptionActivity activity = Robolectric.buildActivity(VisitOptionActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_customer_visit).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisitListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(VisitType.VISIT_FOR_CUSTOMER.getName(), next.getStringExtra("VISIT_FOR"));
        assertEquals("PENDING_VISIT_LIST", next.getStringExtra("VISIT_TYPE"));
    }

    @Test
    public void theVisitFilterShowsTheGivenStatusAndHandsBackTheChosenOne() {
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.MARCH, 1);
        Intent intent = new Intent(standIn.application, VisitListFilterActivity.class)
                .putExtra("FILTER_APPROVE_STATUS", "APPROVED")
                .putExtra("FILTER_START_DATE", start)
                .putExtra("FILTER_END_DATE", Calendar.getInstance());
        VisitListFilterActivity activity = Robolectric.buildActivity(VisitListFilterActivity.class, intent).setup().get();
        Spinner status = activity.findViewById(R.id.spinner_approve_status);
        assertEquals(2, status.getSelectedItemPosition());
        status.setSelection(1);
        shadowOf(activity).clickMenuItem(Menu.FIRST);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("PENDING", result.getStringExtra("FILTER_APPROVE_STATUS"));
        assertEquals(start.getTimeInMillis(), ((Calendar) result.getSerializableExtra("FILTER_START_DATE")).getTimeInMillis());
    }

    @Test
    public void aPendingVisitIsShownAndItsApprovalIsSentForIt() {
        PermissionUtil.savePreference(standIn.application, Permission.APPROVE_VISIT.getName(), true);
        standIn.server.keep("visit", Map.of("id", 44));
        VisitDTO visit = new Gson().fromJson("{\"id\": 44}", VisitDTO.class);
        visit.setCustomer(customer());
        Intent intent = new Intent(standIn.application, VisitDetailsActivity.class)
                .putExtra("VISIT_FOR", VisitType.VISIT_FOR_CUSTOMER.getName())
                .putExtra("VISIT_DETAILS_KEY", visit);
        VisitDetailsActivity activity = Robolectric.buildActivity(VisitDetailsActivity.class, intent).setup().get();

        assertEquals("Rahim Store", ((TextView) activity.findViewById(R.id.tv_visit_for)).getText().toString());
        activity.findViewById(R.id.btn_approve).performClick();
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        String sent = standIn.server.received().get(0).getBody().clone().readUtf8();
        assertTrue(sent, sent.contains("\"IdList\":[44]"));
        assertTrue(sent, sent.contains("\"IsApproved\":true"));
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("ACTION_OCCURRED", false));
    }

    @Test
    public void anOfflineCustomerVisitIsQueuedUnderItsCustomerAndLeavesTheQueueOnceSent() throws Exception {
        SettingsReader.saveSetting(standIn.application, AchievementViewKey.SAVE_ENGAGEMENT.name(), "true", "BOOLEAN");
        VisitAddActivity activity = openVisitAdd();
        ((Spinner) activity.findViewById(R.id.spinner_visit_status)).setSelection(1);
        ((EditText) activity.findViewById(R.id.et_visit_description)).setText("Shelf refilled");
        settle();
        activity.findViewById(R.id.btn_visit_submit).performClick();
        OfflineEngagementRepository queue = new OfflineEngagementRepository(standIn.application);
        StandInRule.waitFor(() -> queued(queue).size() == 1);

        List<EngagementForm> forms = queued(queue);
        assertEquals(1, forms.size());
        assertEquals(Long.valueOf(17L), forms.get(0).getCustomerId());
        assertTrue(standIn.server.received().isEmpty());

        ListenableWorker worker = TestWorkerBuilder.from(standIn.application, VisitWorker.class, Executors.newSingleThreadExecutor()).build();
        worker.startWork().get();
        StandInRule.waitFor(() -> queued(queue).isEmpty());

        List<JsonObject> sent = standIn.server.records("customerEngagement");
        assertEquals(1, sent.size());
        assertEquals(17, sent.get(0).getAsJsonObject("customer").get("id").getAsLong());
        assertEquals("Shelf refilled", sent.get(0).getAsJsonObject("visitInfo").get("note").getAsString());
        assertTrue(queued(queue).isEmpty());
    }

    @Test
    public void aCustomerVisitStartedAndStoppedOnTheCustomersScreenIsSentWithItsCheckIn() throws Exception {
        PermissionUtil.savePreference(standIn.application, Permission.CREATE_VISIT.getName(), true);
        standIn.server.keep("customer", Map.of("id", 17, "customerName", "Rahim Store"));
        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class,
                new Intent(standIn.application, CustomerDetailsActivity.class).putExtra("CUSTOMER_DETAILS_KEY", customer())).setup().get();
        Location here = new Location("gps");
        here.setLatitude(23.81);
        here.setLongitude(90.41);
        details.onLocationChanged(here);
        long started = System.currentTimeMillis() / 1000 * 1000;
        details.findViewById(R.id.btn_visit_start).performClick();
        details.findViewById(R.id.btn_visit_stop).performClick();
        VisitAddActivity activity = openVisitAdd(shadowOf(details).getNextStartedActivity());
        ((Spinner) activity.findViewById(R.id.spinner_visit_status)).setSelection(1);
        settle();
        activity.findViewById(R.id.btn_visit_submit).performClick();
        StandInRule.waitFor(() -> !standIn.server.records("customerEngagement").isEmpty());

        JsonObject sent = standIn.server.records("customerEngagement").get(0);
        assertEquals(17, sent.getAsJsonObject("customer").get("id").getAsLong());
        assertEquals(23.81, sent.getAsJsonObject("checkInLocation").get("latitude").getAsDouble(), 0);
        assertEquals(90.41, sent.getAsJsonObject("checkInLocation").get("longitude").getAsDouble(), 0);
        long checkIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sent.get("checkInTime").getAsString()).getTime();
        assertTrue(sent.get("checkInTime").getAsString(), Math.abs(checkIn - started) <= 2000);
    }

    @Test
    public void aCustomerVisitWhoseRecordingIsGoneIsStillSentWithoutItsPath() throws Exception {
        VisitAddActivity activity = openVisitAdd();
        String recording = new File(standIn.application.getCacheDir(), "visit.3gp").getPath();
        PreferenceUtils.putString(standIn.application, "5b1e0c7a", recording);
        ((Spinner) activity.findViewById(R.id.spinner_visit_status)).setSelection(1);
        settle();
        activity.findViewById(R.id.btn_visit_submit).performClick();
        StandInRule.waitFor(() -> !standIn.server.records("customerEngagement").isEmpty());

        List<JsonObject> sent = standIn.server.records("customerEngagement");
        assertEquals(1, sent.size());
        assertEquals(17, sent.get(0).getAsJsonObject("customer").get("id").getAsLong());
        assertFalse(sent.get(0).toString(), sent.get(0).toString().contains(recording));
    }

    @Test
    public void aVisitWithoutAStatusIsRefusedAndNothingIsSentOrQueued() throws Exception {
        VisitAddActivity activity = openVisitAdd();
        activity.findViewById(R.id.btn_visit_submit).performClick();

        assertEquals(activity.getString(R.string.visit_validation_visit_status), ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.server.received().isEmpty());
        assertTrue(queued(new OfflineEngagementRepository(standIn.application)).isEmpty());
    }

    /**
     * Opens the visit of a customer as the customer's screen does after check-in: the visit types
     * and statuses synced for customers, and the check-in record.
     */
    private VisitAddActivity openVisitAdd() throws Exception {
        long end = System.currentTimeMillis();
        PreferenceUtils.putString(standIn.application, "PREF_ENGAGEMENT",
                VisitType.VISIT_FOR_CUSTOMER.getName() + ",17," + (end - 300000) + ",90.41,23.81,5b1e0c7a," + end);
        return openVisitAdd(new Intent(standIn.application, VisitAddActivity.class)
                .putExtra("VISIT_FOR", VisitType.VISIT_FOR_CUSTOMER.getName())
                .putExtra("CUSTOMER_DETAILS_KEY", customer()));
    }

    /** Opens the visit form with the visit types and statuses synced for customers. */
    private VisitAddActivity openVisitAdd(Intent intent) throws Exception {
        StandInRule.offMainThread(() -> {
            AppDatabase.getInstance(standIn.application).clearAllTables();
            return null;
        });
        Gson gson = new Gson();
        AppDatabase database = AppDatabase.getInstance(standIn.application);
        VisitTypeCache.getInstance(database).saveVisitTypes(gson.fromJson(
                "[{\"id\": 3, \"name\": \"Routine\", \"forCustomer\": true}]", new TypeToken<List<VisitTypeDTO>>() {}.getType()));
        VisitStatusCache.getInstance(database).saveVisitStatuses(gson.fromJson(
                "[{\"id\": 6, \"name\": \"Met owner\", \"forCustomer\": true}]", new TypeToken<List<VisitStatusDTO>>() {}.getType()));
        VisitAddActivity activity = Robolectric.buildActivity(VisitAddActivity.class, intent).setup().get();
        Spinner types = activity.findViewById(R.id.spinner_visit_type);
        Spinner statuses = activity.findViewById(R.id.spinner_visit_status);
        StandInRule.waitFor(() -> types.getCount() == 2 && statuses.getCount() == 2);
        settle();
        assertEquals(1, types.getSelectedItemPosition());
        return activity;
    }

    /** Lets the screen lay out and hear its spinners. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<EngagementForm> queued(OfflineEngagementRepository queue) {
        try {
            return StandInRule.offMainThread(queue::getAll);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static CustomerDTO customer() {
        CustomerDTO customer = new CustomerDTO();
        customer.setId(17L);
        customer.setCustomerName("Rahim Store");
        return customer;
    }
}
