/*
 * Draws one user's location timelines for one date. readIntentExtras reads the date and user from
 * the intent. loadData sends them in a PagedDateCriteria to a UserTimelineTask, and onResult hands
 * results with that task's tag to processLoadTimelinesResponse, which stores timelines and calls
 * drawLocations. drawLocations clears the inherited googleMap and calls drawTimeline for each
 * timeline. drawTimeline adds numbered point markers, a gray polyline, direction arrows and a
 * two-line info window, then fits the camera.
 */
package com.dalveno.generic.ui.tracking;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.dto.microservice.UserLocationTimelineDto;
import com.dalveno.lovello.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import app.dalveno.criteria.PagedDateCriteria;

import app.location2.UserTimelineTask;

import util.DateUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import base.BaseActivity;

import app.entity.UserDetails;

import exception.ValidationException;

/** Map Activity to show tracking map */
public class TrackingMapActivity extends BaseActivity implements ResultListener {

  /**
   * date and userDetails come from intent extras and feed the query; timelines holds the last task
   * response.
   */
  private Calendar date;
  private UserDetails userDetails;
  private List<UserLocationTimelineDto> timelines;

  /**
   * n points give n-1 arrows, each at a segment midpoint. Each is rotated by computeHeading
   * (degrees clockwise from north) plus 180, so a segment heading east at 90 gives rotation 270.
   */
  private void drawDirectionArrows(List<LatLng> points) {
    if (points == null) return;

    for (int i = 0; i < points.size() - 1; i++) {
      LatLng from = points.get(i);
      LatLng to = points.get(i + 1);

      // Place marker at midpoint
      LatLng mid = midpoint(from, to);

      float bearing =
          (float) SphericalUtil.computeHeading(from, to)
              +
              // compensate for icon facing up
              180;

      googleMap.addMarker(
          new MarkerOptions()
              .position(mid)
              .icon(loadVectorBitmap(getApplicationContext(), R.drawable.ic_arrow))
              .rotation(bearing)
              .anchor(0.5f, 0.5f) // center the arrow on the midpoint
          );
    }
  }

  /**
   * A positive duration marks a stop and gives a red marker. The title is the formatted time, and
   * the snippet puts the device header and address on two lines.
   */
  private void addPointMarker(
      UserLocationTimelineDto.TimeLinePoint p, LatLng latLng, int i, boolean last, String header) {
    if (latLng == null || p == null) return;
    String footer =
        "Address: " + (ValidationUtils.hasText(p.getAddress()) ? p.getAddress() : "");

    boolean isStop = p.getDurationInSeconds() > 0;
    BitmapDescriptor numberedMarker = createNumberedMarker(getApplicationContext(), i, last, isStop);
    googleMap.addMarker(
        new MarkerOptions()
            .position(latLng)
            .title(String.format("%s", this.formatPointTime(p)))
            .icon(numberedMarker)
            .snippet(header + "\n" + footer));
  }

  private void drawPolyline(List<LatLng> positions, int color) {
    PolylineOptions polylineOptions =
        new PolylineOptions().width(10f).clickable(false).addAll(positions).color(color);
    googleMap.addPolyline(polylineOptions);
  }

