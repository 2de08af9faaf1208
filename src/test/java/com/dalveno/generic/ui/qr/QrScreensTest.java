package com.dalveno.generic.ui.qr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.common.PermissionUtil;
import enums.Permission;
import support.StandInRule;

/**
 * A distributor's Generate QR row opens this screen in the home screen. The PDF itself can't be written here (no native PDF support), so saving is followed as
 * far as the answer to its storage permission request.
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
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // The answer reaches this screen, which reports a refusal.
        screen.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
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

    /** Opens the screen from a distributor's Generate QR row, as the app does. */
    private QrCodeGeneratorFragment open() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        PermissionUtil.savePreference(standIn.application, Permission.GENERATE_DISTRIBUTOR_VISIT_QR_CODE.getName(), true);
        DistributorDTO distributor = new Gson().fromJson("{\"id\": 5, \"name\": \"Nadia Traders\","
                + " \"marketList\": [{\"id\": 2, \"marketName\": \"Mirpur\", \"solnoTo\": {\"id\": 1}}]}", DistributorDTO.class);
        Intent intent = new Intent(standIn.application, DistributorDetailsActivity.class).putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        DistributorDetailsActivity details = Robolectric.buildActivity(DistributorDetailsActivity.class, intent).setup().get();
        RecyclerView menu = StandInRule.laidOut(details.findViewById(R.id.recycler_view));
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof QrCodeGeneratorFragment);
        return (QrCodeGeneratorFragment) StandInRule.shown(home);
    }
}
