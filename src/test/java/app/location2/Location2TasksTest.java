package app.location2;

import com.dalveno.generic.dto.microservice.LastLocationDto;
import com.dalveno.generic.dto.microservice.UserLocationTimelineDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.PagedDateCriteria;
import support.StandInRule;
import task.TaskResult;
import util.DateUtils;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Location2TasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void lastLocationsAreAskedForTodayAndHandedOn() {
        standIn.server.answer("hrws/api/timeLine/last-locations", Map.of("content", List.of(
                Map.of("deviceName", "Tab 1", "latitude", 23.8), Map.of("deviceName", "Tab 2", "latitude", 22.3))));
        StandInRule.Results results = new StandInRule.Results();

        new LastLocationTask(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(LastLocationTask.taskId, result.getTag());
        List<LastLocationDto> locations = (List<LastLocationDto>) result.getResult();
        assertEquals(2, locations.size());
        assertEquals("Tab 2", locations.get(1).getDeviceName());
        assertEquals(DateUtils.formatDate(Calendar.getInstance()), standIn.sent(0).get("date").getAsString());
    }

    @Test
    public void timelineIsAskedForTheUserAndDay() {
        standIn.server.answer("hrws/api/timeLine/user-timeline", Map.of("content", List.of(
                Map.of("deviceName", "Tab 1", "timeLinePoints", List.of(Map.of("address", "Mirpur 10", "durationInSeconds", 600))),
                Map.of("deviceName", "Tab 2", "timeLinePoints", List.of(Map.of("address", "Gulshan 1", "durationInSeconds", 1200))))));
        StandInRule.Results results = new StandInRule.Results();
        PagedDateCriteria query = new PagedDateCriteria();
        query.setUserId(12L);
        query.setDate(new GregorianCalendar(2024, Calendar.JUNE, 3));
        UserTimelineTask task = new UserTimelineTask(standIn.application, results);
        task.setQuery(query);

        task.execute();

        TaskResult result = results.first();
        assertEquals(UserTimelineTask.taskId, result.getTag());
        List<UserLocationTimelineDto> timeline = (List<UserLocationTimelineDto>) result.getResult();
        assertEquals(2, timeline.size());
        assertEquals("Gulshan 1", timeline.get(1).getTimeLinePoints().get(0).getAddress());
        assertEquals(12, standIn.sent(0).get("userId").getAsInt());
        assertEquals("2024-06-03", standIn.sent(0).get("date").getAsString());
    }
}
