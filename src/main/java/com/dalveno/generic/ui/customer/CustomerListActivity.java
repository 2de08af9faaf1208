/*
 * Shows the locally stored customers as a paged, searchable list with chip filters for today's
 * plan, nearby customers, new customers and all customers, and keeps that local store in step with
 * the server. The lifecycle hooks read the extras, bind the view model, views and listeners, and
 * loadData sums saved order amounts per customer and reloads the first page. Each chip handler
 * sets the zaltaRoMode and nearMe flags, queries customerRepository again and rebuilds the
 * adapter. The refresh menu starts background tasks whose results return through onResult, keyed
 * by tag, to be saved and shown. A fused location client feeds latitude and longitude into near-me
 * queries and distances, and scrolling keeps a window of about two pages by loading forward and
 * back.
 */
package com.dalveno.generic.ui.customer;

import app.customer.BooleanCallback;
import app.customer.CustomerListAdapter;
import app.customer.ZaltaRoViewModel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.common.ApiClientFactory;
import app.common.AppPreferences;
import app.common.AppSessionHelper;
import common.OrderCalculator;
import app.common.PermissionUtil;
import app.common.SettingsReader;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.ZaltaRoDetailCustomerDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.microservice.MyCurrentSecRoutPlanWithCountDto;
import com.dalveno.generic.dto.microservice.MyRetailerListDto;
import com.dalveno.generic.response.BaseMicroServiceListResponseData;
import com.dalveno.generic.response.CustomerListResponseData;
import com.dalveno.generic.response.RetailerToDealerOrderListResponseData;
import com.dalveno.generic.response.FenroBexListResponse;
import com.dalveno.generic.response.FenroBexListResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.routeplan.CurrentRouteLoader;
import app.routeplan.ZaltaRoTask;

import app.db.CustomerCache;

import app.api.FenroBexApi;

import app.retailer.orders.AlsaLorListTask;

import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import enums.ApprovalStatus;
import enums.Permission;
import enums.AchievementViewKey;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import asset.CustomerAssetInfoTask;

import app.model.CustomerFilter;
import app.model.SavedOrder;

import app.dalveno.criteria.DealerSalesCriteria;
import app.dalveno.criteria.MarketDistributorCriteria;

import app.dao.CustomerRepository;
import app.dao.DistributorRepository;
import repository.SavedOrderRepository;
import repository.TourPlanRepository;

import base.BaseActivity;

import entity.CacheEntry;

import customersync.CustomerDetailsTask;
import customersync.CustomerSyncTask;

import app.engagement.VisitedCustomerIdListTask;

import app.mapper.RetailerMapper;

import exception.ValidationException;

/**
 * Implements the Play services connection and location callbacks so it receives location fixes
 * itself, and ResultListener so that tasks started with this activity as listener report back into
 * onResult.
 */
