/*
 * Builds an order from a product list: the user narrows the list with four filter dialogs, picks
 * items and quantities, sees a running total, and goes on with a SavedOrder to the next navigation
 * destination. Fragment arguments supply the primary flag, customer, distributor and any earlier
 * items, and onActivityCreated wires view models, distributor, list, observers and clicks in a set
 * order. A filter pick goes from its dialog into an activity-scoped list, whose observer copies
 * the first ref into the shared form state, whose observer then relabels the buttons and asks for
 * new summaries. Cart changes come back through onOrderItemsSelected, since the fragment passes
 * itself to the adapter. A stock check runs from the menu through SelnoTraLoader to onResult,
 * which turns the rows into product stocks that the adapter shows.
 */
package com.dalveno.generic.akijFlour.ui.order;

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
import androidx.recyclerview.widget.RecyclerView;

import app.common.PermissionUtil;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SelnoTraDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.lovello.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

import app.db.ProductBrandCache;
import app.db.ProductTypeCache;
import app.db.ProductGroupCache;
import app.db.ProductLineCache;

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

import app.order.secondary.NavigationViewModel;
import app.order.secondary.OrderFormViewModel;
import app.order3.OrderProductAdapter2;
import app.order3.SalesOrderViewModel;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import common.OrganizationUtils;
import enums.Permission;

import app.model.SavedOrder;
import app.model.UserRef;

import app.dalveno.criteria.SalesReportModel;

import entity.BonusItem;
import entity.CartItem;
import entity.ChannelFilter;
import entity.ProductBrand;
import entity.ProductFilter;

import app.databinding.AkijFlourOrderProductListFragmentBinding;

import app.campaign.CampaignListTask;
import app.dao.DistributorRepository;
import app.stock.SelnoTraLoader;

import app.cart.OnOrderItemsSelectedListener;
import app.cart.OnProductSelectedListener;
import app.cart.ProductOfferDialogFragment;
import dialog.ItemSelectDialog;

