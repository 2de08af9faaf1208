package drabenor;

import android.content.Context;

import api.CampaignType;
import app.common.ApiClientFactory;

import com.dalveno.generic.response.DrabeNorDetailsResponse;
import com.dalveno.generic.response.DrabeNorDetailsResponseData;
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

/**
 * Task to retrieve DrabeNor details
 */
public class DrabeNorDetailsLoader extends BaseTask {

    /**
     * Every result this task delivers, on success or failure, carries this value. It is the hash
     * of the class name, so a shared listener can tell which task answered.
     */
    public static Integer requestCode = DrabeNorDetailsLoader.class.getName().hashCode();

    public DrabeNorDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * calls to the API to get the details of the given drabeNor
     */
    public void load(Long dealerId) {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // dealerId goes to the API as given, with no null check.
        Call<DrabeNorDetailsResponse> apiCall =
                apiClient.create(CampaignType.class).getDrabeNorDetails(dealerId);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<DrabeNorDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // A failed call still reaches the listener, as an EmptyResult under the same
                // request code.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<DrabeNorDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
            }
        });
    }

    /**
     * handles the response from Detail Response
     */
    private void handleDetailsResponse(DrabeNorDetailsResponse response) {
        // A response is accepted only if it passes checkResponse, has data, and that data holds a
        // DrabeNorDTO. The listener then gets the data object, not the whole response.
        try {
            checkResponse(response);
            DrabeNorDetailsResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            if (data.getDrabeNorDTO() == null)
                throw new ValidationException(name, "Details");
            if (listener != null) listener.onResult(new TaskResult(data, requestCode));
        } catch (Exception e) {
            // The exception message is shown as is, and an EmptyResult is then reported so the
            // caller always gets an answer.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
