/*
 * Maps retailers between the generic CustomerDTO and two microservice shapes. toRetailerDto goes
 * outward and flattens the customer's market, distributor, product line and product brand links
 * into id lists. toCustomerDto goes inward from a MyRetailerListDto and rebuilds the customer
 * type, markets with their SolnoTo level and parent ids, and distributors as new DTOs.
 * toCustomerDtoList applies the inward mapping to each element.
 */
package app.mapper;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDistributorDTO;
import com.dalveno.generic.dto.CustomerMarketDTO;
import com.dalveno.generic.dto.CustomerProductBrandDTO;
import com.dalveno.generic.dto.CustomerProductLineDTO;
import com.dalveno.generic.dto.CustomerTypeDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.microservice.MyRetailerListDto;
import com.dalveno.generic.dto.microservice.MyRetailerListDto.DistributorRefDto;
import com.dalveno.generic.dto.microservice.MyRetailerListDto.MarketRefDto;
import com.dalveno.generic.dto.microservice.MyRetailerListDto.ParentMarketModelDto;
import com.dalveno.generic.dto.microservice.RetailerDto;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

public class RetailerMapper {

	/**
	 * dto is read at once with no null check, so callers must pass a non-null customer. Scalar
	 * fields are copied first, and the link lists are then filtered as below.
	 */
	public static RetailerDto toRetailerDto(CustomerDTO dto) {
		RetailerDto retailerDto = null;
		retailerDto = new RetailerDto();
		retailerDto.setName(dto.getCustomerName());
		retailerDto.setCode(dto.getCustomerCode());
		retailerDto.setOwnerName(dto.getOwnerName());
		retailerDto.setAddress(dto.getAddress());
		retailerDto.setMobile(dto.getMobile());
		retailerDto.setPhone(dto.getMobile());
		retailerDto.setLatitude(dto.getLatitude());
		retailerDto.setLongitude(dto.getLongitude());
		retailerDto.setImage(dto.getImage());
		retailerDto.setTradeLicense(dto.getTradeLicenseImage());
		retailerDto.setPaymentType(dto.getPaymentType());
		retailerDto.setPaymentNumber(dto.getPaymentNumber());
		// Only links that have a market and whose deleted flag passes ValidationUtils.isNotTrue
		// contribute ids: for links [m1, deleted m2, no market] the result is [m1's id]. A null
		// link list leaves marketIds unset, while a list with no survivors sets an empty list.
		// Link elements themselves must be non-null.
		if (dto.getCustomerMarketList() != null) {
			List<Long> marketIds = new ArrayList<Long>();
			for (CustomerMarketDTO customerMarketDto : dto.getCustomerMarketList()) {
				if (customerMarketDto.getMarket() != null && ValidationUtils.isNotTrue(customerMarketDto.getDeleted()))
					marketIds.add(customerMarketDto.getMarket().getId());
			}
			retailerDto.setMarketIds(marketIds);
		}
		// The same filter applies to distributor links: a distributor must be present and the
		// deleted flag must pass ValidationUtils.isNotTrue.
		if (dto.getCustomerDistributorList() != null) {
			List<Long> distributorIds = new ArrayList<Long>();
			for (CustomerDistributorDTO customerDistributorDto : dto.getCustomerDistributorList()) {
				if (customerDistributorDto.getDistributor() != null && ValidationUtils.isNotTrue(customerDistributorDto.getDeleted()))
					distributorIds.add(customerDistributorDto.getDistributor().getId());
			}
			retailerDto.setDistributorIds(distributorIds);
		}
		// Product line links have no deleted filter, so every link with a product line contributes
		// its id.
		if (dto.getCustomerProductLineList() != null) {
			List<Long> customerProductLineIds = new ArrayList<Long>();
			for (CustomerProductLineDTO customerProductLineDto : dto.getCustomerProductLineList()) {
				if (customerProductLineDto.getProductLine() != null)
					customerProductLineIds.add(customerProductLineDto.getProductLine().getId());
			}
			retailerDto.setProductLineIds(customerProductLineIds);
		}
		// Product brand links likewise keep every link that has a brand, with no deleted check.
		if (dto.getCustomerProductBrandList() != null) {
			List<Long> customerProductBrandIds = new ArrayList<Long>();
			for (CustomerProductBrandDTO customerProductBrandDto : dto.getCustomerProductBrandList()) {
				if (customerProductBrandDto.getProductBrand() != null)
					customerProductBrandIds.add(customerProductBrandDto.getProductBrand().getId());
			}
			retailerDto.setProductBrandIds(customerProductBrandIds);
		}
		// Every retailer built here gets these two fixed values: no special-area note, and credit
		// limit checking off.
		retailerDto.setShopSpecialAreaNote(null);
		retailerDto.setCheckCreditLimit(false);
		// The retailer type id is set only when the customer has a type; otherwise it stays at
		// RetailerDto's default.
		if (dto.getCustomerType() != null) {
			retailerDto.setRetailerTypeId(dto.getCustomerType().getId());
		}
		return retailerDto;
	}

