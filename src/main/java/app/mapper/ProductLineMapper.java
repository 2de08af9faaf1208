/*
 * Converts product lines between three shapes: ProductLineDTO to UserRef id/name pairs, the
 * microservice ProductLineDto to ProductLineDTO, and ProductLineDto to ProductFilter entities.
 * Each single-item method copies only id and name.
 */
package app.mapper;

import app.model.UserRef;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.microservice.ProductLineDto;
import entity.ProductFilter;

import java.util.ArrayList;
import java.util.List;

public class ProductLineMapper {

	/**
	 * A null list gives null. Null elements stay as null entries here, unlike toEntities, which
	 * drops them.
	 */
	public static List<UserRef> toIdNameList(List<ProductLineDTO> list) {
		List<UserRef> resultList = null;
		if (list != null) {
			resultList = new ArrayList<UserRef>();
			for (ProductLineDTO dto : list) {
				resultList.add(toIdName(dto));
			}
		}
		return resultList;
	}
	
	public static UserRef toIdName(ProductLineDTO dto) {
		if (dto != null) {
			UserRef idName = new UserRef(dto.getId(), dto.getName());
			return idName;
		}
		return null;
	}

	/**
	 * A null list gives null, and null elements map to null entries, which keeps the sizes equal.
	 */
	public static List<ProductLineDTO> toProductLineModels(List<ProductLineDto> list) {
		List<ProductLineDTO> productLines = null;
		if (list != null) {
			productLines = new ArrayList<ProductLineDTO>();
			for (ProductLineDto dto : list) {
				productLines.add(toProductLineModel(dto));
			}
		}
		return productLines;
	}

	public static ProductLineDTO toProductLineModel(ProductLineDto dto) {
		ProductLineDTO productLine = null;
		if (dto != null) {
			productLine = new ProductLineDTO();
			productLine.setId(dto.getId());
			productLine.setName(dto.getName());
		}
		return productLine;
	}

	/**
	 * The rows of product_lines for the lines. A null list gives an empty one; null elements are
	 * skipped.
	 */
	public static List<ProductFilter> toEntities(List<ProductLineDto> list) {
		// The list is created before the null check, so this method never returns null.
		List<ProductFilter> entities = new ArrayList<ProductFilter>();
		if (list != null) {
			for (ProductLineDto dto : list) {
				if (dto != null) {
					ProductFilter entity = new ProductFilter();
					entity.setId(dto.getId());
					entity.setName(dto.getName());
					entities.add(entity);
				}
			}
		}
		return entities;
	}

}
