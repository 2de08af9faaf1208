/*
 * Hands the filter model and an apply signal from the filter sheet to observers of the signal; the
 * sheet stores the model before raising the signal.
 */
package app.customer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SharedViewModel extends ViewModel {
  // Signals that the filter was applied
  private final MutableLiveData<Boolean> applySignal = new MutableLiveData<>();
  // Store the FilterModel
  private FilterModel filterModel;

  public LiveData<Boolean> getApplySignal() {
    return applySignal;
  }

  public FilterModel getFilterModel() {
    return filterModel;
  }

  public void setApplySignal(Boolean apply) {
    // postValue delivers later on the main thread, and several posts before delivery reach
    // observers only as the last value.
    applySignal.postValue(apply);
  }

  public void setFilterModel(FilterModel filterModel) {
    this.filterModel = filterModel;
  }
}
