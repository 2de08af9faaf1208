package com.dalveno.generic.ui.campaign;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
public class CampaignScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theListShowsEachCampaignWithItsOffers() {
        standIn.server.paged("customerCampaign");
        standIn.server.keep("customerCampaign",
                Map.of("id", 1, "name", "Eid", "orderOfferList", List.of(Map.of("id", 1), Map.of("id", 2))),
                Map.of("id", 2, "name", "Winter", "orderOfferList", List.of(Map.of("id", 3))));
        Intent intent = new Intent(standIn.application, CampaignListActivity.class)
                .putExtra("IS_PRIMARY", false)
                .putExtra("FOR_DEALER_ORDER", false);
        CampaignListActivity activity = Robolectric.buildActivity(CampaignListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(activity.getString(R.string.campaign_list_row, "Winter", 1), list.getAdapter().getItem(1));
    }
}
