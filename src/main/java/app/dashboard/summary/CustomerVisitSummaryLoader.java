package app.dashboard.summary;

import android.content.Context;

import app.api.DashboardApi;
import app.common.ApiClientFactory;
import app.network.ApiCall;
import app.network.ApiClient;
import app.network.ApiResponse;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.ResultListener;
import app.task.TaskResult;
import app.util.DialogUtils;
import app.validation.ValidationException;
import app.dalveno.criteria.DateCriteria;

import com.dalveno.generic.dto.CustomerVisitSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerVisitSummaryResponse;
import com.dalveno.generic.response.CustomerVisitSummaryResponseData;
import com.dalveno.lovello.R;

/**
 * Loads the customer visit summary. The request sends only the active flag and carries no date
 * bounds.
 */
public class CustomerVisitSummaryLoader extends BaseTask {

    /**
     * Tags every result from this loader so a listener shared by several loaders can tell them
     * apart. The value is the hash of the class name.
     */
    public static Integer requestId = CustomerVisitSummaryLoader.class.getName().hashCode();
    private DateCriteria dateRange;

    public CustomerVisitSummaryLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any failure shows an error dialog and still sends the listener an EmptyResult. This includes
     * a missing data or summary object.
     */
    private void handleResponse(CustomerVisitSummaryResponse response) {
        try {
            validateResponse(response);
            CustomerVisitSummaryResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(source, "Data");
            CustomerVisitSummaryDTO summary = responseData.getSummary();
            if (summary == null) throw new ValidationException(source, "Details");
            if (listener != null) listener.onResult(new TaskResult(summary, requestId));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    public void setDateRange(DateCriteria dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public void load() {
        ApiClient apiService = ApiClientFactory.createApiService(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        ApiCall<CustomerVisitSummaryResponse> apiCall = apiService.create(DashboardApi.class).getCustomerVisitSummary(criteria);
        // Loading is hidden in both callbacks below, so the indicator clears on success and on
        // failure.
        showLoading();
        addCall(apiCall);
        apiCall.enqueue(
            new ApiCallback<CustomerVisitSummaryResponse>(context) {

                @Override
                public void onFailure(Throwable t) {
                    hideLoading();
                    // A transport failure sends EmptyResult, and this class shows no dialog for
                    // it.
                    if(listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }

                @Override
                public void onSuccess(ApiResponse<CustomerVisitSummaryResponse> response) {
                    hideLoading();
                    handleResponse(response.body());
                }
            }
        );
    }
}
