/*
 * Uploads a batch of recorded location points. Once the server reports success, it writes a log
 * line that lists them and deletes them from local storage by id. upload stores the batch, gets
 * the logger and enqueues the call, and onSuccess hands the body to handleResponse for validation
 * and deletion. A network failure reports an EmptyResult that carries the exception message.
 * Validation errors show a dialog and report an empty result. A successful upload sends nothing to
 * the listener.
 */
package app.location;

import android.content.Context;

import app.api.LocationApi;
import app.common.ApiClientFactory;
import dao.LocationRepository;
import app.db.AppLogger;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.LocationPointDTO;
import com.dalveno.generic.response.BaseSwaggerSuccessResponse;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.ValidationUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

public class LocationUploadTask extends BaseTask {

    /**
     * Class-name hash that tags this task's results for a shared listener.
     */
    public static Integer taskCode = LocationUploadTask.class.getName().hashCode();
    /**
     * Only one argument to upload is kept. Each response sets it to its own call's argument before
     * handleResponse reads it, so it describes the call being handled.
     */
    private LocationPointDTO pendingLocation;
    /**
     * Assigned only in upload, so handleResponse depends on upload having run first.
     */
    private AppLogger logger;

    public LocationUploadTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void upload(LocationPointDTO locationPointDTO) {
        pendingLocation = locationPointDTO;
        LocationApi api = ApiClientFactory.createAuthenticatedService(context).create(LocationApi.class);
        logger= AppLogger.getInstance(((DalveNoApplication)context.getApplicationContext()).getDatabase());
        Call<BaseSwaggerSuccessResponse> call = api.addLocationPoint(locationPointDTO);
        addCall(call);
        call.enqueue(new ApiCallback<BaseSwaggerSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                if (listener != null) {
                    EmptyResult emptyResult = new EmptyResult();
                    emptyResult.setMessage(throwable.getMessage());
                    listener.onResult(new TaskResult(emptyResult, taskCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseSwaggerSuccessResponse> response) {
                pendingLocation = locationPointDTO;
                LocationUploadTask.this.handleResponse(response.body());
            }
        });
    }

    private void handleResponse(BaseSwaggerSuccessResponse baseSwaggerSuccessResponse) {
        try {
            checkResponse(baseSwaggerSuccessResponse);
            if (baseSwaggerSuccessResponse.getData() == null) {
                throw new ValidationException(name, "Data");
            }
            // Deletion needs three things: a true success flag, a stored batch and a non-empty
            // point list. With a false flag, the local points stay stored and no log line is
            // written.
            if (ValidationUtils.isTrue(baseSwaggerSuccessResponse.getData().isSuccess()) && pendingLocation != null && ValidationUtils.isNotEmpty(pendingLocation.getPoints())) {
                // Collects the id of each point. For example, points with ids 5 and 9 give [5, 9]
                // for deleteByIds.
                List<Long> offlineIds = new ArrayList<>();
                for (LocationPointDTO.PointDTO pointDTO : pendingLocation.getPoints()) {
                    offlineIds.add(pointDTO.getId());
                }
                String pendingPointsAsString = formatPoints(pendingLocation);
                // The log line is written before the rows are deleted, so it records the points
                // even if deleteByIds then throws into the catch below.
                logger.log("LocationServiceImpl : " + "Location add api response successfully received. " + "This location uploaded -> " + pendingPointsAsString + " &" + "  deleted");
                LocationRepository dao = new LocationRepository(context);
                dao.deleteByIds(offlineIds);
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskCode));
            }
        }
    }

    /**
     * Appends "lat: …, lon: …, time: …; " for each point, then trims the final space, so two
     * points end in ";" with one space between the entries. A null batch, or a point list that
     * ValidationUtils reports empty, yields an empty string.
     */
    public String formatPoints(LocationPointDTO pendingLocation) {
        StringBuilder builder = new StringBuilder();
        if (pendingLocation != null && !ValidationUtils.isEmpty(pendingLocation.getPoints())) {
            for (LocationPointDTO.PointDTO pointDTO : pendingLocation.getPoints()) {
                builder.append("lat: ").append(pointDTO.getLatitude()).append(", lon: ").append(pointDTO.getLongitude()).append(", time: ").append(pointDTO.getLocationTime()).append("; ");
            }
        }

        return builder.toString().trim();
    }
}
