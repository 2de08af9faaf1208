package request;

import android.content.Context;

import app.api.CustomerService;
import app.common.ApiClientFactory;
import app.common.ResultListener;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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
 * Sends the changes of an existing customer and reports the customer's id as a Long, or an
 * EmptyResult on any failure.
 */
public class CustomerEditTask extends BaseTask {
    public static Integer KEY = CustomerEditTask.class.getName().hashCode();

    private CustomerDTO customer;

    public CustomerEditTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    @Override
    public void execute() {
        // Without a customer nothing is sent and the listener is never called.
        if (customer == null) return;
        CustomerService service = ApiClientFactory.createApiService(context).create(CustomerService.class);
        Call<BaseAddResponse> call = service.editCustomer(customer);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), KEY));
                }
            }
        });
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            Long id = data.getId();
            if (id == null) throw new ValidationException(name, "Details");
            if (listener != null) {
                listener.onResult(new TaskResult(id, KEY));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), KEY));
            }
        }
    }
}
