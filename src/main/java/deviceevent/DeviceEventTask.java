package deviceevent;

import android.content.Context;

import app.api.DeviceEventApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;
import app.model.FlaggedValue;

import com.dalveno.generic.dto.microservice.DeviceEventDto;
import com.dalveno.generic.response.GenericMicroserviceResponse;

import java.util.List;

import entity.DeviceEventData;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Response;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.TaskResult;

/**
 * Uploads the recorded device events in one request. The listener gets a FlaggedValue: the flag
 * tells that the server took the events, the value holds the events it took, by id, so the caller
 * can mark exactly those as sent. After a failure it gets an EmptyResult.
 */
public class DeviceEventTask extends BaseTask {
    public static Integer taskCode = DeviceEventTask.class.getName().hashCode();

    public DeviceEventTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void sendEvents(List<DeviceEventData> events) {
        // A null list sends nothing and never calls the listener.
        if (events == null) return;
        DeviceEventApi service = ApiClientFactory.createAuthenticatedService(context).create(DeviceEventApi.class);
        Call<GenericMicroserviceResponse<DeviceEventDto>> call = service.addDeviceEvents(events);
        addCall(call);
        call.enqueue(new ApiCallback<GenericMicroserviceResponse<DeviceEventDto>>(context) {
            @Override
            public void onSuccess(Response<GenericMicroserviceResponse<DeviceEventDto>> response) {
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), taskCode));
                }
            }
        });
    }

    private void handleResponse(GenericMicroserviceResponse<DeviceEventDto> response) {
        Object result;
        try {
            checkResponse(response);
            DeviceEventDto data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            result = new FlaggedValue<>(true, data);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = new EmptyResult();
        }
        if (listener != null) {
            listener.onResult(new TaskResult(result, taskCode));
        }
    }
}
