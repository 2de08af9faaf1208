/*
 * Turns visit types into flat lists of VisitTypeField entities, one per field definition, each
 * tagged with its parent visit type's id. The list method concatenates the fields of every type in
 * input order. A single field can also be turned back into a VisitTypeFieldDTO.
 */
package app.mapper;

import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.dto.VisitTypeFieldDTO;
import util.ValidationUtils;
import entity.VisitTypeField;

import java.util.ArrayList;
import java.util.List;

/**
 * نگاشت دامین به فرم مپ شونده و بالعکس
 * 
 *
 */
public class VisitTypeFieldMapper {

	/**
	 * Never returns null: a null visit type, or one whose field list fails
	 * ValidationUtils.isNotEmpty, gives an empty list, and null field entries are skipped.
	 */
	public static List<VisitTypeField> toVisitTypeFields(VisitTypeDTO visitTypeDto) {
		List<VisitTypeField> list = new ArrayList<>();
		if (visitTypeDto != null) {
			List<VisitTypeFieldDTO> fieldList = visitTypeDto.getFieldList();
			if (ValidationUtils.isNotEmpty(fieldList)) {
				VisitTypeField visitTypeField;
				for (VisitTypeFieldDTO fieldDto : fieldList) {
					if (fieldDto != null) {
						visitTypeField = new VisitTypeField();
						visitTypeField.setId(fieldDto.getId());
						visitTypeField.setName(fieldDto.getName());
						visitTypeField.setRequired(fieldDto.getRequired());
						visitTypeField.setDataType(fieldDto.getDataType());
						visitTypeField.setSequence(fieldDto.getSequence());
						// The id comes from the parent, not from the field DTO, so every field
						// points at the visit type it was read from.
						visitTypeField.setVisitTypeId(visitTypeDto.getId());
						list.add(visitTypeField);
					}
				}
			}
		}
		return list;
	}

	public static List<VisitTypeField> toVisitTypeFieldsList(List<VisitTypeDTO> list) {
		List<VisitTypeField> resultList = new ArrayList<>();
		if (list != null) {
			List<VisitTypeField> tmpList = null;
			for (VisitTypeDTO dto : list) {
				tmpList = toVisitTypeFields(dto);
				resultList.addAll(tmpList);
			}
		}
		return resultList;
	}

	/**
	 * Copies only id, name and data type. The required flag, sequence and visit type id are not
	 * carried back.
	 */
	public static VisitTypeFieldDTO toVisitTypeFieldDto(VisitTypeField visitTypeField) {
		VisitTypeFieldDTO dto = null;
		if (visitTypeField != null) {
			dto = new VisitTypeFieldDTO();
			dto.setId(visitTypeField.getId());
			dto.setName(visitTypeField.getName());
			dto.setDataType(visitTypeField.getDataType());
		}
		return dto;
	}

}
