package app.order4;

import androidx.lifecycle.ViewModel;

/**
 * Model of the distributor tab of the order summary; the rows themselves come from the
 * activity-scoped OrderSummaryViewModel.
 */
public class DistributorSummaryViewModel extends ViewModel {
}
