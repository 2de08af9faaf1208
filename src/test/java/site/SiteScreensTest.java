package site;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.dao.SolnoToRepository;
import app.entity.Market;
import entity.Site;
import repository.MarketRepository;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class SiteScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theFilterNarrowsTheProjectListToTheMarketPicked() throws Exception {
        keepMarkets();
        StandInRule.offMainThread(() -> {
            DalveNoApplication.getInstance().getDatabase().siteDao().deleteAll();
            DalveNoApplication.getInstance().getDatabase().siteDao()
                    .insertAll(List.of(site(1L, "Harbour", "5"), site(2L, "Bridge", "5"), site(3L, "Tower", "7")));
            return null;
        });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_site_list);
        StandInRule.waitFor(() -> false);
        Fragment list = StandInRule.shown(home);
        RecyclerView sites = list.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> sites.getAdapter().getItemCount() == 3);

        shadowOf(home).clickMenuItem(R.id.action_filter);
        StandInRule.waitFor(() -> false);
        Fragment sheet = list.getChildFragmentManager().findFragmentByTag("filter");
        View markets = sheet.getChildFragmentManager().findFragmentById(R.id.market_fragment_container).requireView();
        Spinner area = firstSpinner((ViewGroup) markets);
        area.getOnItemSelectedListener().onItemSelected(area, null, 2, 2);
        sheet.requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> sites.getAdapter().getItemCount() == 1);

        assertEquals(1, sites.getAdapter().getItemCount());
    }

    private void keepMarkets() {
        SolnoToDTO area = new SolnoToDTO();
        area.setRank(1);
        area.setSolnoToName("Area");
        new SolnoToRepository(standIn.application).insertAll(List.of(area));
        new MarketRepository(standIn.application).insertAll(List.of(market(5L, "North"), market(7L, "South")));
    }

    private static Spinner firstSpinner(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Spinner) {
                return (Spinner) child;
            }
            if (child instanceof ViewGroup && firstSpinner((ViewGroup) child) != null) {
                return firstSpinner((ViewGroup) child);
            }
        }
        return null;
    }

    private static Market market(Long id, String name) {
        Market market = new Market();
        market.setId(id);
        market.setName(name);
        market.setRank(1);
        return market;
    }

    private static Site site(Long id, String name, String markets) {
        Site site = new Site();
        site.setId(id);
        site.setName(name);
        site.setApproved(true);
        site.setAllMarketIdList(markets);
        return site;
    }
}
