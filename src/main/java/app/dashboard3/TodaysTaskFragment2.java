/*
 * Shows the planned markets for a selected date and lets the user add markets to that date's route
 * plan. When the selected date changes, a date other than today starts a network load. Today
 * instead watches a cached JSON entry, which is parsed if its timestamp is from today. Loads run
 * through ZaltaRoTask or CurrentRouteLoader, chosen by permission, and their results come back to
 * onResult. onResult fills the view model and, for today, rewrites the local tour plan store.
 * Market picks flow through the view model's market items into an UpdateRoutePlanTask, whose
 * success resets the selected date to now and so triggers a reload.
 */
package app.dashboard3;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.AppPreferences;
import app.common.AppSessionHelper;

import app.routeplan.CurrentRouteLoader;
import app.routeplan.ZaltaRoTask;
import app.routeplan.UpdateRoutePlanTask;

import repository.TourPlanRepository;
import app.databinding.DashboardV3TodaysTaskFragmentBinding;
import app.db.AppDatabase2;
import app.model.UserRef;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.ZaltaRoDetailCustomerDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.microservice.MyCurrentSecRoutPlanWithCountDto;
import com.dalveno.generic.dto.microservice.SyncReachableMarketDto;
import com.dalveno.generic.dto.microservice.UpdateRoutePlanForOneDateRequestDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import util.DateUtils;
import util.ValidationUtils;

import app.common.ResultListener;
import task.EmptyResult;
import task.TaskResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import entity.CacheEntry;
import app.entity.Market;

import app.listener.TodaysPjpListener;

import dialog.ItemSelectDialog;

/**
 * setCallback must be called before the first load, because fetchZaltaRo calls the callback
 * without a null check. onResume also requires the host activity to be a HomeActivity.
 */
public class TodaysTaskFragment2 extends Fragment implements ResultListener {

    private Context context;
    private DashboardV3TodaysTaskFragmentBinding binding;
    private TodaysTaskViewModel viewModel;
    private ProgressViewModel sharedViewModel;
    private ZaltaRoAdapter adapter;
    private TodaysPjpListener callback;

    /**
     * Snapshot of the current time, taken once in onActivityCreated. The cache path compares the
     * selected date and the cache timestamp against it by day.
     */
    Calendar today;

    /**
     * Kept so the previous cache observer can be removed before a new one is added. Without that,
     * each change to today's date would add another observer on the same entry.
     */
    private LiveData<CacheEntry> zaltaRoDateLiveData;

    private void bindClickListeners() {
        binding.dateField.setOnClickListener(this::onDateFieldClick);
        binding.dateButton.setOnClickListener(this::onDateButtonClick);
        binding.refreshButton.setOnClickListener(this::onRefreshClick);
        binding.addMarketButton.setOnClickListener(this::onMarketAddClick);
    }
    /**
     * Picks the data source for the selected date. A date other than today always goes to the
     * network. Today, or a null date, watches the cached entry instead, and its first delivery
     * decides between parsing and fetching.
     */
    private void observeZaltaRoDate() {
        Calendar selectedDate = viewModel.getSelectedDate().getValue();
        if (selectedDate != null && !DateUtils.isSameDay(selectedDate, today)) {
            fetchZaltaRo();
        } else {
            if (zaltaRoDateLiveData != null) {
                zaltaRoDateLiveData.removeObservers(getViewLifecycleOwner());
            }
            zaltaRoDateLiveData = AppDatabase2.getInstance(DalveNoApplication.getInstance().getDatabase())
                    .getLiveEntry("TOUR_PLAN_DATE_AND_TIME");
            zaltaRoDateLiveData.observe(getViewLifecycleOwner(), this::onZaltaRoDateChanged);

        }
    }

    /**
     * The dialog's second argument is ignored. Posting the list to the view model hands it to
     * onRoutePlansLoaded, which sends the update.
     */
    private void onMarketSelected(List<UserRef> selectedMarkets, int syncOption) {
        viewModel.setMarketItems(selectedMarkets);
    }

