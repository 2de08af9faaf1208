package app.location;

import com.dalveno.generic.dto.LocationPointDTO;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import dao.LocationRepository;
import support.StandInRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocationTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void uploadSendsThePointsAndDeletesThemOnceConfirmed() {
        LocationRepository repository = new LocationRepository(standIn.application);
        repository.insert(point(23.81, 90.41));
        repository.insert(point(23.82, 90.42));
        LocationPointDTO upload = new LocationPointDTO();
        upload.setPoints(repository.getPendingPoints());
        StandInRule.Results results = new StandInRule.Results();

        new LocationUploadTask(standIn.application, results).upload(upload);
        StandInRule.waitFor(() -> repository.getPendingPoints().isEmpty());

        assertTrue(repository.getPendingPoints().isEmpty());
        assertTrue(results.heard.isEmpty());
        JsonObject sent = standIn.sent(0);
        assertEquals(2, sent.getAsJsonArray("points").size());
        assertEquals(90.42, sent.getAsJsonArray("points").get(1).getAsJsonObject().get("longitude").getAsDouble(), 0.0);
    }

    private static LocationPointDTO.PointDTO point(double latitude, double longitude) {
        LocationPointDTO.PointDTO point = new LocationPointDTO.PointDTO();
        point.setLatitude(latitude);
        point.setLongitude(longitude);
        point.setLocationTime("2024-06-03 10:00:00");
        return point;
    }
}
