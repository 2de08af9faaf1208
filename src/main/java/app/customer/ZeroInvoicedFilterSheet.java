/*
 * Bottom sheet where the user builds a FilterModel for the zero invoiced customer list and applies
 * it. On creation it takes the model from a SharedViewModel scoped to the parent fragment and
 * edits it through FilterViewModel2, whose cached lists feed the region and zone spinners and the
 * product and brand pickers. Dates come from date pickers, the distributor from an activity
 * result, and the outlet from a child MarketListFragment. Apply writes the model back to the
 * shared view model, raises its apply signal, and dismisses; Cancel only dismisses.
 */
package app.customer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ZeroInvoicedCustomerListBottomSheetFilterDialogFragmentBinding;
import app.mapper.ProductMapper;
import app.mapper.ProductMapper2;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.lovello.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import entity.BonusItem;
import entity.CartItem;
import entity.CustomerType;
import app.entity.Market;
import entity.ProductFilter;

import app.market.MarketListFragment;

import dialog.ItemSelectDialog;

import app.model.UserRef;

/**
 * Bottom sheet with the filter for the zero invoiced customer list.
 */
public class ZeroInvoicedFilterSheet extends BottomSheetDialogFragment {

  /**
   * Tags the distributor request so onActivityResult handles only results of this request.
   */
  private static final int DISTRIBUTOR_LIST_REQUEST_CODE = 1012;

  public static ZeroInvoicedFilterSheet newInstance() {
    return new ZeroInvoicedFilterSheet();
  }

  private ZeroInvoicedCustomerListBottomSheetFilterDialogFragmentBinding binding;

  private Context context;
  private FilterViewModel2 viewModel;
  private SharedViewModel sharedModel;

  private void openDistributorList() {
    Intent intent = new Intent(context, DistributorListActivity.class);
    // Opens the distributor list in select-only mode; the picked distributor arrives in
    // onActivityResult.
    intent.putExtra("SELECT_ONLY", true);
    startActivityForResult(intent, DISTRIBUTOR_LIST_REQUEST_CODE);
  }

  private void clearDistributor() {
    // With no model yet there is nothing to clear, so the call does nothing.
    FilterModel model = viewModel.getFilterModel().getValue();
    if (model != null) {
      model.setDistributor(null);
    }
  }

  private void clearProduct() {
    FilterModel model = viewModel.getFilterModel().getValue();
    if (model != null) {
      model.setProduct(null);
    }
  }

  private void clearBrand() {
    FilterModel model = viewModel.getFilterModel().getValue();
    if (model != null) {
      model.setBrand(null);
    }
  }

  private FilterModel storedModel() {
    // Creates and stores a fresh FilterModel on first use, so every selection has a model to write
    // into.
    if (viewModel.getFilterModel().getValue() == null) viewModel.setFilterModel(new FilterModel());
    return viewModel.getFilterModel().getValue();
  }

  private void pickDate(int viewId) {
    Calendar defaultDate = null;
    if (viewModel.getFilterModel().getValue() != null) {
      // The clicked view id picks which stored date becomes the picker's start date; with no model
      // or no stored date it stays null and the picker opens on today.
      if (viewId == binding.fromDateContainer.fromDate.getId())
        defaultDate = viewModel.getFilterModel().getValue().getFromDate();
      else if (viewId == binding.fromDateContainer.toDate.getId())
        defaultDate = viewModel.getFilterModel().getValue().getToDate();
    }
    showDatePicker(viewId, defaultDate);
  }

