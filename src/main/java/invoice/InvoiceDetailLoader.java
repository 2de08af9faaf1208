/*
 * Requests one invoice by id and reports the id found in the response data, together with the
 * requested invoice id so the listener can match results to requests. loadInvoice stores the id,
 * shows progress, and registers and enqueues the call. The callbacks hide progress and report
 * either the id or an EmptyResult. setProgress lets a caller working through several invoices show
 * a numbered progress message instead of the base class's dialog.
 */
package invoice;

import android.app.ProgressDialog;
import android.content.Context;

import app.common.ApiClientFactory;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.lovello.R;

import api.InvoiceService;

import util.DialogUtils;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ValidationException;

/**
 * Creates an invoice and reports the id of the added record.
 *
 */
public class InvoiceDetailLoader extends BaseTask {

  /**
   * Hash of the class name, identifying this loader's results.
   */
  public static Integer tag = InvoiceDetailLoader.class.getName().hashCode();

  private Long invoiceId;
  private Integer index;
  private Integer total;

  public InvoiceDetailLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Both outcomes pass invoiceId as the third TaskResult argument, read from the field when the
   * response is handled.
   */
  private void handleAddResponse(BaseAddResponse response) {
    try {
      checkResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) throw new ValidationException(name, "Data");
      Long id = data.getId();
      if (id == null) throw new ValidationException(name, "Details");
      if (listener != null) {
        listener.onResult(new TaskResult(id, tag, invoiceId));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), tag, invoiceId));
      }
    }
  }

  public void loadInvoice(Long invoiceId) {
    // A null id returns before anything is stored or sent, so the listener gets no result for it.
    if (invoiceId == null) return;
    // The field is shared across calls: if loadInvoice runs again before an earlier response
    // arrives, that earlier result is reported with the newer id.
    this.invoiceId = invoiceId;
    Retrofit client = ApiClientFactory.createApiService(context);
    InvoiceService service = client.create(InvoiceService.class);
    Call<BaseAddResponse> call = service.getInvoice(invoiceId);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<BaseAddResponse>(context) {
          @Override
          public void onFailure(Throwable e) {
            hideProgress();
            if (listener != null) {
              // Qualified with the outer class so the loader's field is read from inside the
              // anonymous callback.
              listener.onResult(new TaskResult(new EmptyResult(), tag, InvoiceDetailLoader.this.invoiceId));
            }
          }

          @Override
          public void onSuccess(Response<BaseAddResponse> response) {
            hideProgress();
            handleAddResponse(response.body());
          }
        });
  }

  /**
   * Returns this so it can be chained before loadInvoice; with index 3 and total 10 the dialog
   * shows the creating_invoice_m_of_n string formatted with 3 and 10.
   */
  public InvoiceDetailLoader setProgress(Integer index, Integer total) {
    this.index = index;
    this.total = total;
    return this;
  }

  @Override
  protected void showProgress() {
    if (shouldShowProgress()) {
      // The custom message needs both values; if either is null the base class's dialog is used.
      // The custom dialog is indeterminate and cannot be cancelled.
      if(index != null && total != null) {
        progressDialog =
                ProgressDialog.show(context, "", context.getResources().getString(R.string.creating_invoice_m_of_n, index, total), true, false);
      } else {
        super.showProgress();
      }
    }
  }
}
