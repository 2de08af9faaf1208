package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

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
}
