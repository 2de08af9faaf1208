package app.mapper;

import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.microservice.MyProjectListDto;
import entity.Site;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the user's projects (sites) between their server forms and their rows in sites.
 */
public class MyProjectMapper {

	/**
	 * A null list gives an empty one; null elements are skipped.
	 */
	public static List<Site> toEntities(List<MyProjectListDto> list) {
		List<Site> sites = new ArrayList<>();
		if (list != null) {
			for (MyProjectListDto dto : list) {
				if (dto != null) {
					sites.add(toEntity(dto));
				}
			}
		}
		return sites;
	}

	public static Site toEntity(MyProjectListDto dto) {
		Site site = null;
		if (dto != null) {
			site = new Site();
			site.setId(dto.getId());
			site.setName(dto.getName());
			site.setCode(dto.getCode());
			site.setAddress(dto.getAddress());
			site.setLatitude(dto.getLatitude());
			site.setLongitude(dto.getLongitude());
			site.setImage(dto.getImage());
			site.setApproved(dto.isApproved());
			site.setCanApprove(dto.getCanApprove());
			site.setMarketList(dto.getMarketList());
			site.setAllMarketIdList(dto.getAllMarketIdList());
		}
		return site;
	}

	public static Site toEntity(ProjectDTO project) {
		Site site = null;
		if (project != null) {
			site = new Site();
			site.setId(project.getId());
			site.setName(project.getName());
			site.setCode(project.getCode());
			site.setAddress(project.getAddress());
			site.setLatitude(project.getLatitude());
			site.setLongitude(project.getLongitude());
			site.setImage(project.getImage());
			site.setApproved(project.getIsApproved());
			site.setCanApprove(project.getCanApprove());
			site.setAllMarketIdList(project.getAllMarketIdList());
		}
		return site;
	}

	public static ProjectDTO toDto(Site site) {
		ProjectDTO project = null;
		if (site != null) {
			project = new ProjectDTO();
			project.setId(site.getId());
			project.setName(site.getName());
			project.setCode(site.getCode());
			project.setAddress(site.getAddress());
			project.setLatitude(site.getLatitude());
			project.setLongitude(site.getLongitude());
			project.setImage(site.getImage());
		}
		return project;
	}
}
