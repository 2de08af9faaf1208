/*
 * Uploads a local file, optionally compressed first, as a multipart "file" part to one of three
 * endpoints chosen by an integer id, and reports the outcome to a ResultListener. upload() builds
 * the request, shows progress, hands the call to BaseTask through addCall and enqueues it. The
 * callback hides progress and passes the body to handleResponse, which delivers the response
 * data's Long id or an EmptyResult. setCompress and setMaxSize return this for chaining and must
 * be called before upload to have any effect.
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

public class FileUploader extends BaseTask {
    /**
     * Every TaskResult from this class carries this hash of the class name, so a listener shared
     * by several tasks can tell which one answered.
     */
    public static Integer taskId = FileUploader.class.getName().hashCode();
    /**
     * When both are non-null, showProgress shows an "m of n" message instead of the default
     * dialog.
     */
    private Integer progressCurrent;
    private Integer progressTotal;
    /**
     * Set together through setMaxSize; only when both are non-null is shouldCompress true in
     * upload.
     */
    private Integer maxWidth;
    private Integer maxHeight;
    /**
     * Defaults to false, so the original file is sent unless setCompress(true) was called.
     */
    private boolean compress = false;

    public FileUploader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void upload(String filePath, int id) {
        Retrofit apiClient = ApiClientFactory.createApiService(context);
        // Worked out separately from compress, so setMaxSize without setCompress(true) changes
        // nothing.
        boolean shouldCompress = (maxHeight != null && maxWidth != null);
        File file = new File(filePath);
        if (compress) {
            file = ImageCompressor.compress(file, context, maxWidth, maxHeight, shouldCompress);
        }
        // A null file from ImageCompressor ends the upload silently: no progress dialog and no
        // listener callback.
        if (file == null) {
            return;
        }
        // The whole file becomes the part's body; the next line adds its file name as the
        // form-data filename.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        //api interface
        FileUploadApi api = apiClient.create(FileUploadApi.class);
        Call<BaseAddResponse> call = null;
        // id selects the upload endpoint; unknown ids upload nothing
        if (id == 0) {
            call = api.uploadAttendanceFile(body);
        } else if (id == 1) {
            call = api.uploadRetailerFile(body);
        } else if (id == 2) {
            call = api.uploadRetailerTradeLicenceFile(body);
        }
        // Any id other than 0, 1 or 2 leaves call null, e.g. id 3 returns here and the listener
        // gets no result.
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
                    // A transport failure delivers an EmptyResult without an error dialog from
                    // this class.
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
     * Any exception, whether from checkResponse, null data or a null id, is caught: its message is
     * shown in an error dialog and the listener gets an EmptyResult instead of the id.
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

    /**
     * Example chain: new FileUploader(ctx, l).setCompress(true).setMaxSize(800, 600).upload(path,
     * 0).
     */
    public FileUploader setCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /**
     * Passing null for either side turns off shouldCompress in upload.
     */
    public FileUploader setMaxSize(Integer width, Integer height) {
        this.maxWidth = width;
        this.maxHeight = height;
        return this;
    }

    @Override
    protected void showProgress() {
        // shouldShowProgress from BaseTask gates both kinds of dialog.
        if (shouldShowProgress()) {
            if (progressCurrent != null && progressTotal != null) {
                String msg = context.getResources().getString(R.string.upload_m_of_n_tv, progressCurrent, progressTotal);
                // Indeterminate and not cancelable; the dialog is stored in the inherited
                // progressDialog field.
                progressDialog = ProgressDialog.show(context, "", msg, true, false);
            } else {
                super.showProgress();
            }
        }
    }
}
