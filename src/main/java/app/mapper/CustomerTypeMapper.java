/*
 * Converts customer types both ways between the CustomerType entity and CustomerTypeDTO, matching
 * the entity's name to the DTO's customerTypeName; the list method converts each element through
 * toCustomerType.
 */
package app.mapper;

import com.dalveno.generic.dto.CustomerTypeDTO;
import entity.CustomerType;

import java.util.ArrayList;
import java.util.List;

public class CustomerTypeMapper {

	public static CustomerTypeDTO toCustomerTypeDto(CustomerType customerType) {
		CustomerTypeDTO customerTypeDto = null;
		if (customerType != null) {
			customerTypeDto = new CustomerTypeDTO();
			customerTypeDto.setId(customerType.getId());
			customerTypeDto.setCustomerTypeName(customerType.getName());
		}
		return customerTypeDto;
	}

	/**
	 * A null list gives null rather than an empty list, and a null element becomes a null entry,
	 * so input and output sizes match.
	 */
	public static List<CustomerType> toCustomerTypeList(List<CustomerTypeDTO> list) {
		List<CustomerType> customerTypeModelList = null;
		if (list != null) {
			customerTypeModelList = new ArrayList<>();
			for (CustomerTypeDTO dto : list) {
				customerTypeModelList.add(toCustomerType(dto));
			}
		}
		return customerTypeModelList;
	}

	public static CustomerType toCustomerType(CustomerTypeDTO dto) {
		CustomerType customerType = null;
		if (dto != null) {
			customerType = new CustomerType();
			customerType.setId(dto.getId());
			customerType.setName(dto.getCustomerTypeName());
		}
		return customerType;
	}
}
