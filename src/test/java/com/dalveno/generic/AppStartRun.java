package com.dalveno.generic;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveno.generic.ui.MainActivity;
import com.dalveno.lovello.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.common.ApiClientFactory;
import standin.StandInServer;
import util.PreferenceUtils;

/**
 * The app's start, run under Robolectric against the server stand-in: MainActivity, sign-in with
 * the first user of the users file (-Dusers=..., default run/users.txt), then home. Prints the
 * visible texts of each screen and writes a PNG of each to target/screens/.
 * Run: mvn -B -q test -Dtest=AppStartRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {

    @Test
    public void run() throws Exception {
        File users = new File(System.getProperty("users", "run/users.txt"));
        StandInServer server = new StandInServer();
        server.loadUsers(users);
        server.start();
        try {
            Application application = RuntimeEnvironment.getApplication();
            PreferenceUtils.putString(application, ApiClientFactory.PREF_BASE_URL, server.getBaseUrl());
            Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c2a7e91d34b68");
            shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);

            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            show(main, "1-main");
            Intent next = shadowOf(main).getNextStartedActivity();
            Activity login = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            String[] user = firstUser(users);
            ((EditText) login.findViewById(R.id.et_user_name)).setText(user[0]);
            ((EditText) login.findViewById(R.id.et_password)).setText(user[1]);
            show(login, "2-login");
            login.findViewById(R.id.btn_sign_in).performClick();
            for (int i = 0; i < 250 && !login.isFinishing(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            next = shadowOf(login).getNextStartedActivity();
            if (next == null) {
                throw new AssertionError("Sign-in did not open home");
            }
            Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            show(home, "3-home");
        } finally {
            server.shutdown();
        }
    }

    private static String[] firstUser(File users) throws Exception {
        for (String line : Files.readAllLines(users.toPath())) {
            String trimmed = line.trim();
            if (!trimmed.isEmpty() && !trimmed.startsWith("#") && trimmed.indexOf(':') > 0) {
                return trimmed.split(":", 2);
            }
        }
        throw new IllegalArgumentException("No user in " + users);
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0 && !(view instanceof EditText && textView.getInputType() == (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD))) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
