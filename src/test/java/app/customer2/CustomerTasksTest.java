package app.customer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerTypeDTO;
import com.dalveno.generic.dto.microservice.CustomerListFilterDto;
import com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto;
import com.dalveno.generic.response.RetailerBalanceResponseData;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.common.AppPreferences;
import support.StandInRule;
import task.TaskResult;

/**
 * The customer (retailer) calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    @Test
    public void addPostsTheCustomerAndDeliversItsNewId() {
        standIn.server.keep("customer", Map.of("id", 30, "customerName", "Karim Traders"));
        CustomerDTO customer = new CustomerDTO();
        customer.setCustomerName("Rahman Store");
        customer.setCustomerCode("C-31");

        new CustomerAddTask(standIn.application, results).saveCustomer(customer);
        TaskResult result = results.first();

        assertEquals(CustomerAddTask.requestCode, result.getTag());
        assertEquals(31L, result.getResult());
        JsonObject kept = standIn.server.records("customer").get(1);
        assertEquals("Rahman Store", kept.get("customerName").getAsString());
        assertEquals("C-31", kept.get("customerCode").getAsString());
    }

    @Test
    public void typeListDeliversTheTypesAndMarksThemSynced() {
        standIn.server.paged("customerType");
        standIn.server.keep("customerType", Map.of("id", 1, "customerTypeName", "Retail"), Map.of("id", 2, "customerTypeName", "Wholesale"));

        new CustomerTypeListTask(standIn.application, results).execute();
        TaskResult result = results.first();

        assertEquals(CustomerTypeListTask.requestCode, result.getTag());
        List<CustomerTypeDTO> types = (List<CustomerTypeDTO>) result.getResult();
        assertEquals(2, types.size());
        assertEquals("Wholesale", types.get(1).getCustomerTypeName());
        assertTrue(AppPreferences.isCustomerTypeSynced(standIn.application));
    }

    @Test
    public void balanceAsksForTheRetailer() {
        standIn.server.answer("f-party/api/retailer/balance", Map.of("balance", 1250.5, "creditLimit", 5000));

        new RetailerBalanceTask(standIn.application, results).fetchRetailerBalance(31L);
        TaskResult result = results.first();

        assertEquals(RetailerBalanceTask.requestCode, result.getTag());
        assertTrue(result.getResult() instanceof RetailerBalanceResponseData);
        assertEquals("31", standIn.server.received().get(0).getRequestUrl().queryParameter("retailerId"));
    }

    @Test
    public void zeroSalesSendsTheFilterAndDeliversTheMarkets() {
        standIn.server.answer("f-sales/api/retailer-report/zero-sales", Collections.singletonMap("list", Arrays.asList(
                Map.of("retailerCount", 4, "market", Map.of("id", 7, "name", "North")),
                Map.of("retailerCount", 2, "market", Map.of("id", 8, "name", "South")))));
        CustomerListFilterDto filter = new CustomerListFilterDto.Builder()
                .fromDate("2024-03-01").toDate("2024-03-31").distributorId(3L).marketIds(Arrays.asList(7L, 8L)).build();

        new ZeroSalesCustomerTask(standIn.application, results).fetchZeroSalesCustomers(filter);
        TaskResult result = results.first();

        assertEquals(ZeroSalesCustomerTask.requestCode, result.getTag());
        List<ZeroSalesInfoByMarketDto> markets = (List<ZeroSalesInfoByMarketDto>) result.getResult();
        assertEquals(2, markets.size());
        assertEquals(4, markets.get(0).getRetailerCount());
        assertEquals("South", markets.get(1).getMarket().getName());
        JsonObject sent = standIn.sent(0);
        assertEquals("2024-03-01", sent.get("fromDate").getAsString());
        assertEquals(8, sent.getAsJsonArray("marketIds").get(1).getAsInt());
    }
}
