package app.mapper;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.microservice.MyProductListDto;

import java.util.ArrayList;
import java.util.List;

public class ProductListMapper {

	/**
	 * A null list gives null. Null elements become null entries.
	 */
	public static List<ProductDTO> toProductDtos(List<MyProductListDto> list) {
		List<ProductDTO> products = null;
		if (list != null) {
			products = new ArrayList<>();
			for (MyProductListDto dto : list) {
				products.add(toProductDto(dto));
			}
		}
		return products;
	}

	public static ProductDTO toProductDto(MyProductListDto dto) {
		ProductDTO product = null;
		if (dto != null) {
			product = new ProductDTO();
			product.setId(dto.getId());
			product.setName(dto.getName());
			product.setCode(dto.getCode());
			product.setPackSize(dto.getPackSize());
			product.setUnitVolume(dto.getUnitVolume());
			product.setTradePrice(dto.getTradePrice());
			product.setRetailerPrice(dto.getRetailerPrice());
			product.setVat(dto.getVat());
			product.setDiscountApplicable(dto.getDiscountApplicable());
			product.setHasOffer(dto.isHasOffer());
			product.setAvailableForPrimaryOrder(dto.getAvailableForPrimaryOrder());
			product.setMeasurementUnit(dto.getMeasurementUnit());
			product.setMeasurementUnitForUnit(dto.getMeasurementUnitForUnit());
			product.setMeasurementUnitForPack(dto.getMeasurementUnitForPack());
			product.setDistributorOrderQuantity(dto.getDistributorOrderQuantity());
			product.setDealerOrderQuantityType(dto.getDealerOrderQuantityType());
			product.setAlsaLorQuantity(dto.getAlsaLorQuantity());
			product.setDefaultDiscount(dto.getDefaultDiscount());
			product.setDefaultDiscountForDistributor(dto.getDefaultDiscountForDistributor());
			product.setDefaultDiscountForDealer(dto.getDefaultDiscountForDealer());
			product.setDefaultDiscountAmountForDistributor(dto.getDefaultDiscountAmountForDistributor());
			product.setDefaultDiscountAmountForDealer(dto.getDefaultDiscountAmountForDealer());
			product.setDefaultDiscountAmountForRetailer(dto.getDefaultDiscountAmountForRetailer());
			product.setMinDiscount(dto.getMinDiscount());
			product.setMaxDiscount(dto.getMaxDiscount());
			product.setMinDiscountForDistributor(dto.getMinDiscountForDistributor());
			product.setMaxDiscountForDistributor(dto.getMaxDiscountForDistributor());
			product.setMinDiscountAmountForDistributor(dto.getMinDiscountAmountForDistributor());
			product.setMaxDiscountAmountForDistributor(dto.getMaxDiscountAmountForDistributor());
			product.setMinDiscountAmountForRetailer(dto.getMinDiscountAmountForRetailer());
			product.setMaxDiscountAmountForRetailer(dto.getMaxDiscountAmountForRetailer());
		}
		return product;
	}
}
