/*
 * Shows the order versus delivery report grouped by brand for a date range, which defaults to the
 * start of the current month up to now. requestReport sends the range through a presenter that
 * calls back onResult. The result is posted to a BrandSummaryViewModel shared through the parent
 * fragment, and the observer on it rebuilds the rows and totals. A true value on the filter view
 * model's reload LiveData triggers a new request and is then reset to false.
 */
package app.orderdelivery;

import filter.DateFilter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.OrderVsDeliveryByBrandDto;
import com.dalveno.generic.dto.OrderVsDeliveryByBrandRequest;
import com.dalveno.lovello.R;

import util.AmountFormatter;
import util.DateUtils;
import util.ValidationUtils;

import orderdelivery.OrderVsDeliveryByBrandPresenter;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.databinding.OrderVsDeliveryByBrandFragmentBinding;
import app.databinding.OrderVsDeliveryListItemBinding;

public class OrderVsDeliveryByBrandFragment extends Fragment implements ResultListener {
    private Context context;
    private OrderVsDeliveryByBrandFragmentBinding binding;
    /**
     * Kept on the fragment instance, not the view, so a recreated view reuses the summaries
     * already in the view model instead of fetching them again.
     */
    private boolean initialized;
    private BrandSummaryViewModel brandViewModel;
    private DateFilterViewModel filterViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflating layout using data binding
        this.binding = OrderVsDeliveryByBrandFragmentBinding.inflate(inflater, container, false);
        this.binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialization of ViewModel
        brandViewModel =
                new ViewModelProvider(requireParentFragment()).get(BrandSummaryViewModel.class);
        // Scoped to this fragment, so its filter and reload flag survive view recreation;
        // createDefaultFilter fills the filter only when it is empty.
        filterViewModel = new ViewModelProvider(this).get(DateFilterViewModel.class);
        //set viewModel
        binding.setViewModel(brandViewModel);
        // Must run before loadData, because requestReport reads the filter's dates without a null
        // check.
        createDefaultFilter();
        bindClickListeners();
        observeData();
        if (!initialized) {
            loadData();
        }
        initialized = true;
    }

    private void createDefaultFilter(){
        if (filterViewModel.getFilter() == null) {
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
        requestReport();
    }

    private void onFilterClick(View v) {
        showFilterDialog();
    }

    /**
     * Resetting the flag to false stops the same true value from starting another request when
     * LiveData redelivers it to a re-attached observer.
     */
    private void onReloadRequested(Boolean reload) {
        if (ValidationUtils.isTrue(reload)) {
            requestReport();
            filterViewModel.setReload(false);
        }
    }

    private void onDataChanged(List<OrderVsDeliveryByBrandDto> summaries) {
        renderBrandRows(summaries);
    }

    /**
     * Row amounts are cast to int, which drops the fraction, while the totals add the raw doubles
     * and truncate once. Example: order values 10.6 and 20.7 show as 10 and 20, but the total
     * shows 31. Null items are skipped without using up a row number, and every other item must
     * have a brand.
     */
    private void renderBrandRows(List<OrderVsDeliveryByBrandDto> summaries) {
        // Clears the previous rows so that repeated updates do not stack.
        binding.llContainer.removeAllViews();
        double ovdbbiTotalOrderCTN = 0, ovdbbiTotalOrderTP = 0;
        double ovdbbiTotalDeliveredCTN = 0, ovdbbiTotalDeliveredTP = 0;
        if (ValidationUtils.isNotEmpty(summaries)) {
            int index = 1;
            for (OrderVsDeliveryByBrandDto ovdbbiItem : summaries) {
                if (ovdbbiItem == null)
                    continue;
                // Inflated with no parent; addView below attaches it to the container.
                OrderVsDeliveryListItemBinding itemBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.order_vs_delivery_list_item,
                                null,
                                false);
                itemBinding.setName(index + ". " + ovdbbiItem.getBrand().getName());
                itemBinding.setOrderUnit(ovdbbiItem.getOrderUnit());
                itemBinding.setOrderTp((int)(ovdbbiItem.getOrderTp()));
                itemBinding.setOrderValue((int) ovdbbiItem.getOrderValue());
                itemBinding.setDeliveryUnit(ovdbbiItem.getDeliveryUnit());
                itemBinding.setDeliveryTp((int)ovdbbiItem.getDeliveryTp());
                itemBinding.setDeliveryValue((int) ovdbbiItem.getDeliveryValue());

                ovdbbiTotalOrderCTN += ovdbbiItem.getOrderValue();
                ovdbbiTotalDeliveredCTN += ovdbbiItem.getDeliveryValue();
                ovdbbiTotalOrderTP += ovdbbiItem.getOrderTp();
                ovdbbiTotalDeliveredTP += ovdbbiItem.getDeliveryTp();
                binding.llContainer.addView(itemBinding.getRoot());
                index++;
            }

        }
        // Totals are set even for an empty or null list, so they then show zero.
        binding.setTotalOrderValue(AmountFormatter.format((int)ovdbbiTotalOrderCTN));
        binding.setTotalOrderTp(AmountFormatter.format((int)ovdbbiTotalOrderTP));
        binding.setTotalDeliveryValue(AmountFormatter.format((int)ovdbbiTotalDeliveredCTN));
        binding.setTotalDeliveryTp(AmountFormatter.format((int)ovdbbiTotalDeliveredTP));

    }

    /**
     * Builds a new presenter per request with this fragment as the listener, so the answer arrives
     * in onResult.
     */
    private void requestReport(){
        OrderVsDeliveryByBrandRequest request = new OrderVsDeliveryByBrandRequest();
        request.setFromDate(DateUtils.formatDate(filterViewModel.getFilter().getFromDate()));
        request.setToDate(DateUtils.formatDate(filterViewModel.getFilter().getToDate()));
        OrderVsDeliveryByBrandPresenter presenter = new OrderVsDeliveryByBrandPresenter(context, this);
        presenter.loadOrderVsDeliveryByBrand(request);
    }

    /**
     * Uses the child fragment manager so that the dialog belongs to this fragment.
     */
    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        BrandFilterDialog dialog = BrandFilterDialog.newInstance();
        dialog.show(ft, "filter");
    }

    private void observeData() {
        observeBrands(brandViewModel.getSummaries());
        observeLoading(filterViewModel.getReload());
    }

    private void observeLoading(LiveData<Boolean> ld) {
        ld.observe(getViewLifecycleOwner(), this::onReloadRequested);
    }

    private void observeBrands(LiveData<List<OrderVsDeliveryByBrandDto>> ld) {
        ld.observe(getViewLifecycleOwner(), this::onDataChanged);
    }

    @Override
    public void onResult(TaskResult result) {
        // Results with another tag belong to other requests and are ignored.
        if (result == null) return;
        Integer tag = result.getTag();
        if (ValidationUtils.isEqual(tag, OrderVsDeliveryByBrandPresenter.requestKey)) {
            try {
                // An EmptyResult clears the previously shown summaries.
                // Any failure here is printed and swallowed.
                if(result.getResult() instanceof EmptyResult){
                    brandViewModel.updateSummaries(Collections.emptyList());
                    return;
                }
                List<OrderVsDeliveryByBrandDto> report = (List<OrderVsDeliveryByBrandDto>) result.getResult();
                brandViewModel.updateSummaries(report);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
