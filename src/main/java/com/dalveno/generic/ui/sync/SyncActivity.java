/*
 * Downloads the signed-in user's reference and working data into local stores, with one status row
 * per download and an overall percentage. Two Retrofit calls, user data and then organization
 * settings, lead to the user self details loader, whose result starts a permission-gated batch of
 * loaders and tasks. Each loader or task reports back through onResult, where its tag picks the
 * branch that stores the result and updates its row. Every branch shares the pendingTasks,
 * totalTasks and completedTasks counters, and the customer branch adds requests when it finishes.
 * Once pendingTasks reaches zero, the sync time is saved and the home screen replaces this one.
 */
package com.dalveno.generic.ui.sync;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.api.OrganizationSettingsApi;
import app.api.UserApi;
import app.galrorex.GalroRexLoader;
import asset.CustomerAssetInfoTask;
import attendance.AttendanceListTask;
import attendancerecord.AttendanceRecordLoader;
import app.db.AppDatabase2;
import app.db.CustomerCache;
import app.db.CustomerTypeCache;
import cache.LegacyCache;
import app.db.MarketCache;
import app.db.MyProjectCache;
import app.db.ProductBrandCache;
import app.db.ProductCache;
import app.db.ProductGroupCache;
import app.db.ProductLineCache;
import app.db.ProjectOwnerTypeCache;
import app.db.ProductTypeCache;
import cache.ProjectConsultantCache;
import cache.ProjectDemandDocumentTypeCache;
import app.db.ProjectCache;
import app.db.ProjectTypeCache;
import app.db.TourTypeCache;
import app.db.UserCache;
import cache.UserRoleCache;
import app.db.VisitStatusCache;
import app.db.VisitTypeCache;
import app.common.ApiClientFactory;
import app.common.AppFlags;
import app.common.AppPreferences;
import app.common.AppSessionHelper;
import app.common.AttendanceText;
import app.common.PermissionUtil;
import app.common.SettingsReader;
import app.credit.CreditOptionListLoader;
import app.dalveno.criteria.DealerSalesCriteria;
import customer.CustomerListTask;
import app.customer2.CustomerTypeListTask;
import tada.DailyShiftTask;
import app.databinding.SyncListItemBinding2;
import dealer.DealerListTask;
import distributor.DistributorSyncLoader;
import distributor2.DistributorTypeTask;
import app.engagement.VisitedCustomerIdListTask;
import entity.CacheEntry;
import enums.ApprovalStatus;
import enums.Permission;
import enums.AchievementViewKey;
import enums.UserType;
import exception.ValidationException;
import app.mapper.DistributorMapper;
import app.mapper.MarketHierarchy;
import app.mapper.ProductGroupMapper;
import app.mapper.ProductLineMapper;
import app.mapper.ProductListMapper;
import app.mapper.ProductMapper;
import app.mapper.RetailerMapper;
import app.market.ReachableMarketLoader;
import app.solnoto.SolnoToLoader;
import app.model.AttendanceMapper;
import model.CreditCustomerDTO;
import app.model.DailyShiftMapper;
import notice.NoticeLoader;
import app.product.ProductListTask;
import app.productbrand.ProductBrandLoader;
import app.productgroup.ProductGroupListTask;
import app.productline.ProductLineLoader;
import app.productline.TourTypeLoader;
import app.product2.ProductTypeLoader;
import app.cyvorix.CyvoRixTask;
import brareza.BrareZaDocumentTypeLoader;
import app.project.ProjectStatusTask;
import app.dao.CreditOptionRepository;
import app.dao.CustomerRepository;
import app.dao.DailyShiftRepository;
import repository.DealerRepository;
import app.dao.DistributorRepository;
import repository.DistributorTypeRepository;
import app.dao.SolnoToRepository;
import repository.MarketRepository;
import repository.ProductBrandRepository;
import repository.ProductGroupRepository;
import repository.ProductLineRepository;
import app.dao.ProductRepository;
import repository.ProjectRepository;
import repository.TourPlanRepository;
import app.dao.TransportModeRepository;
import app.routeplan.CurrentRouteLoader;
import app.routeplan.ZaltaRoTask;
import app.orders.FenroBexListTask;
import app.order.secondary2.FenroBexListLoader;
import app.project2.SiteListTask;
import app.jalsatro.JalsaTroListLoader;
import sitetype.SiteTypeLoader;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;
import transport.TransportModeLoader;
import app.user.UserListLoader;
import app.user.UserSelfDetailsLoader;
import util.DateUtils;
import util.DialogUtils;
import util.PreferenceUtils;
import util.ValidationUtils;
import visitstatus.VisitStatusLoader;
import visittype.VisitTypeLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.ModularSettingsDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.ZaltaRoDetailCustomerDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexListRequestDto;
import com.dalveno.generic.dto.microservice.GalroRexDto;
import com.dalveno.generic.dto.microservice.SolnoToModelDto;
import com.dalveno.generic.dto.microservice.MyCurrentSecRoutPlanWithCountDto;
import com.dalveno.generic.dto.microservice.MyProductListDto;
import com.dalveno.generic.dto.microservice.MyProjectListDto;
import com.dalveno.generic.dto.microservice.MyRetailerListDto;
import com.dalveno.generic.dto.microservice.FenroBexListDto;
import com.dalveno.generic.dto.microservice.UserRoleDto;
import com.dalveno.generic.dto.microservice.UserSelfDetailDto;
import com.dalveno.generic.response.BaseMicroServiceListResponseData;
import com.dalveno.generic.response.CustomerListResponseData;
import com.dalveno.generic.response.OrganizationSettingsListResponse;
import com.dalveno.generic.response.OrganizationSettingsListResponseData;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.response.SiteListResponseData;
import com.dalveno.generic.response.UserSelfDetailsResponseData;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserSelfResponseData;
import com.dalveno.generic.response.akijPlastics.FenroBexListResponseData;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.dashboard.DashboardActivity;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Every loader and task started here is given this activity as its listener, so their results
 * arrive in onResult. The user data and organization settings calls use their own Retrofit
 * callbacks instead and never pass through onResult or the counters.
 */
public class SyncActivity extends DalveNoBaseActivity implements ResultListener {
    /**
     * Intent extra read in onPreInit. When it is true, initLocalTables also clears the legacy
     * cache on top of the usual repository tables.
     */
    private static final String KEY_FIRST_START = "IS_FIRST_SYNC";
    /**
     * Container for the status rows. A row is added to it only when its download starts, so the
     * rows appear in the order the downloads were started.
     */
    private LinearLayout statusLayout;
    /**
     * Each row binding is inflated detached in setupListeners. updateItemStatus writes its title
     * and switches its progress, success and failure views.
     */
    private SyncListItemBinding2 userDataItem;
    private SyncListItemBinding2 distributorItem;
    private SyncListItemBinding2 distributorTypeItem;
    private SyncListItemBinding2 dealerItem;
    private SyncListItemBinding2 customerItem;
    private SyncListItemBinding2 productItem;
    private SyncListItemBinding2 productLineItem;
    private SyncListItemBinding2 productBrandItem;
    private SyncListItemBinding2 productGroupItem;
    private SyncListItemBinding2 marketItem;
    private SyncListItemBinding2 dailyShiftItem;
    private SyncListItemBinding2 creditOptionItem;
    private SyncListItemBinding2 siteItem;
    private SyncListItemBinding2 siteTypeItem;
    private SyncListItemBinding2 jalsaTroItem;
    private SyncListItemBinding2 projectStatusItem;
    private SyncListItemBinding2 cyvoRixItem;
    private SyncListItemBinding2 brareZaDocumentTypeItem;
    private SyncListItemBinding2 attendanceItem;
    private SyncListItemBinding2 transportModeItem;
    private SyncListItemBinding2 solnoToItem;
    private SyncListItemBinding2 userListItem;
    private SyncListItemBinding2 visitTypeListItem;
    private SyncListItemBinding2 visitStatusListItem;
    private SyncListItemBinding2 appUpdateInfoItem;
    private SyncListItemBinding2 productTypeItem;
    private SyncListItemBinding2 attendanceRecordItem;
    private SyncListItemBinding2 organizationSettingsItem;

    /**
     * Written only by updateProgress, and only while totalTasks is non-zero.
     */
    private TextView percentageText;
    private LinearProgressIndicator progressBar;
    /**
     * The application's database. startDownloads hands it to onMarketsCleared, which empties the
     * market table through it.
     */
    private AppDatabase database;
    /**
     * Kept as a field because each following page re-executes this same instance from onResult
     * through fetchProductPage. The same holds for customerTask and siteTask.
     */
    private ProductListTask productTask;
    private CustomerListTask customerTask;
    private SiteListTask siteTask;
    /**
     * Count of results still expected. updateProgress lowers it, and reaching zero or less ends
     * the sync. Failure paths in onResult never lower it, so a failed download keeps the screen
     * from moving on.
     */
    private int pendingTasks = 0;
    /**
     * Denominator for the percentage. startDownloads fixes it, and the customer branch can raise
     * it afterwards when it adds route, engagement or asset requests.
     */
    private int totalTasks = 0;
    /**
     * Raised once per updateProgress call and never reset. Progress on a paged download counts
     * once, on its last page.
     */
    private int completedTasks = 0;
    private boolean isFirstSync = false;
    /**
     * Highest percentage shown so far. updateProgress never shows less than this after totalTasks
     * grows.
     */
    private int maxPercent = 0;
    /**
     * The product ProductRepository, cleared in downloadProducts and then filled page by page in
     * the product branch of onResult.
     */
    private ProductRepository productCache;
    /**
     * The CustomerRepository, cleared in downloadCustomers and filled page by page in the customer
     * branch.
     */
    private CustomerRepository customerCache;
    /**
     * A TourPlanRepository that downloadCustomers clears before the first customer page is
     * requested.
     */
    private TourPlanRepository routeCache;

