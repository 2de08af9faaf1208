/*
 * Requests the customers with zero sales for a date range and hands the per-market list to a
 * ResultListener. fetchZeroSalesCustomers fills in a default filter when none is given, builds the
 * call through createAuthenticatedService, shows progress, hands the call to addCall and enqueues
 * it. onSuccess forwards the body to handleResponse, which unwraps the data inside the
 * GenericMicroserviceResponse. onFailure and every error path send an EmptyResult tagged with
 * requestCode.
 */
package app.customer2;

import android.content.Context;

import app.api.CustomerService;
import app.common.ApiClientFactory;
import exception.ValidationException;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DateUtils;
import util.DialogUtils;

import com.dalveno.generic.dto.microservice.CustomerListFilterDto;
import com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto;
import com.dalveno.generic.response.GenericMicroserviceResponse;
import com.dalveno.generic.response.ZeroSalesCustomerInfoResponseData;
import com.dalveno.lovello.R;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ZeroSalesCustomerTask extends BaseTask {
    ////////////////////////////////////////////////////////////////////
    /////////////////////////// CONSTANTS ////////////////////////////
    ////////////////////////////////////////////////////////////////////

    public static Integer requestCode = ZeroSalesCustomerTask.class.getName().hashCode();

    ////////////////////////////////////////////////////////////////////
    ///////////////////////////// CONSTRUCTORS //////////////////////////
    ////////////////////////////////////////////////////////////////////

    public ZeroSalesCustomerTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    ////////////////////////////////////////////////////////////////////
    ///////////////////////////// OTHER METHODS ///////////////////////////
    ////////////////////////////////////////////////////////////////////

    public void fetchZeroSalesCustomers(CustomerListFilterDto filter) {
        // With no filter, the range covers only the current day. Both fromDate and toDate get the
        // same DateUtils.formatDate string of the current Calendar, and no other builder field is
        // set. Example: a null filter passed on any day asks for that single day only.
        if (filter == null) {
            Calendar now = Calendar.getInstance();
            filter =
                    new CustomerListFilterDto.Builder()
                            .fromDate(DateUtils.formatDate(now))
                            .toDate(DateUtils.formatDate(now))
                            .build();
        }
        Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
        final Call<GenericMicroserviceResponse<ZeroSalesCustomerInfoResponseData>> call =
                apiClient
                        .create(CustomerService.class)
                        .getZeroSalesCustomers(filter);
        // hideProgress runs first in both callbacks, so the indicator is gone before the listener
        // or the error dialog runs.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<GenericMicroserviceResponse<ZeroSalesCustomerInfoResponseData>>(this.context) {
            @Override
            public void onSuccess(
                    Response<GenericMicroserviceResponse<ZeroSalesCustomerInfoResponseData>> response) {
                hideProgress();
                GenericMicroserviceResponse<ZeroSalesCustomerInfoResponseData> serverResponse = response.body();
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


    private void handleResponse(
            GenericMicroserviceResponse<ZeroSalesCustomerInfoResponseData> response) {
        try {
            checkResponse(response);
            ZeroSalesCustomerInfoResponseData responseData = response.getData();
            if (responseData == null) throw new ValidationException(name, "Data");
            // getList is not null-checked, so the listener may receive a TaskResult wrapping null
            // as well as an empty or filled list. Only a missing data object throws here.
            List<ZeroSalesInfoByMarketDto> list = responseData.getList();
            if (listener != null) {
                TaskResult result = new TaskResult(list, requestCode);
                listener.onResult(result);
            }
        } catch (Exception ex) {
            // Exceptions from checkResponse, a null body, missing data or the listener itself all
            // land here. The message is shown in an error dialog and an EmptyResult follows; after
            // a listener exception, that is a second result.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult result = new TaskResult(new EmptyResult(), requestCode);
                listener.onResult(result);
            }
        }
    }
}
