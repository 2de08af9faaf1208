/*
 * Lets the user pick a month and a year for the tour plan, and writes the choice back as the first
 * day of that month into the activity-scoped PjpDayViewModel. onActivityCreated gets a
 * fragment-scoped MonthYearSelectionViewModel for the spinner entries and the shared model for the
 * current selection. It fills both spinners, preselected from that selection, then wires the
 * buttons. Apply sets the selected day, raises the loading flag and dismisses; Cancel only
 * dismisses.
 */
package pjp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.lovello.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.databinding.PjpMonthlyZaltaRoFilterDialogFragmentBinding;

/**
 * Bottom sheet for picking the month and year of the monthly tour plan.
 */
public class MonthlyZaltaRoFilterDialog extends BottomSheetDialogFragment {

    private Context context;
    private PjpMonthlyZaltaRoFilterDialogFragmentBinding binding;
    /**
     * Fragment-scoped. Its years list holds the current year minus one, the current year and the
     * current year plus one, which the position arithmetic in this class depends on.
     */
    private MonthYearSelectionViewModel monthYearViewModel;
    private PjpDayViewModel sharedViewModel;

    /***********************
     * OTHER METHODS
     ****************************/

    private void bindClickListeners() {
        binding.buttons.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.buttons.btnApply.setOnClickListener(this::onApplyClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onApplyClicked(View view) {
        // With no selection, a Calendar for now is the starting point. The day is set to 1 before
        // the month, so a day that the new month lacks cannot roll over: with day 31 left in
        // place, choosing February would resolve to a day in March.
        Calendar selectionDate = sharedViewModel.getSelectedDay();
        if (selectionDate == null) selectionDate = Calendar.getInstance();
        // set day as 1
        selectionDate.set(Calendar.DAY_OF_MONTH, 1);
        // set month
        selectionDate.set(Calendar.MONTH, binding.pickers.monthPicker.spinner.getSelectedItemPosition());
        // set year
        int year = binding.pickers.yearPicker.spinner.getSelectedItemPosition() +
                (monthYearViewModel.getCurrentYear() - 1);
        // The spinner position maps back to a year by adding the first listed year: with current
        // year Y, position 0 gives Y-1 and position 2 gives Y+1. Month positions need no mapping
        // because the month list starts at January, matching Calendar.MONTH.
        selectionDate.set(Calendar.YEAR, year);
        // update days
        sharedViewModel.setSelectedDay(selectionDate);
        // request reload
        sharedViewModel.setLoading(true);
        dismiss();
    }


    public static MonthlyZaltaRoFilterDialog newInstance() {
        return new MonthlyZaltaRoFilterDialog();
    }

    private void setupMonthSpinner() {
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, monthYearViewModel.getMonths4());
        binding.pickers.monthPicker.spinner.setAdapter(adapter);
        if (sharedViewModel.getSelectedDay() != null) {
            // The month spinner index equals Calendar.MONTH, so the stored month preselects
            // directly. With no selection the spinner stays on its first entry, January.
            binding.pickers.monthPicker.spinner.setSelection(sharedViewModel.getSelectedDay().get(Calendar.MONTH));
        }
    }

    private void setupYearSpinner() {
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, monthYearViewModel.getYears());
        binding.pickers.yearPicker.spinner.setAdapter(adapter);
        if (sharedViewModel.getSelectedDay() != null) {
            // Inverse of the mapping in onApplyClicked: a selected year of Y+1 gives position 2. A
            // year outside the three listed leaves the spinner on its first entry.
            int position =
                    sharedViewModel.getSelectedDay().get(Calendar.YEAR) - (monthYearViewModel.getCurrentYear() - 1);
            if (position >= 0 && position < adapter.getCount()) {
                binding.pickers.yearPicker.spinner.setSelection(position);
            }
        }
    }

    /***********************
     * LIFECYCLE METHODS
     ****************************/

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        monthYearViewModel = new ViewModelProvider(this).get(MonthYearSelectionViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(PjpDayViewModel.class);
        setupMonthSpinner();
        setupYearSpinner();
        // Listeners are bound last, after both view models they use are in place.
        bindClickListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pjp_monthly_tour_plan_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
