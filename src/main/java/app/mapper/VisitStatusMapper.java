/*
 * Converts visit statuses both ways between VisitStatusDTO and the VisitStatus entity; the list
 * method applies toVisitStatus to each element.
 */
package app.mapper;

import com.dalveno.generic.dto.VisitStatusDTO;
import entity.VisitStatus;

import java.util.ArrayList;
import java.util.List;

public class VisitStatusMapper {

	/**
	 * A null list gives null, and null elements stay as null entries.
	 */
	public static List<VisitStatus> toVisitStatusList(List<VisitStatusDTO> dtoList) {
		List<VisitStatus> list = null;
		if (dtoList != null) {
			list = new ArrayList<VisitStatus>();
			for (VisitStatusDTO dto : dtoList) {
				list.add(toVisitStatus(dto));
			}
		}
		return list;
	}
	
	/**
	 * Inward mapping copies id, name and the three flags for customer, distributor and project.
	 */
	public static VisitStatus toVisitStatus(VisitStatusDTO dto) {
		VisitStatus visitStatus = null;
		if (dto != null) {
			visitStatus = new VisitStatus();
			visitStatus.setId(dto.getId());
			visitStatus.setName(dto.getName());
			visitStatus.setForCustomer(dto.getForCustomer());
			visitStatus.setForDistributor(dto.getForDistributor());
			visitStatus.setForProject(dto.getForProject());
		}
		return visitStatus;
	}
	
	/**
	 * Outward mapping copies only id and name, so the three flags are not carried back to the DTO.
	 */
	public static VisitStatusDTO toVisitStatusDto(VisitStatus visitStatus) {
		VisitStatusDTO dto = null;
		if (visitStatus != null) {
			dto = new VisitStatusDTO();
			dto.setId(visitStatus.getId());
			dto.setName(visitStatus.getName());
		}
		return dto;
	}
	
}
