/*
 * Derives per-product values for display and ordering from a ProductDTO, based on the buyer role
 * given by two flags, isDistributor and isRegisteredCustomer. The discount and the order quantity
 * type each pick one of several DTO fields according to those flags. The quantity type then
 * decides which measurement unit field applies. Other helpers take the first image or entity
 * value, normalized, and format a name-and-code label.
 */
package app.common;

import android.content.Context;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductImageDTO;
import com.dalveno.lovello.R;

import entity.CartItem;
import enums.QuantityType;
import util.DialogUtils;
import util.ValidationUtils;

import java.util.List;
import java.util.Locale;

public class ProductUtils {
	/**
	 * Returns 0.0 for a null product, when discounts are not applicable, or when the chosen field
	 * is null. Registered distributors get the dealer fields and registered non-distributors the
	 * distributor fields. Unregistered buyers get getDefaultDiscount or
	 * getDefaultDiscountAmountForRetailer whatever isDistributor is. isPercentage picks the
	 * percentage field over the amount field, so a registered distributor asking for a percentage
	 * gets getDefaultDiscountForDealer.
	 */
	public static Double getProductDiscount(ProductDTO product, boolean isRegisteredCustomer, boolean isDistributor, boolean isPercentage) {
		Double discount = 0.0;
		if (product != null && ValidationUtils.isTrue(product.getDiscountApplicable())) {
			if (isDistributor) {
				if (isRegisteredCustomer) {
					discount = isPercentage ? product.getDefaultDiscountForDealer() : product.getDefaultDiscountAmountForDealer();
				} else {
					discount = isPercentage ? product.getDefaultDiscount() : product.getDefaultDiscountAmountForRetailer();
				}
				discount = discount == null ? 0 : discount;
			} else {
				if (isRegisteredCustomer) {
					discount = isPercentage ? product.getDefaultDiscountForDistributor() : product.getDefaultDiscountAmountForDistributor();
					discount = discount == null ? 0 : discount;
				} else {
					discount = isPercentage ? product.getDefaultDiscount() : product.getDefaultDiscountAmountForRetailer();
					discount = discount == null ? 0 : discount;
				}
			}
		}
		return discount;
	}

	public static String getFirstProductImage(ProductDTO product) {
		String image = null;
		if (product != null) {
			List<ProductImageDTO> productImages = product.getImageList();
			// Only the first entry is checked; a null or empty first image gives null even if
			// later entries have one.
			if (ValidationUtils.isNotEmpty(productImages)) {
				ProductImageDTO productImage = productImages.get(0);
				if (productImage != null && ValidationUtils.isNotEmpty(productImage.getImage()))
					image = ValidationUtils.normalize(productImage.getImage());
			}
		}
		return image;
	}

	/**
	 * Unregistered buyers get getAlsaLorQuantity in both branches. Registered distributors get the
	 * dealer type and other registered buyers the distributor type. A null product gives null.
	 */
	public static String getOrderQuantityType(ProductDTO product, boolean isRegisteredCustomer, boolean isDistributor) {
		String orderQuantityType = null;
		if (product != null) {
			if (isDistributor) {
				orderQuantityType = isRegisteredCustomer ? product.getDealerOrderQuantityType() : product.getAlsaLorQuantity();
			} else {
				orderQuantityType = isRegisteredCustomer ? product.getDistributorOrderQuantity() : product.getAlsaLorQuantity();
			}
		}
		return orderQuantityType;
	}

	/**
	 * The label is the matching QuantityType's display name, or empty when none matches, followed
	 * by the unit in parentheses when there is one. For example, display name Pack with unit 6
	 * bottles gives "Pack (6 bottles)". A null product gives an empty string.
	 */
	public static String getOrderQuantityLabel(ProductDTO product, boolean isRegisteredCustomer, boolean isDistributor) {
		String orderQuantityTypeLabel = "";
		if (product != null) {
			String orderQuantityType = getOrderQuantityType(product, isRegisteredCustomer, isDistributor);
			QuantityType quantityType = QuantityType.findByName(orderQuantityType);
			if (quantityType != null) {
				orderQuantityTypeLabel = quantityType.getDisplayName();
			}
			String unit = null;
			// Types other than VOLUME, UNIT and PACK have no unit, so the label is the display
			// name alone.
			if (ValidationUtils.isEqual(orderQuantityType, QuantityType.VOLUME.getName())) {
				unit = product.getMeasurementUnit();
			} else if (ValidationUtils.isEqual(orderQuantityType, QuantityType.UNIT.getName())) {
				unit = product.getMeasurementUnitForUnit();
			} else if (ValidationUtils.isEqual(orderQuantityType, QuantityType.PACK.getName())) {
				unit = product.getMeasurementUnitForPack();
			}
			if (ValidationUtils.isNotEmpty(unit)) {
				orderQuantityTypeLabel += " (" + unit + ")";
			}
		}
		return orderQuantityTypeLabel;
	}

	/**
	 * Chooses the unit exactly as getOrderQuantityLabel does, but returns only the unit.
	 */
	public static String getMeasurementUnit(ProductDTO product, boolean isRegisteredCustomer, boolean isDistributor){
		String unit = null;
		String orderQuantityType = getOrderQuantityType(product, isRegisteredCustomer,isDistributor);
		if (ValidationUtils.isEqual(orderQuantityType, QuantityType.VOLUME.getName())) {
			unit = product.getMeasurementUnit();
		}else if (ValidationUtils.isEqual(orderQuantityType, QuantityType.UNIT.getName())) {
			unit = product.getMeasurementUnitForUnit();
		} else if (ValidationUtils.isEqual(orderQuantityType, QuantityType.PACK.getName())) {
			unit = product.getMeasurementUnitForPack();
		}

		return unit;
	}


	/**
	 * Uses the quantity type already stored on the order instead of deriving it from buyer flags.
	 */
	public static String getOrderMeasurementUnit(OrderDetailsBaseDTO order, ProductDTO product) {
		String unit = null;
		String quantityType = order != null ? order.getQuantityType() : null;
		if (ValidationUtils.isEqual(quantityType, QuantityType.VOLUME.getName())) {
			unit = product.getMeasurementUnit();
		} else if (ValidationUtils.isEqual(quantityType, QuantityType.UNIT.getName())) {
			unit = product.getMeasurementUnitForUnit();
		} else if (ValidationUtils.isEqual(quantityType, QuantityType.PACK.getName())) {
			unit = product.getMeasurementUnitForPack();
		}
		return unit;
	}

	public static List<String> getEntityValueList(CartItem item) {
		return ValidationUtils.toStringList(item.getImageUrlList());
	}

	/**
	 * Gives the cart item's first image URL, normalized, or null when the list is empty.
	 */
	public static String getFirstEntityValue(CartItem item) {
		return getFirstValue(getEntityValueList(item));
	}

	public static String getFirstValue(List<String> entityValueList) {
		return ValidationUtils.isNotEmpty(entityValueList) ? ValidationUtils.normalize(entityValueList.get(0)) : null;
	}

	public static String getNameAndCodeLabel(Context context, ProductDTO product) {
		String nameAndCode = null;
		String name = null;
		String code = null;
		if (product != null) {
			name = product.getName();
			code = product.getCode();
		}
		// Locale.US keeps the formatting independent of the device locale. A null product still
		// yields a label, with null name and code passed to getDisplayText.
		nameAndCode = String.format(Locale.US, context.getString(R.string.name_and_code_tv), DialogUtils.getDisplayText(context, name), DialogUtils.getDisplayText(context, code));
		return nameAndCode;
	}
}
