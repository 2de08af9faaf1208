/*
 * Supplies the site list for an approval screen, filtered by a chosen status and optional
 * supplier, project, customer and market, plus a site count read once at construction. Each call
 * to applyApprovalStatus queries the cache and reconnects the one exposed live list to the new
 * query, so observers keep a single object across filter changes.
 */
package site.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;

import app.db.MyProjectCache;

import util.ValidationUtils;

import java.util.List;

import enums.ApprovalStatus;

import app.dalveno.criteria.NamedFilterModel;

import entity.Site;

public class SiteApprovalViewModel extends AndroidViewModel {

  private MediatorLiveData<List<Site>> sites;
  private LiveData<Integer> siteCount;
  private MyProjectCache repository;
  /**
   * The page number is only stored here; nothing in this class reads it.
   */
  private int page = 0;
  private LiveData<List<Site>> currentSitesSource;

  public SiteApprovalViewModel(@NonNull Application application) {
    super(application);
    sites = new MediatorLiveData<>();
    DalveNoApplication applicationContext =
        (DalveNoApplication) this.getApplication();
    repository = MyProjectCache.getInstance(applicationContext.getDatabase());
    this.siteCount = repository.getMyProjectCount();
  }

  public LiveData<List<Site>> getSites() {
    return sites;
  }

  public LiveData<Integer> getSiteCount() {
    return siteCount;
  }

  public int getPage() {
    return page;
  }

  public void applyApprovalStatus(NamedFilterModel approvalStatus) {
    // A null filter leaves the current source and list unchanged.
    if (approvalStatus != null) {
      String approvalStatusStr = approvalStatus.getName();
      Boolean isApproved =
          ApprovalStatus.getIsApprovedFromApprovalStatus(approvalStatusStr);
      // Waiting is decided by comparing the status name with the name of the waiting-for-approval
      // constant.
      Boolean isWaitingForApproval = ValidationUtils.isEqual(approvalStatusStr,
          ApprovalStatus.WAITING_FOR_APPROVAL.name());
      Long supplierId = null;
      Long projectId = null;
      Long customerId = null;
      Long marketId = null;
      // Each id stays null when its filter is absent and is passed on as null.
      if (approvalStatus.getSupplierFilter() != null) {
        supplierId = approvalStatus.getSupplierFilter().getId();
      }
      if (approvalStatus.getProjectFilter() != null) {
        projectId = approvalStatus.getProjectFilter().getId();
      }
      if (approvalStatus.getCustomerFilter() != null) {
        customerId = approvalStatus.getCustomerFilter().getId();
      }
      if (approvalStatus.getMarketFilter() != null) {
        marketId = approvalStatus.getMarketFilter().getId();
      }
      LiveData<List<Site>> filteredSites =
          repository.getFilteredMyProjects(isApproved, isWaitingForApproval, supplierId,
              projectId, customerId, marketId);
      // Dropping the previous source first stops an older query from overwriting the newer result.
      if (currentSitesSource != null) {
        sites.removeSource(currentSitesSource);
      }
      currentSitesSource = filteredSites;
      sites.addSource(filteredSites, s -> {
        // postValue delivers on the main thread, and several posts before delivery keep only the
        // last.
        sites.postValue(s);
      });
    }
  }

  public void setPage(int page) {
    this.page = page;
  }
}
