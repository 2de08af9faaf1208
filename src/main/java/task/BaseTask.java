package task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;


import app.common.ResultListener;

import com.dalveno.generic.response.BaseMicroServiceListResponseData;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import exception.ApiException;
import exception.TokenExpiredException;
import exception.ValidationException;
import retrofit2.Call;
import util.DialogUtils;

/**
 * Base of the tasks that call the server. A task keeps the calls it starts so they can be
 * cancelled together, shows a progress dialog while a call runs (unless turned off), checks the
 * common response fields and reports to its listener through {@link TaskResult}s.
 */
public class BaseTask {

    protected Context context;
    protected ResultListener listener;
    /**
     * Names the task in the messages of its validation errors.
     */
    protected String name;
    protected ProgressDialog progressDialog;
    protected int page = 0;
    protected int size = 20;
    /**
     * Raised by callers that reload what is already on screen; tasks that treat a reload
     * differently read it.
     */
    protected boolean refresh;

    private boolean showProgress = true;
    private boolean dialogCancelable = false;
    private final List<Call<?>> calls = new ArrayList<>();

    public BaseTask(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
        this.name = getClass().getSimpleName();
    }

    /**
     * Starts the task's request. Tasks that take parameters start through their own methods
     * instead.
     */
    public void execute() {
    }

    /**
     * Cancels every call this task has started; their callbacks then report no result.
     */
    public void cancel() {
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    protected void addCall(Call<?> call) {
        calls.add(call);
    }

    public BaseTask setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    protected boolean shouldShowProgress() {
        return showProgress;
    }

    public void setDialogCancelable(boolean dialogCancelable) {
        this.dialogCancelable = dialogCancelable;
    }

    public BaseTask setCancelable(boolean cancelable) {
        setDialogCancelable(cancelable);
        return this;
    }

    /**
     * Shows the indeterminate progress dialog, unless progress is turned off or it is already
     * showing. A task started with the application context (from a view model or a worker) has no
     * window to show it in, so it runs without one.
     */
    protected void showProgress() {
        if (!shouldShowProgress()) return;
        if (!(context instanceof Activity)) return;
        if (progressDialog != null && progressDialog.isShowing()) return;
        progressDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.progress_dialog_message), true, dialogCancelable);
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int size) {
        this.size = size;
    }

    /**
     * Moves to the next page; call it before each request of a paged load.
     */
    public void nextPage() {
        page++;
    }

    /**
     * Takes the page number from a paged answer, so the next {@link #nextPage()} follows on from
     * it.
     */
    protected void updatePaging(BaseMicroServiceListResponseData<?> data) {
        BaseMicroServiceListResponseData.Page responsePage = data.getPage();
        if (responsePage != null && responsePage.getNumber() != null) {
            page = responsePage.getNumber();
        }
    }

    /**
     * A null response, an invalid_token error and any status other than 200 are failures. On
     * invalid_token the token is refreshed, so the request can be made again.
     */
    protected void checkResponse(BaseResponse response) throws TokenExpiredException, ApiException {
        if (response == null) {
            throw new ValidationException(name, "Response");
        } else if ("invalid_token".equals(response.getError())) {
            TokenRefresher.refresh(context, true);
            throw new TokenExpiredException(context.getResources().getString(R.string.common_refresh_token_updated));
        } else if (response.getStatusCode() != 200) {
            String errorMessage = response.getStatusMessage();
            // An empty server message falls back to the generic internal-error text.
            if (errorMessage == null || errorMessage.isEmpty()) {
                errorMessage = context.getResources().getString(R.string.common_internal_server_error);
            }
            throw new ApiException(errorMessage);
        }
    }

    protected void showDialog(int title, int message) {
        showDialog(title, context.getResources().getString(message));
    }

    /**
     * Shows the error in a dialog where there is a window to show it in, so a task run from a
     * worker reports through its listener alone.
     */
    protected void showDialog(int title, String message) {
        DialogUtils.showDialog(context, title, message);
    }
}
