package com.dalveno.generic.ui.expenseClaim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class ExpenseClaimScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void myClaimsAreListedAndAddOpensANewClaimOfTheSameType() {
        standIn.server.paged("expenseClaim");
        standIn.server.keep("expenseClaim",
                Map.of("expenseDate", "2026-12-01", "detailList", List.of(Map.of("amount", 120.0), Map.of("amount", 80.0))),
                Map.of("expenseDate", "2026-12-02", "detailList", List.of(Map.of("amount", 45.0))));
        Intent intent = new Intent(standIn.application, ExpenseClaimMonthlyActivity.class).putExtra("TYPE", "MY_EXPENSE_CLAIM");
        ExpenseClaimMonthlyActivity activity = Robolectric.buildActivity(ExpenseClaimMonthlyActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        View add = activity.findViewById(R.id.btn_add);
        add.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpenseClaimAddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MY_EXPENSE_CLAIM", next.getStringExtra("TYPE"));
    }
}
