package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Location;
import android.widget.TextView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.common.PermissionUtil;
import app.visit.EngagementPreference;
import enums.Permission;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class CustomerScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theDetailsShowTheCustomerAsTheServerHasIt() {
        standIn.server.keep("customer", Map.of("id", 8, "customerName", "Karim Traders"),
                Map.of("id", 9, "customerName", "Rahima Store", "customerCode", "C-0009"));
        CustomerDTO stored = new CustomerDTO();
        stored.setId(9L);
        stored.setCustomerName("Rahima");
        Intent intent = new Intent(standIn.application, CustomerDetailsActivity.class).putExtra("CUSTOMER_DETAILS_KEY", stored);
        CustomerDetailsActivity activity = Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_customer_name);
        StandInRule.waitFor(() -> name.getText().toString().equals("Rahima Store"));
        assertEquals("/fmcgws/customer/9", standIn.server.received().get(0).getPath());
        assertEquals("Rahima Store", name.getText().toString());
        assertEquals("C-0009", ((TextView) activity.findViewById(R.id.tv_customer_code)).getText().toString());
    }

    @Test
    public void stoppingAVisitKeepsWhereItWasStarted() {
        PermissionUtil.savePreference(standIn.application, Permission.CREATE_VISIT.getName(), true);
        standIn.server.keep("customer", Map.of("id", 9, "customerName", "Rahima Store"));
        CustomerDTO stored = new CustomerDTO();
        stored.setId(9L);
        Intent intent = new Intent(standIn.application, CustomerDetailsActivity.class).putExtra("CUSTOMER_DETAILS_KEY", stored);
        CustomerDetailsActivity activity = Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();
        activity.onLocationChanged(fix(23.81, 90.41));
        activity.findViewById(R.id.btn_visit_start).performClick();
        activity.onLocationChanged(fix(23.75, 90.36));
        activity.findViewById(R.id.btn_visit_stop).performClick();

        List<String> record = EngagementPreference.read(activity);
        assertEquals(90.41, Double.parseDouble(record.get(3)), 0.0);
        assertEquals(23.81, Double.parseDouble(record.get(4)), 0.0);
    }

    private static Location fix(double latitude, double longitude) {
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return fix;
    }
}
