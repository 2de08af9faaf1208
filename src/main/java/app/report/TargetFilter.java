/*
 * Observable data-binding model for a target filter made of a product, a start and end date, and a
 * SolnoToDTO level. Each setter notifies bound views only when it receives a different object
 * reference.
 */
package app.report;

import androidx.databinding.BaseObservable;

import com.dalveno.generic.dto.SolnoToDTO;

import java.util.Calendar;

import entity.BonusItem;

public class TargetFilter extends BaseObservable {

    private BonusItem product;
    private Calendar startDate;
    private Calendar endDate;
    private SolnoToDTO solnoTo;

    /**
     * Shallow copy that shares the field objects, but because the setters replace references,
     * edits made to the copy through them leave the original's fields as they were. A null input
     * gives a null result.
     */
    public static TargetFilter copyOf(TargetFilter filter) {
        if (filter == null) return null;
        TargetFilter clone = new TargetFilter();
        clone.startDate = filter.startDate;
        clone.endDate = filter.endDate;
        clone.solnoTo = filter.solnoTo;
        clone.product = filter.product;
        return clone;
    }

    public BonusItem getProduct() {
        return product;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public SolnoToDTO getSolnoTo() {
        return solnoTo;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setProduct(BonusItem product) {
        // Uses reference comparison, so an equal but distinct object still fires a notification
        // while passing the same instance does nothing. The numeric argument is this property's
        // fixed binding id.
        if (this.product != product) {
            this.product = product;
            notifyPropertyChanged(9);
        }
    }

    public void setEndDate(Calendar endDate) {
        if (this.endDate != endDate) {
            this.endDate = endDate;
            notifyPropertyChanged(42);
        }
    }

    public void setSolnoTo(SolnoToDTO solnoTo) {
        if (this.solnoTo != solnoTo) {
            this.solnoTo = solnoTo;
            notifyPropertyChanged(96);
        }
    }

    public void setStartDate(Calendar startDate) {
        if (this.startDate != startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(165);
        }
    }
}
