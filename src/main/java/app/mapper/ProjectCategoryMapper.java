package app.mapper;

import app.entity.ProjectCategoryEntity;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ProjectDTO;

import java.util.ArrayList;
import java.util.List;

public class ProjectCategoryMapper {

	/**
	 * The project's product lines as rows of site_product_lines. A null project or product line
	 * list gives an empty list; null product lines are skipped.
	 */
	public static List<ProjectCategoryEntity> toEntities(ProjectDTO project) {
		List<ProjectCategoryEntity> entities = new ArrayList<>();
		if (project != null && project.getProductLineList() != null) {
			for (ProductLineDTO productLine : project.getProductLineList()) {
				if (productLine != null) {
					ProjectCategoryEntity entity = new ProjectCategoryEntity();
					entity.setSiteId(project.getId());
					entity.setProductLineId(productLine.getId());
					entity.setProductLineName(productLine.getName());
					entities.add(entity);
				}
			}
		}
		return entities;
	}
}
