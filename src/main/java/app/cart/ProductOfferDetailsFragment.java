/*
 * Shows one campaign passed in through its arguments. newInstance stores the campaign as a
 * Serializable argument. onActivityCreated runs after onCreateView has inflated the binding; it
 * gets a fragment-scoped ProductOfferDetailsViewModel, binds it to the layout, posts the campaign
 * into it and observes it for the life of the view, handing each value to bindCampaign.
 */
package app.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ProductOfferDetailsFragmentBinding;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.lovello.R;

public class ProductOfferDetailsFragment extends Fragment {

    private ProductOfferDetailsViewModel viewModel;
    private ProductOfferDetailsFragmentBinding binding;

    public static ProductOfferDetailsFragment newInstance(CampaignDTO campaignDetails) {
        ProductOfferDetailsFragment fragment = new ProductOfferDetailsFragment();
        Bundle args = new Bundle();
        // CampaignDTO has to be Serializable for this call to compile; the same key is read back
        // in onActivityCreated.
        args.putSerializable("CAMPAIGN_DETAILS_KEY", campaignDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ProductOfferDetailsViewModel.class);
        binding.setViewModel(viewModel);
        Bundle args = getArguments();
        // Arguments are read on every onActivityCreated, so after the view is recreated the same
        // campaign is posted again.
        if (args != null) {
            CampaignDTO campaignDetails = (CampaignDTO) args.getSerializable("CAMPAIGN_DETAILS_KEY");
            viewModel.setCampaign(campaignDetails);
        }
        observeCampaign();
    }

    private void observeCampaign() {
        observeData(viewModel.getCampaign());
    }

    private void observeData(LiveData<CampaignDTO> data) {
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, and a
        // new observer still receives the campaign that was posted before it registered.
        data.observe(
                getViewLifecycleOwner(),
                (campaignObserver) -> {
                    bindCampaign(campaignObserver);
                });
    }

    private void bindCampaign(CampaignDTO campaign) {}

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.product_offer_details_fragment,
                        container,
                        false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
