/*
 * Uploads a local file, optionally compressed first, as a multipart "file" part, either to a named
 * folder destination or to the default upload endpoint, and reports the response id or an
 * EmptyResult to the listener. Its setters (setCompress, setFolder, setCancelable,
 * setShowProgress) return this and must be called before upload. upload() shows progress,
 * registers the call with BaseTask through addCall and enqueues it. The callback hides progress
 * and passes the body to handleResponse for validation.
 */
package app.fileupload;

import android.app.ProgressDialog;
import android.content.Context;

import app.api.FileUploadApi;
import app.common.ApiClientFactory;
import app.common.ImageCompressor;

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

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import exception.ValidationException;

public class UrlFileUploader extends BaseTask {
    /**
     * A hash of the class name tags each TaskResult so a shared listener can tell this task's
     * results apart.
     */
    public static Integer taskId = UrlFileUploader.class.getName().hashCode();
    /**
     * When both are non-null, showProgress switches to the "m of n" message.
     */
    private Integer progressCurrent;
    private Integer progressTotal;
    private Integer maxWidth;
    private Integer maxHeight;
    /**
     * False by default, so no compression runs unless setCompress(true) is called.
     */
    private boolean compress = false;
    /**
     * Chooses the endpoint in upload: a non-empty folder goes to uploadFileToDestination.
     */
    private String folder;

    public UrlFileUploader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void upload(String filePath) {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // True only when both bounds are non-null, whatever the compress flag is.
        boolean shouldCompress = (maxHeight != null && maxWidth != null);
        // Unboxing and reboxing gives an equal Integer, and null bounds stay null.
        Integer width = (maxWidth != null) ? maxWidth.intValue() : null;
        Integer height = (maxHeight != null) ? maxHeight.intValue() : null;
        File file = new File(filePath);
        if (compress) {
            file = ImageCompressor.compress(file, context, width, height, shouldCompress);
        }
        // If compression yields no file, the method returns before any dialog or listener
        // callback.
        if (file == null) {
            return;
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        //api interface
        FileUploadApi api = apiClient.create(FileUploadApi.class);
        Call<BaseAddResponse> call = null;
        // The folder string is passed as the first argument, so uploads go to that destination;
        // otherwise the plain uploadFile endpoint is used.
        if (ValidationUtils.isNotEmpty(folder)) {
            call = api.uploadFileToDestination(folder, body);
        } else {
            call = api.uploadFile(body);
        }

        // Both branches above assign call, so this return only matters if an api method returns
        // null.
        if (call == null) {
            return;
        }

        //calling
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    // On a transport failure the listener gets an EmptyResult tagged with taskId.
                    listener.onResult(new TaskResult(new EmptyResult(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * checkResponse, null data and a null id all throw into the catch block, which shows the
     * exception message in a dialog and sends the listener an EmptyResult.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            // request was a success
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException(name, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new ValidationException(name, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(id, taskId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), taskId));
            }
        }
    }

    public UrlFileUploader setCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public UrlFileUploader setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    /**
     * Forwards to BaseTask's dialog setting; the "m of n" dialog in showProgress passes false for
     * cancelable no matter what.
     */
    public UrlFileUploader setCancelable(boolean cancel){
        super.setDialogCancelable(cancel);
        return this;
    }

    /**
     * Narrows the return type to UrlFileUploader so the call can sit in a setter chain.
     */
    @Override
    public UrlFileUploader setShowProgress(boolean showProgress) {
        super.setShowProgress(showProgress);
        return this;
    }

    @Override
    protected void showProgress() {
        if (shouldShowProgress()) {
            if (progressCurrent != null && progressTotal != null) {
                String msg = context.getResources().getString(R.string.upload_m_of_n_tv, progressCurrent, progressTotal);
                // The fourth and fifth arguments make the dialog indeterminate and not cancelable.
                progressDialog = ProgressDialog.show(context, "", msg, true, false);
            } else {
                super.showProgress();
            }
        }
    }
}
