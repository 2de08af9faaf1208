/*
 * Downloads a PDF sales report and saves it either to the public Downloads folder or to app
 * storage. requestReport turns the criteria into query values and records a date-range text in
 * shared state. It then shows progress and enqueues the call. On success, saveResponseBody writes
 * the body under a name built from that date range and hands the listener a Uri (public) or a File
 * (private). Failures send an EmptyResult. setPublicStorage must be called before the response
 * arrives, because saveResponseBody reads the flag when it saves.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.api.AlsaLorReportApi;
import app.dalveno.criteria.DealerSalesCriteria;
import app.common.ApiClientFactory;
import app.common.OrderMenuFactory;

import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;
import util.FileUtil;
import app.util.PublicFileUtil;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.io.File;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import okhttp3.ResponseBody;

public class ReportDownloader extends BaseTask {

  /**
   * Tags each TaskResult this class sends; it is the hash of the class name, so every instance
   * shares the same value.
   */
  public static Integer requestId = ReportDownloader.class.getName().hashCode();
  public boolean publicStorage;
  String fileName;
  /**
   * Filled by requestReport and read later by saveResponseBody in the network callback, which is
   * why it lives in a field rather than a local.
   */
  private String dateRange = "";

  public ReportDownloader(Context context, ResultListener taskListener) {
    super(context, taskListener);
  }

  /** SAVE RESPONSE BODY */
  private void saveResponseBody(ResponseBody body) {
    Uri uri;
    try {
      String fileName = OrderMenuFactory.buildSummaryFileName(dateRange);
      boolean downloaded;
      if (publicStorage) {
        downloaded = PublicFileUtil.saveFile(context, fileName, body);
      } else {
        downloaded = FileUtil.saveFile(context, body, fileName);
      }
      if (downloaded) {
        if (publicStorage) {
          File downloadsFolder =
              Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
          File file = new File(downloadsFolder, fileName);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri =
                FileProvider.getUriForFile(
                    context, context.getPackageName() + ".provider", file);
          } else {
            uri = Uri.fromFile(file);
          }
          if (listener != null) {
            listener.onResult(new TaskResult(true, uri, requestId));
          }
        } else {
          File file = FileUtil.getFile(context, fileName);
          if (listener != null) {
            listener.onResult(new TaskResult(true, file, requestId));
          }
        }
      }
    } catch (Exception e) {
      // Any exception while saving shows its message and still reports an EmptyResult, so the
      // listener gets an answer on this path too.
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new TaskResult(new EmptyResult(), requestId));
      }
    }
  }

  /** REQUEST RETAILER REPORT */
  public void requestReport(DealerSalesCriteria criteria, String dstFileName) {
    if (criteria == null) {
      return;
    }
    this.fileName = dstFileName;
    // Reset on every request because the instance may be reused; otherwise a second request would
    // append to the previous text. Both dates set gives "<start> to <end>", only a start gives
    // "<start> to ", and neither leaves it empty.
    dateRange = "";
    Retrofit apiClient = ApiClientFactory.createAuthenticatedService(context);
    AlsaLorReportApi api = apiClient.create(AlsaLorReportApi.class);
    String name = criteria.getName();
    name = (name != null) ? criteria.getName() : null;
    String minDate = null;
    if (criteria.getStartDate() != null) {
      minDate = DateUtils.formatDate(criteria.getStartDate());
      dateRange += (minDate + " to ");
    }
    String maxDate = null;
    if (criteria.getEndDate() != null) {
      maxDate = DateUtils.formatDate(criteria.getEndDate());
      dateRange += maxDate;
    }
    List<Long> marketIds = null;
    if (criteria.getMarket() != null) {
      marketIds = Collections.singletonList(criteria.getMarket().getId());
    }
    Long distributorId = null;
    if (criteria.getDistributor() != null) {
      distributorId = criteria.getDistributor().getId();
    }
    Long retailerId = null;
    if (criteria.getCustomer() != null) {
      retailerId = criteria.getCustomer().getId();
    }
    Call<ResponseBody> call =
        api.getAlsaLorByRetailerPdf(
            minDate, maxDate, name, marketIds, distributorId, retailerId);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<ResponseBody>(context) {
          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
          }

          @Override
          public void onSuccess(Response<ResponseBody> response) {
            hideProgress();
            ResponseBody body = response.body();
            saveResponseBody(body);
          }
        });
  }

  public void setPublicStorage(boolean publicStorage) {
    this.publicStorage = publicStorage;
  }
}
