/*
 * Requests collector-level report rows from AlsaLorReportApi and delivers either the list or an
 * EmptyResult to a ResultListener. loadByCollector reads each optional part of the
 * DealerSalesCriteria into a plain value, enqueues the Retrofit call through BaseTask, and lets
 * the anonymous ApiCallback route the body to handleCollectorResponse. Progress is shown before
 * the request and hidden in both callback branches. The listener can match results to this loader
 * through requestId.
 */
package app.alsalor;

import android.content.Context;

import app.api.AlsaLorReportApi;
import app.dalveno.criteria.DealerSalesCriteria;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.AlsaLorByCollectorDto;
import com.dalveno.generic.response.AlsaLorByCollectorResponse;
import com.dalveno.generic.response.AlsaLorByCollectorResponseData;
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
 * Same flow as the brand loader, but calls getAlsaLorByCollector and yields
 * AlsaLorByCollectorDto rows.
 */
public class AlsaLorByCollectorLoader extends BaseTask {
	/**
	 * Tag placed on every TaskResult this class sends. It comes from the class name's hash, so
	 * each instance uses the same value.
	 */
	public static Integer requestId = AlsaLorByCollectorLoader.class.getName().hashCode();

	public AlsaLorByCollectorLoader(Context context, ResultListener listener) {
		super(context, listener);
	}


	/**
	 * Nothing happens for a null filter: no request, no progress and no listener call.
	 */
	public void loadByCollector(DealerSalesCriteria filter) {
		if (filter == null) return;
		Retrofit clientService = ApiClientFactory.createAuthenticatedService(context);
		String name = (filter.getName() != null) ? filter.getName() : null;
		String startDate = (filter.getStartDate() != null) ? DateUtils.formatDate(filter.getStartDate()) : null;
		String endDate = (filter.getEndDate() != null) ? DateUtils.formatDate(filter.getEndDate()) : null;
		// Only one market id is sent, as an immutable single-element list. When no market is
		// chosen the whole list is null rather than empty.
		List<Long> marketIdList = (filter.getMarket() != null) ? Collections.singletonList(filter.getMarket().getId()) : null;
		Long distributorId = (filter.getDistributor() != null) ? filter.getDistributor().getId() : null;
		Long customerId = (filter.getCustomer() != null) ? filter.getCustomer().getId() : null;
		AlsaLorReportApi service = clientService.create(AlsaLorReportApi.class);
		// The arguments go in the order start date, end date, name, markets, distributor,
		// customer. Any unset criterion is passed as null.
		Call<AlsaLorByCollectorResponse> call = service.getAlsaLorByCollector(startDate, endDate, name, marketIdList, distributorId, customerId);
		showProgress();
		// Registers the call with BaseTask before enqueuing, so the base task already holds the
		// call when any callback runs.
		addCall(call);
		call.enqueue(new ApiCallback<AlsaLorByCollectorResponse>(context) {

			@Override
			public void onFailure(Throwable t) {
				// On failure the listener still receives a result, but it wraps an EmptyResult,
				// and this method shows no error dialog.
				hideProgress();
				if (listener != null) {
					TaskResult result = new TaskResult(new EmptyResult(), requestId);
					listener.onResult(result);
				}
			}

			@Override
			public void onSuccess(Response<AlsaLorByCollectorResponse> response) {
				hideProgress();
				handleCollectorResponse(response.body());
			}
		});

	}

	/**
	 * Null data or list, or a failed checkResponse, shows the error dialog and sends an
	 * EmptyResult; an empty list still succeeds.
	 */
	private void handleCollectorResponse(AlsaLorByCollectorResponse collectorResponse) {
		try {
			// Check response
			checkResponse(collectorResponse);
			// Is Data okay?
			AlsaLorByCollectorResponseData data = collectorResponse.getData();
			if (data == null) throw new ValidationException(name, "Data");
			// Is List okay?
			List<AlsaLorByCollectorDto> list = data.getContent();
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
