/*
 * Asks FenroBexApi to reset the status of one record, identified by its id, and reports the order
 * id from the reply to a ResultListener. resetFenroBex wraps the id in a SearchCriteriaDTO, shows
 * progress and enqueues the call. The callback passes the body to handleResetResponse. A failed
 * call, or a reply rejected by checkResponse, gives the listener an EmptyResult instead.
 */
package app.alsalor;

import android.content.Context;

import app.api.FenroBexApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.FenroBexResetResponse;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

public class FenroBexResetLoader extends BaseTask {
	/**
	 * Tag for every TaskResult from this loader, derived from the class name's hash.
	 */
	public static Integer requestId = FenroBexResetLoader.class.getName().hashCode();

	public FenroBexResetLoader(Context context, ResultListener listener) {
		super(context, listener);
	}

	public void resetFenroBex(Long fenroBexId) {
		// A null id sends no request and produces no result for the listener.
		if (fenroBexId == null) return;
		// Uses ApiClientFactory.createApiService, unlike the report loaders, which use
		// createAuthenticatedService.
		FenroBexApi service = ApiClientFactory.createApiService(context).create(FenroBexApi.class);
		// Only the id is set on the criteria object, and this object forms the whole request.
		SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
		searchCriteria.setId(fenroBexId);
		Call<FenroBexResetResponse> call = service.resetFenroBexStatus(searchCriteria);
		showProgress();
		addCall(call);
		call.enqueue(new ApiCallback<FenroBexResetResponse>(context) {

			@Override
			public void onFailure(Throwable t) {
				hideProgress();
				if (listener != null) {
					TaskResult result = new TaskResult(new EmptyResult(), requestId);
					listener.onResult(result);
				}
			}

			@Override
			public void onSuccess(Response<FenroBexResetResponse> response) {
				hideProgress();
				handleResetResponse(response.body());
			}
		});
	}

	private void handleResetResponse(FenroBexResetResponse resetResponse) {
		try {
			// Check response
			checkResponse(resetResponse);
			//return order id

			// return data
			if (listener != null) {
				// No data or list check here; whatever getOrderId returns is sent as the result
				// once checkResponse passes.
				TaskResult result = new TaskResult(resetResponse.getOrderId(), requestId);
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
