package com.dalveno.generic.ui.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.dashboard4.CustomerMenuProvider;
import app.dashboard4.DashboardMenuProvider;
import app.databinding.TeamFragmentBinding;
import app.menu.PendingMenuFragment;
import app.model.IntHolder;

import com.dalveno.lovello.R;

import java.util.ArrayList;

/**
 * The bottom navigation's Team tab: the team's pending work, as the dashboard's menu providers
 * list it, in a pending menu.
 */
public class TeamFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TeamFragmentBinding binding = TeamFragmentBinding.inflate(inflater, container, false);
        if (savedInstanceState == null) {
            ArrayList items = new ArrayList<>(DashboardMenuProvider.getMenuItems(requireContext()));
            // Nothing counts the customers waiting for approval, so their row's badge stays 0.
            items.addAll(CustomerMenuProvider.customerMenus(requireContext(), new IntHolder()));
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.menu_fragment_container, PendingMenuFragment.newInstance(items))
                    .commit();
        }
        return binding.getRoot();
    }
}
