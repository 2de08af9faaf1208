package alviro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerListActivity;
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
public class AlviRoScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theFilterSheetHandsTheMarketAndCustomerPickedToItsList() {
        SolnoToDTO zone = new SolnoToDTO();
        zone.setId(1L);
        zone.setSolnoToName("Zone");
        zone.setRank(1);
        new SolnoToRepository(standIn.application).insertAll(Arrays.asList(zone));
        new MarketRepository(standIn.application).insertAll(Arrays.asList(market(1L, "Dhaka"), market(2L, "Chattogram")));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The sheet edits the filter of the list fragment that shows it.
        Fragment list = new Fragment();
        home.getSupportFragmentManager().beginTransaction().add(list, "list").commitNow();
        MarketFilterSheet sheet = MarketFilterSheet.newInstance();
        sheet.show(list.getChildFragmentManager(), "filter");
        StandInRule.waitFor(() -> sheet.getView() != null);

        ViewGroup levels = sheet.requireView().findViewById(R.id.market_fragment_container).findViewById(R.id.market_level_container);
        ((Spinner) levels.getChildAt(1)).setSelection(1);
        StandInRule.waitFor(() -> false);
        sheet.requireView().findViewById(R.id.btn_customer).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomerListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(true, picker.getBooleanExtra("SELECT_ONLY", false));
        CustomerDTO customer = new CustomerDTO();
        customer.setId(31L);
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("CUSTOMER_DETAILS_KEY", customer));
        sheet.requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> !sheet.isAdded());

        SharedFilterViewModel shared = new ViewModelProvider(list).get(SharedFilterViewModel.class);
        assertEquals(Long.valueOf(1L), shared.getFilter().getMarket().getId());
        assertEquals(Long.valueOf(31L), shared.getFilter().getCustomer().getId());
        assertEquals(Boolean.TRUE, shared.getApplied().getValue());
    }

    private static Market market(Long id, String name) {
        Market market = new Market();
        market.setId(id);
        market.setName(name);
        market.setRank(1);
        return market;
    }
}
