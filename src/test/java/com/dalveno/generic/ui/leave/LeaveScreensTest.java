package com.dalveno.generic.ui.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class LeaveScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theFieldForceListAsksForPendingLeavesOfSubordinatesAndShowsThem() {
        standIn.server.paged("userLeave");
        standIn.server.keep("userLeave",
                Map.of("leaveType", "Sick", "fromDate", "2026-12-01", "toDate", "2026-12-02", "isApproved", false),
                Map.of("leaveType", "Casual", "fromDate", "2026-12-10", "toDate", "2026-12-10", "isApproved", false));
        Intent intent = new Intent(standIn.application, LeaveListActivity.class).putExtra("TYPE", "FIELD_FORCE_LEAVE_LIST");
        LeaveListActivity activity = Robolectric.buildActivity(LeaveListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        RecordedRequest request = standIn.server.received().get(0);
        assertEquals("/fmcgws/userLeave/list", request.getPath());
        String criteria = request.getBody().clone().readUtf8();
        assertTrue(criteria, criteria.contains("\"SubordinatesOnly\":true") && criteria.contains("\"ApproveFilter\":\"PENDING\""));
    }
}
