package site;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.dalveno.criteria.NamedFilterModel;
import app.databinding.SiteListFilterDialogFragmentBinding;
import app.entity.Market;
import app.market.MarketListFragment;

import com.dalveno.lovello.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import site.ui.SiteStatusViewModel;

/**
 * Bottom sheet that narrows the site list to a market. It edits a copy of the activity-scoped
 * approval filter; Apply hands the copy back and raises the list's loading flag, Cancel drops it.
 */
public class SiteFilterDialog extends BottomSheetDialogFragment {

    private SiteListFilterDialogFragmentBinding binding;
    private SiteStatusViewModel sharedViewModel;
    private NamedFilterModel filter;

    public static SiteFilterDialog newInstance() {
        return new SiteFilterDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SiteListFilterDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SiteStatusViewModel.class);
        filter = sharedViewModel.getApproval() != null
                ? NamedFilterModel.copy(sharedViewModel.getApproval())
                : new NamedFilterModel();
        MarketListFragment fragment = MarketListFragment.newInstance(filter.getMarketFilter());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.market_fragment_container, fragment)
                .commit();
        fragment.setMarketPickCallback(this::onMarketSelected);
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnApply.setOnClickListener(this::onApplyClicked);
    }

    private void onMarketSelected(Market market) {
        filter.setMarketFilter(market);
    }

    private void onApplyClicked(View view) {
        sharedViewModel.setApproval(filter);
        sharedViewModel.setLoading(true);
        dismiss();
    }
}
