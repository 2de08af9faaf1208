/*
 * Pulls the distributor list from DistributorApi through its sync endpoint and passes the
 * DistributorDto rows to a ResultListener. It overrides BaseTask.execute, takes no input and
 * builds an authenticated client. The callback hides progress, then sends either the validated
 * list or an EmptyResult, each tagged with requestId.
 */
package distributor;

import android.content.Context;

import api.DistributorApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.DistributorDto;
import com.dalveno.generic.response.DistributorSyncToAppListResponse;
import com.dalveno.generic.response.DistributorSyncToAppListResponseData;
import com.dalveno.lovello.R;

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

public class DistributorSyncLoader extends BaseTask {

	/**
	 * The listener matches sync results against this value, which is derived from the class name's
	 * hash.
	 */
	public static Integer requestId = DistributorSyncLoader.class.getName().hashCode();

	public DistributorSyncLoader(Context context, ResultListener listener) {
		super(context, listener);
	}

	/**
	 * Nothing needs to be set beforehand, because every request value is fixed in the code.
	 */
	@Override
	public void execute() {
		Retrofit clientService = ApiClientFactory.createAuthenticatedService(context);
		DistributorApi service = clientService.create(DistributorApi.class);
		// syncToApp always receives 0 and 0; this loader has no way to pass other values.
		Call<DistributorSyncToAppListResponse> call = service.syncToApp(0, 0);
		showProgress();
		addCall(call);
		call.enqueue(new ApiCallback<DistributorSyncToAppListResponse>(context) {

			@Override
			public void onFailure(Throwable t) {
				hideProgress();
				if (listener != null) {
					TaskResult result = new TaskResult(new EmptyResult(), requestId);
					listener.onResult(result);
				}
			}

			@Override
			public void onSuccess(Response<DistributorSyncToAppListResponse> response) {
				hideProgress();
				handleSyncResponse(response.body());
			}
		});
	}

	/**
	 * A present but empty distributor list is still delivered. Null data or content, or an
	 * exception from checkResponse, shows ex.getMessage() in a dialog and then sends an
	 * EmptyResult.
	 */
	private void handleSyncResponse(DistributorSyncToAppListResponse syncResponse) {
		try {
			// Check response
			checkResponse(syncResponse);
			// Is Data okay?
			DistributorSyncToAppListResponseData data = syncResponse.getData();
			if (data == null) throw new ValidationException(name, "Data");
			// Is List okay?
			List<DistributorDto> list = data.getContent();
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
