/*
 * Sets the back arrow on the activity's action bar, then builds the report menu items. It hosts
 * them in a child MenuListFragment placed in menu_fragment_container.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.ReportMenuBuilder;

import app.menu.MenuListFragment;

import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.Objects;

public class ReportFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_report, container, false);

        // Set up ActionBar
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws if the hosting activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        // Add the menu list fragment to the layout
        ArrayList items = (ArrayList) ReportMenuBuilder.buildReportMenu(getContext());
        // The cast above needs buildReportMenu to return an ArrayList; any other List type throws
        // ClassCastException.
        MenuListFragment menuListFragment = MenuListFragment.newInstance(items);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container before adding the new one.
        fragmentTransaction.replace(R.id.menu_fragment_container, menuListFragment);
        fragmentTransaction.commit();

        return root;
    }
}
