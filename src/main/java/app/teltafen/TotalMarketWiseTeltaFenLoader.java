/*
 * Fetches the overall market-wise target achievement totals for a caller-built request and
 * delivers a single TotalMarketWiseTeltaFenDTO to a ResultListener. fetchTotalMarketWiseTeltaFen
 * shows progress, registers the authenticated Retrofit call with the base task and enqueues it.
 * The callback hides progress and either validates the body or reports an EmptyResult. Unlike the
 * list loaders, the response data is itself the DTO, so there is no content list to unwrap.
 */
package app.teltafen;

import android.content.Context;

import api.TargetAchievementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.TotalMarketWiseTeltaFenDTO;
import com.dalveno.generic.dto.TotalMarketWiseTeltaFenRequest;
import com.dalveno.generic.response.TotalMarketWiseTeltaFenResponse;
import com.dalveno.lovello.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import util.DialogUtils;

import exception.ValidationException;

public class TotalMarketWiseTeltaFenLoader extends BaseTask {

    public static Integer requestTag = TotalMarketWiseTeltaFenLoader.class.getName().hashCode();

    /**
     * Initializes a new instance of the {@link TotalMarketWiseTeltaFenLoader} class.
     *
     * @param context  the context
     * @param listener the listener
     */
    public TotalMarketWiseTeltaFenLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The data object is the whole result, so only its absence is checked; any exception, from
     * checkResponse or a null body included, leads to an error dialog and then an EmptyResult.
     */
    private void handleTotalAchievementResponse(TotalMarketWiseTeltaFenResponse responseBody) {
        try {
            checkResponse(responseBody);
            TotalMarketWiseTeltaFenDTO totalMarketWiseTeltaFen = responseBody.getData();
            if (totalMarketWiseTeltaFen == null) {
                throw new ValidationException(name, "Data");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(totalMarketWiseTeltaFen, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * The request is forwarded unchanged, and one result tagged with requestTag reaches a non-null
     * listener from whichever callback method fires.
     */
    public void fetchTotalMarketWiseTeltaFen(TotalMarketWiseTeltaFenRequest request) {
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<TotalMarketWiseTeltaFenResponse> call = apiClient.create(TargetAchievementApi.class)
                .getTotalMarketWiseTeltaFen(request);
        // Progress is shown before the call is enqueued and hidden first in both callback methods,
        // so it stays visible for the whole round trip.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<TotalMarketWiseTeltaFenResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<TotalMarketWiseTeltaFenResponse> response) {
                hideProgress();
                TotalMarketWiseTeltaFenResponse responseBody = response.body();
                handleTotalAchievementResponse(responseBody);
            }
        });
    }

}
