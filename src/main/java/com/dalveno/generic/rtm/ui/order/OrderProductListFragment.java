/*
 * Shows the product catalogue for building a sales order, keeps a running total of the order
 * lines, and hands the finished order to the add-order screen. In onActivityCreated, the arguments
 * are read into a fragment-scoped settings model and an activity-scoped cart model. A distributor
 * is then resolved, the summary and product list are set up, and the LiveData observers are
 * registered. The shared summary object holds the four chip filters and the include-all flag. Each
 * change to it is re-posted, which relabels the chips and reloads the products into the adapter.
 * Product taps fetch campaigns through a background task whose result comes back through onResult.
 * Leaving the screen while lines exist asks for confirmation first.
 */
package com.dalveno.generic.rtm.ui.order;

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
import androidx.appcompat.app.ActionBar;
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

import app.databinding.RtmOrderProductListFragmentBinding;

import app.campaign.CampaignListTask;

import app.cart.OnOrderItemsSelectedListener;
import app.cart.OnProductSelectedListener;
import app.cart.ProductOfferDialogFragment;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.campaign.CampaignListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.lovello.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

import common.OrganizationUtils;
import enums.Permission;
import enums.QuantityType;

import entity.BonusItem;
import entity.CartItem;
import entity.ChannelFilter;
import entity.ProductBrand;
import entity.ProductFilter;

import app.dalveno.criteria.SalesReportViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.db.ProductBrandCache;
import app.db.ProductTypeCache;
import app.db.ProductGroupCache;
import app.db.ProductLineCache;

import app.model.SavedOrder;
import app.model.UserRef;

import app.dao.DistributorRepository;

import app.order3.OrderProductAdapter;
import app.order3.OrderSettingsViewModel;
import app.order3.OrderVisitViewModel;
import app.order3.ReturnOrderViewModel;

import app.common.ResultListener;
import task.TaskResult;

import app.common.PermissionUtil;
import app.common.ProductUtils;
import dialog.ItemSelectDialog;

/**
 * Acts as the adapter's item and product listener and as the campaign task's result listener. The
 * Google API connection callbacks are implemented with empty bodies.
 */
