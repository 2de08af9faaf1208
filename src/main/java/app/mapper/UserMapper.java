package app.mapper;

import app.entity.UserDetails;
import com.dalveno.generic.dto.UserDTO;

public class UserMapper {

	/**
	 * The user as a row of users. Null in gives null out.
	 */
	public static UserDetails toUserDetails(UserDTO user) {
		UserDetails userDetails = null;
		if (user != null) {
			userDetails = new UserDetails();
			userDetails.setId(user.getId());
			userDetails.setName(user.getUserName());
			userDetails.setCode(user.getUserCode());
			userDetails.setDesignation(user.getDesignation());
			if (user.getUserRole() != null) {
				userDetails.setUserRoleId(user.getUserRole().getId());
				userDetails.setUserRoleName(user.getUserRole().getUserRoleName());
				if (user.getUserRole().getSolnoTo() != null) {
					userDetails.setSolnoToId(user.getUserRole().getSolnoTo().getId());
					userDetails.setRank(user.getUserRole().getSolnoTo().getRank());
				}
			}
		}
		return userDetails;
	}
}
