package com.dalveno.generic.ui.zaltaRo.pjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.StandInRule.shown;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.dao.DistributorRepository;
import app.dao.SolnoToRepository;
import app.entity.Market;
import app.model.CalendarDay;
import dialog.ItemSelectDialog;
import repository.MarketRepository;
import support.StandInRule;
import util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class PjpZaltaRoScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void aPlanOfTheMarketTourTypeAndDistributorPickedIsSent() {
        standIn.server.paged("tourType");
        standIn.server.keep("tourType", Map.of("id", 1, "name", "Market visit"), Map.of("id", 2, "name", "Joint visit"));
        SolnoToDTO territory = new SolnoToDTO();
        territory.setId(2L);
        territory.setRank(1);
        territory.setSolnoToName("Territory");
        new SolnoToRepository(standIn.application).insertAll(List.of(territory));
        new MarketRepository(standIn.application).insertAll(List.of(market(3, "Mirpur"), market(4, "Pallabi")));
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(21L);
        distributor.setName("Rahman Traders");
        new DistributorRepository(standIn.application).insertAll(List.of(distributor));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment form = open(home);
        Spinner tourTypes = form.requireView().findViewById(R.id.spinner_tour_type);
        StandInRule.waitFor(() -> tourTypes.getAdapter() != null && tourTypes.getAdapter().getCount() == 3);

        // Listed by name after the "please select" entry: Joint visit comes first.
        pick(tourTypes, 1);
        Fragment markets = form.getChildFragmentManager().findFragmentById(R.id.market_fragment_container);
        pick((Spinner) ((ViewGroup) markets.requireView().findViewById(R.id.market_level_container)).getChildAt(1), 1);
        form.requireView().findViewById(R.id.btn_select_distributor).performClick();
        ShadowLooper.idleMainLooper();
        ItemSelectDialog distributors = (ItemSelectDialog) form.getChildFragmentManager().findFragmentByTag("distributor");
        ((ListView) distributors.requireView().findViewById(R.id.list_view)).setItemChecked(0, true);
        distributors.requireView().findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        form.requireView().findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> !standIn.server.records("f-sales/api/pjp-tour").isEmpty());

        JsonObject sent = standIn.server.records("f-sales/api/pjp-tour").get(0);
        assertEquals(3, sent.get("marketId").getAsLong());
        assertEquals(2, sent.get("tourTypeId").getAsLong());
        assertEquals(21, sent.get("distributorId").getAsLong());
        assertEquals(DateUtils.formatDate(Calendar.getInstance()), sent.get("date").getAsString());
    }

    @Test
    public void aPlanWithoutAMarketIsRefusedWithoutACall() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment form = open(home);

        form.requireView().findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(form.getString(R.string.tour_plan_no_market_validation), ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.server.received().stream().noneMatch(request -> request.getPath().contains("pjp-tour")));
    }

    private static Market market(long id, String name) {
        Market market = new Market();
        market.setId(id);
        market.setName(name);
        market.setCode("M-" + id);
        market.setRank(1);
        market.setSolnoToId(2L);
        market.setSolnoToName("Territory");
        return market;
    }

    /** Picks the entry as a person does: the spinner tells its listener. */
    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Opens the form as today's PJP does, for a day of the calendar. */
    private static Fragment open(HomeActivity home) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TOUR_PLAN_DATA", new CalendarDay(Calendar.getInstance()));
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_pjp_tour_plan_add, bundle);
        StandInRule.waitFor(() -> shown(home) instanceof PjpZaltaRoAddFragment && shown(home).getView() != null);
        return shown(home);
    }
}