public class CustomerListActivity
                                extends BaseActivity
                                implements
                                GoogleApiClient.ConnectionCallbacks,
                                GoogleApiClient.OnConnectionFailedListener,
                                LocationListener,
                                ResultListener {

    /**
     * Request code for the details screen; onActivityResult reloads the list only when that screen
     * returns RESULT_OK with a COMMAND extra of REFRESH.
     */
    private final int CUSTOMER_DETAILS_REQUEST_CODE = 4567;

    private androidx.appcompat.widget.SearchView searchView;
    private CustomerListAdapter adapter;
    /**
     * Holds the current window of loaded rows, not the whole store: paging appends and prepends
     * pages and trims old ones, and each reload replaces the list with the first page. Every
     * adapter is built over this list, so it is what the ListView shows.
     */
    public List<CustomerDTO> customers = new ArrayList<>();
    /**
     * Rows per repository query; set back to 100 before each fresh query.
     */
    public int pageSize = 100;

    private MarketDTO market;
    private boolean selectOnly = false;
    /**
     * Passed to loadCustomers and to the adapter; planned-today and today-new set it, the all chip
     * clears it, and near-me keeps it on only when hasFilterData is true.
     */
    private boolean zaltaRoMode = false;
    private boolean showActionsAfterCheckIn;
    private boolean fromDashboard = false;
    private boolean fromTodaysTask = false;
    private ListView listView;
    private Chip chipPlannedToday;
    private Chip chipNearMe;
    /**
     * Repository offset of the page loaded last. Once forward paging has trimmed the head, the
     * list covers offset minus 100 up to offset plus 100; for example at offset 300 it holds rows
     * 200 to 399.
     */
    private int offset;
    private Chip chipTodayNew, chipFilterAll, chipNearMeForToday;
    /**
     * Sum of saved order amounts per customer id, rebuilt in loadData and handed to each adapter
     * this screen builds.
     */
    private Map<Long, Double> orderTotals = new HashMap<>();
    private ChipGroup chipGroup;
    private CustomerSyncTask customerSyncTask;
    private TextView totalCustomerText;
    /**
     * Size of the whole customer store, ignoring filter and search; loadPageRange stops appending
     * once the window holds this many rows.
     */
    private int totalCount;
    private LinearLayout filterChipLayout;

    // filter
    private MarketDistributorCriteria filter;
    /**
     * Turns true once the observed cache entry LiveData emits a non-null value and is never
     * cleared here; it keeps zaltaRoMode on in near-me mode and is the default planned flag for
     * the count in onChipSelected.
     */
    private boolean hasFilterData;

    // locational
    private Double latitude = 0.00;
    /**
     * Last fix from onLocationChanged, paired with latitude; both start at 0.00 until the first
     * fix arrives and feed the near-me queries and the distances.
     */
    private Double longitude = 0.00;
    private boolean nearMe = false;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * Keeps requestLocationSettings from starting overlapping checks: set when a check starts,
     * cleared on SUCCESS or when the window regains focus.
     */
    private boolean locationSettingsPending = false;
    private final int LOCATION_SETTING_REQUEST_CODE = 104;

    // room db
    private CustomerRepository customerRepository;

    private ZaltaRoViewModel customerViewModel;

    /**
     * True when the user holds either secondary route plan permission; set in loadData and passed
     * to every customer query and to the count query.
     */
    private boolean viewRoutePlan = false;

    /**
     * Wires the chips, row clicks, scrolling and the chip group; the near-me-for-today chip is a
     * checkable toggle between near-me and planned-today rather than a plain click.
     */
    @Override
    protected void bindListeners() {
        super.bindListeners();

        chipPlannedToday.setOnClickListener(this::onPlannedTodayClick);
        chipFilterAll.setOnClickListener(this::onAllFilterClick);
        chipNearMe.setOnClickListener(this::onNearMeClick);
        chipNearMeForToday.setOnCheckedChangeListener(this::onNearMeCheckedChanged);
        chipTodayNew.setOnClickListener(this::onTodayNewClicked);
        listView.setOnItemClickListener(this::onCustomerItemClicked);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Last first-visible position, kept so each callback can tell an upward scroll from a
            // downward one.
            private int previousFirstVisible = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(
                            AbsListView view,
                            int firstVisibleItem,
                            int visibleItemCount,
                            int totalItemCount) {

                // scrolling up near the top loads the previous page back
                if (previousFirstVisible > firstVisibleItem && totalItemCount > 100) {
                    // Fires only while scrolling up with more than 100 rows; loadMoreOnScroll then
                    // also requires one of the top ten rows to be first visible and an offset of
                    // at least 200.
                    loadMoreOnScroll(firstVisibleItem);
                }
                // Stored after the check so the next callback compares against this position.
                previousFirstVisible = firstVisibleItem;
            }
        });
        chipGroup.setOnCheckedStateChangeListener(this::onChipGroupChecked);
    }

    private void onPlannedTodayClick(View view) {
        selectPlannedToday();
    }

    private void onAllFilterClick(View view) {
        selectFilterAll();
    }

    private void onNearMeClick(View view) {
        selectNearMe();
    }

    /**
     * Checking switches to near-me and unchecking back to planned-today; the chip's own colours
     * are then set to match.
     */
    private void onNearMeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectNearMe();
        } else {
            selectPlannedToday();
        }
        updateChipColors(isChecked);
    }

    private void onTodayNewClicked(View view) {
        selectTodayNew();
    }

    private void onCustomerItemClicked(AdapterView<?> parent, View view, int position, long id) {
        openCustomerDetails(position);
    }

    /**
     * Only the first checked id is acted on; an empty list, as when a chip is unchecked, leaves
     * the total unchanged.
     */
    private void onChipGroupChecked(ChipGroup group, List<Integer> checkedIds) {
        if (!checkedIds.isEmpty()) {
            onChipSelected(checkedIds.get(0));
        }
    }

    /**
     * Read preferences
     */
    @Override
    protected void loadSettings() {
        super.loadSettings();

        // Decides whether the adapter shows customer actions after check-in; read here so every
        // adapter built later uses it.
        showActionsAfterCheckIn = SettingsReader.isEnabled(this, AchievementViewKey.SHOW_ACTIONS_OF_CUSTOMER_AFTER_CHECK_IN);
    }

    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();

    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // customerRepository is taken from the view model rather than built here; bindViews and
        // the chip handlers need both set before they run.
        customerViewModel = new ViewModelProvider(this).get(ZaltaRoViewModel.class);
        customerRepository = customerViewModel.getRepository();
    }

    /**
     * Builds a new adapter over the current customers list on each call, so callers change
     * customers first and then call this to show it.
     */
    private void refreshAdapter() {
        adapter = new CustomerListAdapter(
                        this,
                        customers,
                        false,
                        nearMe,
                        showActionsAfterCheckIn,
                        fromTodaysTask,
                        zaltaRoMode);
        // Distances are worked out only in near-me mode, and a customer is skipped when its own
        // location or the device location is empty, so such rows get no distance entry.
        if (nearMe) {
            if (customers != null && !customers.isEmpty()) {
                Map<Long, Double> distances = new HashMap<>();
                for (CustomerDTO customer : customers) {
                    if (ValidationUtils.isEmptyLocation(customer.getLatitude(), customer.getLongitude()) ||
                                    ValidationUtils.isEmptyLocation(latitude, longitude)) {
                        continue;
                    }
                    // calculate distance
                    Double distance = ValidationUtils.calculateDistance(
                                    customer.getLatitude(),
                                    latitude,
                                    customer.getLongitude(),
                                    longitude);
                    // Keyed by customer id, so the adapter finds each row's distance by id rather
                    // than by position.
                    distances.put(customer.getId(), distance);
                }
                adapter.setDistances(distances);
            }
        }
        adapter.setOrderAmounts(orderTotals);
        adapter.notifyDataSetChanged();
        // Installing a fresh adapter resets the ListView, which is why loadPageRange and onResume
        // save the scroll position before this and restore it after.
        listView.setAdapter(adapter);
        // Forward paging: when the adapter asks for more, offset moves on one page and that range
        // is appended; for example offset 100 becomes 200 and rows 200 to 299 are requested.
        adapter.setLoadMoreListener(new BooleanCallback() {
            @Override
            public void onResult(boolean loadMore) {
                if (loadMore) {
                    offset = offset + pageSize;
                    loadPageRange(pageSize, offset);
                }
            }
        });
    }

    /**
     * Chooses the planned flag for the total from the chip id: planned-today and today-new pass
     * true, the all chip passes false, and any other chip such as near-me falls back to
     * hasFilterData.
     */
    private void onChipSelected(int checkedId) {
        boolean isChecked = hasFilterData;

        if (checkedId == R.id.chip_planned_today) {
            isChecked = true;
        } else if (checkedId == R.id.chip_filter_all) {
            isChecked = false;
        } else if (checkedId == R.id.today_new) {
            isChecked = true;
        }

        updateTotalCount(isChecked);
    }

    /**
     * Besides finding the views, this starts the location client, flushes pending records, stores
     * a sync time and chooses the default chip, so customerViewModel and customerRepository must
     * already be set for the closing reload and count.
     */
    @Override
    protected void bindViews() {
        super.bindViews();

        listView = findViewById(R.id.list);
        // Chips and buttons
        chipPlannedToday = findViewById(R.id.chip_planned_today);
        chipNearMe = findViewById(R.id.chip_near_me);
        chipNearMeForToday = findViewById(R.id.chipNearMeForToday);
        chipFilterAll = findViewById(R.id.chip_filter_all);
        filterChipLayout = findViewById(R.id.ll_filter_chip);
        chipTodayNew = findViewById(R.id.today_new);
        chipGroup = findViewById(R.id.chip_group);
        totalCustomerText = findViewById(R.id.tvTotalCustomer);

        // Planned-today is styled as selected up front; the branch below overrides that when the
        // user has no plan.
        chipPlannedToday.setChecked(true);
        chipPlannedToday.setTextColor(getResources().getColor(R.color.colorWhite));
        chipPlannedToday.setChipBackgroundColorResource(R.color.colorPrimary);
        Drawable drawable = chipPlannedToday.getCheckedIcon();
        if (drawable != null) {
            drawable.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
            chipPlannedToday.setCheckedIcon(drawable);
        }
        chipNearMe.setChipBackgroundColorResource(R.color.colorToolbarBackground);
        chipFilterAll.setChipBackgroundColorResource(R.color.colorToolbarBackground);

        // Creates googleApiClient and locationRequest, which requestLocationSettings and onDestroy
        // depend on.
        setupLocationClient();

        syncPendingRecords();

        saveLastSyncTime(Calendar.getInstance());
        // Gives listView an adapter over the current customers list before any paging or chip
        // change can run.
        refreshAdapter();

        boolean isPlannedToday = true;
        // The stored flag, written in onResult when route plans arrive, decides the default: with
        // a plan, planned-today is shown and stays selected without a reload here; without one,
        // today-new replaces it and near-me is selected and loaded.
        if (AppPreferences.isHasCustomerInZaltaRo(this)) {
            // Show chipPlannedToday and hide chipTodayNew
            chipPlannedToday.setVisibility(View.VISIBLE);
            chipTodayNew.setVisibility(View.GONE);
        } else {
            // Show chipTodayNew and select by default
            chipPlannedToday.setVisibility(View.GONE);
            chipTodayNew.setVisibility(View.VISIBLE);

            chipNearMe.setChecked(true);
            chipNearMe.setTextColor(getResources().getColor(R.color.colorWhite));
            chipNearMe.setChipBackgroundColorResource(R.color.colorPrimary);
            Drawable drawableNearMe = chipNearMe.getCheckedIcon();
            if (drawableNearMe != null) {
                drawableNearMe.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
                chipPlannedToday.setCheckedIcon(drawable);
            }
            chipTodayNew.setChipBackgroundColorResource(R.color.colorToolbarBackground);
            chipFilterAll.setChipBackgroundColorResource(R.color.colorToolbarBackground);

            selectNearMe();
            // Setting this to false makes the count below use the unplanned flag to match the
            // near-me selection.
            isPlannedToday = false;
        }

        updateTotalCount(isPlannedToday);
    }

    /**
     * Gets the count through the view model with the same filter, search text and route plan flag
     * as the list and writes it into the total label; isPlanned is passed through as the planned
     * flag.
     */
    private void updateTotalCount(boolean isPlanned) {
        String mobileOrName = "";
        // searchView exists only after onCreateOptionsMenu has run, so before that the search text
        // counts as empty.
        if (searchView != null &&
                        searchView.getQuery() != null &&
                        ValidationUtils.hasText(searchView.getQuery().toString())) {
            mobileOrName = searchView.getQuery().toString();
        }
        int count = customerViewModel.queryTourPlans(filter, mobileOrName, isPlanned, viewRoutePlan);
        totalCustomerText.setText(
                        DialogUtils.formatString(
                                        this,
                                        R.string.total_tv,
                                        count));
    }

    /**
     * Uses the same query flags as planned-today, zaltaRoMode on and nearMe off; only the
     * highlighted chip differs.
     */
    private void selectTodayNew() {
        chipTodayNew.setChecked(true);
        chipTodayNew.setTextColor(getResources().getColor(R.color.colorWhite));
        chipTodayNew.setChipBackgroundColorResource(R.color.colorPrimary);

        Drawable drawable = chipTodayNew.getCheckedIcon();
        if (drawable != null) {
            drawable.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
            chipTodayNew.setCheckedIcon(drawable);
        }

        chipFilterAll.setChecked(false);
        chipFilterAll.setChipBackgroundColorResource(R.color.colorToolbarBackground);
        chipFilterAll.setTextColor(getResources().getColor(R.color.colorBlack));

        chipNearMe.setChecked(false);
        chipNearMe.setChipBackgroundColorResource(R.color.colorToolbarBackground);
        chipNearMe.setTextColor(getResources().getColor(R.color.colorBlack));


        // The flags are set before reloadCustomers because the query reads them.
        zaltaRoMode = true;
        nearMe = false;
        reloadCustomers();
        refreshAdapter();
    }

    /**
     * Highlights planned-today, resets the other three chips and reloads with zaltaRoMode on and
     * nearMe off.
     */
    private void selectPlannedToday() {
        // chipPlannedToday
        chipPlannedToday.setChecked(true);
        chipPlannedToday.setTextColor(getResources().getColor(R.color.colorWhite));
        chipPlannedToday.setChipBackgroundColorResource(R.color.colorPrimary);
        Drawable drawable = chipPlannedToday.getCheckedIcon();
        if (drawable != null) {
            drawable.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
            chipPlannedToday.setCheckedIcon(drawable);
        }

        // chipfilterAll
        chipFilterAll.setChecked(false);
        chipFilterAll.setChipBackgroundColorResource(R.color.colorToolbarBackground);
        chipFilterAll.setTextColor(getResources().getColor(R.color.colorBlack));
        // chipNearMe
        chipNearMe.setChecked(false);
        chipNearMe.setChipBackgroundColorResource(R.color.colorToolbarBackground);
        chipNearMe.setTextColor(getResources().getColor(R.color.colorBlack));
        // chipTodayNew
        chipTodayNew.setChecked(false);
        chipTodayNew.setChipBackgroundColorResource(R.color.colorToolbarBackground);
        chipTodayNew.setTextColor(getResources().getColor(R.color.colorBlack));

        // code logic
        zaltaRoMode = true;
        nearMe = false;
        reloadCustomers();
        refreshAdapter();
    }

    /**
     * zaltaRoMode starts off and is turned back on when hasFilterData is true; nearMe on also
     * makes refreshAdapter compute distances from the last fix.
     */
    private void selectNearMe() {
        // Set flags
        zaltaRoMode = false;
        nearMe = true;

        if (hasFilterData) {
            zaltaRoMode = true;
        }

        // Apply styles to chipNearMe
        chipNearMe.setTextColor(getResources().getColor(R.color.colorWhite));
        chipNearMe.setChipBackgroundColorResource(R.color.colorPrimary);
        Drawable drawableNearMe = chipNearMe.getCheckedIcon();
        if (drawableNearMe != null) {
            drawableNearMe.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
            chipNearMe.setCheckedIcon(drawableNearMe);
        }

        // Reset chipFilterAll and chipPlannedToday
        chipFilterAll.setChecked(false);
        chipFilterAll.setChipBackgroundColorResource(R.color.colorToolbarBackground);
        chipFilterAll.setTextColor(getResources().getColor(R.color.colorBlack));

        chipNearMe.setChecked(true);

        chipPlannedToday.setChecked(false);
        chipPlannedToday.setChipBackgroundColorResource(R.color.colorToolbarBackground);
        chipPlannedToday.setTextColor(getResources().getColor(R.color.colorBlack));

        chipTodayNew.setChecked(false);
        chipTodayNew.setChipBackgroundColorResource(R.color.colorToolbarBackground);
        chipTodayNew.setTextColor(getResources().getColor(R.color.colorBlack));

        // Reload customers
        reloadCustomers();
        refreshAdapter();
    }

    /**
     * Clears both zaltaRoMode and nearMe, so the reload applies only the filter criteria and the
     * search text.
     */
    private void selectFilterAll() {
        // chipPlannedToday
        chipPlannedToday.setChecked(false);
        chipPlannedToday.setChipBackgroundColorResource(R.color.colorToolbarBackground);
        chipPlannedToday.setTextColor(getResources().getColor(R.color.colorBlack));

        // chipfilterAll
        chipFilterAll.setChecked(true);
        chipFilterAll.setTextColor(getResources().getColor(R.color.colorWhite));
        chipFilterAll.setChipBackgroundColorResource(R.color.colorPrimary);
        Drawable drawable = chipFilterAll.getCheckedIcon();
        if (drawable != null) {
            drawable.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
            chipFilterAll.setCheckedIcon(drawable);
        }

        // chipNearMe
        chipNearMe.setChecked(false);
        chipNearMe.setChipBackgroundColorResource(R.color.colorToolbarBackground);
        chipNearMe.setTextColor(getResources().getColor(R.color.colorBlack));

        chipTodayNew.setChecked(false);
        chipTodayNew.setChipBackgroundColorResource(R.color.colorToolbarBackground);
        chipTodayNew.setTextColor(getResources().getColor(R.color.colorBlack));

        // code logic
        zaltaRoMode = false;
        nearMe = false;
        reloadCustomers();
        refreshAdapter();
    }

    /**
     * Dispatches on the task tag. In every branch an EmptyResult is turned into an exception so
     * the catch skips all saving and redisplay, leaving the screen as it was.
     */
    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) {
            return;
        }
        if (ValidationUtils.isEqual(taskResult.getTag(), ZaltaRoTask.taskId)) {
            try {
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

                // fetch tour plans
                List<ZaltaRoDetailDTO> zaltaRoDetails = (List<ZaltaRoDetailDTO>) taskResult.getResult();
                // Tour plan customers for today: pending records are flushed, market and customer
                // ids stored, the sync time stamped, then page one is reloaded ignoring the search
                // text.
                syncPendingRecords();
                setZaltaRoDetailsFromList(zaltaRoDetails);
                saveLastSyncTime(Calendar.getInstance());
                reloadCustomersUnfiltered();
                refreshAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(taskResult.getTag(), CurrentRouteLoader.loaderId)) {
            try {
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

                List<MyCurrentSecRoutPlanWithCountDto> myCurrentRoutes = (List<MyCurrentSecRoutPlanWithCountDto>) taskResult.getResult();
                // A non-empty route list marks the user as having a plan; bindViews and the end of
                // a customer sync read this flag to choose planned-today over near-me.
                AppPreferences.setHasCustomerInZaltaRo(this, ValidationUtils.isNotEmpty(myCurrentRoutes));

                // Route plans are converted to tour plan details without customer lists. Only
                // their market ids end up stored by setZaltaRoDetailsFromList.
                List<ZaltaRoDetailDTO> mappedPlans = mapRoutePlansToTourDetails(myCurrentRoutes);

                syncPendingRecords();
                setZaltaRoDetailsFromList(mappedPlans);
                saveLastSyncTime(Calendar.getInstance());
                reloadCustomersUnfiltered();
                refreshAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(taskResult.getTag(), AlsaLorListTask.requestTag)) {
            try {
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Today's retailer-to-dealer orders; a null content list becomes a
                // ValidationException and, like an empty result, is only printed. Saved orders
                // then feed loadData, which recomputes orderTotals.
                RetailerToDealerOrderListResponseData orderData = (RetailerToDealerOrderListResponseData) taskResult.getResult();
                List<RetailerToDealerOrderDTO> orders = orderData.getContent();
                if (orders == null) {
                    throw new ValidationException("List");
                }
                // calculate total amount
                OrderCalculator.saveOrders(this, orders, true);
                loadData();
                refreshAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(taskResult.getTag(), CustomerDetailsTask.requestTag)) {
            try {
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // get and validate response data
                CustomerDTO customer = (CustomerDTO) taskResult.getResult();
                if (customer == null) {
                    throw new ValidationException("Retailer");
                }
                // One refreshed customer, requested after the customer request screen asked for
                // it, is written over its stored copy and page one is reloaded.
                customerRepository.saveCustomer(customer);
                reloadCustomersUnfiltered();
                refreshAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(taskResult.getTag(), CustomerSyncTask.requestTag)) {
            try {
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // get and validate response data
                CustomerListResponseData data = (CustomerListResponseData) taskResult.getResult();
                if (data == null) {
                    throw new ValidationException("Data");
                }
                // Server rows are mapped to CustomerDTO for the repository, while the cache keeps
                // the raw MyRetailerListDto rows.
                List<MyRetailerListDto> content = data.getContent();
                List<CustomerDTO> customerDTOS = RetailerMapper.toCustomerDtoList(content);
                // Each page is written to both the view model's repository and CustomerCache. Both
                // were cleared in syncCustomersFromServer, so after a full sync they hold the same
                // set.
                customerRepository.saveCustomers(customerDTOS);
                CustomerCache.getInstance(((DalveNoApplication) getApplication()).getDatabase())
                                .saveCustomers(content);
                BaseMicroServiceListResponseData.Page page = data.getPage();
                // While the returned page number is below the total page count, the same task is
                // cancelled and run again; moving on to the next page is left to CustomerSyncTask.
                // A missing page ends the loop after this batch.
                if (page != null && page.getNumber() < page.getTotalPages()) {
                    startCustomerSync();
                } else {

                    // Once the last page is in, the default chip is applied again, visits are
                    // fetched, and assets follow only with VIEW_ASSET permission.
                    if (AppPreferences.isHasCustomerInZaltaRo(this)) {
                        selectPlannedToday();
                    } else {
                        selectNearMe();
                    }

                    fetchCustomerVisits();
                    if (PermissionUtil.hasPermission(
                                    this,
                                    Permission.VIEW_ASSET)) {
                        fetchAssets();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(taskResult.getTag(), VisitedCustomerIdListTask.requestTag)) {
            try {
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Ids of customers visited today are stored as visits before the default chip is
                // applied again, which reloads the list.
                List<Long> customerIds = (List<Long>) taskResult.getResult();
                syncPendingRecords();
                saveCustomerVisits(customerIds);
                saveLastSyncTime(Calendar.getInstance());
                if (AppPreferences.isHasCustomerInZaltaRo(this)) {
                    selectPlannedToday();
                } else {
                    selectNearMe();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(taskResult.getTag(), CustomerAssetInfoTask.tag)) {
            try {
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Assets are saved through a new CustomerRepository built from this activity, not
                // the view model's one, and the list is reloaded keeping the current search text.
                List assetList = (List) taskResult.getResult();
                CustomerRepository customerRepository = new CustomerRepository(this);
                customerRepository.saveCustomerAssets(assetList);

                reloadCustomers();
                refreshAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void observeViewModel() {
        // The only observer set up here; a non-null cache entry switches hasFilterData on.
        LiveData<CacheEntry> liveData = customerViewModel.getZaltaRoDate();
        observeLiveData(liveData);
    }

    private void observeLiveData(LiveData<CacheEntry> liveData) {
        final LiveData<CacheEntry> data = liveData;
        data.observe(
                        this,
                        response -> {
                            this.onDataLoaded(response);
                        });
    }

    private void onDataLoaded(CacheEntry response) {
        if (response != null) {
            hasFilterData = true;
        }
    }


    /**
     * Full resync of approved customers: the repository, the customer cache and the distributor
     * table are emptied first, so until the first page arrives the list has nothing to show.
     */
    private void syncCustomersFromServer() {
        customerSyncTask = new CustomerSyncTask(this, this);
        customerSyncTask.setApproveFilter(ApprovalStatus.APPROVED.getName());
        customerSyncTask.setLimit(-1);

        customerRepository.clear();
        CustomerCache.getInstance(
                        ((DalveNoApplication) getApplication()).getDatabase())
                        .clearCustomers();
        DistributorRepository distributorRepository = new DistributorRepository(this);
        distributorRepository.clear();

        startCustomerSync();
    }

    /**
     * Cancels any run of the shared task before executing it, so the first call and each page
     * continuation go through the same object.
     */
    private void startCustomerSync() {
        customerSyncTask.cancel();
        customerSyncTask.execute();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Resets paging to the first page and queries with the current search text and mode flags;
     * totalCount is then the size of the whole store, not of this filtered result.
     */
    private void reloadCustomers() {

        String mobileOrName = "";

        if (searchView != null &&
                        searchView.getQuery() != null &&
                        ValidationUtils.hasText(searchView.getQuery().toString())) {
            mobileOrName = searchView.getQuery().toString();
        }
        pageSize = 100;
        offset = 0;
        customers = customerRepository.loadCustomers(
                        filter, pageSize, offset, mobileOrName, zaltaRoMode, nearMe, latitude, longitude, viewRoutePlan);
        totalCount = customerRepository.getAllCustomers().size();
    }

    /**
     * Like reloadCustomers but with empty search text and without resetting pageSize; used after
     * data changes where the search box should not narrow the result.
     */
    private void reloadCustomersUnfiltered() {

        // Reset offset
        offset = 0;

        // Pass an empty name filter
        customers = customerRepository.loadCustomers(
                        filter, pageSize, offset, "", zaltaRoMode, nearMe, latitude, longitude, viewRoutePlan);
        totalCount = customerRepository.getAllCustomers().size();
    }


    /**
     * Method reads the intent extras
     */
    @Override
    protected void readIntentExtras() {
        // SELECT_ONLY turns a row tap into returning that customer, FROM_DASHBOARD forces
        // zaltaRoMode, and a distributor or market from the caller is merged into the FILTER
        // criteria, creating one when none was passed.
        super.readIntentExtras();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectOnly = extras.getBoolean("SELECT_ONLY", false);
            DistributorDTO distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            fromDashboard = extras.getBoolean("FROM_DASHBOARD", false);
            market = (MarketDTO) extras.getSerializable("MARKET_KEY");
            fromTodaysTask = extras.getBoolean("FROM_TODAYS_TASK", false);
            filter = (MarketDistributorCriteria) extras.getSerializable("FILTER");
            if (fromDashboard) {
                zaltaRoMode = true;
            }
            if (distributor != null) {
                if (filter == null) {
                    filter = new MarketDistributorCriteria();
                }
                filter.setDistributor(distributor);
            }
            if (market != null) {
                if (filter == null) {
                    filter = new MarketDistributorCriteria();
                }
                filter.setMarket(market);
            }
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_customer_list);
    }

    /**
     * Method fetches customer assets
     */
    private void fetchAssets() {
        new CustomerAssetInfoTask(this, this).execute();
    }

    /**
     * Backward paging, reached from the scroll listener. It acts only when one of rows 1 to 10 is
     * first visible and offset is at least 200, so page zero is never loaded from here. Worked
     * case: offset 300 means rows 200 to 399 are held; the list is cut to its first 100 rows, rows
     * 100 to 199 are loaded and prepended, and offset becomes 200.
     */
    @SuppressLint("LongLogTag")
    private void loadMoreOnScroll(int firstVisibleItem) {
        String mobileOrCode;
        List<CustomerDTO> moreCustomers;
        int adjustedOffset;
        if (firstVisibleItem >= 1 && firstVisibleItem <= 10 && offset >= 200) {

            // Dropping everything from index 100 on keeps the window at two pages once the earlier
            // page is prepended.
            if (ValidationUtils.isNotEmpty(customers) && customers.size() > 100) {
                customers.subList(100, customers.size()).clear();
            }
            adjustedOffset = offset - 200;

            // Check if a search is active and use the query text
            mobileOrCode = searchView != null ? searchView.getQuery().toString() : "";
            moreCustomers = customerRepository.loadCustomers(
                            filter, pageSize, adjustedOffset, mobileOrCode, zaltaRoMode, nearMe, latitude, longitude, viewRoutePlan
            );

            // Prepend the previous page to the current list
            if (ValidationUtils.isNotEmpty(moreCustomers)) {
                // Offset moves back a page only when rows came back; otherwise the list stays
                // trimmed and offset is unchanged.
                offset = offset - 100;

                customers.addAll(0, moreCustomers);
                refreshAdapter();
                // With 200 rows held the selection goes to index 101, just past the prepended
                // block, so the rows being viewed stay near the top.
                adapter.notifyDataSetChanged();

                // Scroll to the position where the new items were added
                listView.setSelection(customers.size() - 99);
            }
        }
    }

    /**
     * Method fetches current route plans
     */
    private void fetchTourPlans() {

        // The result comes back in onResult under CurrentRouteLoader.loaderId.
        new CurrentRouteLoader(this, this).execute();
    }

    /**
     * Requests today's tour plan customers for the signed-in user; the result comes back under
     * ZaltaRoTask.taskId.
     */
    private void fetchZaltaRoCustomers() {
        ZaltaRoTask zaltaRoTask = new ZaltaRoTask(this, this);
        zaltaRoTask.setUserId(AppSessionHelper.getUserId(this));
        zaltaRoTask.setDate(Calendar.getInstance());
        zaltaRoTask.execute();
    }

    /**
     * Forward paging for the adapter's load-more callback. The first visible position and its
     * pixel offset are taken first because refreshAdapter installs a new adapter that would reset
     * the scroll.
     */
    @SuppressLint("LongLogTag")
    private void loadPageRange(int pageSize, int offset) {
        boolean shouldRefreshAdapter = false;
        int firstVisible = listView.getFirstVisiblePosition();
        View firstChild = listView.getChildAt(0);
        int top = firstChild != null ? firstChild.getTop() : 0;
        int removed = 0;

        // Fetch customers for the next range
        String mobileOrCode;
        // Appends only while fewer rows are held than the store's total. The parameter shadows the
        // field, so an empty page rolls this.offset back one page and the next request repeats
        // this range.
        if (customers.size() < totalCount) {
            mobileOrCode = searchView != null ? searchView.getQuery().toString() : "";
            List<CustomerDTO> newCustomers = customerRepository.loadCustomers(
                            filter, pageSize, offset, mobileOrCode, zaltaRoMode, nearMe, latitude, longitude, viewRoutePlan);
            if (!ValidationUtils.isEmpty(newCustomers)) {
                customers.addAll(newCustomers);  // Append to the existing list
                shouldRefreshAdapter = true;
            } else {
                this.offset = offset - 100;
            }
        }

        // Above 200 rows the oldest page is dropped, so 300 rows become 200, and the restored
        // position moves up by the 100 rows removed, never below 0.
        if (customers.size() > 200) {
            customers.subList(0, 100).clear();  // Clear oldest items if necessary
            removed = 100;
            shouldRefreshAdapter = true;
        }
        // Only refresh the adapter data if necessary
        if (shouldRefreshAdapter) {
            refreshAdapter();
            listView.setSelectionFromTop(Math.max(0, firstVisible - removed), top);
        }
    }


    /**
     * Visits are fetched only when the view model allows customer engagement; otherwise no visit
     * result reaches onResult.
     */
    private void fetchCustomerVisits() {
        if (customerViewModel.isViewCustomerEngagement()) {
            new VisitedCustomerIdListTask(this, this).execute();
        }
    }

    /**
     * Collects distinct market ids, stored as strings, and distinct customer ids from the plans
     * and saves each set only when it is non-empty. For example two plans for market 5 with
     * customers 11, 12 and 11 save market id 5 once and customer ids 11 and 12. An empty set saves
     * nothing, leaving ids stored earlier as they were.
     */
    private void setZaltaRoDetailsFromList(List<ZaltaRoDetailDTO> tourPlans) {
        Set<String> dayIdSet = new HashSet<>();
        Set<Long> tourIdSet = new HashSet<>();
        TourPlanRepository routePlanRepository = new TourPlanRepository(this);
        if (ValidationUtils.isNotEmpty(tourPlans)) {
            for (ZaltaRoDetailDTO zaltaRoDetail : tourPlans) {
                if (zaltaRoDetail.getMarket() != null) {
                    dayIdSet.add(String.valueOf(zaltaRoDetail.getMarket().getId()));
                }
                if (ValidationUtils.isNotEmpty(zaltaRoDetail.getCustomerList())) {
                    for (ZaltaRoDetailCustomerDTO customer : zaltaRoDetail.getCustomerList()) {
                        if (customer.getCustomer() != null) {
                            tourIdSet.add(customer.getCustomer().getId());
                        }
                    }
                }
            }
        }
        if (!dayIdSet.isEmpty()) {
            routePlanRepository.saveMarketIds(new ArrayList<>(dayIdSet));
        }
        if (!tourIdSet.isEmpty()) {
            routePlanRepository.saveCustomerIds(new ArrayList<>(tourIdSet));
        }
    }

    /**
     * Each visited id becomes a CustomerFilter holding a customer with only its id set and today's
     * formatted date as code; an empty or null list stores nothing.
     */
    private void saveCustomerVisits(List<Long> customerIds) {
        TourPlanRepository routePlanRepository = new TourPlanRepository(this);
        if (ValidationUtils.isNotEmpty(customerIds)) {
            List<CustomerFilter> customerFilters = new ArrayList<>();
            CustomerFilter customerFilter;
            CustomerDTO customer;
            for (Long csutId : customerIds) {
                customerFilter = new CustomerFilter();
                customer = new CustomerDTO();
                customer.setId(csutId);
                customerFilter.setCustomer(customer);
                customerFilter.setCode(DateUtils.formatDate(Calendar.getInstance()));
                customerFilters.add(customerFilter);
            }
            routePlanRepository.saveCustomerVisits(customerFilters);
        }
    }


    /**
     * Method updates LastSyncTime in db
     */
    private void saveLastSyncTime(Calendar syncTime) {
        TourPlanRepository routePlanRepository = new TourPlanRepository(this);
        routePlanRepository.saveLastSyncDate(syncTime);
    }

    /**
     * Called before each sync time stamp and on resume so records queued in the tour plan store
     * are written out first.
     */
    private void syncPendingRecords() {
        new TourPlanRepository(this).flushPendingRecords();
    }

    /**
     * Swaps the search icon, close icon and text colours to the black variants, finding each
     * through the standard ids of the AppCompat SearchView layout.
     */
    private void styleSearchView(androidx.appcompat.widget.SearchView searchView) {
        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_search_black));

        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.colorBlack));
        searchEditText.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));

        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        closeIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_black));
    }

    /**
     * Styles only the near-me-for-today chip: primary background with white text when checked,
     * white background with primary text otherwise.
     */
    private void updateChipColors(boolean isNearMeChecked) {
        int textColor = isNearMeChecked ? R.color.colorTextWhite : R.color.colorPrimary;
        int backgroundColor = isNearMeChecked ? R.color.colorPrimary : R.color.colorWhite;

        chipNearMeForToday.setTextColor(ContextCompat.getColor(this, textColor));
        chipNearMeForToday.setChipBackgroundColorResource(backgroundColor);
    }

    /**
     * Add needs CREATE_CUSTOMER, refresh needs any of four view permissions, and select-only mode
     * hides both. searchView is assigned here, which is why the list code checks it for null
     * before reading the query.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customer_list_menu, menu);

        boolean allowAdd = !selectOnly && PermissionUtil.hasAnyPermission(
                        this,
                        Permission.CREATE_CUSTOMER);
        boolean allowSync = !selectOnly && (PermissionUtil.hasAnyPermission(this, Permission.VIEW_SECONDARY_ORDER)
                        || PermissionUtil.hasAnyPermission(this, Permission.VIEW_RETAILER_TO_DEALER_ORDER)
                        || PermissionUtil.hasAnyPermission(this, Permission.VIEW_TOUR_PLAN)
                        || PermissionUtil.hasAnyPermission(this, Permission.VIEW_CUSTOMER));

        menu.findItem(R.id.action_add).setVisible(allowAdd);
        menu.findItem(R.id.iv_refresh).setVisible(allowSync);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (androidx.appcompat.widget.SearchView) searchItem.getActionView();
        styleSearchView(searchView);

        // Implement search query logic
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filter the list of customers based on the search query
                searchCustomers(query);
                // Search runs only on submit; returning false lets the SearchView continue its own
                // default handling, and text changes trigger no query.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Does nothing until refreshAdapter has built a first adapter. A query loads page one with
     * that text into an adapter built here with no distances and no load-more listener, so search
     * results do not page; a blank query reloads page one through refreshAdapter, which restores
     * both.
     */
    private void searchCustomers(String query) {
        if (adapter == null) return;

        pageSize = 100;
        offset = 0;
        if (ValidationUtils.hasText(query)) {
            // Query the customers based on the search query
            customers = customerRepository
                            .loadCustomers(
                                            filter, pageSize, offset, query, zaltaRoMode, nearMe, latitude, longitude, viewRoutePlan);
            // Update the adapter and notify data set changes
            adapter = new CustomerListAdapter(
                            CustomerListActivity.this,
                            customers,
                            true, nearMe, showActionsAfterCheckIn, fromTodaysTask, zaltaRoMode);
            adapter.setOrderAmounts(orderTotals);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // Reset the list if the query is empty or null
            customers = customerRepository.loadCustomers(
                            filter, pageSize, offset, "", zaltaRoMode, nearMe, latitude, longitude, viewRoutePlan);
            refreshAdapter();
        }
    }

    /**
     * Refresh starts each sync whose permission the user holds; these run in the background, so
     * the sync time is stamped when they start, not when they finish.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle action on menu items
        if (item.getItemId() == R.id.action_add) {
            openCustomerRequest();
            return true;
        } else if (item.getItemId() == R.id.iv_refresh) {
            if (PermissionUtil.hasAnyPermission(
                            this,
                            Permission.VIEW_SECONDARY_ORDER)) {
                fetchSecondaryOrders();
            }
            if (PermissionUtil.hasAnyPermission(
                            this,
                            Permission.VIEW_RETAILER_TO_DEALER_ORDER)) {
                fetchRetailerToDealerOrders();
            }
            fetchRouteOrZaltaRo();
            if (PermissionUtil.hasAnyPermission(
                            this,
                            Permission.VIEW_CUSTOMER)) {
                syncCustomersFromServer();
            }
            saveLastSyncTime(Calendar.getInstance());
            return true;
        } else if (item.getItemId() == R.id.action_filter) {
            openFilter();
            return true;
        } else {
            // The user's action was not recognized.
            // Invoke the superclass to handle it.
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Route plan permissions take precedence: with either of them the route loader runs, and the
     * tour plan task runs only without them and with VIEW_TOUR_PLAN.
     */
    private void fetchRouteOrZaltaRo() {
        if (PermissionUtil.hasAnyPermission(this, Permission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN)
                        || PermissionUtil.hasAnyPermission(this, Permission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN)) {
            fetchTourPlans();
        } else {
            if (PermissionUtil.hasAnyPermission(
                            this,
                            Permission.VIEW_TOUR_PLAN)) {
                fetchZaltaRoCustomers();
            }
        }
    }

    private void updateRoutePlanFlag() {
        viewRoutePlan = (PermissionUtil.hasAnyPermission(this, Permission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN)
                        || PermissionUtil.hasAnyPermission(this, Permission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN));
    }

    /**
     * Converts each route plan into a tour detail holding a copy of its market, the market level's
     * id, name and rank, and the retailer count, but no customer list; a route without a market
     * yields a detail without one.
     */
    private List<ZaltaRoDetailDTO> mapRoutePlansToTourDetails(
                    List<MyCurrentSecRoutPlanWithCountDto> routePlanWithCountDtos) {

        List<ZaltaRoDetailDTO> zaltaRoDetailDTOS = new ArrayList<>();

        if (ValidationUtils.isNotEmpty(routePlanWithCountDtos)) {

            for (MyCurrentSecRoutPlanWithCountDto dto : routePlanWithCountDtos) {
                ZaltaRoDetailDTO zaltaRoDetail = new ZaltaRoDetailDTO();

                // Map Market and related data
                MarketDTO marketDTO;
                if (dto.getMarket() != null) {
                    marketDTO = new MarketDTO();
                    marketDTO.setId(dto.getMarket().getId());
                    marketDTO.setMarketName(dto.getMarket().getName());

                    // Map Market Level
                    if (dto.getMarket().getSolnoTo() != null) {
                        SolnoToDTO solnoToDTO = new SolnoToDTO();
                        solnoToDTO.setId(dto.getMarket().getSolnoTo().getId());
                        solnoToDTO.setSolnoToName(dto.getMarket().getSolnoTo().getName());
                        solnoToDTO.setRank(dto.getMarket().getSolnoTo().getLevelRank());
                        marketDTO.setSolnoTo(solnoToDTO);
                    }

                    // Set mapped MarketDTO to ZaltaRoDetailDTO
                    zaltaRoDetail.setMarket(marketDTO);
                }

                // Set customer count
                zaltaRoDetail.setCustomerCount(dto.getRetailerCount());

                // Add to the list
                zaltaRoDetailDTOS.add(zaltaRoDetail);
            }
        }

        return zaltaRoDetailDTOS;
    }

    /**
     * The chip row shows only when opened from the dashboard, and the near-me-for-today chip only
     * when opened from today's tasks.
     */
    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        setViewVisible(filterChipLayout, this.fromDashboard);
        setViewVisible(chipNearMeForToday, this.fromTodaysTask);
    }

    /**
     * Handles three request codes: 1001 from the filter screen, 1013 from the new customer request
     * screen and the details code; every path that does not return early ends in refreshAdapter.
     * Any other code, including the location settings one, returns in the last branch.
     */
    @Override
    protected void onActivityResult(
                    int requestCode,
                    int resultCode,
                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            // A result without criteria resets the filter to an empty MarketDistributorCriteria
            // rather than keeping the previous one.
            filter = (MarketDistributorCriteria) extras.getSerializable("FILTER_DETAILS");
            if (filter == null) {
                filter = new MarketDistributorCriteria();
            }
            pageSize = 100;
            offset = 0;
            customers = customerRepository.loadCustomers(
                            filter, pageSize, offset, searchView.getQuery().toString(), zaltaRoMode, nearMe, latitude, longitude, viewRoutePlan);
            // Update the totalCustomer TextView
            updateTotalCount(hasFilterData);
        } else if (requestCode == 1013) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null && ValidationUtils.isEqual(extras.getString("COMMAND"), "REFRESH")) {
                    // A REFRESH command fetches that one customer from the server, with -1 when
                    // the key is absent; either way the list is reloaded from local data right
                    // away.
                    long retailerId = extras.getLong("CUSTOMER_DETAILS_KEY", -1L);
                    refreshCustomerDetails(retailerId);
                }
            }

            saveLastSyncTime(Calendar.getInstance());
            customers = customerRepository.loadCustomers(
                            filter, pageSize, offset, searchView.getQuery().toString(), zaltaRoMode, nearMe, latitude, longitude, viewRoutePlan);
        } else {
            if (requestCode != CUSTOMER_DETAILS_REQUEST_CODE || resultCode != RESULT_OK || data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras == null || !ValidationUtils.isEqual(extras.getString("COMMAND"), "REFRESH")) {
                return;
            }
            // Reloads ignoring the search text, since openCustomerDetails cleared the search box
            // when the details screen was opened.
            reloadCustomersUnfiltered();
        }
        refreshAdapter();
    }

    private void refreshCustomerDetails(Long retailerId) {
        new CustomerDetailsTask(this, this).setCustomerId(retailerId).execute();
    }

    private void openFilter() {
        Intent intent = new Intent(this, CustomerListFilterActivity.class);
        intent.putExtra("FILTER_DETAILS", filter);

        startActivityForResult(intent, 1001);
    }

    private void openCustomerRequest() {
        Intent intent = new Intent(this, CustomerRequestActivity.class);
        intent.putExtra("MARKET_DETAILS_KEY", market);
        startActivityForResult(intent, 1013);
    }

    /**
     * The position indexes the adapter, so it refers to the current window of rows. In select-only
     * mode the customer goes back to the caller and this screen closes; otherwise the details
     * screen opens for a result.
     */
    private void openCustomerDetails(int position) {
        listView.setSelection(position);
        CustomerDTO customer = null;
        if (adapter != null) {
            customer = adapter.getItem(position);
        }
        if (selectOnly) {
            Intent intent = new Intent();
            intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, CustomerDetailsActivity.class);
            intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
            startActivityForResult(intent, CUSTOMER_DETAILS_REQUEST_CODE);
        }
        // restore search view to initial state
        if (searchView != null) {
            // Clearing without submitting avoids firing a search, and iconifying collapses the
            // box.
            searchView.setQuery("", false);
            searchView.setIconified(true);
        }
    }

