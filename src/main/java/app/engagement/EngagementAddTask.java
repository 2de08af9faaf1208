/*
 * Sends a new customer engagement to the engagement API and reports the id the server assigns.
 * save cuts the engagement's linked distributor, customer and user down to id-only objects, builds
 * the call, shows progress and enqueues it. handleAddResponse then requires a data block and an
 * id. The listener gets the Long id on success, or an EmptyResult on failure; after a call failure
 * that EmptyResult carries the error message.
 */
package app.engagement;

import android.content.Context;

import app.api.CustomerEngagementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class EngagementAddTask extends BaseTask {
    public static Integer requestTag = EngagementAddTask.class.getName().hashCode();

    public EngagementAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void save(EngagementDTO engagement) {
        // A null engagement returns at once, with no request, no progress shown and no listener
        // callback.
        if (engagement == null) return;
        // Only the ids of the linked entities are sent
        if (engagement.getDistributor() != null) {
            // The engagement passed in is changed in place, so after save the caller's object
            // holds these id-only copies in place of the full distributor, customer and user.
            DistributorDTO dist = new DistributorDTO();
            dist.setId(engagement.getDistributor().getId());
            engagement.setDistributor(dist);
        }
        if (engagement.getCustomer() != null) {
            CustomerDTO customer = new CustomerDTO();
            customer.setId(engagement.getCustomer().getId());
            engagement.setCustomer(customer);
        }
        if (engagement.getUser() != null) {
            UserDTO user = new UserDTO();
            user.setId(engagement.getUser().getId());
            engagement.setUser(user);
        }
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // The trimmed engagement object itself is the request body.
        Call<BaseAddResponse> call = apiClient.create(CustomerEngagementApi.class).addCustomerEngagement(engagement);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                EmptyResult result = new EmptyResult();
                // The failure path copies the error's message into the EmptyResult; the response
                // path below sends an EmptyResult without one.
                result.setMessage(error.getMessage());
                if (listener != null) listener.onResult(new TaskResult(result, requestTag));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse res = response.body();
                handleAddResponse(res);
            }
        });
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            // checkResponse runs before the data and id checks; an exception from any of them goes
            // to the catch, which shows an error dialog and sends an EmptyResult.
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            Long id = data.getId();
            // A reply with a data block but no id still counts as a failure.
            if (id == null) {
                throw new ValidationException(name, "Details");
            }
            if (listener != null) listener.onResult(new TaskResult(id, requestTag));
        } catch (Exception exception) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, exception.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }
}