    private void onDateFieldClick(View view) {
        showDatePicker();
    }

    private void onDateButtonClick(View view) {
        showDatePicker();
    }

    private void onRefreshClick(View view) {
        fetchZaltaRo();
    }

    private void onMarketAddClick(View view) {
        showMarketAdd();
    }

    /**
     * Uses the cache only when its timestamp falls on the same day as today; a stale or missing
     * entry falls back to fetchZaltaRo. Example: an entry saved yesterday evening is fetched
     * again, while one saved this morning is parsed.
     */
    private void onZaltaRoDateChanged(CacheEntry cacheEntry) {
        boolean isFetchData = false;
        if (cacheEntry != null) {
            String zaltaRoDetailsJson = cacheEntry.getValue();
            Calendar  lastSavedCacheDate =cacheEntry.getTime(); // Last cache fetch time
            if (lastSavedCacheDate != null &&  DateUtils.isSameDay(lastSavedCacheDate,today)) {
                parseZaltaRoDetails(zaltaRoDetailsJson);
                isFetchData = true;
            }else {
                fetchZaltaRo();
            }

        }else {
            fetchZaltaRo();
        }
        // Loading shows only when a fetch was started and the user can manage a date-wise or
        // day-wise route plan. After a cache hit it is always cleared.
        binding.setLoading(isFetchData ? false : (viewModel.canManageDateWiseRoutePlan() || viewModel.canManageDayWiseRoutePlan()));
    }

    private void onCalendarChanged(Calendar calendar) {

        observeZaltaRoDate();

    }

    private static void onReachableMarketsChanged(List<Market> markets) {
    }

    private static void onSyncStateChanged(Boolean syncing) {
    }

    /**
     * Treats the activity-wide flag as a reload request from elsewhere. It acts only on true, and
     * sets the flag back to false afterwards.
     */
    private void onSyncRequired(Boolean required) {
        if (ValidationUtils.isTrue(required)) {
            observeZaltaRoDate();
            sharedViewModel.setLoading(false);
        }
    }

    public static TodaysTaskFragment2 newInstance() {
        return new TodaysTaskFragment2();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                context,
                layoutManager.getOrientation()
        );

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new ZaltaRoAdapter(context);
        binding.recyclerView.setAdapter(adapter);

