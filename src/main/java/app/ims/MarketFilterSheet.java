/*
 * Bottom sheet for choosing a market. A MarketListFragment inside it reports picks through
 * MarketSelectionForwarder into panel state held in a sheet-scoped MarketSelectionViewModel. On
 * Apply, that state is handed to the parent fragment's MarketFilterViewModel and the apply flag is
 * posted. Cancel only dismisses, so unapplied edits never reach the parent's model.
 */
package app.ims;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.lovello.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.entity.Market;

import app.market.MarketListFragment;

import app.databinding.ImsListFilterFragmentBinding;

public class MarketFilterSheet extends BottomSheetDialogFragment {

	private ImsListFilterFragmentBinding binding;
	private MarketFilterViewModel filterViewModel; // outer
	private MarketSelectionViewModel marketViewModel; // panel state


	/**
	 * Must be invoked to create a new object
	 */
	public static MarketFilterSheet newInstance() {
		return new MarketFilterSheet();
	}

	/**
	 * receives the selection of market
	 *
	 */
	public static void deliverMarket(MarketFilterSheet sheet, Market market) {
		sheet.setSelectedMarket(market);
	}

	/** Show market fragment in the container inside this bottom sheet. */
	private void showMarketList() {
		// Pre-selects the market held in panel state, or none when there is no state yet.
		ImsDateRangeState state = marketViewModel.getMarketEvent().getValue();
		MarketListFragment form = MarketListFragment.newInstance(state != null ? state.getMarket() : null);

		androidx.fragment.app.FragmentTransaction t = getChildFragmentManager().beginTransaction();
		t.replace(R.id.market_fragment_container, form);
		t.commit();

		// Deliver selections back to THIS sheet (not the activity)
		form.setMarketPickCallback(new MarketSelectionForwarder(this));
	}

	private void bindClicks(){
		binding.buttons.btnCancel.setOnClickListener(this::onCancel);
		binding.buttons.btnApply.setOnClickListener(this::onApply);
	}

	private void onCancel(View view){
		dismiss();
	}

	private void onApply(View view){
		// Hands over the panel state object itself, not a copy.
		filterViewModel.setSelectedMarket(marketViewModel.getMarketEvent().getValue());
		filterViewModel.setApplyEnabled(true);
		dismiss();
	}

	/** Called by the market list via callback. Update panel state. */
	private void setSelectedMarket(Market market) {
		// postMarket uses setValue, so the new state can be read on the next line. The market is
		// then set by mutating that object, which does not emit a new LiveData value.
		if (marketViewModel.getMarketEvent().getValue() == null) {
			marketViewModel.postMarket(new ImsDateRangeState());
		}
		marketViewModel.getMarketEvent().getValue().setMarket(market);
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = ImsListFilterFragmentBinding.inflate(inflater);
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The sheet scope holds the pick in progress, while the parent-fragment scope is shared
		// with the host that reads the applied selection.
		marketViewModel = new ViewModelProvider(this).get(MarketSelectionViewModel.class);
		filterViewModel = new ViewModelProvider(requireParentFragment()).get(MarketFilterViewModel.class);
		binding.setViewModel(marketViewModel);
		binding.setLifecycleOwner(this);
		// Seeds panel state from ImsDateRangeState.copy of the applied selection before the list
		// is shown, because showMarketList reads this state for the pre-selection.
		marketViewModel.postMarket(ImsDateRangeState.copy(filterViewModel.getSelectedMarket()));
		// Prepare child fragment for market selection
		bindClicks();
		showMarketList();
	}
}
