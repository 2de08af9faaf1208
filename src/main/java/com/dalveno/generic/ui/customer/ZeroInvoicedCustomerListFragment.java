/*
 * Shows, in a dialog, the customers of one market for the current filter, and lets the user open a
 * customer's details or start an order for one. The market id comes from the arguments. Dates,
 * distributor, zone, brand and product come from a SharedViewModel scoped to the parent fragment,
 * so the parent's filter and apply signal drive reloads here. Each load goes through
 * ZeroInvoicedCustomerLoader, whose result comes back to onResult and is handed to this dialog's
 * own view model; the rows shown come from that view model's customers LiveData. A search submit,
 * an apply signal, or a REFRESH command from the details screen starts a new load.
 */
package com.dalveno.generic.ui.customer;

import app.common.PermissionUtil;
import app.customer.FilterModel;
import app.customer.SharedViewModel;
import app.customer.ZeroInvoicedViewModel;
import app.databinding.ZeroInvoicedCustomerListBinding;
import app.model.NavigationItem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.microservice.CustomerListFilterDto;
import com.dalveno.generic.dto.microservice.ZeroInvoicedCustomerInfo;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.ValidationUtils;

import invoice.ZeroInvoicedCustomerLoader;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import enums.Permission;

public class ZeroInvoicedCustomerListFragment extends DialogFragment implements ResultListener {

  private ZeroInvoicedCustomerListBinding binding;
  private CustomerListAdapter adapter;

  /**
   * Owned by the parent fragment's ViewModelStore rather than this dialog's, so it outlives the
   * dialog and is the same instance the parent uses.
   */
  private SharedViewModel sharedViewModel;
  /**
   * Set in onAttach; every helper that builds adapters, loaders or intents reads it, so they may
   * only run after attach.
   */
  private Context context;

  /**
   * Null only when the fragment has no arguments bundle; otherwise readArguments fills it and
   * buildFilter turns it into a one-element market list.
   */
  private Long marketId;

  private boolean loaded;
  /**
   * Sent with the details activity; onActivityResult checks for the same number, 45678.
   */
  private final int REQUEST_CODE = 45678;

  /**
   * The id must be non-null: putLong takes a primitive, so a null Long is unboxed and throws
   * NullPointerException.
   */
  public static ZeroInvoicedCustomerListFragment newInstance(Long marketId) {
    ZeroInvoicedCustomerListFragment fragment = new ZeroInvoicedCustomerListFragment();

    Bundle args = new Bundle();
    args.putLong("ID_KEY", marketId);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Row taps open the details screen and the row action starts an order; it needs both binding and
   * context, so it runs from onViewCreated.
   */
  private void setupRecyclerView() {
    adapter = new CustomerListAdapter(context, this::openDetails);
    adapter.setActionListener((this::addOrder));

    // List decoration
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, linearLayoutManager.getOrientation());

    // Setup the recycler view
    binding.recyclerView.setLayoutManager(linearLayoutManager);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    binding.recyclerView.setAdapter(adapter);
  }

  private ZeroInvoicedViewModel viewModel;

  /**
   * A new loader is built for each call with this fragment as listener, so its result arrives in
   * onResult; the filter is built at call time and reflects the latest search text and shared
   * filter.
   */
  private void loadCustomers(boolean refresh) {
    ZeroInvoicedCustomerLoader loader = new ZeroInvoicedCustomerLoader(context, this);
    loader.setRefresh(refresh);
    loader.loadCustomers(buildFilter());
  }

  private void observeCustomers(LiveData<List<CustomerDTO>> customers) {
    customers.observe(getViewLifecycleOwner(), this::onCustomersChanged);
  }

  /**
   * All observers are tied to the view lifecycle, so they stop at onDestroyView. LiveData delivers
   * a value already set when an observer subscribes, so a stored search query triggers
   * onSearchChanged and a load right away.
   */
  private void observeData() {
    observeCustomers(viewModel.getCustomers());
    observeSearch(viewModel.getSearchQuery());
    observeLoading(sharedViewModel.getApplySignal());
  }

  private void observeSearch(LiveData<String> searchQuery) {
    searchQuery.observe(getViewLifecycleOwner(), this::onSearchChanged);
  }

  private void observeLoading(LiveData<Boolean> applySignal) {
    applySignal.observe(getViewLifecycleOwner(), this::onRefreshChanged);
  }

  /**
   * The adapter gets the new list together with the view model's last sales dates.
   */
  private void updateList(List<CustomerDTO> customerList) {
    adapter.updateCustomers(customerList, viewModel.getLastSalesDates());
  }

