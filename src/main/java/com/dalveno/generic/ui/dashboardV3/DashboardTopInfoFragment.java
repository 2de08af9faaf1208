package com.dalveno.generic.ui.dashboardV3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.common.PermissionUtil;
import app.customer.CustomerListAdapter;
import app.dao.CustomerRepository;
import app.dao.DistributorRepository;
import app.databinding.FragmentDashboardTopInfoBinding;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;

import distributor.ui.DistributorAdapter;
import enums.Permission;

/**
 * What the dashboard's counts card counts (dest_dashboard_top_info_fragment): the distributors
 * kept on the device, for users with the market and party info permission, and the customers kept
 * on the device. A tapped row opens its details.
 */
public class DashboardTopInfoFragment extends Fragment {
    private Context context;
    private FragmentDashboardTopInfoBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDashboardTopInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (PermissionUtil.hasPermission(context, Permission.APP_DASHBOARD_MARKET_AND_PARTY_INFO)) {
            binding.lvDistributors.setAdapter(new DistributorAdapter(context, new DistributorRepository(context).getAll()));
            binding.lvDistributors.setOnItemClickListener(this::onDistributorClick);
        } else {
            binding.lvDistributors.setVisibility(View.GONE);
        }
        binding.lvCustomers.setAdapter(new CustomerListAdapter(context, new CustomerRepository(context).getAllCustomers(),
                true, false, false, false, false));
        binding.lvCustomers.setOnItemClickListener(this::onCustomerClick);
    }

    private void onDistributorClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, DistributorDetailsActivity.class);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", (DistributorDTO) parent.getItemAtPosition(position));
        startActivity(intent);
    }

    private void onCustomerClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, CustomerDetailsActivity.class);
        intent.putExtra("CUSTOMER_DETAILS_KEY", (CustomerDTO) parent.getItemAtPosition(position));
        startActivity(intent);
    }
}