public class OrderProductListFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnOrderItemsSelectedListener, OnProductSelectedListener,
        ResultListener {
    /**
     * Created in onCreateView, so every method that touches a view must run after the view exists.
     */
    private AkijFlourOrderProductListFragmentBinding binding;
    /**
     * Stored in onAttach and used for dialogs, the repository, resources, and as the Activity that
     * navigateToOrderAdd casts it to.
     */
    private Context context;
    /**
     * Marks the distributor picker's result; onActivityResult has a parameter with the same name,
     * so it compares against this.requestCode.
     */
    private final int requestCode = 101;
    /**
     * Scoped to this fragment, whereas productViewModel and navigationViewModel are scoped to the
     * activity and keep their values across screens.
     */
    private SalesOrderViewModel orderViewModel;
    private GoogleApiClient apiClient;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private CustomerDTO customer;
    private boolean isPrimary;
    /**
     * The current cart, replaced as a whole by onOrderItemsSelected; it stays null when no list
     * was passed in and no cart has come back yet.
     */
    private List<OrderDetailsBaseDTO> orderDetails;
    private List<OrderDetailsBaseDTO> orderDetailsBuffer = new ArrayList<>();
    private DistributorDTO distributor;
    private List<ProductStockDTO> productStocks = new ArrayList<>();
    private List<DistributorDTO> distributors = new ArrayList<>();
    /**
     * Becomes true once a distributor is fixed, either automatically for a single match or by the
     * picker.
     */
    private boolean distributorSelected;
    private OrderProductAdapter2 adapter;
    private OrderFormViewModel productViewModel;
    private NavigationViewModel navigationViewModel;
    /**
     * Lets requestProductFilters send the default criteria only once per fragment instance.
     */
    private boolean filtersLoaded = false;
    /**
     * -1 means no destination was passed, and navigateToOrderAdd then falls back to the default
     * add-order screen.
     */
    private int destinationId;

    private List<SelnoTraDTO> distributorStocks = new ArrayList<>();
    /**
     * True from the moment a stock check starts; a failed stock result sets it back to false.
     */
    private boolean stockRequested = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must exist before readArguments and restoreDistributor run, since both write the
        // customer and distributor into it.
        orderViewModel = new ViewModelProvider(this).get(SalesOrderViewModel.class);
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
                    .setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        productViewModel = new ViewModelProvider(requireActivity()).get(OrderFormViewModel.class);
        navigationViewModel = new ViewModelProvider(requireActivity()).get(NavigationViewModel.class);
        binding.setViewModel(orderViewModel);
        // Order matters: readArguments sets isPrimary and the customer that restoreDistributor
        // reads, and setupRecyclerView reads isPrimary and orderDetails when it builds the
        // adapter.
        readArguments();
        restoreDistributor();
        // The criteria are set before any observer exists; LiveData hands its current value to an
        // observer when it starts observing, so applyFormState still sees them after
        // observeViewModels.
        requestProductFilters();
        setupRecyclerView();
        observeViewModels();
        // filtersLoaded is already true by now, so this call sends nothing.
        requestProductFilters();
        bindClickListeners();

        // Bound to the view lifecycle, so the callback goes away with the view; back goes through
        // the same discard check as the toolbar up arrow.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() {
                confirmExit();
            }
        });

        filtersLoaded = true;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isPrimary = arguments.getBoolean("IS_PRIMARY", false);
            // A missing key gives -1, which navigateToOrderAdd resolves later.
            destinationId = arguments.getInt("DESTINATION_ID", -1);
            orderViewModel.setDealer(isPrimary);
            productViewModel.setPrimaryOrder(isPrimary);
            // A missing key leaves the customer null, and restoreDistributor then skips its
            // lookup.
            customer = (CustomerDTO) arguments.getSerializable("CUSTOMER_DETAILS_KEY");
            orderViewModel.setCustomer(customer);
            distributor = (DistributorDTO) arguments.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            orderViewModel.setDistributor(distributor);
            // Null when the key is absent; updateTotals copes with that by hiding the order-item
            // area.
            orderDetails = (List<OrderDetailsBaseDTO>) arguments.getSerializable("ORDER_PRODUCT_LIST");
            updateTotals(orderDetails);
        }
    }

    /**
     * Offers every brand built from the product list, preselects the brands chosen before, and
     * sends the user's choice to applyBrandFilter.
     */
    private void openBrandFilter() {
        showFilterDialog("product_brand", ProductBrandCache.toBrandModels(
                productViewModel.getProductList().getValue()),
                productViewModel.getSecondaryStock().getValue(),
                (items, position) -> applyBrandFilter(items, position));
    }

    /**
     * Each filter button shows the chosen filter's name, or the default title for that filter when
     * nothing is chosen.
     */
    private void bindFilterLabels(SalesReportModel model) {

        boolean showCategoryFilter =
                OrganizationUtils.isOrgCodeMatched(
                        context,
                        OrganizationUtils.AKIJ_FLOUR
                );

        // Inject boolean into layout
        binding.setShowCategoryFilter(showCategoryFilter);

        // Brand / Category button text
        String brand;

        if (showCategoryFilter) {
            // SHOW CATEGORY FILTER (AKIJ_FLOUR)
            brand = model.getDistributorFilter() == null
                    ? getResources().getString(R.string.product_category_title)
                    : model.getDistributorFilter().getName();

        } else {
            // SHOW BRAND FILTER (OTHER ORGANIZATIONS)
            brand = model.getDistributorFilter() == null
                    ? getResources().getString(R.string.product_brand_title)
                    : model.getDistributorFilter().getName();
        }

        binding.brandFilter.setText(brand);

        // Group button text
        String group = model.getDealerFilter() == null
                ? getResources().getString(R.string.product_group_title)
                : model.getDealerFilter().getName();

        binding.groupFilter.setText(group);

        String line = model.getProductFilter() == null
                ? getResources().getString(R.string.product_line_title)
                : model.getProductFilter().getName();

        binding.lineFilter.setText(line);

        String channel = model.getChannelFilter() == null
                ? getResources().getString(R.string.product_type_title)
                : model.getChannelFilter().getName();

        binding.typeFilter.setText(channel);

        // The include-all chip reads as on with a blue background and white text, and as off with
        // white and black.
        if (model.isIncludeAll()) {
            binding.includeAllChip.setChipBackgroundColorResource(R.color.colorBlue);
            binding.includeAllChip.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            binding.includeAllChip.setChipBackgroundColorResource(R.color.colorWhite);
            binding.includeAllChip.setTextColor(getResources().getColor(R.color.colorBlack));
        }
    }


    /**
     * Same flow as the brand filter: groups built from the customer list, preselected from the
     * dealer stock list, with the choice going to applyGroupFilter.
     */
    private void openGroupFilter() {
        showFilterDialog("product_group", ProductGroupCache.toGroupModels(
                productViewModel.getCustomerList().getValue()),
                productViewModel.getDealerStock().getValue(),
                (items, position) -> applyGroupFilter(items, position));
    }


    /**
     * Lines come from the distributor list and are preselected from the primary stock list; the
     * choice goes to applyLineFilter.
     */
    private void openLineFilter() {
        showFilterDialog("product_line", ProductLineCache.toLineModels(
                productViewModel.getDistributorList().getValue()),
                productViewModel.getPrimaryStock().getValue(),
                (items, position) -> applyLineFilter(items, position));
    }

    /**
     * Types come from the route list and are preselected from the retailer stock list; the choice
     * goes to applyTypeFilter.
     */
    private void openTypeFilter() {
        showFilterDialog("product_type", ProductTypeCache.toTypeModels(
                productViewModel.getRouteList().getValue()),
                productViewModel.getRetailerStock().getValue(),
                (items, position) -> applyTypeFilter(items, position));
    }

    /**
     * The position is not used; the whole selection is stored, and the observer updateBrandList
     * keeps only its first ref as the filter.
     */
    private void applyBrandFilter(List<UserRef> items, int position) {
        productViewModel.setSecondaryStock(items);
    }

    private void applyGroupFilter(List<UserRef> items, int position) {
        productViewModel.setDealerStock(items);
    }

    private void applyLineFilter(List<UserRef> items, int position) {
        productViewModel.setPrimaryStock(items);
    }

    private void applyTypeFilter(List<UserRef> items, int position) {
        productViewModel.setRetailerStock(items);
    }


    /**
     * Only primary orders with a customer id look up distributors. Exactly one match is taken at
     * once; for example, three matches, no matches or a null list open the picker, unless the
     * arguments already gave a distributor.
     */
    private void restoreDistributor() {
        distributorSelected = false;
        if (ValidationUtils.isTrue(isPrimary) && orderViewModel.getCustomer() != null &&
                orderViewModel.getCustomer().getId() != null) {
            distributors = new DistributorRepository(context).getByCustomer(orderViewModel.getCustomer());
            if (distributors != null && distributors.size() == 1) {
                distributor = distributors.get(0);
                orderViewModel.setDistributor(distributor);
                distributorSelected = true;
            } else if (orderViewModel.getDistributor() == null) {
                openDistributorPicker();
            }
        }
    }

    private void requestProductFilters() {
        // Only the first call sends the default criteria
        if (!filtersLoaded) {
            // The default criteria carry no filters, with include-all off, so every label starts
            // at its default title.
            SalesReportModel criteria = new SalesReportModel();
            criteria.setIncludeAll(false);

            productViewModel.setSelectedCustomer(criteria);
        }
        filtersLoaded = true;
    }

    private void bindClickListeners() {
        binding.orderAddButton.setOnClickListener(this::onOrderAddClick);
        binding.brandFilter.setOnClickListener(this::onBrandClick);
        binding.groupFilter.setOnClickListener(this::onGroupClick);
        binding.lineFilter.setOnClickListener(this::onLineClick);
        binding.typeFilter.setOnClickListener(this::onTypeClick);

    }

    private void onOrderAddClick(View view) { navigateToOrderAdd(); }

    private void onBrandClick(View view) {
        openBrandFilter();
    }

    private void onGroupClick(View view) {
        openGroupFilter();
    }

    private void onLineClick(View view) {
        openLineFilter();
    }

    private void onTypeClick(View view) {
        openTypeFilter();
    }



    /**
     * Asks before leaving only when the cart holds items; the dialog's negative action is null, so
     * cancelling keeps the user here.
     */
    private void confirmExit() {
        if (ValidationUtils.isNotEmpty(orderDetails)) {
            DialogUtils.showConfirmDialog(context,
                    R.string.dialog_title_warning,
                    R.string.cart_discard_order,
                    (dialog, which) -> onDiscardConfirmed(dialog, which),
                    null);
        } else {
            navigateBack();
        }
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) { navigateBack(); }

    /**
     * A null form state is ignored; otherwise the labels are redrawn and the summaries are
     * reloaded for the new criteria.
     */
    private void applyFormState(SalesReportModel state) {
        if (state != null) {
            bindFilterLabels(state);
            productViewModel.updateSummaries(state);
        }
    }

    /**
     * The value is unboxed, so it must be non-null. The flag is reset before navigating so that a
     * replay of the old true value, when observing starts again, does not navigate a second time.
     */
    private void handleNavigateUp(Boolean shouldUp) {
        if (shouldUp) {
            navigationViewModel.setNavigateUp(Boolean.FALSE);
            Navigation.findNavController(binding.getRoot()).navigateUp();
        }
    }

    /**
     * Only the first ref is stored as the filter, and the form state is set again so its observer
     * relabels the filters and reloads the summaries; nothing happens while the form state has no
     * value. The three methods below follow the same rule.
     */
    private void updateBrandList(List<UserRef> refs) {
        if (productViewModel.getSelectedCustomer().getValue() != null) {
            productViewModel.getSelectedCustomer().getValue()
                    .setDistributorFilter(ProductBrandCache.firstToBrandEntity(refs));
            productViewModel.setSelectedCustomer(productViewModel.getSelectedCustomer().getValue());
        }
    }

    private void updateGroupList(List<UserRef> refs) {
        if (productViewModel.getSelectedCustomer().getValue() != null) {
            productViewModel.getSelectedCustomer().getValue()
                    .setDealerFilter(ProductGroupCache.firstToGroupEntity(refs));
            productViewModel.setSelectedCustomer(productViewModel.getSelectedCustomer().getValue());
        }
    }

    private void updateLineList(List<UserRef> refs) {
        if (productViewModel.getSelectedCustomer().getValue() != null) {
            productViewModel.getSelectedCustomer().getValue()
                    .setProductFilter(ProductLineCache.firstToLineEntity(refs));
            productViewModel.setSelectedCustomer(productViewModel.getSelectedCustomer().getValue());
        }
    }

    private void updateTypeList(List<UserRef> refs) {
        if (productViewModel.getSelectedCustomer().getValue() != null) {
            productViewModel.getSelectedCustomer().getValue()
                    .setChannelFilter(ProductTypeCache.firstToTypeEntity(refs));
            productViewModel.setSelectedCustomer(productViewModel.getSelectedCustomer().getValue());
        }
    }

    private void navigateBack() {
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    /**
     * The customer goes along with the select-only flag, and the choice returns to
     * onActivityResult under requestCode.
     */
    private void openDistributorPicker() {
        Intent intent = new Intent(context, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(intent, requestCode);
    }

    private void onDiscountsLoaded(List<BonusItem> l) {
    }

    private void onOffersLoaded(List<ProductBrand> o) {
    }

    private void onCouponsLoaded(List<ProductFilter> c) {
    }

    private void onSchemesLoaded(List<ChannelFilter> s) {
    }

    /**
     * The divider drawable is set only from Lollipop on, where Context.getDrawable exists; older
     * devices keep the default divider.
     */
    private void setupRecyclerView() {
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dd = new DividerItemDecoration(context, lm.getOrientation());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dd.setDrawable(context.getDrawable(R.drawable.grey_line_separator));
        }
        binding.productList.setLayoutManager(lm);
        binding.productList.addItemDecoration(dd);
        // The pricing and quantity switches are read from orderViewModel once, here, and handed to
        // the adapter's constructor.
        adapter = new OrderProductAdapter2(context, this, this, isPrimary,
                orderViewModel.isDiscountInPercentage(),
                orderViewModel.isVatOnDeclaredPrice(),
                orderViewModel.isVatOnDiscountedPrice(),
                orderViewModel.isBonusEnabled(),
                orderViewModel.isOrderQuantityCanNotBeFractional(),
                orderViewModel.isSubTotalWithDiscount(),
                orderViewModel.isProductFilterHierarchyView());
        binding.productList.setAdapter(adapter);
        // Must come after the adapter exists, because it writes its maps into the adapter; then
        // the earlier items are restored into it.
        updateCartMaps();
        adapter.setOrderDetails(orderDetails);
    }

    private void updateAdapterList(List<CartItem> items) {
        if (adapter != null) adapter.setAllItems(items);
    }


    private void observeFormState(LiveData<SalesReportModel> data) {
        data.observe(getViewLifecycleOwner(), this::applyFormState);
    }

    private void observeNavigateUp(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::handleNavigateUp);
    }

    private void observeCartItems(LiveData<List<CartItem>> data) {
        data.observe(getViewLifecycleOwner(), this::updateAdapterList);
    }

    private void observeCampaigns(LiveData<List<CampaignDTO>> data) {
        data.observe(getViewLifecycleOwner(), this::showCampaignDialog);
    }

    private void observeDiscounts(LiveData<List<BonusItem>> data) {
        data.observe(getViewLifecycleOwner(), this::onDiscountsLoaded);
    }

    private void observeOffers(LiveData<List<ProductBrand>> data) {
        data.observe(getViewLifecycleOwner(), this::onOffersLoaded);
    }

    private void observeCoupons(LiveData<List<ProductFilter>> data) {
        data.observe(getViewLifecycleOwner(), this::onCouponsLoaded);
    }

    private void observeSchemes(LiveData<List<ChannelFilter>> data) {
        data.observe(getViewLifecycleOwner(), this::onSchemesLoaded);
    }

    /**
     * Looks up the AppCompat SearchView's inner views by id and recolours them black; each lookup
     * is expected to find its view.
     */
    private void styleSearchView(SearchView searchView) {
        // Style the search "magnifying glass" icon
        ImageView icon = searchView.findViewById(R.id.search_button);
        icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black));

        // Style the text and its hint
        EditText searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        searchText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));

        // Style the "x" close icon
        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        closeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black));
    }

    /**
     * Called from the stock observer, which observeViewModels registers only after
     * setupRecyclerView has created the adapter.
     */
    private void updateProductStock(List<ProductStockDTO> items) {
        adapter.setProductStocks(items);
    }

    /**
     * Adds only non-null subtotals, while the count uses the list size. For example, subtotals
     * 120.5, null and 30 give a total of 150.5 and a count of 3; a null list hides the area,
     * leaves the count as it was and shows 0 as the formatted total.
     */
    private void updateTotals(List<OrderDetailsBaseDTO> orderDetailsList) {
        double total = 0.0;
        if (orderDetailsList != null) {
            binding.setHasOrderItems(true);

            for (OrderDetailsBaseDTO odb : orderDetailsList) {
                if (odb != null && odb.getSubTotal() != null) {
                    total += odb.getSubTotal();
                }
            }

            int items = orderDetailsList.size();
            binding.setItemCount(String.valueOf(items));
        } else {
            binding.setHasOrderItems(false);
        }

        // The amount is prefixed with the taka sign.
        binding.totalAmount.setText("৳" + String.format(AmountFormatter.format(total)));
    }

    /**
     * Any product selection clears the whole campaign list, whatever the id.
     */
    private void clearCampaigns(Long productId) {
        orderViewModel.setCampaigns(null);
    }

    /**
     * Builds three maps keyed by product id from the cart; every entry needs a product, a later
     * entry for the same product overwrites an earlier one, and an empty or null cart sends empty
     * maps.
     */
    private void updateCartMaps() {
        HashMap<Long, Double> quantities = new HashMap<>();
        HashMap<Long, Double> subTotals = new HashMap<>();
        HashMap<Long, Double> prices = new HashMap<>();
        if (ValidationUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO odb : orderDetails) {
                quantities.put(odb.getProduct().getId(), odb.getQuantity());
                prices.put(odb.getProduct().getId(), odb.getOfferPrice());
                subTotals.put(odb.getProduct().getId(), odb.getSubTotal());
            }
        }
        adapter.setSubTotals(subTotals);
        adapter.setOfferPrices(quantities);
        adapter.setDeclaredPrices(prices);
    }

    private void navigateToOrderAdd() {

        // Prices are checked before quantities; each check shows its own toast and stops the
        // navigation.
        if (!validateOfferPrices()) return;
        if (!validateQuantities()) return;

        SavedOrder savedOrder = new SavedOrder();
        savedOrder.setOrderDetails(orderDetails);
        savedOrder.setCustomer(orderViewModel.getCustomer());
        savedOrder.setDistributor(orderViewModel.getDistributor());
        savedOrder.setDiscount(orderViewModel.getDiscount());
        savedOrder.setAdjustment(orderViewModel.getAdjustment());

        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER", savedOrder);
        bundle.putBoolean("IS_PRIMARY", isPrimary);

        // The fallback is stored back into the field, so later calls reuse it.
        if (destinationId == -1) {
            destinationId = R.id.dest_akij_flour_order_add;
        }

        // The nav controller is found through the host activity's nav host view, so the context
        // must be that Activity.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(destinationId, bundle);

    }

    /**
     * When the setting forbids fractions, accepts the order only if every quantity is a whole
     * number, judged from the text of the Double. 3.0 becomes "3.0" and passes because only zeros
     * follow the dot, while 2.5 becomes "2.5" and shows the fractional-quantity message. A null or
     * empty order passes, and every entry must carry a non-null quantity.
     */
    private boolean validateQuantities(){
        if (!orderViewModel.isOrderQuantityCanNotBeFractional() || !ValidationUtils.isNotEmpty(orderDetails)) return true;
        for (OrderDetailsBaseDTO orderDetail : orderDetails) {
            String strDoubleValue = orderDetail.getQuantity().toString();
            int dotIndex = strDoubleValue.indexOf(".");
            if(dotIndex != -1) {
                for (int i = dotIndex + 1; i < strDoubleValue.length(); i++) {
                    if (strDoubleValue.charAt(i) != '0') {
                        DialogUtils.showToast(context, R.string.order_quantity_can_not_be_fractional);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Skips entries that have no product or no discount and rejects the order when any offer price
     * is above the product's retailer price. For example, an offer of 105 against 100 shows the
     * toast and returns false, while 100 against 100 passes; checked entries need both prices to
     * be non-null.
     */
    private boolean validateOfferPrices() {
        if (!ValidationUtils.isNotEmpty(orderDetails)) return true;
        for (OrderDetailsBaseDTO odb : orderDetails) {
            if (odb.getProduct() == null || odb.getDiscount() == null) continue;

            ProductDTO product = odb.getProduct();
            if (odb.getOfferPrice() > product.getRetailerPrice()) {
                DialogUtils.showToast(context, R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
                return false;
            }
        }
        return true;
    }

    private void showFilterDialog(String tag,
                                  List<UserRef> primaryItems,
                                  List<UserRef> selectedItems,
                                  ItemSelectDialog.OnItemsSelectedListener listener) {
        // Uses the child fragment manager, so the dialog belongs to this fragment; the tag tells
        // the four filter dialogs apart.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        ItemSelectDialog dialog = ItemSelectDialog.newInstance(primaryItems, selectedItems, true);

        dialog.show(ft, tag);
        // show only commits a transaction, so the listener is in place before the user can pick
        // anything.
        dialog.setOnItemsSelectedListener(listener);
    }

    private void showCampaignDialog(List<CampaignDTO> campaigns) {
        // A null or empty list shows nothing, so clearing the campaigns opens no dialog.
        if (!ValidationUtils.isNotEmpty(campaigns)) return;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ProductOfferDialogFragment dlg = ProductOfferDialogFragment.newInstance(campaigns);
        dlg.show(ft, "offer");
    }

    @Override
    public void onProductSelected(Long productId) { clearCampaigns(productId); }

    /**
     * An empty or null cart hides the order-item area and replaces orderDetails and the shown
     * total, so a later add or exit sees no items.
     */
    @Override
    public void onOrderItemsSelected(List<OrderDetailsBaseDTO> cart) {
        if (ValidationUtils.isNotEmpty(cart)) {
            binding.setHasOrderItems(true);
            orderDetails = cart;
            updateTotals(cart);
        } else {
            orderDetails = cart;
            updateTotals(cart);
            binding.setHasOrderItems(false);
        }
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        try {
            // Campaign results are accepted only as a non-empty list whose first element is a
            // CampaignDTO; an empty list leaves the earlier campaigns as they were.
            if (ValidationUtils.isEqual(taskResult.getTag(), CampaignListTask.requestCode)) {
                Object obj = taskResult.getResult();
                if (obj instanceof List) {
                    List<?> list = (List<?>) obj;
                    if (!list.isEmpty() && list.get(0) instanceof CampaignDTO) {
                        @SuppressWarnings("unchecked")
                        List<CampaignDTO> campaigns = (List<CampaignDTO>) obj;
                        orderViewModel.setCampaigns(campaigns);
                    }
                }
            }  else if (ValidationUtils.isEqual(taskResult.getTag(), SelnoTraLoader.requestId)) {
                // A failure result is treated as an error
                Object resultValue = taskResult.getResult();
                if (resultValue instanceof EmptyResult) {
                    throw new Exception();
                }

                List<SelnoTraDTO> dsList = (List<SelnoTraDTO>) taskResult.getResult();
                ValidationUtils.checkList(dsList);

                List<ProductStockDTO> psList = new ArrayList<>();
                // Each stock row is copied into a ProductStockDTO holding only its product and
                // quantity; the product stock observer then passes the list to the adapter.
                for (SelnoTraDTO dsl : dsList) {
                    ProductStockDTO psl = new ProductStockDTO()
                            .setProduct(dsl.getProduct())
                            .setQuantity(dsl.getQuantity());
                    psList.add(psl);
                }

                // Update the ViewModel
                orderViewModel.setProductStocks(psList);
            }

        } catch (Exception e) {
            // Any failure while handling a result is logged. A stock failure also leaves show-stock
            // mode and tells the user.
            e.printStackTrace();
            if (ValidationUtils.isEqual(taskResult.getTag(), SelnoTraLoader.requestId)) {
                stockRequested = false;
                if (adapter != null) adapter.setShowStock(false);
                DialogUtils.showToast(context, R.string.common_no_data);
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) { }

    @Override
    public void onConnectionSuspended(int i) { }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Data binding uses the fragment as lifecycle owner; setHasOptionsMenu is what makes
        // onCreateOptionsMenu run.
        binding = DataBindingUtil.inflate(inflater, R.layout.akij_flour_order_product_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with extras adopts the chosen distributor, and OK with no extras changes
        // nothing. Cancelling, or OK without data, finishes the host activity, so leaving the
        // picker without a choice closes the whole screen.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    orderViewModel.setDistributor(distributor);
                    distributorSelected = true;
                }
            } else {
                requireActivity().finish();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context mContext) {
        super.onAttach(mContext);
        context = mContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates and the api client are released only when they were set, and the client
        // only when it is connected.
        if (locationClient != null) locationClient.removeLocationUpdates(locationCallback);
        if (apiClient != null && apiClient.isConnected()) apiClient.disconnect();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) { }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same discard check as the back button; any other item is
        // left to other handlers.
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
            return true;
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.akij_order_product_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem checkStock = menu.findItem(R.id.action_check_stock);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // Apply custom text and icon colors
        styleSearchView(searchView);

        // The list is filtered only when a query is submitted, not while the user types. Returning
        // false from submit lets the SearchView keep its default behaviour.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) adapter.getFilter().filter(query);
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) { return false; }
        });

        // The stock check item gets a click handler only when the user holds the distributor stock
        // permission; without it, tapping the item does nothing here.
        if(PermissionUtil.hasPermission(getContext(), Permission.VIEW_DISTRIBUTOR_STOCK)){
            checkStock.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    fetchSelnoTra();
                    return true;
                }
            });
        }
    }

    /**
     * Pairs each LiveData with its handler. Observers on the activity-scoped view models get the
     * values left by earlier screens as soon as they start observing.
     */
    private void observeViewModels() {
        observeCartItems(productViewModel.getCartItems());
        observeFormState(productViewModel.getSelectedCustomer());
        observeDiscounts(productViewModel.getProductList());
        observeOffers(productViewModel.getCustomerList());
        observeCoupons(productViewModel.getDistributorList());
        observeSchemes(productViewModel.getRouteList());
        observeProductBrands(productViewModel.getSecondaryStock());
        observeProductGroups(productViewModel.getDealerStock());
        observeProductLines(productViewModel.getPrimaryStock());
        observeProductTypes(productViewModel.getRetailerStock());
        observeCampaigns(orderViewModel.getCampaigns());
        observeNavigateUp(navigationViewModel.getNavigateUp());

        observeProductStock(orderViewModel.getProductStocks());

    }

    private void observeProductBrands(LiveData<List<UserRef>> data) {
        data.observe(getViewLifecycleOwner(), this::updateBrandList);
    }

    private void observeProductGroups(LiveData<List<UserRef>> data) {
        data.observe(getViewLifecycleOwner(), this::updateGroupList);
    }

    private void observeProductLines(LiveData<List<UserRef>> data) {
        data.observe(getViewLifecycleOwner(), this::updateLineList);
    }

    private void observeProductTypes(LiveData<List<UserRef>> data) {
        data.observe(getViewLifecycleOwner(), this::updateTypeList);
    }

    private void observeProductStock(LiveData<List<ProductStockDTO>> data){
        data.observe(getViewLifecycleOwner(), this::updateProductStock);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    /**
     * Requires a distributor, since its id is read, and the adapter, which is switched to loading
     * before the request starts. The result comes back through onResultReceived under
     * SelnoTraLoader.requestId.
     */
    private void fetchSelnoTra() {
        stockRequested = true;
        // Stock display is switched on before the request starts, so the failure branch in
        // onResult can switch it off again.
        adapter.setShowStock(true);
        SelnoTraLoader loader = new SelnoTraLoader(
                getContext(),
                this
        );

        loader.loadSelnoTra(distributor.getId());

    }

}
