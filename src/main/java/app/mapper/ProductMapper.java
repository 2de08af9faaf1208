package app.mapper;

import app.model.UserRef;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.microservice.ProductBrandDto;
import entity.BonusItem;

import java.util.ArrayList;
import java.util.List;

public class ProductMapper {

	/**
	 * A null list gives null. Null elements become null entries.
	 */
	public static List<ProductBrandDTO> toBrandDtos(List<ProductBrandDto> list) {
		List<ProductBrandDTO> brands = null;
		if (list != null) {
			brands = new ArrayList<>();
			for (ProductBrandDto dto : list) {
				brands.add(toBrandDto(dto));
			}
		}
		return brands;
	}

	public static ProductBrandDTO toBrandDto(ProductBrandDto dto) {
		ProductBrandDTO brand = null;
		if (dto != null) {
			brand = new ProductBrandDTO();
			brand.setId(dto.getId());
			brand.setName(dto.getName());
		}
		return brand;
	}

	/**
	 * The rows of product_brands for the brands. A null list gives an empty one; null elements are
	 * skipped.
	 */
	public static List<BonusItem> toBrandEntities(List<ProductBrandDTO> list) {
		List<BonusItem> entities = new ArrayList<>();
		if (list != null) {
			for (ProductBrandDTO dto : list) {
				if (dto != null) {
					BonusItem entity = new BonusItem();
					entity.setId(dto.getId());
					entity.setName(dto.getName());
					entities.add(entity);
				}
			}
		}
		return entities;
	}

	/**
	 * A null list gives null. Null elements become null entries.
	 */
	public static List<UserRef> toUserRefList(List<BonusItem> list) {
		List<UserRef> items = null;
		if (list != null) {
			items = new ArrayList<>();
			for (BonusItem item : list) {
				items.add(item != null ? new UserRef(item.getId(), item.getName()) : null);
			}
		}
		return items;
	}

	public static BonusItem toBonusItem(UserRef item) {
		BonusItem bonusItem = null;
		if (item != null) {
			bonusItem = new BonusItem();
			bonusItem.setId(item.getId());
			bonusItem.setName(item.getName());
		}
		return bonusItem;
	}
}
