package com.dalveno.generic.ui.profile;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import com.dalveno.lovello.R;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows the device's last known location on the map, so the user can check that location works.
 */
public class MyLocationMapActivity extends BaseActivity {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_location_map);
    }

    @Override
    protected void drawLocations() {
        super.drawLocations();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showDialogResource(R.string.dialog_title_error, R.string.user_attendance_location_validation);
            return;
        }
        googleMap.setMyLocationEnabled(true);
        LocationServices.getFusedLocationProviderClient(this)
                .getLastLocation()
                .addOnSuccessListener(this::showLocation);
    }

    private void showLocation(Location location) {
        if (location == null) {
            showDialogResource(R.string.dialog_title_error, R.string.user_attendance_location_validation);
            return;
        }
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(position).title(getString(R.string.my_location_title)));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
    }
}
