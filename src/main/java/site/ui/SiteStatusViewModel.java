/*
 * Carries a loading flag and an action-enabled flag as live values for a site status screen, plus
 * the chosen approval filter as a plain field.
 */
package site.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dalveno.criteria.NamedFilterModel;

public class SiteStatusViewModel extends ViewModel {

  private MutableLiveData<Boolean> loading = new MutableLiveData<>();
  private MutableLiveData<Boolean> actionEnabled = new MutableLiveData<>();

  private NamedFilterModel approval;

  public LiveData<Boolean> getActionEnabled() {
    return actionEnabled;
  }

  public LiveData<Boolean> getLoading() {
    return loading;
  }

  public NamedFilterModel getApproval() {
    return approval;
  }

  /**
   * sets whether the action is enabled
   * @param actionEnabled yes/no
   */
  public void setActionEnabled(Boolean actionEnabled) {
    // postValue can be called from any thread; observers get the value later on the main thread.
    this.actionEnabled.postValue(actionEnabled);
  }

  /**
   * sets the loading state
   * @param loading true/false
   */
  public void setLoading(Boolean loading) {
    this.loading.postValue(loading);
  }

  /**
   * Not observable, so readers must call getApproval to see changes.
   */
  public void setApproval(NamedFilterModel approval) {
    this.approval = approval;
  }
}
