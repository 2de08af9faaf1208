package filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.targetAndAchievement.v4.MarketWiseTeltaFenOfProductReportFragment;
import com.dalveno.lovello.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class FilterScreensTest {
    private static final String MARKET_WISE = "f-sales/api/target-achievement/market-wise";

    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theMonthFilterReloadsTheTargetReportForTheMonthPicked() {
        standIn.server.answer("f-sales/api/target-achievement/fields",
                Map.of("content", List.of(Map.of("id", 1, "name", "Volume"))));
        standIn.server.answer(MARKET_WISE, Map.of("content", List.of()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_target_and_achievement_option);
        StandInRule.waitFor(() -> false);
        Fragment holder = StandInRule.shown(home);
        // A single field opens its market report at once.
        StandInRule.waitFor(() -> sent().size() == 1);
        Fragment report = holder.getChildFragmentManager().findFragmentById(R.id.layout);

        // The report's filter action.
        report.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        StandInRule.waitFor(() -> report.getChildFragmentManager().findFragmentByTag("filter") != null
                && report.getChildFragmentManager().findFragmentByTag("filter").getView() != null);
        FilterDialog filter = (FilterDialog) report.getChildFragmentManager().findFragmentByTag("filter");
        ((Spinner) filter.requireView().findViewById(R.id.sp_month)).setSelection(Calendar.MARCH);
        ((Spinner) filter.requireView().findViewById(R.id.sp_year)).setSelection(0);
        filter.requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> sent().size() == 2);

        assertTrue(report instanceof MarketWiseTeltaFenOfProductReportFragment);
        assertEquals(2, sent().size());
        assertEquals(3, sent().get(1).get("month").getAsInt());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1, sent().get(1).get("year").getAsInt());
    }

    private List<JsonObject> sent() {
        return standIn.server.received().stream().filter(r -> r.getPath().endsWith(MARKET_WISE))
                .map(r -> StandInRule.body(r))
                .collect(Collectors.toList());
    }
}
