/*
 * Loads product-level report rows from AlsaLorReportApi for a DealerSalesCriteria and passes them
 * to a ResultListener. The public load method flattens the criteria and starts an authenticated,
 * asynchronous Retrofit call. The ApiCallback hides progress and hands the body to
 * handleProductResponse, which checks the response, its data and its content list. Failures at any
 * stage reach the listener as an EmptyResult tagged with requestId.
 */
package app.alsalor;

import android.content.Context;

import app.api.AlsaLorReportApi;
import app.dalveno.criteria.DealerSalesCriteria;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.AlsaLorByProductDto;
import com.dalveno.generic.response.AlsaLorByProductResponse;
import com.dalveno.generic.response.AlsaLorByProductResponseData;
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

/**
 * Same flow as the brand and collector loaders, returning AlsaLorByProductDto rows.
 */
public class AlsaLorByProductLoader extends BaseTask {
	/**
	 * Listeners compare a TaskResult's id with this value to tell product results apart from other
	 * loaders.
	 */
	public static Integer requestId = AlsaLorByProductLoader.class.getName().hashCode();

	public AlsaLorByProductLoader(Context context, ResultListener listener) {
		super(context, listener);
	}

	/**
	 * A null filter makes this a silent no-op, and the listener is never called.
	 */
	public void loadByProduct(DealerSalesCriteria filter) {
		if (filter == null) return;
		Retrofit clientService = ApiClientFactory.createAuthenticatedService(context);
		String name = (filter.getName() != null) ? filter.getName() : null;
		// Dates are formatted only when set. An unset start or end date is sent as null, so that
		// bound is left out of the request values.
		String startDate = (filter.getStartDate() != null) ? DateUtils.formatDate(filter.getStartDate()) : null;
		String endDate = (filter.getEndDate() != null) ? DateUtils.formatDate(filter.getEndDate()) : null;
		List<Long> marketIdList = (filter.getMarket() != null) ? Collections.singletonList(filter.getMarket().getId()) : null;
		Long distributorId = (filter.getDistributor() != null) ? filter.getDistributor().getId() : null;
		Long customerId = (filter.getCustomer() != null) ? filter.getCustomer().getId() : null;
		AlsaLorReportApi service = clientService.create(AlsaLorReportApi.class);
		// The market list holds the selected market's id, or is null when no market is chosen. The
		// distributor and customer ids are null when those parts of the filter are empty.
		Call<AlsaLorByProductResponse> call = service.getAlsaLorByProduct(startDate, endDate, name, marketIdList, distributorId, customerId);
		showProgress();
		addCall(call);
		call.enqueue(new ApiCallback<AlsaLorByProductResponse>(context) {

			@Override
			public void onFailure(Throwable t) {
				hideProgress();
				if (listener != null) {
					TaskResult result = new TaskResult(new EmptyResult(), requestId);
					listener.onResult(result);
				}
			}

			@Override
			public void onSuccess(Response<AlsaLorByProductResponse> response) {
				hideProgress();
				// Passes the body on as it is. All checks, and the choice between the list and
				// EmptyResult, happen in handleProductResponse.
				handleProductResponse(response.body());
			}
		});
	}

	private void handleProductResponse(AlsaLorByProductResponse productResponse) {
		// A list that is present but empty is still sent as a normal result. Only a failing
		// checkResponse or a missing data or content produces the error dialog and the
		// EmptyResult.
		try {
			// Check response
			checkResponse(productResponse);
			// Is Data okay?
			AlsaLorByProductResponseData data = productResponse.getData();
			if (data == null) throw new ValidationException(name, "Data");
			// Is List okay?
			List<AlsaLorByProductDto> list = data.getContent();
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
}
