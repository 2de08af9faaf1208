package support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.report.ReportFragment;
import com.dalveno.lovello.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.common.ApiClientFactory;
import app.common.ResultListener;
import app.common.TokenStore;
import okhttp3.mockwebserver.RecordedRequest;
import standin.StandInServer;
import task.TaskResult;
import util.PreferenceUtils;

/**
 * Starts the server stand-in for a test, points the app at it, signs a user in (a token the
 * stand-in knows, on a device whose push token is registered) and grants the permissions a person
 * would grant; stops the stand-in after.
 */
public class StandInRule extends ExternalResource {
    public final StandInServer server = new StandInServer();
    public Application application;

    @Override
    protected void before() throws Throwable {
        server.start();
        application = RuntimeEnvironment.getApplication();
        PreferenceUtils.putString(application, ApiClientFactory.PREF_BASE_URL, server.getBaseUrl());
        TokenStore.saveAccessToken(application, server.issueAccessToken("field.officer"));
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c2a7e91d34b68");
        // The device registered its push token at an earlier start (the flag HomeActivity sets
        // once the server took it), so home starts without that call; a test of it clears the flag.
        PreferenceUtils.putBoolean(application, "PREF_IS_NOTIFICATION_THROWN", true);
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // The lifecycle library keeps its AndroidViewModel factory in a static, made with the
        // application of the first test that asked for one; view models read the permissions and
        // settings of that application, so each test starts without it.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (Exception ignored) {
            // The stand-in is gone with the test either way.
        }
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the work on a thread of its own, as the app runs database work, and returns its result. */
    public static <T> T offMainThread(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** The JSON body of the request the stand-in received at this position. */
    public JsonObject sent(int index) {
        return body(server.received().get(index));
    }

    /** The request's body read as JSON, leaving it to be read again. */
    public static JsonObject body(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
    }

    /** Lays the list out on a phone-sized screen, so that its rows are bound. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** The screen HomeActivity's navigation shows now. */
    public static Fragment shown(FragmentActivity home) {
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the report menu from home's bottom navigation and returns its list, laid out. */
    public static RecyclerView reportMenu(FragmentActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_report);
        waitFor(() -> shown(home) instanceof ReportFragment
                && shown(home).getChildFragmentManager().findFragmentById(R.id.menu_fragment_container) != null);
        return laidOut(shown(home).getChildFragmentManager().findFragmentById(R.id.menu_fragment_container)
                .requireView().findViewById(R.id.recycler_view));
    }

    /** A listener that keeps what it hears. */
    public static class Results implements ResultListener {
        public final List<TaskResult> heard = new ArrayList<>();

        @Override
        public void onResult(TaskResult result) {
            heard.add(result);
        }

        /** Waits for the first result and returns it, or null when none came. */
        public TaskResult first() {
            waitFor(() -> !heard.isEmpty());
            return heard.isEmpty() ? null : heard.get(0);
        }
    }
}
