package distributor;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorTransactionDTO;
import com.dalveno.generic.response.DistributorBalanceResponseData;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.common.PermissionUtil;
import app.dalveno.criteria.DistributorDateCriteria;
import app.dao.DistributorRepository;
import enums.Permission;
import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class DistributorTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private static final String SYNC = "f-party/api/distributor/sync-to-app";

    @Test
    public void listAsksForTheActiveDistributors() {
        standIn.server.paged("distributor");
        standIn.server.keep("distributor", Map.of("id", 3, "name", "Dhaka Distribution"), Map.of("id", 4, "name", "Sylhet Distribution"));
        StandInRule.Results results = new StandInRule.Results();

        new DistributorListLoader(standIn.application, results).load();

        TaskResult result = results.first();
        assertEquals(DistributorListLoader.requestCode, result.getTag());
        List<?> distributors = (List<?>) result.getResult();
        assertEquals(2, distributors.size());
        assertEquals("Sylhet Distribution", ((DistributorDTO) distributors.get(1)).getName());
        assertEquals(true, standIn.sent(0).get("Active").getAsBoolean());
    }

    @Test
    public void theSyncStoresEveryDistributorOfTheUser() {
        PermissionUtil.savePreference(standIn.application, Permission.VIEW_DISTRIBUTOR.getName(), true);
        standIn.server.answer("fmcgws/user/self", Map.of("user", Map.of("id", 12, "userName", "field.officer")));
        standIn.server.answer("f-base/api/user/self/detail", Map.of("role", Map.of("hasSubordinates", false)));
        standIn.server.paged("organizationSettings");
        standIn.server.paged(SYNC);
        standIn.server.keep(SYNC, Map.of("id", 3, "code", "D-3"), Map.of("id", 4, "code", "D-4"));
        DistributorRepository stored = new DistributorRepository(standIn.application);

        Robolectric.buildActivity(SyncActivity.class).setup();
        StandInRule.waitFor(() -> stored.getAll().size() == 2);

        assertEquals("D-4", stored.getAll().get(1).getCode());
        assertEquals("0", standIn.server.received().stream().filter(request -> request.getPath().contains(SYNC))
                .findFirst().get().getRequestUrl().queryParameter("recordsPerPage"));
    }

    @Test
    public void balanceAsksForTheDistributorsBalance() {
        standIn.server.answer("f-party/api/distributor/balance", Map.of("balance", 2500.5, "creditLimit", 10000, "checkCredit", true));
        StandInRule.Results results = new StandInRule.Results();

        new DistributorBalanceLoader(standIn.application, results).loadBalance(4L);

        TaskResult result = results.first();
        assertEquals(DistributorBalanceLoader.requestId, result.getTag());
        DistributorBalanceResponseData balance = (DistributorBalanceResponseData) result.getResult();
        assertEquals(Double.valueOf(2500.5), balance.getBalance());
        assertEquals(Double.valueOf(10000), balance.getCreditLimit());
        assertEquals("4", standIn.server.received().get(0).getRequestUrl().queryParameter("distributorId"));
    }

    @Test
    public void transactionsSendTheDistributorAndPeriod() {
        standIn.server.paged("distributorTransaction");
        standIn.server.keep("distributorTransaction", Map.of("amount", 500, "description", "Payment"), Map.of("amount", -120, "description", "Invoice"));
        StandInRule.Results results = new StandInRule.Results();
        DistributorDateCriteria filter = new DistributorDateCriteria();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(4L);
        filter.setDistributor(distributor);
        filter.setStartDate(new GregorianCalendar(2024, Calendar.JANUARY, 1));
        filter.setEndDate(new GregorianCalendar(2024, Calendar.JANUARY, 31));
        DistributorTransactionLoader loader = new DistributorTransactionLoader(standIn.application, results);
        loader.setFilter(filter);

        loader.execute();

        TaskResult result = results.first();
        assertEquals(DistributorTransactionLoader.requestId, result.getTag());
        List<?> transactions = (List<?>) result.getResult();
        assertEquals(2, transactions.size());
        assertEquals("Invoice", ((DistributorTransactionDTO) transactions.get(1)).getDescription());
        JsonObject sent = standIn.sent(0);
        assertEquals(4, sent.get("DistributorId").getAsInt());
        assertEquals("2024-01-01", sent.get("FromDate").getAsString());
        assertEquals("2024-01-31", sent.get("ToDate").getAsString());
    }
}
