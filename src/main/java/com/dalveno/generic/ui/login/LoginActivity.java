package com.dalveno.generic.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import app.common.AppPreferences;
import task.TokenRefresher;
import util.ValidationUtils;

/**
 * Sign-in screen: exchanges a user name and password for tokens at the token endpoint, stores
 * them, records that the user is signed in and opens home.
 */
public class LoginActivity extends DalveNoBaseActivity {

    private EditText etUserName;
    private EditText etPassword;
    private Button btnSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etUserName = findViewById(R.id.et_user_name);
        etPassword = findViewById(R.id.et_password);
        btnSignIn = findViewById(R.id.btn_sign_in);
        initScreen();
    }

    @Override
    protected void setupListeners() {
        btnSignIn.setOnClickListener(view -> signIn());
    }

    private void signIn() {
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (ValidationUtils.isBlank(userName) || password.isEmpty()) {
            showDialogResource(R.string.dialog_title_error, R.string.login_credentials_required);
            return;
        }
        showProgress();
        TokenRefresher.signIn(this, userName, password, signedIn -> {
            hideProgress();
            if (signedIn) {
                openHome();
            } else {
                showDialogResource(R.string.dialog_title_error, R.string.login_failed);
            }
        });
    }

    private void openHome() {
        AppPreferences.setLoggedIn(this, true);
        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        finish();
    }
}
