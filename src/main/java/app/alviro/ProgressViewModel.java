package app.alviro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

/**
 * Exposes the loading flag only as LiveData; changes go through setLoading.
 */
public class ProgressViewModel extends ViewModel {
  private r_2<Boolean> loading;

  public ProgressViewModel() {
    loading = new r_2<>();
  }

  public LiveData<Boolean> getLoading() {
    return loading;
  }

  public void setLoading(Boolean flag) {
    loading.l(flag);
  }
}