  /**
   * Blank search text becomes null, and each optional id becomes a single-element list or null.
   * Example: market 3, zone 7, no brand and no product gives marketIds [3], productLineIds [7] and
   * null productIds and brandIds.
   */
  private CustomerListFilterDto buildFilter() {
    String searchKey = viewModel.getSearchQuery().getValue();
    Calendar fromDate = sharedViewModel.getFilterModel().getFromDate();
    Calendar toDate = sharedViewModel.getFilterModel().getToDate();
    DistributorDTO distributor = sharedViewModel.getFilterModel().getDistributor();
    Long distributorId = distributor != null ? sharedViewModel.getFilterModel().getDistributor().getId() : null;
    Long zoneId = sharedViewModel.getFilterModel().getZone() != null
        ? sharedViewModel.getFilterModel().getZone().getId()
        : null;

    Long brandId = sharedViewModel.getFilterModel().getBrand() != null
        ? sharedViewModel.getFilterModel().getBrand().getId()
        : null;

    Long productId = sharedViewModel.getFilterModel().getProduct() != null
        ? sharedViewModel.getFilterModel().getProduct().getId()
        : null;

    // The filter sheet keeps a product line as the zone, a brand as the product and a product as
    // the brand.
    CustomerListFilterDto.Builder builder =
        new CustomerListFilterDto.Builder()
            .searchKey(ValidationUtils.isBlank(searchKey) ? null : searchKey)
            .fromDate(DateUtils.formatDate(fromDate))
            .toDate(DateUtils.formatDate(toDate))
            .distributorId(distributorId)
            .marketIds(marketId == null ? null : Collections.singletonList(marketId))
            .productIds(brandId == null ? null : Collections.singletonList(brandId))
            .productLineIds(zoneId == null ? null : Collections.singletonList(zoneId))
            .brandIds(productId == null ? null : Collections.singletonList(productId));

    return builder.build();
  }

  /**
   * Started for a result so that onActivityResult can reload when the details screen returns a
   * refresh command.
   */
  private void openDetails(CustomerDTO customer) {
    Intent intent = new Intent(context, CustomerDetailsActivity.class);
    intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
    startActivityForResult(intent, REQUEST_CODE);
  }

