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

import core.ApiCallback;
import core.BaseTask;
import core.EmptyResult;
import core.ResultListener;
import core.TaskResult;

import java.util.List;

import mc.b_2;
import mc.t_2;
import mc.u_2;

import exception.ValidationException;

/**
 * Fetches visit, order and invoice KPI rows for the given request and passes the list to the
 * listener.
 */
public class UserVisitOrderInvoiceKpiTask extends BaseTask {
    public static Integer requestCode = InvoicePreviewTask.class.getName().hashCode();

    public UserVisitOrderInvoiceKpiTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * An empty list is passed on as is. Only a missing payload or list ends in an error dialog,
     * and then the listener gets nothing.
     */
    private void handleResponse(UserVisitOrderInvoiceKpiResponse response) {
        try {
            checkServiceResponse(response);
            UserVisitOrderInvoiceKpiResponseData data = response.getData();
            if (data == null) throw new ValidationException("Data");
            List<PlanVisitOrderInvoiceKpiDto> list = data.getContent();
            if (list == null) throw new ValidationException("List");
            if (listener != null) listener.onResult(new TaskResult(list, requestCode));
        } catch (Exception ex) {
            String msg = ex.getMessage();
            showMessageDialog(R.string.dialog_title_error, msg);
        }
    }

    public void fetchInvoiceKpi(UserKpiRequestDto searchCriteria) {
        // A null request returns before any progress is shown, so no callback follows.
        if (searchCriteria == null) return;
        u_2 apiClient = ApiClientFactory.createAuthenticatedService(context);
        b_2<UserVisitOrderInvoiceKpiResponse> call =
                apiClient.b(KpiApi.class).getUserVisitOrderInvoiceKpi(searchCriteria);
        showProgress();
        addCall(call);
        call.p(new ApiCallback<UserVisitOrderInvoiceKpiResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // Network failures reach the listener as an EmptyResult, unlike payload failures,
                // which only show a dialog.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onResponse(t_2<UserVisitOrderInvoiceKpiResponse> apiResponse) {
                hideProgress();
                UserVisitOrderInvoiceKpiResponse response = apiResponse.a();
                handleResponse(response);
            }
        });
    }
}
