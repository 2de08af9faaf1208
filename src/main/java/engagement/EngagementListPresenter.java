/*
 * Loads the active engagements matching an approval filter, a distributor and a date range, and
 * passes them to a ResultListener. Callers set the criteria through the setters and then call
 * execute. execute copies the fields into a SearchCriteriaDTO at that moment, shows progress,
 * registers the call via addCall and enqueues it. The callback hides progress and hands the body
 * to handleListResponse, which sends either the engagement list or an EmptyResult tagged with
 * requestKey.
 */
package engagement;

import android.content.Context;

import app.api.DistributorVisitApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorEngagementListResponse;
import com.dalveno.generic.response.DistributorEngagementListResponseData;
import com.dalveno.lovello.R;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import util.DateUtils;
import util.DialogUtils;

import exception.ValidationException;

public class EngagementListPresenter extends BaseTask {

	public static Integer requestKey = EngagementListPresenter.class.getName().hashCode();
	/**
	 * Criteria fields stay null until their setter runs and keep their values across execute
	 * calls, so one presenter can rerun a search with only some criteria changed.
	 */
	private String approveFilter;
	private DistributorDTO distributor;
	private Calendar fromDate;
	private Calendar toDate;

	public EngagementListPresenter(Context context, ResultListener listener) {
		super(context, listener);
	}

	public void setApproveFilter(String approveFilter) {
		this.approveFilter = approveFilter;
	}

	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}

	public void setToDate(Calendar toDate) {
		this.toDate = toDate;
	}

	public void setFromDate(Calendar fromDate) {
		this.fromDate = fromDate;
	}

	/**
	 * Reads the fields only here, so setters called after execute affect the next request, not the
	 * one already in flight.
	 */
	@Override
	public void execute() {
		// making api call
		Retrofit apiClient = ApiClientFactory.createApiService(context);
		DistributorVisitApi distributorVisitApi = apiClient.create(DistributorVisitApi.class);
		SearchCriteriaDTO criteria = new SearchCriteriaDTO();
		// Only active engagements are ever requested; no setter changes this flag.
		criteria.setActive(true);
		criteria.setApproveFilter(approveFilter);
		// With no distributor set, the distributor id is left unset on the criteria, so the
		// request is not narrowed to one distributor by this field.
		if(distributor != null) {
			criteria.setDistributorId(distributor.getId());
		}
		criteria.setFromDate(DateUtils.formatDate(fromDate));
		criteria.setToDate(DateUtils.formatDate(toDate));
		Call<DistributorEngagementListResponse> apiCall = distributorVisitApi.getList(criteria);
		showProgress();
		addCall(apiCall);
		apiCall.enqueue(
				new ApiCallback<DistributorEngagementListResponse>(context) {
					@Override
					public void onFailure(Throwable throwable) {
						hideProgress();
						if(listener != null) {
							listener.onResult(new TaskResult(new EmptyResult(), requestKey));
						}
					}

					@Override
					public void onSuccess(Response<DistributorEngagementListResponse> result) {
						hideProgress();
						DistributorEngagementListResponse response = result.body();
						handleListResponse(response);
					}
				});
	}

	/**
	 * Handles the engagement list response
	 * @param response the list response body
	 */
	private void handleListResponse(DistributorEngagementListResponse response) {
		try {
			checkResponse(response);
			DistributorEngagementListResponseData data = response.getData();
			if (data == null) throw new ValidationException(name, "Data");
			List<EngagementDTO> list = data.getContent();
			// Only a null list is an error. An empty list is a valid result and reaches the
			// listener as an empty List, not as an EmptyResult.
			if(list == null) throw new ValidationException(name,"List");
			if(listener != null) {
				listener.onResult(new TaskResult(list, requestKey));
			}
		} catch (Exception e) {
			DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
			if(listener != null) {
				listener.onResult(new TaskResult(new EmptyResult(), requestKey));
			}
		}
	}
}
