package app.mapper;

import app.entity.ProjectFilter;
import com.dalveno.generic.dto.microservice.ProjectOwnerTypeDto;

import java.util.ArrayList;
import java.util.List;

public class ProjectOwnerTypeMapper {

	/**
	 * The rows of site_owner_types. A null list gives an empty one; null elements are skipped.
	 */
	public static List<ProjectFilter> toEntities(List<ProjectOwnerTypeDto> list) {
		List<ProjectFilter> entities = new ArrayList<>();
		if (list != null) {
			for (ProjectOwnerTypeDto dto : list) {
				if (dto != null) {
					ProjectFilter entity = new ProjectFilter();
					entity.setId(dto.getId());
					entity.setName(dto.getName());
					entities.add(entity);
				}
			}
		}
		return entities;
	}
}
