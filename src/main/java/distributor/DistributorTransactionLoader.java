/*
 * Lists distributor transactions from DistributorApi and delivers the rows to a ResultListener. A
 * caller sets a DistributorDateCriteria through setFilter and then calls execute. execute turns
 * that filter into a SearchCriteriaDTO, enqueues the request and lets the callback hand the body
 * to handleTransactionsResponse. Every path to the listener uses requestId, with an EmptyResult on
 * failure.
 */
package distributor;

import android.content.Context;

import api.DistributorApi;
import app.dalveno.criteria.DistributorDateCriteria;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DistributorTransactionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorTransactionListResponse;
import com.dalveno.generic.response.DistributorTransactionListResponseData;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class DistributorTransactionLoader extends BaseTask {

	public static Integer requestId = DistributorTransactionLoader.class.getName().hashCode();
	/**
	 * Read only inside execute, so setFilter must come first. A null filter leaves the request
	 * with only the active flag.
	 */
	private DistributorDateCriteria filter;

	public DistributorTransactionLoader(Context context, ResultListener listener) {
		super(context, listener);
	}

	@Override
	public void execute() {
		// Uses createApiService, the same factory method as the product summary loader.
		Retrofit clientService = ApiClientFactory.createApiService(context);
		SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
		// Active is always set. For example, with no filter the request carries active true and
		// nothing else.
		searchCriteria.setActive(true);
		if (filter != null) {
			// The distributor id is set only when a distributor is chosen. Without one, no
			// distributor criterion is added.
			if (filter.getDistributor() != null) {
				searchCriteria.setDistributorId(filter.getDistributor().getId());
			}
			// Both dates are passed to DateUtils.formatDate whenever a filter exists, with no
			// check of their own here.
			searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
			searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
		}
		DistributorApi service = clientService.create(DistributorApi.class);
		Call<DistributorTransactionListResponse> call = service.listTransactions(searchCriteria);
		showProgress();
		addCall(call);
		call.enqueue(new ApiCallback<DistributorTransactionListResponse>(context) {

			@Override
			public void onFailure(Throwable t) {
				hideProgress();
				if (listener != null) {
					TaskResult result = new TaskResult(new EmptyResult(), requestId);
					listener.onResult(result);
				}
			}

			@Override
			public void onSuccess(Response<DistributorTransactionListResponse> response) {
				hideProgress();
				handleTransactionsResponse(response.body());

			}
		});
	}

	/**
	 * The checks run in order: checkResponse, then data, then content. An empty list is still a
	 * normal result, and any thrown exception shows the error dialog and then sends an
	 * EmptyResult.
	 */
	private void handleTransactionsResponse(DistributorTransactionListResponse transactionListResponse) {
		try {
			// Check response
			checkResponse(transactionListResponse);
			// Is Data okay?
			DistributorTransactionListResponseData data = transactionListResponse.getData();
			if (data == null) throw new ValidationException(name, "Data");
			// Is List okay?
			List<DistributorTransactionDTO> list = data.getContent();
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
	 * Stores the criteria for the next execute call; it replaces any earlier value and can be set
	 * back to null.
	 */
	public void setFilter(DistributorDateCriteria filter) {
		this.filter = filter;
	}
}
