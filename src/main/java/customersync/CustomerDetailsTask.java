package customersync;

import android.content.Context;

import app.api.CustomerService;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.CustomerDTO;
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
 * Loads the server copy of one customer and hands it to the listener, or an EmptyResult after a
 * failure.
 */
public class CustomerDetailsTask extends BaseTask {
    public static Integer requestTag = CustomerDetailsTask.class.getName().hashCode();

    private Long customerId;

    public CustomerDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public CustomerDetailsTask setCustomerId(Long customerId) {
        this.customerId = customerId;
        return this;
    }

    @Override
    public void execute() {
        // Without a customer nothing is requested and the listener is never called.
        if (customerId == null) return;
        CustomerService service = ApiClientFactory.createApiService(context).create(CustomerService.class);
        Call<GenericMicroserviceResponse<CustomerDTO>> call = service.getCustomerDetails(customerId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<GenericMicroserviceResponse<CustomerDTO>>(context) {
            @Override
            public void onSuccess(Response<GenericMicroserviceResponse<CustomerDTO>> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }
        });
    }

    private void handleResponse(GenericMicroserviceResponse<CustomerDTO> response) {
        try {
            checkResponse(response);
            CustomerDTO customer = response.getData();
            if (customer == null) throw new ValidationException(name, "Details");
            if (listener != null) {
                listener.onResult(new TaskResult(customer, requestTag));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }
}
