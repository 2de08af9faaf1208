package app.common;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;

import util.ValidationUtils;

/**
 * Checks of what the signed-in user may do with another user's records.
 */
public class UserPermissionUtil {

    /**
     * Whether the user holds one of the roles below the signed-in user's, whose records the
     * signed-in user approves.
     */
    public static boolean canApprove(Context context, UserDTO user) {
        if (user == null || user.getUserRole() == null || user.getUserRole().getId() == null) {
            return false;
        }
        return ValidationUtils.parseIds(AppPreferences.getSubordinateRoleList(context)).contains(user.getUserRole().getId());
    }

    /**
     * Whether the user is the signed-in user.
     */
    public static boolean isCurrentUser(Context context, UserDTO user) {
        return user != null && user.getId() != null && user.getId().equals(AppSessionHelper.getUserId(context));
    }
}
