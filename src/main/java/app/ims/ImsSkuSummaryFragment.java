/*
 * Shows IMS totals per SKU for a date range, with an optional market and an optional distributor.
 * The applied filter lives in a SummaryViewModel scoped to this fragment. SummaryFilterSheet is
 * shown as a child and reaches that same instance through requireParentFragment. Tapping Apply
 * there stores the filter and posts true to the apply flag. This fragment observes the flag,
 * builds an ImsSummaryBySkuRequest from the filter and starts ImsSummaryBySkuLoader. The result
 * arrives in onResult, is posted to SkuSummaryViewModel and is drawn by renderSkuRows.
 */
package app.ims;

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

import com.dalveno.generic.dto.ImsSummaryBySkuDto;
import com.dalveno.generic.dto.ImsSummaryBySkuRequest;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.ims2.ImsSummaryBySkuLoader;

import app.databinding.ImsSummaryBySkuFragmentBinding;
import app.databinding.ImsSummaryBySkuItemBinding;

public class ImsSkuSummaryFragment extends Fragment implements ResultListener {
	private Context context;
	/**
	 * Kept on the fragment instance rather than the view, so the initial request runs once per
	 * instance even when the view is rebuilt.
	 */
	private boolean initialized;
	/**
	 * Scoped to the parent fragment, so the loaded rows outlive this fragment's view and are
	 * replayed to the new observer when the view is recreated.
	 */
	private SkuSummaryViewModel viewModel;
	private ImsSummaryBySkuFragmentBinding binding;
	private SummaryViewModel filterViewModel;

	/**
	 * Must run before any request, since requestSkuSummary dereferences the filter without a null
	 * check. The default covers the last 14 days, and Calendar.add moves back into the previous
	 * month when needed: on day 5 of a month, the from date lands in the month before.
	 */
	private void ensureDefaultFilter() {
		// If no filter is set yet (e.g. first open), seed a default
		if (filterViewModel.getFilter() == null) {
			Calendar toDate = Calendar.getInstance();
			Calendar fromDate = Calendar.getInstance();
			fromDate.add(Calendar.DAY_OF_MONTH, -14);
			SummaryFilter defaultFilter = new SummaryFilter();
			defaultFilter.setFromDate(fromDate);
			defaultFilter.setToDate(toDate);
			filterViewModel.setFilter(defaultFilter);
		}
	}

	private void bindClicks() {
		binding.btnFilter.setOnClickListener(this::onFilterClicked);
	}

	private void loadInitial() {
		requestSkuSummary();
	}

	private void onFilterClicked(View v) {
		showFilterSheet();
	}

	/**
	 * Acts only on true. Resetting the flag to false stops a replayed true, for example when the
	 * view is recreated and the observer attaches again, from starting another request.
	 */
	private void onRefreshSignal(Boolean go) {
		if (ValidationUtils.isTrue(go)) {
			requestSkuSummary();
			filterViewModel.setApplyEnabled(false);
		}
	}

	private void onSummaryChanged(List<ImsSummaryBySkuDto> data) {
		renderSkuRows(data);
	}

