/*
 * A mutable record of one sale that links distributor, dealer, customer and product DTOs with a
 * quantity and an amount. Quantity and amount are primitive doubles, so they default to 0 and
 * cannot be unset, while the four references default to null. Nothing here checks that the parties
 * are present.
 */
package app.model;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;

public class SalesEntry {

    private DistributorDTO distributor;

    private DealerDTO dealer;

    private CustomerDTO customer;

    private ProductDTO product;

    private double quantity;

    /**
     * Stored independently of quantity; callers supply both.
     */
    private double amount;

    public double getAmount() {
        return amount;
    }

    public double getQuantity() {
        return quantity;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DealerDTO getDealer() {
        return dealer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDealer(DealerDTO dealer) {
        this.dealer = dealer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }
}
