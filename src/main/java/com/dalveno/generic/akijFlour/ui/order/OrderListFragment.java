/*
 * Shows a list of orders in a RecyclerView, with total count, amount and volume, a search box, a
 * filter screen and navigation to an order's details. On view creation it reads the arguments,
 * which pick the list mode (primary or secondary, dealer or not, history type), then sets default
 * filters once. It then asks FenroBexListLoader for the list and gets the reply through onResult,
 * which rebinds the adapter and totals. The filter screen returns its choices through
 * onActivityResult and triggers a new fetch. A refresh signal from SecondaryOrderViewModel also
 * triggers a fetch.
 */
package com.dalveno.generic.akijFlour.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.SettingsReader;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexListRequestDto;
import com.dalveno.generic.dto.microservice.FenroBexListDto;
import com.dalveno.generic.response.akijPlastics.FenroBexListResponseData;
import com.dalveno.lovello.R;

import util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

import viewmodel.SecondaryOrderViewModel;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import app.order.secondary2.FenroBexListLoader;

import enums.AchievementViewKey;
import enums.ApprovalStatus;

import app.databinding.FragmentOrderListBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class OrderListFragment extends Fragment implements ResultListener {

    /**
     * Host context stored in onAttach; used for resources, settings, dialogs, the loader and the
     * cast to Activity when navigating.
     */
    private Context context;

    /**
     * View binding, valid only between onCreateView and onDestroyView.
     */
    private FragmentOrderListBinding binding;

    /**
     * Last list from a successful load; null until then, which updateTotals shows as zero totals.
     */
    private List<FenroBexListDto> orders;
    private FenroBexAdapter adapter;
    private SecondaryOrderViewModel viewModel;
    /**
     * Defaults to true; the constructor or the IS_PRIMARY_ORDER argument can change it, and only
     * non-primary lists are ever fetched.
     */
    private boolean primary = true;
    private boolean forDealer = false;
    private boolean showVolume;

    /**
     * The filter fields below are sent to and replaced by the filter screen as one set.
     */
    private String approveStatus;
    private String filterOrderType;
    private Calendar startDate;
    private Calendar endDate;
    private MarketDTO market;
    private String paymentType;
    private DistributorDTO distributor;
    private DealerDTO dealer;
    private CustomerDTO customer;
    /**
     * Stays null unless the history type is ORDER_WAITING_FOR_INVOICE, where it becomes false; it
     * is sent as is in each request.
     */
    private Boolean invoiceFlag;

    // set for secondary orders opened as "waiting for invoice"
    private boolean argsLoaded = false;
    /**
     * An instance field, so it outlives a destroyed view: when the view is recreated, defaults are
     * not reapplied and the last filters are kept.
     */
    private boolean filtersInitialized;

    private boolean unusedFlag = false;
    private String historyType = "";

    public OrderListFragment() {
        // Required empty public constructor
    }

    public OrderListFragment(boolean primary, String historyType) {
        this.primary = primary;
        this.historyType = historyType;
    }

    private void observeRefresh() {
        LiveData<Boolean> signal = viewModel.getRefreshSignal();
        observeRefreshSignal(signal);
    }

    private void observeRefreshSignal(LiveData<Boolean> signal) {
        // Tied to the view lifecycle, so each new view gets its own observer and the old one stops
        // with its view.
        signal.observe(getViewLifecycleOwner(), this::handleRefresh);
    }
    /**
     * Looks up the SearchView's inner icon and text views by their AppCompat ids and recolors them
     * black.
     */
    private void styleSearchView(SearchView view) {
        ImageView btnIcon = (ImageView) view.findViewById(R.id.search_button);
        btnIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black));
        EditText txtSearch = (EditText) view.findViewById(R.id.search_src_text);
        txtSearch.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        txtSearch.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        btnIcon = view.findViewById(R.id.search_close_btn);
        btnIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black));
    }

    /**
     * Sends the current filter state with request code 1001; the 1001 branch of onActivityResult
     * reads the same keys back.
     */
    private void openFilterScreen() {
        Intent intent = new Intent(context, OrderListFilterActivity.class);
        intent.putExtra("FILTER_APPROVE_STATUS", approveStatus);
        intent.putExtra("FILTER_ORDER_TYPE", filterOrderType);
        intent.putExtra("FILTER_START_DATE", startDate);
        intent.putExtra("FILTER_END_DATE", endDate);
        intent.putExtra("FILTER_MARKET", market);
        intent.putExtra("FILTER_PAYMENT_TYPE", paymentType);
        intent.putExtra("FILTER_DISTRIBUTOR", distributor);
        intent.putExtra("FILTER_DEALER", dealer);
        intent.putExtra("IS_PRIMARY", primary);
        intent.putExtra("FOR_DEALER_ORDER", forDealer);
        intent.putExtra("FILTER_CUSTOMER", customer);
        startActivityForResult(intent, 1001);
    }

    /**
     * With no arguments, the constructor values stay. With arguments, primary, forDealer and
     * historyType are overwritten. Only the detail object that matches the mode is read: dealer
     * for dealer+primary, distributor for non-dealer+primary, customer for secondary customer
     * history. For example, forDealer=false, primary=false, ORDER_WAITING_FOR_INVOICE sets only
     * argsLoaded.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            primary = bundle.getBoolean("IS_PRIMARY_ORDER", true);
            forDealer = bundle.getBoolean("FOR_DEALER_ORDER", false);
            historyType = bundle.getString("ORDER_TYPE", "");
            if (forDealer) {
                if (primary) {
                    if (ValidationUtils.isEqual(historyType, "ORDER_HISTORY_FROM_DEALER")) {
                        dealer = (DealerDTO) bundle.getSerializable(
                                "DEALER_DETAILS_KEY"
                        );
                    }
                } else {
                    if (ValidationUtils.isEqual(historyType, "ORDER_HISTORY_FROM_CUSTOMER")) {
                        customer = (CustomerDTO) bundle.getSerializable(
                                "CUSTOMER_DETAILS_KEY"
                        );
                    }
                    if (ValidationUtils.isEqual(historyType, "ORDER_WAITING_FOR_INVOICE")){
                        argsLoaded = true;
                    }
                }
            } else {
                if (primary) {
                    if (ValidationUtils.isEqual(historyType, "ORDER_HISTORY_FROM_DISTRIBUTOR")) {
                        distributor = (DistributorDTO) bundle.getSerializable(
                                "DISTRIBUTOR_DETAILS_KEY"
                        );
                    }
                } else {
                    if (ValidationUtils.isEqual(historyType, "ORDER_HISTORY_FROM_CUSTOMER")) {
                        customer = (CustomerDTO) bundle.getSerializable(
                                "CUSTOMER_DETAILS_KEY"
                        );
                    }
                    if (ValidationUtils.isEqual(historyType, "ORDER_WAITING_FOR_INVOICE")){
                        argsLoaded = true;
                    }
                }
            }
        }
    }

    /**
     * Must run before setupAdapter, because the adapter copies showVolume when it is built.
     */
    private void applyVolumeVisibility() {
        showVolume = SettingsReader.isEnabled(
                context,
                AchievementViewKey.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT
        );
        binding.layoutVolume.setVisibility(
                showVolume ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Primary lists are never fetched here, so every fetch path (start, filter result, refresh)
     * loads secondary lists only.
     */
    private void fetchOrdersIfNeeded() {
        if (!primary) {
            fetchOrders();
        }
    }

    /**
     * Maps historyType to an approval filter; unknown types fall back to ALL. Both dates start as
     * now, so the default range is today. Pending and waiting-for-invoice widen it back 7 days;
     * for example, a pending list opened on the 20th asks for the 13th to the 20th with status
     * PENDING.
     */
    private void initDefaultFilters() {
        // default filters
        if (ValidationUtils.isEqual(historyType, "ORDER_HISTORY")) {
            approveStatus = ApprovalStatus.ALL.name();
        } else if (ValidationUtils.isEqual(historyType, "PENDING_ORDER_HISTORY")) {
            approveStatus = ApprovalStatus.PENDING.name();
        } else if (ValidationUtils.isEqual(historyType, "APPROVED_ORDER_HISTORY")) {
            approveStatus = ApprovalStatus.APPROVED.name();
        } else if (ValidationUtils.isEqual(historyType, "REJECTED_ORDER_HISTORY")) {
            approveStatus = ApprovalStatus.REJECTED.name();
        }else if (ValidationUtils.isEqual(historyType, "ORDER_HISTORY_FROM_REPORT")) {
            approveStatus = ApprovalStatus.ALL.name();
        } else if (ValidationUtils.isEqual(historyType, "ORDER_HISTORY_FROM_DISTRIBUTOR")) {
            approveStatus = ApprovalStatus.ALL.name();
        }  else if (ValidationUtils.isEqual(historyType, "ORDER_HISTORY_FROM_CUSTOMER")) {
            approveStatus = ApprovalStatus.ALL.name();
        } else if (ValidationUtils.isEqual(historyType, "ORDER_WAITING_FOR_INVOICE")) {
            approveStatus = ApprovalStatus.APPROVED.name();
            invoiceFlag = false;
        } else {
            approveStatus = ApprovalStatus.ALL.name();
        }

        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        if (ValidationUtils.isEqual(historyType, "PENDING_ORDER_HISTORY") ||
                ValidationUtils.isEqual(historyType, "ORDER_WAITING_FOR_INVOICE")
        ) {
            startDate.add(Calendar.DATE, -7);
        }
    }

    private void initViewModel() {
        // Scoped to this fragment, so the view model survives view recreation along with the
        // fragment.
        viewModel = new ViewModelProvider(this).get(SecondaryOrderViewModel.class);
    }

    private void onOrderClicked(Long id) {
        navigateToDetails(id);
    }

    private void handleRefresh(Boolean refreshSignal) {
        // Only a non-null true triggers a fetch; after that the view model's refreshing state is
        // set to false.
        if (refreshSignal != null && refreshSignal) {
            fetchOrdersIfNeeded();
            viewModel.setRefreshing(false);
        }
    }

    private void navigateToDetails(Long orderId) {
        // Needs the host to be an Activity holding my_nav_host_fragment; otherwise the cast or
        // lookup throws.
        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        Bundle bundle = new Bundle();
        bundle.putLong("ORDER_DATA_KEY", orderId);
        bundle.putBoolean("IS_PRIMARY_ORDER", primary);
        navController.navigate(R.id.dest_akij_flour_order_details, bundle);
    }

    /**
     * Builds a new adapter around the current orders on every call, so search filters on the old
     * adapter are lost after a reload.
     */
    private void setupAdapter() {
        adapter = new FenroBexAdapter(context, orders, false);
        // Saved-order lists put the adapter into saved mode.
        if (ValidationUtils.isEqual(historyType, "SAVED_ORDER")) {
            adapter.setSaved(true);
        }
        adapter.setShowVolume(showVolume);
        binding.rvOrderList.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(this::onOrderClicked);
        binding.rvOrderList.setAdapter(adapter);
    }

    /**
     * Totals are sums over the current orders. Volume is rounded to two places with HALF_UP
     * through BigDecimal; for example, 12.345 shows as 12.35. Any exception is printed and leaves
     * the views as they were.
     */
    private void updateTotals() {
        try {
            double totalOrderAmount = 0.0;
            double totalVolume = 0.0;
            int totalOrders = 0;
            if (ValidationUtils.isNotEmpty(orders)) {
                totalOrders = orders.size();
                for (FenroBexListDto dto : orders) {
                    totalOrderAmount += dto.getTotalAmount();
                    totalVolume += dto.getVolume();
                }
            }
            binding.tvTotalOrder.setText(
                    DialogUtils.formatNumber(context, totalOrders)
            );
            binding.tvTotalAmount.setText(
                    String.format(
                            AmountFormatter.format(totalOrderAmount),
                            R.string.common_double_tv
                    )
            );
            binding.tvTotalVolume.setText(
                    String.valueOf(
                            BigDecimal.valueOf(totalVolume).setScale(2, RoundingMode.HALF_UP).doubleValue()
                    )
            );
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Rebinds the list that is already held and does not fetch; it runs at view creation and after
     * request 102 reports an action.
     */
    private void reloadOrders() {
        updateTotals();
        setupAdapter();
    }

    /**
     * The request carries only the approval status, the optional distributor, customer and market
     * ids, the date range and the invoice flag. The dates are formatted through DateUtils.
     */
    private void fetchOrders() {
        FenroBexListRequestDto dto = new FenroBexListRequestDto();
        dto.setApproveFilter(approveStatus);
        if (distributor != null) {dto.setDistributorId(distributor.getId());}
        if (customer != null) {dto.setCustomerId(customer.getId());}
        dto.setFromDate(DateUtils.formatDate(startDate));
        dto.setToDate(DateUtils.formatDate(endDate));
        dto.setInvoiceFlag(invoiceFlag);
        if (market != null) {dto.setMarketIds(Collections.singletonList(market.getId()));}
        dto.setRecordsPerPage(0);
        dto.setPageNumber(0);
        // The loader answers through onResult on this fragment, matched by
        // FenroBexListLoader.requestTag.
        new FenroBexListLoader(context, this).loadList(dto);
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Results with other tags are ignored.
        if (ValidationUtils.isEqual(result.getTag(), FenroBexListLoader.requestTag)) {
            try {
                // An EmptyResult is sent to the catch, so the shown list and totals stay
                // unchanged.
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                FenroBexListResponseData data = (FenroBexListResponseData) result.getResult();
                List<FenroBexListDto> dtos = data.getList();
                // An empty list still shows the no-data dialog and is then bound, which resets the
                // totals to zero.
                if (dtos.size() == 0) DialogUtils.showDialog(
                        context,
                        R.string.dialog_title_success,
                        R.string.common_no_data
                        );
                orders = dtos;
                setupAdapter();
                updateTotals();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 102 only reuses the current list when the returned extras say ACTION_OCCURRED is
        // true.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    boolean actionOccurred = bundle.getBoolean("ACTION_OCCURRED", false);
                    if (actionOccurred) {
                        reloadOrders();
                    }
                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Every filter field is replaced; a key that is missing from the result sets
                    // that field to null.
                    approveStatus = bundle.getString("FILTER_APPROVE_STATUS");
                    filterOrderType = bundle.getString("FILTER_ORDER_TYPE");
                    startDate = (Calendar) bundle.getSerializable("FILTER_START_DATE");
                    endDate = (Calendar) bundle.getSerializable("FILTER_END_DATE");
                    market = (MarketDTO) bundle.getSerializable("FILTER_MARKET");
                    paymentType = bundle.getString("FILTER_PAYMENT_TYPE");
                    distributor = (DistributorDTO) bundle.getSerializable("FILTER_DISTRIBUTOR");
                    dealer = (DealerDTO) bundle.getSerializable("FILTER_DEALER");
                    customer = (CustomerDTO) bundle.getSerializable("FILTER_CUSTOMER");
                    // Fetches only for secondary lists, like every other fetch path.
                    fetchOrdersIfNeeded();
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
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.filter_and_search_menu, menu);
        MenuItem mSearchItem = menu.findItem(R.id.action_search);
        // Needs the menu item's action view to be a SearchView from androidx.appcompat, or the
        // cast fails.
        SearchView mSearchView = (SearchView) mSearchItem.getActionView();
        styleSearchView(mSearchView);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filters only on submit; text changes do nothing. Returning false leaves the
                // default handling to the SearchView.
                if (adapter != null) adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true);
        binding = FragmentOrderListBinding.inflate(inflater, container, false);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws if the host activity has no support action bar.
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed view is not held; binding is rebuilt in the
        // next onCreateView.
        binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            openFilterScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: arguments give historyType and mode, the volume flag must exist before
        // reloadOrders builds the adapter, and the view model must exist before observing it.
        readArguments();
        applyVolumeVisibility();
        initViewModel();
        observeRefresh();
        // Binds whatever list is held: empty on first start, or the last loaded list when the view
        // is recreated.
        reloadOrders();
        if (!filtersInitialized) {
            // The default filters are set first, so the first request carries them.
            initDefaultFilters();
            fetchOrdersIfNeeded();
        }
        // Set after the first pass, so later view recreations skip the defaults and the initial
        // fetch.
        filtersInitialized = true;
    }
}
