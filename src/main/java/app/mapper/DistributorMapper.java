/*
 * Builds the generic DistributorDTO from the microservice DistributorDto by copying scalar fields
 * and rebuilding the nested parts as new DTO objects: the distributor type, markets with their
 * SolnoTo level and parent-market ids, and product lines. The list method applies that conversion
 * to each element. Two further methods reduce ZaltaRo detail rows to UserRef id/name pairs taken
 * from the attached distributor.
 */
package app.mapper;

import app.model.UserRef;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorTypeDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDistributorDTO;
import com.dalveno.generic.dto.microservice.DistributorDto;
import com.dalveno.generic.dto.microservice.DistributorDto.Market;
import com.dalveno.generic.dto.microservice.DistributorDto.ParentMarket;
import com.dalveno.generic.dto.microservice.DistributorDto.ProductLine;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

public class DistributorMapper {

	/**
	 * A null input returns null. Otherwise a new DTO is always returned, and each nested part is
	 * left null when its source is absent.
	 */
	public static DistributorDTO toDistributorDto(DistributorDto input) {
		DistributorDTO distributorDto = null;
		MarketDTO marketDto;
		SolnoToDTO solnoToDto;
		MarketDTO parentMarketBaseEntity;
		ProductLineDTO productLineDto;
		if (input != null) {
			distributorDto = new DistributorDTO();
			distributorDto.setId(input.getId());
			distributorDto.setName(input.getName());
			distributorDto.setCode(input.getCode());
			distributorDto.setImage(input.getImageUrl());
			distributorDto.setOwnerName(input.getOwnerName());
			distributorDto.setAddress(input.getAddress());
			distributorDto.setPhone(input.getPhone());
			distributorDto.setMobile(input.getMobile());
			distributorDto.setEmail(input.getEmail());
			distributorDto.setActive(input.isActive());
			distributorDto.setLatitude(input.getLatitude());
			distributorDto.setLongitude(input.getLongitude());
			// DistributorType
			if (input.getDistributorType() != null) {
				DistributorTypeDTO distributorTypeDto = new DistributorTypeDTO();
				distributorTypeDto.setId(input.getDistributorType().getId());
				distributorTypeDto.setActive(input.getDistributorType().isActive());
				distributorTypeDto.setName(input.getDistributorType().getName());
				distributorDto.setDistributorType(distributorTypeDto);
			}
			List<Market> marketList = input.getMarketList();
			List<ParentMarket> parentMarketList;
			List<MarketDTO> markets = null;
			// markets stays null when the source list fails ValidationUtils.isNotEmpty, so a
			// distributor with no markets gets a null market list, not an empty one; null markets
			// inside the list are skipped.
			if (ValidationUtils.isNotEmpty(marketList)) {
				markets = new ArrayList<>();
				for (Market market : marketList) {
					if (market != null) {
						marketDto = new MarketDTO();
						marketDto.setId(market.getId());
						marketDto.setMarketName(market.getName());
						if (market.getSolnoTo() != null) {
							solnoToDto = new SolnoToDTO();
							solnoToDto.setId(market.getSolnoTo().getId());
							solnoToDto.setSolnoToName(market.getSolnoTo().getName());
							marketDto.setSolnoTo(solnoToDto);
						}
						// A null parent source gives a null list, and an empty source gives an
						// empty list. Each parent becomes a MarketDTO holding only its id; parent
						// elements are read without a check, so they must be non-null.
						List<MarketDTO> baseEntityDtoList = null;
						if (market.getParentMarketList() != null) {
							baseEntityDtoList = new ArrayList<>();
							parentMarketList = market.getParentMarketList();
							for (ParentMarket parentMarket : parentMarketList) {
								parentMarketBaseEntity = new MarketDTO();
								parentMarketBaseEntity.setId(parentMarket.getId());
								baseEntityDtoList.add(parentMarketBaseEntity);
							}
						}
						marketDto.setParentMarketList(baseEntityDtoList);
						markets.add(marketDto);
					}
				}
			}
			distributorDto.setMarketList(markets);
			// ProductLine
			if(input.getProductLineList() != null) {
				List<ProductLine> productLineList = input.getProductLineList();
				List<ProductLineDTO> productLines = new ArrayList<ProductLineDTO>();
				for (ProductLine productLine : productLineList) {
					productLineDto = new ProductLineDTO();
					productLineDto.setId(productLine.getId());
					productLineDto.setName(productLine.getName());
					productLines.add(productLineDto);
				}
				distributorDto.setProductLineList(productLines);
			}
		}
		return distributorDto;
	}

	/**
	 * Null input gives null. Every element, including a null one, passes through toDistributorDto,
	 * so null entries stay in place as nulls.
	 */
	public static List<DistributorDTO> toDistributorDtoList(List<DistributorDto> input) {
		List<DistributorDTO> distributorDtos = null;
		if (input != null) {
			distributorDtos = new ArrayList<>();
			for (DistributorDto distributorDto : input) {
				distributorDtos.add(toDistributorDto(distributorDto));
			}
		}
		return distributorDtos;
	}
	
	/**
	 * Unlike toDistributorDtoList, this drops entries that toIdName turns into null, so the result
	 * can be shorter than the input: three rows where one has no distributor give two pairs.
	 */
	public static List<UserRef> toIdNameList(List<ZaltaRoDetailDistributorDTO> list) {
		List<UserRef> resultList = null; 
		if (list != null) {
			resultList = new ArrayList<UserRef>();
			UserRef tmp = null;
			for (ZaltaRoDetailDistributorDTO dto : list) {
				tmp = toIdName(dto);
				if(tmp != null) {
					resultList.add(tmp);
				}
			}
		}
		return resultList;
	}

	/**
	 * Returns null when either the row or its distributor is null; otherwise the pair holds the
	 * distributor's id and name.
	 */
	public static UserRef toIdName(ZaltaRoDetailDistributorDTO dto) {
		UserRef result = null;
		if(dto != null) {
			DistributorDTO distributor = dto.getDistributor();
			if(distributor != null) {
				result = new UserRef(distributor.getId(), distributor.getName());
			}
		}
		return result;
	}
}