	/**
	 * Rebuilds every row on each call. Null entries are skipped without using up a serial number,
	 * so [A, null, B] is shown as 1. A and 2. B. Amounts and volumes are summed raw and only the
	 * totals are rounded, so 1.234 + 2.345 is shown as 3.58.
	 */
	private void renderSkuRows(List<ImsSummaryBySkuDto> skuSummaryBySkuDtos) {
		binding.skuContainer.removeAllViews();
		int sl = 1;
		int imsOrderTotalCount = 0;
		double imsTotalVolume = 0.0;
		double imsTotalAmount = 0.0;
		if (ValidationUtils.isNotEmpty(skuSummaryBySkuDtos)) {
			for (ImsSummaryBySkuDto skuSummaryBySkuDto : skuSummaryBySkuDtos) {
				if (skuSummaryBySkuDto == null) continue;
				ImsSummaryBySkuItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ims_summary_by_sku_item, null, false);
				itemBinding.setTitle(sl++ + ". " + skuSummaryBySkuDto.getProduct().getName());
				itemBinding.setCount(skuSummaryBySkuDto.getImsCount());
				itemBinding.setUnits(skuSummaryBySkuDto.getImsUnits());
				itemBinding.setAmount(skuSummaryBySkuDto.getImsAmount());
				itemBinding.setVolume(skuSummaryBySkuDto.getImsVolume());
				// Whether volume is shown follows the order-amount setting read by
				// SkuSummaryViewModel.
				itemBinding.setShowVolume(viewModel.getShowOrderAmount());
				imsTotalAmount += skuSummaryBySkuDto.getImsAmount();
				imsOrderTotalCount += skuSummaryBySkuDto.getImsCount();
				imsTotalVolume += skuSummaryBySkuDto.getImsVolume();
				binding.skuContainer.addView(itemBinding.getRoot());
			}
		}
		binding.setTotalCount(imsOrderTotalCount);
		binding.setTotalVolume(viewModel.roundToTwoDecimals(imsTotalVolume));
		binding.setTotalAmount(viewModel.roundToTwoDecimals(imsTotalAmount));
	}

	/**
	 * Market and distributor ids are added only when both the object and its id are set; otherwise
	 * those request fields keep the values a new request starts with. The market id is sent as a
	 * one-element list.
	 */
	private void requestSkuSummary() {
		ImsSummaryBySkuRequest request = new ImsSummaryBySkuRequest();
		request.setFromDate((DateUtils.formatDate(filterViewModel.getFilter().getFromDate())));
		request.setToDate((DateUtils.formatDate(filterViewModel.getFilter().getToDate())));
		if (filterViewModel.getFilter().getMarket() != null && filterViewModel.getFilter().getMarket().getId() != null) {
			request.setMarketIds(Collections.singletonList((filterViewModel.getFilter().getMarket().getId())));
		}
		if (filterViewModel.getFilter().getDistributor() != null && filterViewModel.getFilter().getDistributor().getId() != null) {
			request.setDistributorId((filterViewModel.getFilter().getDistributor().getId()));
		}
		// The loader reports back through onResult, with this fragment acting as the
		// ResultListener.
		new ImsSummaryBySkuLoader(context, this).load(request);
	}

	private void showFilterSheet() {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		// Shown through the child fragment manager so that this fragment becomes the sheet's
		// parent, which the sheet relies on to reach the shared SummaryViewModel.
		SummaryFilterSheet.newInstance().show(ft, "filter");
	}

	private void observeLiveData() {
		observeSummary(viewModel.getSummary());
		observeFlag(filterViewModel.getApplyEnabled());
	}

	private void observeFlag(LiveData<Boolean> flag) {
		flag.observe(getViewLifecycleOwner(), this::onRefreshSignal);
	}

	private void observeSummary(LiveData<List<ImsSummaryBySkuDto>> summary) {
		summary.observe(getViewLifecycleOwner(), this::onSummaryChanged);
	}

	@Override
	public void onResult(TaskResult data) {
		if (data == null) {
			return;
		}
		// Results with any other tag are ignored. An EmptyResult is routed to the catch block, so
		// the rows already shown stay in place. A payload of another type fails the cast and ends
		// up in the same catch block.
		if (ValidationUtils.isEqual(data.getTag(), ImsSummaryBySkuLoader.loaderId)) {
			try {
				if (data.getResult() instanceof EmptyResult) {
					throw new Exception();
				}
				List<ImsSummaryBySkuDto> list = (List<ImsSummaryBySkuDto>) data.getResult();
				viewModel.setSummary(list);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = ImsSummaryBySkuFragmentBinding.inflate(inflater, container, false);
		binding.setLifecycleOwner(this);
		setHasOptionsMenu(true);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewModel = new ViewModelProvider(requireParentFragment()).get(SkuSummaryViewModel.class);
		// This fragment's own scope is the one SummaryFilterSheet reaches through
		// requireParentFragment, and that shared instance is what links Apply to the reload.
		filterViewModel = new ViewModelProvider(this).get(SummaryViewModel.class);
		binding.setViewModel(viewModel);

		// Observers are attached before the default filter is seeded and before the first load
		// starts.
		observeLiveData();
		bindClicks();

		ensureDefaultFilter();
		if (!initialized) loadInitial();
		initialized = true;
	}
}
