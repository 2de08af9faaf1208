package app.ims;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.lovello.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.entity.Market;

import app.market.MarketListFragment;

import app.databinding.ImsCommonFilterDialogFragmentBinding;

/**
 * Bottom sheet that hosts date-range, market and distributor inputs for the IMS
 * summary filter panel. The user edits a working copy of the filter; once the
 * user taps <em>Apply</em> the working copy is handed to {@link SummaryViewModel}.
 */
public class SummaryFilterSheet extends BottomSheetDialogFragment {

	private Context context;

	private ImsCommonFilterDialogFragmentBinding binding;

	/**
	 * Holds the <em>working</em> copy of the filter manipulated by the UI.  This
	 * allows the user to inspect changes before committing them to the
	 * {@link SummaryViewModel}.
	 */
	private FilterSelectionViewModel filterSelectionViewModel;

	/** Holds the currently applied filter and the apply signal. */
	private SummaryViewModel summaryViewModel;

	/**
	 * Must be invoked to create a new instance of this fragment.
	 *
	 * @return freshly allocated summary filter sheet
	 */
	public static SummaryFilterSheet newInstance() {
		return new SummaryFilterSheet();
	}

	/**
	 * Delegates market selections originating from the nested market list.  The
	 * callback contract is described in {@link DistributorSelectionForwarder}.
	 *
	 * @param sheet  the sheet receiving the selection
	 * @param market the user-selected market (or {@code null})
	 */
	public static void deliverDistributor(SummaryFilterSheet sheet, Market market) {
		// Static, so the forwarder needs only the sheet reference and no access to the private
		// setter.
		sheet.setDistributor(market);
	}

	/**
	 * Applies the market from the embedded market list into the working
	 * copy of {@link SummaryFilter}, creating the copy if there is none yet.
	 *
	 * @param distributor the chosen market (null when the selection is cleared)
	 */
	private void setDistributor(Market distributor) {
		// Relies on the filter posted just above being readable at once through getFilterEvent().
		if (filterSelectionViewModel.getFilterEvent().getValue() == null) {
			filterSelectionViewModel.postFilter(new SummaryFilter());
		}
		filterSelectionViewModel.getFilterEvent().getValue().setMarket(distributor);
	}

	/**
	 * Wires the view models, seeds the working copy with a copy of the applied
	 * filter, binds the clicks and shows the market list.
	 *
	 * @param savedInstanceState saved state bundle
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		filterSelectionViewModel = new ViewModelProvider(this).get(FilterSelectionViewModel.class);
		// requireParentFragment throws IllegalStateException unless the sheet was shown through a
		// fragment's child manager, as ImsSkuSummaryFragment does.
		summaryViewModel = new ViewModelProvider(requireParentFragment()).get(SummaryViewModel.class);
		binding.setViewModel(filterSelectionViewModel);
		binding.setLifecycleOwner(this);
		// copyOf gives null when nothing is applied. The working copy is then created on the first
		// market or date edit.
		filterSelectionViewModel.postFilter(SummaryFilter.copyOf(summaryViewModel.getFilter()));

		// Prepare child fragment for market selection
		bindClicks();
		showDistributorPicker();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = ImsCommonFilterDialogFragmentBinding.inflate(inflater);
		return binding.getRoot();
	}

	/** Called when the fragment is attached to an activity. */
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/** Binds click listeners for buttons, date fields, and distributor entry. */
	private void bindClicks() {
		binding.buttons.btnCancel.setOnClickListener(this::onCancel);
		binding.buttons.btnApply.setOnClickListener(this::onApply);
		binding.dateRange.fromDate.setOnClickListener(this::onFromDateClick);
		binding.dateRange.toDate.setOnClickListener(this::onToDateClick);
		binding.btnDistributor.setOnClickListener(this::onDistributorClick);
		binding.btnClearDistributor.setOnClickListener(this::onClearClick);
	}

	/** Dismisses the sheet without committing the user's edits. */
	private void onCancel(View view) {
		dismiss();
	}

	/** Commits the working filter, signals a reload and dismisses the sheet. */
	private void onApply(View view) {
		// The filter is stored before the signal so the reload it triggers reads the new filter.
		// The working object itself is handed over, not a copy.
		summaryViewModel.setFilter(filterSelectionViewModel.getFilterEvent().getValue());
		summaryViewModel.setApplyEnabled(true);
		dismiss();
	}

	/** Relays the tap to {@link #onDateFieldClicked(int)}. */
	private void onFromDateClick(View view) {
		onDateFieldClicked(view.getId());
	}

	/** Relays the tap to {@link #onDateFieldClicked(int)}. */
	private void onToDateClick(View view) {
		onDateFieldClicked(view.getId());
	}

