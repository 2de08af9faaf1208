/*
 * Fetches brand-level report rows from AlsaLorReportApi for a DealerSalesCriteria and hands them
 * to a ResultListener. loadByBrand turns the filter into nullable request values, builds an
 * authenticated Retrofit client, registers the call with BaseTask and enqueues it. The callback
 * hides progress, then either validates the body in handleBrandResponse or sends an EmptyResult.
 * Every result the listener receives carries requestId.
 */
package app.alsalor;

import android.content.Context;

import app.api.AlsaLorReportApi;
import app.dalveno.criteria.DealerSalesCriteria;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.AlsaLorByBrandDto;
import com.dalveno.generic.response.AlsaLorByBrandResponse;
import com.dalveno.generic.response.AlsaLorByBrandResponseData;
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
 * Reports AlsaLorByBrandDto rows for the given filter.
 */
public class AlsaLorByBrandLoader extends BaseTask {
	/**
	 * Taken from the class name's hashCode, so the tag is fixed for the class and shared by all of
	 * its instances.
	 */
	public static Integer requestId = AlsaLorByBrandLoader.class.getName().hashCode();

	public AlsaLorByBrandLoader(Context context, ResultListener listener) {
		super(context, listener);
	}

	/**
	 * A null filter returns at once, without showing progress or calling the listener, so the
	 * caller gets no result at all.
	 */
	public void loadByBrand(DealerSalesCriteria filter) {
		if (filter == null) return;
		Retrofit clientService = ApiClientFactory.createAuthenticatedService(context);
		String name = (filter.getName() != null) ? filter.getName() : null;
		String startDate = (filter.getStartDate() != null) ? DateUtils.formatDate(filter.getStartDate()) : null;
		String endDate = (filter.getEndDate() != null) ? DateUtils.formatDate(filter.getEndDate()) : null;
		// The API accepts a list of market ids, but only the one selected market is wrapped, so
		// the list has at most one element.
		List<Long> marketIdList = (filter.getMarket() != null) ? Collections.singletonList(filter.getMarket().getId()) : null;
		Long distributorId = (filter.getDistributor() != null) ? filter.getDistributor().getId() : null;
		Long customerId = (filter.getCustomer() != null) ? filter.getCustomer().getId() : null;
		AlsaLorReportApi service = clientService.create(AlsaLorReportApi.class);
		Call<AlsaLorByBrandResponse> call = service.getAlsaLorByBrand(startDate, endDate, name, marketIdList, distributorId, customerId);
		// Progress is shown before enqueuing and hidden first in both callbacks, so it ends on
		// success and on failure alike.
		showProgress();
		addCall(call);
		call.enqueue(new ApiCallback<AlsaLorByBrandResponse>(context) {

			@Override
			public void onFailure(Throwable t) {
				hideProgress();
				if (listener != null) {
					TaskResult result = new TaskResult(new EmptyResult(), requestId);
					listener.onResult(result);
				}
			}

			@Override
			public void onSuccess(Response<AlsaLorByBrandResponse> response) {
				hideProgress();
				handleBrandResponse(response.body());
			}
		});
	}

	/**
	 * The checks run in order, so getContent is only reached once data is known to be non-null.
	 * Any exception, ValidationException included, lands in the catch, which still notifies the
	 * listener after showing the dialog.
	 */
	private void handleBrandResponse(AlsaLorByBrandResponse brandResponse) {
		try {
			// Check response
			checkResponse(brandResponse);
			// Is Data okay?
			AlsaLorByBrandResponseData data = brandResponse.getData();
			if (data == null) throw new ValidationException(name, "Data");
			// Is List okay?
			List<AlsaLorByBrandDto> list = data.getContent();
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
