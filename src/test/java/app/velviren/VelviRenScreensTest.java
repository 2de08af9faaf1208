package app.velviren;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.common.FeatureAccess;
import enums.AppFeature;
import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class VelviRenScreensTest {
    private static final String SELF_TARGETS = "fmcgws/dailyVelviRen/getSelfTargetList";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theMarketTargetEntryListsTheUsersOwnMarketTargets() {
        FeatureAccess.saveFlag(standIn.application, AppFeature.TARGET_ACHIEVEMENT.getName(), true);
        PreferenceUtils.putBoolean(standIn.application, Permission.SET_SELF_MARKET_RETAILER_SALES_TARGET.getName(), true);
        standIn.server.paged(SELF_TARGETS);
        standIn.server.keep(SELF_TARGETS,
                Map.of("market", Map.of("id", 3, "marketName", "Kazipara"), "salesTargetAmount", 90000.0, "collectionTargetAmount", 75000.0),
                Map.of("market", Map.of("id", 4, "marketName", "Pallabi"), "salesTargetAmount", 40000.0, "collectionTargetAmount", 36000.0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        RecyclerView menu = StandInRule.laidOut(StandInRule.shown(home).requireView().findViewById(R.id.rv_menu));
        for (int i = 0; i < menu.getChildCount(); i++) {
            View entry = menu.getChildAt(i);
            if (home.getString(R.string.user_market_target).equals(((TextView) entry.findViewById(R.id.tv_grid_item_title)).getText().toString())) {
                entry.performClick();
            }
        }

        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof ForecastListFragment);
        RecyclerView rows = StandInRule.shown(home).requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        StandInRule.laidOut(rows);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Kazipara", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_market)).getText().toString());
        assertEquals("Pallabi", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_market)).getText().toString());
        assertEquals(home.getString(R.string.forecast_sales_target, "40,000.00"),
                ((TextView) rows.getChildAt(1).findViewById(R.id.tv_sales)).getText().toString());
    }
}
