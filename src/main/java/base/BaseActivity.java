package base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * Base screen that sets itself up: onCreate sets the layout and then runs the setup hooks in a
 * fixed order, so a screen only overrides the hooks it needs. A layout holding a map fragment
 * with the id map gets its map in googleMap, and drawLocations runs once the map is ready.
 */
public class BaseActivity extends DalveNoBaseActivity {

    protected GoogleMap googleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentLayout();
        // The view model comes first, since reading the extras may already hand them to it.
        initViewModel();
        createHelpers();
        readIntentExtras();
        // Settings and permissions may depend on the extras.
        loadSettings();
        loadPermissions();
        bindViews();
        bindListeners();
        observeViewModel();
        initServices();
        initData();
        onPrepareLoad();
        updateViews();
        updateVisibility();
        loadData();
        setupMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeHook();
    }

    @Override
    protected void onPause() {
        onPauseHook();
        super.onPause();
    }

    protected void setContentLayout() {
    }

    protected void initViewModel() {
    }

    protected void createHelpers() {
    }

    protected void readIntentExtras() {
    }

    protected void loadSettings() {
    }

    protected void loadPermissions() {
    }

    protected void bindViews() {
    }

    protected void bindListeners() {
    }

    protected void observeViewModel() {
    }

    protected void initServices() {
    }

    protected void initData() {
    }

    protected void onPrepareLoad() {
    }

    protected void updateViews() {
    }

    protected void updateVisibility() {
    }

    protected void loadData() {
    }

    protected void onResumeHook() {
    }

    protected void onPauseHook() {
    }

    /**
     * Draws the screen's locations on googleMap; called when the map is ready.
     */
    protected void drawLocations() {
    }

    private void setupMap() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.map);
        if (fragment instanceof SupportMapFragment) {
            ((SupportMapFragment) fragment).getMapAsync(this::onMapReady);
        }
    }

    private void onMapReady(GoogleMap map) {
        googleMap = map;
        drawLocations();
    }

    /**
     * Bounds that take in every given point; the list must hold at least one.
     */
    protected LatLngBounds buildBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }
}
