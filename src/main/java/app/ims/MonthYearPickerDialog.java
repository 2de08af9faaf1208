/*
 * Bottom sheet that lets the user pick a month and year and writes the result into a
 * MonthYearViewModel scoped to the parent fragment. The spinners are filled from the view model
 * and preselected from its current date; Apply stores the first day of the chosen month and posts
 * dismissed as true for the parent to observe, while Cancel only closes the sheet.
 */
package app.ims;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.databinding.CommonYearMonthFilterBottomSheetDialogFragmentBinding;

public class MonthYearPickerDialog extends BottomSheetDialogFragment {

    private CommonYearMonthFilterBottomSheetDialogFragmentBinding binding;
    private Context ctx;
    private MonthYearViewModel vm;

    private void bindListeners() {
        this.binding.buttons.btnCancel.setOnClickListener(this::onCancelClicked);
        this.binding.buttons.btnApply.setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View v) {
        this.dismiss();
    }

    /**
     * The view model's Calendar is changed in place and then stored again, so the parent sees the
     * new month and year on the same object.
     */
    private void onConfirmClicked(View v) {
        Calendar selectedDate = this.vm.getSelectedDate();
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }
        // The day is set to 1 before the month changes so that, e.g., a date on the 31st moved to
        // a 30-day month does not roll into the next month.
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        int month = this.binding.pickers.monthPicker.spinner.getSelectedItemPosition();
        int year = this.binding.pickers.yearPicker.spinner.getSelectedItemPosition();
        // the year list starts one year before the current year
        year = year + this.vm.getYear() - 1;
        selectedDate.set(Calendar.MONTH, month);
        selectedDate.set(Calendar.YEAR, year);
        this.vm.setSelectedDate(selectedDate);
        this.vm.setDismissed(true);
        this.dismiss();
    }

    public static MonthYearPickerDialog newInstance() {
        return new MonthYearPickerDialog();
    }

    private void populateMonthSpinner() {
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(
                this.ctx,
                android.R.layout.simple_spinner_dropdown_item,
                this.vm.getMonths2()
        );
        this.binding.pickers.monthPicker.spinner.setAdapter(monthAdapter);
        if (this.vm.getSelectedDate() != null) {
            this.binding.pickers.monthPicker.spinner.setSelection(this.vm.getSelectedDate().get(Calendar.MONTH));
        }
    }

    private void populateYearSpinner() {
        ArrayAdapter<String> yearsAdapter = new ArrayAdapter<>(
                this.ctx,
                android.R.layout.simple_spinner_dropdown_item,
                this.vm.getYears()
        );
        this.binding.pickers.yearPicker.spinner.setAdapter(yearsAdapter);
        if (this.vm.getSelectedDate() != null) {
            // Inverse of the mapping in onConfirmClicked: with current year Y, year Y-1 gives
            // index 0 and Y+1 gives index 2.
            this.binding.pickers.yearPicker.spinner.setSelection(this.vm.getSelectedDate().get(Calendar.YEAR) - this.vm.getYear() + 1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to the parent fragment lets the dialog and the parent share one view model; it
        // must be obtained before the spinners read from it.
        Fragment parent = this.requireParentFragment();
        this.vm = new ViewModelProvider(parent).get(MonthYearViewModel.class);
        this.populateMonthSpinner();
        this.populateYearSpinner();
        this.bindListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.ctx = context;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        this.binding = CommonYearMonthFilterBottomSheetDialogFragmentBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }
}
