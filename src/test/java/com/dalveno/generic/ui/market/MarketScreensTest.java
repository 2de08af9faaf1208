package com.dalveno.generic.ui.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.entity.Market;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class MarketScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theMarketListShowsTheStoredMarketsAndHandsBackTheOneTapped() throws Exception {
        Thread writer = new Thread(() -> ((DalveNoApplication) standIn.application).getDatabase().marketDao()
                .insertAll(Arrays.asList(market(11L, "Mirpur", "M-11"), market(12L, "Pallabi", "M-12"))));
        writer.start();
        writer.join();
        // As the customer list's filter opens it.
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class,
                new Intent(standIn.application, MarketActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Area: Pallabi", String.valueOf(list.getAdapter().getItem(1)));
        list.performItemClick(null, 1, 1);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MarketDTO picked = (MarketDTO) shadowOf(activity).getResultIntent().getSerializableExtra("MARKET_DETAILS_KEY");
        assertEquals(Long.valueOf(12L), picked.getId());
        assertEquals("M-12", picked.getMarketCode());
        assertEquals("Area", picked.getSolnoTo().getSolnoToName());
    }

    private static Market market(Long id, String name, String code) {
        Market market = new Market();
        market.setId(id);
        market.setName(name);
        market.setCode(code);
        market.setRank(2);
        market.setSolnoToId(2L);
        market.setSolnoToName("Area");
        return market;
    }
}
