/*
 * Reduces ZaltaRo customer detail rows to UserRef pairs holding the attached customer's id and
 * customer name.
 */
package app.mapper;

import app.model.UserRef;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.ZaltaRoDetailCustomerDTO;

import java.util.ArrayList;
import java.util.List;

public class ZaltaRoCustomerMapper {

	/**
	 * Null rows and rows without a customer are dropped, so the result may be shorter than the
	 * input; a null list gives null.
	 */
	public static List<UserRef> toIdNameList(List<ZaltaRoDetailCustomerDTO> list) {
		List<UserRef> resultList = null; 
		if (list != null) {
			resultList = new ArrayList<UserRef>();
			UserRef tmp = null;
			for (ZaltaRoDetailCustomerDTO dto : list) {
				tmp = toIdName(dto);
				if(tmp != null) {
					resultList.add(tmp);
				}
			}
		}
		return resultList;
	}

	public static UserRef toIdName(ZaltaRoDetailCustomerDTO dto) {
		UserRef result = null;
		if(dto != null) {
			CustomerDTO customer = dto.getCustomer();
			if(customer != null) {
				result = new UserRef(customer.getId(), customer.getCustomerName());
			}
		}
		return result;
	}
}