//region GoogleApiClient.ConnectionCallbacks

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are requested if either fine or coarse location is granted; with neither, no fix
        // arrives and latitude and longitude keep their last values.
        if (ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(
                                        this,
                                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                        == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

//endregion

    //region LocationListener

    @Override
    public void onLocationChanged(Location location) {
        // Only stores the fix; rows already shown keep their distances until the next reload or
        // refreshAdapter.
        try {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads listView before the adapter is rebuilt and restores the same first row and pixel
     * offset afterwards so returning to the screen does not jump to the top; listView must already
     * be bound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        syncPendingRecords();
        saveLastSyncTime(Calendar.getInstance());
        int firstVisible = listView.getFirstVisiblePosition();
        View firstChild = listView.getChildAt(0);
        int top = firstChild != null ? firstChild.getTop() : 0;
        refreshAdapter();
        listView.setSelectionFromTop(firstVisible, top);
    }

    /**
     * Runs a settings check on every focus change. Regaining focus clears the pending flag first,
     * so a check blocked while the resolution dialog was open runs again once it closes; losing
     * focus leaves the flag set, so that call returns early.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && locationSettingsPending) {
            locationSettingsPending = false;
        }
        requestLocationSettings();
    }

    /**
     * Asks Play services whether the device settings suit the high accuracy request, with
     * setAlwaysShow forcing the dialog. SUCCESS clears the pending flag, RESOLUTION_REQUIRED opens
     * the system dialog and leaves it set until focus returns, and other status codes are ignored.
     */
    private void requestLocationSettings() {
        if (locationSettingsPending) {
            return;
        }
        locationSettingsPending = true;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        locationSettingsPending = false;
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(CustomerListActivity.this, LOCATION_SETTING_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The client is created by setupLocationClient from bindViews, so this relies on bindViews
        // having run.
        googleApiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Asks for high accuracy fixes every ten seconds, 10 * 1000 milliseconds, with the same
     * fastest interval; updates start only in onConnected once the connection is up.
     */
    private void setupLocationClient() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(10 * 1000);
        googleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
        googleApiClient.connect();
    }

    /**
     * Asks for pending and approved retailer-to-dealer orders dated today, start and end both now;
     * the result goes to onResult under AlsaLorListTask.requestTag.
     */
    private void fetchRetailerToDealerOrders() {
        DealerSalesCriteria filter = new DealerSalesCriteria();
        filter.setName(ApprovalStatus.PENDING_AND_APPROVED.getName());
        filter.setStartDate(Calendar.getInstance());
        filter.setEndDate(Calendar.getInstance());

        AlsaLorListTask task = new AlsaLorListTask(this, this);
        task.setFilter(filter);
        task.execute();
    }

    /**
     * Fetches today's pending and approved secondary orders through Retrofit rather than a task,
     * showing progress until the callback runs on either path.
     */
    private void fetchSecondaryOrders() {
        FenroBexApi service = ApiClientFactory.createDefaultApiService(this).create(FenroBexApi.class);
        SearchCriteriaDTO filter = new SearchCriteriaDTO();
        filter.setApproveFilter(ApprovalStatus.PENDING_AND_APPROVED.getName());

        Calendar cal = Calendar.getInstance();
        filter.setFromDate(DateUtils.formatDate(cal));
        filter.setToDate(DateUtils.formatDate(cal));

        final Call<FenroBexListResponse> call = service.listSecondaryOrders(filter);
        showProgress();

        call.enqueue(new Callback<FenroBexListResponse>() {
            @Override
            public void onFailure(Call<FenroBexListResponse> call, Throwable error) {
                hideProgress();
                DialogUtils.showDialog(
                                CustomerListActivity.this,
                                R.string.dialog_title_error,
                                R.string.common_network_error_message);
            }

            @Override
            public void onResponse(Call<FenroBexListResponse> call, Response<FenroBexListResponse> response) {
                hideProgress();
                FenroBexListResponse data = null;

                // handle 401 error
                if (response.code() == 401) {
                    // A 401 refreshes the token and shows the token updated message; the orders
                    // are not requested again here.
                    try {
                        TokenRefresher.refresh(context, true);
                        showDialogResource(
                                        R.string.dialog_title_error,
                                        R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }

                // handle successful response
                if (response.isSuccessful() || response.body() != null) {
                    // A usable body goes straight to handleFenroBexResponse.
                    data = response.body();
                    handleFenroBexResponse(data);
                    return;
                }

                // handle error body
                try {
                    // A failed call's error body is parsed with Jackson into the same response
                    // type so it takes the same path as a normal body; if parsing fails the
                    // network error dialog is shown.
                    String strRespone = response.errorBody().string();
                    data = new ObjectMapper().readValue(strRespone, FenroBexListResponse.class);
                    handleFenroBexResponse(data);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtils.showDialog(
                                    CustomerListActivity.this,
                                    R.string.dialog_title_error,
                                    R.string.common_network_error_message);
                }
            }
        });
    }

    /**
     * Any failure, from checkResponse or a missing data or content list, ends as an error dialog
     * showing the exception message; on success the orders are saved and the totals recomputed
     * through loadData.
     */
    private void handleFenroBexResponse(FenroBexListResponse response) {
        try {
            checkResponse(response);
            List<FenroBexDTO> orders = null;
            FenroBexListResponseData data = response.getData();
            if (data == null) {
                throw new ValidationException("Data");
            }
            orders = data.getContent();
            if (orders == null) {
                throw new ValidationException("List");
            }
            OrderCalculator.saveOrders(
                            CustomerListActivity.this,
                            orders,
                            false);

            loadData();
            refreshAdapter();
        } catch (Exception e) {
            showDialogText(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Method reloads order totals
     */
    @Override
    protected void loadData() {
        // Rebuilds orderTotals from both saved order sets, refreshes viewRoutePlan and reloads
        // page one, so anything that saves orders calls this before refreshAdapter.
        super.loadData();
        updateRoutePlanFlag();
        List<SavedOrder> orders = new ArrayList<>();
        List<SavedOrder> retailToDealerOrders = new SavedOrderRepository(this).getOrders(false, false);
        if (retailToDealerOrders != null) {
            orders.addAll(retailToDealerOrders);
        }
        List<SavedOrder> secondaryOrders = new SavedOrderRepository(this).getOrders(false, true);
        if (secondaryOrders != null) {
            orders.addAll(secondaryOrders);
        }
        // A new map replaces the old one, so customers whose orders are gone drop out of the
        // totals.
        orderTotals = new HashMap<>();
        Long customerId;
        Double amount;
        if (ValidationUtils.isNotEmpty(orders)) {
            for (SavedOrder order : orders) {
                if (order == null) {
                    continue;
                }
                BaseEntityDTO customer = order.getEntity();
                if (customer == null) {
                    continue;
                }
                customerId = customer.getId();
                // Amounts add up per customer id: orders of 120.0 and 30.5 for customer 7 give
                // 150.5, and an order with no amount still creates a 0.0 entry.
                amount = orderTotals.get(customerId);
                if (amount == null) {
                    amount = 0.0;
                }
                if (order.getAmount() != null) {
                    amount += order.getAmount();
                }
                orderTotals.put(customerId, amount);
            }
        }
        // Ignores the search text so the list shows the first unfiltered page after the totals
        // change.
        reloadCustomersUnfiltered();
    }

}
