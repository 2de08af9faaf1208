/*
 * Approves or disapproves an engagement by id and tells a ResultListener the outcome.
 * approveEngagement sends an ApproveDisapproveDTO through DistributorVisitApi, shows progress and
 * registers the call via addCall. The callback hides progress and hands the body to
 * handleApproveResponse. On success the listener gets the approval flag that was requested; on any
 * failure it gets an EmptyResult, each tagged with requestKey.
 */
package engagement;

import android.content.Context;

import app.api.DistributorVisitApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class ApproveEngagementPresenter extends BaseTask {

	public static Integer requestKey = ApproveEngagementPresenter.class.getName().hashCode();
	/**
	 * Kept in a field because the response only reports success. The callback echoes the requested
	 * value back. Each callback sets it again to its own call's value before replying.
	 */
	private Boolean isApproved;

	public ApproveEngagementPresenter(Context context, ResultListener listener) {
		super(context, listener);
	}

	/**
	 * Approves an engagement
	 *
	 * @param engagementId engagement id
	 * @param isApproved approve/disapprove
	 */
	public void	approveEngagement(Long engagementId, Boolean isApproved) {
		this.isApproved = isApproved;
		// Captured per call so the callback can restore the field to this request's value, even if
		// another approveEngagement call has overwritten it in the meantime.
		final Boolean requestedApproval = isApproved;
		// making API call
		Retrofit apiClient = ApiClientFactory.createApiService(context);
		DistributorVisitApi distributorVisitApi = apiClient.create(DistributorVisitApi.class);
		ApproveDisapproveDTO approveDisapprove = new ApproveDisapproveDTO();
		approveDisapprove.setId(engagementId);
		approveDisapprove.setIsApproved(isApproved);
		Call<BaseApproveResponse> apiCall = distributorVisitApi.approve(approveDisapprove);
		showProgress();
		addCall(apiCall);
		apiCall.enqueue(
				new ApiCallback<BaseApproveResponse>(context) {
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
					public void onSuccess(Response<BaseApproveResponse> result) {
						hideProgress();
						BaseApproveResponse response = result.body();
						ApproveEngagementPresenter.this.isApproved = requestedApproval;
						handleApproveResponse(response);
					}
				});
	}

	/**
	 * Handles the response of approve/disapprove engagement
	 *
	 * @param response the approve response body
	 */
	private void handleApproveResponse(BaseApproveResponse response) {
		try {
			checkResponse(response);
			BaseApproveResponseData data = response.getData();
			if(data == null) throw new ValidationException(name, "Data");
			Boolean isSuccess = data.getSuccess();
			// If the server omits the success flag, unboxing null here throws
			// NullPointerException. The catch turns that into the error dialog and an EmptyResult,
			// just as it does for an explicit false.
			if(!isSuccess) throw new ValidationException(name,"Details");
			// send data
			if(listener != null) {
				// The result is the requested value, not anything read from the response. For
				// example, approveEngagement(5L, true) followed by a successful reply delivers
				// true.
				listener.onResult(new TaskResult(isApproved, requestKey));
			}
		} catch (Exception e) {
			DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
			if(listener != null) {
				listener.onResult(new TaskResult(new EmptyResult(), requestKey));
			}
		}
	}
}
