package com.dalveno.generic.ui.distributor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.stock.StockListActivity;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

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
public class DistributorDetailsScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theDistributorIsSyncedFromTheServerAndHandedToItsStockList() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        PermissionUtil.savePreference(standIn.application, Permission.VIEW_DISTRIBUTOR_STOCK.getName(), true);
        standIn.server.answer("fmcgws/distributor/5", Map.of("distributor", Map.of("id", 5, "name", "Nadia Traders Ltd", "code", "D-5",
                "marketList", List.of(Map.of("id", 2, "marketName", "Mirpur", "solnoTo", Map.of("id", 1, "solnoToName", "Area"))))));
        DistributorDTO listed = new Gson().fromJson("{\"id\": 5, \"name\": \"Nadia Traders\","
                + " \"marketList\": [{\"id\": 2, \"marketName\": \"Mirpur\", \"solnoTo\": {\"id\": 1, \"solnoToName\": \"Area\"}}]}", DistributorDTO.class);
        Intent intent = new Intent(standIn.application, DistributorDetailsActivity.class).putExtra("DISTRIBUTOR_DETAILS_KEY", listed);
        DistributorDetailsActivity activity = Robolectric.buildActivity(DistributorDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_customer_name);
        assertEquals("Nadia Traders", name.getText().toString());

        shadowOf(activity).clickMenuItem(0);
        StandInRule.waitFor(() -> name.getText().toString().equals("Nadia Traders Ltd"));
        assertEquals("Nadia Traders Ltd", name.getText().toString());

        RecyclerView menu = activity.findViewById(R.id.recycler_view);
        StandInRule.laidOut(menu);
        assertEquals(1, menu.getAdapter().getItemCount());
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StockListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D-5", ((DistributorDTO) next.getSerializableExtra("DISTRIBUTOR_DETAILS_KEY")).getCode());
    }

    @Test
    public void aStoppedVisitKeepsThePlaceItStartedAt() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        DistributorDTO listed = new Gson().fromJson("{\"id\": 5, \"name\": \"Nadia Traders\","
                + " \"marketList\": [{\"id\": 2, \"marketName\": \"Mirpur\", \"solnoTo\": {\"id\": 1, \"solnoToName\": \"Area\"}}]}", DistributorDTO.class);
        Intent intent = new Intent(standIn.application, DistributorDetailsActivity.class).putExtra("DISTRIBUTOR_DETAILS_KEY", listed);
        DistributorDetailsActivity activity = Robolectric.buildActivity(DistributorDetailsActivity.class, intent).setup().get();
        activity.onLocationChanged(location(23.81, 90.41));
        activity.findViewById(R.id.iv_engagement_start).performClick();

        activity.onLocationChanged(location(23.75, 90.39));
        activity.findViewById(R.id.iv_engagement_stop).performClick();

        List<String> visit = EngagementPreference.read(activity);
        assertEquals("90.41", visit.get(3));
        assertEquals("23.81", visit.get(4));
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