public class OrderProductListFragment extends Fragment implements OnOrderItemsSelectedListener, OnProductSelectedListener, ResultListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient googleApiClient;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private RtmOrderProductListFragmentBinding binding;
    /**
     * Fragment-scoped, so order settings, customer, distributor and campaigns live only as long as
     * this fragment.
     */
    private OrderSettingsViewModel orderViewModel;
    /**
     * Activity-scoped, so the summary, filter options and selections are shared with anything else
     * in the same activity.
     */
    private OrderVisitViewModel cartViewModel;
    /**
     * Taken from the IS_PRIMARY argument, false when absent. It chooses distributor versus
     * retailer rules for discounts, campaigns, permissions and distributor selection.
     */
    private boolean isPrimary;
    private DistributorDTO distributor;
    private CustomerDTO customer;
    /**
     * Set in onAttach and used for resources, dialogs and intents; every use assumes the fragment
     * is attached.
     */
    private Context context;
    private OrderProductAdapter adapter;
    /**
     * Current order lines. They come from the ORDER argument and are replaced by the adapter's
     * callback. The totals, the adapter maps, validation, the saved order and the discard prompt
     * all read them.
     */
    private List<OrderDetailsBaseDTO> orderDetails;
    private boolean forDealerOrder;
    /**
     * Request code that links openDistributorPicker to the branch in onActivityResult.
     */
    private final int distributorRequestCode = 101;
    /**
     * Reset to false at each setup. Becomes true when a single distributor is auto-picked or the
     * picker returns one.
     */
    private boolean distributorSelected;
    private List<OrderDetailsBaseDTO> orderDetailList = new ArrayList<>();
    private ReturnOrderViewModel navigationViewModel;
    /**
     * Distributors the repository links to the current customer, loaded only in the primary flow.
     */
    private List<DistributorDTO> distributors = new ArrayList<>();

    public OrderProductListFragment() {
    }


    /**
     * Every summary change passes through updateSummary, which redraws the chips and asks the cart
     * model for matching products.
     */
    private void observeCartSummary(LiveData<SalesReportViewModel> liveData) {
        liveData.observe(getViewLifecycleOwner(), (SalesReportViewModel summary) -> updateSummary(summary));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        // The settings model is scoped to this fragment, while the next two come from the
        // activity. Only the latter pair outlive a trip to the add-order screen and back.
        orderViewModel = new ViewModelProvider(this).get(OrderSettingsViewModel.class);
        cartViewModel = new ViewModelProvider(requireActivity()).get(OrderVisitViewModel.class);
        navigationViewModel=new ViewModelProvider(requireActivity()).get(ReturnOrderViewModel.class);
        binding.setViewModel(orderViewModel);
        // Must run before initDistributorSelection and setupRecyclerView, which read isPrimary,
        // the customer and orderDetails set here. The binding already exists because onCreateView
        // runs earlier.
        readArguments();
        initDistributorSelection();
        // Creates the starting summary only once per fragment instance, so a summary already in
        // the shared model is not overwritten on later calls.
        ensureSummary();
        setupRecyclerView();
        observeViewModels();

        ensureSummary();
        bindClickListeners();
        // Tied to the view lifecycle, so the callback is dropped with the view. While the view is
        // alive, system back goes through the same discard check as the toolbar home button.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                confirmDiscard();
            }
        });

    }

    private void observeNavigateBack(LiveData<Boolean> liveData) {

        liveData.observe(getViewLifecycleOwner(), (navigateBack) -> handleNavigateBack(navigateBack));
    }

    /**
     * Clears the flag before navigating up. The flag sits in an activity-scoped model, so a value
     * left true would be re-delivered to the next observer and pop again.
     */
    private void handleNavigateBack(Boolean navigate) {

        if (navigate) {
            navigationViewModel.setZeroValueFlag(false);
            Navigation.findNavController(binding.getRoot()).navigateUp();
        }
    }

    private void observeProducts(LiveData<List<CartItem>> liveData) {

        liveData.observe(getViewLifecycleOwner(), (List<CartItem> list) -> updateProductList(list));
    }

    /**
     * A null summary is ignored. Otherwise the chips are relabelled and loadCustomers is asked for
     * products matching the summary. Those products arrive through the list observed by
     * observeProducts.
     */
    private void updateSummary(SalesReportViewModel summary) {

        if (summary != null) {
            bindSummary(summary);
            cartViewModel.loadCustomers(summary);
        }
    }

    /**
     * Product lists that arrive before the adapter exists are dropped; setupRecyclerView creates
     * it.
     */
    private void updateProductList(List<CartItem> list) {

        if (adapter != null) {
            adapter.setAllItems(list);
        }
    }

    private void observeSelectedBrands(LiveData<List<UserRef>> liveData) {

        liveData.observe(getViewLifecycleOwner(), (List<UserRef> list) -> updateBrandSummary(list));
    }

    private void observeSelectedGroups(LiveData<List<UserRef>> liveData) {

        liveData.observe(getViewLifecycleOwner(), (List<UserRef> list) -> updateGroupSummary(list));
    }

    private void observeSelectedLines(LiveData<List<UserRef>> liveData) {

        liveData.observe(getViewLifecycleOwner(), (List<UserRef> list) -> updateLineSummary(list));
    }

    private void observeSelectedTypes(LiveData<List<UserRef>> liveData) {

        liveData.observe(getViewLifecycleOwner(), (List<UserRef> list) -> updateTypeSummary(list));
    }

    /**
     * The four selection handlers write into the current summary in place and set it again, so
     * its observer relabels the chips and reloads the products.
     * Brand maps to the distributor filter, group to dealer, line to product and type to channel;
     * bindSummary reads the same fields back.
     */
    private void updateBrandSummary(List<UserRef> list) {
        if (cartViewModel.getOrderResult().getValue() != null) {
            cartViewModel.getOrderResult().getValue().setDistributorFilter(ProductBrandCache.firstToBrandEntity(list));
            cartViewModel.setOrderResult(cartViewModel.getOrderResult().getValue());
        }
    }

    private void updateGroupSummary(List<UserRef> list) {

        if (cartViewModel.getOrderResult().getValue() != null) {
            cartViewModel.getOrderResult().getValue().setDealerFilter(ProductGroupCache.firstToGroupEntity(list));
            cartViewModel.setOrderResult(cartViewModel.getOrderResult().getValue());
        }
    }

    private void updateLineSummary(List<UserRef> list) {

        if (cartViewModel.getOrderResult().getValue() != null) {
            cartViewModel.getOrderResult().getValue().setProductFilter(ProductLineCache.firstToLineEntity(list));
            cartViewModel.setOrderResult(cartViewModel.getOrderResult().getValue());
        }
    }

    private void updateTypeSummary(List<UserRef> list) {

        if (cartViewModel.getOrderResult().getValue() != null) {
            cartViewModel.getOrderResult().getValue().setChannelFilter(ProductTypeCache.firstToTypeEntity(list));
            cartViewModel.setOrderResult(cartViewModel.getOrderResult().getValue());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == distributorRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    orderViewModel.setDistributor(distributor);
                    distributorSelected = true;
                }
            } else {
                requireActivity().finish();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.product_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        styleSearchView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                // Returning false leaves the SearchView's own submit handling in place after the
                // filter starts.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });
    }

    /**
     * Reaches into the AppCompat SearchView's inner views by their library ids to switch the icons
     * and text to black. Each lookup is cast without a null check, so the ids must exist in the
     * action view's layout.
     */
    private void styleSearchView(SearchView searchView) {

        ImageView searchButton = (ImageView) searchView.findViewById(R.id.search_button);
        searchButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black));
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        searchEditText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        ImageView searchCloseButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        searchCloseButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = (RtmOrderProductListFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.rtm_order_product_list_fragment, container, false);
        // Lets data-bound expressions in the layout follow LiveData on the view model without
        // manual observers.
        binding.setLifecycleOwner(this);
        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called for the search and
        // campaign items.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    private void navigateToAddOrder() {
        // The && stops after the first failed check, so at most one toast shows. The quantity
        // check runs only when every discount is in range.
        if(validateDiscounts() && validateQuantities()){
            // Packs the current lines with the customer, distributor and discount caps from the
            // settings model. The add-order destination receives these as ORDER along with
            // IS_PRIMARY.
            SavedOrder order = new SavedOrder();
            order.setOrderDetails(orderDetails);
            order.setCustomer(orderViewModel.getCustomer());
            order.setDistributor(orderViewModel.getDistributor());
            order.setMaxDiscountPercent(orderViewModel.getMaxDiscountPercent());
            order.setMaxDiscountValue(orderViewModel.getMaxDiscountValue());
            Bundle orderBundle=new Bundle();
            orderBundle.putSerializable("ORDER",order);
            orderBundle.putBoolean("IS_PRIMARY",isPrimary);
            // Finds the controller through the host activity's nav host view, not this fragment's
            // root view.
            Navigation.findNavController(((Activity)context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_rtm_order_add,orderBundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each teardown is guarded, so a fragment that never started location updates or connected
        // to the client is destroyed without errors.
        if(locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i=item.getItemId();
        // The toolbar home button follows the same path as system back, so unsaved lines still
        // prompt before leaving.
        if(i==android.R.id.home){
            confirmDiscard();
            return true;
        }else if(i==R.id.action_campaign){
            openCampaignList();
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_campaign);
        // Primary orders need the distributor-campaign permission, and other orders the
        // customer-campaign permission, for the campaign menu item to appear.
        item.setVisible(PermissionUtil.hasPermission(context,
                isPrimary ? Permission.VIEW_DISTRIBUTOR_CAMPAIGN : Permission.VIEW_CUSTOMER_CAMPAIGN));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    private void observeBrandOptions(LiveData<List<BonusItem>> liveData) {

        liveData.observe(getViewLifecycleOwner(), (List<BonusItem> response) -> onBrandOptions(response));
    }

    private void observeGroupOptions(LiveData<List<ProductBrand>> liveData) {

        liveData.observe(getViewLifecycleOwner(), (List<ProductBrand> response) -> onGroupOptions(response));
    }

    private void observeLineOptions(LiveData<List<ProductFilter>> liveData) {

        liveData.observe(getViewLifecycleOwner(), (List<ProductFilter> response) -> onLineOptions(response));
    }

    private void observeCampaigns(LiveData<List<CampaignDTO>> liveData) {

        liveData.observe(getViewLifecycleOwner(), (List<CampaignDTO> list) -> showCampaignDialog(list));
    }

    /**
     * Shows the offer dialog only for a non-empty list, then clears the stored campaigns. The
     * LiveData then no longer holds the list that was just shown, so a later re-delivery does not
     * reopen the same offers.
     */
    private void showCampaignDialog(List<CampaignDTO> campaigns) {

        if (ValidationUtils.isNotEmpty(campaigns)) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ProductOfferDialogFragment.newInstance(campaigns).show(ft, "offer");
            orderViewModel.setCampaigns(null);
        }
    }

    private void observeTypeOptions(LiveData<List<ChannelFilter>> liveData) {

        liveData.observe(getViewLifecycleOwner(), (List<ChannelFilter> response) -> onTypeOptions(response));
    }



    private void onBrandOptions(List<BonusItem> response) {
    }

    private void onGroupOptions(List<ProductBrand> response) {
    }

    private void onLineOptions(List<ProductFilter> response) {
    }

    private void onTypeOptions(List<ChannelFilter> response) {
    }

    /**
     * Without arguments, none of this runs: isPrimary stays false, the customer and distributor
     * stay unset, and the total label keeps its layout text. The flag is pushed into both models,
     * so the adapter and the cart model see the same flow.
     */
    private void readArguments() {

        Bundle args = getArguments();
        if (args != null) {
            isPrimary = args.getBoolean("IS_PRIMARY", false);
            orderViewModel.setDealer(isPrimary);
            cartViewModel.setPrimaryFlow(isPrimary);
            customer = (CustomerDTO) args
                    .getSerializable("CUSTOMER_DETAILS_KEY");
            orderViewModel.setCustomer(customer);
            distributor = (DistributorDTO) args
                    .getSerializable("DISTRIBUTOR_DETAILS_KEY");
            orderViewModel.setDistributor(distributor);
            orderDetails = (List<OrderDetailsBaseDTO>) args.getSerializable("ORDER");
            // Fills the total and item-count bindings from the passed lines before the list is
            // built.
            updateTotals(orderDetails);
        }
    }

    /**
     * Runs only for primary orders with a customer that has an id. Exactly one distributor for
     * that customer is chosen automatically. With none or several, the picker opens, unless a
     * distributor already came in the arguments. For example, three distributors and no
     * DISTRIBUTOR_DETAILS_KEY argument open the picker.
     */
    private void initDistributorSelection() {
        distributorSelected = false;
        if (!ValidationUtils.isTrue(isPrimary)) {
            return;
        }
        if (orderViewModel.getCustomer() != null && orderViewModel.getCustomer().getId() != null) {
            DistributorRepository distributorRepo = new DistributorRepository(context);
            distributors = distributorRepo.getByCustomer(orderViewModel.getCustomer());
            if (distributors != null && distributors.size() == 1) {
                distributorSelected = true;
                distributor = distributors.get(0);
                orderViewModel.setDistributor(distributor);
            } else if (orderViewModel.getDistributor() == null) {
                openDistributorPicker();
            }
        }
    }
    /**
     * SELECT_ONLY and the customer go to the list screen. The pick comes back through
     * onActivityResult under distributorRequestCode.
     */
    private void openDistributorPicker(){
        Intent distributorIntent = new Intent(context, DistributorListActivity.class);
        distributorIntent.putExtra("SELECT_ONLY", true);
        distributorIntent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(distributorIntent, distributorRequestCode);
    }

    /**
     * A fresh summary starts with include-all off and no filters, so every chip shows its default
     * title.
     */
    private void ensureSummary() {
        if(!initialized) {
            SalesReportViewModel summary = new SalesReportViewModel();
            summary.setIncludeAll(false);
            cartViewModel.setOrderResult(summary);
        }
        initialized = true;
    }

    /**
     * Guards ensureSummary; lives in the fragment instance, so a new instance starts a new
     * summary.
     */
    private boolean initialized;

    private void bindClickListeners() {

        binding.addOrderButton.setOnClickListener(this::onAddOrderClicked);
        binding.brandChip.setOnClickListener(this::onBrandClicked);
        binding.groupChip.setOnClickListener(this::onGroupClicked);
        binding.lineChip.setOnClickListener(this::onLineClicked);
        binding.typeChip.setOnClickListener(this::onTypeClicked);
        binding.filterChip.setOnClickListener(this::onFilterChipClicked);
    }



    /**
     * Each chip opens a multi-select dialog built from the cached options and the current
     * selection. The brand chip's choice goes to setDealerProducts, group to setPrimaryProducts,
     * line to setSecondaryProducts and type to setRetailerProducts.
     */
    private void showBrandFilter() {

        showFilterDialog("product_brand", ProductBrandCache
                .toBrandModels(cartViewModel.getBrandOptions().getValue()), cartViewModel.getSelectedBrands()
                .getValue(), (list, size) -> cartViewModel.setDealerProducts(list));
    }

    private void showGroupFilter() {

        showFilterDialog("product_group", ProductGroupCache
                .toGroupModels(cartViewModel.getGroupOptions().getValue()), cartViewModel
                .getSelectedGroups()
                .getValue(), (list, size) -> cartViewModel.setPrimaryProducts(list));
    }

    private void showLineFilter() {

        showFilterDialog("product_line", ProductLineCache
                .toLineModels(cartViewModel.getLineOptions().getValue()), cartViewModel
                .getSelectedLines().getValue(), (list, size) -> cartViewModel.setSecondaryProducts(list));
    }

    private void showTypeFilter() {

        showFilterDialog("product_type", ProductTypeCache
                        .toTypeModels(cartViewModel.getTypeOptions().getValue()), cartViewModel.getSelectedTypes().getValue(),
                (list, size) -> cartViewModel.setRetailerProducts(list));
    }

    /**
     * Uses the child fragment manager, so the dialog is tied to this fragment. The tag tells the
     * four dialogs apart.
     */
    private void showFilterDialog(String tag, List<UserRef> items, List<UserRef>
            selected, ItemSelectDialog.OnItemsSelectedListener listener) {

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ItemSelectDialog filterDialog = ItemSelectDialog.newInstance(items,
                selected, true);
        filterDialog.show(ft, tag);
        // Attached right after show. The transaction commits later, so the listener is in place
        // before the user can pick anything.
        filterDialog.setOnItemsSelectedListener(listener);
    }


    /**
     * Flips include-all on the shared summary and re-posts the same object. That is enough to fire
     * updateSummary, which recolours the filter chip and reloads the products.
     */
    private void toggleChipSelection() {

        if (cartViewModel.getOrderResult().getValue() != null) {
            SalesReportViewModel summary = cartViewModel.getOrderResult().getValue();
            summary.setIncludeAll(!summary.isIncludeAll());
            cartViewModel.setOrderResult(summary);
        }
    }

    private void onAddOrderClicked(View v) {

        navigateToAddOrder();
    }

    /**
     * Each chip shows the name of its active filter or falls back to a default title. The brand
     * chip's fallback depends on the organization code check: a matching organization sees the
     * category title, any other sees the brand title.
     */
    private void bindSummary(SalesReportViewModel summary) {

        boolean orgCodeMatched = OrganizationUtils.isOrgCodeMatched(context, OrganizationUtils.AKIJ_FLOUR);
        binding.setOrgCodeMatched(orgCodeMatched);
        String brandButtonText;

        if(orgCodeMatched) {
            if (summary.getDistributorFilter() == null) {
                brandButtonText = getResources().getString(R.string.product_category_title);
            } else {
                brandButtonText = summary.getDistributorFilter().getName();
            }
        }else{
            if (summary.getDistributorFilter() == null) {
                brandButtonText = getResources().getString(R.string.product_brand_title);
            } else {
                brandButtonText = summary.getDistributorFilter().getName();
            }
        }

        binding.brandChip.setText(brandButtonText);
        String groupButtonText;
        if (summary.getDealerFilter() == null) {
            groupButtonText = getResources().getString(R.string.product_group_title);
        } else {
            groupButtonText = summary.getDealerFilter().getName();
        }
        binding.groupChip.setText(groupButtonText);
        String lineButtonText;
        if (summary.getProductFilter() == null) {
            lineButtonText = getResources().getString(R.string.product_line_title);
        } else {
            lineButtonText = summary.getProductFilter().getName();
        }
        binding.lineChip.setText(lineButtonText);
        String typeButtonText;
        if (summary.getChannelFilter() == null) {
            typeButtonText = getResources().getString(R.string.product_type_title);
        } else {
            typeButtonText = summary.getChannelFilter().getName();
        }
        binding.typeChip.setText(typeButtonText);
        // Include-all on gives a blue chip with white text; off gives a white chip with black
        // text.
        if (summary.isIncludeAll()) {
            binding.filterChip.setChipBackgroundColorResource(R.color.colorBlue);
            binding.filterChip.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            binding.filterChip.setChipBackgroundColorResource(R.color.colorWhite);
            binding.filterChip.setTextColor(getResources().getColor(R.color.colorBlack));
        }
    }

    /**
     * Adds up each line's total amount, skipping null lines and null totals. The item count is the
     * raw list size, so [100.0, null line, line with no total] gives a total of 100.0 and a count
     * of "3". A null list hides the item state and shows a total of 0.
     */
    private void updateTotals(List<OrderDetailsBaseDTO> orderItems) {
        double totalAmount = 0;
        if (orderItems != null) {
            double totalSubTotal = 0;
            binding.setHasItems(true);
            for (OrderDetailsBaseDTO item : orderItems) {
                if (item != null) {
                    if (item.getTotalAmount() != null) {
                        totalAmount += item.getTotalAmount();
                    }
                    if (item.getSubTotal() != null) {
                        totalSubTotal += item.getSubTotal();
                    }
                }
            }

            binding.setItemCount(String.valueOf(orderItems.size()));
        } else {
            binding.setHasItems(false);
        }
        // The formatted amount is prefixed with a currency sign and written straight to the total
        // text view.
        String priceText = "৳" + String.format(AmountFormatter.format(totalAmount));
        binding.totalText.setText(priceText);
    }

    @Override
    public void onOrderItemsSelected(List<OrderDetailsBaseDTO> items) {
        if (ValidationUtils.isNotEmpty(items)) {
            binding.setHasItems(true);
            orderDetails = items;
            updateTotals(items);
        } else {
            binding.setHasItems(false);
        }
    }

    @Override
    public void onProductSelected(Long id) {

        loadCampaignsForProduct(id);
    }

    /**
     * Clears old campaigns first, so a stale offer list is not shown for the new product. The task
     * reports back to onResult with this fragment as listener, then the observer opens the dialog.
     */
    private void loadCampaignsForProduct(Long productId) {

        orderViewModel.setCampaigns(null);
        CampaignListTask campaignListTask = new CampaignListTask(context, this)
                .setSummaryOnly(isPrimary)
                .setPaged(forDealerOrder)
                .setProductId(productId);

        campaignListTask.execute();
    }


    /**
     * Builds per-product lookups from the order lines, keyed by product id. A product that appears
     * twice keeps the values of its last line. Each line must have a product. The discounts are
     * handed to the adapter as its saved prices.
     */
    private void updateAdapterMaps() {
        HashMap<Long, Double> quantities = new HashMap<>();
        HashMap<Long, Double> discounts = new HashMap<>();
        HashMap<Long, Double> amounts = new HashMap<>();
        if (ValidationUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO item : orderDetails) {
                quantities.put(item.getProduct().getId(), item.getQuantity());
                discounts.put(item.getProduct().getId(), item.getDiscount());
                amounts.put(item.getProduct().getId(), item.getTotalAmount());
            }
        }
        adapter.setTotalAmounts(amounts);
        adapter.setSavedPrices(discounts);
        adapter.setQuantities(quantities);
    }

    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                context, layoutManager.getOrientation());

        // The divider drawable is loaded through Context.getDrawable(int), which exists only from
        // Lollipop on. Older devices keep the default divider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerItemDecoration.setDrawable(context.
                    getDrawable(R.drawable.grey_line_separator));
        }

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // This fragment is passed twice, as the item listener and the product listener. The
        // adapter's display and rounding flags are read once here, so later settings changes do
        // not reach this adapter.
        adapter = new OrderProductAdapter(context, this, this,
                isPrimary, orderViewModel.isDiscountInPercentage(), orderViewModel.isVatOnDeclaredPrice(),
                orderViewModel.isVatOnDiscountedPrice(), orderViewModel.isCampaignPromptEnabled(),
                orderViewModel.isOrderQuantityNotFractional(), orderViewModel.isSubTotalWithDiscount(),
                orderViewModel.isProductFilterHierarchyView());
        binding.recyclerView.setAdapter(adapter);
        // The maps are filled before the order lines are set, so the adapter has the saved
        // quantities, discounts and totals when it receives the lines.
        updateAdapterMaps();
        adapter.setOrderDetails(orderDetails);
    }

    private void onFilterChipClicked(View v) {
        toggleChipSelection();
    }

    private void onLineClicked(View v) {

        showLineFilter();
    }

    private void onGroupClicked(View v) {

        showGroupFilter();
    }

    private void onTypeClicked(View v) {

        showTypeFilter();
    }

    private void onBrandClicked(View v) {

        showBrandFilter();
    }

    @Override
    public void onResult(TaskResult result) {

        if (result == null) {
            return;
        }
        if (ValidationUtils.isEqual(result.getTag(), CampaignListTask
                .requestCode)) {
            try {
                Object obj = result.getResult();
                if (obj instanceof List && (!((List<?>) obj).isEmpty()) && (((List) obj)
                        .get(0) instanceof CampaignDTO)) {
                    List<CampaignDTO> campaigns = (List<CampaignDTO>) obj;
                    orderViewModel.setCampaigns(campaigns);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * With lines in the order, a warning dialog asks before leaving; the null negative listener
     * means cancelling just closes it. With no lines, it navigates up at once.
     */
    private void confirmDiscard() {

        if (ValidationUtils.isNotEmpty(orderDetails)) {
            DialogUtils.showConfirmDialog(context, R.string.dialog_title_warning,
                    R.string.cart_discard_order, (dialog, which) -> onDiscardConfirmed(dialog, which), null);
            return;
        }
        navigateBack();
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        navigateBack();
    }

    private void navigateBack(){
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }



    /**
     * Checks each line's discount against bounds chosen by flow and discount mode: distributor or
     * retailer, percentage or amount. Lines without a product or discount are skipped. A missing
     * bound counts as 0. For example, bounds 2 to 10 with a discount of 12 fail, and a discount of
     * 5 with no bounds fails against 0 to 0. The first failure shows a toast and stops.
     */
    private boolean validateDiscounts(){
        boolean orderForDistributor = isPrimary;
        if (ValidationUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO detail : orderDetails) {
                if(detail.getProduct() == null || detail.getDiscount() == null) { continue; }
                Double min = null;
                Double max = null;
                ProductDTO product = detail.getProduct();

                if(orderForDistributor){
                    if(orderViewModel.isDiscountInPercentage()){
                        min = product.getMinDiscountForDistributor();
                        max = product.getMaxDiscountForDistributor();
                    }else{
                        min = product.getMinDiscountAmountForDistributor();
                        max = product.getMaxDiscountAmountForDistributor();
                    }
                }else{
                    if(orderViewModel.isDiscountInPercentage()){
                        min = product.getMinDiscount();
                        max = product.getMaxDiscount();
                    }else{
                        min = product.getMinDiscountAmountForRetailer();
                        max = product.getMaxDiscountAmountForRetailer();
                    }
                }
                min = min==null? 0 : min;
                max = max==null? 0 : max;
                if(detail.getDiscount() < min || detail.getDiscount() > max){
                    DialogUtils.showToast(context, "Please set Discount between "+ min +"-"
                            + max + "For Product" + product.getName());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Applies when the settings forbid fractional quantities, or when the product's quantity type
     * for this flow is the unit type. The quantity is checked as text: any non-zero digit after
     * the decimal point rejects it. So 3.0 passes and 2.5 shows the toast. Each checked line needs
     * a non-null quantity.
     */
    private boolean validateQuantities() {

        if (ValidationUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO detail : orderDetails) {
                if(orderViewModel.isOrderQuantityNotFractional()
                        || ValidationUtils.isEqual(ProductUtils.getOrderQuantityType(detail.getProduct(),
                        orderViewModel.isDealer(),false), QuantityType.UNIT.getName())){
                    String qtyText = detail.getQuantity().toString();
                    int index = qtyText.indexOf(".");
                    if(index != -1) {
                        for (int i = index + 1; i < qtyText.length(); i++) {
                            if (qtyText.charAt(i) != '0') {
                                DialogUtils.showToast(context,
                                        R.string.order_quantity_can_not_be_fractional);
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }



    /**
     * Opens the campaign list screen with the flow flags as extras. No result is expected.
     */
    private void openCampaignList() {

        Intent intent = new Intent(context, CampaignListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        startActivity(intent);
    }

    /**
     * Wires every observer to the view lifecycle. Products come from the activity-scoped cart
     * model, campaigns from the settings model, and the navigate-back flag from the
     * activity-scoped return model.
     */
    private void observeViewModels(){
        observeProducts(cartViewModel.getCustomers());
        observeCartSummary(cartViewModel.getOrderResult());
        observeBrandOptions(cartViewModel.getBrandOptions());
        observeGroupOptions(cartViewModel.getGroupOptions());
        observeLineOptions(cartViewModel.getLineOptions());
        observeTypeOptions(cartViewModel.getTypeOptions());
        observeSelectedBrands(cartViewModel.getSelectedBrands());
        observeSelectedGroups(cartViewModel.getSelectedGroups());
        observeSelectedLines(cartViewModel.getSelectedLines());
        observeSelectedTypes(cartViewModel.getSelectedTypes());
        observeCampaigns(orderViewModel.getCampaigns());
        observeNavigateBack(navigationViewModel.getZeroValueFlag());
    }


}
