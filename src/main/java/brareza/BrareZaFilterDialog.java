package brareza;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.dalveno.criteria.DatePeriodModel;
import app.databinding.BrareZaListFilterDialogFragmentBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import util.DateUtils;

import java.util.Calendar;

/**
 * Bottom sheet that edits a copy of the demand list's date period. Cancel drops the edits; Apply
 * hands the copy to the activity-scoped model and raises its refresh signal.
 */
public class BrareZaFilterDialog extends BottomSheetDialogFragment {

    private BrareZaListFilterDialogFragmentBinding binding;
    private BrareZaSharedViewModel sharedViewModel;
    private Calendar startDate;
    private Calendar endDate;

    public static BrareZaFilterDialog newInstance() {
        return new BrareZaFilterDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BrareZaListFilterDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(BrareZaSharedViewModel.class);
        DatePeriodModel filter = sharedViewModel.getFilter();
        if (filter != null) {
            startDate = filter.getStartDate();
            endDate = filter.getEndDate();
        }
        showDate(binding.tvFromDate, startDate);
        showDate(binding.tvToDate, endDate);
        binding.tvFromDate.setOnClickListener(v -> pickDate(true));
        binding.tvToDate.setOnClickListener(v -> pickDate(false));
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnApply.setOnClickListener(this::onApplyClicked);
    }

    private void onApplyClicked(View view) {
        DatePeriodModel filter = new DatePeriodModel();
        filter.setStartDate(startDate);
        filter.setEndDate(endDate);
        sharedViewModel.setDateFilter(filter);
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
