package converter;

import com.dalveno.generic.dto.OrganizationBankAccountDTO;

import java.util.ArrayList;
import java.util.List;

import app.model.UserRef;

/**
 * Turns records into the items a picker lists.
 */
public class ItemConverter {

    /**
     * One item per bank account, named by its bank. A null list gives an empty one; null accounts
     * are skipped.
     */
    public static List<UserRef> toItems(List<OrganizationBankAccountDTO> accounts) {
        List<UserRef> items = new ArrayList<>();
        if (accounts != null) {
            for (OrganizationBankAccountDTO account : accounts) {
                if (account != null) {
                    items.add(new UserRef(account.getId(), account.getBankName()));
                }
            }
        }
        return items;
    }
}
