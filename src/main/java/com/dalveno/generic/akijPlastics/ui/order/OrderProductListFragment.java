/*
 * Shows the product list used to build an order and hands the finished selection to the order-add
 * destination. onActivityCreated wires everything in a fixed order: it gets the view models, reads
 * the arguments, resolves a distributor for primary orders (automatically or through a picker
 * activity), seeds the filter model, builds the adapter and then starts observing. Four filter
 * chips open multi-select dialogs whose choices are written to OrderViewModel lists. Observers
 * copy the first choice of each list into the shared SalesReportModel, and re-setting that model
 * relabels the chips and asks the view model for new order summaries, which are fed into the
 * adapter. The adapter reports the chosen lines back, and those lines drive the totals bar, the
 * discard prompt on back and the payload passed on.
 */
package com.dalveno.generic.akijPlastics.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.lovello.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

import app.db.ProductBrandCache;
import app.db.ProductGroupCache;
import app.db.ProductLineCache;
import app.db.ProductTypeCache;

import app.campaign.CampaignListTask;
import app.cart.OnOrderItemsSelectedListener;
import app.cart.OnProductSelectedListener;
import app.cart.ProductOfferDialogFragment;
import app.dao.DistributorRepository;
import app.databinding.ProductFilterBaseBinding;
import app.model.SavedOrder;
import app.model.UserRef;
import app.dalveno.criteria.SalesReportModel;
import app.order.LoadingViewModel;
import app.order.OrderFormViewModel;
import app.order.OrderViewModel;
import app.order3.OrderProductAdapter;

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

import app.common.ResultListener;
import dialog.ItemSelectDialog;
import task.TaskResult;

import common.OrganizationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import entity.BonusItem;
import entity.CartItem;
import entity.ChannelFilter;
import entity.ProductBrand;
import entity.ProductFilter;

/**
 * Acts as the adapter's selection callbacks and as the ResultListener for campaign tasks; the
 * Google API connection callbacks are implemented with empty bodies.
 */
