package app.model;

/**
 * Ordered quantity and amount summed for one distributor.
 */
public class DistributorSummary {

    private int quantity;
    private double amount;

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
