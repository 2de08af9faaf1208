/*
 * Shows the last known position of each device as a marker on the map. loadData starts a
 * LastLocationTask with this activity as listener, and onResult sends results carrying that task's
 * tag to processLoadLocationResponse. That method stores the list in locations and calls
 * drawLocations. drawLocations clears the inherited googleMap, adds a marker per non-null entry
 * titled with device name and time range, then fits the camera to them.
 */
package com.dalveno.generic.ui.tracking;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dalveno.generic.dto.microservice.LastLocationDto;
import com.dalveno.lovello.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import androidx.core.content.ContextCompat;

import app.location2.LastLocationTask;

import util.DateUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import base.BaseActivity;

import exception.ValidationException;

/** Map Activity to show current location of all field force devices */
public class SyvaNorCurrentLocationMapActivity extends BaseActivity implements ResultListener {

  /**
   * Last list from LastLocationTask; null until the first successful result, then replaced whole
   * by each later one.
   */
  private List<LastLocationDto> locations;

  /**
   * Missing times become a single space. Equal times give one formatDateTime value. Two different
   * times that both have text give formatTime(from) + " to " + formatTime(till). Any other case
   * returns a single space.
   */
  private String formatTimeRange(LastLocationDto p) {
    String fromTime = ValidationUtils.hasText(p.getFromTime()) ? p.getFromTime() : " ";
    String tillTime = ValidationUtils.hasText(p.getTillTime()) ? p.getTillTime() : " ";
    String timeLine = " ";
    if (ValidationUtils.isEqual(fromTime, tillTime)) {
      // from time and till time are the same
      if (ValidationUtils.hasText(fromTime)) {
        Calendar fromDate = DateUtils.parseCalendar(fromTime);
        timeLine = DateUtils.formatDateTime(fromDate);
      }
    } else if (ValidationUtils.hasText(fromTime) && ValidationUtils.hasText(tillTime)) {
      // both from time and till time are available
      Calendar fromDate = DateUtils.parseCalendar(fromTime);
      Calendar tillDate = DateUtils.parseCalendar(tillTime);
      timeLine = DateUtils.formatTime(fromDate) + " to " + DateUtils.formatTime(tillDate);
    }
    return timeLine;
  }

  private void loadLocations() {
    LastLocationTask task = new LastLocationTask(this, this);
    task.execute();
  }

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_field_force_current_location_map);
  }

  @Override
  protected void drawLocations() {
    // A null or empty list returns before clear, so markers from an earlier draw stay on the map.
    if (ValidationUtils.isNotEmpty(locations)) {
      if (googleMap != null) {
        googleMap.clear();
        List<LatLng> latLngList = new ArrayList<>();
        for (LastLocationDto p : locations) {
          if (p != null) {
            LatLng latLng = new LatLng(p.getLatitude(), p.getLongitude());
            latLngList.add(latLng);
            // adding markers
            googleMap.addMarker(
                new MarkerOptions()
                    .position(latLng)
                    .title(String.format("%s: %s", p.getDeviceName(), formatTimeRange(p)))
                    .icon(BitmapDescriptorFactory.defaultMarker()));
          }
        }
        // Auto-zoom to bounds
        if (ValidationUtils.isNotEmpty(latLngList)) {
          // Bounds cover only the non-null entries collected above; the 16-pixel padding keeps
          // edge markers off the map border.
          LatLngBounds bounds = buildBounds(latLngList);
          googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 16));
        }
        // setMyLocationEnabled needs the location permission, so it is skipped unless granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
          googleMap.setMyLocationEnabled(true);
        }
      }
    }
  }

  @Override
  protected void loadData() {
    super.loadData();
    loadLocations();
  }

  @Override
  public void onResult(TaskResult r) {
    if (r == null) {
      return;
    }
    if (ValidationUtils.isEqual(r.getTag(), LastLocationTask.taskId)) {
      processLoadLocationResponse(r);
    }
  }

  @SuppressWarnings("unchecked")
  private void processLoadLocationResponse(TaskResult r) {
    try {
      // An EmptyResult, a null list or a non-list result all end in the catch block, which only
      // prints the trace and leaves locations and the map as they were.
      if (r.getResult() instanceof EmptyResult) throw new Exception();
      List<LastLocationDto> tmp = (List<LastLocationDto>) r.getResult();
      if (tmp == null) throw new ValidationException("Timeline List");
      // An empty list still shows the no-data dialog and is then stored, so drawLocations draws
      // nothing.
      if (tmp.size() == 0) {
        showDialogResource(R.string.dialog_title_success, R.string.common_no_data);
      }
      locations = tmp;
      drawLocations();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
