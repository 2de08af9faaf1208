/*
 * Updates a site's location and photo. Once the Google API client connects and a location
 * permission is granted, fused location updates about every ten seconds overwrite the latitude and
 * longitude in SiteUpdateViewModel and redraw a child map fragment at that point. The camera and
 * gallery buttons each create a PhotoManager whose callback stores the encoded image in the view
 * model and shows a preview; the picker's activity result comes back through onActivityResult.
 * Submit checks the site id, location and image, then sends them through ProjectCreateTask, and
 * onResult marks the activity-scoped ApprovalViewModel as updated on success. onDestroy removes
 * the location updates and disconnects the API client.
 */
package com.dalveno.generic.ui.project;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.common.PhotoManager;
import app.common.PhotoManagerListener;

import app.databinding.SiteUpdateLocationFragmentBinding;

import app.project2.ProjectCreateTask;

import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.ui.map.MapFragment;
import com.dalveno.lovello.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import util.DialogUtils;
import util.ImageTransform;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;
import java.util.Objects;

import site.ui.ApprovalViewModel;
import site.SiteUpdateViewModel;

import entity.Site;

public class SiteUpdateLocationFragment extends Fragment implements ResultListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener  {

    private SiteUpdateLocationFragmentBinding binding;
    private SiteUpdateViewModel viewModel;
    private ApprovalViewModel sharedViewModel;
    private Context context;
    private PhotoManager imagePicker;
    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    /**
     * Every PhotoManager this fragment creates uses this callback. The path and name arguments are
     * not used; only the encoded string and the preview bitmap are.
     */
    private PhotoManagerListener imageCallback = new PhotoManagerListener() {
        @Override
        public void onImageEncoded(String encodedImage, String imagePath, String imageName) {
            // This is the value that validateInputs checks and submitSite sends.
            viewModel.setImage(encodedImage);
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            binding.imageCapture.ivImage.setImageBitmap(bitmap);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.site_update_location_fragment, container, false);
        binding.setLifecycleOwner(this);
        if(getActivity() != null) {
            ActionBar actionBar = (((AppCompatActivity)(getActivity())).getSupportActionBar());
            // requireNonNull throws if the host activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) {return;}
        // Only results tagged with ProjectCreateTask.taskId are handled.
        if (ValidationUtils.isEqual(result.getTag(), ProjectCreateTask.taskId)) {
            try {
                // An EmptyResult jumps to the catch block, so the updated flag is not set and no
                // success dialog appears; the task has already shown the error.
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // ApprovalViewModel is scoped to the activity, so anything else in the host
                // activity that holds it sees this flag.
                this.sharedViewModel.setUpdated(true);
                DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.update_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(SiteUpdateViewModel.class);
        this.sharedViewModel = new ViewModelProvider(requireActivity()).get(ApprovalViewModel.class);

        // The site comes from the "site" argument as a Serializable. If no site is set here, a
        // missing site or id is caught by validateInputs with the id message.
        Bundle args = getArguments();
        if (args != null) {
            Site site = (Site) args.getSerializable("site");
            this.viewModel.setSite(site);
        }
        // This runs after onAttach has set context, which setupLocationClient needs to build the
        // API client.
        setupLocationClient();
        setClickListeners();
        // Shows the site's stored image, if it has one, until a new photo replaces it in the same
        // view.
        showSiteImage(this.viewModel.getSite());
    }

    private boolean validateInputs() {
        // The checks stop at the first failure, so only one toast appears. A site with an id but
        // no location reports the location message even when the image is missing too.
        boolean isValid = true;
        int errorMessageId = 0;
        if (this.viewModel.getSite() == null || this.viewModel.getSite().getId() == null) {
            errorMessageId = R.string.id_validation;
            isValid = false;
        } else if (ValidationUtils.isEmptyLocation(this.viewModel.getLatitude(), this.viewModel.getLongitude())) {
            errorMessageId = R.string.location_validation;
            isValid = false;
        } else if (ValidationUtils.isEmpty(this.viewModel.getImage().getValue())) {
            errorMessageId = R.string.image_validation;
            isValid = false;
        }
        // Zero means no check failed.
        if(errorMessageId != 0) {
            DialogUtils.showToast(context, errorMessageId);
        }
        return isValid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code leads to one PhotoManager path: the first processes a captured photo,
        // and the second reads the gallery Intent, which must be non-null. If no picker was
        // created in this fragment instance, the result is dropped.
        if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null) {
                    imagePicker.processCapturedImage();
                }
            }
        } else if (requestCode == 902) {
            if (resultCode == Activity.RESULT_OK && imagePicker != null && data != null) {
                imagePicker.handleGalleryResult(data);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context applicationContext) {
        super.onAttach(applicationContext);
        this.context = applicationContext;
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Either permission is enough. With neither, no updates are requested and this fragment
        // never puts a location into the view model.
        boolean isFineLocationAllowed = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean isCoarseLocationAllowed = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (isFineLocationAllowed || isCoarseLocationAllowed) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    List<Location> locations = locationResult.getLocations();
                    // Every usable fix in a batch overwrites the coordinates and replaces the map.
                    // With three usable fixes, the map is replaced three times, and the last fix
                    // is the one submitted.
                    for (Location location : locations) {
                        if(location != null) {
                            double lat = location.getLatitude();
                            double lon = location.getLongitude();
                            // A fix is skipped when its latitude or its longitude equals exactly
                            // 0.0.
                            if (ValidationUtils.isNotEqual(lat, 0.0) && ValidationUtils.isNotEqual(lon, 0.0)) {
                                viewModel.setLatitude(lat);
                                viewModel.setLongitude(lon);
                                showMapFragment();
                            }
                        }
                    }
                }
            };
            // A null looper makes the callbacks run on the calling thread's looper.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    private void pickFromGallery() {
        // A new picker is created for each tap, and onActivityResult uses the most recent one.
        imagePicker = new PhotoManager(context, this, imageCallback);
        imagePicker.openGallery();
    }

