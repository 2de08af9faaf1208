package com.dalveno.generic.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.common.OrderMenuFactory;

import app.menu.MenuListFragment;

import com.dalveno.lovello.R;

import java.util.ArrayList;

/**
 * The report menu's Summary: the order and invoice summaries the user may see
 * (OrderMenuFactory), as a child MenuListFragment, laid out as the report menu is.
 */
public class SummaryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_report, container, false);
        ArrayList items = (ArrayList) OrderMenuFactory.buildOrderMenu(getContext());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.menu_fragment_container, MenuListFragment.newInstance(items))
                .commit();
        return root;
    }
}
