package app.galrorex;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.microservice.GalroRexDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import support.StandInRule;
import task.TaskResult;

/**
 * The organization's app information (GalroRex) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GalroRexLoaderTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    @Test
    public void appInfoIsDelivered() {
        standIn.server.answer("f-base/api/organization/android-app-info", Map.of(
                "androidAppUrl", "https://apps.example/field.apk", "androidAppVersion", "4.2.0", "minimumAndroidAppVersion", "4.0.0"));

        new GalroRexLoader(standIn.application, results).execute();
        TaskResult result = results.first();

        assertEquals(GalroRexLoader.taskId, result.getTag());
        GalroRexDto info = (GalroRexDto) result.getResult();
        assertEquals("4.2.0", info.getAndroidAppVersion());
        assertEquals("4.0.0", info.getMinimumAndroidAppVersion());
        assertEquals("https://apps.example/field.apk", info.getAndroidAppUrl());
    }
}