        // Shows whatever details the view model already holds at the moment the list is built.
        updateAdapter(viewModel.getZaltaRoDetails().getValue());
    }

    private void setupViews() {
        setupRecyclerView();
    }

    /**
     * Sends the selected date, formatted by DateUtils, with each chosen market's id in selection
     * order. The answer arrives in onResult under UpdateRoutePlanTask.taskId.
     */
    private void requestRoutePlanUpdate(List<UserRef> markets) {
        UpdateRoutePlanForOneDateRequestDto dto = new UpdateRoutePlanForOneDateRequestDto();
        Calendar selectedDate = viewModel.getSelectedDate().getValue();
        dto.setDate(DateUtils.formatDate(selectedDate));
        List<Long> marketIdList = new ArrayList<>();
        for (UserRef market : markets) {
            marketIdList.add(market.getId());
        }
        dto.setMarketIds(marketIdList);
        UpdateRoutePlanTask task = new UpdateRoutePlanTask(context, this);
        task.submitUpdate(dto);
    }

    /**
     * Clearing first empties the list so old rows are not shown during the load. The callback gets
     * false here, and true after a successful result. Route plan view permissions win over the
     * ZaltaRo permission, so a user holding both goes through CurrentRouteLoader. With none of
     * these permissions nothing is loaded and the list stays empty.
     */
    private void fetchZaltaRo() {
        viewModel.clearZaltaRoDetails();
        callback.onLoadingChanged(false);

        if (viewModel.canViewDateWiseRoutePlan() || viewModel.canViewDayWiseRoutePlan()) {
            // No date is passed to this loader; only ZaltaRoTask receives the selected date.
            CurrentRouteLoader loader = new CurrentRouteLoader(context, this);
            loader.setShowProgress(false);
            loader.execute();
        } else if (viewModel.canViewZaltaRo()) {
            ZaltaRoTask zaltaRoTask = new ZaltaRoTask(this.context, this);
            zaltaRoTask.setUserId(AppSessionHelper.getUserId(context));
            Calendar date = viewModel.getSelectedDate().getValue();
            zaltaRoTask.setDate(date);
            zaltaRoTask.setShowProgress(false);
            zaltaRoTask.execute();
        }
    }

    /**
     * Runs on each post of market items. Clearing the items afterwards posts null, which comes
     * back here and fails the empty check, so a selection is sent only once.
     */
    private void onRoutePlansLoaded(List<UserRef> routeList) {
        if (ValidationUtils.isNotEmpty(routeList)) {
            requestRoutePlanUpdate(routeList);
            viewModel.setMarketItems(null);
        }
    }

    private void resetLocalData() {
        TourPlanRepository zaltaRoDao = new TourPlanRepository(this.context);
        zaltaRoDao.clear();
    }

    public void setCallback(TodaysPjpListener callback) {
        this.callback = callback;
    }

    /**
     * Blank or null text leaves the current details unchanged. Invalid JSON makes Gson throw out
     * of this method.
     */
    private void parseZaltaRoDetails(String details) {
        if (ValidationUtils.hasText(details)) {

            List<ZaltaRoDetailDTO> detailsList = new Gson().fromJson(
                    details,
                    new TypeToken<ArrayList<ZaltaRoDetailDTO>>() {}.getType()
            );
            viewModel.setZaltaRoDetails(detailsList);
        }
    }

    private void showMarketAddDialog(
            List<UserRef> data,
            ItemSelectDialog.OnItemsSelectedListener listener
    ) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        ItemSelectDialog fragment = ItemSelectDialog.newInstance(data, null, false);
        fragment.show(transaction, "marketAdd");
        // show commits its transaction asynchronously, so the listener is in place before the user
        // can select anything.
        fragment.setOnItemsSelectedListener(listener);
    }

    /**
     * Opens the picker on the selected date, or on now when none is set. Calendar and
     * DatePickerDialog both count months from zero, so the month passes through unchanged in both
     * directions. The picked date keeps the current time of day. Setting it always notifies the
     * date observer, even when the same day is picked again.
     */
    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar date = Calendar.getInstance();
                date.set(Calendar.YEAR, year);
                date.set(Calendar.MONTH, month);
                date.set(Calendar.DATE, day);
                viewModel.setSelectedDate(date);
            }
        };

        Calendar selectedDate = viewModel.getSelectedDate().getValue();
        if (selectedDate == null) selectedDate = Calendar.getInstance();

        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DATE);

        DatePickerDialog dialog = new DatePickerDialog(context, listener, year, month, day);
        dialog.show();
    }

    private void observeData() {
        LiveData<Calendar> dateLiveData = viewModel.getSelectedDate();
        observeSelectedDate(dateLiveData);

        LiveData<List<ZaltaRoDetailDTO>> tourPlansLiveData = viewModel.getZaltaRoDetails();
        observeZaltaRoDetails(tourPlansLiveData);

        LiveData<Boolean> syncingLiveData = viewModel.getLoading();
        observeLoading(syncingLiveData);

        LiveData<List<UserRef>> routesLiveData = viewModel.getMarketItems();
        observeRoutePlans(routesLiveData);

        LiveData<List<Market>> marketListLiveData = viewModel.getMarkets();
        observeMarketList(marketListLiveData);

        // The shared model's loading flag is read as a reload request and handled by
        // onSyncRequired.
        LiveData<Boolean> syncRequiredLiveData = sharedViewModel.getLoading();
        observeSyncRequired(syncRequiredLiveData);
    }

    private void observeSelectedDate(LiveData<Calendar> dateLiveData) {
        dateLiveData.observe(getViewLifecycleOwner(), this::onCalendarChanged);
    }
    private void observeMarketList(LiveData<List<Market>> marketListLiveData) {
        marketListLiveData.observe(getViewLifecycleOwner(), TodaysTaskFragment2::onReachableMarketsChanged);
    }
    private void observeRoutePlans(LiveData<List<UserRef>> routesLiveData) {
        routesLiveData.observe(getViewLifecycleOwner(), this::onRoutePlansLoaded);
    }

    private void observeLoading(LiveData<Boolean> syncingLiveData) {
        syncingLiveData.observe(getViewLifecycleOwner(), TodaysTaskFragment2::onSyncStateChanged);
    }

    private void observeSyncRequired(LiveData<Boolean> syncRequiredLiveData) {
        syncRequiredLiveData.observe(getViewLifecycleOwner(), this::onSyncRequired);
    }

    private void observeZaltaRoDetails(LiveData<List<ZaltaRoDetailDTO>> tourPlansLiveData) {
        tourPlansLiveData.observe(getViewLifecycleOwner(), this::updateAdapter);
    }

    /**
     * Collects distinct market ids, kept as strings, and distinct customer ids across all details.
     * Because they come from HashSets, the saved lists have no fixed order, and empty sets are not
     * saved. Example: two details for market 7, with customers 1, 2 and 2, 3, save markets ["7"]
     * and customers 1, 2 and 3.
     */
    private void saveLocalMarketsAndCustomers(List<ZaltaRoDetailDTO> details) {
        Set<String> marketIdSet = new HashSet<>();
        Set<Long> customerIdSet = new HashSet<>();
        TourPlanRepository dao = new TourPlanRepository(this.context);
        if (ValidationUtils.isNotEmpty(details)) {
            for (ZaltaRoDetailDTO pjp : details) {
                if (pjp.getMarket() != null) {
                    marketIdSet.add(String.valueOf(pjp.getMarket().getId()));
                }
                if (ValidationUtils.isNotEmpty(pjp.getCustomerList())) {
                    for (ZaltaRoDetailCustomerDTO customerDto : pjp.getCustomerList()) {
                        if (customerDto.getCustomer() != null) {
                            customerIdSet.add(customerDto.getCustomer().getId());
                        }
                    }
                }
            }
        }
        if (!marketIdSet.isEmpty()) {
            dao.saveMarketIds(new ArrayList<>(marketIdSet));
        }
        if (!customerIdSet.isEmpty()) {
            dao.saveCustomerIds(new ArrayList<>(customerIdSet));
        }
    }

    private void saveSelectedDate(Calendar selectedDate) {
        TourPlanRepository dao = new TourPlanRepository(this.context);
        dao.saveSelectedDate(selectedDate);
    }

    /**
     * adapter is null until setupRecyclerView runs. A null list, as set by clearZaltaRoDetails,
     * is passed through.
     */
    private void updateAdapter(List<ZaltaRoDetailDTO> pjpList) {
        if (adapter != null) {
            adapter.setItems(pjpList);
        }
    }

    /**
     * Builds one detail per route, checking for null at both the market and the SolnoTo level. A
     * route without a market keeps only its customer count. A null or empty input returns an empty
     * list, never null.
     */
    private List<ZaltaRoDetailDTO> convertToZaltaRoDetails(List<MyCurrentSecRoutPlanWithCountDto> routeList) {
        List<ZaltaRoDetailDTO> marketList = new ArrayList<>();
        if (ValidationUtils.isNotEmpty(routeList)) {
            for (MyCurrentSecRoutPlanWithCountDto route : routeList) {
                ZaltaRoDetailDTO market = new ZaltaRoDetailDTO();
                market.setCustomerCount(route.getRetailerCount());
                if (route.getMarket() != null) {
                    MarketDTO marketDto = new MarketDTO();
                    marketDto.setId(route.getMarket().getId());
                    marketDto.setMarketName(route.getMarket().getName());
                    if (route.getMarket().getSolnoTo() != null) {
                        SolnoToDTO solnoToDto = new SolnoToDTO();
                        solnoToDto.setId(route.getMarket().getSolnoTo().getId());
                        solnoToDto.setSolnoToName(route.getMarket().getSolnoTo().getName());
                        solnoToDto.setRank(route.getMarket().getSolnoTo().getLevelRank());
                        marketDto.setSolnoTo(solnoToDto);
                    }
                    market.setMarket(marketDto);
                }
                marketList.add(market);
            }
        }
        return marketList;
    }

    /**
     * Keeps parents that have a SolnoTo with a level rank of at least rank and sorts them by rank
     * in ascending order. Collections.sort is stable, so equal ranks keep their input order.
     * Example: ranks 3, 1, 2 with rank 2 give 2, 3.
     */
    public static List<SyncReachableMarketDto.ParentMarketModelDto> filterMarketsByRank(
            List<SyncReachableMarketDto.ParentMarketModelDto> items,
            int rank) {
        List<SyncReachableMarketDto.ParentMarketModelDto> filteredList = new ArrayList<>();
        for (SyncReachableMarketDto.ParentMarketModelDto item : items) {
            if (item.getSolnoTo() == null ||
                    item.getSolnoTo().getLevelRank() < rank) {
                continue;
            }
            filteredList.add(item);
        }
        Collections.sort(filteredList, new Comparator<SyncReachableMarketDto.ParentMarketModelDto>() {
            @Override
            public int compare(SyncReachableMarketDto.ParentMarketModelDto o1, SyncReachableMarketDto.ParentMarketModelDto o2) {
                return Integer.compare(o1.getSolnoTo().getLevelRank(), o2.getSolnoTo().getLevelRank());
            }
        });
        return filteredList;
    }

    private void showMarketAdd() {
        List<UserRef> items = createMarketItems();
        // The dialog's selection goes to onMarketSelected, which starts the route plan update.
        showMarketAddDialog(items, (selectedItems, which) -> onMarketSelected(selectedItems, which));
    }

    /**
     * An EmptyResult, or data of an unexpected type, lands in the catch. Then no details are set,
     * nothing is saved and the callback is not called, so the list stays cleared from
     * fetchZaltaRo.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;

        if (ValidationUtils.isEqual(result.getTag(), ZaltaRoTask.taskId)) {
            try {
                if (result.getResult() instanceof EmptyResult)
                    throw new Exception();

                // The cast is unchecked, so only a result that is not a list fails here.
                List<ZaltaRoDetailDTO> details = (List<ZaltaRoDetailDTO>) result.getResult();

                viewModel.setZaltaRoDetails(details);

                Calendar TodayDate = Calendar.getInstance();
                Calendar selectedDate = viewModel.getSelectedDate().getValue();
                // The local store holds only today's plan. Results for other dates update the
                // screen but leave the store untouched, and clearing before saving stops markets
                // from an earlier plan from remaining.
                if (selectedDate != null && DateUtils.isSameDay(TodayDate
                        , selectedDate)) {
                    // clear previously saved tour plan data
                    resetLocalData();

                    // save market & customer of today's tour plan
                    saveLocalMarketsAndCustomers(details);
                    // save selected date
                    saveSelectedDate(Calendar.getInstance());

                    AppPreferences.setHasCustomerInZaltaRo(context, ValidationUtils.isNotEmpty(details));
                }
                // callback
                if (callback != null) {
                    callback.onLoadingChanged(true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), CurrentRouteLoader.loaderId)) {
            try {
                if (result.getResult() instanceof EmptyResult)
                    throw new Exception();

                // The route list is converted to the same detail type so the adapter and the local
                // store handle both sources alike.
                List<MyCurrentSecRoutPlanWithCountDto> routeList = (List<MyCurrentSecRoutPlanWithCountDto>) result.getResult();

                List<ZaltaRoDetailDTO> details = convertToZaltaRoDetails(routeList);

                viewModel.setZaltaRoDetails(details);

                Calendar TodayDate = Calendar.getInstance();
                Calendar selectedDate = viewModel.getSelectedDate().getValue();
                if (selectedDate != null && DateUtils.isSameDay(TodayDate
                        , selectedDate)) {
                    // clear previously saved tour plan data
                    resetLocalData();

                    // save market & customer of today's tour plan
                    saveLocalMarketsAndCustomers(details);
                    // save selected date
                    saveSelectedDate(Calendar.getInstance());

                    // convertToZaltaRoDetails makes one entry per route, so this matches checking
                    // details.
                    AppPreferences.setHasCustomerInZaltaRo(context, ValidationUtils.isNotEmpty(routeList));
                }
                // callback
                if (callback != null) {
                    callback.onLoadingChanged(true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), UpdateRoutePlanTask.taskId)) {
            try {
                if (result.getResult() instanceof EmptyResult)
                    throw new Exception();

                // Resetting the date to now fires the date observer, which reloads through
                // observeZaltaRoDate.
                viewModel.setSelectedDate(Calendar.getInstance());

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Runs after onCreateView, so binding already exists. The view model is scoped to this
     * fragment, and the progress model to the host activity so other screens can share it.
     * Observers are registered before the adapter exists, which updateAdapter allows for.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        viewModel = new ViewModelProvider(this).get(TodaysTaskViewModel.class);
        binding.setViewModel(viewModel);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);

        today = Calendar.getInstance();

        bindClickListeners();

        observeData();

        setupViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_v3_todays_task_fragment, container, false);
        binding.setFragment(this);

        // assign menu option
        setHasOptionsMenu(true);

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // requireNonNull throws if the host activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves menu item handling to the activity and any other handlers.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.showBottomNav();
    }

    /**
     * Returns null, not an empty list, when there are no reachable markets. A null market still
     * adds a UserRef with no id or name. A market with blank parent JSON gets only its own name.
     * Invalid parent JSON makes Gson throw.
     */
    public List<UserRef> createMarketItems() {
        List<Market> reachableMarkets = viewModel.getMarkets().getValue();
        List<UserRef> marketItems = null;
        if (ValidationUtils.isNotEmpty(reachableMarkets)) {
            marketItems = new ArrayList<>();
            for (Market market : reachableMarkets) {
                UserRef item = new UserRef();
                if (market != null) {
                    StringBuilder parentMarketNameString = new StringBuilder();
                    if (ValidationUtils.hasText(market.getParentMarketListJson())) {
                        List<SyncReachableMarketDto.ParentMarketModelDto> parentList = new Gson().fromJson(
                                market.getParentMarketListJson(),
                                new TypeToken<ArrayList<SyncReachableMarketDto.ParentMarketModelDto>>() {
                                }.getType()
                        );

                        if (ValidationUtils.isNotEmpty(parentList)) {
                            // Example: parents A (rank 1) and B (rank 2) for market M give "B ->
                            // M" with session rank 2, and "A -> B -> M" with session rank 1.
                            int rank = AppSessionHelper.getMarketRank(context);
                            parentList = filterMarketsByRank(parentList, rank);

                            if (ValidationUtils.isNotEmpty(parentList)) {
                                for (SyncReachableMarketDto.ParentMarketModelDto parent : parentList) {
                                    if (parent != null) {
                                        parentMarketNameString.append(parent.getName()).append(" -> ");
                                    }

                                }
                            }

                        }



                    }
                    parentMarketNameString.append(market.getName());

                    item.setId(market.getId());
                    item.setName(parentMarketNameString.toString());
                }
                marketItems.add(item);
            }
        }
        return marketItems;
    }

}
