package com.dalveno.generic.ui.targetAndAchievement.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.StandInRule.shown;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class TargetAndAchievementScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void aMarketsProductsButtonListsItsProductsForTheMonth() {
        Map<String, Object> market = Map.of("id", 40, "code", "M-40", "name", "Gulshan", "solnoTo", Map.of("name", "Area"));
        standIn.server.answer("f-sales/api/target-achievement/market-product", Map.of("content", List.of(
                Map.of("market", market, "product", Map.of("code", "P-1", "name", "Aqua 500ml")),
                Map.of("market", market, "product", Map.of("code", "P-2", "name", "Aqua 1l")))));
        Fragment report = openMarketReport();

        ((ViewGroup) report.requireView().findViewById(R.id.report_layout)).getChildAt(0).findViewById(R.id.products_button).performClick();
        StandInRule.waitFor(() -> report.getChildFragmentManager().findFragmentByTag("tag") != null);
        MarketProductTeltaFenListFragment products = (MarketProductTeltaFenListFragment) report.getChildFragmentManager().findFragmentByTag("tag");
        StandInRule.waitFor(() -> products.getView() != null);
        RecyclerView list = products.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Gulshan", ((TextView) products.requireView().findViewById(R.id.tv_title)).getText().toString());
        RecordedRequest asked = standIn.server.received().stream()
                .filter(r -> r.getPath().contains("target-achievement/market-product")).findFirst().get();
        Calendar now = Calendar.getInstance();
        assertEquals("40", asked.getRequestUrl().queryParameter("marketId"));
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), asked.getRequestUrl().queryParameter("month"));
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), asked.getRequestUrl().queryParameter("year"));
        assertTrue(products.isAdded());
    }

    @Test
    public void aMarketWhoseLoadFailsLeavesNoneOfTheLastMarketsRows() throws Exception {
        Fragment report = openMarketReport();
        ViewGroup rows = report.requireView().findViewById(R.id.report_layout);

        standIn.server.shutdown();
        rows.getChildAt(0).findViewById(R.id.detail_button).performClick();
        StandInRule.waitFor(() -> rows.getChildCount() == 0);

        assertEquals(0, rows.getChildCount());
        assertEquals(2, ((ViewGroup) report.requireView().findViewById(R.id.bread_crumb_layout)).getChildCount());
    }

    /**
     * The market report of the target and achievement screen, for one field and one market
     * (Gulshan, id 40); a single field opens its market report at once.
     */
    private Fragment openMarketReport() {
        standIn.server.answer("f-sales/api/target-achievement/fields",
                Map.of("content", List.of(Map.of("id", 1, "name", "Volume"))));
        standIn.server.answer("f-sales/api/target-achievement/market-wise", Map.of("content", List.of(
                Map.of("market", Map.of("id", 40, "code", "M-40", "name", "Gulshan"), "target", 300, "achievement", 200))));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_target_and_achievement_option);
        StandInRule.waitFor(() -> false);
        Fragment holder = shown(home);
        StandInRule.waitFor(() -> holder.getChildFragmentManager().findFragmentById(R.id.layout) instanceof MarketWiseTeltaFenOfProductReportFragment
                && ((ViewGroup) holder.getChildFragmentManager().findFragmentById(R.id.layout).requireView().findViewById(R.id.report_layout)).getChildCount() == 1);
        return holder.getChildFragmentManager().findFragmentById(R.id.layout);
    }
}
