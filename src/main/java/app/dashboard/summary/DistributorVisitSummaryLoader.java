/*
 * Fetches the distributor visit summary from the dashboard API and passes it to the listener. The
 * summary is typed as CustomerVisitSummaryDTO, the same DTO the customer visit loader uses.
 * execute sends criteria holding only the active flag, shows progress and enqueues the call. The
 * callback hides progress, and handleResponse validates the body in stages. Every failure leads to
 * an EmptyResult under the same requestId, with an error dialog when validation fails.
 */
package app.dashboard.summary;

import android.content.Context;

import app.api.DashboardApi;
import app.dalveno.criteria.DateCriteria;
import app.common.ApiClientFactory;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;
import exception.ValidationException;

import com.dalveno.generic.dto.CustomerVisitSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorVisitSummaryResponse;
import com.dalveno.generic.response.DistributorVisitSummaryResponseData;
import com.dalveno.lovello.R;

public class DistributorVisitSummaryLoader extends BaseTask {

    /**
     * Class-name hash that listeners compare to identify this loader's results.
     */
    public static Integer requestId = DistributorVisitSummaryLoader.class.getName().hashCode();
    private DateCriteria dateRange;

    public DistributorVisitSummaryLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Rejects a null data block and then a null summary, using separate labels. Any exception from
     * these checks or from checkResponse shows a dialog and sends an EmptyResult.
     */
    private void handleResponse(DistributorVisitSummaryResponse response) {
        try {
            checkResponse(response);
            DistributorVisitSummaryResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            CustomerVisitSummaryDTO summary = responseData.getSummary();
            if (summary == null) throw new ValidationException(name, "Details");
            if (listener != null) listener.onResult(new TaskResult(summary, requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    public void setDateRange(DateCriteria dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public void execute() {
        Retrofit apiService = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // The active flag is the only filter this request sends.
        criteria.setActive(true);
        Call<DistributorVisitSummaryResponse> apiCall = apiService.create(DashboardApi.class).getDistributorVisitSummary(criteria);
        // Both callbacks hide this again, so it ends with the request.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(
            new ApiCallback<DistributorVisitSummaryResponse>(context) {

                @Override
                public void onFailure(Throwable t) {
                    hideProgress();
                    // A network failure gives the listener an EmptyResult and shows no dialog.
                    if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }

                @Override
                public void onSuccess(Response<DistributorVisitSummaryResponse> response) {
                    hideProgress();
                    // Hidden first, so any dialog from handleResponse is not shown under the
                    // progress indicator.
                    handleResponse(response.body());
                }
            }
        );
    }
}
