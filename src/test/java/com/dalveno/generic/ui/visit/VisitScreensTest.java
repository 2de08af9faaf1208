package com.dalveno.generic.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.lovello.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.common.PermissionUtil;
import constant.VisitType;
import enums.Permission;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class VisitScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theCustomersVisitHistoryAsksForItsVisitsAndShowsThem() {
        standIn.server.paged("visit");
        standIn.server.keep("visit", Map.of("id", 11, "note", "Shelf checked"), Map.of("id", 12, "note", "Order taken"));
        CustomerDTO customer = new CustomerDTO();
        customer.setId(9L);
        Intent intent = new Intent(standIn.application, VisitListActivity.class)
                .putExtra("VISIT_FOR", VisitType.VISIT_FOR_CUSTOMER.getName())
                .putExtra("VISIT_TYPE", "VISIT_HISTORY_FROM_CUSTOMER")
                .putExtra("CUSTOMER_DETAILS_KEY", customer);
        VisitListActivity activity = Robolectric.buildActivity(VisitListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_visit);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        assertEquals(2, list.getAdapter().getCount());
        String criteria = standIn.server.received().get(0).getBody().clone().readUtf8();
        assertTrue(criteria, criteria.contains("\"CustomerId\":9"));
    }

    @Test
    public void approvingThePendingVisitsApprovesEachOneChecked() {
        PermissionUtil.savePreference(standIn.application, Permission.VIEW_VISIT.getName(), true);
        PermissionUtil.savePreference(standIn.application, Permission.APPROVE_VISIT.getName(), true);
        standIn.server.paged("visit");
        standIn.server.keep("visit", Map.of("id", 11, "note", "Shelf checked"), Map.of("id", 12, "note", "Order taken"));
        Intent options = new Intent(standIn.application, VisitOptionActivity.class).putExtra("VISIT_TYPE", "PENDING_VISIT_LIST");
        VisitOptionActivity menu = Robolectric.buildActivity(VisitOptionActivity.class, options).setup().get();
        menu.findViewById(R.id.btn_customer_visit).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        VisitListActivity activity = Robolectric.buildActivity(VisitListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_visit);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        CheckBox all = activity.findViewById(R.id.cb_visit_select_all);
        all.setPressed(true);
        all.performClick();
        activity.findViewById(R.id.btn_approve).performClick();
        // Once the server answers success, the list asks for the visits again.
        StandInRule.waitFor(() -> standIn.server.received().size() == 3);

        assertTrue(standIn.server.received().get(2).getPath().endsWith("visit/list"));
        for (JsonObject visit : standIn.server.records("visit")) {
            assertTrue(visit.toString(), visit.get("isApproved").getAsBoolean());
        }
    }
}
