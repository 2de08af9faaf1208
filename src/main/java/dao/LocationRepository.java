package dao;

import android.content.Context;

import com.dalveno.generic.dto.LocationPointDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceUtils;

/**
 * Location points recorded on the device and not yet uploaded, kept in the app preferences as one
 * JSON list. Each point gets an id here, by which it is deleted once the upload succeeded.
 */
public class LocationRepository {
    private static final String KEY = "PREF_PENDING_LOCATION_POINTS";
    private static final String KEY_LAST_ID = "PREF_LAST_LOCATION_POINT_ID";

    private final Context context;

    public LocationRepository(Context context) {
        this.context = context;
    }

    /**
     * Stores the point under the next id. Every caller makes its own repository, and fixes are
     * saved from several threads at once, so writes take a lock shared by all of them.
     */
    public void insert(LocationPointDTO.PointDTO point) {
        synchronized (LocationRepository.class) {
            long id = PreferenceUtils.getLong(context, KEY_LAST_ID, 0L) + 1;
            point.setId(id);
            List<LocationPointDTO.PointDTO> points = getPendingPoints();
            points.add(point);
            PreferenceUtils.putLong(context, KEY_LAST_ID, id);
            PreferenceUtils.putString(context, KEY, new Gson().toJson(points));
        }
    }

    /**
     * Never null: an empty list when no point waits.
     */
    public List<LocationPointDTO.PointDTO> getPendingPoints() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<LocationPointDTO.PointDTO> points = json == null ? null
                : new Gson().fromJson(json, new TypeToken<List<LocationPointDTO.PointDTO>>() {
        }.getType());
        return points != null ? points : new ArrayList<>();
    }

    public void deleteByIds(List<Long> ids) {
        synchronized (LocationRepository.class) {
            List<LocationPointDTO.PointDTO> remaining = new ArrayList<>();
            for (LocationPointDTO.PointDTO point : getPendingPoints()) {
                if (ids == null || !ids.contains(point.getId())) {
                    remaining.add(point);
                }
            }
            PreferenceUtils.putString(context, KEY, new Gson().toJson(remaining));
        }
    }
}
