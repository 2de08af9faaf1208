/*
 * Bottom sheet that lets the user edit a start and end date before a movement filter is applied.
 * It edits a copy of the activity's shared date range, held in its own fragment-scoped view model.
 * Cancel just dismisses and leaves the shared range as it was, while Apply hands the edited copy
 * back and posts a submit event. The binding is inflated in onCreateView and listeners are
 * attached in onViewCreated; the view models are created in onActivityCreated, which runs after
 * both.
 */
package app.movement;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.MovementListFilterFragmentBinding;

import com.dalveno.lovello.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class MovementFilterDialog extends BottomSheetDialogFragment {
    /**
     * Fragment-scoped holder of the range being edited; it lives only as long as this dialog.
     */
    private SelectedDateRangeViewModel viewModel;
    /**
     * Activity-scoped, so the activity and this dialog get the same instance.
     */
    private MovementFilterViewModel sharedViewModel;
    private MovementListFilterFragmentBinding binding;

    /**
     * Binds click listeners
     */
    private void bindClickListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClicked);
        binding.layoutDateRange.fromDate.setOnClickListener(this::onStartDateClicked);
        binding.layoutDateRange.toDate.setOnClickListener(this::onEndDateClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * The shared range is replaced by the edited object, which is null if there was no range to
     * copy and no date was picked.
     */
    private void onApplyClicked(View view) {
        // hand the picked range to the shared view model
        sharedViewModel.setDateRange(viewModel.getDateRange().getValue());
        // commit the filters to be applied
        sharedViewModel.setSubmitEvent(true);
        dismiss();
    }

    private void onStartDateClicked(View view) {
        showDatePicker(view);
    }

    private void onEndDateClicked(View view) {
        showDatePicker(view);
    }

    public static MovementFilterDialog newInstance() {
        return new MovementFilterDialog();
    }

    /**
     * Picks the calendar the picker opens on according to which field was clicked; with no range
     * yet, or no date in that field, calendar stays null and the picker opens on today.
     */
    private void showDatePicker(View view) {
        Calendar calendar = null;
        if (viewModel.getDateRange().getValue() != null) {
            if (view.getId() == binding.layoutDateRange.fromDate.getId()) {
                calendar = viewModel.getDateRange().getValue().getStartDate();
            } else if (view.getId() == binding.layoutDateRange.toDate.getId()) {
                calendar = viewModel.getDateRange().getValue().getEndDate();
            }
        }
        showDatePickerDialog(view.getId(), calendar);
    }

    private void showDatePickerDialog(final int viewId, Calendar calendar) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Picker months are zero-based like Calendar.MONTH, so they are set directly; the
                // time of day stays at the current time because only year, month and day are set.
                Calendar date = Calendar.getInstance();
                date.set(Calendar.YEAR, year);
                date.set(Calendar.MONTH, month);
                date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // create a new dateRange object if required
                if (viewModel.getDateRange().getValue() == null) {
                    // setValue is synchronous, so getValue on the following lines already returns
                    // this new range.
                    viewModel.setDateRange(new DateRange());
                }
                if (viewId == binding.layoutDateRange.fromDate.getId()) {
                    // Setting the date on the observable range notifies the binding without
                    // posting a new LiveData value.
                    viewModel.getDateRange().getValue().setStartDate(date);
                } else if (viewId == binding.layoutDateRange.toDate.getId()) {
                    viewModel.getDateRange().getValue().setEndDate(date);
                }
            }
        };
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog =
                new DatePickerDialog(getContext(), listener, year, month, dayOfMonth);
        dialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // create a view model for this fragment
        viewModel = new ViewModelProvider(this).get(SelectedDateRangeViewModel.class);
        binding.setViewModel(viewModel);
        // activity-scoped shared view model
        sharedViewModel = new ViewModelProvider(requireActivity()).
                get(MovementFilterViewModel.class);
        // we don't want to modify the old object
        viewModel.setDateRange(DateRange.copy(sharedViewModel.getDateRange()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // inflates the fragment
        binding = DataBindingUtil.
                inflate(inflater, R.layout.movement_list_filter_fragment, container, false);
        // Lets the binding observe the view model's LiveData under this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
    }
}
