/*
 * Fetches one engagement's full record from the server by id and passes it to a ResultListener.
 * loadEngagementDetails reads the id from the given DTO, calls DistributorVisitApi.getDetails,
 * shows progress and registers the call via addCall. The callback hides progress and hands the
 * body to handleDetailsResponse. The listener receives either the server's EngagementDTO or an
 * EmptyResult, tagged with requestKey.
 */
package engagement;

import android.content.Context;

import app.api.DistributorVisitApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.EngagementDetailsResponse;
import com.dalveno.generic.response.EngagementDetailsResponseData;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import util.DialogUtils;

import exception.ValidationException;

public class EngagementDetailsPresenter extends BaseTask {

	public static Integer requestKey = EngagementDetailsPresenter.class.getName().hashCode();

	public EngagementDetailsPresenter(Context context, ResultListener listener) {
		super(context, listener);
	}

	/**
	 * Loads the details of an engagement
	 * @param engagement the engagement whose details are loaded
	 */
	public void loadEngagementDetails(EngagementDTO engagement) {
		// Without an engagement or its id nothing is sent and the listener never hears back, so a
		// caller waiting for a reply must ensure the id is set.
		if(engagement == null || engagement.getId() == null) return;
		// making API call
		Retrofit apiClient = ApiClientFactory.createApiService(context);
		DistributorVisitApi distributorVisitApi = apiClient.create(DistributorVisitApi.class);
		Long id = engagement.getId();
		Call<EngagementDetailsResponse> apiCall = distributorVisitApi.getDetails(id);
		showProgress();
		addCall(apiCall);
		apiCall.enqueue(
				new ApiCallback<EngagementDetailsResponse>(context) {
					@Override
					public void onFailure(Throwable throwable) {
						hideProgress();
						if(listener != null) {
							// A transport failure sends an EmptyResult with no message and shows
							// no dialog.
							listener.onResult(new TaskResult(new EmptyResult(), requestKey));
						}
					}

					@Override
					public void onSuccess(Response<EngagementDetailsResponse> result) {
						hideProgress();
						EngagementDetailsResponse response = result.body();
						handleDetailsResponse(response);
					}
				});
	}

	/**
	 * Handles details response for engagement details
	 * @param response the details response body
	 */
	private void handleDetailsResponse(EngagementDetailsResponse response) {
		try {
			checkResponse(response);
			EngagementDetailsResponseData data = response.getData();
			if (data == null) throw new ValidationException(name, "Data");
			EngagementDTO engagement = data.getEngagement();
			if (engagement == null) throw new ValidationException(name, "Details");
			// sending data
			if(listener != null) {
				// The listener gets the DTO built from the response, not the object passed in,
				// which only supplied the id.
				listener.onResult(new TaskResult(engagement, requestKey));
			}
		} catch (Exception e) {
			// Errors from checkResponse, a missing data block and a missing engagement all show
			// the same error dialog before the EmptyResult is sent.
			DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
			if(listener != null) {
				listener.onResult(new TaskResult(new EmptyResult(), requestKey));
			}
		}
	}
}
