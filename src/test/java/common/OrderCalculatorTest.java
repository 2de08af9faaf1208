package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.mapper.ProductMapper2;
import app.model.SavedOrder;
import entity.CartItem;
import repository.SavedOrderRepository;

/**
 * The rules order lines are priced by, and how the day's orders are kept beside the saved ones.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCalculatorTest {

    private static ProductDTO product(double tradePrice, double retailerPrice, Double vat) {
        CartItem item = new CartItem();
        item.setId(1L);
        item.setName("Soap");
        item.setTradePrice(tradePrice);
        item.setRetailerPrice(retailerPrice);
        item.setVat(vat);
        return ProductMapper2.toProductDto(item);
    }

    private static OrderDetailsBaseDTO line(ProductDTO product, double quantity, Double discount) {
        OrderDetailsBaseDTO detail = new OrderDetailsBaseDTO();
        detail.setProduct(product);
        detail.setQuantity(quantity);
        detail.setDiscount(discount);
        return detail;
    }

    /** A line priced with the given discount and VAT flags, for a secondary order. */
    private static OrderDetailsBaseDTO calculate(OrderDetailsBaseDTO detail, boolean inPercentage, boolean vatOnDeclared,
                                                 boolean vatOnDiscounted, boolean subTotalWithDiscount) {
        return OrderCalculator.calculate(detail, false, false, inPercentage, vatOnDeclared, vatOnDiscounted,
                subTotalWithDiscount, false);
    }

    @Test
    public void primaryOrdersArePricedAtTradePriceOthersAtRetailerPrice() {
        ProductDTO product = product(80, 100, null);
        assertEquals(160.0, OrderCalculator.calculate(line(product, 2, null), true, false, true, false, false, false, false).getTotalAmount(), 0);
        assertEquals(200.0, OrderCalculator.calculate(line(product, 2, null), false, false, true, false, false, false, false).getTotalAmount(), 0);
    }

    @Test
    public void percentageDiscountIsTakenOnThePriceOfEachUnit() {
        OrderDetailsBaseDTO detail = calculate(line(product(80, 100, null), 10, 5.0), true, false, false, false);
        assertEquals(50.0, detail.getDiscountAmount(), 0);
        assertEquals(950.0, detail.getTotalAmount(), 0);
    }

    @Test
    public void amountDiscountIsTakenForEachUnit() {
        OrderDetailsBaseDTO detail = calculate(line(product(80, 100, null), 10, 3.0), false, false, false, false);
        assertEquals(30.0, detail.getDiscountAmount(), 0);
        assertEquals(970.0, detail.getTotalAmount(), 0);
    }

    @Test
    public void vatIsAddedOnTheDeclaredOrTheDiscountedPriceOrNotAtAll() {
        ProductDTO product = product(80, 100, 15.0);
        assertEquals(1100.0, calculate(line(product, 10, 5.0), true, true, false, false).getTotalAmount(), 0);
        assertEquals(1092.5, calculate(line(product, 10, 5.0), true, false, true, false).getTotalAmount(), 0);
        assertEquals(950.0, calculate(line(product, 10, 5.0), true, false, false, false).getTotalAmount(), 0);
    }

    @Test
    public void subTotalLeavesTheDiscountInUnlessTakenWithDiscount() {
        ProductDTO product = product(80, 100, null);
        assertEquals(1000.0, calculate(line(product, 10, 5.0), true, false, false, false).getSubTotal(), 0);
        assertEquals(950.0, calculate(line(product, 10, 5.0), true, false, false, true).getSubTotal(), 0);
    }

    @Test
    public void declaredPriceReplacesTheProductPriceOnlyWhenDeclaredPricesApply() {
        OrderDetailsBaseDTO declared = line(product(80, 100, null), 10, null);
        declared.setOfferPrice(90);
        assertEquals(900.0, OrderCalculator.calculate(declared, false, false, true, false, false, false, true).getTotalAmount(), 0);
        assertEquals(1000.0, OrderCalculator.calculate(declared, false, false, true, false, false, false, false).getTotalAmount(), 0);
    }

    @Test
    public void amountsAreRoundedToTwoDecimals() {
        OrderDetailsBaseDTO detail = calculate(line(product(80, 9.99, null), 3, 12.5), true, false, false, false);
        assertEquals(3.75, detail.getDiscountAmount(), 0);
        assertEquals(26.22, detail.getTotalAmount(), 0);
    }

    @Test
    public void packQuantitiesCountTheirVolumeThroughPackSizeAndUnitVolume() {
        CartItem item = new CartItem();
        item.setTradePrice(10.0);
        item.setDistributorOrderQuantity("PACK");
        item.setPackSize(12.0);
        item.setUnitVolume(0.5);
        OrderDetailsBaseDTO detail = OrderCalculator.calculate(line(ProductMapper2.toProductDto(item), 2, null),
                true, false, true, false, false, false, false);
        assertEquals("PACK", detail.getQuantityType());
        assertEquals(12.0, detail.getVolume(), 0);
    }

    @Test
    public void linesAreGroupedByQuantityTypeAndProductGroup() {
        ProductDTO biscuits = new Gson().fromJson("{\"alsaLorQuantity\": \"UNIT\", \"productGroup\": {\"name\": \"Biscuits\"}}",
                ProductDTO.class);
        ProductDTO oil = product(80, 100, null);
        oil.setAlsaLorQuantity("VOLUME");
        assertEquals("UNIT_Biscuits", OrderCalculator.getGroupKey(line(biscuits, 1, null), false, false, true));
        assertEquals("UNIT", OrderCalculator.getGroupKey(line(biscuits, 1, null), false, false, false));
        assertNotEquals(OrderCalculator.getGroupKey(line(biscuits, 1, null), false, false, false),
                OrderCalculator.getGroupKey(line(oil, 1, null), false, false, false));
    }

    @Test
    public void netAmountLeavesTheLineAsItIs() {
        OrderDetailsBaseDTO detail = line(product(80, 100, 15.0), 10, 5.0);
        assertEquals(1092.5, OrderCalculator.calculateNetAmount(detail, false, false, true, false, true, false), 0);
        assertNull(detail.getTotalAmount());
    }

    @Test
    public void aLineWithoutTotalAddsItsPriceTimesQuantityLessItsDiscount() {
        OrderDetailsBaseDTO detail = new OrderDetailsBaseDTO();
        detail.setPrice(100.0);
        detail.setQuantity(3.0);
        detail.setDiscountAmount(30.0);
        assertEquals(270.0, OrderCalculator.getOrderAmount(detail), 0);
        detail.setTotalAmount(250.0);
        assertEquals(250.0, OrderCalculator.getOrderAmount(detail), 0);
    }

    @Test
    public void theDaysOrdersReplaceTheOnesReadBeforeAndLeaveSavedOrders() {
        Context context = ApplicationProvider.getApplicationContext();
        SavedOrderRepository repository = new SavedOrderRepository(context);
        repository.insert(new SavedOrder());
        OrderCalculator.saveOrders(context, Collections.singletonList(placedOrder(7L, 5L, 100.0)), false);
        List<FenroBexDTO> orders = Arrays.asList(placedOrder(7L, 5L, 100.0), placedOrder(8L, 5L, 40.0));
        OrderCalculator.saveOrders(context, orders, false);

        List<SavedOrder> kept = repository.getOrders(false, false);
        assertEquals(3, kept.size());
        assertNull(kept.get(0).getOrderId());
        assertEquals(Long.valueOf(5L), kept.get(1).getEntity().getId());
        assertEquals(140.0, kept.get(1).getAmount() + kept.get(2).getAmount(), 0);
    }

    @Test
    public void clearingTheTotalsDropsPlacedOrdersOnly() {
        Context context = ApplicationProvider.getApplicationContext();
        SavedOrderRepository repository = new SavedOrderRepository(context);
        repository.insert(new SavedOrder());
        OrderCalculator.saveOrders(context, Collections.singletonList(placedOrder(7L, 5L, 100.0)), true);
        OrderCalculator.clearOrderTotals(context);
        assertEquals(1, repository.getOrders(false, false).size());
        assertEquals(0, repository.getOrders(false, true).size());
    }

    @Test
    public void aSubmittedSavedOrderIsKeptAsPlacedWithItsLineTotals() {
        Context context = ApplicationProvider.getApplicationContext();
        SavedOrder savedOrder = new SavedOrder();
        CustomerDTO customer = new CustomerDTO();
        customer.setId(5L);
        savedOrder.setCustomer(customer);
        savedOrder.setOrderDetails(Collections.singletonList(calculate(line(product(80, 100, null), 10, 5.0), true, false, false, false)));
        OrderCalculator.onOrderSubmitted(context, savedOrder, 21L, false, false);

        SavedOrder placed = new SavedOrderRepository(context).getOrders(false, false).get(0);
        assertEquals(Long.valueOf(21L), placed.getOrderId());
        assertEquals(Long.valueOf(5L), placed.getEntity().getId());
        assertEquals(950.0, placed.getAmount(), 0);
    }

    /** A placed order as the server sends it. */
    private static FenroBexDTO placedOrder(long id, long customerId, double totalAmount) {
        return new Gson().fromJson("{\"id\": " + id + ", \"customer\": {\"id\": " + customerId + "}, \"totalAmount\": "
                + totalAmount + "}", FenroBexDTO.class);
    }
}
