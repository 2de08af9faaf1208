package com.dalveno.generic.ui.map;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.databinding.MapFragmentBinding;

import com.dalveno.lovello.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

/**
 * Shows one location on a map with a marker. With SHOW_DIRECTION_AT_MAP a button opens
 * directions to it in the device's maps app. Also a navigation destination, reading the same
 * arguments.
 */
public class MapFragment extends Fragment {

    private static final String LATITUDE_KEY = "LATITUDE";
    private static final String LONGITUDE_KEY = "LONGITUDE";
    private static final String SHOW_DIRECTION_KEY = "SHOW_DIRECTION_AT_MAP";

    private MapFragmentBinding binding;
    private double latitude;
    private double longitude;

    public MapFragment() {
        // Required empty public constructor
    }

    public static MapFragment newInstance(Double latitude, Double longitude) {
        return newInstance(latitude, longitude, false);
    }

    /**
     * A null coordinate is taken as 0.
     */
    public static MapFragment newInstance(Double latitude, Double longitude, boolean showDirection) {
        MapFragment fragment = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble(LATITUDE_KEY, latitude != null ? latitude : 0d);
        bundle.putDouble(LONGITUDE_KEY, longitude != null ? longitude : 0d);
        bundle.putBoolean(SHOW_DIRECTION_KEY, showDirection);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MapFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean showDirection = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            latitude = bundle.getDouble(LATITUDE_KEY);
            longitude = bundle.getDouble(LONGITUDE_KEY);
            showDirection = bundle.getBoolean(SHOW_DIRECTION_KEY, false);
        }
        binding.btnDirection.setVisibility(showDirection ? View.VISIBLE : View.GONE);
        binding.btnDirection.setOnClickListener(this::onDirectionClicked);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.map_container, mapFragment)
                .commit();
        mapFragment.getMapAsync(this::onMapReady);
    }

    private void onMapReady(GoogleMap map) {
        LatLng location = new LatLng(latitude, longitude);
        map.addMarker(new MarkerOptions().position(location));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
    }

    private void onDirectionClicked(View view) {
        Uri uri = Uri.parse(String.format(Locale.US, "google.navigation:q=%f,%f", latitude, longitude));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No maps app: fall back to any app that shows a geo location.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f", latitude, longitude, latitude, longitude))));
        }
    }
}
