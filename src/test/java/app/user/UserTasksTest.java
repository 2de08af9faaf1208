package app.user;

import com.dalveno.generic.dto.AttendanceLocationUpdateReqDTO;
import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserSelfDetailsResponseData;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.common.AppSessionHelper;
import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void changePasswordSendsBothPasswords() {
        standIn.server.answer("fmcgws/user/changePassword", Map.of("success", true));
        StandInRule.Results results = new StandInRule.Results();
        ChangePasswordDTO change = new ChangePasswordDTO();
        change.setOldPassword("Sales#2026");
        change.setNewPassword("Sales#2027");

        new ChangePasswordLoader(standIn.application, results).changePassword(change);

        TaskResult result = results.first();
        assertEquals(ChangePasswordLoader.requestCode, result.getTag());
        assertEquals(Boolean.TRUE, result.getResult());
        JsonObject sent = standIn.sent(0);
        assertEquals("Sales#2026", sent.get("OldPassword").getAsString());
        assertEquals("Sales#2027", sent.get("NewPassword").getAsString());
    }

    @Test
    public void attendanceLocationUpdateHandsBackTheSuccess() {
        StandInRule.Results results = new StandInRule.Results();

        new AttendanceLocationLoader(standIn.application, results).updateAttendanceLocation(new AttendanceLocationUpdateReqDTO());

        TaskResult result = results.first();
        assertEquals(AttendanceLocationLoader.requestCode, result.getTag());
        assertEquals(Boolean.TRUE, result.getResult());
        assertEquals("/fmcgws/user/updateAttendanceLocation", standIn.server.received().get(0).getPath());
    }

    @Test
    public void profilePictureUpdateKeepsTheNewAddress() {
        standIn.server.answer("fmcgws/user/updateProfilePicture", Map.of("profileImageUrl", "https://images.example/users/12.jpg"));
        StandInRule.Results results = new StandInRule.Results();

        new ProfilePictureLoader(standIn.application, results).updateProfilePicture(88L);

        TaskResult result = results.first();
        assertEquals(ProfilePictureLoader.requestCode, result.getTag());
        assertEquals("https://images.example/users/12.jpg", result.getResult());
        assertEquals("https://images.example/users/12.jpg", AppSessionHelper.getPhotoUrl(standIn.application));
        assertEquals(88, standIn.sent(0).get("Id").getAsInt());
    }

    @Test
    public void selfDetailsHandOnTheRole() {
        standIn.server.answer("f-base/api/user/self/detail", Map.of("role", Map.of("hasSubordinates", true)));
        StandInRule.Results results = new StandInRule.Results();

        new UserSelfDetailsLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(UserSelfDetailsLoader.requestCode, result.getTag());
        assertEquals(Boolean.TRUE, ((UserSelfDetailsResponseData) result.getResult()).getRole().getHasSubordinates());
    }

    @Test
    public void selfHandsOnTheSignedInUser() {
        standIn.server.answer("fmcgws/user/self", Map.of("user", Map.of("id", 12, "userName", "field.officer", "designation", "Sales Officer")));
        StandInRule.Results results = new StandInRule.Results();

        new UserSelfLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(UserSelfLoader.requestCode, result.getTag());
        UserDTO user = (UserDTO) result.getResult();
        assertEquals("field.officer", user.getUserName());
        assertEquals("Sales Officer", user.getDesignation());
    }
}
