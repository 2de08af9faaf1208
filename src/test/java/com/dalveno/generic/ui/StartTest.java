package com.dalveno.generic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.lovello.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.common.ApiClientFactory;
import app.common.TokenStore;
import standin.StandInServer;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final StandInServer server = new StandInServer();
    private Application application;

    @Before
    public void startServer() throws Exception {
        server.start();
        server.addUser("field.officer", "Sales#2026");
        application = RuntimeEnvironment.getApplication();
        PreferenceUtils.putString(application, ApiClientFactory.PREF_BASE_URL, server.getBaseUrl());
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void withoutTokenTheStartOpensSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signingInStoresTheTokenAndOpensHome() throws Exception {
        LoginActivity login = signIn("field.officer", "Sales#2026");
        assertNotNull(TokenStore.getAccessToken(application));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.my_nav_host_fragment));
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStaysOnSignIn() throws Exception {
        LoginActivity login = signIn("field.officer", "wrong");
        assertNull(TokenStore.getAccessToken(application));
        assertNull(shadowOf(login).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(application.getString(R.string.login_failed), message.getText().toString());
    }

    private LoginActivity signIn(String userName, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(userName);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_sign_in).performClick();
        for (int i = 0; i < 250 && !login.isFinishing() && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return login;
    }
}
