package com.dalveno.generic.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.StandInRule.shown;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.map.MapFragment;
import com.dalveno.lovello.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.common.AppSessionHelper;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    private static final String USER = "{\"id\":12,\"userName\":\"Rafiq Hasan\","
            + "\"marketList\":[{\"id\":3,\"marketName\":\"Mirpur\",\"marketCode\":\"M-3\",\"solnoTo\":{\"solnoToName\":\"Territory\"},"
            + "\"parentMarketList\":[{\"marketName\":\"Dhaka North\",\"marketCode\":\"A-1\",\"solnoTo\":{\"solnoToName\":\"Area\"}}]},"
            + "{\"id\":4,\"marketName\":\"Pallabi\",\"marketCode\":\"M-4\",\"solnoTo\":{\"solnoToName\":\"Territory\"}}],"
            + "\"poi\":{\"lat\":23.8069,\"lon\":90.3687,\"town\":{\"name\":\"Mirpur\"},\"thana\":{\"name\":\"Mirpur\"},\"district\":{\"name\":\"Dhaka\"}}}";

    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void profileInfoOpensTheProfileInTheHomeScreen() {
        ProfileInfoActivity profile = Robolectric.buildActivity(ProfileInfoActivity.class).setup().get();

        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(profile.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertTrue(shown(home) instanceof ProfileInfoV2Fragment);
    }

    @Test
    public void theProfileShowsTheMarketsAndOpensTheJobLocation() {
        AppSessionHelper.saveUser(standIn.application, new Gson().fromJson(USER, UserDTO.class));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_profile_info_v2);
        StandInRule.waitFor(() -> shown(home) instanceof ProfileInfoV2Fragment && shown(home).getView() != null
                && ((LinearLayout) shown(home).requireView().findViewById(R.id.market_container)).getChildCount() > 0);
        Fragment profile = shown(home);

        LinearLayout markets = profile.requireView().findViewById(R.id.market_container);
        assertEquals(2, markets.getChildCount());
        TextView address = profile.requireView().findViewById(R.id.address_text);
        assertEquals("Mirpur ,Dhaka ", address.getText().toString());
        address.performClick();
        StandInRule.waitFor(() -> shown(home) instanceof ViewUserJobLocationFragment);
        Fragment jobLocation = shown(home);
        assertEquals(R.id.dest_job_location, Navigation.findNavController(home, R.id.my_nav_host_fragment).getCurrentDestination().getId());
        assertEquals(23.8069, jobLocation.requireArguments().getDouble("LATITUDE"), 0.00001);
        assertEquals(90.3687, jobLocation.requireArguments().getDouble("LONGITUDE"), 0.00001);
    }

    @Test
    public void theJobLocationShowsTheMapOfItsCoordinatesWithDirections() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Bundle coordinates = new Bundle();
        coordinates.putDouble("LATITUDE", 23.8069);
        coordinates.putDouble("LONGITUDE", 90.3687);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_job_location, coordinates);
        StandInRule.waitFor(() -> shown(home) instanceof ViewUserJobLocationFragment
                && shown(home).getChildFragmentManager().findFragmentById(R.id.fragment_container) != null);

        Fragment map = shown(home).getChildFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(map instanceof MapFragment);
        assertEquals(23.8069, map.requireArguments().getDouble("LATITUDE"), 0.00001);
        assertEquals(90.3687, map.requireArguments().getDouble("LONGITUDE"), 0.00001);
        assertTrue(map.requireArguments().getBoolean("SHOW_DIRECTION_AT_MAP"));
    }

    @Test
    public void changePasswordSendsTheOldAndNewPasswordAndClosesOnSuccess() {
        standIn.server.answer("fmcgws/user/changePassword", Map.of("success", true));
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_old_password)).setText("Sales#2026");
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("Sales#2027");
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText("Sales#2027");

        screen.findViewById(R.id.btn_submit).performClick();
        String success = screen.getString(R.string.change_password_success);
        StandInRule.waitFor(() -> shownMessage().equals(success));

        JsonObject sent = standIn.sent(0);
        assertEquals("Sales#2026", sent.get("OldPassword").getAsString());
        assertEquals("Sales#2027", sent.get("NewPassword").getAsString());
        assertEquals(success, shownMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changePasswordRefusesAConfirmationThatDiffers() {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_old_password)).setText("Sales#2026");
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("Sales#2027");
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText("Sales#2028");

        screen.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(screen.getString(R.string.change_password_validation_mismatch), ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.server.received().isEmpty());
    }

    @Test
    public void myLocationMapOpensWithItsMap() {
        MyLocationMapActivity screen = Robolectric.buildActivity(MyLocationMapActivity.class).setup().get();

        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }
}
