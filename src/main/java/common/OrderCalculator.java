package common;

import android.content.Context;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.common.ProductUtils;
import app.model.SavedOrder;
import enums.QuantityType;
import repository.SavedOrderRepository;
import util.DialogUtils;
import util.PreferenceUtils;
import util.ValidationUtils;

/**
 * Works out the amounts of order lines and keeps the orders of the day on the device.
 *
 * A line is priced at the trade price for primary orders and at the retailer price otherwise, or
 * at its declared price when one is given and declared prices apply. Its discount is per ordered
 * unit of the product's order quantity type, in percent of the price or as an amount. VAT, at the
 * product's rate, is added on the declared price or on the discounted price, as the order settings
 * say; with neither, the price already holds it. Amounts are rounded to two decimals.
 */
public class OrderCalculator {

    private static final String KEY_ORDER_DRAFT = "PREF_ORDER_DRAFT";
    private static final String KEY_ORDER_ITEMS = "PREF_ORDER_ITEMS";
    private static final String KEY_ORDER_TOTALS = "PREF_ORDER_TOTALS";
    private static final String KEY_ORDER_DISCOUNTS = "PREF_ORDER_DISCOUNTS";
    private static final String KEY_ORDER_PAYMENTS = "PREF_ORDER_PAYMENTS";
    private static final String KEY_ORDER_RETURNS = "PREF_ORDER_RETURNS";
    private static final String KEY_ORDER_SAMPLES = "PREF_ORDER_SAMPLES";
    private static final String KEY_ORDER_NOTES = "PREF_ORDER_NOTES";

    /**
     * Fills the line's price, discount amount, sub-total, total, quantity type and volume from its
     * product, quantity and discount, and returns the same line. A line without a product is
     * returned as it is.
     *
     * For example, 10 units at 100 with a 5% discount and 15% VAT on the discounted price give a
     * discount amount of 50, a sub-total of 1000 (950 when the sub-total is taken with discount)
     * and a total of 950 + 142.5 = 1092.5.
     */
    public static OrderDetailsBaseDTO calculate(OrderDetailsBaseDTO detail, boolean isPrimary, boolean isDealer,
                                                boolean discountInPercentage, boolean vatOnDeclaredPrice,
                                                boolean vatOnDiscountedPrice, boolean subTotalWithDiscount,
                                                boolean declaredPriceEnabled) {
        if (detail == null || detail.getProduct() == null) {
            return detail;
        }
        ProductDTO product = detail.getProduct();
        double price = getUnitPrice(detail, isPrimary, declaredPriceEnabled);
        double quantity = toDouble(detail.getQuantity());
        double amount = price * quantity;
        double discountAmount = getDiscountPerUnit(price, detail.getDiscount(), discountInPercentage) * quantity;
        double vat = getVat(product, amount, discountAmount, vatOnDeclaredPrice, vatOnDiscountedPrice);
        String quantityType = ProductUtils.getOrderQuantityType(product, isPrimary, isDealer);

        detail.setPrice(price);
        detail.setDiscountAmount(round(discountAmount));
        detail.setSubTotal(round(subTotalWithDiscount ? amount - discountAmount : amount));
        detail.setTotalAmount(round(amount - discountAmount + vat));
        detail.setQuantityType(quantityType);
        detail.setVolume(toVolume(product, quantityType, quantity));
        return detail;
    }

    /**
     * The line's total as calculate works it out, with a declared price counted when the line has
     * one, without changing the line. 0 for a line without a product.
     */
    public static double calculateNetAmount(OrderDetailsBaseDTO detail, boolean isPrimary, boolean isDealer,
                                            boolean discountInPercentage, boolean vatOnDeclaredPrice,
                                            boolean vatOnDiscountedPrice, boolean subTotalWithDiscount) {
        if (detail == null || detail.getProduct() == null) {
            return 0;
        }
        OrderDetailsBaseDTO copy = new OrderDetailsBaseDTO(detail);
        calculate(copy, isPrimary, isDealer, discountInPercentage, vatOnDeclaredPrice, vatOnDiscountedPrice,
                subTotalWithDiscount, true);
        return copy.getTotalAmount();
    }

    /**
     * The amount a line adds to an order: its total when it has one, else its price times its
     * quantity less its discount amount.
     */
    public static double getOrderAmount(OrderDetailsBaseDTO detail) {
        if (detail == null) {
            return 0;
        }
        if (detail.getTotalAmount() != null) {
            return detail.getTotalAmount();
        }
        return round(toDouble(detail.getPrice()) * toDouble(detail.getQuantity()) - toDouble(detail.getDiscountAmount()));
    }

