/*
 * Loads sales-target entries as a list of MiscSalesTeltaFenDTO through
 * MiscSalesTargetApi.getMiscSalesTargets. It does not use a fixed filter; it uses the criteria
 * built by the SearchCriteriaViewModel base class. execute shows progress, registers the call with
 * addCall and enqueues it. On success the body goes to handleListResponse, which checks it and
 * delivers either the list or an EmptyResult under requestId. A network failure skips validation
 * and delivers an EmptyResult directly.
 */
package app.misc.salestarget;

import android.content.Context;

import app.target.api.MiscSalesTargetApi;
import app.common.ApiClientFactory;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.search.SearchCriteriaViewModel;
import task.ApiCallback;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DialogUtils;

import com.dalveno.generic.dto.MiscSalesTeltaFenDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MiscSalesTargetListResponse;
import com.dalveno.generic.response.MiscSalesTargetListResponseData;
import com.dalveno.lovello.R;

import java.util.List;

public class MiscSalesTargetLoader extends SearchCriteriaViewModel {

    /**
     * The class-name hash, stable across runs, lets a listener tell this loader's results from
     * those of sibling loaders that return the same DTO type.
     */
    public static Integer requestId = MiscSalesTargetLoader.class.getName().hashCode();

    public MiscSalesTargetLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * A null data block or a null content list raises ValidationException. That, and anything
     * checkResponse throws, lands in the catch, which shows an error dialog and sends an
     * EmptyResult, so listeners test for EmptyResult rather than for null.
     */
    private void handleListResponse(MiscSalesTargetListResponse response) {
        Context context = this.context;
        try {
            checkResponse(response);
            MiscSalesTargetListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name,"Data");
            List<MiscSalesTeltaFenDTO> zaltaRoList = data.getContent();
            if (zaltaRoList == null) throw new ValidationException(name,"List");

            if(this.listener != null) {
                this.listener.onResult(new TaskResult(zaltaRoList, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(this.listener != null) {
                this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void execute() {
        Context context = this.context;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // Criteria are built when execute runs, not when the loader is constructed.
        SearchCriteriaDTO criteria = buildSearchCriteria();
        Call<MiscSalesTargetListResponse> call = apiClient.create(MiscSalesTargetApi.class).getMiscSalesTargets(criteria);
        // Progress is shown only after the call has been created, so an exception while building
        // the call leaves no indicator behind to hide.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MiscSalesTargetListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if(listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<MiscSalesTargetListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });

    }
}
