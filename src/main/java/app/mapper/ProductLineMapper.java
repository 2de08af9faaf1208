package app.mapper;

import app.model.UserRef;
import com.dalveno.generic.dto.ProductLineDTO;

import java.util.ArrayList;
import java.util.List;

public class ProductLineMapper {

	/**
	 * Returns null for a null list. Null elements become null entries rather than being skipped,
	 * so sizes match.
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

}
