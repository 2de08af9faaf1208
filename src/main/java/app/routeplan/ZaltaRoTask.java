/*
 * Loads the active tour plans of one user for one date and reports the list to a ResultListener,
 * keeping a cached copy when that date is today. Callers set date and userId before execute: a
 * null userId falls back to the session user, and a null date sends no date. handleResponse checks
 * the body and saves a non-empty list for the current day as JSON under TOUR_PLAN_DATE_AND_TIME,
 * the key UpdateRoutePlanTask deletes. The listener, when set, gets the list, or an EmptyResult
 * after an exception (also shown in an error dialog) or from onFailure.
 */
package app.routeplan;

import android.content.Context;

import app.common.AppSessionHelper;
import app.common.ApiClientFactory;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.response.ZaltaRoListByUserAndDateResponse;
import com.dalveno.generic.response.ZaltaRoListByUserAndDateResponseData;
import com.dalveno.lovello.R;
import com.google.gson.Gson;

import app.db.AppDatabase2;

import app.api.ApiService;

import util.DateUtils;
import util.ValidationUtils;
import util.DialogUtils;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import entity.CacheEntry;

import task.BaseTask;
import task.ApiCallback;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import exception.ValidationException;

public class ZaltaRoTask extends BaseTask {
    public static Integer taskId = ZaltaRoTask.class.getName().hashCode();

    /**
     * Day to load. When null, no date goes into the criteria and nothing is cached.
     */
    private Calendar date;
    /**
     * User whose plans are loaded. When null, execute uses AppSessionHelper.getUserId.
     */
    private Long userId;

    public ZaltaRoTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /** handles the api response */
    private void handleResponse(ZaltaRoListByUserAndDateResponse response) {
        try {
            checkResponse(response);
            ZaltaRoListByUserAndDateResponseData responseData = response.getData();
            if (responseData == null) {
                throw new ValidationException(name, "Data");
            }
            List<ZaltaRoDetailDTO> resultList = responseData.getContent();
            if (resultList == null) {
                throw new ValidationException(name, "List");
            }
            Calendar today = Calendar.getInstance();
            // Only a list for the current day is cached. For example, with date set to today and
            // three plans returned, the three are saved. With yesterday's date, or with an empty
            // list, nothing is saved and any earlier entry stays as it was.
            if (date != null && DateUtils.isSameDay(date, today)) {
                if (ValidationUtils.isNotEmpty(resultList)) {
                    // current date and data is available
                    // store the data in cache
                    CacheEntry entry = new CacheEntry();
                    // Gson turns the whole list into one JSON array string, stored as the entry
                    // value.
                    String val = new Gson().toJson(resultList);
                    entry.setKey("TOUR_PLAN_DATE_AND_TIME");
                    entry.setValue(val);
                    // The entry's time is the requested date, not the moment it was saved.
                    entry.setTime(date);
                    AppDatabase2 appDatabase = AppDatabase2.getInstance(DalveNoApplication.getInstance().getDatabase());
                    appDatabase.save(entry);
                }
            }
            // The listener gets the list even when it is empty. Only a null list or null data
            // leads to an EmptyResult.
            if (listener != null) {
                listener.onResult(new TaskResult(resultList, taskId));
            }

        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }

    /** sets the date */
    public void setDate(Calendar date) {
        this.date = date;
    }

    /** sets the userId */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /** fetches the tour plans of the user for the date */
    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        ApiService apiService = apiClient.create(ApiService.class);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Only active tour plans are requested.
        criteria.setActive(true);
        criteria.setUserId(userId == null ? AppSessionHelper.getUserId(context) : userId);
        if (date != null) {
            criteria.setDate(DateUtils.formatDate(date));
        }
        // Lists the plan fields to request, with the Market fields Id, MarketName and MarketCode
        // nested in parentheses.
        criteria.setResponseFields(
                "Id,TourDate,DayName,Market(Id,MarketName,MarketCode),IsHoliday,IsWeekend");

        Call<ZaltaRoListByUserAndDateResponse> call =
                apiService.getTourPlansByUserAndDate(criteria);
        // Progress is shown before the call is queued and hidden first thing in both callbacks.
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<ZaltaRoListByUserAndDateResponse>(context) {
                    @Override
                    public void onSuccess(Response<ZaltaRoListByUserAndDateResponse> result) {
                        hideProgress();
                        handleResponse(result.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), taskId));
                        }
                    }
                });
    }
}
