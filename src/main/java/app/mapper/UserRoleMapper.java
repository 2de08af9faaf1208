/*
 * Converts UserRoleDto objects into TimeFilter objects that carry only id and name, singly or as a
 * list.
 */
package app.mapper;

import com.dalveno.generic.dto.microservice.UserRoleDto;
import filter.TimeFilter;

import java.util.ArrayList;
import java.util.List;

public class UserRoleMapper {

	/**
	 * A null list gives null, and null elements become null entries, so the sizes match.
	 */
	public static List<TimeFilter> toUserRoleList(List<UserRoleDto> dtoList) {
		List<TimeFilter> list = null;
		if (dtoList != null) {
			list = new ArrayList<TimeFilter>();
			for (UserRoleDto dto : dtoList) {
				list.add(toUserRole(dto));
			}
		}
		return list;
	}

	public static TimeFilter toUserRole(UserRoleDto dto) {
		TimeFilter userRole = null;
		if (dto != null) {
			userRole = new TimeFilter();
			userRole.setId(dto.getId());
			userRole.setName(dto.getName());
		}
		return userRole;
	}

}
