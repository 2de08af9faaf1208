package app.mapper;

import app.entity.ProjectTypeEntity;
import com.dalveno.generic.dto.microservice.ProjectTypeDto;

import java.util.ArrayList;
import java.util.List;

public class ProjectTypeMapper {

	/**
	 * The rows of site_types. A null list gives an empty one; null elements are skipped.
	 */
	public static List<ProjectTypeEntity> toEntities(List<ProjectTypeDto> list) {
		List<ProjectTypeEntity> entities = new ArrayList<>();
		if (list != null) {
			for (ProjectTypeDto dto : list) {
				if (dto != null) {
					ProjectTypeEntity entity = new ProjectTypeEntity();
					entity.setId(dto.getId());
					entity.setName(dto.getName());
					entities.add(entity);
				}
			}
		}
		return entities;
	}
}
