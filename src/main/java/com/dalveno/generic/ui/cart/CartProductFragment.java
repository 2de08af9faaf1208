/*
 * Shows the product list used to build a cart order, lets the user narrow it with four filter
 * dialogs and an include-all toggle, checks discounts and quantities, and hands the order on to
 * the details screen. Arguments seed a fragment-scoped cart view model and an activity-scoped
 * order view model. The order view model's summary object carries the filters and the toggle, and
 * each post of it rebinds the header and reloads the item list. The product adapter reports edits
 * and product taps back through listener callbacks: edits update the totals, and taps fetch
 * campaigns that open in an offer dialog. For primary orders a distributor is resolved either
 * automatically or through a picker activity, and cancelling the picker closes the host activity.
 */
package com.dalveno.generic.ui.cart;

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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.CampaignListTask;
import app.dalveno.criteria.SalesReportViewModel;
import cart.CartViewModel;
import app.cart.OfferViewModel;
import app.cart.OnOrderItemsSelectedListener;
import app.cart.OnProductSelectedListener;
import app.cart.OrderViewModel;
import app.cart.ProductAdapter;
import app.cart.ProductOfferDialogFragment;
import app.common.PermissionUtil;
import app.common.ProductUtils;
import common.OrganizationUtils;
import enums.QuantityType;
import enums.Permission;
import app.dao.DistributorRepository;
import app.databinding.CartProductFragmentBinding;
import app.db.ProductBrandCache;
import app.db.ProductTypeCache;
import app.db.ProductGroupCache;
import app.db.ProductLineCache;
import entity.BonusItem;
import entity.CartItem;
import entity.ChannelFilter;
import entity.ProductBrand;
import entity.ProductFilter;
import app.model.SavedOrder;
import app.model.UserRef;
import app.common.ResultListener;
import dialog.ItemSelectDialog;
import task.TaskResult;
import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the adapter's item and product callbacks, the background task's result callback, and
 * the Google API client's connection callbacks.
 */