public class OrderProductListFragment extends Fragment
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnOrderItemsSelectedListener, OnProductSelectedListener, ResultListener {
    private OrderProductAdapter adapter;
    private Context context;

    /**
     * Current order lines: seeded from the "ORDER" argument, then replaced whenever the adapter
     * reports a new selection. Totals, the back-press prompt, validation and the outgoing order
     * all read this field.
     */
    private List<OrderDetailsBaseDTO> orderDetails;
    private List<OrderDetailsBaseDTO> cachedOrderDetails = new ArrayList<>();
    private CustomerDTO customer;
    private DistributorDTO distributor;
    private List<DistributorDTO> distributors = new ArrayList<>();
    private boolean distributorSelected;
    /**
     * Ties openDistributorPicker to onActivityResult; only results carrying this code are handled
     * there.
     */
    private final int distributorRequestCode = 101;
    private boolean isPrimary;
    /**
     * Set by the first initializeFilterModel call, so a later call does not replace the shared
     * filter model with a fresh one.
     */
    private boolean initialized = false;

    private GoogleApiClient googleApiClient;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;

    private OrderFormViewModel orderFormViewModel;
    private OrderViewModel orderViewModel;
    private LoadingViewModel loadingViewModel;

    private ProductFilterBaseBinding binding;

    public OrderProductListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The form view model is scoped to this fragment, while the two below are scoped to the
        // activity, so their filter lists, summaries and loading flag outlive this screen and are
        // shared with other fragments of the host.
        orderFormViewModel = new ViewModelProvider(this).get(OrderFormViewModel.class);
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        orderViewModel = new ViewModelProvider(requireActivity()).get(OrderViewModel.class);
        loadingViewModel = new ViewModelProvider(requireActivity()).get(LoadingViewModel.class);
        // The layout's listener binding points at the form view model, which must already exist
        // here.
        binding.setListener(orderFormViewModel);
        // Must run after all three view models are obtained, because it pushes the arguments into
        // both the form and the order view model.
        readArguments();
        loadDistributors();
        // Runs before observeViewModels so the navigation model already exists when the selection
        // observers first fire; they skip their update while it is null. The second call at the
        // end of the sequence finds the flag set and does nothing.
        initializeFilterModel();
        setupRecyclerView();
        // Observers are attached to the view lifecycle, so each one receives the current LiveData
        // value once the view starts, including values left behind by an earlier visit.
        observeViewModels();
        initializeFilterModel();
        setupClickListeners();

        // Registered against the view lifecycle so the callback is removed with the view; system
        // back and the toolbar home button both end up in handleBackPress.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });
        initialized = true;
    }

    // Lifecycle of fragment
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building dialogs, the distributor repository, drawables and the layout manager;
        // every later use assumes the fragment is still attached.
        this.context = context;
    }

    // Lifecycle of fragment
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.akij_order_product_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this flag the fragment would receive no onCreateOptionsMenu or
        // onOptionsItemSelected calls, so neither the search box nor the home button would work.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    // Lifecycle of fragment
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates and the API client are released only when they were created; both
        // references are null-checked first.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }

        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    // Lifecycle of fragment
    @Override
    public void onResume() {
        // The host must be a HomeActivity, since the cast that follows hides its bottom navigation
        // while this screen is shown.
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.akij_order_product_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchViewItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchViewItem.getActionView();
        styleSearchView(searchView);
        // filter the product list by the query
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering happens only on submit; text changes return false without filtering,
                // so the list changes only when the user confirms the query.
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                // Returning false lets SearchView carry out its default submit behaviour after the
                // adapter filter has been started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar up arrow goes through the same discard check as the system back button.
        if (itemId == android.R.id.home) {
            handleBackPress();
            return true;
        }
        return false;
    }

    @Override
    public void onOrderItemsSelected(List<OrderDetailsBaseDTO> orderItems) {
        // An empty or null selection hides the summary and replaces orderDetails, so adding the
        // order and the back-press check see no items.
        this.orderDetails = orderItems;
        if (ValidationUtils.isNotEmpty(orderItems)) {
            binding.setEmpty(false);
            updateTotals(orderDetails);
        } else {
            // On an empty selection only the empty flag changes; the total text keeps whatever
            // value updateTotals last wrote.
            binding.setEmpty(true);
        }
    }

    private void updateTotals(List<OrderDetailsBaseDTO> orderItems) {
        // Sums the line subtotals into the total bar and shows the line count as the title. For
        // example, lines with subtotals 120.5 and 79.5 give 200.0 and the title "2".
        double subTotal = 0;

        if (orderItems != null) {
            binding.setEmpty(false);
            for (OrderDetailsBaseDTO item : orderItems) {
                // Null lines and lines without a subtotal add nothing to the sum, but they are
                // still counted in the title.
                if (item != null && item.getSubTotal() != null) {
                    subTotal += item.getSubTotal();
                }
            }
            // The title is the number of lines in the list, not the sum of their quantities.
            binding.setTitle(String.valueOf(orderItems.size()));
        } else {
            binding.setEmpty(true);
        }
        // A null list still reaches this line, so the total is shown as the formatted value of 0.
        binding.tvTotal.setText("৳" + String.format(AmountFormatter.format(subTotal)));
    }

    @Override
    public void onProductSelected(Long productId) {
        // Whatever product is picked, the campaign list is reset to null; showCampaignOffers
        // ignores an empty value, so offers shown earlier are not opened again.
        clearCampaigns(productId);
    }

    private void clearCampaigns(Long productId) {
        orderFormViewModel.setCampaigns(null);
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) {
            return;
        }
        // Only results tagged with the campaign task's request code are handled; every other task
        // result is ignored.
        if (!ValidationUtils.isEqual(taskResult.getTag(), CampaignListTask.requestCode)) {
            return;
        }
        try {
            Object data = taskResult.getResult();
            // The element type is checked only on the first item, and an empty list is dropped, so
            // an empty result leaves the previous campaigns in place instead of clearing them.
            if (data instanceof List
                    && (!((List<?>) data).isEmpty() && ((List<?>) data).get(0) instanceof CampaignDTO)) {
                @SuppressWarnings("unchecked")
                List<CampaignDTO> campaigns = (List<CampaignDTO>) data;
                orderFormViewModel.setCampaigns(campaigns);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments nothing is set here, so isPrimary stays false and no distributor
            // lookup happens later.
            isPrimary = args.getBoolean("IS_PRIMARY", false);
            orderFormViewModel.setDealerOrder(isPrimary);
            orderViewModel.setPrimaryOrder(isPrimary);
            customer =
                    (CustomerDTO) args.getSerializable("CUSTOMER_DETAILS_KEY");
            orderFormViewModel.setCustomer(customer);
            distributor =
                    (DistributorDTO) args.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            orderFormViewModel.setDistributor(distributor);
            // The saved lines arrive as a serialized list and are cast unchecked; updateTotals
            // copes with a null list by showing an empty state.
            orderDetails = (List<OrderDetailsBaseDTO>) args.getSerializable("ORDER");
            updateTotals(orderDetails);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == distributorRequestCode) {
            // An OK result without extras leaves the distributor unchanged and distributorSelected
            // false.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle result = data.getExtras();
                if (result != null) {
                    distributor =
                            (DistributorDTO)
                                    result.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    orderFormViewModel.setDistributor(distributor);
                    distributorSelected = true;
                }
            } else {
                // Cancelling the distributor picker, or getting no data back, closes the whole
                // host activity, because a primary order cannot continue without a distributor.
                requireActivity().finish();
            }
        }
    }

    private void navigateBack() {
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    private void handleBackPress() {
        // Ask before discarding an order that already has items
        if (ValidationUtils.isNotEmpty(orderDetails)) {
            // Confirming discards the lines by navigating up; the null negative handler just
            // dismisses the dialog and keeps the order.
            DialogUtils.showConfirmDialog(context, R.string.dialog_title_warning,
                    R.string.cart_discard_order, this::onDiscardConfirmed, null);
        } else {
            navigateBack();
        }
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        navigateBack();
    }

    private void onBrandFilterClick(View view) {
        openBrandPicker();
    }

    private void onGroupFilterClick(View view) {
        openGroupPicker();
    }

    private void onLineFilterClick(View view) {
        openLinePicker();
    }

    private void onTypeFilterClick(View view) {
        openTypePicker();
    }

    private void setupClickListeners() {
        // Each chip opens its own picker; the add button runs validation before leaving the
        // screen.
        binding.ivAddOrder.setOnClickListener(this::onAddOrderClick);
        binding.chipBrand.setOnClickListener(this::onBrandFilterClick);
        binding.chipGroup.setOnClickListener(this::onGroupFilterClick);
        binding.chipLine.setOnClickListener(this::onLineFilterClick);
        binding.chipType.setOnClickListener(this::onTypeFilterClick);
    }

    private void openBrandPicker() {
        String mode = "product_brand";
        // Options come from the stock-items list converted by ProductBrandCache, and the current
        // choice comes from PrimaryStock, so the dialog opens with the earlier selection
        // pre-checked.
        List<UserRef> options =
                ProductBrandCache.toBrandModels(orderViewModel.getStockItems().getValue());
        List<UserRef> selectedItems = orderViewModel.getPrimaryStock().getValue();
        openPicker(mode, options, selectedItems, this::onBrandsSelected);
    }

    private void onBrandsSelected(List<UserRef> items, int requestId) {
        orderViewModel.setPrimaryStock(items);
    }

    private void openPicker(
            String mode,
            List<UserRef> options,
            List<UserRef> selectedItems,
            ItemSelectDialog.OnItemsSelectedListener listener) {
        // All four filter pickers share this path and allow multi-select, but each selection
        // observer keeps only the first chosen item.
        boolean isMultiSelect = true;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ItemSelectDialog dialog =
                ItemSelectDialog.newInstance(
                        options, selectedItems, isMultiSelect);
        // The mode string is the dialog's fragment tag. The listener is set right after show, and
        // the user can only select once the dialog is visible.
        dialog.show(ft, mode);
        dialog.setOnItemsSelectedListener(listener);
    }

    private void onGroupsSelected(List<UserRef> items, int requestId) {
        orderViewModel.setSelnoTra(items);
    }

    private void openGroupPicker() {
        String mode = "product_group";
        List<UserRef> options =
                ProductGroupCache.toGroupModels(orderViewModel.getDiscountRules().getValue());
        List<UserRef> selectedItems = orderViewModel.getSelnoTra().getValue();
        openPicker(mode, options, selectedItems, this::onGroupsSelected);
    }

    private void onLinesSelected(List<UserRef> items, int requestId) {
        orderViewModel.setSecondaryStock(items);
    }

    private void openLinePicker() {
        String mode = "product_line";
        List<UserRef> options = ProductLineCache.toLineModels(orderViewModel.getProductTypes().getValue());
        List<UserRef> selectedItems = orderViewModel.getSecondaryStock().getValue();
        openPicker(mode, options, selectedItems, this::onLinesSelected);
    }

    private void onTypesSelected(List<UserRef> items, int requestId) {
        orderViewModel.setDealerStockList(items);
    }

    private void openTypePicker() {
        String mode = "product_type";
        List<UserRef> options = ProductTypeCache.toTypeModels(orderViewModel.getRetailerStock().getValue());
        List<UserRef> selectedItems = orderViewModel.getDealerStockList().getValue();
        openPicker(mode, options, selectedItems, this::onTypesSelected);
    }

    private void initializeFilterModel() {
        // Only the first call per fragment instance creates the model, with includeAll false, so
        // the offer chip starts in its unselected colours.
        if (!initialized) {
            SalesReportModel model = new SalesReportModel();
            model.setIncludeAll(false);
            orderViewModel.setNavigationEvent(model);
        }
        initialized = true;
    }

    /**
     * The pickers and their observers are paired. The brand picker writes PrimaryStock, which
     * updates the brand filter. The group picker writes SelnoTra, which updates the group.
     * The line picker writes SecondaryStock, which updates the line. The type picker writes
     * DealerStockList, which updates the type.
     */
    private void observeViewModels() {
        // Summaries flow into the adapter: a new navigation model calls updateOrderSummaries, and
        // the resulting cart items reach updateCartItems.
        observeCartItems(orderViewModel.getOrderSummaries());

        observeNavigation(orderViewModel.getNavigationEvent());

        observeBonusItems(orderViewModel.getStockItems());
        observeProductBrands(orderViewModel.getDiscountRules());
        observeProductFilters(orderViewModel.getProductTypes());
        observeChannelFilters(orderViewModel.getRetailerStock());
        observeDistributorFilters(orderViewModel.getPrimaryStock());
        observeDealerFilters(orderViewModel.getSelnoTra());
        observeProductFilterSelection(orderViewModel.getSecondaryStock());
        observeChannelFilterSelection(orderViewModel.getDealerStockList());

        observeCampaigns(orderFormViewModel.getCampaigns());

        observeLoading(loadingViewModel.getLoading());
    }

    private void observeLoading(LiveData<Boolean> loading) {
        loading.observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    private void observeCartItems(LiveData<List<CartItem>> cartItems) {
        cartItems.observe(getViewLifecycleOwner(), items -> updateCartItems(items));
    }

    private void observeBonusItems(LiveData<List<BonusItem>> bonusItems) {
        bonusItems.observe(getViewLifecycleOwner(), this::onBonusItemsChanged);
    }

    private void observeProductBrands(LiveData<List<ProductBrand>> brands) {
        brands.observe(getViewLifecycleOwner(), this::onProductBrandsChanged);
    }

    private void observeProductFilters(LiveData<List<ProductFilter>> productFilters) {
        productFilters.observe(getViewLifecycleOwner(), this::onProductFiltersChanged);
    }

    private void observeChannelFilters(LiveData<List<ChannelFilter>> channelFilters) {
        channelFilters.observe(getViewLifecycleOwner(), this::onChannelFiltersChanged);
    }

    private void observeDistributorFilters(LiveData<List<UserRef>> distributorFilters) {
        distributorFilters.observe(
                getViewLifecycleOwner(), this::onDistributorFilterChanged);
    }

    private void observeDealerFilters(LiveData<List<UserRef>> distributorFilters) {
        distributorFilters.observe(getViewLifecycleOwner(), this::onDealerFilterChanged);
    }

    private void observeProductFilterSelection(LiveData<List<UserRef>> productFilterSelection) {
        productFilterSelection.observe(
                getViewLifecycleOwner(), this::onProductFilterChanged);
    }

    private void observeChannelFilterSelection(LiveData<List<UserRef>> channelFilterSelection) {
        channelFilterSelection.observe(
                getViewLifecycleOwner(), this::onChannelFilterChanged);
    }

    private void observeNavigation(LiveData<SalesReportModel> navigation) {
        navigation.observe(getViewLifecycleOwner(), this::onNavigationEvent);
    }

    private void observeCampaigns(LiveData<List<CampaignDTO>> campaigns) {
        campaigns.observe(getViewLifecycleOwner(), this::showCampaignOffers);
    }

    private void onBonusItemsChanged(List<BonusItem> bonusItems) {
    }

    private void onProductBrandsChanged(List<ProductBrand> brands) {
    }

    private void onProductFiltersChanged(List<ProductFilter> productFilters) {
    }

    private void onChannelFiltersChanged(List<ChannelFilter> channelFilters) {
    }

    private void onDistributorFilterChanged(List<UserRef> distributorFilters) {
        // Edits the current model in place, then sets it again so observers of the navigation
        // LiveData refresh the labels and summaries.
        if (orderViewModel.getNavigationEvent().getValue() != null) {
            orderViewModel.getNavigationEvent().getValue()
                    .setDistributorFilter(ProductBrandCache.firstToBrandEntity(distributorFilters));
            orderViewModel.setNavigationEvent(orderViewModel.getNavigationEvent().getValue());
        }
    }

    private void onDealerFilterChanged(List<UserRef> distributorFilters) {
        // Same pattern as the brand case: the first selected group becomes the dealer filter, and
        // the model is set again so onNavigationEvent runs.
        if (orderViewModel.getNavigationEvent().getValue() != null) {
            orderViewModel.getNavigationEvent().getValue()
                    .setDealerFilter(ProductGroupCache.firstToGroupEntity(distributorFilters));
            orderViewModel.setNavigationEvent(orderViewModel.getNavigationEvent().getValue());
        }
    }

    private void onProductFilterChanged(List<UserRef> distributorFilters) {
        if (orderViewModel.getNavigationEvent().getValue() != null) {
            orderViewModel.getNavigationEvent().getValue()
                    .setProductFilter(ProductLineCache.firstToLineEntity(distributorFilters));
            orderViewModel.setNavigationEvent(orderViewModel.getNavigationEvent().getValue());
        }
    }

    private void onChannelFilterChanged(List<UserRef> distributorFilters) {
        if (orderViewModel.getNavigationEvent().getValue() != null) {
            orderViewModel.getNavigationEvent().getValue()
                    .setChannelFilter(ProductTypeCache.firstToTypeEntity(distributorFilters));
            orderViewModel.setNavigationEvent(orderViewModel.getNavigationEvent().getValue());
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, layoutManager.getOrientation());
        // Context.getDrawable(int) exists only from Lollipop on; older devices keep the divider's
        // default drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerItemDecoration.setDrawable(context.getDrawable(R.drawable.grey_line_separator));
        }

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // These flags are read once here and fixed in the adapter, so later changes on the form
        // view model do not reach an adapter that already exists.
        boolean primary = this.isPrimary;
        boolean isDiscountInPercentage = orderFormViewModel.isDiscountInPercentage();
        boolean isVatOnDeclaredPrice = orderFormViewModel.isVatOnDeclaredPrice();
        boolean isVatOnDiscountedPrice = orderFormViewModel.isVatOnDiscountedPrice();
        boolean isCampaignEnabled = orderFormViewModel.isCampaignEnabled();
        boolean isOrderQuantityNotFractional = orderFormViewModel.isOrderQuantityNotFractional();
        boolean isCalculateSubTotalWithDiscount = orderFormViewModel.isCalculateSubTotalWithDiscount();
        boolean isProductFilterHierarchyView = orderFormViewModel.isProductFilterHierarchyView();
        adapter =
                new OrderProductAdapter(
                        context,
                        this,
                        this,
                        primary,
                        isDiscountInPercentage,
                        isVatOnDeclaredPrice,
                        isVatOnDiscountedPrice,
                        isCampaignEnabled,
                        isOrderQuantityNotFractional,
                        isCalculateSubTotalWithDiscount,
                        isProductFilterHierarchyView);
        binding.recyclerView.setAdapter(adapter);
        // The saved quantity, price and subtotal maps are handed over before the lines themselves,
        // so rows can be bound with the restored values.
        updateAdapterMaps();
        adapter.setOrderDetails(orderDetails);
    }

    private void loadDistributors() {
        distributorSelected = false;
        // Distributors are looked up only for primary orders whose customer has an id; secondary
        // orders skip this step entirely.
        if (ValidationUtils.isTrue(isPrimary) && orderFormViewModel.getCustomer() != null && orderFormViewModel.getCustomer().getId() != null ) {
            DistributorRepository repository = new DistributorRepository(context);
            distributors = repository.getByCustomer(orderFormViewModel.getCustomer());
            // Exactly one match is chosen without asking. For example, one distributor returned
            // selects it; zero, two or a null result falls through to the picker.
            if (distributors != null && distributors.size() == 1) {
                distributor = distributors.get(0);
                orderFormViewModel.setDistributor(distributor);
                distributorSelected = true;
            } else {
                // A distributor passed in the arguments suppresses the picker even when the lookup
                // is ambiguous.
                if (orderFormViewModel.getDistributor() == null) {
                    openDistributorPicker();
                }
            }
        }
    }

    private void openDistributorPicker() {
        Intent intent = new Intent(context, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        // The result comes back through onActivityResult with the same request code; SELECT_ONLY
        // asks the list screen to return a choice.
        startActivityForResult(intent, distributorRequestCode);
    }

    private void onAddOrderClick(View view) {
        navigateToOrderAdd();
    }

    private void updateCartItems(List<CartItem> orderItems) {
        if (adapter != null) {
            // Summaries that arrive before the adapter exists are dropped here; observeViewModels
            // runs after setupRecyclerView, so that does not happen during setup.
            adapter.setAllItems(orderItems);
        }
    }

    private void onNavigationEvent(SalesReportModel model) {
        if (model != null) {
            // A null model is ignored; otherwise labels are refreshed first and then the summaries
            // are reloaded with the same model.
            updateFilterLabels(model);
            orderViewModel.updateOrderSummaries(model);
        }
    }

    private void updateFilterLabels(SalesReportModel model) {
        // The organization check decides both the binding's loading flag and whether the first
        // chip's default title reads as category or brand.
        boolean isAkijFlour = OrganizationUtils.isOrgCodeMatched(context, OrganizationUtils.AKIJ_FLOUR);
        binding.setLoading(isAkijFlour);

        String primaryFilter;
        // Each chip shows the selected filter's name, or a default title when that filter is null.
        if (isAkijFlour) {
            primaryFilter = model.getDistributorFilter() == null
                    ? getResources().getString(R.string.product_category_title)
                    : model.getDistributorFilter().getName();
        } else {
            primaryFilter = model.getDistributorFilter() == null
                    ? getResources().getString(R.string.product_brand_title)
                    : model.getDistributorFilter().getName();
        }
        binding.chipBrand.setText(primaryFilter);

        String groupFilter = model.getDealerFilter() == null
                ? getResources().getString(R.string.product_group_title)
                : model.getDealerFilter().getName();
        binding.chipGroup.setText(groupFilter);

        String lineFilter = model.getProductFilter() == null
                ? getResources().getString(R.string.product_line_title)
                : model.getProductFilter().getName();
        binding.chipLine.setText(lineFilter);

        String typeFilter = model.getChannelFilter() == null
                ? getResources().getString(R.string.product_type_title)
                : model.getChannelFilter().getName();
        binding.chipType.setText(typeFilter);

        // includeAll picks the offer chip colours: blue with white text when set, white with black
        // text otherwise.
        if (model.isIncludeAll()) {
            binding.chipsOffer.setChipBackgroundColorResource(R.color.colorBlue);
            binding.chipsOffer.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            binding.chipsOffer.setChipBackgroundColorResource(R.color.colorWhite);
            binding.chipsOffer.setTextColor(getResources().getColor(R.color.colorBlack));
        }
    }

    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            // The flag is reset before navigating up because LoadingViewModel is activity-scoped;
            // a value still true would fire again the next time an observer attaches.
            loadingViewModel.setLoading(Boolean.FALSE);
            Navigation.findNavController(binding.getRoot()).navigateUp();
        }
    }

    private void navigateToOrderAdd() {
        // The offer price check runs first; the whole-number check runs only when the form forbids
        // fractional quantities.
        if (!hasValidOfferPrices()) {
            return;
        }
        if (orderFormViewModel.isOrderQuantityNotFractional() && !hasValidQuantities()) {
            return;
        }
        SavedOrder currentOrder = new SavedOrder();
        currentOrder.setOrderDetails(orderDetails);
        currentOrder.setCustomer(orderFormViewModel.getCustomer());
        currentOrder.setDistributor(orderFormViewModel.getDistributor());
        currentOrder.setSubTotal(orderFormViewModel.getSubTotal());
        currentOrder.setGrandTotal(orderFormViewModel.getGrandTotal());
        Bundle args = new Bundle();
        args.putSerializable("ORDER", currentOrder);
        args.putBoolean("IS_PRIMARY", isPrimary);
        // The controller is looked up through the activity's nav host view rather than this
        // fragment's root, and the add destination receives a SavedOrder under "ORDER" together
        // with IS_PRIMARY.
        Activity activity = (Activity) context;
        Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_akij_order_add, args);
    }

    private boolean hasValidOfferPrices() {
        if (ValidationUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO item : orderDetails) {
                // Only lines that have a product and a discount are checked; lines without a
                // discount pass whatever their offer price is.
                if (item.getProduct() != null) {
                    if (item.getDiscount() != null) {
                        // Offer price must not exceed the retailer price
                        ProductDTO productDTO = item.getProduct();
                        // For example, an offer price of 110 against a retailer price of 100 shows
                        // the toast and blocks the order; the first failing line stops the check.
                        if (item.getOfferPrice() > productDTO.getRetailerPrice()) {
                            DialogUtils.showToast(context, R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    private boolean hasValidQuantities() {
        if (ValidationUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO item : orderDetails) {
                // Works on the decimal string of the quantity: "3.0" passes because every digit
                // after the point is '0', while "2.5" fails on '5'.
                String qty = item.getQuantity().toString();
                int found = qty.indexOf(".");
                // A string without a point has no fractional part and passes without the inner
                // loop.
                if (found != -1) {
                    for (int i = found + 1; i < qty.length(); i++) {
                        char ch = qty.charAt(i);
                        if (ch != '0') {
                            DialogUtils.showToast(context, R.string.order_quantity_can_not_be_fractional);
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    private void updateAdapterMaps() {
        HashMap<Long, Double> qtyMap = new HashMap<>();
        HashMap<Long, Double> subTotalMap = new HashMap<>();
        HashMap<Long, Double> offerMap = new HashMap<>();
        // Builds three maps keyed by product id from the saved lines; when two lines share a
        // product, the later line's values replace the earlier ones.
        if (ValidationUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO obj : orderDetails) {
                // Every saved line must carry a product, since its id is read without a null
                // check.
                qtyMap.put(obj.getProduct().getId(), obj.getQuantity());
                offerMap.put(obj.getProduct().getId(), obj.getOfferPrice());
                subTotalMap.put(obj.getProduct().getId(), obj.getSubTotal());
            }
        }
        adapter.setTotalAmounts(subTotalMap);
        adapter.setQuantities(qtyMap);
        adapter.setSavedPrices(offerMap);
    }

    private void showCampaignOffers(List<CampaignDTO> campaigns) {
        // A null or empty list opens nothing, which is why clearCampaigns can reset the value to
        // null without side effects.
        if (ValidationUtils.isNotEmpty(campaigns)) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ProductOfferDialogFragment offerDialogFragment =
                    ProductOfferDialogFragment.newInstance(campaigns);
            offerDialogFragment.show(ft, "offer");
        }
    }

    private void styleSearchView(SearchView searchView) {
        // Recolours the search icon, the input text and hint, and the close icon to black, looking
        // each view up by id inside the SearchView.
        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black));

        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        searchEditText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));

        ImageView searchCloseIcon = searchView.findViewById(R.id.search_close_btn);
        searchCloseIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black));
    }
}