    /**
     * Sets the line's offer price to its price less its discount amount spread over its quantity,
     * and returns it. For example, price 100, discount amount 30 and quantity 3 give 90. Without
     * a discount amount or a positive quantity the offer price is the price.
     */
    public static double calculatePrice(OrderDetailsBaseDTO detail) {
        if (detail == null) {
            return 0;
        }
        double offerPrice = toDouble(detail.getPrice());
        double quantity = toDouble(detail.getQuantity());
        if (detail.getDiscountAmount() != null && quantity > 0) {
            offerPrice = round(offerPrice - detail.getDiscountAmount() / quantity);
        }
        detail.setOfferPrice(offerPrice);
        return offerPrice;
    }

    /**
     * The key under which order lines are shown and counted together: the order quantity type of
     * the line's product, then its product group when asked for. Lines of one key have their
     * quantities in the same unit. For example "PACK" or "PACK_Biscuits".
     */
    public static String getGroupKey(OrderDetailsBaseDTO detail, boolean isDealer, boolean isPrimary,
                                     boolean withProductGroup) {
        ProductDTO product = detail != null ? detail.getProduct() : null;
        String key = ValidationUtils.toSafeString(ProductUtils.getOrderQuantityType(product, isPrimary, isDealer));
        if (withProductGroup && product != null && product.getProductGroup() != null) {
            key += "_" + ValidationUtils.toSafeString(product.getProductGroup().getName());
        }
        return key;
    }

    /**
     * The line's offer price, as "Tk 90.00", when it is below the line's price; an empty text
     * otherwise.
     */
    public static String getOfferDescription(Context context, OrderDetailsBaseDTO detail) {
        if (detail == null || detail.getOfferPrice() <= 0 || detail.getOfferPrice() >= toDouble(detail.getPrice())) {
            return "";
        }
        return DialogUtils.formatAmount(context, detail.getOfferPrice());
    }

    /**
     * The name under which the order's document is kept on the device.
     */
    public static String getOrderFileName(Long orderId) {
        return "order_" + orderId + ".pdf";
    }

    /**
     * Keeps the day's placed orders of one kind, as read from the server, for the customer order
     * totals. They replace the placed orders of that kind kept before; orders saved to be placed
     * later stay as they are.
     */
    public static void saveOrders(Context context, List<? extends OrderBaseDTO> orders, boolean isDealerOrder) {
        SavedOrderRepository repository = new SavedOrderRepository(context);
        removePlacedOrders(repository, repository.getOrders(false, isDealerOrder));
        if (orders == null) {
            return;
        }
        for (OrderBaseDTO order : orders) {
            if (order == null) {
                continue;
            }
            SavedOrder savedOrder = new SavedOrder();
            savedOrder.setOrderId(order.getId());
            savedOrder.setPrimaryOrder(false);
            savedOrder.setDealerOrder(isDealerOrder);
            if (order instanceof FenroBexDTO) {
                savedOrder.setEntity(((FenroBexDTO) order).getCustomer());
            } else if (order instanceof RetailerToDealerOrderDTO) {
                savedOrder.setEntity(((RetailerToDealerOrderDTO) order).getCustomer());
            }
            savedOrder.setAmount(order.getTotalAmount());
            savedOrder.setCreatedAt(order.getCreatedAt());
            repository.insert(savedOrder);
        }
    }

    /**
     * Called when the server has taken an order under orderId. An order that was opened from the
     * saved ones is kept as placed, so that it counts in the customer order totals until the
     * day's orders are read again; the caller removes the saved one itself.
     */
    public static void onOrderSubmitted(Context context, SavedOrder savedOrder, Long orderId, boolean isPrimary,
                                        boolean isDealerOrder) {
        if (savedOrder == null || orderId == null) {
            return;
        }
        SavedOrder placedOrder = new SavedOrder();
        placedOrder.setOrderId(orderId);
        placedOrder.setPrimaryOrder(isPrimary);
        placedOrder.setDealerOrder(isDealerOrder);
        placedOrder.setEntity(isPrimary ? savedOrder.getDistributor() : savedOrder.getCustomer());
        placedOrder.setAmount(getOrderTotal(savedOrder));
        placedOrder.setCreatedAt(savedOrder.getCreatedAt());
        new SavedOrderRepository(context).insert(placedOrder);
    }

