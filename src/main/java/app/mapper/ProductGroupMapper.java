package app.mapper;

import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.generic.dto.microservice.ProductGroupDto;
import entity.ProductBrand;

import java.util.ArrayList;
import java.util.List;

public class ProductGroupMapper {

	/**
	 * A null list gives null. Null elements become null entries.
	 */
	public static List<ProductGroupDTO> toGroupModels(List<ProductGroupDto> list) {
		List<ProductGroupDTO> groups = null;
		if (list != null) {
			groups = new ArrayList<>();
			for (ProductGroupDto dto : list) {
				groups.add(toGroupModel(dto));
			}
		}
		return groups;
	}

	public static ProductGroupDTO toGroupModel(ProductGroupDto dto) {
		ProductGroupDTO group = null;
		if (dto != null) {
			group = new ProductGroupDTO();
			group.setId(dto.getId());
			group.setName(dto.getName());
		}
		return group;
	}

	/**
	 * The rows of product_groups for the groups. A null list gives an empty one; null elements are
	 * skipped.
	 */
	public static List<ProductBrand> toEntities(List<ProductGroupDTO> list) {
		List<ProductBrand> entities = new ArrayList<>();
		if (list != null) {
			for (ProductGroupDTO dto : list) {
				if (dto != null) {
					ProductBrand entity = new ProductBrand();
					entity.setId(dto.getId());
					entity.setName(dto.getName());
					entities.add(entity);
				}
			}
		}
		return entities;
	}
}
