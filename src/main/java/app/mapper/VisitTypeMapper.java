/*
 * Converts visit types both ways between VisitTypeDTO and DistanceItem, singly or as a list.
 */
package app.mapper;

import com.dalveno.generic.dto.VisitTypeDTO;
import entity.DistanceItem;

import java.util.ArrayList;
import java.util.List;

public class VisitTypeMapper {

	/**
	 * A null list gives null, and null elements become null entries, keeping the sizes equal.
	 */
	public static List<DistanceItem> toVisitTypeList(List<VisitTypeDTO> dtoList) {
		List<DistanceItem> list = null;
		if (dtoList != null) {
			list = new ArrayList<DistanceItem>();
			for (VisitTypeDTO dto : dtoList) {
				list.add(toVisitType(dto));
			}
		}
		return list;
	}

	/**
	 * Copies id, name, the customer, distributor and project flags, and the maximum allowed
	 * distance.
	 */
	public static DistanceItem toVisitType(VisitTypeDTO dto) {
		DistanceItem visitType = null;
		if (dto != null) {
			visitType = new DistanceItem();
			visitType.setId(dto.getId());
			visitType.setName(dto.getName());
			visitType.setForCustomer(dto.getForCustomer());
			visitType.setForDistributor(dto.getForDistributor());
			visitType.setForProject(dto.getForProject());
			visitType.setMaxAllowedDistance(dto.getMaxAllowedDistance());
		}
		return visitType;
	}

	/**
	 * The reverse direction copies only id, name and maximum allowed distance, so the three flags
	 * are left unset on the DTO.
	 */
	public static VisitTypeDTO toVisitTypeDto(DistanceItem visitType) {
		VisitTypeDTO dto = null;
		if (visitType != null) {
			dto = new VisitTypeDTO();
			dto.setId(visitType.getId());
			dto.setName(visitType.getName());
			dto.setMaxAllowedDistance(visitType.getMaxAllowedDistance());
		}
		return dto;
	}

}
