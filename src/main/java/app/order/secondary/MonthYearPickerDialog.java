/*
 * Bottom sheet that lets the user pick a month and a year and writes the result into a
 * MonthYearViewModel shared with the parent fragment. In onActivityCreated the spinners are filled
 * from the view model's month and year lists and set to match any date already selected. Apply
 * builds a Calendar on the first of the chosen month, stores it, marks the view model dismissed
 * and closes the sheet. Cancel only closes the sheet.
 */
package app.order.secondary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.common.MainActivityCallback;
import app.ims.MonthYearViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class MonthYearPickerDialog extends BottomSheetDialogFragment {

    private Context context;
    private MonthYearViewModel viewModel;

    private MainActivityCallback binding;

    public MonthYearPickerDialog() {}

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MainActivityCallback.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to the parent fragment so that the parent sees the same
        // selected date, and requireParentFragment throws if the sheet is not shown as a child
        // fragment.
        viewModel =
                new ViewModelProvider(requireParentFragment())
                        .get(MonthYearViewModel.class);
        populateMonthSpinner();
        populateYearSpinner();
        bindListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is kept for the ArrayAdapters built in onActivityCreated, which runs after
        // onAttach.
        this.context = context;
    }

    private void bindListeners() {
        binding.buttons.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.buttons.applyButton.setOnClickListener(this::onApplyClicked);
    }

    public static MonthYearPickerDialog newInstance() {
        MonthYearPickerDialog fragment = new MonthYearPickerDialog();
        return fragment;
    }

    private void onApplyClicked(View view) {
        Calendar date = viewModel.getSelectedDate();
        if(date==null) {
            date = Calendar.getInstance();
        }
        // The day is set to 1 before the month so that a day such as 31 cannot roll the date into
        // the next month when a shorter month is chosen.
        date.set(Calendar.DAY_OF_MONTH, 1);
        // The spinner position is used directly as Calendar.MONTH, so the month list must start
        // with January at position 0.
        date.set(Calendar.MONTH, binding.pickers.monthLayout.spinner.getSelectedItemPosition());
        // If getYear returns Y, position 0 gives Y-1, position 1 gives Y and position 2 gives Y+1.
        date.set(Calendar.YEAR, viewModel.getYear()+binding.pickers.yearLayout.spinner.getSelectedItemPosition()-1);

        viewModel.setSelectedDate(date);
        // The dismissed flag is set only on Apply, which lets an observer tell an applied choice
        // from a cancel.
        viewModel.setDismissed(true);
        this.dismiss();
    }

    private void onCancelClicked(View view) {
        this.dismiss();
    }

    private void populateMonthSpinner() {
        ArrayAdapter<String> monthAdapter =
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getMonths2());
        binding.pickers.monthLayout.spinner.setAdapter(monthAdapter);
        // When no date is selected, the spinner keeps its first entry.
        if(viewModel.getSelectedDate()!=null){
            binding.pickers.monthLayout.spinner.setSelection(viewModel.getSelectedDate().get(Calendar.MONTH));
        }
    }

    private void populateYearSpinner() {
        ArrayAdapter<String> yearAdapter =
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getYears());
        binding.pickers.yearLayout.spinner.setAdapter(yearAdapter);
        if(viewModel.getSelectedDate()!=null){
            // This is the inverse of the year mapping in onApplyClicked: with getYear returning Y,
            // a selected year of Y+1 gives position 2.
            binding.pickers.yearLayout.spinner.setSelection(viewModel.getSelectedDate().get(Calendar.YEAR)-viewModel.getYear()+1);
        }
    }

}
