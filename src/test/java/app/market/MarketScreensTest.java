package app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.ui.customer.CustomerRequestActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.dao.SolnoToRepository;
import app.entity.Market;
import okhttp3.mockwebserver.RecordedRequest;
import repository.MarketRepository;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class MarketScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void pickingALowestLevelMarketInTheNewCustomerFormAsksForItsDistributors() {
        new SolnoToRepository(standIn.application).insertAll(Arrays.asList(level(1L, "Zone", 1), level(2L, "Territory", 2)));
        new MarketRepository(standIn.application).insertAll(Arrays.asList(market(1L, "Dhaka", 1, null),
                market(11L, "Mirpur", 2, 1L), market(12L, "Pallabi", 2, 1L)));
        MarketDTO zone = new MarketDTO();
        zone.setId(1L);
        // As the customer list's add action opens the form, with the market the list was opened for.
        Intent intent = new Intent(standIn.application, CustomerRequestActivity.class).putExtra("MARKET_DETAILS_KEY", zone);
        CustomerRequestActivity form = Robolectric.buildActivity(CustomerRequestActivity.class, intent).setup().get();
        ViewGroup levels = form.findViewById(R.id.market_fragment_container).findViewById(R.id.market_level_container);
        Spinner territory = (Spinner) levels.getChildAt(3);
        assertEquals(3, territory.getAdapter().getCount());

        territory.setSelection(2);
        StandInRule.waitFor(() -> standIn.server.received().stream().anyMatch(r -> r.getPath().endsWith("distributor/list")));

        RecordedRequest request = standIn.server.received().stream()
                .filter(r -> r.getPath().endsWith("distributor/list")).findFirst().get();
        assertTrue(request.getBody().clone().readUtf8().matches(".*\"MarketIdList\":\\[12\\].*"));
    }

    private static SolnoToDTO level(Long id, String name, int rank) {
        SolnoToDTO level = new SolnoToDTO();
        level.setId(id);
        level.setSolnoToName(name);
        level.setRank(rank);
        return level;
    }

    private static Market market(Long id, String name, int rank, Long parentId) {
        Market market = new Market();
        market.setId(id);
        market.setName(name);
        market.setRank(rank);
        market.setParentMarketId(parentId);
        return market;
    }
}