  private void showDatePicker(final int viewId, Calendar defaultDate) {
    DatePickerDialog.OnDateSetListener onDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // getInstance starts from the current moment, so only year, month and day come from
            // the picker and the time of day is the time of picking.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // The model can still be null here if nothing was chosen before the dialog opened.
            if (viewModel.getFilterModel().getValue() == null) viewModel.setFilterModel(new FilterModel());
            if (viewId == binding.fromDateContainer.fromDate.getId()) {
              viewModel.getFilterModel().getValue().setFromDate(calendar);
            } else if (viewId == binding.fromDateContainer.toDate.getId()) {
              viewModel.getFilterModel().getValue().setToDate(calendar);
            }
          }
        };
    // Months are 0-based here as in DatePickerDialog, so the Calendar month passes straight
    // through; for 15 March, get(MONTH) gives 2 and the dialog shows March.
    if (defaultDate == null) defaultDate = Calendar.getInstance();
    int year = defaultDate.get(Calendar.YEAR);
    int month = defaultDate.get(Calendar.MONTH); // beware months are 0-based
    int day = defaultDate.get(Calendar.DAY_OF_MONTH);
    new DatePickerDialog(context, onDateSetListener, year, month, day).show();
  }

  /** Sets the picked outlet on the given sheet. */
  public static void setOutlet(ZeroInvoicedFilterSheet sheet, Market outlet) {
    // Static entry point that writes a picked outlet into the given sheet's model.
    sheet.applyOutlet(outlet);
  }

  private void applyOutlet(Market outlet) {
    if (viewModel.getFilterModel().getValue() == null) viewModel.setFilterModel(new FilterModel());
    viewModel.getFilterModel().getValue().setOutlet(outlet);
  }

  private static void setProductFromSelection(
      FilterModel model, List<UserRef> items, int position) {
    // Only the first item of the selection is mapped; with an empty or missing list the product
    // stays as it was.
    if (ValidationUtils.isNotEmpty(items)) {
      model.setProduct(ProductMapper.toBonusItem(items.get(0)));
    }
  }

  private static void setBrandFromSelection(
      FilterModel model, List<UserRef> items, int position) {
    // As for products: the first selected item becomes the brand, and an empty selection changes
    // nothing.
    if (ValidationUtils.isNotEmpty(items)) {
      model.setBrand(ProductMapper2.fromSelectItem(items.get(0)));
    }
  }

  // Nothing to do here; the picker reads the current value
  private static void onProductsLoaded(List<BonusItem> products) {}

  // Nothing to do here; the picker reads the current value
  private static void onBrandsLoaded(List<CartItem> brands) {}

  private void showMarketFragment() {
    FilterModel model = viewModel.getFilterModel().getValue();
    Market currentOutlet = model != null ? model.getOutlet() : null;
    // The current outlet, or null, is passed in so the list can open with it.
    MarketListFragment fragment = MarketListFragment.newInstance(currentOutlet);
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    // Replacing in the child fragment manager means a repeated call swaps in a new list rather
    // than stacking one.
    transaction.replace(R.id.market_fragment_container, fragment);
    transaction.commit();
    // The pick callback is wrapped in a ForwardingListener holding this sheet.
    fragment.setMarketPickCallback(new ForwardingListener(this));
  }

  private void initMarketFragment() {
    showMarketFragment();
  }

  private void showItemSelectDialog(
      String tag,
      boolean singleChoice,
      List<UserRef> items,
      List<UserRef> selectedItems,
      ItemSelectDialog.OnItemsSelectedListener callback) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    // No items are preselected, since both pickers pass null for selectedItems.
    ItemSelectDialog dialog = ItemSelectDialog.newInstance(items, selectedItems, singleChoice);
    // show(transaction, tag) commits the transaction itself; the listener is set on the instance
    // right after.
    dialog.show(transaction, tag);
    dialog.setOnItemsSelectedListener(callback);
  }

  private void openProductPicker() {
    // Reads whatever list has loaded so far, which may still be null when the picker opens early.
    List<BonusItem> products = viewModel.getProducts().getValue();
    showItemSelectDialog("product", true, ProductMapper.toUserRefList(products), null,
        (items, position) -> setProductFromSelection(storedModel(), items, position));
  }

  private void openBrandPicker() {
    List<CartItem> brands = viewModel.getBrands().getValue();
    showItemSelectDialog("product", true, ProductMapper2.toSelectItems(brands), null,
        (items, position) -> setBrandFromSelection(storedModel(), items, position));
  }

  /**
   * Populates the region dropdown of this view
   *
   * @param regions set of regions
   */
  private void populateRegionSpinner(List<CustomerType> regions) {
    // A null list becomes empty, so the spinner still shows the placeholder entry.
    if (regions == null) regions = new ArrayList<>();
    // Inserts a null placeholder at index 0 of the given list itself unless one is there, so a
    // later call with the same list adds no second placeholder.
    if (regions.isEmpty() || regions.get(0) != null) {
      regions.add(0, null);
    }
    List<Long> ids = new ArrayList<>();
    List<String> names = new ArrayList<>();
    for (CustomerType r : regions) {
      if (r == null) {
        ids.add(null);
        // The null entry shows as please select and has a null id.
        names.add(getResources().getString(R.string.common_please_select));
      } else {
        ids.add(r.getId());
        names.add(DialogUtils.getDisplayText(context, r.getName()));
      }
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
    binding.regionSpinner.setAdapter(adapter);
    // With a single entry besides the placeholder, preselect it
    int position = regions.size() == 2 ? 1 : 0;
    FilterModel model = viewModel.getFilterModel().getValue();
    if (model == null) model = new FilterModel();
    // A region already in the model overrides the default; its id is looked up in ids, which has
    // the same order as regions.
    if (model.getRegion() != null)
      position = DialogUtils.indexOf(ids, model.getRegion().getId());
    binding.regionSpinner.setSelection(position);
    final List<CustomerType> presets = regions;
    binding.regionSpinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
            // Choosing the placeholder stores a null region, which clears the choice.
            storedModel().setRegion(presets.get(pos));
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
  }

  /**
   * Populates the zone dropdown of this view
   *
   * @param zones list of zones
   */
  private void populateZoneSpinner(List<ProductFilter> zones) {
    // Same placeholder steps as the region spinner: a null list becomes empty and a null is put at
    // index 0 of the list itself unless one is there.
    if (zones == null) zones = new ArrayList<>();
    if (zones.isEmpty() || zones.get(0) != null) {
      zones.add(0, null);
    }
    List<Long> ids = new ArrayList<>();
    List<String> names = new ArrayList<>();
    for (ProductFilter p : zones) {
      if (p == null) {
        ids.add(null);
        names.add(getResources().getString(R.string.common_please_select));
      } else {
        ids.add(p.getId());
        names.add(DialogUtils.getDisplayText(context, p.getName()));
      }
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
    binding.zoneSpinner.setAdapter(adapter);
    // With a single entry besides the placeholder, preselect it
    int position = zones.size() == 2 ? 1 : 0;
    FilterModel model = viewModel.getFilterModel().getValue();
    if (model == null) model = new FilterModel();
    // A zone already in the model wins over the default, found by its id among the list's ids.
    if (model.getZone() != null)
      position = DialogUtils.indexOf(ids, model.getZone().getId());
    binding.zoneSpinner.setSelection(position);
    final List<ProductFilter> presets = zones;
    binding.zoneSpinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
            // The placeholder stores a null zone, which clears the choice.
            storedModel().setZone(presets.get(pos));
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
  }

  /**
   * Observes the data from {@link FilterViewModel2}
   */
  private void observeData() {
    // All four lists are observed with the view lifecycle owner, so observers stop when the view
    // is destroyed; region and zone rebuild their spinners on every new list.
    observeRegions(viewModel.getRegions());
    observeZones(viewModel.getZones());
    observeBrands(viewModel.getBrands());
    observeProducts(viewModel.getProducts());
  }

  private void observeRegions(LiveData<List<CustomerType>> regions) {
    regions.observe(getViewLifecycleOwner(), this::populateRegionSpinner);
  }

  private void observeProducts(LiveData<List<BonusItem>> products) {
    // The observer does nothing with the list, but it keeps the LiveData active while the view
    // lives.
    products.observe(getViewLifecycleOwner(), list -> onProductsLoaded(list));
  }

  private void observeZones(LiveData<List<ProductFilter>> zones) {
    zones.observe(getViewLifecycleOwner(), this::populateZoneSpinner);
  }

  private void observeBrands(LiveData<List<CartItem>> brands) {
    brands.observe(getViewLifecycleOwner(), list -> onBrandsLoaded(list));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // View model
    viewModel = new ViewModelProvider(this).get(FilterViewModel2.class);
    // Scoped to the parent fragment, so the sheet must be shown as a child fragment or
    // requireParentFragment throws.
    sharedModel = new ViewModelProvider(requireParentFragment()).get(SharedViewModel.class);
    // Passes the shared model's current object, so when it is non-null the sheet edits that very
    // instance; when it is null, storedModel creates a new one that reaches the shared view model
    // only on Apply.
    viewModel.setFilterModel(sharedModel.getFilterModel());
    // Binding
    binding.setViewModel(viewModel);
    // Click listeners
    bindClickListeners();
    // Observe data
    observeData();
    // Outlet fragment
    initMarketFragment();
  }

  private void bindClickListeners() {
    binding.buttons.btnCancel.setOnClickListener(this::onCancelClick);
    binding.buttons.btnApply.setOnClickListener(this::onApplyClick);
    binding.fromDateContainer.fromDate.setOnClickListener(this::onFromDateClick);
    binding.fromDateContainer.toDate.setOnClickListener(this::onToDateClick);
    binding.selectDistributorView.setOnClickListener(this::onSelectDistributorClick);
    binding.clearDistributorButton.setOnClickListener(this::onClearDistributorClick);
    binding.selectBrandView.setOnClickListener(this::onSelectBrandClick);
    binding.clearBrandButton.setOnClickListener(this::onClearBrandClick);
    binding.selectProductView.setOnClickListener(this::onSelectProductClick);
    binding.clearProductButton.setOnClickListener(this::onClearProductClick);
  }

  private void onCancelClick(View view) {
    closeFilterSheet();
  }

  private void onApplyClick(View view) {
    // The model is stored before the signal is posted, so an observer of the signal reads the new
    // model.
    sharedModel.setFilterModel(viewModel.getFilterModel().getValue());
    sharedModel.setApplySignal(Boolean.TRUE);
    closeFilterSheet();
  }

  private void onFromDateClick(View view) {
    pickDate(view.getId());
  }

  private void onToDateClick(View view) {
    pickDate(view.getId());
  }

  private void onSelectDistributorClick(View view) {
    openDistributorList();
  }

  private void onClearDistributorClick(View view) {
    // Only the distributor is cleared; the other choices stay.
    clearDistributor();
  }

  private void onSelectBrandClick(View view) {
    openBrandPicker();
  }

  private void onClearBrandClick(View view) {
    clearBrand();
  }

  private void onSelectProductClick(View view) {
    openProductPicker();
  }

  private void onClearProductClick(View view) {
    clearProduct();
  }

  private void closeFilterSheet() {
    // Dismisses without touching the shared view model.
    ZeroInvoicedFilterSheet.this.dismiss();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results of other requests, a cancel, or no intent are ignored.
    if (requestCode == DISTRIBUTOR_LIST_REQUEST_CODE
        && resultCode == Activity.RESULT_OK
        && data != null) {
      Bundle bundle = data.getExtras();
      if (bundle != null) {
        // getSerializable returns null when the key is missing, in which case the distributor is
        // cleared.
        DistributorDTO distributor =
            (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
        storedModel().setDistributor(distributor);
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept for building intents, adapters and dialogs in the other methods.
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding is created here, before onActivityCreated uses it for the view model and
    // listeners.
    binding = (ZeroInvoicedCustomerListBottomSheetFilterDialogFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.zero_invoiced_customer_list_bottom_sheet_filter_dialog_fragment, container, false);
    // Lets LiveData expressions in the layout update the views while this fragment is alive.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
