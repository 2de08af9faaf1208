/*
 * Submits a visit record to one of three endpoints, chosen by a visit type name, and delivers the
 * new record's id to a ResultListener. Callers set the type with setVisitType and then call
 * submit(). An unmatched type ends with an EmptyResult before any request is made. A chosen call
 * is registered with addCall and enqueued, and onSubmitResponse extracts the id. A failed call or
 * failed check gives the listener an EmptyResult tagged with taskId, with an error dialog for
 * failed checks.
 */
package app.visit2;

import android.content.Context;

import app.api.CustomerEngagementApi;
import app.api.DistributorVisitApi;
import app.api.ProjectEngagementApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.ValidationUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import constant.VisitType;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

public class VisitSubmitTask extends BaseTask {

  public static Integer taskId = VisitSubmitTask.class.getName().hashCode();

  /**
   * Compared with VisitType names through ValidationUtils.isEqual; it stays set between submits.
   */
  private String visitType;

  public VisitSubmitTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void submit(EngagementDTO dto) {
    // A null DTO returns silently, without even the EmptyResult that an unknown type produces.
    if (dto == null) return;
    Retrofit apiClient = ApiClientFactory.createApiService(context);
    Call<BaseAddResponse> call = null;
    // Only these three type names pick an endpoint. Any other value, including null, leaves call
    // null: nothing is enqueued and the listener gets an EmptyResult.
    if (ValidationUtils.isEqual(visitType, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
      call = apiClient.create(DistributorVisitApi.class).add(dto);
    } else if (ValidationUtils.isEqual(visitType, VisitType.VISIT_FOR_CUSTOMER.getName())) {
      CustomerEngagementApi api = apiClient.create(CustomerEngagementApi.class);
      call = api.addCustomerEngagement(dto);
    } else if (ValidationUtils.isEqual(visitType, VisitType.VISIT_FOR_PROJECT.getName())) {
      ProjectEngagementApi api = apiClient.create(ProjectEngagementApi.class);
      call = api.addProjectEngagement(dto);
    }
    if (call == null) {
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), taskId));
      }
      return;
    }
    // Progress is shown only once a call exists, so the early return above leaves no indicator to
    // hide.
    showProgress();
    addCall(call);
    if (call != null) {
      call.enqueue(
          new ApiCallback<BaseAddResponse>(context) {

            @Override
            public void onFailure(Throwable throwable) {
              hideProgress();
              if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
              }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
              hideProgress();
              onSubmitResponse(response.body());
            }
          });
    }
  }

  private void onSubmitResponse(BaseAddResponse aux) {
    try {
      checkResponse(aux);
      BaseAddResponseData data = aux.getData();
      if (data == null) throw new ValidationException(name, "Data");
      // The new record's id is the whole payload: the listener receives a Long, not the response.
      Long id = data.getId();
      if (id == null) throw new ValidationException(name, "Details");
      if (listener != null) {
        listener.onResult(new TaskResult(id, taskId));
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), taskId));
      }
    }
  }

  public void setVisitType(String visitType) {
    this.visitType = visitType;
  }
}
