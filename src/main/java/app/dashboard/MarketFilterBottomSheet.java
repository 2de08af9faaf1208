/*
 * Shows a bottom sheet, expanded whenever it is shown, in which the user picks a market for the
 * dashboard filter. A MarketListFragment is embedded as a child, preselected with the market
 * already in the activity-wide SharedMarketViewModel. Picks reach storeMarket through
 * FilterDialogListener and are held in this fragment's own MarketFilterViewModel. Only Apply
 * copies the held market into the shared MarketDateModel and marks the filter as applied; Cancel,
 * or Apply with nothing picked, just dismisses. The binding is created in onCreateView before
 * onActivityCreated wires up the child fragment and the buttons.
 */
package app.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.lovello.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dalveno.criteria.MarketDateModel;
import app.databinding.DashboardV2FilterDialogFragmentBinding;
import app.mapper.MarketHierarchy;

import app.entity.Market;
import app.market.MarketListFragment;

public class MarketFilterBottomSheet extends BottomSheetDialogFragment {

    /**
     * Scoped to this fragment, so a pick is lost if the sheet closes without Apply.
     */
    private MarketFilterViewModel filterViewModel;
    private DashboardV2FilterDialogFragmentBinding binding;
    private SharedMarketViewModel marketViewModel;
    private Context context;

    public static MarketFilterBottomSheet newInstance() {
        return new MarketFilterBottomSheet();
    }

    private void onSetupComplete() {}

    private void bindClickListeners() {
        binding.footer.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.footer.btnApply.setOnClickListener(this::onApplyClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Acts only when the shared model exists and a market has been picked: it sets that market on
     * the shared MarketDateModel and sets filterApplied. The sheet is dismissed in every case.
     */
    private void onApplyClicked(View view) {
        MarketDateModel model = marketViewModel.getMarketDateModel();
        if (model != null
                && filterViewModel.getMarket().getValue() != null
                && filterViewModel.getMarket().getValue().getMarket() != null) {
            model.setMarket(filterViewModel.getMarket().getValue().getMarket());
            marketViewModel.setFilterApplied(Boolean.TRUE);
        }
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.dashboard_v2_filter_dialog_fragment,
                        container,
                        false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog =
                (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Each time the dialog is shown, the sheet is set to its expanded state rather than its
        // collapsed peek height.
        dialog.setOnShowListener(
                dialogInterface -> {
                    expandBottomSheet(dialogInterface);
                });
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view models are fetched here, after the view exists and before setupMarketFragment
        // and bindClickListeners, which use them and the binding.
        filterViewModel = new ViewModelProvider(this).get(MarketFilterViewModel.class);
        marketViewModel =
                new ViewModelProvider(requireActivity()).get(SharedMarketViewModel.class);
        setupMarketFragment();
        bindClickListeners();
        onSetupComplete();
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        FrameLayout layout =
                ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (layout != null) {
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior =
                    BottomSheetBehavior.from(layout);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void setupMarketFragment() {
        MarketDateModel marketDateModel = marketViewModel.getMarketDateModel();
        // The child list starts from the market in the shared filter, or from null when there is
        // no MarketDateModel.
        MarketListFragment marketListFragment =
                MarketListFragment.newInstance(
                        MarketHierarchy.toMarket(
                                marketDateModel != null ? marketDateModel.getMarket() : null));
        FragmentTransaction marketFragment =
                getChildFragmentManager().beginTransaction();
        marketFragment.replace(
                R.id.market_fragment_container, marketListFragment);
        marketFragment.commit();
        // The callback is set on the same instance that was committed, so picks made in that
        // fragment reach this sheet.
        marketListFragment.setMarketPickCallback(
                new FilterDialogListener(this));
    }

    private void storeMarket(Market market) {
        // The holder is created on the first pick only. Later picks replace the market inside the
        // same object without calling setValue, so observers of getMarket are notified only on
        // that first pick.
        if (filterViewModel.getMarket().getValue() == null) {
            filterViewModel.setMarket(new MarketDateModel());
        }
        filterViewModel.getMarket().getValue().setMarket(MarketHierarchy.toMarketDTO(market));
    }

    /**
     * Static entry point that lets FilterDialogListener reach the private storeMarket.
     */
    public static void storeMarketFromDialog(MarketFilterBottomSheet marketFilterBottomSheet, Market market) {
        marketFilterBottomSheet.storeMarket(market);
    }
}
