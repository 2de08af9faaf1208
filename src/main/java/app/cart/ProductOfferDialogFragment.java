/*
 * A title-less dialog that receives a list of campaigns and fills its offer_fragment_container
 * with either a list of them or, for a single campaign, its details. newInstance stores the list
 * as an argument. onActivityCreated creates a fragment-scoped ProductOfferListViewModel, posts the
 * argument list into it, observes it and wires the close button, in that order: loadCampaigns and
 * observeCampaigns both need viewModel set, and the close-button listener needs the binding from
 * onCreateView.
 */
package app.cart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ProductOfferListDialogFragmentBinding;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.lovello.R;

import util.ValidationUtils;

import java.io.Serializable;
import java.util.List;

public class ProductOfferDialogFragment extends DialogFragment {

    private Context context;
    private ProductOfferListViewModel viewModel;
    private ProductOfferListDialogFragmentBinding binding;

    private void loadCampaigns() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            List<CampaignDTO> campaigns = (List<CampaignDTO>) bundle.getSerializable("CAMPAIGN_DETAILS_KEY");
            viewModel.setCampaigns(campaigns);
        }
    }

    private void setupListeners() {
        binding.closeButton.setOnClickListener((currentView) -> onCloseClick(currentView));
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public static ProductOfferDialogFragment newInstance(List<CampaignDTO> campaigns) {
        ProductOfferDialogFragment fragment = new ProductOfferDialogFragment();
        Bundle args = new Bundle();
        // The list is cast to Serializable, so callers must pass a list class that implements it,
        // such as ArrayList, or this throws ClassCastException.
        args.putSerializable("CAMPAIGN_DETAILS_KEY", (Serializable) campaigns);
        fragment.setArguments(args);
        return fragment;
    }

    private void showOffers(List<CampaignDTO> campaigns) {
        // Unless isNotEmpty passes, the container is left unchanged. Three campaigns open
        // ProductOfferListFragment with three rows; exactly one opens ProductOfferDetailsFragment
        // for campaigns.get(0) directly.
        if (ValidationUtils.isNotEmpty(campaigns)) {
            Fragment fragment;
            if (campaigns.size() > 1) {
                fragment = ProductOfferListFragment.newInstance(campaigns);
            } else {
                fragment = ProductOfferDetailsFragment.newInstance(campaigns.get(0));
            }
            // The child fragment manager keeps the offer fragments inside this dialog, and
            // ProductOfferAdapter later replaces them through this same manager.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.offer_fragment_container, fragment);
            transaction.commit();
        }
    }

    private void observeCampaigns() {
        observeData(viewModel.getCampaigns());
    }

    private void observeData(LiveData<List<CampaignDTO>> data) {
        data.observe(
                getViewLifecycleOwner(),
                (campaignsObserver) -> {
                    showOffers(campaignsObserver);
                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ProductOfferListViewModel.class);
        loadCampaigns();
        observeCampaigns();
        setupListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_offer_list_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // requestFeature must run before the dialog's content view is set, which is why
                // the title is removed here rather than later.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }
}