public class CartProductFragment extends Fragment
        implements OnOrderItemsSelectedListener, OnProductSelectedListener, ResultListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private Context context;
    private CartProductFragmentBinding binding;
    /**
     * Guards initializeOrder so the blank order summary is posted only on the first call. Later
     * calls leave the existing summary and its filters in place.
     */
    private boolean isInitialized = false;
    /**
     * Read from the IS_PRIMARY argument. It selects the distributor-side discount limits, whether
     * distributors are loaded, which campaign permission applies, and the campaign task's summary
     * mode.
     */
    private boolean isPrimary;
    private CartViewModel cartViewModel;
    private OrderViewModel orderViewModel;
    private OfferViewModel dialogViewModel;
    /**
     * Read from FOR_DEALER_ORDER and passed on to the details screen, the campaign list and the
     * campaign task's paging setting.
     */
    private boolean forDealerOrder;
    // distributor
    private List<DistributorDTO> distributorList = new ArrayList<>();
    private DistributorDTO distributor;
    /**
     * Set true when a distributor is picked automatically in loadDistributors or returned by the
     * picker.
     */
    private boolean distributorSelected;
    /**
     * Request code that matches the distributor picker launch to its result in onActivityResult.
     */
    private final int distributorRequestCode = 101;
    // customer
    private CustomerDTO customer;
    // order
    private ProductAdapter productAdapter;
    /**
     * Current order lines. They start from the ORDER argument and are replaced by each non-empty
     * list the adapter reports. They are read by both validations, by the discard confirmation and
     * by the hand-off to details.
     */
    private List<OrderDetailsBaseDTO> orderDetails;
    private List<OrderDetailsBaseDTO> orderDetailsCache = new ArrayList<>();
    private LocationCallback locationCallback;
    private FusedLocationProviderClient fusedLocationClient;
    private GoogleApiClient googleApiClient;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // action bar
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        // view models
        cartViewModel = new ViewModelProvider(this)
                .get(CartViewModel.class);
        orderViewModel = new ViewModelProvider(requireActivity())
                .get(OrderViewModel.class);
        dialogViewModel = new ViewModelProvider(requireActivity())
                .get(OfferViewModel.class);
        binding.setViewModel(cartViewModel);
        // read arguments
        readArguments();
        // load distributor list
        loadDistributors();
        // create order
        initializeOrder();
        // setup view
        setupRecyclerView();
        observeViewModels();
        initializeOrder();
        // click handlers
        bindClickListeners();
        // backpress
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(),
                        new OnBackPressedCallback(true) {
                            @Override
                            public void handleOnBackPressed() {
                                confirmDiscard();
                            }
                        });
    }
    /**
     * Shows a multi-item selection dialog over the given choices, pre-checked with the current
     * selection, and tags it with cacheKey in the child fragment manager. The four show methods
     * each pass their own choice source, selection and setter, so all of them share this path.
     */
    private void showFilterDialog(
            String cacheKey,
            List<UserRef> cacheData,
            List<UserRef> selected,
            ItemSelectDialog.OnItemsSelectedListener listener
    ) {
        FragmentManager fragmentManager =
                getChildFragmentManager();

        FragmentTransaction transaction =
                fragmentManager.beginTransaction();

        ItemSelectDialog dialog =
                ItemSelectDialog.newInstance(
                        cacheData,
                        selected,
                        true
                );

        dialog.show(transaction, cacheKey);

        // show commits its transaction asynchronously, so the listener set here is in place before
        // the dialog can report a choice.
        dialog.setOnItemsSelectedListener(listener);
    }
    /**
     * Copies the arguments into fields and view models. With no bundle, every flag stays false and
     * customer, distributor and orderDetails stay null. updateTotals runs here so the header total
     * reflects preloaded lines before the list is built.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // primary order
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            cartViewModel.setPrimary(isPrimary);
            orderViewModel.setPrimaryOrder(isPrimary);
            forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            // customer
            customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
            cartViewModel.setCustomer(customer);
            // distributor
            distributor = (DistributorDTO) bundle.getSerializable(
                    "DISTRIBUTOR_DETAILS_KEY");
            cartViewModel.setDistributor(distributor);
            // order details
            orderDetails = (List<OrderDetailsBaseDTO>) bundle.getSerializable("ORDER");
            updateTotals(orderDetails);
        }
    }
    /**
     * Runs only for primary orders whose customer has an id. A list of exactly one distributor
     * makes that one the cart's distributor and sets distributorSelected. With no distributors,
     * several, or a null list, the picker opens unless a distributor already came from the
     * arguments.
     */
    private void loadDistributors() {
        distributorSelected = false;
        if (ValidationUtils.isTrue(isPrimary) &&
                cartViewModel.getCustomer() != null &&
                cartViewModel.getCustomer().getId() != null) {

            DistributorRepository distributorRepository =
                    new DistributorRepository(context);

            distributorList =
                    distributorRepository.getByCustomer(
                            cartViewModel.getCustomer()
                    );

            if (distributorList != null &&
                    distributorList.size() == 1) {

                distributor = distributorList.get(0);

                cartViewModel.setDistributor(distributor);

                distributorSelected = true;

            } else if (cartViewModel.getDistributor() == null) {

                openDistributorList();
            }
        }
    }

    /**
     * On the first call, posts a fresh summary with includeAll false. Once observers are attached,
     * that value reaches onOrderChanged, which binds the header and loads items. Each new fragment
     * instance posts its own fresh summary, replacing any summary the activity-scoped view model
     * still holds.
     */
    private void initializeOrder() {
        if (!isInitialized) {
            SalesReportViewModel order =
                    new SalesReportViewModel();

            order.setIncludeAll(false);

            orderViewModel.postOrderSummary(order);
        }

        isInitialized = true;
    }
    /**
     * Each observe helper binds one LiveData to a handler for as long as the view lives. Observers
     * are therefore dropped with the view and added again when it is recreated.
     */
    private void observeOrder(LiveData<SalesReportViewModel> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onOrderChanged);
    }

    private void observeProductList(LiveData<List<CartItem>> liveData) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::updateProductList
        );
    }
    /**
     * Observes the offer view model's loading flag, not a primary flag. A true value leads to
     * onNavigateToCampaigns navigating up.
     */
    private void observeIsPrimary(
            LiveData<Boolean> isPrimaryLive
    ) {
        isPrimaryLive.observe(
                getViewLifecycleOwner(),
                this::onNavigateToCampaigns
        );
    }

    private void observeCampaigns(LiveData<List<CampaignDTO>> campaignsLive) {
        campaignsLive.observe(getViewLifecycleOwner(), this::showCampaignDialog);
    }

    private void observeBrands(LiveData<List<BonusItem>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onCampaignsLoaded);
    }

    private void observeGroups(LiveData<List<ProductBrand>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSelectedBrandsLoaded);
    }

    private void observeLines(LiveData<List<ProductFilter>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSelectedGroupsLoaded);
    }

    private void observeTypes(LiveData<List<ChannelFilter>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSelectedLinesLoaded);
    }

    /**
     * Restyles the SearchView by looking up its search icon, text field and close icon by their
     * appcompat ids. It sets black text, a black hint and black icons.
     */
    private void styleSearchView(SearchView searchView) {

        ImageView searchIcon =
                searchView.findViewById(R.id.search_button);

        searchIcon.setImageDrawable(
                ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_search_black
                )
        );

        EditText searchText =
                searchView.findViewById(R.id.search_src_text);

        searchText.setHintTextColor(
                ContextCompat.getColor(
                        context,
                        R.color.colorBlack
                )
        );

        searchText.setTextColor(
                ContextCompat.getColor(
                        context,
                        R.color.colorBlack
                )
        );

        ImageView closeIcon =
                searchView.findViewById(R.id.search_close_btn);

        closeIcon.setImageDrawable(
                ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_close_black
                )
        );
    }


    /**
     * Brand selections land on the summary's distributor filter, which is the field
     * bindOrderHeader shows on the brand button.
     */
    private void observeSelectedBrands(
            LiveData<List<UserRef>> data
    ) {
        data.observe(
                getViewLifecycleOwner(),
                this::applyCampaignSelection
        );
    }
    /**
     * Discounts are checked before quantities. The first failure shows its own message and stops
     * navigation. The bundle carries the order under "ORDER" together with the primary and dealer
     * flags.
     */
    private void proceedToDetails() {

        // && short-circuits, so quantity checks run only after every discount has passed.
        if (validateDiscounts() && validateQuantities()) {

            SavedOrder order =
                    new SavedOrder();

            order.setOrderDetails((List) orderDetails);
            order.setCustomer(cartViewModel.getCustomer());
            order.setDistributor(cartViewModel.getDistributor());
            order.setCreditOption(
                    cartViewModel.getCreditOption()
            );
            order.setTransportMode(
                    cartViewModel.getTransportMode()
            );

            Bundle bundle = new Bundle();

            bundle.putSerializable(
                    "ORDER",
                    order
            );

            bundle.putBoolean(
                    "IS_PRIMARY",
                    isPrimary
            );

            bundle.putBoolean(
                    "FOR_DEALER_ORDER",
                    forDealerOrder
            );

            // The nav controller is found through the activity's nav host view, so this relies on
            // the host activity containing my_nav_host_fragment.
            Navigation
                    .findNavController(
                            ((Activity) context)
                                    .findViewById(
                                            R.id.my_nav_host_fragment
                                    )
                    )
                    .navigate(
                            R.id.dest_cart_details,
                            bundle
                    );
        }
    }

    private void onCampaignsLoaded(
            List<BonusItem> cacheData
    ) {
    }

    private void onSelectedBrandsLoaded(
            List<ProductBrand> brands
    ) {
    }

    private void onSelectedGroupsLoaded(
            List<ProductFilter> groups
    ) {
    }

    private void onSelectedLinesLoaded(
            List<ChannelFilter> lines
    ) {
    }

    /**
     * Stores the brand selection as the order view model's secondary items. The observer on those
     * items then copies it onto the summary.
     */
    private void onBrandsSelected(List list, int i) {
        orderViewModel.setSecondaryItems(list);
    }
    private void observeSelectedGroups(
            LiveData<List<UserRef>> data
    ) {
        data.observe(
                getViewLifecycleOwner(),
                this::applyGroupSelection
        );
    }

    /**
     * Dealer items hold the group dialog's selection and, through applyGroupSelection, set the
     * summary's dealer filter.
     */
    private void onGroupsSelected(List list, int i) {
        orderViewModel.setDealerItems(list);
    }

    /**
     * Brand choices are built from the products data and pre-checked with the secondary items.
     */
    private void showBrandDialog() {
        showFilterDialog(
                "product_brand",
                ProductBrandCache.toBrandModels(
                        orderViewModel.getProductsData().getValue()
                ),
                orderViewModel.getSecondaryItems().getValue(),
                this::onBrandsSelected
        );
    }
    /**
     * Flips includeAll on the current summary in place, then reposts the same object so
     * onOrderChanged recolors the chip and reloads items. For example, false becomes true, which
     * gives a blue chip with white text. Nothing happens before the first summary exists.
     */
    private void togglePrimary() {

        if (orderViewModel.getOrderSummary().getValue() != null) {

            SalesReportViewModel order =
                    orderViewModel.getOrderSummary().getValue();

            order.setIncludeAll(
                    !order.isIncludeAll()
            );

            orderViewModel.postOrderSummary(order);
        }
    }

    private void observeSelectedLines(
            LiveData<List<UserRef>> data
    ) {
        data.observe(
                getViewLifecycleOwner(),
                this::applyLineSelection
        );
    }

    /**
     * Line selections are stored as the primary items. They have no link to the isPrimary flag.
     */
    private void onLinesSelected(List list, int i) {
        orderViewModel.setPrimaryItems(list);
    }
    private void observeSelectedTypes(
            LiveData<List<UserRef>> data
    ) {
        data.observe(
                getViewLifecycleOwner(),
                this::applyTypeSelection
        );
    }

    /**
     * Group choices come from distributor stock data and start from the dealer items selection.
     */
    private void showGroupDialog() {
        showFilterDialog(
                "product_group",
                ProductGroupCache.toGroupModels(
                        orderViewModel.getDistributorStocksData().getValue()
                ),
                orderViewModel.getDealerItems().getValue(),
                this::onGroupsSelected
        );
    }

    /**
     * Lists that arrive while no adapter exists are ignored. setupRecyclerView creates the adapter
     * before the observers are attached.
     */
    private void updateProductList(List<CartItem> items) {
        if (productAdapter != null) {
            productAdapter.setSourceItems(items);
        }
    }

    /**
     * Line choices come from dealer stock data and start from the primary items selection.
     */
    private void showLineDialog() {
        showFilterDialog(
                "product_line",
                ProductLineCache.toLineModels(
                        orderViewModel.getDealerStocksData().getValue()
                ),
                orderViewModel.getPrimaryItems().getValue(),
                this::onLinesSelected
        );
    }
    /**
     * Checks that quantities have no fractional part. It checks every line when whole quantities
     * are enforced, and otherwise only lines whose order quantity type is the unit type. It scans
     * the decimal string after the point. 2.0 has only zeros there and passes. 2.5 hits the 5,
     * shows a toast and returns false at that first line. An empty or null order passes.
     */
    private boolean validateQuantities() {

        if (ValidationUtils.isNotEmpty(orderDetails)) {

            for (OrderDetailsBaseDTO item : orderDetails) {

                boolean shouldValidate =
                        cartViewModel.isWholeQuantities()
                                || ValidationUtils.isEqual(
                                ProductUtils.getOrderQuantityType(
                                        item.getProduct(),
                                        cartViewModel.isQuantityNotFractional(),
                                        false
                                ),
                                QuantityType.UNIT.getName()
                        );

                if (!shouldValidate) {
                    continue;
                }

                String quantity =
                        item.getQuantity().toString();

                int index =
                        quantity.indexOf(".");

                if (index != -1) {

                    for (int i = index + 1;
                         i < quantity.length();
                         i++) {

                        if (quantity.charAt(i) != '0') {

                            DialogUtils.showToast(
                                    context,
                                    R.string.order_quantity_can_not_be_fractional
                            );

                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }
    /**
     * Type choices come from order details data and start from the retailer-to-dealer selection.
     */
    private void showTypeDialog() {
        showFilterDialog(
                "product_type",
                ProductTypeCache.toTypeModels(
                        orderViewModel.getOrderDetailsData().getValue()
                ),
                orderViewModel.getRetailerToDealerItems().getValue(),
                this::onTypesSelected
        );
    }
    /**
     * Checks each line's discount against its product's limits. Primary orders use the distributor
     * limits and others the retailer limits, as percentages or amounts according to the cart
     * setting. Lines with no product or no discount are skipped. A missing limit counts as 0, so a
     * null maximum rejects any positive discount. For example, a null minimum, a maximum of 10 and
     * a discount of 12 give the range 0-10 and fail, stopping at that first failing line with a
     * toast.
     */
    private boolean validateDiscounts() {

        if (ValidationUtils.isNotEmpty(orderDetails)) {

            for (OrderDetailsBaseDTO item : orderDetails) {

                if (item.getProduct() == null ||
                        item.getDiscount() == null) {
                    continue;
                }

                ProductDTO product = item.getProduct();

                Double minDiscount;
                Double maxDiscount;

                if (isPrimary) {
                    if (cartViewModel.isDiscountInPercentage()) {
                        minDiscount = product.getMinDiscountForDistributor();
                        maxDiscount = product.getMaxDiscountForDistributor();
                    } else {
                        minDiscount = product.getMinDiscountAmountForDistributor();
                        maxDiscount = product.getMaxDiscountAmountForDistributor();
                    }
                } else {
                    if (cartViewModel.isDiscountInPercentage()) {
                        minDiscount = product.getMinDiscount();
                        maxDiscount = product.getMaxDiscount();
                    } else {
                        minDiscount = product.getMinDiscountAmountForRetailer();
                        maxDiscount = product.getMaxDiscountAmountForRetailer();
                    }
                }

                if (minDiscount == null) {
                    minDiscount = 0.0;
                }

                if (maxDiscount == null) {
                    maxDiscount = 0.0;
                }

                if (item.getDiscount() < minDiscount ||
                        item.getDiscount() > maxDiscount) {

                    DialogUtils.showToast(
                            context,
                            "Please set Discount between "
                                    + minDiscount
                                    + "-"
                                    + maxDiscount
                                    + "For Product"
                                    + product.getName()
                    );

                    return false;
                }
            }
        }

        return true;
    }

    private void onTypesSelected(List list, int i) {
        orderViewModel.setRetailerToDealerItems(list);
    }

    /**
     * Each click handler forwards to one action, whatever view it is given.
     */
    private void onDetailsClicked(View view) {
        proceedToDetails();
    }

    private void onBrandClicked(View view) {
        showBrandDialog();
    }

    private void onGroupClicked(View view) {
        showGroupDialog();
    }

    private void onLineClicked(View view) {
        showLineDialog();
    }

    private void onTypeClicked(View view) {
        showTypeDialog();
    }

    private void onPrimaryClicked(View view) {
        togglePrimary();
    }

    /**
     * Positive button of the discard dialog. It navigates up without passing the order lines
     * anywhere.
     */
    private void onDiscardConfirmed(
            DialogInterface dialog,
            int which
    ) {
        popBackStack();
    }
    /**
     * Each posted summary rebinds the header and asks the order view model to load items for it.
     * The loaded items arrive through the item details observer and updateProductList. Null
     * summaries are ignored.
     */
    private void onOrderChanged(
            SalesReportViewModel orderSummary
    ) {
        if (orderSummary == null) {
            return;
        }

        bindOrderHeader(orderSummary);

        orderViewModel.loadItemDetails(orderSummary);
    }

    /**
     * When the offer view model's loading flag turns true, it is reset to false before navigating
     * up. LiveData replays its latest value to new observers, so a leftover true would navigate up
     * again as soon as a view observed it.
     */
    private void onNavigateToCampaigns(
            Boolean isPrimaryLive
    ) {
        if (isPrimaryLive) {
            dialogViewModel.setLoading(false);

            Navigation
                    .findNavController(binding.getRoot())
                    .navigateUp();
        }
    }

    /**
     * This handler and the three below it change the current summary in place without posting it.
     * The header text and item list therefore pick up the filter at the summary's next post, for
     * example from togglePrimary. Nothing is stored while no summary exists.
     */
    private void applyCampaignSelection(
            List<UserRef> brands
    ) {
        if (orderViewModel.getOrderSummary().getValue() != null) {
            orderViewModel.getOrderSummary()
                    .getValue()
                    .setDistributorFilter(
                            ProductBrandCache.firstToBrandEntity(brands)
                    );
        }
    }

    private void applyGroupSelection(
            List<UserRef> groups
    ) {
        if (orderViewModel.getOrderSummary().getValue() != null) {
            orderViewModel.getOrderSummary()
                    .getValue()
                    .setDealerFilter(
                            ProductGroupCache.firstToGroupEntity(groups)
                    );
        }
    }

    private void applyLineSelection(
            List<UserRef> lines
    ) {
        if (orderViewModel.getOrderSummary().getValue() != null) {
            orderViewModel.getOrderSummary()
                    .getValue()
                    .setProductFilter(
                            ProductLineCache.firstToLineEntity(lines)
                    );
        }
    }

    private void applyTypeSelection(
            List<UserRef> types
    ) {
        if (orderViewModel.getOrderSummary().getValue() != null) {
            orderViewModel.getOrderSummary()
                    .getValue()
                    .setChannelFilter(
                            ProductTypeCache.firstToTypeEntity(types)
                    );
        }
    }
    /**
     * Every handler is a method reference on this fragment, so clicks route to the dialog, toggle
     * and validation methods.
     */
    private void bindClickListeners() {

        binding.detailsButton.setOnClickListener(
                this::onDetailsClicked
        );

        binding.brandButton.setOnClickListener(
                this::onBrandClicked
        );

        binding.groupButton.setOnClickListener(
                this::onGroupClicked
        );

        binding.lineButton.setOnClickListener(
                this::onLineClicked
        );

        binding.typeButton.setOnClickListener(
                this::onTypeClicked
        );

        binding.primaryChip.setOnClickListener(
                this::onPrimaryClicked
        );
    }


    /**
     * Used both after the discard confirmation and directly when the cart is empty.
     */
    private void popBackStack() {
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }



    /**
     * Launches the distributor list with the SELECT_ONLY flag and the customer. Its result,
     * matched by distributorRequestCode, is handled in onActivityResult.
     */
    private void openDistributorList() {
        Intent intent =  new Intent(context, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(intent, distributorRequestCode);
    }
    /**
     * Fills each filter button with the selected filter's name, or with a default title when none
     * is set, and colors the primary chip from includeAll. When the organization code matches the
     * given constant, the layout's isCategory flag is set and the brand button's default title
     * becomes the category title instead of the brand title.
     */
    private void bindOrderHeader(
            SalesReportViewModel order
    ) {

        boolean isCategory =
                OrganizationUtils.isOrgCodeMatched(
                        context,
                        OrganizationUtils.AKIJ_FLOUR
                );

        binding.setIsCategory(isCategory);

        String brandTitle;

        if (isCategory) {
            brandTitle =
                    order.getDistributorFilter() == null
                            ? getResources().getString(
                            R.string.product_category_title
                    )
                            : order.getDistributorFilter().getName();
        } else {
            brandTitle =
                    order.getDistributorFilter() == null
                            ? getResources().getString(
                            R.string.product_brand_title
                    )
                            : order.getDistributorFilter().getName();
        }

        binding.brandButton.setText(brandTitle);

        String groupTitle =
                order.getDealerFilter() != null
                        ? order.getDealerFilter().getName()
                        : getResources().getString(
                        R.string.product_group_title
                );

        binding.groupButton.setText(groupTitle);

        String lineTitle =
                order.getProductFilter() != null
                        ? order.getProductFilter().getName()
                        : getResources().getString(
                        R.string.product_line_title
                );

        binding.lineButton.setText(lineTitle);

        String typeTitle =
                order.getChannelFilter() != null
                        ? order.getChannelFilter().getName()
                        : getResources().getString(
                        R.string.product_type_title
                );

        binding.typeButton.setText(typeTitle);

        // When includeAll is true the chip is blue with white text; otherwise it is white with
        // black text.
        if (order.isIncludeAll()) {

            binding.primaryChip
                    .setChipBackgroundColorResource(
                            R.color.colorBlue
                    );

            binding.primaryChip
                    .setTextColor(
                            getResources().getColor(
                                    R.color.colorWhite
                            )
                    );

        } else {

            binding.primaryChip
                    .setChipBackgroundColorResource(
                            R.color.colorWhite
                    );

            binding.primaryChip
                    .setTextColor(
                            getResources().getColor(
                                    R.color.colorBlack
                            )
                    );
        }
    }


    /**
     * Builds a vertical list with dividers and the product adapter, configured once from isPrimary
     * and the cart view model's settings. The fragment is passed as both adapter listeners, so
     * item edits reach onOrderItemsSelected and product taps reach onProductSelected. Existing
     * quantities, discounts and totals are pushed in before the order details.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // product list
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        // Context.getDrawable exists only from API 21, so older devices keep the default divider
        // drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerItemDecoration.setDrawable(context.getDrawable(R.drawable.grey_line_separator));
        }
        binding.productRecyclerView.setLayoutManager(layoutManager);
        binding.productRecyclerView.addItemDecoration(dividerItemDecoration);
        productAdapter = new ProductAdapter(
                context,
                this,
                this, isPrimary, cartViewModel.isDiscountInPercentage(), cartViewModel.isTaxEnabled(), cartViewModel.isShowUnitFields(), cartViewModel.isTaxInclusive(),
                cartViewModel.isWholeQuantities(), cartViewModel.isFixedPrice(), cartViewModel.isDiscountEditable());
        binding.productRecyclerView.setAdapter(productAdapter);
        applyProductFilters();
        productAdapter.setOrderDetails(orderDetails);
    }

    /**
     * Sums each line's total amount, treating a null amount as zero and skipping null lines, and
     * shows the list size as the item count. For example, totals of 100, null and 50.5 give 150.5
     * with a count of 3. A null list hides the items section and shows a zero total.
     */
    private void updateTotals(List<OrderDetailsBaseDTO> orderDetails) {
        double totalAmount = 0d;
        if (orderDetails != null) {
            binding.setHasItems(true);
            for (OrderDetailsBaseDTO dto : orderDetails) {
                if (dto == null) continue;
                totalAmount += dto.getTotalAmount() != null ? dto.getTotalAmount() : 0d;
                if (dto.getSubTotal() != null) {
                    dto.getSubTotal().doubleValue();
                }
            }
            binding.setItemCount(String.valueOf(orderDetails.size()));
        } else {
            binding.setHasItems(false);
        }
        // The formatted total is shown behind a fixed leading character.
        binding.totalText.setText("\u09F3"+String.format(AmountFormatter.format(totalAmount)));
    }

    /**
     * Clears the campaigns first so no earlier product's offers remain. It then runs the campaign
     * task for the tapped product, using summary-only mode for primary orders and paging for
     * dealer orders. The result comes back through onResult.
     */
    private void openCustomerCart(Long productId) {
        cartViewModel.setCampaigns(null);
        CampaignListTask task = new CampaignListTask(context, this)
                .setSummaryOnly(isPrimary)
                .setPaged(forDealerOrder)
                .setProductId(productId);
        task.execute();
    }

    /**
     * Accepts only campaign task results, and stores only a non-empty list whose first element is
     * a CampaignDTO. Anything else leaves campaigns null, so no offer dialog appears. Storing the
     * list triggers showCampaignDialog through the campaigns observer. Casting errors are caught
     * and printed.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        if(result == null){
            return;
        }
        if (ValidationUtils.isEqual(result.getTag(), CampaignListTask.requestCode)) {
            try {
                Object object = result.getResult();
                if (object instanceof List && !((List<?>) object).isEmpty() && ((List<?>) object).get(0) instanceof CampaignDTO) {
                    List<CampaignDTO> campaigns = (List<CampaignDTO>) object;
                    cartViewModel.setCampaigns(campaigns);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null or empty lists, including the null set by openCustomerCart, show nothing.
     */
    private void showCampaignDialog(List<CampaignDTO> campaigns) {
        if(ValidationUtils.isNotEmpty(campaigns) ){
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            ProductOfferDialogFragment dialogFragment = ProductOfferDialogFragment.newInstance(campaigns);
            dialogFragment.show(fragmentTransaction, "offer");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Most later context uses in this fragment read this field: repositories, toasts,
        // drawables, colors and activity launches.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setHandler exposes this fragment to the layout's bindings. setHasOptionsMenu makes the
        // fragment receive the menu callbacks that create the search and campaign items.
        binding = DataBindingUtil.inflate(inflater, R.layout.cart_product_fragment, container, false);
        binding.setHandler(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * An empty selection only hides the item section. orderDetails is the adapter's own list, so it
     * is already empty; the shown total keeps its previous value.
     */
    @Override
    public void onOrderItemsSelected(List<OrderDetailsBaseDTO> orderDetails) {
        if (ValidationUtils.isNotEmpty(orderDetails)) {
            binding.setHasItems(true);
            this.orderDetails = orderDetails;
            updateTotals(orderDetails);
        } else {
            binding.setHasItems(false);
        }
    }

    @Override
    public void onProductSelected(Long productId) {
        openCustomerCart(productId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // distributor request
        if (requestCode == distributorRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    distributor = (DistributorDTO) bundle.getSerializable(
                            "DISTRIBUTOR_DETAILS_KEY");
                    cartViewModel.setDistributor(distributor);
                    distributorSelected = true;
                }
            } else {
                requireActivity().finish();
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            confirmDiscard();
            return true;
        }else if (itemId == R.id.action_campaign) {
            openCampaignList();
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // campaign menu visible only with the matching permission
        MenuItem campaignItem = menu.findItem(R.id.action_campaign);
        // Primary orders need the distributor campaign permission; other orders need the customer
        // campaign permission.
        Permission permission = isPrimary ? Permission.VIEW_DISTRIBUTOR_CAMPAIGN : Permission.VIEW_CUSTOMER_CAMPAIGN;
        boolean isPermitted = PermissionUtil.hasPermission(context, permission);
        campaignItem.setVisible(isPermitted);
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.product_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        styleSearchView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if(productAdapter != null) {
                    productAdapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }
    /**
     * Builds maps from product id to quantity, discount and total using the current lines, so the
     * adapter can show existing values. A repeated product id keeps the last line's values. With
     * no lines, all three maps are empty.
     */
    private void applyProductFilters() {
        HashMap<Long, Double> quantities = new HashMap<>();
        HashMap<Long, Double> discountMap = new HashMap<>();
        HashMap<Long, Double> totalAmountMap = new HashMap<>();
        if (ValidationUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO dto : orderDetails) {
                quantities.put(dto.getProduct().getId(), dto.getQuantity());
                discountMap.put(dto.getProduct().getId(), dto.getDiscount());
                totalAmountMap.put(dto.getProduct().getId(), dto.getTotalAmount());
            }
        }
        productAdapter.setTotalAmounts(totalAmountMap);
        productAdapter.setOverrideAmounts(discountMap);
        productAdapter.setQuantities(quantities);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    /**
     * When lines are present, a confirmation dialog guards leaving. An empty or null order
     * navigates up at once.
     */
    private void confirmDiscard() {
        if (ValidationUtils.isNotEmpty(orderDetails)) {
            DialogUtils.showConfirmDialog(context, R.string.dialog_title_warning,
                    R.string.cart_discard_order, (dialog, which) -> onDiscardConfirmed(dialog, which), null);
        } else {
            popBackStack();
        }
    }

    /**
     * Opens the campaign list with the same primary and dealer flags. No result is expected.
     */
    private void openCampaignList() {
        Intent intent = new Intent(context, CampaignListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        startActivity(intent);
    }

    /**
     * Item details feed the adapter and the summary feeds the header. The selection lists feed the
     * summary filters, the campaigns feed the offer dialog, and the offer view model's loading
     * flag closes this screen.
     */
    private void observeViewModels() {
        observeProductList(orderViewModel.getItemDetails());
        observeOrder(orderViewModel.getOrderSummary());
        observeBrands(orderViewModel.getProductsData());
        observeGroups(orderViewModel.getDistributorStocksData());
        observeLines(orderViewModel.getDealerStocksData());
        observeTypes(orderViewModel.getOrderDetailsData());
        observeSelectedBrands(orderViewModel.getSecondaryItems());
        observeSelectedGroups(orderViewModel.getDealerItems());
        observeSelectedLines(orderViewModel.getPrimaryItems());
        observeSelectedTypes(orderViewModel.getRetailerToDealerItems());
        observeCampaigns(cartViewModel.getCampaigns());
        observeIsPrimary(dialogViewModel.getLoading());
    }
}
