package customer;

import android.content.Context;

import app.api.CustomerService;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.response.CustomerListResponseData;
import com.dalveno.generic.response.GenericMicroserviceResponse;
import com.dalveno.lovello.R;

import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.TaskResult;
import util.DialogUtils;

/**
 * Loads one page of the user's customers in one approval status, the page and size of the base
 * task, as the site and product list tasks do: callers move on with nextPage() before each
 * execute. The listener gets the whole page data, so it can read the page block, or an EmptyResult
 * after a failure.
 */
public class CustomerListTask extends BaseTask {
    public static Integer requestCode = CustomerListTask.class.getName().hashCode();

    private String approvalStatus;

    public CustomerListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    @Override
    public void execute() {
        CustomerService service = ApiClientFactory.createAuthenticatedService(context).create(CustomerService.class);
        Call<GenericMicroserviceResponse<CustomerListResponseData>> call =
                service.syncCustomersToApp(page, size, approvalStatus);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<GenericMicroserviceResponse<CustomerListResponseData>>(context) {
            @Override
            public void onSuccess(Response<GenericMicroserviceResponse<CustomerListResponseData>> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }

    private void handleResponse(GenericMicroserviceResponse<CustomerListResponseData> response) {
        try {
            checkResponse(response);
            CustomerListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            // Only a null list is rejected; an empty page is passed on as a normal result.
            if (data.getContent() == null) throw new ValidationException(name, "List");
            if (listener != null) {
                listener.onResult(new TaskResult(data, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }
}
