/*
 * Requests a list of records using search criteria built by its SearchCriteriaViewModel parent and
 * reports the outcome to a ResultListener. execute builds the criteria, passes them to
 * getUserMiscTargets, shows progress and registers the call with addCall before enqueuing it. A
 * network failure or any problem in the response gives an EmptyResult, while a good response gives
 * the content list. Every result carries TAG.
 */
package app.zentavex;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ZentaVexDTO;
import com.dalveno.generic.response.ZentaVexListResponse;
import com.dalveno.generic.response.ZentaVexListResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import app.target.api.ZentaVexApi;

import task.ApiCallback;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import app.search.SearchCriteriaViewModel;

import exception.ValidationException;

public class ZentaVexTask extends SearchCriteriaViewModel {
    /**
     * Hash of the fully qualified class name, so results from this task can be told apart from
     * those of other tasks.
     */
    public static Integer TAG = ZentaVexTask.class.getName().hashCode();

    public ZentaVexTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit service = ApiClientFactory.createApiService(context);
        // Criteria are taken from the parent when execute runs and sent as the request argument.
        SearchCriteriaDTO searchCriteriaDTO = buildSearchCriteria();
        ZentaVexApi api = service.create(ZentaVexApi.class);
        Call<ZentaVexListResponse> call = api.getUserMiscTargets(searchCriteriaDTO);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<ZentaVexListResponse>(context) {
                    @Override
                    public void onFailure(Throwable ex) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), TAG));
                        }
                    }

                    @Override
                    public void onSuccess(Response<ZentaVexListResponse> response) {
                        hideProgress();
                        handleResponse(response.body());
                    }
                });
    }

    /**
     * Requires, in order, a response accepted by checkResponse, a non-null data wrapper and a
     * non-null content list; each missing piece throws ValidationException with name. The catch
     * reports any exception in an error dialog and still answers the listener, with an
     * EmptyResult.
     */
    private void handleResponse(ZentaVexListResponse data) {
        try {
            checkResponse(data);
            ZentaVexListResponseData responseData = data.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            List<ZentaVexDTO> dataList = responseData.getContent();
            if (dataList == null) {
                throw new ValidationException(name, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(dataList, TAG));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), TAG));
            }
        }
    }
}
