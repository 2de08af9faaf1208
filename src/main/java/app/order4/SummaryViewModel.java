/*
 * A view model with no state or behaviour of its own.
 */
package app.order4;

import androidx.lifecycle.ViewModel;

public class SummaryViewModel extends ViewModel {
    public SummaryViewModel() {
        super();
    }
}
