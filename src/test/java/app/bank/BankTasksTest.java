package app.bank;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.BankDTO;
import com.dalveno.generic.dto.OrganizationBankAccountDTO;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;
import task.TaskResult;

/**
 * The bank and bank account lists against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BankTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    @Test
    public void accountListSendsTheDistributorAndProductLine() {
        standIn.server.paged("organizationBankAccount");
        standIn.server.keep("organizationBankAccount", Map.of("id", 1, "bankName", "City Bank"), Map.of("id", 2, "bankName", "Eastern Bank"));
        BankAccountListTask task = new BankAccountListTask(standIn.application, results);
        task.distributorId = 3L;
        task.productLineId = 6L;

        task.execute();
        TaskResult result = results.first();

        assertEquals(BankAccountListTask.requestCode, result.getTag());
        List<OrganizationBankAccountDTO> accounts = (List<OrganizationBankAccountDTO>) result.getResult();
        assertEquals(2, accounts.size());
        assertEquals("Eastern Bank", accounts.get(1).getBankName());
        List<RecordedRequest> received = standIn.server.received();
        JsonObject sent = StandInRule.body(received.get(0));
        assertEquals(3, sent.get("DistributorId").getAsInt());
        assertEquals(6, sent.get("ProductLineId").getAsInt());
    }
}
