/*
 * Loads sales targets matching the search criteria held by the parent view model and passes the
 * list to a result listener. execute builds the criteria with buildSearchCriteria, sends them
 * through the sales target API, shows progress, registers the call and enqueues it. On success,
 * deliverResponse checks the body, throws a validation error when the data section or the target
 * list is null, and otherwise reports the list under loaderId. A failed call or any thrown
 * exception reports an EmptyResult with the same id, and the thrown case also shows an error
 * dialog.
 */
package app.sales;

import android.content.Context;

import app.common.ApiClientFactory;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.search.SearchCriteriaViewModel;
import app.target.api.SalesTargetApi;
import task.ApiCallback;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;
import task.EmptyResult;

import com.dalveno.generic.dto.SalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SalesTargetListResponse;
import com.dalveno.generic.response.SalesTargetListResponseData;
import com.dalveno.lovello.R;

import java.util.List;

/**
 * To load sales target
 */
public class SalesTargetLoader extends SearchCriteriaViewModel {

    /**
     * Lets a shared listener recognise results from this loader by comparing ids.
     */
    public static Integer loaderId = SalesTargetLoader.class.getName().hashCode();

    public SalesTargetLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        // Uses the default service rather than createApiService, unlike the other loaders here.
        Retrofit client = ApiClientFactory.createDefaultApiService(context);
        // The criteria come from the parent class, so any criteria fields must be set before
        // execute is called.
        SearchCriteriaDTO searchCriteriaDTO = buildSearchCriteria();
        SalesTargetApi api = client.create(SalesTargetApi.class);
        Call<SalesTargetListResponse> call = api.getSalesTargets(searchCriteriaDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SalesTargetListResponse>(context) {
            @Override
            public void onSuccess(Response<SalesTargetListResponse> response) {
                hideProgress();
                deliverResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), loaderId));
                }
            }
        });
    }

    private void deliverResponse(SalesTargetListResponse response) {
        try {
            checkResponse(response);
            SalesTargetListResponseData data = response.getData();
            // A null data section raises a validation error labelled "Data", which the catch turns
            // into a dialog and an empty result.
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            List<SalesTargetDTO> list = data.getContent();
            // Only a null list fails, with the label "Details"; an empty list is still delivered.
            if (list == null) {
                throw new ValidationException(name, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(list, loaderId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
        }
    }
}
