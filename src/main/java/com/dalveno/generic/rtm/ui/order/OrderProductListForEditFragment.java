/*
 * Shows the product lines of an order being edited, lets the user filter, search and check
 * distributor stock, and then passes the edited order on to the next screen. Arguments supply the
 * customer, distributor, saved order and current detail lines, and onActivityCreated reads them,
 * settles the distributor, builds the adapter and subscribes to the view models, in that order.
 * The adapter receives this fragment as its item and product listener, and onOrderItemsSelected
 * replaces orderDetailsList, the list that totals, back confirmation, validation and navigation
 * all read. Filter chips open selection dialogs whose picks go to the activity-scoped form view
 * model and from there onto the current filter summary. Stock and campaign data arrive
 * asynchronously through onResult.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.campaign.CampaignListTask;
import app.cart.OnOrderItemsSelectedListener;
import app.cart.OnProductSelectedListener;
import app.cart.ProductOfferDialogFragment;
import app.common.PermissionUtil;
import app.dao.DistributorRepository;
import app.databinding.RtmOrderProductListForEditFragmentBinding;
import app.db.ProductBrandCache;
import app.db.ProductTypeCache;
import app.db.ProductGroupCache;
import app.db.ProductLineCache;
import app.dalveno.criteria.SalesReportModel;
import app.model.SavedOrder;
import app.model.UserRef;
import app.order.secondary.NavigationViewModel;
import app.order.secondary.OrderFormViewModel;
import app.order3.OrderProductAdapter2;
import app.order3.SalesOrderViewModel;
import app.stock.SelnoTraLoader;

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

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import dialog.ItemSelectDialog;
import task.TaskResult;

import common.OrganizationUtils;
import enums.Permission;

import entity.BonusItem;
import entity.CartItem;
import entity.ChannelFilter;
import entity.ProductBrand;
import entity.ProductFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class OrderProductListForEditFragment extends Fragment
    implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        OnOrderItemsSelectedListener,
        OnProductSelectedListener,
        ResultListener {

  /**
   * Created in onCreateView; every view access below assumes the view exists, so these methods
   * must only run between onCreateView and the view being destroyed.
   */
  private RtmOrderProductListForEditFragmentBinding binding;
  /**
   * Stored in onAttach and used for dialogs, toasts, resources, the repository and the adapter; it
   * is not set before attachment.
   */
  private Context context;
  private CustomerDTO customer;
  private DistributorDTO distributor;
  /**
   * Passed to startActivityForResult in openDistributorList and matched in onActivityResult to
   * recognise the distributor picker's reply.
   */
  private final int distributorRequestCode = 101;
  /**
   * True for a primary order; read from the arguments and passed to both view models and the
   * adapter, and it gates the distributor lookup in resolveDistributor.
   */
  private boolean primary;
  /**
   * The working set of order lines. It starts from the arguments, is replaced whenever
   * onOrderItemsSelected fires, and may be null when no lines were passed.
   */
  private List<OrderDetailsBaseDTO> orderDetailsList;
  private SavedOrder order;
  private SalesOrderViewModel orderViewModel;
  private OrderFormViewModel productViewModel;
  private NavigationViewModel exitViewModel;
  private OrderProductAdapter2 adapter;
  private List<DistributorDTO> distributors = new ArrayList<>();
  /**
   * A field rather than saved state, so it keeps its value when the view is rebuilt on the same
   * fragment instance, and the filter summary is then not reset.
   */
  private boolean initialized = false;
  /**
   * Set when a stock request starts so that a failed stock result hides the stock column and warns
   * the user; other failures in onResult stay silent.
   */
  private boolean stockLoading = false;

  public OrderProductListForEditFragment() {
    // Required empty public constructor
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The order view model is scoped to this fragment, while the form and navigation view models
    // below are scoped to the activity and so are shared with other screens of the same activity.
    orderViewModel = new ViewModelProvider(this).get(SalesOrderViewModel.class);
    if (getActivity() != null) {
      Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
          .setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    productViewModel = new ViewModelProvider(requireActivity()).get(OrderFormViewModel.class);
    exitViewModel = new ViewModelProvider(requireActivity()).get(NavigationViewModel.class);

    // Both view models must exist before readArguments, which writes the primary flag, customer
    // and distributor into them.
    binding.setViewModel(orderViewModel);

    // The order of these calls matters: resolveDistributor needs primary and the customer from the
    // arguments, setupRecycler needs primary and orderDetailsList, and observeViewModels needs the
    // adapter that setupRecycler creates. The second initFilterState call does nothing, because
    // the first one already set initialized.
    readArguments();
    resolveDistributor();
    initFilterState();
    setupRecycler();
    observeViewModels();
    initFilterState();
    setClickListeners();

    // Tied to the view lifecycle owner, so the callback is removed with the view and the system
    // back button goes through the same discard confirmation as the toolbar's up arrow.
    requireActivity()
        .getOnBackPressedDispatcher()
        .addCallback(
            getViewLifecycleOwner(),
            new OnBackPressedCallback(true) {
              @Override
              public void handleOnBackPressed() {
                onBackRequested();
              }
            });
    initialized = true;
  }

  /**
   * Seeds the shared filter summary once per fragment instance with includeAll false. Later calls,
   * including the second call in onActivityCreated and calls after the view is rebuilt, leave the
   * user's current filters alone.
   */
  private void initFilterState() {
    if (!initialized) {
      SalesReportModel initial = new SalesReportModel();
      initial.setIncludeAll(false);
      productViewModel.setSelectedCustomer(initial);
    }
    initialized = true;
  }

  private void setClickListeners() {
    binding.addButton.setOnClickListener(this::onAddClick);
    binding.brandChip.setOnClickListener(this::onBrandClick);
    binding.groupChip.setOnClickListener(this::onGroupClick);
    binding.lineChip.setOnClickListener(this::onLineClick);
    binding.typeChip.setOnClickListener(this::onTypeClick);
  }

  /**
   * Stores the dialog's picks as the brand selection; observeBrands watches that LiveData and
   * copies the first pick onto the summary. The index argument is not read here, nor in the three
   * methods below.
   */
  private void applyBrandFilter(List<UserRef> list, int index) {
    productViewModel.setSecondaryStock(list);
  }

  private void applyGroupFilter(List<UserRef> list, int index) {
    productViewModel.setDealerStock(list);
  }

  private void applyLineFilter(List<UserRef> list, int index) {
    productViewModel.setPrimaryStock(list);
  }

  private void applyTypeFilter(List<UserRef> list, int index) {
    productViewModel.setRetailerStock(list);
  }

  private void onAddClick(View view) {
    openOrderAdd();
  }

  private void onBrandClick(View view) {
    showBrandFilter();
  }

  private void onGroupClick(View view) {
    showGroupFilter();
  }

  private void onLineClick(View view) {
    showLineFilter();
  }

  private void onTypeClick(View view) {
    showTypeFilter();
  }

  /**
   * Runs when the user confirms discarding the edited lines; a negative answer leaves the user on
   * this screen.
   */
  private void onDiscardConfirmed(DialogInterface dialog, int which) {
    navigateBack();
  }

  /**
   * Observer for the shared summary. A null value is ignored, which leaves the chips showing
   * whatever labels they had before.
   */
  private void applySummary(SalesReportModel summary) {
    if (summary == null) {
      return;
    }
    bindFilterLabels(summary);
    productViewModel.updateSummaries(summary);
  }

  /**
   * The flag is cleared before navigating because LiveData hands its last value to every new
   * observer, so a true left in place would navigate up again as soon as the view is rebuilt and
   * re-observes it.
   */
  private void handleExit(Boolean aBoolean) {
    if (aBoolean) {
      // Reset the flag
      exitViewModel.setNavigateUp(false);
      Navigation.findNavController(binding.getRoot()).navigateUp();
    }
  }

  private void handleProductCategories(List<BonusItem> bonusItems) {}

  private void handleStockItems(List<ProductBrand> productBrands) {}

  private void handleStockLines(List<ProductFilter> productFilters) {}

  private void handleStockTypes(List<ChannelFilter> channelFilters) {}

  /**
   * Puts only the first picked brand on the summary by changing its current value in place. Such a
   * change does not by itself notify observers of that LiveData. Nothing happens while the summary
   * is null. The three setters below follow the same pattern for group, line and type.
   */
  private void setBrandFilter(List<UserRef> brands) {
    if (productViewModel.getSelectedCustomer().getValue() != null) {
      productViewModel
          .getSelectedCustomer()
          .getValue()
          .setDistributorFilter(ProductBrandCache.firstToBrandEntity(brands));
    }
  }

  private void setGroupFilter(List<UserRef> groups) {
    if (productViewModel.getSelectedCustomer().getValue() != null) {
      productViewModel
          .getSelectedCustomer()
          .getValue()
          .setDealerFilter(ProductGroupCache.firstToGroupEntity(groups));
    }
  }

  private void setLineFilter(List<UserRef> lines) {
    if (productViewModel.getSelectedCustomer().getValue() != null) {
      productViewModel
          .getSelectedCustomer()
          .getValue()
          .setProductFilter(ProductLineCache.firstToLineEntity(lines));
    }
  }

  private void setTypeFilter(List<UserRef> types) {
    if (productViewModel.getSelectedCustomer().getValue() != null) {
      productViewModel
          .getSelectedCustomer()
          .getValue()
          .setChannelFilter(ProductTypeCache.firstToTypeEntity(types));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  private void navigateBack() {
    Navigation.findNavController(binding.getRoot()).navigateUp();
  }

  /**
   * Opens the distributor list in select-only mode for this customer; the choice comes back
   * through onActivityResult.
   */
  private void openDistributorList() {
    Intent intent = new Intent(context, DistributorListActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
    startActivityForResult(intent, distributorRequestCode);
  }

  @Override
  public void onConnected(Bundle bundle) {}

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {}

  @Override
  public void onConnectionSuspended(int i) {}

  /**
   * Each chip shows the name of its active filter, or its default title when no filter is set. The
   * brand chip uses the category title instead when the organization code matches the checked
   * constant, and the stock chip is blue with white text when includeAll is true, white with black
   * text otherwise.
   */
  private void bindFilterLabels(SalesReportModel summary) {
    boolean isAkij = OrganizationUtils.isOrgCodeMatched(context, OrganizationUtils.AKIJ_FLOUR);
    binding.setAkijFlour(isAkij);

    String brandLabel;
    if (isAkij) {
      brandLabel =
          summary.getDistributorFilter() == null
              ? getResources().getString(R.string.product_category_title)
              : summary.getDistributorFilter().getName();
    } else {
      brandLabel =
          summary.getDistributorFilter() == null
              ? getResources().getString(R.string.product_brand_title)
              : summary.getDistributorFilter().getName();
    }

    binding.brandChip.setText(brandLabel);

    String groupLabel =
        summary.getDealerFilter() == null
            ? getResources().getString(R.string.product_group_title)
            : summary.getDealerFilter().getName();
    binding.groupChip.setText(groupLabel);

    String lineLabel =
        summary.getProductFilter() == null
            ? getResources().getString(R.string.product_line_title)
            : summary.getProductFilter().getName();
    binding.lineChip.setText(lineLabel);

    String typeLabel =
        summary.getChannelFilter() == null
            ? getResources().getString(R.string.product_type_title)
            : summary.getChannelFilter().getName();
    binding.typeChip.setText(typeLabel);

    boolean allSelected = summary.isIncludeAll();
    if (allSelected) {
      binding.stockChip.setChipBackgroundColorResource(R.color.colorBlue);
      binding.stockChip.setTextColor(getResources().getColor(R.color.colorWhite));
    } else {
      binding.stockChip.setChipBackgroundColorResource(R.color.colorWhite);
      binding.stockChip.setTextColor(getResources().getColor(R.color.colorBlack));
    }
  }

  /**
   * Requires a non-null distributor. The adapter switches to showing stock straight away, and the
   * loader reports back to onResult under SelnoTraLoader.requestId because this fragment is passed
   * as its listener.
   */
  private void loadSelnoTra() {
    stockLoading = true;
    adapter.setShowStock(true);
    SelnoTraLoader loader = new SelnoTraLoader(getContext(), this);
    loader.loadSelnoTra(distributor.getId());
  }

  /**
   * Recolours the search, text and close elements of the support SearchView to black through their
   * view ids. A null lookup would throw here.
   */
  private void styleSearchView(SearchView searchView) {
    // Magnifier
    ImageView searchIcon = searchView.findViewById(R.id.search_button);
    searchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black));

    // Query text
    EditText editText = searchView.findViewById(R.id.search_src_text);
    editText.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
    editText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));

    // Close button
    ImageView close = searchView.findViewById(R.id.search_close_btn);
    close.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black));
  }

  private void setupRecycler() {
    LinearLayoutManager llm = new LinearLayoutManager(context);
    llm.setOrientation(LinearLayoutManager.VERTICAL);

    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, llm.getOrientation());
    // Context.getDrawable(int) exists only from API 21, so older devices keep the decoration's
    // default divider.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      dividerItemDecoration.setDrawable(context.getDrawable(R.drawable.grey_line_separator));
    }

    binding.recyclerView.setLayoutManager(llm);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    // The adapter copies its pricing, VAT, bonus, fractional-quantity and hierarchy settings from
    // the order view model once, when it is built, so it does not pick up later changes to them.
    adapter =
        new OrderProductAdapter2(
            context,
            this,
            this,
            primary,
            orderViewModel.isDiscountInPercentage(),
            orderViewModel.isVatOnDeclaredPrice(),
            orderViewModel.isVatOnDiscountedPrice(),
            orderViewModel.isBonusEnabled(),
            orderViewModel.isOrderQuantityCanNotBeFractional(),
            orderViewModel.isSubTotalWithDiscount(),
            orderViewModel.isProductFilterHierarchyView());
    binding.recyclerView.setAdapter(adapter);
    // The per-product maps are handed over before the details list, so they are already in place
    // when the lines arrive.
    pushItemMaps();
    adapter.setOrderDetails(orderDetailsList);
  }

  private void showProductStock(List<ProductStockDTO> stocks) {
    adapter.setProductStocks(stocks);
  }

  /**
   * A null list hides the item state and shows a zero total. Otherwise null lines and null
   * subtotals add nothing, yet every entry counts toward the item count. For example, subtotals
   * 120.0, null and 30.5 give a total of 150.5 and a count of "3". The total is shown after a
   * fixed prefix character.
   */
  private void updateTotals(List<OrderDetailsBaseDTO> orderDetails) {
    double total = 0d;
    if (orderDetails != null) {
      binding.setHasItems(true);
      for (OrderDetailsBaseDTO orderDetailsBaseDTO : orderDetails) {
        if (orderDetailsBaseDTO != null && orderDetailsBaseDTO.getSubTotal() != null) {
          total += orderDetailsBaseDTO.getSubTotal();
        }
      }
      binding.setItemCount(String.valueOf(orderDetails.size()));
    } else {
      binding.setHasItems(false);
    }

    binding.totalAmount.setText("\u09f3" + String.format(AmountFormatter.format(total)));
  }

  private void onDistributorChanged(Long distributorId) {
    orderViewModel.setCampaigns(null);
  }

  /**
   * Both checks must pass, and the quantity check is skipped if the price check fails, so at most
   * one toast is shown. Popping up to and including orderProductFragment takes that destination
   * off the back stack as the order screen opens, with the saved order and the primary flag as
   * arguments.
   */
  private void openOrderAdd() {
    if (validateOfferPrices() && validateQuantities()) {
      // A null order, for example when the arguments carried none, becomes a new SavedOrder so
      // that the current lines can still be sent on.
      if (order == null) {
        order = new SavedOrder();
      }
      order.setOrderDetails(orderDetailsList);
      Bundle bundle = new Bundle();
      bundle.putSerializable("ORDER", order);
      bundle.putBoolean("IS_PRIMARY", primary);
      NavOptions navOptions =
          new NavOptions.Builder().setPopUpTo(R.id.orderProductFragment, true).build();
      NavHostFragment.findNavController(this)
          .navigate(R.id.action_orderProductFragment_to_orderAddFragment, bundle, navOptions);
    }
  }

  @Override
  public void onResult(TaskResult result) {
    // Results are told apart by tag, and a result whose tag matches neither request is ignored.
    // Any exception raised while handling one ends up in the catch block below.
    if (result == null) {
      return;
    }
    try {
      if (ValidationUtils.isEqual(result.getTag(), CampaignListTask.requestCode)) {
        Object res = result.getResult();
        // A campaign list is stored only when it is non-empty and its first element is a
        // CampaignDTO, so an empty list leaves the stored campaigns unchanged.
        if (res instanceof List) {
          if (!((List<?>) res).isEmpty()
              && ((List<?>) res).get(0) instanceof CampaignDTO) {
            orderViewModel.setCampaigns((List<CampaignDTO>) res);
          }
        }
      } else if (ValidationUtils.isEqual(
          result.getTag(), SelnoTraLoader.requestId)) {

        // An EmptyResult is routed to the catch block, so the stock list is left unchanged and
        // the adapter leaves its stock-loading state.
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        }

        List<SelnoTraDTO> stocks = (List<SelnoTraDTO>) result.getResult();
        // An empty stock list still shows a no-data notice, and still replaces the stored stocks
        // with an empty list.
        if (ValidationUtils.isEmpty(stocks)) {
          DialogUtils.showDialog(
              this.getContext(),
              R.string.dialog_title_success,
              R.string.common_no_data);
        }
        // Each stock row keeps only its product and quantity, because the adapter takes
        // ProductStockDTO rows. For example, two rows in give two rows out, in the same order.
        List<ProductStockDTO> productStockDTOS = new ArrayList<>();
        for (SelnoTraDTO s : stocks){
          ProductStockDTO i = new ProductStockDTO();
          i.setProduct(s.getProduct());
          i.setQuantity(s.getQuantity());
          productStockDTOS.add(i);
        }
        orderViewModel.setProductStocks(productStockDTOS);
      }
      return;
    } catch (Exception e) {
      e.printStackTrace();
      if (stockLoading) {
        stockLoading = false;
        adapter.setShowStock(false);
        DialogUtils.showDialog(
            this.getContext(),
            R.string.dialog_title_warning,
            R.string.common_no_data);
      }
      return;
    }
  }

  /**
   * Missing arguments leave primary false and the customer, distributor, order and lines null. The
   * totals are drawn here, before the adapter exists, because updateTotals only touches the
   * binding.
   */
  private void readArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      primary = bundle.getBoolean("IS_PRIMARY", false);
      orderViewModel.setDealer(primary);
      productViewModel.setPrimaryOrder(primary);

      customer =
          (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
      order = (SavedOrder) bundle.getSerializable("ORDER");

      orderViewModel.setCustomer(customer);

      distributor =
          (DistributorDTO)
              bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
      orderViewModel.setDistributor(distributor);

      orderDetailsList =
          (List<OrderDetailsBaseDTO>) bundle.getSerializable("ORDER_PRODUCT_LIST");
      updateTotals(orderDetailsList);
    }
  }

  /**
   * If the user backs out of the distributor picker, or it returns no data, the whole host
   * activity is finished, because resolveDistributor only opens the picker when no distributor
   * could be determined. A successful reply with no extras changes nothing.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == distributorRequestCode) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
          distributor =
              (DistributorDTO)
                  bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
          orderViewModel.setDistributor(distributor);
        }
      } else {
        requireActivity().finish();
      }
    }
  }

  private void setCartItems(List<CartItem> items) {
    if (adapter != null) {
      adapter.setAllItems(items);
    }
  }

  /**
   * Builds three maps keyed by product id from the current lines, so if two lines share a product
   * id the later line overwrites the earlier one. A null or empty list gives three empty maps,
   * which replace any maps the adapter held before. Each line must have a product, or the id
   * lookup throws.
   */
  private void pushItemMaps() {
    HashMap<Long, Double> offerMap = new HashMap<>();
    HashMap<Long, Double> subTotalMap = new HashMap<>();
    HashMap<Long, Double> declaredPriceMap = new HashMap<>();
    if (ValidationUtils.isNotEmpty(orderDetailsList)) {
      for (OrderDetailsBaseDTO itm : orderDetailsList) {
        offerMap.put(itm.getProduct().getId(), itm.getQuantity());
        declaredPriceMap.put(itm.getProduct().getId(), itm.getOfferPrice());
        subTotalMap.put(itm.getProduct().getId(), itm.getSubTotal());
      }
    }
    adapter.setSubTotals(subTotalMap);
    adapter.setOfferPrices(offerMap);
    adapter.setDeclaredPrices(declaredPriceMap);
  }

  /**
   * The listener is attached right after show. show only commits the transaction, so the dialog is
   * not yet on screen and no selection can be made before the listener is in place. The tag tells
   * the dialogs apart in the child fragment manager.
   */
  private void showFilterDialog(
      String tag,
      List<UserRef> products,
      List<UserRef> selected,
      ItemSelectDialog.OnItemsSelectedListener listener) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    ItemSelectDialog dialog =
        ItemSelectDialog.newInstance(products, selected, true);
    dialog.show(transaction, tag);
    dialog.setOnItemsSelectedListener(listener);
  }

  /**
   * Each filter dialog takes its choices from one list in the form view model and its preselection
   * from the matching selection: lines come from the distributor list, groups from the customer
   * list, brands from the product list and types from the route list.
   */
  private void showLineFilter() {
    showFilterDialog(
        "product_line",
        ProductLineCache.toLineModels(productViewModel.getDistributorList().getValue()),
        productViewModel.getPrimaryStock().getValue(),
        this::applyLineFilter);
  }

  private void showGroupFilter() {
    showFilterDialog(
        "product_group",
        ProductGroupCache.toGroupModels(productViewModel.getCustomerList().getValue()),
        productViewModel.getDealerStock().getValue(),
        this::applyGroupFilter);
  }

  private void showBrandFilter() {
    showFilterDialog(
        "product_brand",
        ProductBrandCache.toBrandModels(productViewModel.getProductList().getValue()),
        productViewModel.getSecondaryStock().getValue(),
        this::applyBrandFilter);
  }

  private void showTypeFilter() {
    showFilterDialog(
        "product_type",
        ProductTypeCache.toTypeModels(productViewModel.getRouteList().getValue()),
        productViewModel.getRetailerStock().getValue(),
        this::applyTypeFilter);
  }

  /**
   * Observer for campaigns; it opens the offer dialog only for a non-empty list, so clearing
   * campaigns shows nothing.
   */
  private void showCampaignDialog(List<CampaignDTO> data) {
    if (ValidationUtils.isNotEmpty(data)) {
      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      ProductOfferDialogFragment dialog = ProductOfferDialogFragment.newInstance(data);
      dialog.show(transaction, "offer");
    }
  }

  /**
   * Only lines with both a product and a discount are checked, and the first line whose offer
   * price is above the product's retailer price stops the check with a toast. For example, an
   * offer of 105 against a retailer price of 100 fails, while 100 against 100 passes.
   */
  private boolean validateOfferPrices() {
    if (ValidationUtils.isNotEmpty(orderDetailsList)) {
      for (OrderDetailsBaseDTO itm : orderDetailsList) {
        if (itm.getProduct() != null && itm.getDiscount() != null) {
          ProductDTO product = itm.getProduct();
          if (itm.getOfferPrice() > product.getRetailerPrice()) {
            DialogUtils.showToast(
                context, R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Runs only when fractional quantities are disallowed. It checks the decimal text of each
   * quantity: 3.0 becomes "3.0" and passes, because only zeros follow the point, while 2.5 becomes
   * "2.5" and fails on the digit 5. A quantity whose text has no point passes.
   */
  private boolean validateQuantities() {
    if (orderViewModel.isOrderQuantityCanNotBeFractional()
        && ValidationUtils.isNotEmpty(orderDetailsList)) {
      for (OrderDetailsBaseDTO itm : orderDetailsList) {
        String text = itm.getQuantity().toString();
        int decimalIndex = text.indexOf(".");
        if (decimalIndex != -1) {
          // Any non-zero digit after the decimal point means a fractional quantity
          for (int i = decimalIndex + 1; i < text.length(); i++) {
            if (text.charAt(i) != '0') {
              DialogUtils.showToast(
                  context, R.string.order_quantity_can_not_be_fractional);
              return false;
            }
          }
        }
      }
    }
    return true;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.rtm_order_product_list_for_edit_fragment, container, false);
    // Options menu participation has to be requested here, or onCreateOptionsMenu would never be
    // called for this fragment.
    binding.setFragment(this);
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.rtm_order_product_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
    MenuItem searchItem = menu.findItem(R.id.action_search);
    MenuItem checkStockItem = menu.findItem(R.id.action_check_stock);
    SearchView searchView = (SearchView) searchItem.getActionView();
    styleSearchView(searchView);
    // The adapter is filtered only when a query is submitted, not while it is being typed.
    // Returning false from both methods lets the SearchView carry on with its default handling.
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String query) {
            if (adapter != null) {
              adapter.getFilter().filter(query);
            }
            return false;
          }

          @Override
          public boolean onQueryTextChange(String newText) {
            return false;
          }
        });

    // Without the distributor stock permission no click listener is attached to the check stock
    // item, so tapping it does not start a stock load from here.
    if (PermissionUtil.hasPermission(
        getContext(), Permission.VIEW_DISTRIBUTOR_STOCK)) {
      checkStockItem.setOnMenuItemClickListener(
          new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
              loadSelnoTra();
              return true;
            }
          });
    }
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {}

  /**
   * The toolbar home arrow uses the same discard check as the system back button; any other item
   * falls through and returns false.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case android.R.id.home:
        onBackRequested();
        return true;
    }
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * With at least one line in the list, the user must confirm discarding before leaving. A null or
   * empty list leaves at once.
   */
  private void onBackRequested() {
    if (ValidationUtils.isNotEmpty(orderDetailsList)) {
      // Show confirm dialog
      DialogUtils.showConfirmDialog(
          context,
          R.string.dialog_title_warning,
          R.string.cart_discard_order,
          this::onDiscardConfirmed,
          null);
    } else {
      navigateBack();
    }
  }

  /**
   * Runs only for primary orders whose customer has an id. With exactly one distributor linked to
   * the customer, that distributor is chosen automatically. With none or several, the picker opens
   * only if the arguments gave no distributor; for example, two linked distributors and none
   * passed in opens the picker.
   */
  private void resolveDistributor() {
    if (ValidationUtils.isTrue(primary) && orderViewModel.getCustomer() != null) {
      if (orderViewModel.getCustomer().getId() != null) {
        DistributorRepository distributorRepository = new DistributorRepository(context);
        distributors = distributorRepository.getByCustomer(orderViewModel.getCustomer());
        if (distributors != null && distributors.size() == 1) {
          distributor = distributors.get(0);
          orderViewModel.setDistributor(distributor);
        } else if (orderViewModel.getDistributor() == null) {
          openDistributorList();
        }
      }
    }
  }

  /**
   * Every subscription uses the view lifecycle owner, so observers are dropped when the view is
   * destroyed and added again when onActivityCreated runs for the new view.
   */
  private void observeViewModels() {
    observeCartItems(productViewModel.getCartItems());
    observeSummary(productViewModel.getSelectedCustomer());
    observeProductCategories(productViewModel.getProductList());
    observeStockItems(productViewModel.getCustomerList());
    observeStockLines(productViewModel.getDistributorList());
    observeStockTypes(productViewModel.getRouteList());
    observeBrands(productViewModel.getSecondaryStock());
    observeGroups(productViewModel.getDealerStock());
    observeLines(productViewModel.getPrimaryStock());
    observeTypes(productViewModel.getRetailerStock());
    observeCampaigns(orderViewModel.getCampaigns());
    observeExitSignal(exitViewModel.getNavigateUp());
    observeProductStock(orderViewModel.getProductStocks());
  }

  private void observeCampaigns(LiveData<List<CampaignDTO>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::showCampaignDialog);
  }

  private void observeSummary(LiveData<SalesReportModel> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::applySummary);
  }

  private void observeExitSignal(LiveData<Boolean> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::handleExit);
  }

  private void observeCartItems(LiveData<List<CartItem>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::setCartItems);
  }

  private void observeProductCategories(LiveData<List<BonusItem>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::handleProductCategories);
  }

  private void observeStockItems(LiveData<List<ProductBrand>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::handleStockItems);
  }

  private void observeStockLines(LiveData<List<ProductFilter>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::handleStockLines);
  }

  private void observeStockTypes(LiveData<List<ChannelFilter>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::handleStockTypes);
  }

  private void observeBrands(LiveData<List<UserRef>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::setBrandFilter);
  }

  private void observeGroups(LiveData<List<UserRef>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::setGroupFilter);
  }

  private void observeLines(LiveData<List<UserRef>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::setLineFilter);
  }

  private void observeTypes(LiveData<List<UserRef>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::setTypeFilter);
  }

  private void observeProductStock(LiveData<List<ProductStockDTO>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::showProductStock);
  }

  /**
   * The cast requires the host to be HomeActivity; any other host would throw a ClassCastException
   * here on every resume.
   */
  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).showBottomNav();
  }

  @Override
  public void onProductSelected(Long productId) {
    // Any product selection clears the stored campaigns.
    onDistributorChanged(productId);
  }

  /**
   * The list replaces the list used for validation, back confirmation and navigation, and
   * refreshes the total.
   */
  @Override
  public void onOrderItemsSelected(List<OrderDetailsBaseDTO> list) {
    // Both branches store the list and redraw the totals. In the else branch, updateTotals marks
    // an empty but non-null list as having items, so hasItems is set to false afterwards; for an
    // empty list the final state is no items and a zero total.
    if (ValidationUtils.isNotEmpty(list)) {
      binding.setHasItems(true);
      orderDetailsList = list;
      updateTotals(list);
    } else {
      orderDetailsList = list;
      updateTotals(list);
      binding.setHasItems(false);
    }
  }
}
