package alviro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.alviRo.AlviRoDetailsFragment;
import com.dalveno.generic.ui.alviRo.AlviRoListFragment;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.productReturn.ReturnOptionActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import app.dao.SolnoToRepository;
import app.entity.Market;
import okhttp3.mockwebserver.RecordedRequest;
import repository.MarketRepository;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class AlviRoScreensTest {
    private static final String RETURNS = "f-sales/api/retailer-return";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theRetailerReturnsOpenFromTheReturnOptionsAndARowOpensItsDetails() {
        standIn.server.paged(RETURNS);
        standIn.server.keep(RETURNS, Map.of("id", 4), Map.of("id", 5));
        ReturnOptionActivity options = Robolectric.buildActivity(ReturnOptionActivity.class).setup().get();
        RecyclerView menu = StandInRule.laidOut(options.findViewById(R.id.recycler_view));
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(options).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof AlviRoListFragment);
        RecyclerView list = StandInRule.shown(home).requireView().findViewById(R.id.rv_list);
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 2);

        StandInRule.laidOut(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof AlviRoDetailsFragment);
        StandInRule.waitFor(() -> false);
        assertEquals("/" + RETURNS + "/5", last().getPath());
    }

    @Test
    public void theFilterSheetHandsTheMarketAndCustomerPickedToTheListAndReloadsIt() {
        SolnoToDTO zone = new SolnoToDTO();
        zone.setId(1L);
        zone.setSolnoToName("Zone");
        zone.setRank(1);
        new SolnoToRepository(standIn.application).insertAll(Arrays.asList(zone));
        new MarketRepository(standIn.application).insertAll(Arrays.asList(market(1L, "Dhaka"), market(2L, "Chattogram")));
        standIn.server.paged(RETURNS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_retailer_return_list);
        StandInRule.waitFor(() -> standIn.server.received().size() == 1);
        Fragment list = StandInRule.shown(home);
        shadowOf(home).clickMenuItem(R.id.action_filter);
        StandInRule.waitFor(() -> false);
        MarketFilterSheet sheet = (MarketFilterSheet) list.getChildFragmentManager().findFragmentByTag("filter");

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
        StandInRule.waitFor(() -> standIn.server.received().size() == 2);
        assertEquals("/" + RETURNS + "/list", last().getPath());
    }

    private RecordedRequest last() {
        return standIn.server.received().get(standIn.server.received().size() - 1);
    }

    private static Market market(Long id, String name) {
        Market market = new Market();
        market.setId(id);
        market.setName(name);
        market.setRank(1);
        return market;
    }
}
