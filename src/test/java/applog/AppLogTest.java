package applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.model.FlaggedValue;
import entity.AppLogEntry;
import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void sendLogsPostsTheEntriesAndHandsBackTheServersFlag() throws Exception {
        standIn.server.answer("fmcgws/appLog/add", Collections.singletonMap("success", true));
        StandInRule.Results results = new StandInRule.Results();

        new AppLogTask(standIn.application, results).sendLogs(Arrays.asList(entry("opened visit"), entry("synced")));

        TaskResult result = results.first();
        assertEquals(AppLogTask.taskCode, result.getTag());
        FlaggedValue<?> flagged = (FlaggedValue<?>) result.getResult();
        assertTrue(flagged.isFlag());
        JsonObject sent = standIn.sent(0);
        assertEquals(2, sent.getAsJsonArray("Logs").size());
        assertEquals("synced", sent.getAsJsonArray("Logs").get(1).getAsJsonObject().get("LogInfo").getAsString());
    }

    private static AppLogEntry entry(String info) {
        AppLogEntry entry = new AppLogEntry();
        entry.setLogInfo(info);
        return entry;
    }
}
