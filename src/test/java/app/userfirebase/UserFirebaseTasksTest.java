package app.userfirebase;

import com.dalveno.generic.dto.UserDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserFirebaseTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void registrarPostsTheTokenWithTheUser() {
        standIn.server.keep("userFirebaseInfo", Map.of("id", 5, "token", "older-token"));
        StandInRule.Results results = new StandInRule.Results();
        UserFirebaseRegistrar registrar = new UserFirebaseRegistrar(standIn.application, results);
        registrar.setToken("device-token-1");
        registrar.setUser(new Gson().fromJson("{\"id\":12}", UserDTO.class));

        registrar.execute();

        TaskResult result = results.first();
        assertEquals(UserFirebaseRegistrar.requestId, result.getTag());
        assertEquals(6L, result.getResult());
        JsonObject kept = standIn.server.records("userFirebaseInfo").get(1);
        assertEquals("device-token-1", kept.get("token").getAsString());
        assertEquals(12, kept.getAsJsonObject("user").get("id").getAsInt());
    }

    @Test
    public void approverDeletesTheToken() {
        StandInRule.Results results = new StandInRule.Results();
        UserFirebaseApprover approver = new UserFirebaseApprover(standIn.application, results);
        approver.setToken("device-token-1");

        approver.execute();

        TaskResult result = results.first();
        assertEquals(UserFirebaseApprover.requestId, result.getTag());
        assertEquals(Boolean.TRUE, result.getResult());
        JsonObject sent = standIn.sent(0);
        assertEquals("device-token-1", sent.get("Token").getAsString());
    }
}
