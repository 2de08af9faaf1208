/*
 * Fetches active tour types and, once a valid list arrives, records in AppPreferences that tour
 * types are synced before handing the list to the listener. execute uses a plain Retrofit
 * Callback, so it sorts the response itself. A 401 triggers a token refresh. A success or any body
 * goes to handleListResponse. An error body is parsed with Jackson as a TourTypeListResponse and
 * validated the same way. Failures here only show dialogs and never send an EmptyResult, so the
 * listener hears back only with a valid list.
 */
package app.productline;

import android.content.Context;

import app.api.TourTypeApi;
import app.common.ApiClientFactory;
import app.common.AppPreferences;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import retrofit2.Callback;
import task.BaseTask;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourTypeDTO;
import com.dalveno.generic.response.TourTypeListResponse;
import com.dalveno.generic.response.TourTypeListResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

public class TourTypeLoader extends BaseTask {

    /**
     * The class-name hash gives a run-stable id that marks tour-type results for the listener.
     */
    public static Integer requestId = TourTypeLoader.class.getName().hashCode();

    public TourTypeLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * The synced flag is set only after checkResponse and both null checks pass, so a rejected
     * response leaves it unchanged. An empty list still counts as synced.
     */
    private void handleListResponse(TourTypeListResponse response) {
        try {
            checkResponse(response);
            TourTypeListResponseData data = response.getData();
            if (data == null) throw new ValidationException("Data");
            List<TourTypeDTO> tourTypeList = data.getContent();
            if (tourTypeList == null) throw new ValidationException("Tour Type List");

            AppPreferences.setTourTypeSynced(context, true);

            if(listener != null) {
                listener.onResult(new TaskResult(tourTypeList, requestId));
            }
        } catch (Exception ex) {
            // The listener gets nothing on this path; only the error dialog reports the problem.
            showDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    @Override
    public void execute() {
        Context context = this.context;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // Only active tour types are requested, and this filter is fixed rather than taken from
        // the caller.
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        Call<TourTypeListResponse>         call = apiClient.create(TourTypeApi.class).getTourTypes(criteria);
        showProgress();
        // Because this is a raw Callback, onResponse receives every HTTP status, including errors,
        // and must tell them apart itself.
        call.enqueue(new Callback<TourTypeListResponse>() {
            @Override
            public void onFailure(Call<TourTypeListResponse> call, Throwable t) {
                hideProgress();
                showDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<TourTypeListResponse> call, Response<TourTypeListResponse> response) {
                hideProgress();
                // Unauthorized: refresh the token
                if(response.code() == 401) {
                    // On 401 the token is refreshed and the user is told it was updated. This
                    // request is not retried, and the listener gets no result. Refresh errors are
                    // shown in an error dialog.
                    try {
                        TokenRefresher.refresh(context, true);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    }catch (Exception ex) {
                        ex.printStackTrace();
                        showDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                } else if(response.isSuccessful() || response.body() != null) {
                    // Because of the OR, a 2xx response with a null body also reaches here and
                    // passes null on. A non-2xx response that still has a body also lands here and
                    // skips the error-body branch.
                    handleListResponse(response.body());
                } else {
                    // Read the response from the error body
                    try {
                        // For a non-2xx response Retrofit leaves body() null and keeps the raw
                        // payload in errorBody. That text is mapped onto the same response type,
                        // so a server error in the usual envelope goes through the same checks as
                        // a success.
                        String error = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        TourTypeListResponse baseResponse = mapper.readValue(error, TourTypeListResponse.class);
                        handleListResponse(baseResponse);
                    }catch (Exception ex) {
                        // A missing or unparseable error body is logged and shown in an error
                        // dialog. No result is sent.
                        ex.printStackTrace();
                        showDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }
        });

    }
}
