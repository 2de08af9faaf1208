/*
 * Shows zero-sales information grouped by market as a numbered list, under a bread-crumb trail of
 * the markets the user has drilled into. Drilling down on an item adds its market to the trail,
 * makes it the filter's outlet and fetches the next level with digDown true. Tapping a crumb trims
 * the trail back to that crumb and fetches again. The trail and the info list live in a
 * ZeroSalesViewModel owned by the parent fragment. The filter and apply signal live in a
 * SharedViewModel owned by this fragment, which the customer dialog, shown through the child
 * fragment manager, shares as its parent's. Fetches go through ZeroSalesCustomerTask and come back
 * in onResult.
 */
package com.dalveno.generic.ui.customer;

import app.customer.FilterModel;
import app.customer.SharedViewModel;
import app.customer.ZeroInvoicedFilterSheet;
import app.customer.ZeroSalesViewModel;
import app.customer2.ZeroSalesCustomerTask;
import app.databinding.BreadCrumbListItemBinding;
import app.databinding.ZeroSalesCustomerInfoListFragmentBinding;
import app.databinding.ZeroSalesCustomerInfoListItemBinding;
import app.mapper.MarketHierarchy;
import app.model.LabeledValue;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderVsDeliveryByUserRequest;
import com.dalveno.generic.dto.microservice.CustomerListFilterDto;
import com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.entity.Market;

public class ZeroSalesCustomerInfoListFragment extends Fragment implements ResultListener {

  private ZeroSalesCustomerInfoListFragmentBinding binding;
  private ZeroSalesViewModel viewModel;
  private SharedViewModel sharedViewModel;
  private Context context;
  /**
   * Kept on the fragment instance, not the view, so only the first view creation triggers the
   * initial fetch.
   */
  private boolean initialized;

  /**
   * A null market is the root crumb, so clicking it clears the outlet. Example: with the trail
   * [root, A, B], clicking A (index 1 of 3) trims it to [root, A] and fetches A's level. Clicking
   * the last crumb keeps the trail and only fetches again.
   */
  private void onCrumbClick(Market market, int index, int size, List<Market> markets, View v) {
    sharedViewModel.getFilterModel().setOutlet(market);

    if (index < size - 1) {
      trimCrumbs(index, markets);
    }
    loadInfo(true);
  }

  /**
   * Opens the customer list dialog for the item's market.
   */
  private void onMarketClick(ZeroSalesInfoByMarketDto info, View v) {
    showCustomerDialog(info.getMarket());
  }

  private void onAddMarketClick(ZeroSalesInfoByMarketDto info, View v) {
    // Converts the item's market to a Market entity and adds it as the new last crumb.
    addCrumb(MarketHierarchy.toMarket(info.getMarket()));
  }

  private void onCrumbsChanged(List<Market> markets) {
    renderBreadCrumbs(markets);
  }

  /**
   * Runs when the filter is applied. It fetches the current level again without digging down,
   * resets the signal so that it fires once, and asks the view model for the outlet's child
   * markets. A null or false value does nothing.
   */
  private void onLoadingChanged(Boolean reload) {
    if (ValidationUtils.isTrue(reload)) {
      loadInfo(false);
      sharedViewModel.setApplySignal(false);
      viewModel.loadChildMarkets(sharedViewModel.getFilterModel().getOutlet());
    }
  }

  private void onInfoChanged(List<ZeroSalesInfoByMarketDto> info) {
    renderInfoList(info);
  }

