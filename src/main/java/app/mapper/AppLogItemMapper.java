/*
 * Converts AppLogEntry entities into AppLogItemDTO objects, singly or as a list, copying id and
 * log text and turning the log time into its formatted form through DateUtils.formatDateTime.
 */
package app.mapper;

import com.dalveno.generic.dto.AppLogItemDTO;
import util.DateUtils;
import entity.AppLogEntry;

import java.util.ArrayList;
import java.util.List;

public class AppLogItemMapper {
	
	public static AppLogItemDTO toAppLogItemDto(AppLogEntry appLog) {
		AppLogItemDTO appLogDto = null;
		if (appLog != null) {
			appLogDto = new AppLogItemDTO();
			appLogDto.setId(appLog.getId());
			appLogDto.setLogInfo(appLog.getLogInfo());
			appLogDto.setTimeOfLog(DateUtils.formatDateTime(appLog.getTimeOfLog()));
		}
		return appLogDto;
	}
	
	/**
	 * A null list gives null, and a null entry maps to a null element, so the result keeps the
	 * input's size and order.
	 */
	public static List<AppLogItemDTO> toAppLogItemDtoList(List<AppLogEntry> appLogList){
		List<AppLogItemDTO> appLogDtoList = null;
		if(appLogList != null) {
			appLogDtoList = new ArrayList<AppLogItemDTO>();
			for (AppLogEntry entry : appLogList) {
				appLogDtoList.add(toAppLogItemDto(entry));
			}
		}
		return appLogDtoList;
	}

}
