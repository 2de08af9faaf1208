/*
 * Displays a map centred on one coordinate pair. onActivityCreated reads "LATITUDE" and
 * "LONGITUDE" from the arguments, the keys ProfileInfoV2Fragment.openJobLocation writes, and
 * embeds a MapFragment for them in the child container. The bottom navigation is hidden each time
 * the screen resumes.
 */
package com.dalveno.generic.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ViewUserJobLocationFragmentBinding;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.map.MapFragment;
import com.dalveno.lovello.R;

import viewmodel.JobLocationViewModel;

import java.util.Objects;

public class ViewUserJobLocationFragment extends Fragment {
    private JobLocationViewModel viewModel;
    private ViewUserJobLocationFragmentBinding binding;
    /**
     * Stays 0.0 when there are no arguments; Bundle.getDouble also returns 0.0 for a missing key.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    public ViewUserJobLocationFragment() {
        // require a empty public constructor
    }

    private void showMapFragment() {
        MapFragment fragment = MapFragment.newInstance(latitude, longitude,true);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // replace swaps out any earlier map fragment, and commitAllowingStateLoss does not throw
        // if the state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(JobLocationViewModel.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            latitude = bundle.getDouble("LATITUDE");
            longitude = bundle.getDouble("LONGITUDE");
        }
        showMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_user_job_location_fragment, container, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // requireNonNull throws if the activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The cast requires the host to be HomeActivity.
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }
}
