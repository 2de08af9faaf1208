package com.dalveno.generic.ui.dashboardV3;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.microservice.DistributorDto;
import com.dalveno.generic.dto.microservice.MyRetailerListDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.dao.CustomerRepository;
import app.dao.DistributorRepository;
import app.mapper.DistributorMapper;
import app.mapper.RetailerMapper;
import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

/**
 * The distributors and customers that the dashboard's counts card opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTopInfoFragmentTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theCountsCardListsTheSyncedDistributorsAndCustomers() {
        PreferenceUtils.putBoolean(standIn.application, Permission.APP_DASHBOARD_MARKET_AND_PARTY_INFO.getName(), true);
        Gson gson = new Gson();
        new DistributorRepository(standIn.application).insertAll(DistributorMapper.toDistributorDtoList(gson.fromJson(
                "[{\"id\":5,\"name\":\"Nadia Traders\"},{\"id\":6,\"name\":\"Rupali Enterprise\"}]",
                new TypeToken<List<DistributorDto>>() {
                }.getType())));
        new CustomerRepository(standIn.application).saveCustomers(RetailerMapper.toCustomerDtoList(gson.fromJson(
                "[{\"id\":11,\"name\":\"Karim Store\"},{\"id\":12,\"name\":\"Rahman Store\"},{\"id\":13,\"name\":\"Salam Store\"}]",
                new TypeToken<List<MyRetailerListDto>>() {
                }.getType())));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        StandInRule.shown(home).requireView().findViewById(R.id.counts).performClick();

        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof DashboardTopInfoFragment);
        ListView distributors = StandInRule.shown(home).requireView().findViewById(R.id.lv_distributors);
        ListView customers = StandInRule.shown(home).requireView().findViewById(R.id.lv_customers);
        assertEquals(2, distributors.getAdapter().getCount());
        assertEquals("Rupali Enterprise", ((DistributorDTO) distributors.getAdapter().getItem(1)).getName());
        assertEquals(3, customers.getAdapter().getCount());
        assertEquals("Salam Store", ((CustomerDTO) customers.getAdapter().getItem(2)).getCustomerName());
    }
}
