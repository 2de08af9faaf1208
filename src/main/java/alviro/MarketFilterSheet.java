/*
 * Bottom sheet for editing the return list filter. It keeps a working AlviRoFilter in its own
 * FilterViewModel, seeded from a copy of the one in the parent fragment's SharedFilterViewModel,
 * so edits stay private until Apply hands the working filter to the shared model and posts
 * applied, while Cancel just dismisses. Dates come from a DatePickerDialog, the market from an
 * embedded MarketListFragment, and distributor and customer from list activities started for a
 * result and read back in onActivityResult.
 */
package alviro;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.MarketFilterBinding;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.lovello.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.entity.Market;

import app.market.MarketListFragment;

public class MarketFilterSheet extends BottomSheetDialogFragment {
    private MarketFilterBinding binding;
    private SharedFilterViewModel sharedViewModel;
    private FilterViewModel filterViewModel;
    private Context context;

    public static MarketFilterSheet newInstance() {
        return new MarketFilterSheet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MarketFilterBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The working filter is scoped to this sheet and the shared one to the parent fragment, so
        // the sheet and the parent see the same shared instance; requireParentFragment throws if
        // the sheet is not shown from a fragment.
        filterViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        sharedViewModel = new ViewModelProvider(requireParentFragment()).get(SharedFilterViewModel.class);
        binding.setViewModel(filterViewModel);
        // Needed so the LiveData bound in the layout is observed and the views update.
        binding.setLifecycleOwner(this);
        // When the shared filter is null, the working filter starts as null too. Date and market
        // picks create one on demand. Distributor and customer results are dropped until one
        // exists.
        // A working filter kept across recreation stays as it is.
        if (filterViewModel.getFilterData().getValue() == null) {
            filterViewModel.setFilter(AlviRoFilter.copy(sharedViewModel.getFilter()));
        }
        bindClicks();
        // Runs on every onActivityCreated, so after recreation the market list is replaced with a
        // fresh one preselected from the working filter.
        showMarketPicker();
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

    private void showMarketPicker() {
        AlviRoFilter value = filterViewModel.getFilterData().getValue();
        Market market = value != null ? value.getMarket() : null;
        MarketListFragment fragment = MarketListFragment.newInstance(market);
        FragmentTransaction trx = getChildFragmentManager().beginTransaction();
        trx.replace(R.id.market_fragment_container, fragment);
        trx.commit();
        // The callback is set on the instance after commit; commit only schedules the transaction,
        // so the fragment has not run yet at this point.
        fragment.setMarketPickCallback(this::applyMarket);
    }

    private void bindClicks() {
        binding.buttonLayout.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.buttonLayout.btnApply.setOnClickListener(this::onApplyClicked);
        binding.dateLayout.fromDateView.setOnClickListener(this::onFromClicked);
        binding.dateLayout.toDateView.setOnClickListener(this::onToClicked);
        binding.btnDistributor.setOnClickListener(this::onDistributorClicked);
        binding.btnClearDistributor.setOnClickListener(this::onClearDistributorClicked);
        binding.btnCustomer.setOnClickListener(this::onCustomerClicked);
        binding.btnClearCustomer.setOnClickListener(this::onClearCustomerClicked);
    }

    private void onCancelClicked(View v) {
        // Nothing is written to the shared model, so the working edits are dropped with the sheet.
        dismiss();
    }

    private void onApplyClicked(View v) {
        // Hands over the working filter object itself, not a copy, and sets it before posting
        // applied, so the parent reads the new filter when applied arrives.
        sharedViewModel.setFilter(filterViewModel.getFilterData().getValue());
        sharedViewModel.setApplied(true);
        dismiss();
    }

    private void onFromClicked(View v) {
        showDatePicker(v.getId());
    }

    private void onToClicked(View v) {
        showDatePicker(v.getId());
    }

    /**
     * Preselects the date already stored for the tapped field; with no working filter or no date
     * yet it passes null, and the dialog falls back to today.
     */
    private void showDatePicker(int id) {
        Calendar calendar = null;
        if (filterViewModel.getFilterData().getValue() != null) {
            if (id == binding.dateLayout.fromDateView.getId()) {
                calendar = filterViewModel.getFilterData().getValue().getFromDate();
            } else if (id == binding.dateLayout.toDateView.getId()) {
                calendar = filterViewModel.getFilterData().getValue().getToDate();
            }
        }
        showDatePickerDialog(id, calendar);
    }

    private void showDatePickerDialog(int id, Calendar calendar) {
        // DatePickerDialog months are 0-based like Calendar.MONTH, so they pass straight through:
        // picking 5 March gives month 2. The time of day stays as it is now, since the Calendar
        // starts from getInstance.
        DatePickerDialog.OnDateSetListener mDateSetListener = (datePicker, year, month, day) -> {
            Calendar date = Calendar.getInstance();
            date.set(Calendar.YEAR, year);
            date.set(Calendar.MONTH, month);
            date.set(Calendar.DAY_OF_MONTH, day);
            if (filterViewModel.getFilterData().getValue() == null) {
                filterViewModel.setFilter(new AlviRoFilter());
            }
            // The view id chooses the field, and each pick sets a new Calendar reference, so the
            // filter's change notification always fires.
            if (id == binding.dateLayout.fromDateView.getId()) {
                filterViewModel.getFilterData().getValue().setFromDate(date);
            } else if (id == binding.dateLayout.toDateView.getId()) {
                filterViewModel.getFilterData().getValue().setToDate(date);
            }
        };
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog dp = new DatePickerDialog(getContext(), mDateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dp.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1012 answers the distributor list and 1016 the customer list, matching the codes used in
        // openDistributorList and openCustomerList; other codes and non-OK results are ignored.
        if (requestCode == 1012) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    DistributorDTO distributor = null;
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // getSerializable returns null when the key is missing, and that null is
                        // still set, which clears the distributor.
                        distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                        if (filterViewModel.getFilterData().getValue() != null) {
                            filterViewModel.getFilterData().getValue().setDistributor(distributor);
                        }
                    }
                }
            }
        } else if (requestCode == 1016) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    CustomerDTO customer = null;
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // As with the distributor, a missing key yields null and clears the
                        // customer.
                        customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
                        if (filterViewModel.getFilterData().getValue() != null) {
                            filterViewModel.getFilterData().getValue().setCustomer(customer);
                        }
                    }
                }
            }
        }
    }

    private void onDistributorClicked(View view) {
        openDistributorList();
    }

    private void openDistributorList() {
        // Uses the context stored in onAttach; starting from this fragment routes the result back
        // to this fragment's onActivityResult.
        Intent intent = new Intent(context, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, 1012);
    }

    private void onClearDistributorClicked(View view) {
        clearDistributor();
    }

    private void clearDistributor() {
        if (filterViewModel.getFilterData().getValue() != null)
            filterViewModel.getFilterData().getValue().setDistributor(null);
    }

    private void onCustomerClicked(View view) {
        openCustomerList();
    }

    private void openCustomerList() {
        Intent intent = new Intent(context, CustomerListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, 1016);
    }

    private void onClearCustomerClicked(View view) {
        clearCustomer();
    }

    private void clearCustomer() {
        if (filterViewModel.getFilterData().getValue() != null) {
            filterViewModel.getFilterData().getValue().setCustomer(null);
        }
    }

    /**
     * Called back by the embedded market list; the setter notifies only when a different Market
     * reference is picked.
     */
    private void applyMarket(Market market) {
        if (filterViewModel.getFilterData().getValue() == null) {
            filterViewModel.setFilter(new AlviRoFilter());
        }
        filterViewModel.getFilterData().getValue().setMarket(market);
    }
}