    public static void clearOrderDraft(Context context) {
        PreferenceUtils.remove(context, KEY_ORDER_DRAFT);
    }

    public static void clearOrderItems(Context context) {
        PreferenceUtils.remove(context, KEY_ORDER_ITEMS);
    }

    /**
     * Drops the placed orders kept for the customer order totals, of every kind, and the stored
     * totals.
     */
    public static void clearOrderTotals(Context context) {
        SavedOrderRepository repository = new SavedOrderRepository(context);
        removePlacedOrders(repository, repository.getOrders(false, false));
        removePlacedOrders(repository, repository.getOrders(false, true));
        removePlacedOrders(repository, repository.getOrders(true, false));
        removePlacedOrders(repository, repository.getOrders(true, true));
        PreferenceUtils.remove(context, KEY_ORDER_TOTALS);
    }

    public static void clearOrderDiscounts(Context context) {
        PreferenceUtils.remove(context, KEY_ORDER_DISCOUNTS);
    }

    public static void clearOrderPayments(Context context) {
        PreferenceUtils.remove(context, KEY_ORDER_PAYMENTS);
    }

    public static void clearOrderReturns(Context context) {
        PreferenceUtils.remove(context, KEY_ORDER_RETURNS);
    }

    public static void clearOrderSamples(Context context) {
        PreferenceUtils.remove(context, KEY_ORDER_SAMPLES);
    }

    public static void clearOrderNotes(Context context) {
        PreferenceUtils.remove(context, KEY_ORDER_NOTES);
    }

    private static void removePlacedOrders(SavedOrderRepository repository, List<SavedOrder> orders) {
        for (SavedOrder order : orders) {
            if (order.getOrderId() != null) {
                repository.delete(order.getId());
            }
        }
    }

    /**
     * The saved order's total, or the sum of its line totals when it has none.
     */
    private static Double getOrderTotal(SavedOrder order) {
        if (order.getTotalAmount() != null) {
            return order.getTotalAmount();
        }
        double total = 0;
        List<OrderDetailsBaseDTO> details = order.getOrderDetails() != null ? order.getOrderDetails() : new ArrayList<>();
        for (OrderDetailsBaseDTO detail : details) {
            total += getOrderAmount(detail);
        }
        return round(total);
    }

    private static double getUnitPrice(OrderDetailsBaseDTO detail, boolean isPrimary, boolean declaredPriceEnabled) {
        if (declaredPriceEnabled && detail.getOfferPrice() > 0) {
            return detail.getOfferPrice();
        }
        ProductDTO product = detail.getProduct();
        Double price = isPrimary ? product.getTradePrice() : product.getRetailerPrice();
        return price != null ? price : 0;
    }

    private static double getDiscountPerUnit(double price, Double discount, boolean discountInPercentage) {
        if (discount == null) {
            return 0;
        }
        return discountInPercentage ? price * discount / 100 : discount;
    }

    private static double getVat(ProductDTO product, double amount, double discountAmount,
                                 boolean vatOnDeclaredPrice, boolean vatOnDiscountedPrice) {
        double rate = product.getVat() != null ? product.getVat() : 0;
        if (vatOnDeclaredPrice) {
            return amount * rate / 100;
        }
        if (vatOnDiscountedPrice) {
            return (amount - discountAmount) * rate / 100;
        }
        return 0;
    }

    /**
     * The quantity in volume: a unit holds the product's unit volume and a pack its pack size in
     * units. Null when the product lacks the sizes needed.
     */
    private static Double toVolume(ProductDTO product, String quantityType, double quantity) {
        Double unitVolume = product.getUnitVolume();
        Double packSize = product.getPackSize();
        if (ValidationUtils.isEqual(quantityType, QuantityType.VOLUME.getName())) {
            return quantity;
        }
        if (unitVolume == null) {
            return null;
        }
        if (ValidationUtils.isEqual(quantityType, QuantityType.UNIT.getName())) {
            return quantity * unitVolume;
        }
        if (ValidationUtils.isEqual(quantityType, QuantityType.PACK.getName()) && packSize != null) {
            return quantity * packSize * unitVolume;
        }
        return null;
    }

    private static double toDouble(Double value) {
        return value != null ? value : 0;
    }

    private static double round(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
