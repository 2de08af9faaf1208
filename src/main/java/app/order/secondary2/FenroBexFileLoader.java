package app.order.secondary2;

import android.content.Context;

import app.common.ApiClientFactory;
import common.OrderCalculator;

import com.dalveno.lovello.R;

import util.DialogUtils;
import util.FileUtil;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import orderapi.SiteViewModel;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * Downloads the file of one secondary order from the authenticated service, stores it on the
 * device and reports the stored File to the listener under requestTag. loadFile records the id in
 * orderId before enqueuing. onFileResponse later uses that same id to name the file it saves and
 * then reopens. A failed save or a transport failure yields an EmptyResult without a dialog. Only
 * an exception thrown while saving shows a dialog.
 */
public class FenroBexFileLoader extends BaseTask {

    public static Integer requestTag = FenroBexFileLoader.class.getName().hashCode();
    /**
     * Shared between loadFile and the later callback. A second loadFile before the first reply
     * arrives overwrites it, so the first download would be saved under the second id's file name.
     */
    private Long orderId;

    public FenroBexFileLoader(Context context, ResultListener l) {
        super(context, l);
    }

    private void onFileResponse(ResponseBody responseBody) {
        try {
            // saveFile reports success as a boolean. A false result takes the else branch and
            // sends an EmptyResult without an error dialog.
            if (FileUtil.saveFile(context, responseBody, OrderCalculator.getOrderFileName(orderId))) {
                // The file is looked up again under the same computed name, so the listener gets
                // the copy just written rather than the response stream.
                File payslipFile = FileUtil.getFile(context, OrderCalculator.getOrderFileName(orderId));
                if (listener != null) listener.onResult(new TaskResult(payslipFile, requestTag));
            } else {
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    /**
     * Load file of the secondary order with given id.
     *
     * @param id long
     */
    public void loadFile(Long id) {
        if (id == null) return;
        // Stored before enqueuing because onFileResponse receives only the body and needs the id
        // to build the file name.
        this.orderId = id;
        Call<ResponseBody> call = ApiClientFactory.createAuthenticatedService(context).create(SiteViewModel.class).downloadFenroBexFile(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ResponseBody>(this.context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<ResponseBody> response) {
                hideProgress();
                onFileResponse(response.body());
            }
        });
    }
}