  /**
   * Rebuilds every crumb view each time the trail changes. A null entry draws the home crumb, and
   * the last crumb has no arrow and black text. Each click handler captures its own index and the
   * trail size at render time.
   */
  private void renderBreadCrumbs(List<Market> markets) {
    binding.breadCrumbContainer.removeAllViews();
    if (ValidationUtils.isNotEmpty(markets)) {
      int marketCount = markets.size();
      int index = 0;
      for (final Market market : markets) {
        BreadCrumbListItemBinding breadCrumbView = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bread_crumb_list_item, null, false);
        if (market != null) {
          breadCrumbView.setName(market.getName());
        } else {
          breadCrumbView.setIsHome(true);
        }
        boolean showArrow = index != markets.size() - 1;
        breadCrumbView.setShowArrow(showArrow);
        if (!showArrow) {
          breadCrumbView.tvName.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
        }
        final int finalIndex = index;
        breadCrumbView.layoutItem.setOnClickListener(v -> onCrumbClick(market, finalIndex, marketCount, markets, v));
        binding.breadCrumbContainer.addView(breadCrumbView.getRoot());
        index++;
      }
    }
  }

  /**
   * Numbering counts only non-null entries, so [A, null, B] renders "1. A" and "2. B". Each item
   * gets a customers button that opens the dialog and a drill-down button that adds a crumb.
   */
  private void renderInfoList(List<ZeroSalesInfoByMarketDto> informatinList) {
    binding.infoContainer.removeAllViews();
    if (ValidationUtils.isNotEmpty(informatinList)) {
      int i = 1;
      for (final ZeroSalesInfoByMarketDto info : informatinList) {
        if (info != null) {

          ZeroSalesCustomerInfoListItemBinding itemBinding =
              androidx.databinding.DataBindingUtil.inflate(
                  LayoutInflater.from(context),
                  R.layout.zero_sales_customer_info_list_item,
                  null,
                  false);
          // The item's market must be non-null here, or getName throws.
          itemBinding.setTitle(i + ". " + info.getMarket().getName());

          SpannableStringBuilder userBuilder = buildUserText(info.getUsers());
          // The users and distributors sections are flagged as present only when their built text
          // is non-empty, so an empty list hides them.
          itemBinding.setHasUsers(ValidationUtils.hasText(userBuilder.toString()));
          itemBinding.tvUsers.setText(userBuilder);

          SpannableStringBuilder distributorBuilder = buildDistributorText(info.getDistributors());
          itemBinding.setHasDistributors(ValidationUtils.hasText(distributorBuilder.toString()));
          itemBinding.tvDistributors.setText(distributorBuilder);

          SpannableStringBuilder customerBuilder = buildRetailerText(info.getRetailerCount());
          itemBinding.tvRetailers.setText(customerBuilder);
          itemBinding.btnCustomers.setOnClickListener(v -> onMarketClick(info, v));
          itemBinding.btnDrillDown.setOnClickListener(v -> onAddMarketClick(info, v));

          binding.infoContainer.addView(itemBinding.getRoot());
          i++;
        }
      }
    }
  }

  /**
   * Keeps entries 0 through currentIndex inclusive in a new list; a null or empty trail is left as
   * it is.
   */
  private void trimCrumbs(int currentIndex, List<Market> markets) {
    if (ValidationUtils.isNotEmpty(markets)) {
      List<Market> newMarketList = new ArrayList<>();
      for (int i = 0; i <= currentIndex; i++) {
        newMarketList.add(markets.get(i));
      }
      viewModel.setSelectedMarkets(newMarketList);
    }
  }

  private void loadInfo(boolean digDown) {
    OrderVsDeliveryByUserRequest request = new OrderVsDeliveryByUserRequest();
    request.setFromDate(DateUtils.formatDate(sharedViewModel.getFilterModel().getFromDate()));
    request.setToDate(DateUtils.formatDate(sharedViewModel.getFilterModel().getToDate()));
    request.setDigDown(digDown);
    if (sharedViewModel.getFilterModel().getOutlet() != null
        && sharedViewModel.getFilterModel().getOutlet().getId() != null) {
      request.setMarketId(sharedViewModel.getFilterModel().getOutlet().getId());
    }
    // The task reports back through onResult, tagged with ZeroSalesCustomerTask.requestCode, and
    // digDown reaches it only through buildFilter.
    new ZeroSalesCustomerTask(context, this).fetchZeroSalesCustomers(buildFilter(digDown));
  }

  /**
   * The dialog is shown through the child fragment manager, so its requireParentFragment is this
   * fragment and it shares this fragment's SharedViewModel. A null market shows nothing.
   */
  private void showCustomerDialog(ZeroSalesInfoByMarketDto.Market market) {

    if (market != null) {
      FragmentTransaction fragmentManager = getChildFragmentManager().beginTransaction();
      DialogFragment dialog = ZeroInvoicedCustomerListFragment.newInstance(market.getId());
      dialog.setCancelable(true);
      dialog.show(fragmentManager, "tag");
    }
  }

  /**
   * Also shown as a child of this fragment, through the child fragment manager.
   */
  private void showFilterDialog() {
    FragmentTransaction fragmentManager = getChildFragmentManager().beginTransaction();
    ZeroInvoicedFilterSheet dialog = ZeroInvoicedFilterSheet.newInstance();
    dialog.show(fragmentManager, "filter");
  }

  private void observeData() {
    observeInfo(viewModel.getMarketSales());
    observeLoading(sharedViewModel.getApplySignal());
    observeCrumbs(viewModel.getMarkets());
  }

  private void observeCrumbs(LiveData<List<Market>> markets) {
    markets.observe(getViewLifecycleOwner(), this::onCrumbsChanged);
  }

  private void observeLoading(LiveData<Boolean> applySignal) {
    applySignal.observe(getViewLifecycleOwner(), this::onLoadingChanged);
  }

  private void observeInfo(LiveData<List<ZeroSalesInfoByMarketDto>> marketSales) {
    marketSales.observe(getViewLifecycleOwner(), this::onInfoChanged);
  }

  /**
   * Puts the count on one line and the retailers label on the next, both in black text.
   */
  private SpannableStringBuilder buildRetailerText(int retailerCount) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    LabeledValue counter =
        new LabeledValue(retailerCount, R.color.colorTextBlack, true);
    LabeledValue brLv = new LabeledValue("\n");
    LabeledValue name =
        new LabeledValue(context, R.string.common_retailers, R.color.colorTextBlack, false);

    builder.append(
        DialogUtils.buildStyledText(
            context,
            counter,
            brLv,
            name));
    return builder;
  }

  /**
   * Starts with the distributor label and a colon, then adds one styled name per entry. A line
   * break goes between entries but not after the last one, and a null entry still adds its line
   * break.
   */
  private SpannableStringBuilder buildDistributorText(List<ZeroSalesInfoByMarketDto.Distributor> distributors) {
    SpannableStringBuilder builder = new SpannableStringBuilder();

    if (ValidationUtils.isNotEmpty(distributors)) {
      int distributorCount = distributors.size();
      builder.append(
          DialogUtils.buildStyledText(
              context,
              new LabeledValue(context, R.string.distributor, R.color.colorTextBlack, false),
              new LabeledValue(":", R.color.colorTextBlack, false)));
      for (int i = 0; i < distributorCount; i++) {
        ZeroSalesInfoByMarketDto.Distributor distributor = distributors.get(i);
        if (distributor != null) {
          boolean showComma = i > distributorCount - 1;
          builder.append(
              DialogUtils.buildStyledText(
                  context,
                  new LabeledValue(distributor.getName(), R.color.colorTextBlack, true),
                  new LabeledValue(showComma ? "," : "", R.color.colorTextBlack, showComma)));
        }
        if (i != distributors.size() - 1) {
          builder.append("\n");
        }
      }
    }
    return builder;
  }

  /**
   * Unlike the customer dialog's filter, this one takes the outlet as its market, carries no
   * search text and adds digDown. Example: outlet 12, zone 4 and digDown true give marketIds [12],
   * productLineIds [4] and digDown true.
   */
  private CustomerListFilterDto buildFilter(boolean digDown) {
    Calendar fromDate = sharedViewModel.getFilterModel().getFromDate();
    Calendar toDate = sharedViewModel.getFilterModel().getToDate();
    DistributorDTO distributor = sharedViewModel.getFilterModel().getDistributor();
    Long distributorId = distributor != null ? sharedViewModel.getFilterModel().getDistributor().getId() : null;
    Long marketId = sharedViewModel.getFilterModel().getOutlet() != null
        ? sharedViewModel.getFilterModel().getOutlet().getId()
        : null;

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
    return new CustomerListFilterDto.Builder()
        .distributorId(distributorId)
        .marketIds(marketId == null ? null : Collections.singletonList(marketId))
        .productIds(brandId == null ? null : Collections.singletonList(brandId))
        .productLineIds(zoneId == null ? null : Collections.singletonList(zoneId))
        .brandIds(productId == null ? null : Collections.singletonList(productId))
        .fromDate(DateUtils.formatDate(fromDate))
        .toDate(DateUtils.formatDate(toDate))
        .digDown(digDown)
        .build();
  }

  /**
   * Each user becomes one labeled line with role and name. Line breaks go between entries even
   * when an entry is null, so [u1, null, u2] leaves an empty middle line.
   */
  private SpannableStringBuilder buildUserText(List<ZeroSalesInfoByMarketDto.User> users) {
    SpannableStringBuilder builder = new SpannableStringBuilder();

    if (ValidationUtils.isNotEmpty(users)) {
      for (int i = 0; i < users.size(); i++) {
        ZeroSalesInfoByMarketDto.User user = users.get(i);
        if (user != null) {
          builder.append(
              DialogUtils.buildLabeledText(context, user.getRoleName(), user.getUserName(), true));
        }
        if (i != users.size() - 1) {
          builder.append("\n");
        }
      }
    }
    return builder;
  }

  /**
   * isMarketSelected stops the same market from being added twice. Otherwise the market becomes
   * the outlet, is added to the end of the trail (or to a new list when the LiveData holds none),
   * and its level is fetched with digDown true.
   */
  private void addCrumb(Market market) {
    if (viewModel.isMarketSelected(market)) return;
    sharedViewModel.getFilterModel().setOutlet(market);
    List<Market> markets = viewModel.getMarkets().getValue();
    if (markets == null) markets = new ArrayList<>();
    markets.add(market);
    viewModel.setSelectedMarkets(markets);
    loadInfo(true);
  }

  /**
   * Seeds this fragment's shared filter with both dates set to now when none exists; it must run
   * before any fetch, because buildFilter reads both dates.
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

  private void setupListeners() {
    binding.btnFilter.setOnClickListener(this::onFilterClick);
  }

  /**
   * Fetches the current level without digging down.
   */
  private void reload() {
    loadInfo(false);
  }

  /**
   * Runs on every view creation, so the trail starts again at the root even when the parent-owned
   * view model has survived.
   */
  private void initCrumbs() {
    // Start the bread crumbs at the root level
    List<Market> markets = new ArrayList<>();
    // A null entry stands for the root crumb
    markets.add(null);
    viewModel.setSelectedMarkets(markets);
  }

  private void onFilterClick(View v) {
    showFilterDialog();
  }

  @Override
  public void onResult(TaskResult result) {
    // Other tags are ignored. An EmptyResult or a result that is not a list ends in the catch,
    // which sets an empty list so the info list is cleared.
    if (result == null) return;
    if (ValidationUtils.isEqual(result.getTag(), ZeroSalesCustomerTask.requestCode)) {
      try {
        if (result.getResult() instanceof EmptyResult) throw new Exception();
        List<ZeroSalesInfoByMarketDto> marketSales = (List<ZeroSalesInfoByMarketDto>) result.getResult();
        viewModel.setMarketSales(marketSales);
      } catch (Exception e) {
        e.printStackTrace();
        viewModel.setMarketSales(Collections.emptyList());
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
    binding = ZeroSalesCustomerInfoListFragmentBinding.inflate(inflater, container, false);
    // Lets the layout's binding expressions observe the view model's LiveData.
    binding.setLifecycleOwner(this);
    setHasOptionsMenu(true);
    if (getActivity() != null) {
      ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
      Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The ZeroSalesViewModel belongs to the parent fragment, so the trail and info list outlive
    // this fragment's view. The SharedViewModel belongs to this fragment and is reached by its
    // child dialogs.
    viewModel = new ViewModelProvider(requireParentFragment())
        .get(ZeroSalesViewModel.class);

    sharedViewModel = new ViewModelProvider(this)
        .get(SharedViewModel.class);

    binding.setViewModel(viewModel);
    setupListeners();
    // ensureFilter comes before observeData because the apply-signal observer may fire at once,
    // and its fetch reads the filter.
    ensureFilter();
    initCrumbs();
    observeData();
    // Skipped when the view is created again on the same fragment instance; the parent-owned view
    // model still holds the last info list, which LiveData delivers to the new observer.
    if (!initialized) {
      reload();
    }

    initialized = true;
  }
}
