package com.dalveno.generic.ui.zaltaRo.routePlan;

import static org.junit.Assert.assertEquals;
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
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;
import util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theMonthlyRoutePlanShowsEveryDayWithItsPlannedMarkets() {
        Calendar second = DateUtils.startOfMonth(Calendar.getInstance());
        second.add(Calendar.DAY_OF_MONTH, 1);
        String day = DateUtils.formatDate(second);
        standIn.server.answer("f-sales/api/secondary-route-plan/monthly", Map.of("detailsList", List.of(
                Map.of("id", 1, "tourDate", day, "market", market(3, "Mirpur")),
                Map.of("id", 2, "tourDate", day, "market", market(4, "Pallabi")))));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_monthly_route_plan);
        StandInRule.waitFor(() -> shown(home) instanceof RoutePlanMonthlyFragment && !asked().isEmpty());
        RecyclerView list = shown(home).requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && marketsOf(list, 1).getChildCount() == 2);

        assertEquals(second.getActualMaximum(Calendar.DAY_OF_MONTH), list.getAdapter().getItemCount());
        assertEquals(String.valueOf(second.get(Calendar.MONTH) + 1), asked().get(0).queryParameter("month"));
        ViewGroup markets = marketsOf(list, 1);
        assertEquals(2, markets.getChildCount());
        assertEquals("Territory: Pallabi (M-4)", ((TextView) markets.getChildAt(1).findViewById(R.id.market_text)).getText().toString());
        assertEquals(0, marketsOf(list, 0).getChildCount());
    }

    /** The market rows shown for the day at the position. */
    @SuppressWarnings("unchecked")
    private static ViewGroup marketsOf(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row.itemView.findViewById(R.id.market_container);
    }

    private List<HttpUrl> asked() {
        return standIn.server.received().stream().map(RecordedRequest::getRequestUrl)
                .filter(url -> url.encodedPath().endsWith("/secondary-route-plan/monthly")).collect(Collectors.toList());
    }

    private static Map<String, Object> market(long id, String name) {
        return Map.of("id", id, "name", name, "code", "M-" + id, "solnoTo", Map.of("id", 2, "name", "Territory"));
    }
}