	/** Opens the distributor list for selection. */
	private void onDistributorClick(View view) {
		openDistributorList();
	}

	/**
	 * Opens a date picker for the supplied field id, pre-filled with the
	 * currently selected {@link Calendar} if available.
	 *
	 * @param id {@link View} id of either the "from" or "to" control
	 */
	private void onDateFieldClicked(int id) {
		// An id matching neither date field leaves the calendar null, and the picker then opens on
		// today.
		Calendar calendar = null;
		if (filterSelectionViewModel.getFilterEvent().getValue() != null) {
			if (id == binding.dateRange.fromDate.getId()) {
				calendar = filterSelectionViewModel.getFilterEvent().getValue().getFromDate();
			} else if (id == binding.dateRange.toDate.getId()) {
				calendar = filterSelectionViewModel.getFilterEvent().getValue().getToDate();
			}
		}
		showDatePicker(id, calendar);
	}

	/** Clears the working distributor filter without touching the committed state. */
	private void onClearClick(View view) {
		clearDistributor();
	}

	/**
	 * Spawns a {@link DatePickerDialog} for the selected field.  When the
	 * user confirms the new date we update the working copy.
	 *
	 * @param clicked   target field id (from/to)
	 * @param calendar  optional initial date
	 */
	private void showDatePicker(int clicked, Calendar calendar) {
		DatePickerDialog.OnDateSetListener callback = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// getInstance keeps the current time of day; only the date fields change. The
				// picker's month is zero-based like Calendar.MONTH, so it passes through
				// unchanged.
				Calendar instance = Calendar.getInstance();
				instance.set(Calendar.YEAR, year);
				instance.set(Calendar.MONTH, month);
				instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				if (filterSelectionViewModel.getFilterEvent().getValue() == null) {
					filterSelectionViewModel.postFilter(new SummaryFilter());
				}
				// A new Calendar is set rather than the old one changed. This keeps the dates
				// shared with the applied filter untouched.
				if (clicked == binding.dateRange.fromDate.getId()) {
					filterSelectionViewModel.getFilterEvent().getValue().setFromDate(instance);
				} else if (clicked == binding.dateRange.toDate.getId()) {
					filterSelectionViewModel.getFilterEvent().getValue().setToDate(instance);
				}
			}
		};
		DatePickerDialog dialog;
		// With no date chosen yet, the picker opens on today.
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		dialog = new DatePickerDialog(getContext(), callback,
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	/** Shows the market list fragment inside this sheet. */
	private void showDistributorPicker() {
		// Preselects the working market, or none when there is no working copy.
		SummaryFilter filter = filterSelectionViewModel.getFilterEvent().getValue();
		Market distributor = (filter != null ? filter.getMarket() : null);
		MarketListFragment form = MarketListFragment.newInstance(distributor);

		androidx.fragment.app.FragmentTransaction t = getChildFragmentManager().beginTransaction();
		t.replace(R.id.market_fragment_container, form);
		t.commit();

		// Deliver selections back to THIS sheet (not the activity)
		form.setMarketPickCallback(new DistributorSelectionForwarder(this));
	}

	/** Launches {@link DistributorListActivity} in select-only mode. */
	private void openDistributorList() {
		Intent intent = new Intent(context, DistributorListActivity.class);
		intent.putExtra("SELECT_ONLY", true);
		// 1012 must match the request code checked in onActivityResult.
		startActivityForResult(intent, 1012);
	}

	/**
	 * Clears the distributor inside the working copy.
	 */
	private void clearDistributor() {
		// Does nothing when there is no working copy.
		if(filterSelectionViewModel.getFilterEvent().getValue()!=null){
			filterSelectionViewModel.getFilterEvent().getValue().setDistributor(null);
		}
	}

	/**
	 * Handles results returned from {@link DistributorListActivity}.  When a
	 * distributor is selected we forward it to the working copy so that the UI
	 * reflects the change immediately.
	 *
	 * @param requestCode request identifier passed to start for result
	 * @param resultCode  result code returned by the child activity
	 * @param data        intent carrying the distributor payload
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1012 && resultCode == Activity.RESULT_OK && data != null) {
			final Bundle extras = data.getExtras();
			if (extras != null) {
				final DistributorDTO selected = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
				// As in the date and market paths, a working copy is created when there is none yet.
				if (filterSelectionViewModel.getFilterEvent().getValue() == null) {
					filterSelectionViewModel.postFilter(new SummaryFilter());
				}
				filterSelectionViewModel.getFilterEvent().getValue().setDistributor(selected);
			}
		}
	}
}
