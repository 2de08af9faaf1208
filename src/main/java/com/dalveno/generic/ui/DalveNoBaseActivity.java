/*
 * Shared base for screens: a base layout, AlertDialog helpers that differ in title type,
 * cancelability and button listener, a counted progress dialog, view visibility driven by
 * permissions, and a response check that turns API errors into exceptions. Subclasses call
 * initScreen, which runs empty hooks in a fixed order, so each screen overrides only the hooks it
 * needs. A REFRESH command links screens: the refresh dialogs finish with RESULT_OK and a COMMAND
 * extra, and the calling screen's onActivityResult runs onRefresh when it sees that extra.
 */
package com.dalveno.generic.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.common.PermissionUtil;

import com.dalveno.generic.response.BaseResponse;
import com.dalveno.lovello.R;

import util.ValidationUtils;

import task.TokenRefresher;

import enums.Permission;

import exception.ApiException;
import exception.TokenExpiredException;
import exception.ValidationException;

public class DalveNoBaseActivity extends AppCompatActivity {

    /**
     * Null until setupBase assigns it.
     */
    protected Context context;
    private ProgressDialog progressDialog;
    /**
     * Depth of nested showProgress calls; the dialog is visible while this is above zero.
     */
    private int progressCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses may call setContentView again, which replaces this layout.
        setContentView(R.layout.activity_biz_motion_base);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog's window is not left attached after the activity is gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is ignored: any child activity that returns OK with COMMAND set to
        // REFRESH triggers onRefresh.
        if (resultCode == RESULT_OK) {
            if (null != data) {
                Bundle extras = data.getExtras();
                if (null != extras) {
                    String command = extras.getString("COMMAND");
                    if (ValidationUtils.isEqual(command, "REFRESH")) {
                        onRefresh();
                    }
                }
            }
        }
    }

    private void finishOnOk(DialogInterface d, int i) {
        DalveNoBaseActivity.this.finish();
    }

    /**
     * Same effect as finishOnOk; the two differ only in which helper uses them.
     */
    private void finishOnCancel(DialogInterface d, int i) {
        DalveNoBaseActivity.this.finish();
    }

    private void refreshAndFinish(DialogInterface d, int i) {
        Intent intent = new Intent();
        intent.putExtra("COMMAND", "REFRESH");
        // The result is set before finish so that it reaches the caller's onActivityResult.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void refreshAndFinishOnCancel(DialogInterface d, int i) {
        Intent intent = new Intent();
        intent.putExtra("COMMAND", "REFRESH");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Not cancelable, so OK is the only way out and it always finishes the activity.
     */
    protected void showResourceErrorAndFinish(int title, int message) {
        showCancelableDialog(title, getResources().getString(message), false, (d, i) -> {
            finishOnOk(d, i);
        });
    }

    /**
     * Not cancelable; the caller's listener is the only response to the dialog.
     */
    protected void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(DalveNoBaseActivity.this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.action_dialog_ok, listener)
                .create();
        alertDialog.show();
    }

    protected void showMessageAndFinish(int title, String message) {
        showCancelableDialog(title, message, false, (d, i) -> {
            finishOnCancel(d, i);
        });
    }

    protected void showMessageDialog(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(DalveNoBaseActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, null)
                .create();
        alertDialog.show();
    }


    protected void showRefreshDialogResource(int title, int message) {
        // Not cancelable, so the user must press OK, which always returns the REFRESH result.
        showCancelableDialogResource(title, message, false, (d, i) -> {
            refreshAndFinish(d, i);
        });
    }

    protected void showRefreshDialog(int title, String message) {
        // This dialog is cancelable: Back dismisses it without finishing and without setting the
        // REFRESH result.
        showDialogTextWithListener(title, message, (d, i) -> {
            refreshAndFinishOnCancel(d, i);
        });
    }

    protected void showDialogResource(int title, int message) {
        AlertDialog alertDialog = new AlertDialog.Builder(DalveNoBaseActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, null)
                .create();
        alertDialog.show();
    }

    protected void showDialogWithListener(int title, int message, DialogInterface.OnClickListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(DalveNoBaseActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, listener)
                .create();
        alertDialog.show();
    }

    protected void showYesNoDialogResource(int title, int message, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {

        AlertDialog alertDialog = new AlertDialog.Builder(DalveNoBaseActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_yes, yesListener)
                .setNegativeButton(R.string.action_dialog_no, noListener)
                .create();
        alertDialog.show();
    }

    protected void showCancelableDialogResource(int title, int message, boolean isCancelable, DialogInterface.OnClickListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(DalveNoBaseActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(isCancelable)
                .setPositiveButton(R.string.action_dialog_ok, listener)
                .create();
        alertDialog.show();
    }

    protected void showDialogText(int title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(DalveNoBaseActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, null)
                .create();
        alertDialog.show();
    }

    protected void showDialogTextWithListener(int title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(DalveNoBaseActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, listener)
                .create();
        alertDialog.show();
    }

    protected void showYesNoDialog(int title, String message, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(DalveNoBaseActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_yes, yesListener)
                .setNegativeButton(R.string.action_dialog_no, noListener)
                .create();
        alertDialog.show();
    }

    protected void showCancelableDialog(int title, String message, boolean isCancelable, DialogInterface.OnClickListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(DalveNoBaseActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(isCancelable)
                .setPositiveButton(R.string.action_dialog_ok, listener)
                .create();
        alertDialog.show();
    }


    protected void showToastResource(int resId) {
        showToast(getResources().getString(resId));
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    // Nested calls are counted; only the first shows the dialog and the last hides it
    protected void showProgress() {
        if (progressCount == 0) {
            // Indeterminate and not cancelable by the user. For example, show, show, hide leaves
            // the count at 1 and the dialog up; the second hide brings it to 0 and dismisses it.
            progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_dialog_message), true, false);
        }
        progressCount++;
    }

    protected void hideProgress() {
        // Each call must match an earlier showProgress; the count is not held at zero.
        progressCount--;
        if (progressCount == 0) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    protected void onPreInit() {
    }

    protected void onInitData() {
    }

    protected void onInitViews() {
    }

    protected void onScreenReady() {

    }

    protected void onResumeData() {

    }

    /**
     * context is assigned first, so overrides of setupHeader, onPreInit and onResumeData can use
     * it.
     */
    protected void setupBase() {
        this.context = this;
        setupHeader();
        onPreInit();
        onResumeData();
    }

    protected void setupHeader() {
    }

    protected void setupListeners() {

    }

    protected void setupFooter() {
        // Delegates so that a subclass can override either hook.
        setupExtras();
    }

    protected void setupExtras() {

    }

    protected void onRefresh() {

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's Up button acts exactly like Back.
        onBackPressed();
        return true;
    }

    protected void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    protected void setViewVisible(View view, boolean in) {
        // False gives GONE, which also frees the view's layout space, unlike INVISIBLE.
        setViewVisibility(view, (in) ? View.VISIBLE : View.GONE);
    }

    protected void setViewVisibilityByPermission(View view, Permission permission) {
        boolean permit = PermissionUtil.hasPermission(DalveNoBaseActivity.this, permission);
        setViewVisible(view, permit);
    }


    protected void setViewVisibilityByPermissionAndFlag(View view, Permission p1, boolean flag) {
        boolean permit = PermissionUtil.hasPermission(DalveNoBaseActivity.this, p1)
                && (flag);
        setViewVisible(view, permit);
    }


    protected void setViewVisibilityByAnyPermission(View view, Permission p1, Permission p2) {
        boolean permit = PermissionUtil.hasPermission(DalveNoBaseActivity.this, p1)
                || PermissionUtil.hasPermission(DalveNoBaseActivity.this, p2);
        setViewVisible(view, permit);
    }

    protected void setViewVisibilityByAnyPermissionAndFlag(View view, Permission p1, Permission p2, boolean flag) {
        // Either permission is enough, but the flag must also hold. For example, p1 denied, p2
        // granted and flag true gives VISIBLE; the same with flag false gives GONE.
        boolean permit = (PermissionUtil.hasPermission(DalveNoBaseActivity.this, p1)
                || PermissionUtil.hasPermission(DalveNoBaseActivity.this, p2))
                && (flag);
        setViewVisible(view, permit);
    }

    /**
     * Checks run in order: a null response, then an invalid token, then a non-200 status. Only a
     * response passing all three returns normally.
     */
    protected void checkResponse(BaseResponse response) throws TokenExpiredException, ApiException {
        if(response == null){
            // This exception is not in the throws clause, so it must be unchecked and reaches
            // callers without being declared.
            throw new ValidationException();
        }
        else if (ValidationUtils.isEqual(response.getError(), "invalid_token")) {
            // The token refresh is started, then the exception stops the caller from using this
            // response.
            TokenRefresher.refresh(DalveNoBaseActivity.this, true);
            throw new TokenExpiredException(getResources().getString(R.string.common_refresh_token_updated));
        } else if (response.getStatusCode() != 200) {
            String errorMessage = response.getStatusMessage();
            if (ValidationUtils.isEmpty(errorMessage)) {
                // An empty status message is replaced by the generic server-error text.
                errorMessage = getResources().getString(R.string.common_internal_server_error);
            }
            throw new ApiException(errorMessage);
        }
    }

    // Runs the screen setup hooks in order
    protected void initScreen() {
        // setupBase also runs setupHeader, onPreInit and onResumeData, so those hooks run before
        // any listener or view setup. onRefresh always runs last.
        setupBase();
        setupListeners();
        onInitViews();
        onInitData();
        onScreenReady();
        setupFooter();
        onRefresh();
    }
}
