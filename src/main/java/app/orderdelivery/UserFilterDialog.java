package app.orderdelivery;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.OrderVsDeliveryByUserFilterFragmentBinding;
import app.entity.Market;
import app.market.MarketListFragment;

import com.dalveno.lovello.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import filter.DateFilter;

import util.DateUtils;

import java.util.Calendar;

/**
 * Bottom sheet that edits a copy of the user report's date range and market. Cancel drops the
 * edits; Apply hands them to the report's view model and raises its reload signal.
 */
public class UserFilterDialog extends BottomSheetDialogFragment {

    private OrderVsDeliveryByUserFilterFragmentBinding binding;
    private DateFilterViewModel filterViewModel;
    private Calendar fromDate;
    private Calendar toDate;
    private Market market;

    public static UserFilterDialog newInstance() {
        return new UserFilterDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrderVsDeliveryByUserFilterFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the report fragment, which shows this sheet as its child.
        filterViewModel = new ViewModelProvider(requireParentFragment()).get(DateFilterViewModel.class);
        DateFilter filter = filterViewModel.getFilter();
        if (filter != null) {
            fromDate = filter.getFromDate();
            toDate = filter.getToDate();
            market = filter.getMarket();
        }
        showDate(binding.tvFromDate, fromDate);
        showDate(binding.tvToDate, toDate);
        binding.tvFromDate.setOnClickListener(v -> pickDate(true));
        binding.tvToDate.setOnClickListener(v -> pickDate(false));
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnApply.setOnClickListener(this::onApplyClicked);
        showMarketList();
    }

    private void showMarketList() {
        MarketListFragment fragment = MarketListFragment.newInstance(market);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.market_fragment_container, fragment)
                .commit();
        fragment.setMarketPickCallback(this::onMarketSelected);
    }

    private void onMarketSelected(Market market) {
        this.market = market;
    }

    private void onApplyClicked(View view) {
        DateFilter filter = filterViewModel.getFilter() != null ? filterViewModel.getFilter() : new DateFilter();
        filter.setFromDate(fromDate);
        filter.setToDate(toDate);
        filter.setMarket(market);
        filterViewModel.setFilter(filter);
        filterViewModel.setReload(true);
        dismiss();
    }

    private void pickDate(boolean from) {
        Calendar calendar = from ? fromDate : toDate;
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            Calendar date = Calendar.getInstance();
            date.set(year, month, day);
            if (from) {
                fromDate = DateUtils.startOfDay(date);
                showDate(binding.tvFromDate, fromDate);
            } else {
                toDate = DateUtils.endOfDay(date);
                showDate(binding.tvToDate, toDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static void showDate(TextView view, Calendar date) {
        if (date != null) {
            view.setText(DateUtils.formatDisplayDate(date));
        }
    }
}
