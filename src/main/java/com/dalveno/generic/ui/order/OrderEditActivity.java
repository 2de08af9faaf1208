package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;

import app.model.NavigationItem;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

/**
 * Opens the order ORDER in the order editor of the home screen, which edits customer orders. The
 * caller gets RESULT_OK, so it reloads the order.
 */
public class OrderEditActivity extends DalveNoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        OrderBaseDTO order = extras != null ? (OrderBaseDTO) extras.getSerializable("ORDER") : null;
        if (order instanceof FenroBexDTO) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("ORDER_DETAILS", order);
            arguments.putBoolean("IS_PRIMARY_ORDER", extras.getBoolean("IS_PRIMARY_ORDER", false));
            NavigationItem item = new NavigationItem(R.string.order_edit_title, R.drawable.ic_order_cart,
                    R.id.orderEditFragment, arguments);
            Bundle bundle = new Bundle();
            bundle.putBoolean("AS_MIDDLEWARE", true);
            bundle.putSerializable("MIDDLEWARE_BUNDLE", item);
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            setResult(RESULT_OK);
        }
        finish();
    }
}
