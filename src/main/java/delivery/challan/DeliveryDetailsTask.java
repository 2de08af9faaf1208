/*
 * Fetches one delivery challan by id from the dealer-delivery API and hands it to the listener.
 * fetchDetails shows progress, hands the call to addCall and enqueues it. The ApiCallback hides
 * progress and passes the body to handleDetailsResponse; on failure it sends an EmptyResult, with
 * no dialog shown by this class. The listener receives either the DealerDeliveryChallanDTO or an
 * EmptyResult, both tagged with requestId.
 */
package delivery.challan;

import android.content.Context;

import app.api.DealerDeliveryApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.response.DealerDeliveryDetailsResponse;
import com.dalveno.generic.response.DealerDeliveryDetailsResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

import exception.ValidationException;

/** Delivery details task */
public class DeliveryDetailsTask extends BaseTask {
    public static Integer requestId = DeliveryDetailsTask.class.getName().hashCode();

    public DeliveryDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * fetch details of delivery
     *
     * @param id id of the delivery whose details needs to be fetched
     */
    public void fetchDetails(final Long id) {
        // The id goes to the API call as given; this method has no null check of its own.
        DealerDeliveryApi service = ApiClientFactory.createApiService(context).create(DealerDeliveryApi.class);
        final Call<DealerDeliveryDetailsResponse> call = service.getDealerDeliveryDetails(id);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<DealerDeliveryDetailsResponse>(context) {
                    @Override
                    public void onSuccess(Response<DealerDeliveryDetailsResponse> result) {
                        DeliveryDetailsTask.this.hideProgress();
                        DeliveryDetailsTask.this.handleDetailsResponse(result.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        DeliveryDetailsTask.this.hideProgress();
                        // Unlike the catch in handleDetailsResponse, this path shows no dialog
                        // before sending the EmptyResult.
                        if (DeliveryDetailsTask.this.listener != null) {
                            DeliveryDetailsTask.this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
                        }
                    }
                });
    }

    /**
     * Walks response, data and challan in that order. Any step that is missing, or that
     * checkResponse rejects, throws into the catch. The catch shows the message in an error dialog
     * and emits an EmptyResult instead of the DTO.
     */
    private void handleDetailsResponse(DealerDeliveryDetailsResponse response) {
        try {
            checkResponse(response);
            DealerDeliveryDetailsResponseData responseData = response.getData();
            if (responseData == null) {
                throw new ValidationException(name, "Data");
            }
            DealerDeliveryChallanDTO dto = responseData.getDealerDeliveryChallan();
            if (dto == null) {
                throw new ValidationException(name, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(dto, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }
}
