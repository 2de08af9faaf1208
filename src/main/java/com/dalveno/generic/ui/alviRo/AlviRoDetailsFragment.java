package com.dalveno.generic.ui.alviRo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import alviro.AlviRoDetailsViewModel;

import app.alviro.AlviRoDetailsLoader;
import app.common.ResultListener;
import app.databinding.AlviRoDetailsFragmentBinding;

import com.dalveno.generic.dto.AlviRoDetailsDTO;
import com.dalveno.lovello.R;

import task.TaskResult;
import util.ValidationUtils;

/**
 * One retailer return (dest_retailer_return_details), read by AlviRoDetailsLoader for the id the
 * list's row hands on under DETAILS_ID_KEY.
 */
public class AlviRoDetailsFragment extends Fragment implements ResultListener {
    private AlviRoDetailsViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AlviRoDetailsFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.retailer_return_details_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AlviRoDetailsViewModel.class);
        if (viewModel.getDetails().getValue() == null) {
            viewModel.setReturnId(requireArguments().getLong("DETAILS_ID_KEY"));
            new AlviRoDetailsLoader(requireContext(), this).load(viewModel.getReturnId());
        }
    }

    @Override
    public void onResult(TaskResult result) {
        if (result != null && ValidationUtils.isEqual(result.getTag(), AlviRoDetailsLoader.loaderId)
                && result.getResult() instanceof AlviRoDetailsDTO) {
            viewModel.setDetails((AlviRoDetailsDTO) result.getResult());
        }
    }
}
