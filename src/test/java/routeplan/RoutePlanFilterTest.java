package routeplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.StandInRule.shown;

import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.zaltaRo.routePlan.RoutePlanMonthlyFragment;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanFilterTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theFilterReloadsTheRoutePlanOfTheMonthPicked() {
        standIn.server.answer("f-sales/api/secondary-route-plan/monthly", Map.of("detailsList", List.of()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_monthly_route_plan);
        StandInRule.waitFor(() -> shown(home) instanceof RoutePlanMonthlyFragment && shown(home).getView() != null && asked().size() == 1);

        shown(home).requireView().findViewById(R.id.filter_button).performClick();
        StandInRule.waitFor(() -> shown(home).getChildFragmentManager().findFragmentByTag("filter") != null);
        FilterDialog filter = (FilterDialog) shown(home).getChildFragmentManager().findFragmentByTag("filter");
        StandInRule.waitFor(() -> filter.getView() != null);
        ((Spinner) filter.requireView().findViewById(R.id.sp_month)).setSelection(Calendar.MARCH);
        ((Spinner) filter.requireView().findViewById(R.id.sp_year)).setSelection(0);
        filter.requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> asked().size() == 2);

        HttpUrl asked = asked().get(1);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1), asked.queryParameter("year"));
        assertEquals("3", asked.queryParameter("month"));
        assertTrue(filter.isRemoving() || !filter.isAdded());
    }

    private List<HttpUrl> asked() {
        return standIn.server.received().stream().map(RecordedRequest::getRequestUrl)
                .filter(url -> url.encodedPath().endsWith("/secondary-route-plan/monthly")).collect(Collectors.toList());
    }
}
