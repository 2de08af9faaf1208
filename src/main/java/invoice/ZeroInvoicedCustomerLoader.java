/*
 * Loads the customers with no invoices for a filter and hands their list to the ResultListener.
 * loadCustomers builds an authenticated service, fills in a default filter when none is given,
 * shows progress and enqueues the request. The callback hides progress and then takes one of two
 * paths. On failure it reports an EmptyResult. Otherwise handleListResponse delivers the customer
 * list.
 */
package invoice;

import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.CustomerListFilterDto;
import com.dalveno.generic.dto.microservice.ZeroInvoicedCustomerInfo;
import com.dalveno.generic.response.ZeroInvoicedCustomerListResponse;
import com.dalveno.generic.response.ZeroInvoicedCustomerListResponseData;
import com.dalveno.lovello.R;

import app.api.CustomerService;

import util.DateUtils;
import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Zero invoiced customer loader
 *
 */
public class ZeroInvoicedCustomerLoader extends BaseTask {

    /**
     * Hash of the class name, attached to every TaskResult this loader sends.
     */
    public static Integer tag = ZeroInvoicedCustomerLoader.class.getName().hashCode();

    public ZeroInvoicedCustomerLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only the data block is null-checked. The list is passed on even when null, so a listener may
     * receive a TaskResult holding null rather than an EmptyResult.
     */
    private void handleListResponse(ZeroInvoicedCustomerListResponse response) {
        try {
            checkResponse(response);
            ZeroInvoicedCustomerListResponseData data = response.getData();
            if (data == null) throw new ValidationException(name, "Data");
            List<ZeroInvoicedCustomerInfo> list = data.getList();
            if (listener != null) {
                listener.onResult(new TaskResult(list, tag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), tag));
            }
        }
    }

    public void loadCustomers(CustomerListFilterDto filterDto) {
        Retrofit client = ApiClientFactory.createAuthenticatedService(context);
        CustomerService service = client.create(CustomerService.class);
        // A null filter is replaced by one whose from and to dates are both today. Both dates are
        // formatted from the same Calendar instance, so the range covers a single day.
        if(filterDto == null) {
            // Default to today's date range
            Calendar Cal = Calendar.getInstance();
            // Reassigning the parameter means the service call below receives a non-null filter in
            // every case.
            filterDto = new CustomerListFilterDto.Builder()
                    .fromDate(DateUtils.formatDate(Cal))
                    .toDate(DateUtils.formatDate(Cal))
                    .build();
        }
        // A caller-supplied filter is sent unchanged, including any dates it leaves unset.
        Call<ZeroInvoicedCustomerListResponse> call = service.getZeroInvoicedCustomers(filterDto);
        // Progress is shown only after the filter is settled and stays until one of the callbacks
        // hides it.
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<ZeroInvoicedCustomerListResponse>(context) {
                    @Override
                    public void onFailure(Throwable e) {
                        // This callback shows no dialog itself; the listener learns of the failure
                        // only through the EmptyResult.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new TaskResult(new EmptyResult(), tag));
                        }
                    }

                    @Override
                    public void onSuccess(Response<ZeroInvoicedCustomerListResponse> response) {
                        hideProgress();
                        handleListResponse(response.body());
                    }
                });
    }
}
