/*
 * The entry screen for targets and achievements. It loads the list of target fields once per
 * fragment instance and chooses which child screen to show. The loader reports through `onResult`,
 * which stores the list in `TargetAchievementViewModel`. The field observer then replaces the
 * child in `R.id.layout`: exactly one field opens the market-wise report for that field, and any
 * other count opens the field list. Because the observer is tied to the view's lifecycle, a
 * recreated view gets the stored list again and re-runs this choice without a new load.
 */
package com.dalveno.generic.ui.targetAndAchievement.v4;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.TargetFragmentBinding;
import app.teltafen.VelviRenAchievementFieldLoader;

import com.dalveno.generic.dto.microservice.TeltaFenFieldDto;
import com.dalveno.lovello.R;

import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import viewmodel.TargetAchievementViewModel;

public class TargetAndAchievementFragment extends Fragment implements ResultListener {

    private Context context;
    private TargetAchievementViewModel viewModel;
    private TargetFragmentBinding binding;
    /**
     * Survives view recreation while the instance lives, so `loadFields` runs only once.
     */
    private boolean initialized;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observing here works because `onActivityCreated` runs after `onCreateView`, so the view
        // lifecycle owner exists.
        viewModel = new ViewModelProvider(this).get(TargetAchievementViewModel.class);
        observeFields();
        if (!initialized) {
            loadFields();
        }
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void loadFields() {
        requestFields();
    }

    private void onFieldsChanged(List<TeltaFenFieldDto> list) {
        // A null list, for example before any load has finished, shows nothing. Zero fields and
        // several fields both lead to the list screen.
        if (list != null) {
            if (list.size() == 1) {
                TeltaFenFieldDto dto = list.get(0);
                showReport(dto);
            } else {
                showMarketList();
            }
        }
    }

    private void showMarketList() {
        Fragment fragment = VelviRenAchievementFieldListFragment.newInstance();
        Bundle bundle = new Bundle();
        // Passes the whole stored list. The cast requires the list object held by the view model
        // to be Serializable.
        bundle.putSerializable("MARKET_TARGET_ACHIEVEMENT_FIELD_LIST_KEY", (Serializable) viewModel.getFieldsLive().getValue());
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction tr = fragmentManager.beginTransaction();
        // `replace` keeps only one child in the container, so each new delivery swaps the child
        // instead of stacking another.
        tr.replace(R.id.layout, fragment);
        tr.commit();
    }

    private void showReport(TeltaFenFieldDto field) {
        Fragment fragment = MarketWiseTeltaFenOfProductReportFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DETAILS_KEY", field);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction tr = fragmentManager.beginTransaction();
        tr.replace(R.id.layout, fragment);
        tr.commit();
    }

    private void requestFields() {
        VelviRenAchievementFieldLoader loader = new VelviRenAchievementFieldLoader(context, this);
        // Runs in the background and reports back through `onResult`, matched by the loader's
        // request tag.
        loader.execute();
    }

    private void observeFields() {
        observeFieldList(viewModel.getFieldsLive());
    }

    private void observeFieldList(LiveData<List<TeltaFenFieldDto>> liveData) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onFieldsChanged
        );
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        if (ValidationUtils.isEqual(result.getTag(), VelviRenAchievementFieldLoader.requestTag)) {
            try {
                // an empty result is treated as a failure
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List<TeltaFenFieldDto> list = (List<TeltaFenFieldDto>) result.getResult();
                viewModel.setFields(list);
            } catch (Exception ex) {
                // On failure the fields are left as they were, so the observer is not triggered
                // and no child is shown.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = TargetFragmentBinding
                .inflate(inflater, container, false);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws if the host activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }
}
