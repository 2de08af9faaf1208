package com.dalveno.generic.ui.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.NotificationHolderFragmentBinding;
import app.model.FragmentTab;
import app.model.FragmentTabAdapter;

import com.dalveno.generic.ui.notice.NoticeListFragment;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the notifications tab and the updates tab (the published notices) that home's notification
 * button opens, on the tab its TAB_CURRENT_ITEM_POSITION argument names.
 */
public class NotificationHolderFragment extends Fragment {

    private NotificationHolderFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.notification_holder_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<FragmentTab> tabs = new ArrayList<>();
        tabs.add(new FragmentTab(getString(R.string.notification_tab_notifications), new NotificationListFragment()));
        tabs.add(new FragmentTab(getString(R.string.notification_tab_updates), new NoticeListFragment()));
        new FragmentTabAdapter(this, tabs).attach(binding.tabLayout, binding.viewPager);
        binding.viewPager.setCurrentItem(requireArguments().getInt("TAB_CURRENT_ITEM_POSITION"), false);
    }
}
