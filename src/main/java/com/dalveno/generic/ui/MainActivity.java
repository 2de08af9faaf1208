/*
 * Entry screen of the app. On create it asks PermissionHelper for the app's permissions. Once they
 * are reported granted, it opens the login screen when no access token is stored and the home
 * screen otherwise, finishing itself in both cases. If the permission flow reports a dismissed
 * error, the activity finishes and the process is killed.
 */
package com.dalveno.generic.ui;

import android.content.Intent;
import android.os.Bundle;

import app.common.TokenStore;
import app.common.PermissionHelper;
import app.common.PermissionCallback;

import com.dalveno.generic.ui.dashboard.DashboardActivity;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.lovello.R;

public class MainActivity extends DalveNoBaseActivity implements PermissionCallback {

    private PermissionHelper permissionHandler;

    private void routeToStartScreen() {
        if (TokenStore.getAccessToken(this) == null) {
            openLogin();
        } else {
            openHome();
        }
    }

    private void initSession() {
        permissionHandler = new PermissionHelper(this);
        permissionHandler.requestAppPermissions(this);
    }

    private void openHome() {
        Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
        // This second assignment replaces the dashboard intent, so HomeActivity is what opens.
        intent = new Intent(MainActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void openLogin() {
        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onErrorDismissed() {
        finish();
        // Ends this process right after finish, so nothing else keeps running in it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onPermissionsGranted() {
        routeToStartScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initSession();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go only to the helper, which then calls back through onPermissionsGranted or
        // onErrorDismissed.
        permissionHandler.onRequestPermissionsResult(MainActivity.this, requestCode,  permissions, grantResults);
    }
}
