/*
 * Fetches a list of PlanVisitOrderInvoiceKpiDto rows for the criteria in a UserKpiRequestDto and
 * passes the list to the listener. fetchInvoiceKpi returns early on null criteria. Otherwise it
 * queues the request on an authenticated client, shows progress and registers the call through
 * addCall, and the callback forwards the body to handleResponse. handleResponse requires the data
 * object and its content list, and passes an empty list on as well. A network failure yields an
 * EmptyResult, while a failed validation shows an error dialog without calling the listener.
 */
package kpi;

import android.content.Context;

import app.api.KpiApi;
import app.common.ApiClientFactory;
import app.invoice3.InvoicePreviewTask;

import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.dalveno.generic.dto.microservice.UserKpiRequestDto;
import com.dalveno.generic.response.UserVisitOrderInvoiceKpiResponse;
import com.dalveno.generic.response.UserVisitOrderInvoiceKpiResponseData;
import com.dalveno.lovello.R;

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

public class UserVisitOrderInvoiceKpiTask extends BaseTask {
    public static Integer requestCode = UserVisitOrderInvoiceKpiTask.class.getName().hashCode();

    public UserVisitOrderInvoiceKpiTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(UserVisitOrderInvoiceKpiResponse response) {
        try {
            checkResponse(response);
            UserVisitOrderInvoiceKpiResponseData data = response.getData();
            if (data == null) throw new ValidationException("Data");
            List<PlanVisitOrderInvoiceKpiDto> list = data.getContent();
            if (list == null) throw new ValidationException("List");
            // An empty list is delivered as it is; only a null list counts as an error.
            if (listener != null) listener.onResult(new TaskResult(list, requestCode));
        } catch (Exception ex) {
            // On a validation error the listener is not called, so only the dialog reports the
            // failure.
            String msg = ex.getMessage();
            showDialog(R.string.dialog_title_error, msg);
        }
    }

    public void fetchInvoiceKpi(UserKpiRequestDto searchCriteria) {
        // Null criteria end the call with no request, no progress indicator and no callback.
        if (searchCriteria == null) return;
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<UserVisitOrderInvoiceKpiResponse> call =
                apiClient.create(KpiApi.class).getUserVisitOrderInvoiceKpi(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<UserVisitOrderInvoiceKpiResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A network failure sends the listener an EmptyResult and shows no dialog.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<UserVisitOrderInvoiceKpiResponse> apiResponse) {
                hideProgress();
                UserVisitOrderInvoiceKpiResponse response = apiResponse.body();
                handleResponse(response);
            }
        });
    }
}
