package app.mapper;

import app.entity.ProductLine;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProjectDTO;

import java.util.ArrayList;
import java.util.List;

public class ProjectMapper {

	/**
	 * The project's markets as rows of site_markets. A null project or market list gives an empty
	 * list; null markets are skipped.
	 */
	public static List<ProductLine> toOwnerEntities(ProjectDTO project) {
		List<ProductLine> entities = new ArrayList<>();
		if (project != null && project.getMarketList() != null) {
			for (MarketDTO market : project.getMarketList()) {
				if (market != null) {
					ProductLine entity = new ProductLine();
					entity.setSiteId(project.getId());
					entity.setMarketId(market.getId());
					entity.setMarketCode(market.getMarketCode());
					entity.setMarketName(market.getMarketName());
					entities.add(entity);
				}
			}
		}
		return entities;
	}
}
