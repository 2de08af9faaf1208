/*
 * Holds the distributor screen's entered amount, a separately chosen amount, and a live
 * distributor list read from the app database through a shared cache when the view model is made.
 */
package distributor.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.db.VisitTypeCache;

import java.util.List;

import entity.DistanceItem;

public class DistributorListViewModel extends AndroidViewModel {

  /**
   * Observable so bound views update when setAmount is called; selectedAmount, by contrast, is a
   * plain field.
   */
  private ObservableField<Double> amount = new ObservableField<>();

  /**
   * Loaded when the view model is made, so screens may observe it from the start.
   */
  private LiveData<List<DistanceItem>> distributors;
  private Double selectedAmount;
  private AppDatabase database;

  public DistributorListViewModel(@NonNull Application application) {
    super(application);
    // The application must be the app's own application class, since the cast otherwise fails.
    database = ((DalveNoApplication) application).getDatabase();
    loadDistributors();
  }

  public ObservableField<Double> getAmount() {
    return amount;
  }

  public Double getSelectedAmount() {
    return selectedAmount;
  }

  public LiveData<List<DistanceItem>> getDistributors() {
    return distributors;
  }

  public void loadDistributors() {
    // Each call replaces the field with a new live list, so observers must fetch getDistributors
    // again to follow it.
    distributors = VisitTypeCache.getInstance(database).getAll();
  }

  public void setAmount(Double amount) {
    this.amount.set(amount);
  }

  public void setSelectedAmount(Double selectedAmount) {
    this.selectedAmount = selectedAmount;
  }
}
