/*
 * Loads product-type sales targets as a list of MiscSalesTeltaFenDTO using
 * MiscSalesTargetApi.getProductTypeSalesTargets, with criteria from the SearchCriteriaViewModel
 * base class. execute shows progress, registers the call with addCall and enqueues it. On success,
 * handleProductTypeListResponse validates the body and passes the list or an EmptyResult to the
 * listener. A network failure hides progress and sends an EmptyResult directly. Each result
 * carries this class's requestId so it can be told apart from the other sales-target loaders'
 * results.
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
import com.dalveno.generic.response.MiscSalesTargetProductTypeListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductTypeListResponseData;
import com.dalveno.lovello.R;

import java.util.List;

public class MiscSalesTargetProductTypeLoader extends SearchCriteriaViewModel {

    /**
     * The class-name hash gives a run-stable id that is distinct from the sibling loaders' ids
     * unless their names collide.
     */
    public static Integer requestId = MiscSalesTargetProductTypeLoader.class.getName().hashCode();

    public MiscSalesTargetProductTypeLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * A body is accepted only if checkResponse passes and both the data block and its content list
     * are non-null. An empty list is accepted. Failures are caught, shown as an error dialog, and
     * reported to the listener as an EmptyResult.
     */
    private void handleProductTypeListResponse(MiscSalesTargetProductTypeListResponse response) {
        Context context = this.context;
        try {
            checkResponse(response);
            MiscSalesTargetProductTypeListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name,"Data");
            List<MiscSalesTeltaFenDTO> productTypeList = data.getContent();
            if (productTypeList == null) throw new ValidationException(name,"List");

            if(listener != null) {
                listener.onResult(new TaskResult(productTypeList, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void execute() {
        Context context = this.context;
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // The base class builds the criteria each time execute runs.
        SearchCriteriaDTO criteria = buildSearchCriteria();
        Call<MiscSalesTargetProductTypeListResponse> call = apiClient.create(MiscSalesTargetApi.class).getProductTypeSalesTargets(criteria);
        showProgress();
        addCall(call);
        // The failure path sends an EmptyResult without touching handleProductTypeListResponse, so
        // no validation dialog appears for network errors here.
        call.enqueue(new ApiCallback<MiscSalesTargetProductTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if(listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<MiscSalesTargetProductTypeListResponse> response) {
                hideProgress();
                handleProductTypeListResponse(response.body());
            }
        });

    }
}
