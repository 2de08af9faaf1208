package com.dalveno.generic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.ui.market.MarketActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common.ApiClientFactory;
import app.common.AppPreferences;
import app.entity.Market;
import app.common.TokenStore;
import standin.StandInServer;
import support.StandInRule;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final StandInServer server = new StandInServer();
    private Application application;

    @Before
    public void startServer() throws Exception {
        server.start();
        server.addUser("field.officer", "Sales#2026");
        server.paged("organizationSettings");
        server.answer("f-base/api/organization/android-app-info", Map.of("androidAppVersion", "1.0"));
        application = RuntimeEnvironment.getApplication();
        PreferenceUtils.putString(application, ApiClientFactory.PREF_BASE_URL, server.getBaseUrl());
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c2a7e91d34b68");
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
        assertTrue(AppPreferences.isLoggedIn(application));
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

    @Test
    public void aSyncWithMarketsGrantedEndsAtHomeWithTheMarketsInTheDatabase() throws Exception {
        server.addUser("market.officer", "Market#2026", "VIEW_MARKET");
        server.listed("market/reachable");
        server.keep("market/reachable", Map.of("id", 3, "name", "Mirpur", "rank", 1), Map.of("id", 4, "name", "Uttara", "rank", 2));
        SyncActivity sync = signInAndSync("market.officer", "Market#2026");

        assertEquals(HomeActivity.class.getName(), shadowOf(sync).getNextStartedActivity().getComponent().getClassName());
        List<List<Market>> stored = new ArrayList<>();
        ((DalveNoApplication) application).getDatabase().marketDao().getAll().observeForever(stored::add);
        StandInRule.waitFor(() -> !stored.isEmpty() && stored.get(stored.size() - 1).size() == 2);
        assertEquals(2, stored.get(stored.size() - 1).size());
    }

    @Test
    public void syncedMarketsShowTheirLevelInTheMarketPicker() throws Exception {
        server.addUser("market.officer", "Market#2026", "VIEW_MARKET");
        Map<String, Object> thana = Map.of("id", 7, "levelRank", 2, "name", "Thana");
        server.listed("market/reachable");
        server.keep("market/reachable", Map.of("id", 3, "name", "Kazipara", "rank", 2, "solnoTo", thana),
                Map.of("id", 4, "name", "Pallabi", "rank", 2, "solnoTo", thana));
        signInAndSync("market.officer", "Market#2026");

        MarketActivity picker = Robolectric.buildActivity(MarketActivity.class).setup().get();
        ListView rows = picker.findViewById(R.id.list);
        StandInRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        assertEquals("Thana: Kazipara", rows.getAdapter().getItem(0));
    }

    @Test
    public void aUserGrantedTwoPermissionsSeesExactlyTheirMenusAfterTheSync() throws Exception {
        server.addUser("pjp.officer", "Pjp#2026", "VIEW_PJP", "VIEW_TRAINING");
        SyncActivity sync = signInAndSync("pjp.officer", "Pjp#2026");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(sync).getNextStartedActivity()).setup().get();
        RecyclerView menu = StandInRule.laidOut(StandInRule.shown(home).requireView().findViewById(R.id.rv_menu));
        assertEquals(2, menu.getAdapter().getItemCount());
        assertEquals(application.getString(R.string.navigation_pjp_monthly_tour_plan),
                ((TextView) menu.getChildAt(0).findViewById(R.id.tv_grid_item_title)).getText().toString());
        assertEquals(application.getString(R.string.menu_training),
                ((TextView) menu.getChildAt(1).findViewById(R.id.tv_grid_item_title)).getText().toString());
    }

    /** Signs in, presses Sync on the dashboard and waits for the sync to end. */
    private SyncActivity signInAndSync(String userName, String password) throws Exception {
        Intent next = shadowOf(signIn(userName, password)).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        StandInRule.shown(home).requireView().findViewById(R.id.header).findViewById(R.id.btn_sync).performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(SyncActivity.class.getName(), next.getComponent().getClassName());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, next).setup().get();
        StandInRule.waitFor(sync::isFinishing);
        assertTrue("the sync ends", sync.isFinishing());
        return sync;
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
