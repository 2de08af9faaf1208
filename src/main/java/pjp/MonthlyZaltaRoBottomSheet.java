/*
 * Shows the tour plan add form inside a bottom sheet that opens fully expanded, and closes once a
 * plan's details appear in the activity-scoped PjpDayViewModel. onActivityCreated fetches that
 * model, puts a PjpZaltaRoAddFragment for the current day into the child container, and observes
 * the selected details. A non-null value clears the details and dismisses the sheet. Cancelling
 * the dialog goes through closeSheet, which tells the optional CancelCallback before dismissing.
 */
package pjp;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.ui.zaltaRo.pjp.PjpZaltaRoAddFragment;
import com.dalveno.lovello.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import helper.CancelCallback;
import app.databinding.PjpAddBottomSheetDialogFragmentBinding;
import app.model.CalendarDay;

/**
 * Bottom sheet that hosts the PJP tour plan add form and closes once details arrive.
 */
public class MonthlyZaltaRoBottomSheet extends BottomSheetDialogFragment {

    private Context context;
    private PjpAddBottomSheetDialogFragmentBinding binding;
    /**
     * Activity-scoped, so details set elsewhere in the same activity reach this sheet's observer.
     */
    private PjpDayViewModel viewModel;
    /**
     * Optional; closeSheet calls it only when it has been set.
     */
    private CancelCallback listener;

    /***********************
     * OTHER METHODS
     ****************************/

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        // The cast holds because onCreateDialog registers this listener only on the
        // BottomSheetDialog it builds.
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        // Get the container.
        FrameLayout bottomSheet = dialog.findViewById(
                R.id.design_bottom_sheet);
        // Null when the Material container id is not among the dialog's views; the sheet then
        // keeps its default state.
        if (bottomSheet != null) {
            // Get the behavior of the bottom sheet.
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // Set the behavior to be in the expanded state.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void onDetailsLoaded(MonthlyZaltaRoDetails details) {
        // Null values are ignored, including the one written just below, so clearing the selection
        // does not trigger a second dismiss.
        if (details != null) {
            // Cleared before dismissing, so these details are no longer held as the selection.
            viewModel.setSelectedDetails(null);
            // close bottom sheet
            dismiss();
        }
    }

    public static MonthlyZaltaRoBottomSheet newInstance() {
        return new MonthlyZaltaRoBottomSheet();
    }


    private void showAddPlanFragment() {
        PjpZaltaRoAddFragment fragment = PjpZaltaRoAddFragment.newInstance(
                new CalendarDay(Calendar.getInstance()));
        // Child fragment manager, so the add form lives and dies with this sheet.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace rather than add keeps a single form in the container if this runs again for a
        // recreated view.
        fragmentTransaction.replace(R.id.market_fragment_container, fragment);
        fragmentTransaction.commit();
    }

    private void observeDetails() {
        LiveData<MonthlyZaltaRoDetails> liveData = viewModel.getSelectedDetails();
        observeDetailsData(liveData);
    }

    private void observeDetailsData(LiveData<MonthlyZaltaRoDetails> liveData) {
        // Uses the view lifecycle, so it can only be called after onCreateView has produced a
        // view.
        liveData.observe(getViewLifecycleOwner(), this::onDetailsLoaded);
    }

    /**
     * Public, so callers outside the class can close the sheet the same way a cancel does, with
     * the listener told first.
     */
    public void closeSheet() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model must be fetched before observeDetails reads its details.
        viewModel = new ViewModelProvider(requireActivity()).get(PjpDayViewModel.class);
        showAddPlanFragment();
        observeDetails();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Routes a dialog cancel, such as a back press or a touch outside, through closeSheet so
        // that the listener is told.
        closeSheet();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expansion waits for the show event, when the dialog's views are in place.
        bottomSheetDialog.setOnShowListener(MonthlyZaltaRoBottomSheet::expandBottomSheet);
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.pjp_add_bottom_sheet_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    public void setListener(CancelCallback listener) {
        this.listener = listener;
    }
}
