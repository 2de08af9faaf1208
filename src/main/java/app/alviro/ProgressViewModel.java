/*
 * Holds a loading flag as LiveData so observers can track whether work is in progress.
 */
package app.alviro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ProgressViewModel extends ViewModel {
  private MutableLiveData<Boolean> loading;

  public ProgressViewModel() {
    loading = new MutableLiveData<>();
  }

  public LiveData<Boolean> getLoading() {
    return loading;
  }

  /**
   * postValue lets this be called from any thread.
   */
  public void setLoading(Boolean flag) {
    loading.postValue(flag);
  }
}