    private void takePhoto() {
        imagePicker = new PhotoManager(context, this, imageCallback);
        imagePicker.capturePhoto();
    }

    private void submitIfValid() {
        if(validateInputs()) {
            submitSite();
        }
    }

    private void setClickListeners() {
        binding.imageCapture.btnCamera.setOnClickListener(this::onCameraClick);
        binding.imageCapture.btnGallery.setOnClickListener(this::onGalleryClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void setupLocationClient() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Setting both intervals to 10000 ms asks for a fix about every ten seconds and no faster.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);
        if(context != null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        // connect is asynchronous; location work starts in onConnected once the connection
        // succeeds.
        if (googleApiClient != null) {googleApiClient.connect();}
    }

    private void onCameraClick(View v) {
        takePhoto();
    }
    private void onGalleryClick(View v) {
        pickFromGallery();
    }

    private void onSubmitClick(View v) {
        submitIfValid();
    }

    private void showSiteImage(Site site) {
        // Picasso loads the URL built from the stored image value, applies ImageTransform, and
        // shows baseline_sync_problem_24 if the load fails.
        if(site != null && ValidationUtils.isNotEmpty(site.getImage())) {
            Picasso.get().load(ValidationUtils.getImageUrl(site.getImage()))
                    .error(R.drawable.baseline_sync_problem_24).transform(new ImageTransform())
                    .into(binding.imageCapture.ivImage);
        }
    }

    private void showMapFragment() {
        MapFragment mapFragment = MapFragment.newInstance(viewModel.getLatitude(), viewModel.getLongitude());
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(binding.mapContainer.getId(), mapFragment);
        // commitAllowingStateLoss lets a fix that arrives after the state is saved still swap the
        // map, though that change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are requested only when onConnected finds a permission, so a null
        // fusedLocationClient means there is nothing to remove.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if(googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    private void submitSite() {
        ProjectDTO project = new ProjectDTO();
        // validateInputs has already required a site with an id before submitSite runs from the
        // button, so this check only matters for other callers.
        if(this.viewModel.getSite() != null) {
            project.setId(this.viewModel.getSite().getId());
        }
        // These coordinates are the latest usable fix from the location callback.
        project.setLatitude(this.viewModel.getLatitude());
        project.setLongitude(this.viewModel.getLongitude());
        // The encoded image is sent as is; only showSiteImage converts the stored site image to a URL.
        project.setImage(this.viewModel.getImage().getValue());
        // The outcome comes back to onResult, tagged with ProjectCreateTask.taskId.
        new ProjectCreateTask(context, this).createProject(project);
    }
}
