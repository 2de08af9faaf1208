package com.dalveno.generic.ui.qr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import support.StandInRule;

/**
 * Nothing in the app opens this screen yet; it is shown in the home screen, which it expects as
 * its host. The PDF itself can't be written here (no native PDF support), so saving is followed as
 * far as its storage permission request.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void bothCodesAreDrawnAndSavingAsksForStorage() {
        QrCodeGeneratorFragment screen = open();
        ((EditText) screen.requireView().findViewById(R.id.first_input)).setText("CUST-00042");
        ((EditText) screen.requireView().findViewById(R.id.second_input)).setText("Dhaka North");

        screen.requireView().findViewById(R.id.generate_button).performClick();

        assertNotNull(((ImageView) screen.requireView().findViewById(R.id.first_qr_image)).getDrawable());
        assertNotNull(((ImageView) screen.requireView().findViewById(R.id.second_qr_image)).getDrawable());
        View save = screen.requireView().findViewById(R.id.save_button);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.requireActivity()).getLastRequestedPermission();
        assertEquals(200, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
    }

    @Test
    public void anEmptySecondTextIsRefused() {
        QrCodeGeneratorFragment screen = open();
        ((EditText) screen.requireView().findViewById(R.id.first_input)).setText("CUST-00042");

        screen.requireView().findViewById(R.id.generate_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(screen.getString(R.string.qr_validation_empty_string), ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) screen.requireView().findViewById(R.id.first_qr_image)).getDrawable());
        assertEquals(View.GONE, screen.requireView().findViewById(R.id.save_button).getVisibility());
    }

    private static QrCodeGeneratorFragment open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        QrCodeGeneratorFragment screen = new QrCodeGeneratorFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        return screen;
    }
}
