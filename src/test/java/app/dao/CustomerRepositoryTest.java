package app.dao;

import com.dalveno.generic.dto.CustomerDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The customer list reads its pages from the stored customers: a search keeps those whose name,
 * code or mobile holds the text, and a page is pageSize customers from the offset on.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerRepositoryTest {
    private CustomerRepository repository;

    @Before
    public void storeCustomers() {
        repository = new CustomerRepository(RuntimeEnvironment.getApplication());
        repository.clear();
        List<CustomerDTO> customers = new ArrayList<>();
        for (long id = 1; id <= 250; id++) {
            CustomerDTO customer = new CustomerDTO();
            customer.setId(id);
            customer.setCustomerName((id % 2 == 0 ? "Rahman Store " : "Karim Traders ") + id);
            customer.setCustomerCode("C-" + id);
            customers.add(customer);
        }
        repository.saveCustomers(customers);
    }

    @Test
    public void pagesFollowTheStoredOrder() {
        List<CustomerDTO> first = repository.loadCustomers(null, 100, 0, "", false, false, 0.0, 0.0, false);
        List<CustomerDTO> last = repository.loadCustomers(null, 100, 200, "", false, false, 0.0, 0.0, false);
        List<CustomerDTO> beyond = repository.loadCustomers(null, 100, 300, "", false, false, 0.0, 0.0, false);

        assertEquals(100, first.size());
        assertEquals(Long.valueOf(1), first.get(0).getId());
        assertEquals(50, last.size());
        assertEquals(Long.valueOf(201), last.get(0).getId());
        assertTrue(beyond.isEmpty());
    }

    @Test
    public void searchMatchesNameOrCodeIgnoringCase() {
        List<CustomerDTO> byName = repository.loadCustomers(null, 100, 0, "rahman", false, false, 0.0, 0.0, false);
        List<CustomerDTO> secondPage = repository.loadCustomers(null, 100, 100, "rahman", false, false, 0.0, 0.0, false);
        List<CustomerDTO> byCode = repository.loadCustomers(null, 100, 0, "c-25", false, false, 0.0, 0.0, false);

        assertEquals(100, byName.size());
        assertEquals(25, secondPage.size());
        assertEquals(Long.valueOf(202), secondPage.get(0).getId());
        // C-25 and C-250
        assertEquals(2, byCode.size());
        assertEquals(125, repository.queryTourPlans(null, "Rahman", false, false));
    }
}
