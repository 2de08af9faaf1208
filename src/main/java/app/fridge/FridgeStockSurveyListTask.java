/*
 * Loads one page of fridge stock surveys for a date range, optionally narrowed to a retailer, and
 * hands that page's content to a ResultListener. Callers set the range with setDateRange,
 * optionally set the retailer with setRetailerId, and then call execute. execute reads the
 * inherited page and size, formats both dates with DateUtils and enqueues the call. handleResponse
 * passes the response data to updatePaging before delivering the list. Failures deliver an
 * EmptyResult tagged with requestCode.
 */
package app.fridge;

import android.content.Context;

import app.api.FridgeService;
import app.common.ApiClientFactory;
import exception.ValidationException;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DateUtils;
import util.DialogUtils;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyListDto;
import com.dalveno.generic.response.FridgeStockSurveyListResponse;
import com.dalveno.generic.response.FridgeStockSurveyListResponseData;
import com.dalveno.lovello.R;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FridgeStockSurveyListTask extends BaseTask {
    ////////////////////////////////////////////////////////////////////
    /////////////////////////// CONSTANTS ////////////////////////////
    ////////////////////////////////////////////////////////////////////
    public static Integer requestCode = FridgeStockSurveyListTask.class.getName().hashCode();

    ////////////////////////////////////////////////////////////////////
    /////////////////////////// ATTRIBUTES ////////////////////////////
    ////////////////////////////////////////////////////////////////////
    private Long retailerId;
    /**
     * fromDate and toDate must both be set before execute; if either is null, execute returns
     * without a request.
     */
    private Calendar fromDate;
    private Calendar toDate;

    ////////////////////////////////////////////////////////////////////
    ///////////////////////////// CONSTRUCTORS //////////////////////////
    ////////////////////////////////////////////////////////////////////
    public FridgeStockSurveyListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    ////////////////////////////////////////////////////////////////////
    /////////////////////// INHERITED METHODS //////////////////////////
    ////////////////////////////////////////////////////////////////////

    @Override
    public void execute() {
        // Missing dates return silently: no progress, no call and no listener result. retailerId
        // is not checked and may be sent as null.
        if (fromDate == null) return;
        if (toDate == null) return;
        // The Calendar fields are formatted when execute runs, not when setDateRange is called.
        // Changes made to the same Calendar objects in between are what gets sent.
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        Call<FridgeStockSurveyListResponse> call =
                apiClient
                        .create(FridgeService.class)
                        .getStockSurveyList(
                                page,
                                size,
                                DateUtils.formatDate(fromDate),
                                DateUtils.formatDate(toDate),
                                retailerId);
        showProgress();
        addCall(call);
        // Both callbacks hide progress first, so it is gone before the listener or an error dialog
        // runs.
        call.enqueue(
                new ApiCallback<FridgeStockSurveyListResponse>(this.context) {
                    @Override
                    public void onSuccess(Response<FridgeStockSurveyListResponse> response) {
                        hideProgress();
                        FridgeStockSurveyListResponse serverResponse = response.body();
                        handleResponse(serverResponse);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        hideProgress();
                        if (listener != null) {
                            TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                            listener.onResult(result);
                        }
                    }
                });
    }

    ////////////////////////////////////////////////////////////////////
    /////////////////////////// OTHER METHODS //////////////////////////
    ////////////////////////////////////////////////////////////////////
    public void setRetailerId(Long retailerId) {
        this.retailerId = retailerId;
    }

    /**
     * The Calendar references are stored as given, not copied, and either one may be null.
     */
    public void setDateRange(Calendar fromDate, Calendar toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    /**
     * updatePaging runs before the listener call, so paging is updated even if the listener later
     * fails. If updatePaging throws, the list is never delivered and an EmptyResult is sent
     * instead. The content list itself is not null-checked.
     */
    private void handleResponse(FridgeStockSurveyListResponse response) {
        try {
            checkResponse(response);
            FridgeStockSurveyListResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            List<FridgeStockSurveyListDto> list = responseData.getContent();
            updatePaging(responseData);
            if (listener != null) {
                TaskResult result = new TaskResult(list, requestCode);
                listener.onResult(result);
            }
        } catch (Exception ex) {
            // Errors from checkResponse, a null body, missing data, updatePaging or the listener
            // show their message in a dialog, and then an EmptyResult is sent. That EmptyResult
            // follows a list result if the listener was the one that threw.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }
}
