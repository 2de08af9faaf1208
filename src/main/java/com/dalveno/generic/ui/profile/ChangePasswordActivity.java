package com.dalveno.generic.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.common.ResultListener;
import app.user.ChangePasswordLoader;

import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import task.TaskResult;
import util.ValidationUtils;

/**
 * Changes the signed-in user's password. The new password must be typed twice; the screen closes
 * once the server has taken it.
 */
public class ChangePasswordActivity extends DalveNoBaseActivity implements ResultListener {

    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initScreen();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        oldPasswordEdit = findViewById(R.id.et_old_password);
        newPasswordEdit = findViewById(R.id.et_new_password);
        confirmPasswordEdit = findViewById(R.id.et_confirm_password);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();
        if (ValidationUtils.isEmpty(oldPassword) || ValidationUtils.isEmpty(newPassword)) {
            showToastResource(R.string.change_password_validation_empty);
            return;
        }
        if (!ValidationUtils.isEqual(newPassword, confirmPassword)) {
            showToastResource(R.string.change_password_validation_mismatch);
            return;
        }
        ChangePasswordDTO data = new ChangePasswordDTO();
        data.setOldPassword(oldPassword);
        data.setNewPassword(newPassword);
        new ChangePasswordLoader(this, this).changePassword(data);
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), ChangePasswordLoader.requestCode)) {
            return;
        }
        // The loader shows its own error dialog; only a Boolean result means the change was taken.
        if (taskResult.getResult() instanceof Boolean) {
            showCancelableDialogResource(R.string.dialog_title_success, R.string.change_password_success, false,
                    (dialog, which) -> finish());
        }
    }
}
