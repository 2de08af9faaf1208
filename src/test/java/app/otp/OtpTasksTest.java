package app.otp;

import com.dalveno.generic.dto.OtpDTO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OtpTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void generateHandsBackTheOtpId() {
        standIn.server.answer("fmcgws/otp/generate", Map.of("id", 501));
        StandInRule.Results results = new StandInRule.Results();

        new AddWithOtpTask(standIn.application, results).submit(new OtpDTO());

        TaskResult result = results.first();
        assertEquals(AddWithOtpTask.taskId, result.getTag());
        assertEquals(501L, result.getResult());
        assertEquals("/fmcgws/otp/generate", standIn.server.received().get(0).getPath());
    }

    @Test
    public void verifySendsTheOtpIdAsItsAuthorizationAndHandsBackTheAnswer() {
        standIn.server.answer("fmcgws/otp/validate", Map.of("success", true));
        StandInRule.Results results = new StandInRule.Results();
        OtpVerifyTask task = new OtpVerifyTask(standIn.application, results);
        task.setOtpId("501");

        task.verifyOtp(new OtpDTO());

        TaskResult result = results.first();
        assertEquals(OtpVerifyTask.taskId, result.getTag());
        assertEquals(true, result.getResult());
        assertEquals("501", standIn.server.received().get(0).getHeaders().values("Authorization").get(0));
    }
}
