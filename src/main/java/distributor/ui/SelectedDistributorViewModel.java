/*
 * Keeps one chosen distributor for as long as the view model lives; it stays null until set, and
 * setting it notifies no observer.
 */
package distributor.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.dalveno.generic.dto.DistributorDTO;

public class SelectedDistributorViewModel extends AndroidViewModel {

  private DistributorDTO selectedDistributor;

  public SelectedDistributorViewModel(@NonNull Application application) {
    super(application);
  }

  public DistributorDTO getSelectedDistributor() {
    return selectedDistributor;
  }

  public void setSelectedDistributor(DistributorDTO selectedDistributor) {
    this.selectedDistributor = selectedDistributor;
  }
}
