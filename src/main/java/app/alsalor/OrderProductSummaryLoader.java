/*
 * Loads ordered-product summaries from one of four order APIs, chosen by two flags, and passes the
 * summary list to a ResultListener. A caller may first store a DealerSalesCriteria with setFilter.
 * loadProductSummary then copies that filter into a SearchCriteriaDTO, picks the endpoint, and
 * enqueues a call that every branch types as OrderProductSummaryListResponse. The single callback
 * and handleSummaryResponse validate the result and send either the list or an EmptyResult.
 */
package app.alsalor;

import android.content.Context;

import app.api.DealerOrderApi;
import app.api.PrimaryOrderApi;
import app.api.AlsaLorApi;
import app.api.FenroBexApi;
import app.dalveno.criteria.DealerSalesCriteria;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponseData;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class OrderProductSummaryLoader extends BaseTask {

	/**
	 * Tag for this loader's TaskResults, the same for every instance.
	 */
	public static Integer requestId = OrderProductSummaryLoader.class.getName().hashCode();
	// criteria
	private DealerSalesCriteria filter;

	public OrderProductSummaryLoader(Context context, ResultListener listener) {
		super(context, listener);
	}

	/**
	 * forRetailer with forPrimary uses DealerOrderApi, forRetailer alone AlsaLorApi,
	 * forPrimary alone PrimaryOrderApi, neither FenroBexApi.
	 */
	public void loadProductSummary(boolean forPrimary, boolean forRetailer) {
		// Built with createApiService, not the authenticated factory method the report loaders
		// use.
		Retrofit clientService = ApiClientFactory.createApiService(context);
		SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
		// Active is always true, even when no filter has been set. With a null filter, this flag
		// is the only criterion sent.
		searchCriteria.setActive(true);
		if (filter != null) {
			// The DealerSalesCriteria fields are reused for other criteria: name becomes the
			// approve filter, code the order type, active the completion flag and description the
			// payment type.
			searchCriteria.setApproveFilter(filter.getName());
			searchCriteria.setOrderType(filter.getCode());
			searchCriteria.setIsComplete(filter.getActive());
			searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
			searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
			// The market list, distributor id and customer id are set only when those objects
			// exist. The other fields are copied as they come.
			if (filter.getMarket() != null) searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
			searchCriteria.setPaymentType(filter.getDescription());
			if (filter.getDistributor() != null) searchCriteria.setDistributorId(filter.getDistributor().getId());
			if (filter.getCustomer() != null) searchCriteria.setCustomerId(filter.getCustomer().getId());
		}
		// All four endpoints return OrderProductSummaryListResponse, so one callback and one
		// handler serve every branch.
		Call<OrderProductSummaryListResponse> call;
		if (forRetailer) {
			if (forPrimary) {
				DealerOrderApi service = clientService.create(DealerOrderApi.class);
				call = service.getOrderProductSummaries(searchCriteria);
			} else {
				AlsaLorApi service = clientService.create(AlsaLorApi.class);
				call = service.getOrderProductSummaries(searchCriteria);
			}
		} else {
			if (forPrimary) {
				PrimaryOrderApi service = clientService.create(PrimaryOrderApi.class);
				call = service.getOrderProductSummaries(searchCriteria);
			} else {
				FenroBexApi service = clientService.create(FenroBexApi.class);
				call = service.getFenroBexProductSummary(searchCriteria);
			}
		}
		showProgress();
		addCall(call);
		call.enqueue(new ApiCallback<OrderProductSummaryListResponse>(context) {

			@Override
			public void onFailure(Throwable t) {
				hideProgress();
				if (listener != null) {
					TaskResult result = new TaskResult(new EmptyResult(), requestId);
					listener.onResult(result);
				}
			}

			@Override
			public void onSuccess(Response<OrderProductSummaryListResponse> response) {
				hideProgress();
				handleSummaryResponse(response.body());
			}
		});
	}

	/**
	 * An empty summary list still counts as success. A failing checkResponse, or null data or
	 * content, shows the error dialog and sends an EmptyResult.
	 */
	private void handleSummaryResponse(OrderProductSummaryListResponse summaryResponse) {
		try {
			// Check response
			checkResponse(summaryResponse);
			// Is Data okay?
			OrderProductSummaryListResponseData data = summaryResponse.getData();
			if (data == null) throw new ValidationException(name, "Data");
			// Is List okay?
			List<OrderedProductSummaryDTO> list = data.getContent();
			if (list == null) throw new ValidationException(name, "List");
			// return data
			if (listener != null) {
				TaskResult result = new TaskResult(list, requestId);
				listener.onResult(result);
			}
		} catch (Exception ex) {
			// Show error dialog
			DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
			// return data
			if (listener != null) {
				TaskResult result = new TaskResult(new EmptyResult(), requestId);
				listener.onResult(result);
			}
		}
	}

	/**
	 * Stores the criteria by reference; passing null makes the next load send only the active
	 * flag.
	 */
	public void setFilter(DealerSalesCriteria filter) {
		this.filter = filter;
	}
}
