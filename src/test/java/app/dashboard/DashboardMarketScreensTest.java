package app.dashboard;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.dao.SolnoToRepository;
import app.entity.Market;
import repository.MarketRepository;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class DashboardMarketScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theMarketSheetHandsTheMarketPickedToTheDashboard() {
        SolnoToDTO zone = new SolnoToDTO();
        zone.setId(1L);
        zone.setSolnoToName("Zone");
        zone.setRank(1);
        new SolnoToRepository(standIn.application).insertAll(Arrays.asList(zone));
        new MarketRepository(standIn.application).insertAll(Arrays.asList(market(1L, "Dhaka"), market(2L, "Chattogram")));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Nothing in the app shows the sheet yet; shown on the activity whose model it fills.
        MarketFilterBottomSheet sheet = MarketFilterBottomSheet.newInstance();
        sheet.show(home.getSupportFragmentManager(), "filter");
        StandInRule.waitFor(() -> sheet.getView() != null);

        ViewGroup levels = sheet.requireView().findViewById(R.id.market_fragment_container).findViewById(R.id.market_level_container);
        ((Spinner) levels.getChildAt(1)).setSelection(2);
        MarketFilterViewModel picked = new ViewModelProvider(sheet).get(MarketFilterViewModel.class);
        StandInRule.waitFor(() -> picked.getMarket().getValue() != null);
        sheet.requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> !sheet.isAdded());

        SharedMarketViewModel shared = new ViewModelProvider(home).get(SharedMarketViewModel.class);
        assertEquals(Long.valueOf(2L), shared.getMarketDateModel().getMarket().getId());
        assertEquals(Boolean.TRUE, shared.getFilterApplied().getValue());
    }

    private static Market market(Long id, String name) {
        Market market = new Market();
        market.setId(id);
        market.setName(name);
        market.setRank(1);
        return market;
    }
}
