package app.model;

import com.dalveno.generic.dto.DistributorDTO;

/**
 * Ordered quantity and amount summed for one distributor.
 */
public class DistributorSummary {

    private DistributorDTO distributor;
    private int quantity;
    private double amount;

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
