/*
 * Fetches one distributor's balance from DistributorApi and passes the response data object itself
 * to a ResultListener. loadBalance builds an authenticated client, shows progress and enqueues the
 * call. The callback routes the body to handleBalanceResponse, and a failure to an EmptyResult.
 */
package distributor;

import android.content.Context;

import api.DistributorApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.DistributorBalanceResponse;
import com.dalveno.generic.response.DistributorBalanceResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class DistributorBalanceLoader extends BaseTask {

	/**
	 * Identifies balance results for the listener; the value comes from the class name's hash.
	 */
	public static Integer requestId = DistributorBalanceLoader.class.getName().hashCode();

	public DistributorBalanceLoader(Context context, ResultListener listener) {
		super(context, listener);
	}

	public void loadBalance(Long distributorId) {
		// A null distributor id sends nothing, and the listener never hears back.
		if (distributorId == null) return;
		Retrofit clientService = ApiClientFactory.createAuthenticatedService(context);
		DistributorApi service = clientService.create(DistributorApi.class);
		// The distributor id is the call's only argument; no date or other filter applies.
		Call<DistributorBalanceResponse> call = service.getBalance(distributorId);
		showProgress();
		addCall(call);
		call.enqueue(new ApiCallback<DistributorBalanceResponse>(context) {

			@Override
			public void onFailure(Throwable t) {
				hideProgress();
				if (listener != null) {
					TaskResult result = new TaskResult(new EmptyResult(), requestId);
					listener.onResult(result);
				}
			}

			@Override
			public void onSuccess(Response<DistributorBalanceResponse> response) {
				hideProgress();
				handleBalanceResponse(response.body());

			}

		});
	}

	/**
	 * There is no list here, so only a failing checkResponse or null data leads to the error
	 * dialog and EmptyResult. Otherwise the DistributorBalanceResponseData is delivered whole.
	 */
	private void handleBalanceResponse(DistributorBalanceResponse balanceResponse) {
		try {
			// Check response
			checkResponse(balanceResponse);
			// Is Data okay?
			DistributorBalanceResponseData data = balanceResponse.getData();
			if (data == null) throw new ValidationException(name, "Data");
			// return data
			if (listener != null) {
				TaskResult result = new TaskResult(data, requestId);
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
