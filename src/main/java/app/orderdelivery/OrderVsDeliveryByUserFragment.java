/*
 * Shows the order versus delivery report by market for a date range and lets the user drill down
 * the market hierarchy. The current path lives in OrderVsDeliveryByUserViewModel, shared through
 * the parent fragment, and starts with a null entry drawn as the home crumb. Tapping a row's
 * drill-down button appends its market, and tapping a crumb cuts the path back to it; both set the
 * filter's market and call requestUsers with digDown true. The presenter answers through onResult,
 * whose summaries are posted and redrawn by an observer. A reload from the filter view model
 * refetches without dig-down and rebuilds the path from the filter's market.
 */
package app.orderdelivery;

import filter.DateFilter;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;
import com.dalveno.generic.dto.OrderVsDeliveryByUserRequest;
import com.dalveno.lovello.R;

import util.AmountFormatter;
import util.DateUtils;
import util.ValidationUtils;

import orderdelivery.OrderVsDeliveryByUserPresenter;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import app.mapper.MarketHierarchy;

import app.entity.Market;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.databinding.BreadCrumbListItemBinding;
import app.databinding.OrderVsDeliveryByUserFragmentBinding;
import app.databinding.OrderVsDeliveryUserTabItemBinding;

public class OrderVsDeliveryByUserFragment extends Fragment implements ResultListener {
    private Context context;
    private OrderVsDeliveryByUserFragmentBinding binding;
    /**
     * Lives on the fragment instance, so after a view is recreated the date range, root path and
     * first request are not set up again.
     */
    private boolean initialized;
    private OrderVsDeliveryByUserViewModel userViewModel;
    private DateFilterViewModel filterViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflating layout using data binding
        this.binding = OrderVsDeliveryByUserFragmentBinding.inflate(inflater, container, false);
        this.binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialization of ViewModel
        userViewModel =
                new ViewModelProvider(requireParentFragment()).get(OrderVsDeliveryByUserViewModel.class);
        filterViewModel = new ViewModelProvider(this).get(DateFilterViewModel.class);
        //set viewModel
        binding.setViewModel(userViewModel);
        bindClickListeners();
        // Runs before loadData, so requestUsers finds a filter on first creation.
        initDateRange();
        // Runs on the first view creation only and sets the path to the root alone.
        if (!initialized) {
            initRootPath();
        }
        observeData();
        if (!initialized) {
            loadData();
        }
        initialized = true;
    }

    /**
     * Checks initialized rather than whether a filter exists, because the fragment-scoped filter
     * view model keeps the range across view recreation.
     */
    private void initDateRange() {
        if (!initialized) {
            DateFilter dateRange = new DateFilter();
            dateRange.setFromDate(DateUtils.startOfMonth(Calendar.getInstance()));
            dateRange.setToDate(Calendar.getInstance());
            filterViewModel.setFilter(dateRange);
        }
    }

    private void bindClickListeners() {
        binding.btnFilter.setOnClickListener(this::onFilterClick);
    }

    private void loadData() {
        requestUsers(false);
    }

    private void initRootPath() {
        List<Market> path = new ArrayList<>();
        // Add the root market
        path.add(null);
        userViewModel.setMarketPath(path);
    }

    private void onFilterClick(View v) {
        showFilterDialog();
    }

    /**
     * Fetches without dig-down, clears the flag so that a re-attached observer does not fire
     * again, then rebuilds the breadcrumb path from the filter's market. With no market in the
     * filter, the path is left as it is.
     */
    private void onReloadRequested(Boolean reload) {

        if (ValidationUtils.isTrue(reload)) {
            requestUsers(false);
            filterViewModel.setReload(false);
            userViewModel.loadMarketPath(filterViewModel.getFilter().getMarket());
        }
    }

    private void onUsersChanged(final List<OrderVsDeliveryByUserDto> summaries) {
        renderUserRows(summaries);
    }

    private void onPathChanged(List<Market> path) {
        renderBreadCrumbs(path);
    }

    /**
     * position is the crumb's index and size the path length. Example: with path [home, A, B],
     * clicking A (index 1 of 3) keeps [home, A], while clicking B, the last crumb, keeps the path
     * and only refetches. The home crumb sets a null market, so the request carries no market id.
     */
    private void onBreadCrumbClick(Market market, int position, int size, List<Market> path, View view) {
        filterViewModel.getFilter().setMarket(market);
        if (position < size - 1) {
            truncatePath(position, path);
        }
        requestUsers(true);
    }

    private void onMarketClick(OrderVsDeliveryByUserDto summary, View view) {
        Market market = MarketHierarchy.toMarket(summary.getMarket());
        selectMarket(market);
    }

    private void onMarketDetailClick(OrderVsDeliveryByUserDto summary, View view) {
        showMarketDetail(summary.getMarket());
    }

    /**
     * The null entry becomes the home crumb. Every crumb but the last gets an arrow, the last is
     * drawn in black, and each click handler captures its own index and the path length.
     */
    private void renderBreadCrumbs(final List<Market> path) {
        binding.llBreadCrumb.removeAllViews();
        if (ValidationUtils.isNotEmpty(path)) {
            int position = 0;
            final int count = path.size();
            for (final Market dto : path) {
                BreadCrumbListItemBinding breadCrumbItemBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.bread_crumb_list_item,
                                null,
                                false);
                if (dto != null) {
                    breadCrumbItemBinding.setName(dto.getName());
                } else {
                    breadCrumbItemBinding.setIsHome(true);
                }
                boolean showAsLink = position != path.size() - 1;
                breadCrumbItemBinding.setShowArrow(showAsLink);
                if (!showAsLink) {
                    breadCrumbItemBinding.tvName.setTextColor(
                            ContextCompat.getColor(context, R.color.colorTextBlack));
                }
                final int itemPosition = position;
                final List<Market> finalPath = path;
                breadCrumbItemBinding.layoutItem.setOnClickListener(
                        (View v) ->
                                onBreadCrumbClick(
                                        dto, itemPosition, count, finalPath, v));
                binding.llBreadCrumb.addView(breadCrumbItemBinding.getRoot());
                position++;
            }
        }
    }

    /**
     * Amounts are truncated to int before formatting, per row and once for the totals, so a total
     * can differ from the sum of the shown row values. Null rows are skipped without using a
     * number, and every other row needs a market.
     */
    private void renderUserRows(final List<OrderVsDeliveryByUserDto> summaries) {
        binding.llContainer.removeAllViews();
        double orderItemPrice, orderValue, deliveryItemPrice, deliveryValue;
        orderItemPrice = orderValue = deliveryItemPrice = deliveryValue = 0;

        if (ValidationUtils.isNotEmpty(summaries)) {
            int index = 1;
            for (final OrderVsDeliveryByUserDto ovdbuItem : summaries) {
                if (ovdbuItem == null)
                    continue;
                OrderVsDeliveryUserTabItemBinding itemBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.order_vs_delivery_user_tab_item,
                                null,
                                false);
                itemBinding.setName(index + ". " + ovdbuItem.getMarket().getName());
                itemBinding.setUsers(joinUsers(ovdbuItem.getUsers()));
                itemBinding.setDistributors(joinDistributors(ovdbuItem.getDistributors()));
                itemBinding.setOrderItemPrice(AmountFormatter.format((int) ovdbuItem.getOrderItemPrice()));
                itemBinding.setOrderValue(AmountFormatter.format((int) ovdbuItem.getOrderValue()));
                itemBinding.setDeliveryItemPrice(AmountFormatter.format((int) ovdbuItem.getDeliveryItemPrice()));
                itemBinding.setDeliveryValue(AmountFormatter.format((int) ovdbuItem.getDeliveryValue()));
                // set values for summary
                orderItemPrice += ovdbuItem.getOrderItemPrice();
                orderValue += ovdbuItem.getOrderValue();
                deliveryItemPrice += ovdbuItem.getDeliveryItemPrice();
                deliveryValue += ovdbuItem.getDeliveryValue();
                itemBinding.btnDetails.setOnClickListener(
                        (View v) ->
                                onMarketDetailClick(ovdbuItem, v));
                itemBinding.btnDrillDown.setOnClickListener(
                        (View v) ->
                                onMarketClick(ovdbuItem, v));
                binding.llContainer.addView(itemBinding.getRoot());
                index++;
            }
        }
        binding.setTotalOrderValue(AmountFormatter.format((int) orderValue));
        binding.setTotalOrderItemPrice(AmountFormatter.format((int) orderItemPrice));
        binding.setTotalDeliveryValue(AmountFormatter.format((int) deliveryValue));
        binding.setTotalDeliveryItemPrice(AmountFormatter.format((int) deliveryItemPrice));
    }

    /**
     * size is an index: elements 0 through size are kept, so it must be below the path length. A
     * new list is posted, and setMarketPath rebuilds the selected ids from it.
     */
    private void truncatePath(int size, final List<Market> path) {

        if (ValidationUtils.isNotEmpty(path)) {
            List<Market> trimmed = new ArrayList<>();
            for (int i = 0; i <= size; i++) {
                trimmed.add(path.get(i));
            }
            userViewModel.setMarketPath(trimmed);
        }
    }

    /**
     * append becomes the request's digDown flag. A market id is sent only when the filter has a
     * market with an id, so the root level leaves it out.
     */
    private void requestUsers(boolean append) {
        OrderVsDeliveryByUserRequest request = new OrderVsDeliveryByUserRequest();
        request.setFromDate(DateUtils.formatDate(filterViewModel.getFilter().getFromDate()));
        request.setToDate(DateUtils.formatDate(filterViewModel.getFilter().getToDate()));
        request.setDigDown(append);
        if (filterViewModel.getFilter().getMarket() != null
                && filterViewModel.getFilter().getMarket().getId() != null) {
            request.setMarketId(filterViewModel.getFilter().getMarket().getId());
        }
        OrderVsDeliveryByUserPresenter presenter =
                new OrderVsDeliveryByUserPresenter(context, this);
        presenter.loadOrderVsDeliveryByUser(request);
    }

    /**
     * The dialog receives the current filter, so it works on the same date range and market.
     */
    private void showMarketDetail(OrderVsDeliveryByUserDto.MarketDto marketDto) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        MarketDetailDialog dialog = MarketDetailDialog.newInstance(marketDto, filterViewModel.getFilter());
        dialog.show(ft, "tag");
    }

    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        UserFilterDialog dialog = UserFilterDialog.newInstance();
        dialog.show(ft, "filter");
    }

    private void observeData() {
        observeUsers(userViewModel.getUserSummaries());
        observeLoading(filterViewModel.getReload());
        observePath(userViewModel.getMarketPath());
    }

    private void observePath(LiveData<List<Market>> ld) {
        ld.observe(getViewLifecycleOwner(), this::onPathChanged);
    }

    private void observeLoading(LiveData<Boolean> ld) {
        ld.observe(getViewLifecycleOwner(), this::onReloadRequested);
    }

    private void observeUsers(LiveData<List<OrderVsDeliveryByUserDto>> ld) {
        ld.observe(getViewLifecycleOwner(), this::onUsersChanged);
    }

    @Override
    public void onResult(TaskResult result) {
        // Null results and results tagged for other requests are ignored; exceptions inside are
        // printed and not rethrown.
        if (result == null) return;
        Integer tag = result.getTag();
        if (ValidationUtils.isEqual(tag, OrderVsDeliveryByUserPresenter.requestKey)) {
            try {
                // An EmptyResult clears the previously shown summaries.
                if(result.getResult() instanceof EmptyResult){
                    userViewModel.setUserSummaries(Collections.emptyList());
                    return;
                }
                List<OrderVsDeliveryByUserDto> report =
                        (List<OrderVsDeliveryByUserDto>) result.getResult();
                userViewModel.setUserSummaries(report);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Joins names with a comma and space. A null entry adds no name but keeps its separator, so
     * [X, null, Y] gives "X, , Y"; an empty or null list gives an empty string.
     */
    private String joinDistributors(List<OrderVsDeliveryByUserDto.DistributorDto> distributors) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (ValidationUtils.isNotEmpty(distributors)) {
            for (int i=0; i< distributors.size(); i++) {
                OrderVsDeliveryByUserDto.DistributorDto item = distributors.get(i);
                if (item != null) {
                    builder.append(item.getName());
                }
                if (i != distributors.size() - 1) {
                    builder.append(", ");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Writes one "role : name" line per user with newlines between them; a null user leaves an
     * empty line.
     */
    private String joinUsers(List<OrderVsDeliveryByUserDto.UserDto> users) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (ValidationUtils.isNotEmpty(users)) {
            for (int i=0; i<users.size(); i++) {
                OrderVsDeliveryByUserDto.UserDto userDto = users.get(i);
                if (userDto != null) {
                    builder.append(userDto.getRoleName());
                    builder.append(" : ");
                    builder.append(userDto.getUserName());
                }
                if (i != users.size() - 1) {
                    builder.append("\n");
                }
            }
        }
        return builder.toString();
    }

    /**
     * A market already on the path is ignored, so repeated taps do not add the same crumb twice.
     * Otherwise the list held by the LiveData is extended in place and posted again. Example: path
     * [home, A] plus drilling into B gives [home, A, B] and a request for B with digDown true.
     */
    private void selectMarket(Market market) {
        if (userViewModel.isSelected(market)) {
            return;
        }

        filterViewModel.getFilter().setMarket(market);

        // getValue can still be null if no path has been delivered yet, so a fresh list is used in
        // that case.
        List<Market> path = userViewModel.getMarketPath().getValue();
        if (path == null) {
            path = new ArrayList<>();
        }
        path.add(market);
        userViewModel.setMarketPath(path);

        requestUsers(true);
    }

}