  /**
   * Returns early on an empty list. timeline must be non-null, since its device name is read for
   * every point.
   */
  private void drawTimeline(List<UserLocationTimelineDto.TimeLinePoint> points, UserLocationTimelineDto timeline) {
    if (ValidationUtils.isEmpty(points)) return;

    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    List<LatLng> positions = new ArrayList<>();

    int count = points.size();

    int i = 0;
    for (UserLocationTimelineDto.TimeLinePoint point : points) {
      if (point == null) {
        continue;
      }
      LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());

      String header =
          "Device: " + (ValidationUtils.hasText(timeline.getDeviceName()) ? timeline.getDeviceName() : "");
      // Arguments are evaluated left to right, so i is already incremented when compared with
      // count. With three non-null points the markers are numbered 1, 2 and 3, and only the third
      // is flagged last. A skipped null point takes no number, so then no marker is flagged last.
      addPointMarker(point, latLng, ++i, i == count, header);
      builder.include(latLng);
      positions.add(latLng);
    }
    // Each timeline gets its own random gray line.
    int color = randomColor();
    drawPolyline(positions, color);
    // draw direction arrows
    drawDirectionArrows(positions);
    // set info window
    setInfoWindow();
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      googleMap.setMyLocationEnabled(true);
    }

    // Auto-zoom to bounds
    LatLngBounds bounds = buildBounds(positions);
    // Every drawTimeline call moves the camera, so with several timelines the view ends on the
    // last one drawn.
    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 8));
  }

  /**
   * Rasterizes the drawable at its intrinsic size into an ARGB_8888 bitmap. Returns null if the
   * resource cannot be loaded.
   */
  private BitmapDescriptor loadVectorBitmap(Context context, int resId) {
    Drawable drawable = ContextCompat.getDrawable(context, resId);
    if (drawable == null) return null;

    // Set drawable bounds
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

    Bitmap bitmap =
        Bitmap.createBitmap(
            drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.draw(canvas);

    return BitmapDescriptorFactory.fromBitmap(bitmap);
  }

  /**
   * Plain average of coordinates: (10, 20) and (12, 24) give (11, 22).
   */
  private LatLng midpoint(LatLng from, LatLng to) {
    return new LatLng((from.latitude + to.latitude) / 2, (from.longitude + to.longitude) / 2);
  }

  private BitmapDescriptor createNumberedMarker(
      Context context, int number, boolean last, boolean isStop) {
    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_point_marker);
    int color = isStop ? R.color.colorRed : R.color.colorLocationMarkers;
    if (drawable == null) return null;
    // setTint exists only from Lollipop; older devices keep the drawable's own color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      drawable.setTint(getResources().getColor(color));
    }

    // Set drawable bounds
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

    Bitmap bitmap =
        Bitmap.createBitmap(
            drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);

    // Draw vector
    drawable.draw(canvas);

    // Draw number
    Paint paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setTextSize(40);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTypeface(Typeface.DEFAULT_BOLD);

    // The number is centered horizontally, and its baseline sits 10 pixels below the bitmap
    // center, so the 40-pixel bold digits sit near the visual middle.
    canvas.drawText(String.valueOf(number), bitmap.getWidth() / 2f, bitmap.getHeight() / 2f + 10, paint);

    return BitmapDescriptorFactory.fromBitmap(bitmap);
  }

  /**
   * Draws an integer from 0 to 20 inclusive and uses it, divided by 100, as the HSV value with
   * zero saturation. The result is a gray between black and 20 percent brightness; 10 gives value
   * 0.10.
   */
  @ColorInt
  private int randomColor() {
    int max = 20;
    Random r = new Random();
    int value = r.nextInt(max + 1);
    float hue = 0;
    float saturation = 0;
    float luminance = (value / 100f);
    return Color.HSVToColor(new float[] {hue, saturation, luminance});
  }

  /**
   * Same rules as a simple range, except that a from-till range shows the full date and time of
   * the from value but only the time of the till value.
   */
  private String formatPointTime(UserLocationTimelineDto.TimeLinePoint p) {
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
      timeLine = DateUtils.formatDateTime(fromDate) + " to " + DateUtils.formatTime(tillDate);
    }
    return timeLine;
  }

  /**
   * userDetails must be set by readIntentExtras before loadData runs, or getId throws
   * NullPointerException.
   */
  private void loadTimelines() {
    UserTimelineTask task = new UserTimelineTask(this, this);
    PagedDateCriteria criteria = new PagedDateCriteria();
    criteria.setUserId(userDetails.getId());
    criteria.setDate(date);
    task.setQuery(criteria);
    task.execute();
  }

  private void setInfoWindow() {
    googleMap.setInfoWindowAdapter(
        new GoogleMap.InfoWindowAdapter() {
          @Override
          public View getInfoWindow(Marker marker) {
            return null;
          }

          @Override
          public View getInfoContents(Marker marker) {
            // The title is bold and centered above the snippet, so the snippet's newline shows
            // header and address as separate lines.
            LinearLayout info = new LinearLayout(getApplicationContext());
            info.setOrientation(LinearLayout.VERTICAL);

            TextView title = new TextView(getApplicationContext());
            title.setTextColor(Color.BLACK);
            title.setGravity(Gravity.CENTER);
            title.setTypeface(null, Typeface.BOLD);
            title.setText(marker.getTitle());

            TextView snippet = new TextView(getApplicationContext());
            snippet.setTextColor(Color.BLACK);
            snippet.setText(marker.getSnippet());

            info.addView(title);
            info.addView(snippet);

            return info;
          }
        });
  }

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_tracking_map);
  }

  @Override
  protected void drawLocations() {
    // clear runs whenever the map exists, so an empty response wipes earlier drawings.
    if (googleMap != null) {
      googleMap.clear();
      if (ValidationUtils.isNotEmpty(timelines)) {
        for (UserLocationTimelineDto t : timelines) {
          if (t != null) {
            drawTimeline(t.getTimeLinePoints(), t);
          }
        }
      }
    }
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // The values are cast directly, so a wrong type throws ClassCastException. A missing key
      // leaves the field null.
      date = (Calendar) extras.get("CALENDAR_KEY");
      userDetails = (UserDetails) extras.get("USER_DETAILS_KEY");
    }
  }

  @Override
  protected void loadData() {
    super.loadData();
    loadTimelines();
  }

  @Override
  public void onResult(TaskResult r) {
    if (r == null) {
      return;
    }
    if (ValidationUtils.isEqual(r.getTag(), UserTimelineTask.taskId)) {
      processLoadTimelinesResponse(r);
    }
  }

  @SuppressWarnings("unchecked")
  private void processLoadTimelinesResponse(TaskResult r) {
    try {
      // An EmptyResult, a null list or a non-list result end in the catch block, which only prints
      // the trace and leaves timelines and the map as they were.
      if (r.getResult() instanceof EmptyResult) throw new Exception();
      List<UserLocationTimelineDto> tmp = (List<UserLocationTimelineDto>) r.getResult();
      if (tmp == null) throw new ValidationException("Timeline List");
      if (tmp.size() == 0) {
        showDialogResource(R.string.dialog_title_success, R.string.common_no_data);
      }
      timelines = tmp;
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
