package app.mapper;

import app.model.UserRef;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductImageDTO;
import com.google.gson.Gson;
import entity.CartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between a product as the server sends it and its row in the products table.
 */
public class ProductMapper2 {

	public static ProductDTO toProductDto(CartItem item) {
		ProductDTO product = null;
		if (item != null) {
			product = new ProductDTO();
			product.setId(item.getId());
			product.setName(item.getName());
			product.setCode(item.getCode());
			product.setPackSize(item.getPackSize());
			product.setUnitVolume(item.getUnitVolume());
			product.setTradePrice(item.getTradePrice());
			product.setRetailerPrice(item.getRetailerPrice());
			product.setVat(item.getVat());
			product.setDiscountApplicable(item.getDiscountApplicable());
			product.setMeasurementUnit(item.getMeasurementUnit());
			product.setMeasurementUnitForUnit(item.getMeasurementUnitForUnit());
			product.setMeasurementUnitForPack(item.getMeasureUnitForPack());
			product.setDistributorOrderQuantity(item.getDistributorOrderQuantity());
			product.setDealerOrderQuantityType(item.getDealerOrderQuantity());
			product.setAlsaLorQuantity(item.getCustomerOrderQuantity());
			product.setDefaultDiscount(item.getDefaultDiscount());
			product.setDefaultDiscountForDistributor(item.getDefaultDiscountDistributor());
			product.setDefaultDiscountForDealer(item.getDefaultDiscountDealer());
			product.setDefaultDiscountAmountForDistributor(item.getDefaultDiscountAmountForDistributor());
			product.setDefaultDiscountAmountForDealer(item.getDefaultDiscountAmountForDealer());
			product.setDefaultDiscountAmountForRetailer(item.getDefaultDiscountAmountForCustomer());
			product.setMinDiscount(item.getMinDiscount());
			product.setMaxDiscount(item.getMaxDiscount());
			product.setMinDiscountForDistributor(item.getMinDiscountDistributor());
			product.setMaxDiscountForDistributor(item.getMaxDiscountDistributor());
			product.setMinDiscountAmountForDistributor(item.getMinDiscountAmountForDistributor());
			product.setMaxDiscountAmountForDistributor(item.getMaxDiscountAmountForDistributor());
			product.setMinDiscountAmountForRetailer(item.getMinDiscountAmountForCustomer());
			product.setMaxDiscountAmountForRetailer(item.getMaxDiscountAmountForCustomer());
			product.setHasOffer(item.getHasOffer());
			product.setAvailableForPrimaryOrder(item.getAvailableForPrimaryOrder());
		}
		return product;
	}

	public static CartItem toCartItem(ProductDTO product) {
		CartItem item = null;
		if (product != null) {
			item = new CartItem();
			item.setId(product.getId());
			item.setName(product.getName());
			item.setCode(product.getCode());
			item.setPackSize(product.getPackSize());
			item.setUnitVolume(product.getUnitVolume());
			item.setTradePrice(product.getTradePrice());
			item.setRetailerPrice(product.getRetailerPrice());
			item.setVat(product.getVat());
			item.setDiscountApplicable(product.getDiscountApplicable());
			item.setMeasurementUnit(product.getMeasurementUnit());
			item.setMeasurementUnitForUnit(product.getMeasurementUnitForUnit());
			item.setMeasureUnitForPack(product.getMeasurementUnitForPack());
			item.setDistributorOrderQuantity(product.getDistributorOrderQuantity());
			item.setDealerOrderQuantity(product.getDealerOrderQuantityType());
			item.setCustomerOrderQuantity(product.getAlsaLorQuantity());
			item.setDefaultDiscount(product.getDefaultDiscount());
			item.setDefaultDiscountDistributor(product.getDefaultDiscountForDistributor());
			item.setDefaultDiscountDealer(product.getDefaultDiscountForDealer());
			item.setDefaultDiscountAmountForDistributor(product.getDefaultDiscountAmountForDistributor());
			item.setDefaultDiscountAmountForDealer(product.getDefaultDiscountAmountForDealer());
			item.setDefaultDiscountAmountForCustomer(product.getDefaultDiscountAmountForRetailer());
			item.setMinDiscount(product.getMinDiscount());
			item.setMaxDiscount(product.getMaxDiscount());
			item.setMinDiscountDistributor(product.getMinDiscountForDistributor());
			item.setMaxDiscountDistributor(product.getMaxDiscountForDistributor());
			item.setMinDiscountAmountForDistributor(product.getMinDiscountAmountForDistributor());
			item.setMaxDiscountAmountForDistributor(product.getMaxDiscountAmountForDistributor());
			item.setMinDiscountAmountForCustomer(product.getMinDiscountAmountForRetailer());
			item.setMaxDiscountAmountForCustomer(product.getMaxDiscountAmountForRetailer());
			item.setHasOffer(product.isHasOffer());
			item.setAvailableForPrimaryOrder(product.getAvailableForPrimaryOrder());
			item.setImageUrlList(toImageUrlList(product.getImageList()));
		}
		return item;
	}

	/**
	 * The rows of the products. A null list gives an empty one; null elements are skipped.
	 */
	public static List<CartItem> toCartItems(List<ProductDTO> products) {
		List<CartItem> items = new ArrayList<>();
		if (products != null) {
			for (ProductDTO product : products) {
				if (product != null) {
					items.add(toCartItem(product));
				}
			}
		}
		return items;
	}

	/**
	 * The products as picker items. A null list gives null; null elements become null entries.
	 */
	public static List<UserRef> toSelectItems(List<CartItem> items) {
		List<UserRef> selectItems = null;
		if (items != null) {
			selectItems = new ArrayList<>();
			for (CartItem item : items) {
				selectItems.add(item != null ? new UserRef(item.getId(), item.getName()) : null);
			}
		}
		return selectItems;
	}

	/**
	 * A product holding only the picked item's id and name.
	 */
	public static CartItem fromSelectItem(UserRef selectItem) {
		CartItem item = null;
		if (selectItem != null) {
			item = new CartItem();
			item.setId(selectItem.getId());
			item.setName(selectItem.getName());
		}
		return item;
	}

	/**
	 * The image urls as the JSON array a product row keeps; null when there are no images.
	 */
	private static String toImageUrlList(List<ProductImageDTO> images) {
		if (images == null) {
			return null;
		}
		List<String> urls = new ArrayList<>();
		for (ProductImageDTO image : images) {
			if (image != null && image.getImage() != null) {
				urls.add(image.getImage());
			}
		}
		return new Gson().toJson(urls);
	}
}