    /**
     * The layout is set before initScreen and startSync. startSync immediately adds the user-data
     * row to statusLayout, so the views and row bindings assigned in setupListeners must already
     * exist when it runs.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sync);
        initScreen();
        startSync();
    }

    /**
     * Reads the first-sync flag from the launching intent. With no extras, or without the key,
     * isFirstSync stays false.
     */
    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFirstSync = extras.getBoolean(KEY_FIRST_START, false);
        }
    }

    /**
     * Marks that a sync is needed. Only updateProgress resets the flag, once every pending task is
     * done, so a sync that is left or stalls keeps it set.
     */
    @Override
    protected void initScreen() {
        super.initScreen();
        AppPreferences.setShouldSync(this, true);
    }

    /**
     * Creates the repositories that the paged branches of onResult write into, then clears stale
     * AppDatabase2 records and the stored movement data before any download begins.
     */
    @Override
    protected void setupBase() {
        super.setupBase();
        productCache = new ProductRepository(this);
        database = ((DalveNoApplication) getApplication()).getDatabase();
        customerCache = new CustomerRepository(this);
        routeCache = new TourPlanRepository(this);

        clearStaleRecords();
        initPreferences();
    }

    /**
     * Looks up the status container, progress bar and percentage text, then inflates a
     * sync_list_item binding for each row field.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        statusLayout = findViewById(R.id.ll_status);
        progressBar = findViewById(R.id.sync_progress_bar);
        percentageText = findViewById(R.id.tv_percentage);

        // Rows are inflated with a null parent and not attached. Each download method attaches its
        // own row with addView, so a row whose download is never started is never shown.
        LayoutInflater inflater = LayoutInflater.from(this);
        userDataItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        organizationSettingsItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        distributorItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        distributorTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        dealerItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        customerItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        productItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        productBrandItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        productGroupItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        marketItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        dailyShiftItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        creditOptionItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        siteItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        siteTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        jalsaTroItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        projectStatusItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        cyvoRixItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        brareZaDocumentTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        transportModeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        solnoToItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        attendanceItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        productLineItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        userListItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        visitTypeListItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        visitStatusListItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        productTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        appUpdateInfoItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        attendanceRecordItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    }

    /**
     * Routes each result by its tag. Most branches treat an EmptyResult as a failure by throwing
     * into their own catch. On success they persist the data, call updateProgress and mark the row
     * completed. On failure they only mark the row failed or print the error, without touching the
     * counters.
     */
    @Override
    public void onResult(final TaskResult item) {
        if (item == null) {
            // we don't know which download call failed!
            return;
        }
        // Daily shifts: the raw list is mapped to DailyShiftDTOs, and the repository is cleared
        // and refilled, so it holds only this download's shifts.
        if (ValidationUtils.isEqual(item.getTag(), DailyShiftTask.tag)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Unchecked cast. A result that is not a List throws ClassCastException, which the
                // catch below reports as a failed download.
                List<DailyShiftDTO> daliShiftList = DailyShiftMapper.toDailyShifts((List) item.getResult());
                DailyShiftRepository dailyShiftRepository = new DailyShiftRepository(this);
                dailyShiftRepository.clear();
                dailyShiftRepository.insertAll(daliShiftList);
                updateProgress();
                updateItemStatus(dailyShiftItem, R.string.sync_download_completed,
                        R.string.sync_daily_shift);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(dailyShiftItem, R.string.sync_download_failed,
                        R.string.sync_daily_shift);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), CreditOptionListLoader.requestId)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Credit options are stored as received, with no mapping, after the repository is
                // emptied.
                List list = (List) item.getResult();
                CreditOptionRepository creditOptionRepository = new CreditOptionRepository(this);
                creditOptionRepository.clear();
                creditOptionRepository.insertAll(list);
                updateProgress();
                updateItemStatus(creditOptionItem, R.string.sync_download_completed,
                        R.string.sync_credit_option);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(creditOptionItem, R.string.sync_download_failed,
                        R.string.sync_credit_option);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), ProductLineLoader.requestId)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                // Product lines go to two stores. The cache gets the raw list and the repository
                // gets models from ProductLineMapper after being cleared.
                ProductLineCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveProductLines(list);
                ProductLineRepository productLineRepository = new ProductLineRepository(this);
                productLineRepository.clear();
                productLineRepository.insertAll(ProductLineMapper.toProductLineModels(list));
                updateProgress();
                updateItemStatus(productLineItem, R.string.sync_download_completed,
                        R.string.sync_product_line);
            } catch (Exception ex) {
                updateItemStatus(productLineItem, R.string.sync_download_failed,
                        R.string.sync_product_line);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), ProductTypeLoader.loaderId)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                // Product types are written only to ProductTypeCache. This branch has no
                // repository clear step.
                ProductTypeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveProductTypes(list);
                updateProgress();
                updateItemStatus(productTypeItem, R.string.sync_download_completed,
                        R.string.sync_product_type);
            } catch (Exception ex) {
                updateItemStatus(productTypeItem, R.string.sync_download_failed,
                        R.string.sync_product_type);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), ProductBrandLoader.requestId)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                // Brands are mapped through ProductMapper.toBrandDtos twice, once for the cache
                // and once for the repository that is cleared first.
                ProductBrandCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveProductBrands(ProductMapper.toBrandDtos(list));
                ProductBrandRepository productBrandRepository = new ProductBrandRepository(this);
                productBrandRepository.clear();
                productBrandRepository.insertAll(ProductMapper.toBrandDtos(list));
                updateProgress();
                updateItemStatus(productBrandItem, R.string.sync_download_completed,
                        R.string.sync_product_brand);
            } catch (Exception ex) {
                updateItemStatus(productBrandItem, R.string.sync_download_failed,
                        R.string.sync_product_brand);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), ProductGroupListTask.requestCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                // Groups follow the same two-store pattern as brands, with ProductGroupMapper
                // producing the models for each store.
                ProductGroupCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveProductGroups(ProductGroupMapper.toGroupModels(list));
                ProductGroupRepository productGroupRepository = new ProductGroupRepository(this);
                productGroupRepository.clear();
                productGroupRepository.insertAll(ProductGroupMapper.toGroupModels(list));
                updateProgress();
                updateItemStatus(productGroupItem, R.string.sync_download_completed,
                        R.string.sync_product_group);
            } catch (Exception ex) {
                updateItemStatus(productGroupItem, R.string.sync_download_failed,
                        R.string.sync_product_group);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), SiteListTask.taskId)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Sites arrive in pages. Each page's content is appended to MyProjectCache, which
                // downloadSites cleared before the first page. A null response skips both progress
                // and status, leaving the count pending.
                SiteListResponseData list = (SiteListResponseData) item.getResult();
                if (list != null) {
                    List<MyProjectListDto> data = list.getContent();
                    MyProjectCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveMyProjects(data);
                    BaseMicroServiceListResponseData.Page page = list.getPage();
                    // More pages are requested while the page number is below totalPages. With
                    // totalPages 3, a page numbered 2 still triggers a fetch, and only a page
                    // numbered 3 or more ends the loop. A missing page object counts as the last
                    // page.
                    boolean hasMoreData = page != null && (page.getNumber() < page.getTotalPages());
                    if (hasMoreData) {
                        // Reuses siteTask for the next page. updateProgress and the completed row
                        // wait for the final page, so the whole paged download counts as one task.
                        fetchSitePage();
                    } else {
                        updateProgress();
                        updateItemStatus(siteItem, R.string.sync_download_completed,
                                R.string.sync_site);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(siteItem, R.string.sync_download_failed,
                        R.string.sync_site);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), SiteTypeLoader.requestCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                // Site types are stored only in ProjectTypeCache, with no clear step in this
                // branch.
                ProjectTypeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveProjectTypes(list);
                updateProgress();
                updateItemStatus(siteTypeItem, R.string.sync_download_completed,
                        R.string.sync_site_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(siteTypeItem, R.string.sync_download_failed,
                        R.string.sync_site_type);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), JalsaTroListLoader.taskId)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                // Results tagged by JalsaTroListLoader are stored through ProjectOwnerTypeCache
                // and shown on the jalsaTro row under the site-owner-type label.
                ProjectOwnerTypeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveProjectOwnerTypes(list);
                updateProgress();
                updateItemStatus(jalsaTroItem, R.string.sync_download_completed,
                        R.string.sync_site_owner_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(jalsaTroItem, R.string.sync_download_failed,
                        R.string.sync_site_owner_type);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), ProjectStatusTask.taskCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                // Project statuses are written to ProjectCache with saveProjectStatuses. This is
                // the only store this branch touches.
                ProjectCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveProjectStatuses(list);
                updateProgress();
                updateItemStatus(projectStatusItem, R.string.sync_download_completed,
                        R.string.sync_project_status);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(projectStatusItem, R.string.sync_download_failed,
                        R.string.sync_project_status);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), CyvoRixTask.TAG)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                // CyvoRixTask results are saved through ProjectConsultantCache and reported on the
                // cyvoRix row under the project-consultant label.
                ProjectConsultantCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveProjectConsultants(list);
                updateProgress();
                updateItemStatus(cyvoRixItem, R.string.sync_download_completed,
                        R.string.sync_project_consultant);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(cyvoRixItem, R.string.sync_download_failed,
                        R.string.sync_project_consultant);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), BrareZaDocumentTypeLoader.requestCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                // BrareZaDocumentTypeLoader results go to ProjectDemandDocumentTypeCache and are
                // shown under the project-demand-document-type label.
                ProjectDemandDocumentTypeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveBrareZaDocumentTypes(list);
                updateProgress();
                updateItemStatus(brareZaDocumentTypeItem, R.string.sync_download_completed,
                        R.string.sync_project_demand_document_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(brareZaDocumentTypeItem, R.string.sync_download_failed,
                        R.string.sync_project_demand_document_type);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), DistributorTypeTask.tag)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                // Distributor types replace the repository contents wholesale: clear first, then
                // insert the list unchanged.
                DistributorTypeRepository distributorTypeRepository = new DistributorTypeRepository(this);
                distributorTypeRepository.clear();
                distributorTypeRepository.insertAll(list);
                updateProgress();
                updateItemStatus(distributorTypeItem, R.string.sync_download_completed,
                        R.string.sync_distributor_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(distributorTypeItem, R.string.sync_download_failed,
                        R.string.sync_distributor_type);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), TransportModeLoader.requestCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                // Transport modes use the same clear-then-insert replacement with the unmapped
                // list. Failures here are not printed.
                TransportModeRepository transportModeRepository = new TransportModeRepository(this);
                transportModeRepository.clear();
                transportModeRepository.insertAll(list);
                updateProgress();
                updateItemStatus(transportModeItem, R.string.sync_download_completed,
                        R.string.sync_transport_mode);
            } catch (Exception ex) {
                updateItemStatus(transportModeItem, R.string.sync_download_failed,
                        R.string.sync_transport_mode);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), ProductListTask.requestCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Products arrive in pages like sites. Each page is mapped once per store and
                // appended, after downloadProducts cleared both stores before the first request.
                ProductListResponseData list = (ProductListResponseData) item.getResult();
                if (list != null) {
                    List<MyProductListDto> data = list.getContent();
                    productCache.insertProducts(ProductListMapper.toProductDtos(data));
                    ProductCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveProducts(ProductListMapper.toProductDtos(data));
                    BaseMicroServiceListResponseData.Page page = list.getPage();
                    // Same paging rule as sites: continue while the page number is below
                    // totalPages, and stop when the page object is missing.
                    boolean hasMoreProducts = page != null && (page.getNumber() < page.getTotalPages());
                    if (hasMoreProducts) {
                        fetchProductPage();
                    } else {
                        updateProgress();
                        updateItemStatus(productItem, R.string.sync_download_completed,
                                R.string.sync_product);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(productItem, R.string.sync_download_failed,
                        R.string.sync_product);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), SolnoToLoader.loaderId)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // SolnoToLoader results are converted with toSolnoToDtos before replacing the
                // repository contents. The row uses the market-level label.
                List<SolnoToModelDto> list = (List<SolnoToModelDto>) item.getResult();
                SolnoToRepository solnoToRepository = new SolnoToRepository(this);
                solnoToRepository.clear();
                solnoToRepository.insertAll(toSolnoToDtos(list));
                updateProgress();
                updateItemStatus(solnoToItem, R.string.sync_download_completed,
                        R.string.sync_market_level);
            } catch (Exception ex) {
                updateItemStatus(solnoToItem, R.string.sync_download_failed,
                        R.string.sync_market_level);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), DealerListTask.taskCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                // Dealers are inserted unmapped after clearing. This row also shows failures for
                // customer types, tour types and order history further down.
                DealerRepository dealerRepository = new DealerRepository(this);
                dealerRepository.clear();
                dealerRepository.insertAll(list);
                updateProgress();
                updateItemStatus(dealerItem, R.string.sync_download_completed,
                        R.string.sync_dealer);
            } catch (Exception ex) {
                updateItemStatus(dealerItem, R.string.sync_download_failed,
                        R.string.sync_dealer);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), UserListLoader.requestCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                // The user list goes only to UserCache.
                UserCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveUsers(list);
                updateProgress();
                updateItemStatus(userListItem, R.string.sync_download_completed,
                        R.string.sync_user_list);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(userListItem, R.string.sync_download_failed,
                        R.string.sync_user_list);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), VisitTypeLoader.requestCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                // Visit types are saved to VisitTypeCache. Visit statuses below follow the same
                // pattern with VisitStatusCache.
                VisitTypeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveVisitTypes(list);
                updateProgress();
                updateItemStatus(visitTypeListItem, R.string.sync_download_completed,
                        R.string.sync_visit_type_list);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(visitTypeListItem, R.string.sync_download_failed,
                        R.string.sync_visit_type_list);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), VisitStatusLoader.requestCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) item.getResult();
                VisitStatusCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveVisitStatuses(list);
                updateProgress();
                updateItemStatus(visitStatusListItem, R.string.sync_download_completed,
                        R.string.sync_visit_status_list);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(visitStatusListItem, R.string.sync_download_failed,
                        R.string.sync_visit_status_list);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), CustomerListTask.requestCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Customers arrive in pages of 100, set in downloadCustomers. Each page goes to
                // CustomerRepository as mapped DTOs and to CustomerCache as raw retailer DTOs. The
                // follow-up requests below are started only after the last page.
                CustomerListResponseData list = (CustomerListResponseData) item.getResult();
                if (list != null) {
                    List<MyRetailerListDto> data = list.getContent();
                    customerCache.saveCustomers(RetailerMapper.toCustomerDtoList(data));
                    CustomerCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveCustomers(data);
                    BaseMicroServiceListResponseData.Page page = list.getPage();
                    boolean hasMoreData = page != null && (page.getNumber() < page.getTotalPages());
                    if (hasMoreData) {
                        fetchCustomerPage();
                    } else {
                        // Deletes the stored TOUR_PLAN_DATE_AND_TIME entry before any route or
                        // tour plan request is started.
                        AppDatabase2.getInstance(((DalveNoApplication) getApplication()).getDatabase()).deleteEntry("TOUR_PLAN_DATE_AND_TIME");
                        // Empties TourPlanRepository once more before the route, tour plan,
                        // engagement and asset requests start, so their writes land in an empty
                        // store.
                        clearCustomerTables();
                        // Read with getLastSyncTime, which this class writes only in
                        // saveSyncTimestamp at the end of a finished sync. While it is empty,
                        // neither route nor tour plan data is requested.
                        String lastSyncDate = AppPreferences.getLastSyncTime(this);
                        boolean downloadSecondaryRoutePlan = ValidationUtils.isNotEmpty(lastSyncDate)
                                && (PermissionUtil.hasPermission(this, Permission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN)
                                || PermissionUtil.hasPermission(this, Permission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN));

                        // A route permission takes priority. A user with both a secondary route
                        // plan permission and VIEW_TOUR_PLAN gets only the CurrentRouteLoader
                        // request, and the ZaltaRoTask request runs only without either route
                        // permission.
                        if (downloadSecondaryRoutePlan) {
                            // Counters are raised before the request starts, because
                            // startDownloads has already fixed totalTasks. The shown percentage
                            // can then fall behind, and maxPercent stops it from moving backwards.
                            totalTasks++;
                            pendingTasks++;
                            downloadZaltaRoDetails();
                        } else if (ValidationUtils.isNotEmpty(lastSyncDate)
                                && PermissionUtil.hasPermission(this, Permission.VIEW_TOUR_PLAN)) {
                            totalTasks++;
                            pendingTasks++;
                            downloadTourPlans();
                        }
                        downloadCustomerEngagement();
                        if (PermissionUtil.hasPermission(this, Permission.VIEW_ASSET)) {
                            totalTasks++;
                            pendingTasks++;
                            downloadAssets();
                        }
                        // Counted only after the extra requests have raised pendingTasks. For
                        // example, with only this download pending and two requests added, the
                        // count goes 1 to 3 and then to 2, so home is not opened while they are
                        // still running.
                        updateProgress();
                        updateItemStatus(customerItem, R.string.sync_download_completed,
                                R.string.sync_customer);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(customerItem, R.string.sync_download_failed,
                        R.string.sync_customer);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), GalroRexLoader.taskId)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Stores the GalroRex result in the session. This download is started on every
                // sync, whatever the permissions.
                GalroRexDto data = (GalroRexDto) item.getResult();
                AppSessionHelper.saveGalroRex(this, data);
                updateProgress();
                updateItemStatus(appUpdateInfoItem, R.string.sync_download_completed,
                        R.string.sync_app_update_info);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(appUpdateInfoItem, R.string.sync_download_failed,
                        R.string.sync_app_update_info);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), ZaltaRoTask.taskId)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Unchecked cast of the raw list to the ZaltaRoDetailDTO list that
                // cacheZaltaRoKeys expects. Elements of another type would fail inside that method
                // and land in the catch.
                List data = (List) item.getResult();
                AppPreferences.setHasCustomerInZaltaRo(this, ValidationUtils.isNotEmpty(data));
                // TourPlanRepository was emptied in the customer branch before this request; the
                // engagement branch also writes to it.
                cacheZaltaRoKeys(data);
                // This last-sync date goes into TourPlanRepository, separate from the
                // AppPreferences values written by markSyncStarted and saveSyncTimestamp.
                saveLastSyncDate(Calendar.getInstance());
                updateProgress();
            } catch (Exception ex) {
                // Failure is only printed. No row exists for this request and updateProgress is
                // not called, so its pending count stays.
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(item.getTag(), CurrentRouteLoader.loaderId)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Current route results are converted to ZaltaRoDetailDTOs so that they can share
                // cacheZaltaRoKeys with the ZaltaRoTask branch.
                List<MyCurrentSecRoutPlanWithCountDto> data = (List<MyCurrentSecRoutPlanWithCountDto>) item.getResult();
                AppPreferences.setHasCustomerInZaltaRo(this, ValidationUtils.isNotEmpty(data));
                // toZaltaRoDetailDtos sets no customer lists, so for route plans
                // cacheZaltaRoKeys stores market ids only.
                List<ZaltaRoDetailDTO> zaltaRoDetails = toZaltaRoDetailDtos(data);
                AppPreferences.setHasCustomerInZaltaRo(this, ValidationUtils.isNotEmpty(data));
                cacheZaltaRoKeys(zaltaRoDetails);
                saveLastSyncDate(Calendar.getInstance());
                updateProgress();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(item.getTag(), NoticeLoader.requestCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Only a Boolean true sets the has-update flag. Any other non-empty result still
                // counts as a completed task.
                if (item.getResult() instanceof Boolean && ValidationUtils.isTrue((Boolean) item.getResult())) {
                    AppFlags.setHasUpdate(this, true);
                }
                updateProgress();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(item.getTag(), DistributorSyncLoader.requestId)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Distributors are mapped with DistributorMapper and replace the repository
                // contents.
                List data = (List) item.getResult();
                DistributorRepository repository = new DistributorRepository(this);
                repository.clear();
                repository.insertAll(DistributorMapper.toDistributorDtoList(data));
                updateProgress();
                updateItemStatus(distributorItem, R.string.sync_download_completed,
                        R.string.sync_distributor);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(distributorItem, R.string.sync_download_failed,
                        R.string.sync_distributor);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), AttendanceListTask.requestCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List data = (List) item.getResult();
                // A null list is raised as a ValidationException. The catch only prints, so the
                // attendance row stays on downloading and the task stays pending.
                if (data == null) {
                    throw new ValidationException("Attendance List");
                }
                AttendanceText.restoreLastAttendance(this, AttendanceMapper.toUserAttendances(data));
                updateProgress();
                updateItemStatus(attendanceItem, R.string.sync_download_completed,
                        R.string.sync_attendance);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(item.getTag(), AttendanceRecordLoader.requestCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The attendance-record request returns user roles. Their ids are joined into the
                // subordinate role list preference, and the full DTOs are saved to UserRoleCache.
                List<UserRoleDto> data = (List<UserRoleDto>) item.getResult();
                AppPreferences.setSubordinateRoleList(this, joinRoleIds(data));
                UserRoleCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveUserRoles(data);
                updateProgress();
                updateItemStatus(attendanceRecordItem, R.string.sync_download_completed,
                        R.string.sync_attendance);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(item.getTag(), ReachableMarketLoader.requestId)) {
            try {
                // No EmptyResult check here. A result that is not a List fails at the cast and is
                // only printed. The market row is never updated by this branch.
                List list = (List) item.getResult();
                MarketCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveMarkets(list);
                MarketRepository repository = new MarketRepository(this);
                repository.clear();
                // Markets are built into a hierarchy with MarketHierarchy.build and flattened back
                // before insertion. MarketCache gets the raw list.
                repository.insertAll(MarketHierarchy.flatten(MarketHierarchy.build(list)));
                updateProgress();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(item.getTag(), UserSelfDetailsLoader.requestCode)) {
            try {
                // This branch does not call updateProgress. Its slot is consumed by the
                // updateProgress call at the end of startDownloads.
                UserSelfDetailsResponseData res = (UserSelfDetailsResponseData) item.getResult();
                if (res != null) {
                    UserSelfDetailDto.RoleModelDto role = res.getRole();
                    if (role != null) {
                        // Must be saved before startDownloads, which reads it to decide whether
                        // attendance records are downloaded.
                        AppSessionHelper.setHasSubordinates(this, ValidationUtils.isTrue(role.getHasSubordinates()));
                    }
                }
                // Runs even when the response or its role is null, with the subordinate flag left
                // as it was. A failed cast skips it, and no batch download starts.
                startDownloads();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(item.getTag(), CustomerTypeListTask.requestCode)) {
            // failures of this and the next three downloads are shown on the dealer item
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Customer types have no row of their own, so success shows nothing and only
                // counts toward progress.
                List res = (List) item.getResult();
                CustomerTypeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveCustomerTypes(res);
                updateProgress();
            } catch (Exception ex) {
                updateItemStatus(dealerItem, R.string.sync_download_failed,
                        R.string.sync_dealer);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), TourTypeLoader.requestId)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List res = (List) item.getResult();
                // Tour types are stored in TourTypeCache. Like customer types, they have no row.
                TourTypeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).saveTourTypes(res);
                updateProgress();
            } catch (Exception ex) {
                updateItemStatus(dealerItem, R.string.sync_download_failed,
                        R.string.sync_dealer);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), FenroBexListTask.requestCode)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // FenroBexListTask already returns FenroBexDTOs, so the list goes straight to
                // saveOrderHistory.
                saveOrderHistory((List<FenroBexDTO>) item.getResult());
                updateProgress();
            } catch (Exception ex) {
                updateItemStatus(dealerItem, R.string.sync_download_failed,
                        R.string.sync_dealer);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), FenroBexListLoader.requestTag)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                FenroBexListResponseData res = (FenroBexListResponseData) item.getResult();
                // An empty list becomes null in toFenroBexDtos. A null response throws here,
                // and the catch reports it on the dealer row.
                saveOrderHistory(toFenroBexDtos(res.getList()));
                updateProgress();
            } catch (Exception ex) {
                updateItemStatus(dealerItem, R.string.sync_download_failed,
                        R.string.sync_dealer);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), VisitedCustomerIdListTask.requestTag)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Unchecked cast to a list of customer ids. A null id is passed on to
                // saveCreditCustomers, while logCustomersWithoutName skips it.
                List<Long> data = (List<Long>) item.getResult();
                // Stores the visited ids as credit customers in TourPlanRepository.
                // Each id is then also logged under visitedCustomerKey.
                saveCreditCustomers(data);
                logCustomersWithoutName(data);

                updateProgress();
                updateItemStatus(creditOptionItem, R.string.sync_download_completed,
                        R.string.sync_credit_option);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(creditOptionItem, R.string.sync_download_failed,
                        R.string.sync_credit_option);
            }
        } else if (ValidationUtils.isEqual(item.getTag(), CustomerAssetInfoTask.tag)) {
            try {
                if (item.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Asset info is written through a new CustomerRepository instance. Failures are
                // shown on the credit option row.
                List data = (List) item.getResult();
                new CustomerRepository(this).saveAssetInfo(data);
                updateProgress();
            } catch (Exception ex) {
                ex.printStackTrace();
                updateItemStatus(creditOptionItem, R.string.sync_download_failed,
                        R.string.sync_credit_option);
            }
        }
    }

    /**
     * First network step of a sync. A successful and valid response continues the chain in
     * handleUserSelf. Network failure, a 401 or an unreadable error body ends the chain, and the
     * counters never start.
     */
    private void downloadUserData() {
        // Builds a Retrofit client for this context. downloadOrganizationSettings builds its own
        // the same way.
        Retrofit client = ApiClientFactory.createApiService(this);
        updateItemStatus(userDataItem, R.string.sync_downloading, R.string.sync_user_data);
        statusLayout.addView(userDataItem.getRoot());
        client.create(UserApi.class).getSelfUser().enqueue(new Callback<UserSelfResponse>() {
            @Override
            public void onFailure(Call<UserSelfResponse> call, Throwable t) {
                DialogUtils.showDialog(SyncActivity.this, R.string.dialog_title_error,
                        R.string.common_network_error_message);
                updateItemStatus(userDataItem, R.string.sync_download_failed, R.string.sync_user_data);
            }

            @Override
            public void onResponse(Call<UserSelfResponse> call, Response<UserSelfResponse> response) {
                // On 401 the token is refreshed and a dialog is shown, but the call is not
                // retried, so the user-data row stays on downloading.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refresh(SyncActivity.this.context, true);
                        showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleUserSelf(response.body());
                } else {
                    // Error responses have their raw body parsed with Jackson into the same
                    // response type, so a server error envelope passes through the same checks as
                    // a normal body. A parse failure is only printed.
                    try {
                        String body = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        UserSelfResponse resMap = mapper.readValue(body, UserSelfResponse.class);
                        handleUserSelf(resMap);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Market levels: attach the row, mark it downloading and run the loader quietly. The result
     * reaches onResult under SolnoToLoader.loaderId.
     */
    private void downloadMarketLevels() {
        statusLayout.addView(solnoToItem.getRoot());
        updateItemStatus(solnoToItem, R.string.sync_downloading, R.string.sync_market_level);
        SolnoToLoader loader = new SolnoToLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Reached only through onMarketsCleared, after the market table has been emptied. The client
     * is initialised here before the loader runs.
     */
    private void downloadMarkets() {
        ApiClientFactory.initClient(this);
        updateItemStatus(marketItem, R.string.sync_downloading, R.string.sync_market);
        statusLayout.addView(marketItem.getRoot());
        ReachableMarketLoader loader = new ReachableMarketLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * No row for this step. Its result in onResult is what starts the permission-gated batch in
     * startDownloads.
     */
    private void downloadUserSelfDetails() {
        UserSelfDetailsLoader loader = new UserSelfDetailsLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Notices have no row. Their result only sets the has-update flag when it is true.
     */
    private void downloadNotices() {
        NoticeLoader loader = new NoticeLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Started unconditionally at the end of startDownloads, so every sync includes this request.
     */
    private void downloadAppUpdateInfo() {
        statusLayout.addView(appUpdateInfoItem.getRoot());
        updateItemStatus(appUpdateInfoItem, R.string.sync_downloading, R.string.sync_app_update_info);
        GalroRexLoader loader = new GalroRexLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Pages of 300 products. Both product stores are cleared before the first request, so later
     * pages append to an empty store.
     */
    private void downloadProducts() {
        statusLayout.addView(productItem.getRoot());
        updateItemStatus(productItem, R.string.sync_downloading, R.string.sync_product);

        productTask = new ProductListTask(this, this);
        productTask.setShowProgress(false);
        // The task's page is set to -1, and nextPage runs before every execute, including the
        // first in fetchProductPage.
        productTask.setPage(-1);
        productTask.setPageSize(300);
        productCache.clear();
        ProductCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).clearProducts();
        fetchProductPage();
    }

    /**
     * Needs productTask from downloadProducts. It is called again from onResult for each further
     * page while the response reports more pages.
     */
    private void fetchProductPage() {
        productTask.nextPage();
        productTask.execute();
    }

    /**
     * Same paging step for sites. siteTask must have been created by downloadSites first.
     */
    private void fetchSitePage() {
        siteTask.nextPage();
        siteTask.execute();
    }

    /**
     * Brands: attach the row, mark it downloading and run without the loader's own progress
     * display. The result returns under ProductBrandLoader.requestId.
     */
    private void downloadProductBrands() {
        statusLayout.addView(productBrandItem.getRoot());
        updateItemStatus(productBrandItem, R.string.sync_downloading, R.string.sync_product_brand);
        ProductBrandLoader loader = new ProductBrandLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Product groups use the same pattern. The result returns under
     * ProductGroupListTask.requestCode.
     */
    private void downloadProductGroups() {
        statusLayout.addView(productGroupItem.getRoot());
        updateItemStatus(productGroupItem, R.string.sync_downloading, R.string.sync_product_group);

        ProductGroupListTask task = new ProductGroupListTask(this, this);
        task.setShowProgress(false);
        task.execute();
    }

    /**
     * Product lines are requested through loadProductLines with an empty SearchCriteriaDTO rather
     * than execute.
     */
    private void downloadProductLines() {
        statusLayout.addView(productLineItem.getRoot());
        updateItemStatus(productLineItem, R.string.sync_downloading, R.string.sync_product_line);

        ProductLineLoader loader = new ProductLineLoader(this, this);
        loader.setShowProgress(false);
        loader.loadProductLines(new SearchCriteriaDTO());
    }

    /**
     * Product types: the result returns under ProductTypeLoader.loaderId and is written only to
     * the cache.
     */
    private void downloadProductTypes() {
        statusLayout.addView(productTypeItem.getRoot());
        updateItemStatus(productTypeItem, R.string.sync_downloading, R.string.sync_product_type);

        ProductTypeLoader loader = new ProductTypeLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Starts CyvoRixTask under the project-consultant label.
     */
    private void downloadProjectConsultants() {
        statusLayout.addView(cyvoRixItem.getRoot());
        updateItemStatus(cyvoRixItem, R.string.sync_downloading, R.string.sync_project_consultant);
        CyvoRixTask loader = new CyvoRixTask(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Starts BrareZaDocumentTypeLoader under the project-demand-document-type label.
     */
    private void downloadBrareZaDocumentTypes() {
        statusLayout.addView(brareZaDocumentTypeItem.getRoot());
        updateItemStatus(brareZaDocumentTypeItem, R.string.sync_downloading, R.string.sync_project_demand_document_type);

        BrareZaDocumentTypeLoader loader = new BrareZaDocumentTypeLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Project statuses: the result returns under ProjectStatusTask.taskCode.
     */
    private void downloadProjectStatuses() {
        statusLayout.addView(projectStatusItem.getRoot());
        updateItemStatus(projectStatusItem, R.string.sync_downloading, R.string.sync_project_status);

        ProjectStatusTask task = new ProjectStatusTask(this, this);
        task.setShowProgress(false);
        task.execute();
    }

    /**
     * Requests today's orders, with both start and end taken from the current time, sorted
     * ascending by CreatedAt. Only customers on the returned orders are recorded, through
     * saveOrderHistory. No row is shown.
     */
    private void downloadSecondaryOrders() {
        DealerSalesCriteria criteria = new DealerSalesCriteria();
        criteria.setStartDate(Calendar.getInstance());
        criteria.setEndDate(Calendar.getInstance());

        FenroBexListTask task = new FenroBexListTask(this, this);
        task.setShowProgress(false);
        task.setSortOrder("asc");
        task.setSortBy("CreatedAt");
        task.setFilter(criteria);
        task.execute();
    }

    /**
     * Alternative order request used only without the secondary order view permissions. Both dates
     * are today's formatted date, and paging values are sent as zero. The result is converted with
     * toFenroBexDtos in onResult.
     */
    private void downloadSellingPriceOrders() {
        FenroBexListRequestDto request = new FenroBexListRequestDto();
        request.setFromDate(DateUtils.formatDate(Calendar.getInstance()));
        request.setToDate(DateUtils.formatDate(Calendar.getInstance()));
        request.setRecordsPerPage(0);
        request.setPageNumber(0);

        FenroBexListLoader task = new FenroBexListLoader(this, this);
        task.setShowProgress(false);
        task.loadList(request);
    }

    /**
     * Sites are paged like products, but no page size is set, so the task's own default applies.
     * MyProjectCache is cleared before the first page.
     */
    private void downloadSites() {
        statusLayout.addView(siteItem.getRoot());
        updateItemStatus(siteItem, R.string.sync_downloading, R.string.sync_site);

        siteTask = new SiteListTask(this, this);
        siteTask.setShowProgress(false);
        siteTask.setPage(-1);
        MyProjectCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).clearMyProjects();
        fetchSitePage();
    }

    /**
     * Starts JalsaTroListLoader on the jalsaTro row under the site-owner-type label.
     */
    private void downloadSiteOwnerTypes() {
        statusLayout.addView(jalsaTroItem.getRoot());
        updateItemStatus(jalsaTroItem, R.string.sync_downloading, R.string.sync_site_owner_type);

        JalsaTroListLoader loader = new JalsaTroListLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Site types: the result returns under SiteTypeLoader.requestCode.
     */
    private void downloadSiteTypes() {
        statusLayout.addView(siteTypeItem.getRoot());
        updateItemStatus(siteTypeItem, R.string.sync_downloading, R.string.sync_site_type);

        SiteTypeLoader loader = new SiteTypeLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Started only for users with subordinates. Its result is a role list, stored as subordinate
     * roles, though its row uses the attendance label.
     */
    private void downloadAttendanceRecords() {
        updateItemStatus(attendanceRecordItem, R.string.sync_downloading, R.string.sync_attendance);
        statusLayout.addView(attendanceRecordItem.getRoot());
        AttendanceRecordLoader loader = new AttendanceRecordLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Requests ZaltaRoTask data for the session user and today. It is started from the customer
     * branch only when no route permission applies.
     */
    private void downloadTourPlans() {
        ZaltaRoTask task = new ZaltaRoTask(this, this);
        task.setShowProgress(false);
        task.setUserId(AppSessionHelper.getUserId(this));
        task.setDate(Calendar.getInstance());
        task.execute();
    }

    /**
     * Tour types have no row. Their failures are shown on the dealer row.
     */
    private void downloadTourTypes() {
        TourTypeLoader loader = new TourTypeLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Transport modes: attach the row and run. The result returns under
     * TransportModeLoader.requestCode.
     */
    private void downloadTransportModes() {
        statusLayout.addView(transportModeItem.getRoot());
        updateItemStatus(transportModeItem, R.string.sync_downloading, R.string.sync_transport_mode);
        TransportModeLoader loader = new TransportModeLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Copies the customer count, market id and name, and the SolnoTo id, name and level rank into
     * new DTOs. Customer lists are left unset. A null or empty input gives an empty list. A market
     * without SolnoTo is kept without one, and a missing market leaves only the count.
     */
    private List<ZaltaRoDetailDTO> toZaltaRoDetailDtos(List<MyCurrentSecRoutPlanWithCountDto> data) {
        List<ZaltaRoDetailDTO> dtos = new ArrayList<>();
        if (ValidationUtils.isNotEmpty(data)) {
            for (MyCurrentSecRoutPlanWithCountDto dto : data) {
                ZaltaRoDetailDTO detailDTO = new ZaltaRoDetailDTO();
                detailDTO.setCustomerCount(dto.getRetailerCount());
                if (dto.getMarket() != null) {
                    MarketDTO market = new MarketDTO();
                    market.setId(dto.getMarket().getId());
                    market.setMarketName(dto.getMarket().getName());
                    if (dto.getMarket().getSolnoTo() != null) {
                        SolnoToDTO solnoTo = new SolnoToDTO();
                        solnoTo.setId(dto.getMarket().getSolnoTo().getId());
                        solnoTo.setSolnoToName(dto.getMarket().getSolnoTo().getName());
                        solnoTo.setRank(dto.getMarket().getSolnoTo().getLevelRank());
                        market.setSolnoTo(solnoTo);
                    }
                    detailDTO.setMarket(market);
                }
                dtos.add(detailDTO);
            }
        }
        return dtos;
    }

    /**
     * Users: attach the row and run. The result goes only to UserCache.
     */
    private void downloadUsers() {
        statusLayout.addView(userListItem.getRoot());
        updateItemStatus(userListItem, R.string.sync_downloading, R.string.sync_user_list);
        UserListLoader loader = new UserListLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Empties the main repositories before the first request. A download that fails or is not
     * permitted therefore leaves its table empty rather than holding older data.
     */
    private void initLocalTables() {
        new DistributorRepository(this).clear();
        new CustomerRepository(this).clear();
        new TourPlanRepository(this).clear();
        new ProductRepository(this).clear();
        new ProjectRepository(this).clearAll();
        new MarketRepository(this).clear();
        new DailyShiftRepository(this).clear();
        new DealerRepository(this).clear();

        // The legacy cache is cleared only when the launching intent marked this as a first sync.
        if (isFirstSync) {
            clearLegacyCache();
        }
    }

    /**
     * Visit statuses: the result returns under VisitStatusLoader.requestCode.
     */
    private void downloadVisitStatuses() {
        statusLayout.addView(visitStatusListItem.getRoot());
        updateItemStatus(visitStatusListItem, R.string.sync_downloading, R.string.sync_visit_status_list);
        VisitStatusLoader loader = new VisitStatusLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Clears LegacyCache through the application database. It is called only from initLocalTables
     * on a first sync.
     */
    private void clearLegacyCache() {
        LegacyCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).clear();
    }

    private void downloadVisitTypes() {
        statusLayout.addView(visitTypeListItem.getRoot());
        updateItemStatus(visitTypeListItem, R.string.sync_downloading, R.string.sync_visit_type_list);
        VisitTypeLoader loader = new VisitTypeLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Runs in setupBase, before any download writes to AppDatabase2.
     */
    private void clearStaleRecords() {
        AppDatabase2.getInstance(((DalveNoApplication) getApplication()).getDatabase()).clearStale();
    }

    /**
     * Raises the counters itself and only when permitted. It is called from the customer branch
     * after totalTasks was fixed, so the raise is added to an already running total.
     */
    private void downloadCustomerEngagement() {
        if (PermissionUtil.hasPermission(this, Permission.VIEW_CUSTOMER_ENGAGEMENT)) {
            totalTasks++;
            pendingTasks++;
            VisitedCustomerIdListTask task = new VisitedCustomerIdListTask(this, this);
            task.setShowProgress(false);
            task.execute();
        }
    }

    /**
     * Clears stored movement data at setup. Nothing in this class writes it back.
     */
    private void initPreferences() {
        AppPreferences.clearMovementData(this);
    }

    /**
     * Empties TourPlanRepository. It is used on the last customer page, before route and
     * engagement data is written.
     */
    private void clearCustomerTables() {
        new TourPlanRepository(this).clear();
    }

    /**
     * Approved customers only, 100 per page. The customer repository, the tour plan repository and
     * CustomerCache are all cleared before the first page, so pages append to empty stores.
     */
    private void downloadCustomers() {
        statusLayout.addView(customerItem.getRoot());
        updateItemStatus(customerItem, R.string.sync_downloading, R.string.sync_customer);
        customerTask = new CustomerListTask(this, this);
        customerTask.setApprovalStatus(ApprovalStatus.APPROVED.getName());
        customerTask.setShowProgress(false);
        customerTask.setPage(-1);
        customerTask.setPageSize(100);
        customerCache.clear();
        routeCache.clear();
        CustomerCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).clearCustomers();
        fetchCustomerPage();
    }

    /**
     * Records each ordered customer in AppDatabase2. For customer id 42 named Rahim, the key is
     * orderedCustomerKey(42) and the value is the current date-time, a comma, then Rahim. Null
     * entries and entries without a customer are skipped, and null or empty lists write nothing.
     */
    private void saveOrderHistory(List<FenroBexDTO> list) {
        if (ValidationUtils.isNotEmpty(list)) {
            for (FenroBexDTO dto : list) {
                if (dto != null) {
                    if (dto.getCustomer() != null) {
                        AppDatabase database = ((DalveNoApplication) getApplication()).getDatabase();
                        String key = AppPreferences.orderedCustomerKey(dto.getCustomer().getId());
                        String value = DateUtils.formatDateTime(Calendar.getInstance()) + "," + dto.getCustomer().getCustomerName();
                        AppDatabase2.getInstance(database).saveEntry(key, value);
                    }
                }
            }
        }
    }

    /**
     * Shifts are loaded with refresh off through loadShifts(false). The result returns under
     * DailyShiftTask.tag.
     */
    private void downloadDailyShifts() {
        statusLayout.addView(dailyShiftItem.getRoot());
        updateItemStatus(dailyShiftItem, R.string.sync_downloading, R.string.sync_daily_shift);
        DailyShiftTask task = new DailyShiftTask(this, this);
        task.setRefresh(false);
        task.setShowProgress(false);
        task.loadShifts(false);
    }

    /**
     * Dealers: this row is also used to show failures for customer types, tour types and both
     * order downloads.
     */
    private void downloadDealers() {
        statusLayout.addView(dealerItem.getRoot());
        updateItemStatus(dealerItem, R.string.sync_downloading, R.string.sync_dealer);
        DealerListTask task = new DealerListTask(this, this);
        task.setShowProgress(false);
        task.execute();
    }

    /**
     * Distributor types: the result returns under DistributorTypeTask.tag and replaces the
     * repository contents.
     */
    private void downloadDistributorTypes() {
        statusLayout.addView(distributorTypeItem.getRoot());
        updateItemStatus(distributorTypeItem, R.string.sync_downloading, R.string.sync_distributor_type);
        DistributorTypeTask task = new DistributorTypeTask(this, this);
        task.setShowProgress(false);
        task.execute();
    }

    /**
     * Distributors: the result returns under DistributorSyncLoader.requestId and is mapped before
     * insertion.
     */
    private void downloadDistributors() {
        updateItemStatus(distributorItem, R.string.sync_downloading, R.string.sync_distributor);
        statusLayout.addView(distributorItem.getRoot());
        DistributorSyncLoader loader = new DistributorSyncLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Second step of the chain, started from handleUserSelf. Its response handling mirrors
     * downloadUserData, including the 401 path and Jackson parsing of error bodies, and valid
     * content goes to handleOrganizationSettings.
     */
    private void downloadOrganizationSettings() {
        Retrofit client = ApiClientFactory.createApiService(this);
        updateItemStatus(organizationSettingsItem, R.string.sync_downloading, R.string.sync_organization_settings);
        statusLayout.addView(organizationSettingsItem.getRoot());

        client.create(OrganizationSettingsApi.class).listOrganizationSettings(new SearchCriteriaDTO()).enqueue(new Callback<OrganizationSettingsListResponse>() {
            @Override
            public void onFailure(Call<OrganizationSettingsListResponse> call, Throwable t) {
                DialogUtils.showDialog(SyncActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
                updateItemStatus(organizationSettingsItem, R.string.sync_download_failed, R.string.sync_organization_settings);
            }

            @Override
            public void onResponse(Call<OrganizationSettingsListResponse> call, Response<OrganizationSettingsListResponse> response) {
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refresh(SyncActivity.this.context, true);
                        showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleOrganizationSettings(response.body());
                } else {
                    try {
                        String body = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        OrganizationSettingsListResponse resMap = mapper.readValue(body, OrganizationSettingsListResponse.class);
                        handleOrganizationSettings(resMap);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Starts every permitted download and fixes the counters. With products and dealers permitted
     * and nothing else, pendingTasks becomes 1 + 2 + 1 = 4 and totalTasks is 4. The final
     * updateProgress then leaves 3 pending at 25%.
     */
    @SuppressLint("CheckResult")
    private void startDownloads() {
        // The starting 1 stands for the updateProgress call at the end of this method. The
        // assignment replaces any value left by handleOrganizationSettings.
        pendingTasks = 1;
        // Product
        boolean isProductListEnabled = PermissionUtil.hasAnyPermission(this, Permission.PRODUCT_LIST_APP_TREE_VIEW,
                Permission.PRODUCT_LIST_APP_FOLDER_VIEW, Permission.PRODUCT_LIST_APP_PLAIN_LIST);
        if (isProductListEnabled) {
            pendingTasks++;
            downloadProducts();
        }

        // Distributors
        boolean isDistributorViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_DISTRIBUTOR);
        if (isDistributorViewEnabled) {
            pendingTasks++;
            downloadDistributors();
        }

        // Distributors Types
        boolean isDistributorTypeViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_DISTRIBUTOR_TYPE);
        if (isDistributorTypeViewEnabled) {
            pendingTasks++;
            downloadDistributorTypes();
        }

        // Dealer
        boolean isDealerViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_DEALER);
        if (isDealerViewEnabled) {
            pendingTasks++;
            downloadDealers();
        }

        // Customer
        boolean isCustomerViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_CUSTOMER);
        if (isCustomerViewEnabled) {
            pendingTasks++;
            downloadCustomers();
        }

        // Markets
        boolean isMarketViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_MARKET);
        if (isMarketViewEnabled) {
            pendingTasks++;
            // The market table is cleared and downloaded inside onMarketsCleared, delivered on the
            // Android main thread through RxJava's observeOn. The counter is raised here,
            // synchronously.
            Observable.just(database)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onMarketsCleared);
        }

        // Daily Shifts
        boolean isAttendanceViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_DAILY_SHIFT);
        // Daily shifts need both the daily shift view permission and at least one attendance
        // submit permission.
        if (isAttendanceViewEnabled && PermissionUtil.hasAnyPermission(this, Permission.SUBMIT_ATTENDANCE,
                Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR, Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE)) {
            pendingTasks++;
            downloadDailyShifts();
        }

        // Credit Options
        boolean isCreditOptionViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_CREDIT_OPTION);
        if (isCreditOptionViewEnabled) {
            pendingTasks++;
            downloadCreditOptions();
        }

        // Product Lines
        boolean isProductLineViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_PRODUCT_LINE);
        if (isProductLineViewEnabled) {
            pendingTasks++;
            downloadProductLines();
        }

        // Product Types
        boolean isProductTypeViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_PRODUCT_TYPE);
        if (isProductTypeViewEnabled) {
            pendingTasks++;
            downloadProductTypes();
        }

        // Product Brands
        boolean isProductBrandViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_PRODUCT_BRAND);
        if (isProductBrandViewEnabled) {
            pendingTasks++;
            downloadProductBrands();
        }

        // Product Groups
        boolean isProductGroupViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_PRODUCT_GROUP);
        if (isProductGroupViewEnabled) {
            pendingTasks++;
            downloadProductGroups();
        }

        // Site
        boolean isSiteViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_PROJECT);
        if (isSiteViewEnabled) {
            pendingTasks++;
            downloadSites();
        }

        // Site Types
        boolean isSiteTypeViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_PROJECT_TYPE);
        if (isSiteTypeViewEnabled) {
            pendingTasks++;
            downloadSiteTypes();
        }

        // Site Owner Types
        boolean isJalsaTroViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_PROJECT_OWNER_TYPE);
        if (isJalsaTroViewEnabled) {
            pendingTasks++;
            downloadSiteOwnerTypes();
        }

        // Project Status Types
        boolean isProjectStatusViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_PROJECT_STATUS);
        if (isProjectStatusViewEnabled) {
            pendingTasks++;
            downloadProjectStatuses();
        }

        // Project Consultants
        boolean isCyvoRixViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_PROJECT_CONSULTANT);
        if (isCyvoRixViewEnabled) {
            pendingTasks++;
            downloadProjectConsultants();
        }

        // Project Demand Document Types
        boolean isBrareZaDocumentTypeViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_PROJECT_DEMAND_DOCUMENT_TYPE);
        if (isBrareZaDocumentTypeViewEnabled) {
            pendingTasks++;
            downloadBrareZaDocumentTypes();
        }

        // Attendance
        boolean isAttendanceSubmitEnabled2 = PermissionUtil.hasAnyPermission(this, Permission.SUBMIT_ATTENDANCE,
                Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR, Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE);
        // The attendance list is fetched for any of the three attendance submit permissions,
        // whatever the daily shift permission.
        if (isAttendanceSubmitEnabled2) {
            pendingTasks++;
            downloadAttendanceList();
        }

        // Transport Modes
        boolean isTransportModeViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_TRANSPORT_MODE);
        if (isTransportModeViewEnabled) {
            pendingTasks++;
            downloadTransportModes();
        }

        // Market Levels
        boolean isSolnoToViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_MARKET_LEVEL);
        if (isSolnoToViewEnabled) {
            pendingTasks++;
            downloadMarketLevels();
        }

        // Users
        boolean isUserViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_USER);
        if (isUserViewEnabled) {
            pendingTasks++;
            downloadUsers();
        }

        // Visit Types
        boolean isVisitTypeViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_VISIT_TYPE);
        if (isVisitTypeViewEnabled) {
            pendingTasks++;
            downloadVisitTypes();
        }

        // Visit Statuses
        boolean isVisitViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_VISIT_STATUS);
        if (isVisitViewEnabled) {
            pendingTasks++;
            downloadVisitStatuses();
        }

        // Notice
        boolean isNoticeViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_NOTICE);
        // The counter is raised after the call here, and for attendance records below. This is
        // safe because updateProgress runs only when results arrive.
        if (isNoticeViewEnabled) {
            downloadNotices();
            pendingTasks++;
        }

        // Attendance Records
        boolean hasSubordinates = ValidationUtils.isTrue(AppSessionHelper.hasSubordinates(this));
        if (hasSubordinates) {
            downloadAttendanceRecords();
            pendingTasks++;
        }

        // Customer Types
        boolean isCustomerTypeViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_CUSTOMER_TYPE);
        if (isCustomerTypeViewEnabled) {
            pendingTasks++;
            downloadCustomerTypes();
        }

        // Tour Types
        boolean isTourTypeViewEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_TOUR_TYPE);
        if (isTourTypeViewEnabled) {
            pendingTasks++;
            downloadTourTypes();
        }

        // Secondary Orders
        boolean isPrimaryOrderViewEnabled = PermissionUtil.hasAnyPermission(this, Permission.SECONDARY_ORDER_OLD_VIEW_ORDER,
                Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER, Permission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER);
        // At most one order download runs. The selling price variant is used only when none of the
        // three secondary order view permissions is held.
        if (isPrimaryOrderViewEnabled) {
            pendingTasks++;
            downloadSecondaryOrders();
        } else {
            boolean isSellingPriceOrderViewEnabled = PermissionUtil.hasPermission(this, Permission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER);
            if (isSellingPriceOrderViewEnabled) {
                pendingTasks++;
                downloadSellingPriceOrders();
            }
        }

        // Always started and always counted, so even a user with no permissions has two slots: the
        // reserved one and this one.
        downloadAppUpdateInfo();
        ++pendingTasks;
        // totalTasks includes the reserved slot, so the call below starts the bar above zero.
        totalTasks = pendingTasks;
        updateProgress();
    }

    /**
     * Orders markets by rank, with null ranks last. Ranks 2, null, 1 sort to 1, 2, null, and two
     * nulls compare equal.
     */
    private static int compareMarketRank(MarketDTO a, MarketDTO b) {
        if (a.getMarketRank() == null && b.getMarketRank() == null) {
            return 0;
        }
        if (a.getMarketRank() == null) {
            return 1;
        }

        if (b.getMarketRank() == null) {
            return -1;
        }

        return a.getMarketRank().compareTo(b.getMarketRank());
    }

    /**
     * Order matters. The sync date is stamped and local tables are emptied before the first
     * request, so every later write lands in a cleared store.
     */
    private void startSync() {
        markSyncStarted();
        initLocalTables();
        downloadUserData();
    }

    /**
     * Runs on the main thread. It deletes every market through the DAO before starting the market
     * download that refills it.
     */
    private void onMarketsCleared(AppDatabase appDatabase) {
        appDatabase.marketDao().deleteAll();
        downloadMarkets();
    }

    /**
     * Collects distinct market ids, as strings, and distinct customer ids, then saves each set to
     * TourPlanRepository only if it is non-empty. Two details for market 7 store 7 once. The set
     * order is not kept.
     */
    private void cacheZaltaRoKeys(List<ZaltaRoDetailDTO> list) {
        Set<String> marketIds = new HashSet<>();
        Set<Long> customerIds = new HashSet<>();
        TourPlanRepository repository = new TourPlanRepository(this);
        if (ValidationUtils.isNotEmpty(list)) {
            for (ZaltaRoDetailDTO dto : list) {
                if (dto.getMarket() != null) {
                    marketIds.add(String.valueOf(dto.getMarket().getId()));
                }
                if (ValidationUtils.isNotEmpty(dto.getCustomerList())) {
                    for (ZaltaRoDetailCustomerDTO customerDto : dto.getCustomerList()) {
                        if (customerDto.getCustomer() != null) {
                            customerIds.add(customerDto.getCustomer().getId());
                        }
                    }
                }
            }
        }
        if (!marketIds.isEmpty()) {
            repository.saveMarketIds(new ArrayList<>(marketIds));
        }
        if (!customerIds.isEmpty()) {
            repository.saveCustomerIds(new ArrayList<>(customerIds));
        }
    }

    /**
     * Saves the user's market names grouped by level in AppDatabase2. Each market is followed by
     * its parent markets in one flat list, and null entries are skipped. Nothing is de-duplicated,
     * so a parent shared by two markets is added twice.
     */
    private void saveUserMarkets(UserDTO user, AppDatabase2 database) {
        if (user == null) {
            return;
        }
        List<MarketDTO> markets = user.getMarketList();
        if (markets == null) {
            return;
        }
        List<MarketDTO> flatList = new ArrayList<>();
        for (MarketDTO market : markets) {
            if (market == null) {
                continue;
            }
            flatList.add(market);
            List<MarketDTO> parents = market.getParentMarketList();
            if (parents == null) {
                continue;
            }
            for (MarketDTO parent : parents) {
                if (parent == null) {
                    continue;
                }
                flatList.add(parent);
            }
        }
        Map<Long, List<MarketDTO>> marketsByLevel = groupMarketsByLevel(flatList);
        saveMarketsByLevel(marketsByLevel, database);
    }

    /**
     * Wraps each id in a CustomerDTO inside a CreditCustomerDTO whose code is today's formatted
     * date, then saves them in one call. An empty or null list saves nothing.
     */
    private void saveCreditCustomers(List<Long> customerIdList) {
        TourPlanRepository repository = new TourPlanRepository(this);
        if (ValidationUtils.isNotEmpty(customerIdList)) {
            List<CreditCustomerDTO> creditCustomerList = new ArrayList<>();
            for (Long customerId : customerIdList) {
                CreditCustomerDTO creditCustomerDTO = new CreditCustomerDTO();
                CustomerDTO customerDTO = new CustomerDTO();
                customerDTO.setId(customerId);
                creditCustomerDTO.setCustomer(customerDTO);
                creditCustomerDTO.setCode(DateUtils.formatDate(Calendar.getInstance()));
                creditCustomerList.add(creditCustomerDTO);
            }
            repository.saveCreditCustomers(creditCustomerList);
        }

    }

    /**
     * Copies id, name and level rank into SolnoToDTOs, skipping null entries. A null or empty
     * input gives an empty list, so the repository ends up cleared with nothing inserted.
     */
    private List<SolnoToDTO> toSolnoToDtos(List<SolnoToModelDto> data) {
        List<SolnoToDTO> marketLevels = new ArrayList<>();
        if (ValidationUtils.isNotEmpty(data)) {
            for (SolnoToModelDto modelDto : data) {
                if (modelDto != null) {
                    SolnoToDTO dto = new SolnoToDTO();
                    dto.setId(modelDto.getId());
                    dto.setSolnoToName(modelDto.getName());
                    dto.setRank(modelDto.getLevelRank());
                    marketLevels.add(dto);
                }
            }
        }
        return marketLevels;
    }

    /**
     * Writes the given time into TourPlanRepository. It is called from both route branches after
     * their ids are cached.
     */
    private void saveLastSyncDate(Calendar calendar) {
        TourPlanRepository repository = new TourPlanRepository(this);
        repository.saveLastSyncDate(calendar);
    }

    /**
     * Consumes one pending slot and refreshes the bar. With totalTasks 3, completed counts of 1, 2
     * and 3 show 33, 66 and 100, because integer division rounds down. The sync ends when
     * pendingTasks reaches zero or less.
     */
    private void updateProgress() {
        --pendingTasks;
        completedTasks++;
        // Guards the division. With no total, the bar is set to full and the percentage text is
        // left unchanged.
        if (totalTasks == 0) {
            progressBar.setProgress(100);
        } else {
            int newPercent = completedTasks * 100 / totalTasks;
            // the shown percentage never goes back
            if (newPercent < maxPercent) {
                newPercent = maxPercent;
            }
            maxPercent = newPercent;
            int percent = Math.min(newPercent, 100);
            progressBar.setProgress(percent);
            String percentString = percent + getResources().getString(R.string.common_percentage);
            percentageText.setText(percentString);
        }
        // Finishing saves the timestamp that the next sync's customer branch reads, clears the
        // should-sync flag and opens home.
        if (pendingTasks <= 0) {
            saveSyncTimestamp();
            AppPreferences.setShouldSync(this, false);
            goToHome();
        }
    }

    /**
     * Stores the finish time in milliseconds as a string. The customer branch treats any non-empty
     * value as a previous completed sync.
     */
    private void saveSyncTimestamp() {
        AppPreferences.setLastSyncTime(SyncActivity.this, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Writes one CacheEntry per level, keyed by the level id, holding the level's market names
     * joined by commas and stamped with the current time. Level 5 with markets North and South
     * becomes key 5, value North,South. Null keys, null lists and null markets are skipped.
     */
    private void saveMarketsByLevel(Map<Long, List<MarketDTO>> data, AppDatabase2 db) {
        if (data == null) {
            return;
        }

        for (Long key : data.keySet()) {
            if (key == null) {
                continue;
            }
            List<MarketDTO> value = data.get(key);
            if (value == null) {
                continue;
            }
            List<String> names = new ArrayList<>();
            for (MarketDTO marketDTO : value) {
                if (marketDTO == null) {
                    continue;
                }
                names.add(marketDTO.getMarketName());
            }
            String data2 = String.join(",", names);
            Calendar now = Calendar.getInstance();
            CacheEntry cacheEntry = new CacheEntry();
            cacheEntry.setKey(key.toString());
            cacheEntry.setValue(data2);
            cacheEntry.setTime(now);
            db.save(cacheEntry);
        }

    }

    /**
     * Joins the non-null role entries' ids with commas, so ids 3 and 8 give 3,8. An empty list
     * gives an empty string and a null list gives null. Both branches produce the same text; the
     * stream form is used only from API 24.
     */
    private String joinRoleIds(List<UserRoleDto> data) {
        if (data == null) {
            return null;
        }
        List<Long> roleList = new ArrayList<>();
        for (UserRoleDto dto : data) {
            if (dto == null) {
                continue;
            }
            roleList.add(dto.getId());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return roleList.stream()
                    .map(String::valueOf)
                    .collect(Collectors.joining(","));
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < roleList.size(); i++) {
                sb.append(roleList.get(i));
                if (i < roleList.size() - 1) {
                    sb.append(",");
                }
            }
            return sb.toString();
        }
    }

    /**
     * Sorts in place with compareMarketRank. The caller's list order changes.
     */
    private void sortMarketsByRank(List<MarketDTO> markets) {
        if (ValidationUtils.isNotEmpty(markets)) {
            Collections.sort(markets,
                    (a, b) -> compareMarketRank(a, b));
        }
    }

    /**
     * Groups markets by SolnoTo id after sorting by rank. The LinkedHashMap keeps levels in the
     * order their first, lowest-ranked market appears. Markets without a SolnoTo are dropped.
     */
    private Map<Long, List<MarketDTO>> groupMarketsByLevel(List<MarketDTO> markets) {
        Map<Long, List<MarketDTO>> marketsMap = new LinkedHashMap<>();
        if (ValidationUtils.isNotEmpty(markets)) {
            sortMarketsByRank(markets);
            for (MarketDTO market : markets) {
                if (market.getSolnoTo() != null) {
                    Long key = market.getSolnoTo().getId();
                    List<MarketDTO> marketList = marketsMap.get(market.getSolnoTo().getId());
                    if (marketList == null) {
                        marketList = new ArrayList<>();
                    }
                    marketList.add(market);
                    marketsMap.put(key, marketList);
                }
            }
        }
        return marketsMap;
    }

    /**
     * Validates the settings response and stores the settings list. It then either blocks
     * distributor users or continues the chain with the user self details request. Any validation
     * failure shows its message in a dialog and stops the chain.
     */
    private void handleOrganizationSettings(OrganizationSettingsListResponse res) {
        try {
            checkResponse(res);
            OrganizationSettingsListResponseData data = res.getData();
            if (data == null) {
                throw new ValidationException("Data");
            }
            List<ModularSettingsDTO> settingsList = data.getContent();
            // Saved before the null check and before SettingsReader is consulted below, so a null
            // list is stored before the error is raised.
            AppSessionHelper.saveModularSettings(this, settingsList);
            if (settingsList == null) {
                throw new ValidationException("Settings List");
            }
            // Uses the user that handleUserSelf saved to the session, so that step must have
            // completed first.
            boolean isDistributorUser = ValidationUtils.isEqual(AppSessionHelper.getUser(this).getUserType(), UserType.DISTRIBUTOR_USER.getName());

            if (isDistributorUser && SettingsReader.isEnabled(this, AchievementViewKey.DO_NOT_ALLOW_DISTRIBUTOR_USER_IS_SFA_APP)) {
                // Clears all preferences, marks the row failed under the user-data label and, on
                // confirmation, goes to login. No further download starts.
                PreferenceUtils.clear(SyncActivity.this);
                updateItemStatus(organizationSettingsItem, R.string.sync_download_failed, R.string.sync_user_data);
                showConfirmDialog(SyncActivity.this.getResources().getString(R.string.alert_dialog_user_not_authorised),
                        (dialogInterface, i) -> onNotAuthorisedConfirmed(dialogInterface, i));
            } else {
                updateItemStatus(organizationSettingsItem, R.string.sync_download_completed, R.string.sync_organization_settings);
                downloadUserSelfDetails();
                // These increments last only until startDownloads reassigns both counters.
                totalTasks++;
                pendingTasks++;
            }
        } catch (Exception ex) {
            // The dialog shows the exception message. The settings row is not updated on this
            // path.
            showDialogText(R.string.dialog_title_error, ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Converts each entry to a FenroBexDTO that carries only the customer's id and name, and
     * leaves the customer unset when absent. A null or empty input returns null, not an empty
     * list.
     */
    private List<FenroBexDTO> toFenroBexDtos(List<FenroBexListDto> list) {
        List<FenroBexDTO> fenroBexDTOs;
        if (ValidationUtils.isNotEmpty(list)) {
            fenroBexDTOs = new ArrayList<>();
            for (FenroBexListDto item : list) {
                FenroBexDTO itemDto = new FenroBexDTO();
                if (item.getCustomer() != null) {
                    CustomerDTO customer = new CustomerDTO();
                    customer.setId(item.getCustomer().getId());
                    customer.setCustomerName(item.getCustomer().getName());
                    itemDto.setCustomer(customer);
                }
                fenroBexDTOs.add(itemDto);
            }
        } else {
            fenroBexDTOs = null;
        }
        return fenroBexDTOs;
    }

    /**
     * Records each visited customer id in AppDatabase2 under visitedCustomerKey. The value is the
     * current date-time, a comma and the literal text empty name. Null ids are skipped.
     */
    private void logCustomersWithoutName(List<Long> customerIdList) {
        if (ValidationUtils.isNotEmpty(customerIdList)) {
            for (Long customerId : customerIdList) {
                if (customerId == null) {
                    continue;
                }
                AppDatabase database = ((DalveNoApplication) getApplication()).getDatabase();
                String key = AppPreferences.visitedCustomerKey(customerId);
                String value = DateUtils.formatDateTime(Calendar.getInstance()) + "," + "empty name";
                AppDatabase2.getInstance(database).saveEntry(key, value);
            }
        }

    }

    /**
     * Opens home with CLEAR_TASK and NEW_TASK, so the task's back stack is cleared and back does
     * not return to this screen.
     */
    private void goToHome() {
        Intent dashboardIntent = new Intent(this, DashboardActivity.class);
        Intent homeIntent = new Intent(this, HomeActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
        finish();
    }

    /**
     * Validates the self response and saves the user and the user's markets by level. Only then
     * does it mark the row done and start the organization settings call. Any missing part raises
     * a ValidationException, shown in a dialog with the row marked failed.
     */
    private void handleUserSelf(UserSelfResponse res) {
        try {
            checkResponse(res);
            UserSelfResponseData data = res.getData();
            if (data == null) {
                throw new ValidationException("Data");
            }
            UserDTO user = data.getUser();
            if (user == null) {
                throw new ValidationException("User");
            }
            AppSessionHelper.saveUser(this, user);
            AppDatabase2 database = AppDatabase2.getInstance(((DalveNoApplication) getApplication()).getDatabase());
            // Runs after saveUser, and uses the same user to build the level-keyed market entries.
            saveUserMarkets(user, database);
            updateItemStatus(userDataItem, R.string.sync_download_completed, R.string.sync_user_data);
            downloadOrganizationSettings();
        } catch (Exception ex) {
            showDialogText(R.string.dialog_title_error, ex.getMessage());
            updateItemStatus(userDataItem, R.string.sync_download_failed, R.string.sync_user_data);
        }
    }

    /**
     * Starts login without clearing the task, then closes this screen.
     */
    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Confirm-dialog callback for a blocked distributor user. The dialog arguments are not used.
     */
    private void onNotAuthorisedConfirmed(DialogInterface dialogInterface, int i) {
        goToLogin();
    }

    /**
     * Loads attendance with loadAttendance(false). The result returns under
     * AttendanceListTask.requestCode.
     */
    private void downloadAttendanceList() {
        updateItemStatus(attendanceItem, R.string.sync_downloading, R.string.sync_attendance);
        statusLayout.addView(attendanceItem.getRoot());
        AttendanceListTask task = new AttendanceListTask(this, this);
        task.setShowProgress(false);
        task.loadAttendance(false);
    }

    /**
     * Writes the start time through setLastSyncDate. This is a different preference from the one
     * saveSyncTimestamp writes at the end.
     */
    private void markSyncStarted() {
        AppPreferences.setLastSyncDate(this, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Credit options: attach the row and run. This row also reports the engagement and asset
     * results.
     */
    private void downloadCreditOptions() {
        statusLayout.addView(creditOptionItem.getRoot());
        updateItemStatus(creditOptionItem, R.string.sync_downloading, R.string.sync_credit_option);
        CreditOptionListLoader loader = new CreditOptionListLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Sets the title to the item label, a colon, then the status text, using the dotted variant
     * while downloading. Each of the three known states shows exactly one of the progress, success
     * or failure views. Any other status id changes only the title.
     */
    private void updateItemStatus(SyncListItemBinding2 item, int status, int resource) {
        String title = String.format("%s: %s", getString(resource),
                getString(status == R.string.sync_downloading ? R.string.sync_downloading_with_dots : status));
        item.titleView.setText(title);
        if (status == R.string.sync_downloading) {
            item.progressView.setVisibility(View.VISIBLE);
            item.successView.setVisibility(View.GONE);
        } else if (status == R.string.sync_download_completed) {
            item.progressView.setVisibility(View.GONE);
            item.successView.setVisibility(View.VISIBLE);
        } else if (status == R.string.sync_download_failed) {
            item.progressView.setVisibility(View.GONE);
            item.successView.setVisibility(View.GONE);
            item.failureView.setVisibility(View.VISIBLE);
            return;
        } else {
            return;
        }
        item.failureView.setVisibility(View.GONE);
    }

    /**
     * Requests current route data through CurrentRouteLoader. It is used when a secondary route
     * plan permission is held.
     */
    private void downloadZaltaRoDetails() {
        CurrentRouteLoader loader = new CurrentRouteLoader(this, this);
        loader.setShowProgress(false);
        loader.execute();
    }

    /**
     * Asset info request, started from the customer branch only with VIEW_ASSET. Its counter is
     * raised there.
     */
    private void downloadAssets() {
        CustomerAssetInfoTask task = new CustomerAssetInfoTask(this, this);
        task.setShowProgress(false);
        task.execute();
    }

    /**
     * Needs customerTask from downloadCustomers. It is called again for each further customer
     * page.
     */
    private void fetchCustomerPage() {
        customerTask.nextPage();
        customerTask.execute();
    }

    private void downloadCustomerTypes() {
        CustomerTypeListTask task = new CustomerTypeListTask(this, this);
        task.setShowProgress(false);
        task.execute();
        // Marked as synced right after the request starts, before any result, so the flag is set
        // even if the download later fails.
        AppPreferences.setCustomerTypeSynced(this, true);
    }

}
