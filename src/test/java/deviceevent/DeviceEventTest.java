package deviceevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.microservice.DeviceEventDto;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.model.FlaggedValue;
import entity.DeviceEventData;
import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class DeviceEventTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void sendEventsPostsTheEventsAndHandsBackTheKeptOnes() {
        standIn.server.answer("hrws/api/device-event/add", Map.of("events", List.of(Map.of("id", 1), Map.of("id", 2))));
        StandInRule.Results results = new StandInRule.Results();

        new DeviceEventTask(standIn.application, results).sendEvents(Arrays.asList(event("GPS_OFF", false), event("GPS_ON", true)));

        TaskResult result = results.first();
        assertEquals(DeviceEventTask.taskCode, result.getTag());
        FlaggedValue<?> flagged = (FlaggedValue<?>) result.getResult();
        assertTrue(flagged.isFlag());
        assertEquals(2, ((DeviceEventDto) flagged.getValue()).getEvents().size());
        JsonArray sent = JsonParser.parseString(standIn.server.received().get(0).getBody().readUtf8()).getAsJsonArray();
        assertEquals("GPS_ON", sent.get(1).getAsJsonObject().get("event").getAsString());
        assertTrue(sent.get(1).getAsJsonObject().get("gpsOn").getAsBoolean());
    }

    private static DeviceEventData event(String name, boolean gpsOn) {
        DeviceEventData event = new DeviceEventData();
        event.setEvent(name);
        event.setGpsOn(gpsOn);
        event.setTimeOfEvent(Calendar.getInstance());
        return event;
    }
}