  /**
   * Chooses the order destination by the first permission matched: selling-price ordering first,
   * then TP without discount; any other case, with or without the TP discount permission, goes to
   * the cart.
   */
  private void addOrder(CustomerDTO customer) {
    int orderProductListFragmentId;
    if (PermissionUtil.hasAnyPermission(
        context, Permission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER)) {
      orderProductListFragmentId = R.id.dest_akij_order_product_list;
    } else if (PermissionUtil.hasAnyPermission(
        context, Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER)) {
      orderProductListFragmentId = R.id.dest_rtm_order_product_list;
    } else if (PermissionUtil.hasAnyPermission(
        context, Permission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER)) {
      orderProductListFragmentId = R.id.dest_cart;
    } else {
      orderProductListFragmentId = R.id.dest_cart;
    }
    // HomeActivity gets AS_MIDDLEWARE set and the navigation item as MIDDLEWARE_BUNDLE; the item
    // carries the customer and IS_PRIMARY false as the destination's arguments. It is started
    // without a result, so placing an order does not reload this list.
    Intent startIntent = new Intent(context, HomeActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("CUSTOMER_DETAILS_KEY", customer);
    bundle.putBoolean("IS_PRIMARY", false);
    NavigationItem item =
        new NavigationItem(
            R.string.customer_menu_add_order,
            R.drawable.ic_order_add,
            orderProductListFragmentId,
            bundle);
    Bundle extras = new Bundle();
    extras.putBoolean("AS_MIDDLEWARE", true);
    extras.putSerializable("MIDDLEWARE_BUNDLE", item);
    startIntent.putExtras(extras);
    context.startActivity(startIntent);
  }

  /**
   * getLong returns 0 when the key is absent, so marketId stays null only when there is no bundle
   * at all.
   */
  private void readArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      marketId = bundle.getLong("ID_KEY");
    }
  }

  /**
   * Seeds the shared filter only when the parent has none yet, with both dates set to the current
   * time.
   */
  private void ensureFilter() {
    if (sharedViewModel.getFilterModel() == null) {
      FilterModel filterModel = new FilterModel();
      Calendar fromDate = Calendar.getInstance();
      Calendar toDate = Calendar.getInstance();
      filterModel.setFromDate(fromDate);
      filterModel.setToDate(toDate);
      sharedViewModel.setFilterModel(filterModel);
    }
  }

  /**
   * Only a submit starts a search; returning false from both callbacks leaves the SearchView's
   * default handling in place.
   */
  private void setupListeners() {
    binding.searchView.setOnClickListener(this::showSearch);
    binding.searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String newText) {
            return false;
          }

          @Override
          public boolean onQueryTextSubmit(String query) {
            // Only the view model's query is changed here; the onSearchChanged observer performs
            // the reload.
            viewModel.search(query);
            return false;
          }
        });
  }

  /**
   * Expands the search view and asks for the keyboard on the focused child; with SHOW_IMPLICIT the
   * system may decline to show it.
   */
  private void showSearch(View v) {
    binding.searchView.setIconified(false);
    binding.searchView.requestFocus();
    InputMethodManager imm =
        (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(binding.searchView.findFocus(), InputMethodManager.SHOW_IMPLICIT);
    }
  }

  private void onCustomersChanged(List<CustomerDTO> customerDTOS) {
    // A null or empty list shows the empty view, and the list is still passed on so old rows are
    // replaced.
    binding.emptyView.setVisibility(ValidationUtils.isEmpty(customerDTOS) ? View.VISIBLE : View.GONE);
    updateList(customerDTOS);
  }

  /**
   * The text argument is not used, because buildFilter reads the query from the view model. The
   * spinner shown here is hidden again in onResult.
   */
  private void onSearchChanged(String searchText) {
    binding.progressBar.setVisibility(View.VISIBLE);
    loadCustomers(false);
  }

  /**
   * Setting the signal back to false makes each apply fire once; the false value then delivered to
   * this observer is ignored.
   */
  private void onRefreshChanged(Boolean refresh) {
    if (refresh) {
      loadCustomers(true);
      sharedViewModel.setApplySignal(false);
    }
  }

  @Override
  public void onResult(TaskResult result) {
    // Results with other tags are ignored. An EmptyResult, or a result that is not a list, ends in
    // the catch, which only prints the trace, so the spinner and list keep their state.
    if (result == null) return;
    if (ValidationUtils.isEqual(result.getTag(), ZeroInvoicedCustomerLoader.tag)) {
      try {
        if (result.getResult() instanceof EmptyResult) throw new Exception();
        List<ZeroInvoicedCustomerInfo> customers = (List<ZeroInvoicedCustomerInfo>) result.getResult();
        binding.progressBar.setVisibility(View.GONE);
        // The view model receives the raw info list; the rows come from its customers LiveData
        // observed in observeData.
        viewModel.updateCustomers(customers);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads only on a successful return from the details activity whose COMMAND extra is
    // REFRESH; other results are ignored.
    if (requestCode == 45678 && resultCode == Activity.RESULT_OK) {
      if (data != null) {
        Bundle extras = data.getExtras();
        if (extras != null) {
          String command = extras.getString("COMMAND");
          if (ValidationUtils.isEqual(command, "REFRESH")) {
            loadCustomers(true);
          }
        }
      }
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = ZeroInvoicedCustomerListBinding.inflate(inflater, container, false);
    if (getActivity() != null) {
      ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
      // The cast requires an AppCompatActivity host, and requireNonNull throws if it has no
      // support action bar.
      Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the fragment does not hold the destroyed view tree.
    binding = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();

    if (dialog == null || dialog.getWindow() == null) {
      return;
    }

    // onStart runs after onViewCreated, so this 95 percent width replaces the MATCH_PARENT set
    // there. On a 1080-pixel-wide display the dialog is 1026 pixels wide.
    final int width = (int) (requireContext().getResources().getDisplayMetrics().widthPixels * 0.95);

    Window window = dialog.getWindow();
    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setBackgroundDrawableResource(android.R.color.transparent);

  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Scoped to this dialog, so the search query and customer list are discarded with it.
    viewModel = new ViewModelProvider(this)
        .get(ZeroInvoicedViewModel.class);

    // Scoped to the parent fragment so that the filter and apply signal are shared with it;
    // requireParentFragment throws if the dialog is shown directly from an activity.
    sharedViewModel = new ViewModelProvider(requireParentFragment())
        .get(SharedViewModel.class);

    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // ensureFilter must come before any load, because buildFilter reads both dates; the observers
    // are attached before the first explicit load.
    ensureFilter();
    readArguments();
    setupListeners();
    setupRecyclerView();
    observeData();
    loadCustomers(true);
    loaded = true;
  }
}
