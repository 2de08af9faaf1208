package invoicelist;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentCustomerInvoiceListFilterBinding;
import app.movement.DateRange;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import filter.DateFilter;

import util.DateUtils;

import java.util.Calendar;

/**
 * Bottom sheet that edits a copy of the invoice list's date range. Cancel drops the edits; Apply
 * hands the copy to the activity-scoped model and raises its refresh signal.
 */
public class DateFilterViewModel extends BottomSheetDialogFragment {

    private FragmentCustomerInvoiceListFilterBinding binding;
    private QuantityType sharedViewModel;
    private Calendar startDate;
    private Calendar endDate;

    public static DateFilterViewModel newInstance() {
        return new DateFilterViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCustomerInvoiceListFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(QuantityType.class);
        DateFilter filter = sharedViewModel.getFilter();
        if (filter != null) {
            startDate = filter.getFromDate();
            endDate = filter.getToDate();
        }
        showDate(binding.tvFromDate, startDate);
        showDate(binding.tvToDate, endDate);
        binding.tvFromDate.setOnClickListener(v -> pickDate(true));
        binding.tvToDate.setOnClickListener(v -> pickDate(false));
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnApply.setOnClickListener(this::onApplyClicked);
    }

    private void onApplyClicked(View view) {
        DateRange dateRange = new DateRange();
        dateRange.setStartDate(startDate);
        dateRange.setEndDate(endDate);
        sharedViewModel.setDateFilter(dateRange);
        sharedViewModel.setRefreshSignal(true);
        dismiss();
    }

    private void pickDate(boolean start) {
        Calendar calendar = start ? startDate : endDate;
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            Calendar date = Calendar.getInstance();
            date.set(year, month, day);
            if (start) {
                startDate = DateUtils.startOfDay(date);
                showDate(binding.tvFromDate, startDate);
            } else {
                endDate = DateUtils.endOfDay(date);
                showDate(binding.tvToDate, endDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static void showDate(TextView view, Calendar date) {
        if (date != null) {
            view.setText(DateUtils.formatDisplayDate(date));
        }
    }
}
