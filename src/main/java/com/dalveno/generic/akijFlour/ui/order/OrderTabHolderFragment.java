package com.dalveno.generic.akijFlour.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.model.FragmentTab;
import app.model.FragmentTabAdapter;

import com.dalveno.lovello.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the selling price order list that the report menu and the order list activities open. The
 * list gets the holder's arguments (ORDER_TYPE, IS_PRIMARY_ORDER, FOR_DEALER_ORDER and the
 * customer, distributor or dealer they name) as they came.
 */
public class OrderTabHolderFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_tab_holder_fragment, container, false);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        boolean primary = arguments.getBoolean("IS_PRIMARY_ORDER", true);
        OrderListFragment orders = new OrderListFragment(primary, arguments.getString("ORDER_TYPE", ""));
        orders.setArguments(arguments);
        List<FragmentTab> tabs = new ArrayList<>();
        tabs.add(new FragmentTab(getString(primary ? R.string.order_distributor : R.string.order_customer), orders));
        new FragmentTabAdapter(this, tabs).attach(tabLayout, viewPager);
    }
}