	/**
	 * Null input gives null, and null elements map to null entries, so the sizes match.
	 */
	public static List<CustomerDTO> toCustomerDtoList(List<MyRetailerListDto> dtoList) {
		List<CustomerDTO> dtoLists = null;
		if (dtoList != null) {
			dtoLists = new ArrayList<CustomerDTO>();
			for (MyRetailerListDto myRetailerListDto : dtoList) {
				dtoLists.add(toCustomerDto(myRetailerListDto));
			}
		}
		return dtoLists;
	}

	/**
	 * Returns null for a null source. Unlike DistributorMapper, it always sets the customer type,
	 * market and distributor parts, using an empty CustomerTypeDTO or empty lists when the source
	 * has none.
	 */
	public static CustomerDTO toCustomerDto(MyRetailerListDto dto) {
		CustomerDTO customerDto = null;
		if (dto != null) {
			customerDto = new CustomerDTO();
			customerDto.setId(dto.getId());
			customerDto.setCustomerName(dto.getName());
			customerDto.setCustomerCode(dto.getCode());
			customerDto.setAddress(dto.getAddress());
			customerDto.setImage(dto.getImageUrl());
			customerDto.setOwnerName(dto.getOwnerName());
			customerDto.setOwnerPhone(dto.getOwnerPhone());
			customerDto.setIsApproved(dto.isApproved());
			customerDto.setMobile(dto.getMobile());
			customerDto.setIsApproved(dto.isApproved());
			customerDto.setActive(dto.isActive());
			customerDto.setApprovedAt(dto.getApprovedAt());
			// TradeLicense image
			if (ValidationUtils.hasText(dto.getTradeLicenseUrl()))
				customerDto.setTradeLicenseImage(dto.getTradeLicenseUrl());
			// The trade license step above sets the image only when ValidationUtils.hasText
			// accepts the URL; otherwise the field keeps CustomerDTO's default.
			customerDto.setLatitude(dto.getLatitude());
			customerDto.setLongitude(dto.getLongitude());
			// PaymentTypes
			customerDto.setPaymentType(dto.getPaymentType());
			customerDto.setPaymentNumber(dto.getPaymentNumber());
			// CustomerType
			CustomerTypeDTO customerTypeDto = new CustomerTypeDTO();
			// A CustomerTypeDTO is always attached; when there is no source type, its id and name
			// stay unset.
			if (dto.getType() != null) {
				customerTypeDto.setId(dto.getType().getId());
				customerTypeDto.setCustomerTypeName(dto.getType().getName());
			}
			customerDto.setCustomerType(customerTypeDto);
			// The customer always gets at least an empty market list, and null MarketRefDto
			// entries are skipped.
			List<MarketDTO> marketDtoList = new ArrayList<MarketDTO>();
			if (ValidationUtils.isNotEmpty(dto.getMarkets())) {
				MarketDTO marketDto;
				// SolnoTo
				SolnoToDTO solnoToDto;
				for (MarketRefDto marketRefDto : dto.getMarkets()) {
					if (marketRefDto != null) {
						marketDto = new MarketDTO();
						marketDto.setId(marketRefDto.getId());
						marketDto.setMarketName(marketRefDto.getName());
						// The market is added before its SolnoTo and parents are set. The later
						// setters still reach it because the list holds the same object.
						marketDtoList.add(marketDto);
						// solnoTo SolnoTo
						solnoToDto = new SolnoToDTO();
						if (marketRefDto.getSolnoTo() != null) {
							solnoToDto.setId(marketRefDto.getSolnoTo().getId());
							solnoToDto.setSolnoToName(marketRefDto.getSolnoTo().getName());
							// The level is attached only when the source has one. Otherwise the
							// empty SolnoToDTO built above is dropped.
							marketDto.setSolnoTo(solnoToDto);
						}
						// ParentMarket
						List<MarketDTO> baseEntityDtoList = new ArrayList<MarketDTO>();
						// Each market gets a parent list, which is empty when the source has none.
						// Each parent becomes a MarketDTO holding only its id, and parent elements
						// must be non-null.
						if (ValidationUtils.isNotEmpty(marketRefDto.getParents())) {
							MarketDTO baseEntityDto;
							List<ParentMarketModelDto> parents = marketRefDto.getParents();
							if (ValidationUtils.isNotEmpty(parents)) {
								for (ParentMarketModelDto entityDtoModel : parents) {
									baseEntityDto = new MarketDTO();
									baseEntityDto.setId(entityDtoModel.getId());
									baseEntityDtoList.add(baseEntityDto);
								}
							}
						}
						marketDto.setParentMarketList(baseEntityDtoList);
					}
				}
			}
			customerDto.setMarketList(marketDtoList);
			// Distributor
			List<DistributorDTO> distributorDtoList = new ArrayList<DistributorDTO>();
			DistributorDTO distributorDto;
			// Each distributor ref becomes a DistributorDTO with only id, name and code. Refs must
			// be non-null, and a null source list leaves the list empty.
			if (dto.getDistributors() != null) {
				for (DistributorRefDto distributorRefDto : dto.getDistributors()) {
					distributorDto = new DistributorDTO();
					distributorDto.setId(distributorRefDto.getId());
					distributorDto.setName(distributorRefDto.getName());
					distributorDto.setCode(distributorRefDto.getCode());
					distributorDtoList.add(distributorDto);
				}
			}
			customerDto.setDistributorList(distributorDtoList);
		}
		return customerDto;
	}

}
