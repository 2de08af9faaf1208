/*
 * Shows invoice KPIs for a date range and market level, with the day of the month shown on a
 * progress bar. A fetch builds a UserKpiRequestDto from SharedFilterViewModel and UserKpiViewModel
 * and runs UserVisitOrderInvoiceKpiTask. onResult stores the returned list in the view model, and
 * its LiveData observer pushes the list into InvoiceKpiAdapter and the distinct db count. Clicking
 * a row's market drills down: it sets fromUserSelection, loads the child markets, selects the
 * clicked market and fetches again. The initialized flag limits the defaults and the first loads
 * to the first time onActivityCreated runs for this instance.
 */
package com.dalveno.generic.ui.kpi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.dalveno.generic.dto.microservice.UserKpiRequestDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.common.LinearProgressWithIconView;
import com.dalveno.lovello.R;
import com.google.android.material.datepicker.MaterialDatePicker;

import app.databinding.UserKpiFragmentBinding;

import entity.BonusItem;
import app.entity.Market;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.LabeledValue;
import model.MarketItem;
import app.model.UserRef;

import app.report.SharedFilterViewModel;
import app.report.TargetFilter;
import app.report.TargetFilterDialogFragment;
import report.UserKpiViewModel;

import repository.MarketRepository;

import app.common.AppSessionHelper;

import kpi.SrSolnoToTask;
import kpi.UserVisitOrderInvoiceKpiTask;

import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

public class UserKpiFragment extends Fragment implements ResultListener {

    private Context context;
    private UserKpiFragmentBinding binding;
    private UserKpiViewModel viewModel;
    private SharedFilterViewModel filterViewModel;
    /**
     * Set at the end of onActivityCreated; the default dates, selected market and first loads run
     * only while it is false.
     */
    private boolean initialized;
    /**
     * True after a row's market is clicked, false again once a filter is applied; it chooses which
     * branch of fetchKpiData builds the level and market ids.
     */
    private boolean fromUserSelection;
    private InvoiceKpiAdapter adapter;

    private void bindClickListeners() {
        binding.layoutDateRange.setOnClickListener(view -> onDatePickerClick(view));
        binding.btnReset.setOnClickListener(view -> onResetClick(view));
    }

    /**
     * loadBrands starts SrSolnoToTask, whose result (in onResult) stores a market id and triggers
     * the first fetch; the default market comes from the market id for the session's rank.
     */
    private void loadDefaultMarketData() {
        if (!initialized) {
            loadBrands();
            UserRef defaultMarket = new UserRef(
                    viewModel.getMarketIdByRank(Integer.valueOf(AppSessionHelper.getMarketRank(context))), null);
            viewModel.applyUser(defaultMarket);
        }
    }

    /**
     * Today's start and end of day go into the view model, with a selected user that has only the
     * market id for the session's rank and no name.
     */
    private void initDefaults() {
        if (!initialized) {
            viewModel.setStartDate(DateUtils.startOfDay(Calendar.getInstance()));
            viewModel.setEndDate(DateUtils.endOfDay(Calendar.getInstance()));
            viewModel.setSelectedUser(new UserRef(
                    viewModel.getMarketIdByRank(Integer.valueOf(AppSessionHelper.getMarketRank(context))), null));
            updateDateText(viewModel.getStartDate(), viewModel.getEndDate());
        }
    }

    private void onDatePickerClick(View view) {
        showDateRangePicker();
    }

    private void onResetClick(View view) {
        resetFilter();
    }

    /**
     * Converts a ratio of the progress bar's own width into a guideline percent of the parent
     * width, allowing for the bar's margins. Example: parent 1000 px, margins 50 px each, ratio
     * 0.2: effective width 900, offset 0.05, result 0.05 + 0.2 × 0.9 = 0.23.
     */
    private void positionProgressGuide(LinearProgressWithIconView linearProgressView, float baseProgressPercent) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) linearProgressView.getLayoutParams();

        float viewWidth = ((ConstraintLayout) linearProgressView.getParent()).getWidth();

        int leftMarginPx = layoutParams.leftMargin;
        int rightMarginPx = layoutParams.rightMargin;

        // Adjust effective width
        float effectiveWidth = viewWidth - (leftMarginPx + rightMarginPx);
        float offsetPercent = leftMarginPx / viewWidth;
        float adjustedPercent = offsetPercent + (baseProgressPercent * (effectiveWidth / viewWidth));

        Log.d("GuideCalc", "parentWidth=" + viewWidth + ", adjustedPercent=" + adjustedPercent);

        // Update guide
        ConstraintLayout.LayoutParams guideParams =
                (ConstraintLayout.LayoutParams) binding.guideline.getLayoutParams();
        guideParams.guidePercent = adjustedPercent;
        binding.guideline.setLayoutParams(guideParams);
    }

    private void onDateRangeSelected(Pair<Long, Long> selection) {
        // the picker returns UTC midnight, so shift back by the local zone offset
        Calendar startDate = Calendar.getInstance();
        // Example at UTC+3: a picked midnight UTC minus three hours is 21:00 UTC the day before,
        // which is local midnight of the picked day.
        startDate.setTimeInMillis(selection.first - startDate.getTimeZone().getOffset(selection.first));

        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(selection.second - endDate.getTimeZone().getOffset(selection.second));

        filterViewModel.getFilter().setStartDate(startDate);
        filterViewModel.getFilter().setEndDate(endDate);
        // The dates go into the shared filter before the fetch, because fetchKpiData reads them
        // from there.
        fetchKpiData();
        updateDateText(startDate, endDate);
    }

    private void onMarketsLoaded(List<Market> markets) {
        // Null or empty results do nothing; after this check convertToMarkets cannot return null.
        if (!ValidationUtils.isNotEmpty(markets)) return;
        String role = null;
        if (markets.get(0) != null) {
            Market firstMarket = markets.get(0);
            if (ValidationUtils.hasText(firstMarket.getSolnoToName())) {
                role = markets.get(0).getSolnoToName();
            }
        }
        List<MarketItem> marketItems = convertToMarkets(markets);
        applyMarkets(marketItems, role);
    }

    private void loadMarketsInBackground(MarketRepository repository, int level, Long parentId, Handler handler) {
        // Runs on the executor thread; the result is posted to the main looper, because
        // onMarketsLoaded may touch views.
        List<Market> markets = repository.getMarketsByLevel(level, parentId);
        handler.post(() -> onMarketsLoaded(markets));
    }

    private void onFilterReset(Boolean isApplied) {
        // Runs when the filter dialog marks the filter as applied. It leaves drill-down mode so
        // that fetchKpiData uses the filter's own level, and clears the market selection.
        if (ValidationUtils.isTrue(isApplied)) {
            fromUserSelection = false;
            viewModel.getSelectedMarkets().clear();
            fetchKpiData();
            updateDateText(filterViewModel.getFilter().getStartDate(), filterViewModel.getFilter().getEndDate());
            // Resetting the flag stops the observer from running this again when LiveData
            // redelivers its last value, as it does for a new view lifecycle.
            filterViewModel.setApplied(Boolean.FALSE);
        }
    }

    private void onInvoicesLoaded(List<PlanVisitOrderInvoiceKpiDto> invoices) {
        updateAdapterData(invoices);
        updateCount(invoices);
    }

    private void onSelectionModeChanged(Boolean isEnabled) {
        if (adapter != null) {
            adapter.setSelectionEnabled(isEnabled);
        }
        updateHeaderText();
    }

    private void setupDayProgress() {
        LinearProgressWithIconView linearProgressView = binding.progressDayOfMonth;
        // Get current date info
        Calendar calendar = Calendar.getInstance();
        // Casting to float before dividing avoids integer division, which would give 0; on the
        // 15th of a 30-day month the ratio is 0.5.
        int totalDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        binding.setDayOfMonth(currentDayOfMonth);
        // Set progress to percentage of month
        linearProgressView.setProgress(currentDayOfMonth, totalDaysInMonth);

        // After layout ready, reposition guide
        float progressRatio = (float) currentDayOfMonth / totalDaysInMonth;
        // Posted so it runs after layout; before that the parent width is 0 and the percent math
        // divides by it.
        linearProgressView.post(() -> positionProgressGuide(linearProgressView, progressRatio));
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        adapter = new InvoiceKpiAdapter(context);
        // A market click in a row starts the drill-down, and the row's reset button restores the
        // default user.
        adapter.setMarketListener(this::onUserSelected);
        adapter.setClearListener(this::resetFilter);
        binding.rvList.setAdapter(adapter);
    }

    private void setupViews() {
        setupRecyclerView();
        setupDayProgress();
    }

    private void fetchKpiData() {
        UserKpiRequestDto request = new UserKpiRequestDto();
        // The dates always come from the shared filter, not from the view model's own start and
        // end dates.
        request.setFromDate(DateUtils.formatDate(filterViewModel.getFilter().getStartDate()));
        request.setToDate(DateUtils.formatDate(filterViewModel.getFilter().getEndDate()));
        SolnoToDTO solnoTo = filterViewModel.getFilter().getSolnoTo();
        UserRef selectedUser = viewModel.getSelectedUser();
        BonusItem selectedBrand = filterViewModel.getFilter().getProduct();

        Long solnoToId = null;
        // After a row click, the request follows the drilled-down market. With no selected user it
        // uses the market id for the rank just above the filter's level, and a rank of 0 or less
        // gives no level. Otherwise it restricts the request to the selected user's market id.
        // Without a click, the filter's level id wins, and the id from SrSolnoToTask is the
        // fallback.
        if (fromUserSelection) {
            if (selectedUser == null && solnoTo != null) {
                Integer levelRank = solnoTo.getRank();
                if (levelRank != null && levelRank > 0) {
                    // Example: with a filter level of rank 3 this uses the market id for rank 2; a
                    // rank of 1 gives rank 0.
                    solnoToId = viewModel.getMarketIdByRank(levelRank - 1);
                }
            } else if (selectedUser != null && selectedUser.getId() != null) {
                request.setMarketIds(Collections.singletonList(selectedUser.getId()));
            }
        } else {
            if (solnoTo != null) {
                solnoToId = solnoTo.getId();
            } else if (filterViewModel.getMarketId() != null) {
                solnoToId = filterViewModel.getMarketId();
            }
        }
        if (solnoToId != null) {
            request.setSolnoToIds(Collections.singletonList(solnoToId));
        }
        // The product chosen in the filter restricts the request to that single brand id.
        if (selectedBrand != null && selectedBrand.getId() != null) {
            request.setBrandIds(Collections.singletonList(selectedBrand.getId()));
        }
        // The response comes back through onResult under UserVisitOrderInvoiceKpiTask.requestCode.
        UserVisitOrderInvoiceKpiTask task = new UserVisitOrderInvoiceKpiTask(context, this);
        task.fetchInvoiceKpi(request);
    }

    private void loadBrands() {
        // Its result arrives in onResult under SrSolnoToTask.requestCode.
        SrSolnoToTask task = new SrSolnoToTask(context, this);
        task.execute();
    }

    private void selectMarket(Long marketId) {
        UserRef market = new UserRef(marketId);
        // Because the selected user is set before the fetch and fromUserSelection is already true,
        // the request is limited to this market's id.
        viewModel.setSelectedUser(market);
        viewModel.applyUser(market);
        fetchKpiData();
    }

    private void updateDateText(Calendar start, Calendar end) {
        String startDate = DateUtils.formatDisplayDate(start);
        String endDate = DateUtils.formatDisplayDate(end);
        String formattedDate = DialogUtils.formatString(context, R.string.common_from_and_to_date, startDate, endDate);
        binding.setDateRange(formattedDate);
    }

    private void applyMarkets(List<MarketItem> marketItems, String marketRoleName) {

    }

    private void showDateRangePicker() {
        MaterialDatePicker.Builder<Pair<Long, Long>> builder =
                MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("Select Date Range");

        if (filterViewModel.getFilter() != null && filterViewModel.getFilter().getStartDate() != null
                && filterViewModel.getFilter().getEndDate() != null) {

            // Clones are shifted so the filter's own calendars are never changed.
            Calendar startCal = (Calendar) filterViewModel.getFilter().getStartDate().clone();
            Calendar endCal = (Calendar) filterViewModel.getFilter().getEndDate().clone();

            // the picker works in UTC, so shift by the local zone offset
            long startUtc = startCal.getTimeInMillis() + startCal.getTimeZone().getOffset(startCal.getTimeInMillis());
            long endUtc = endCal.getTimeInMillis() + endCal.getTimeZone().getOffset(endCal.getTimeInMillis());

            builder.setSelection(new Pair<>(startUtc, endUtc));
        }

        MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
        picker.show(getParentFragmentManager(), picker.toString());

        picker.addOnPositiveButtonClickListener(selection -> onDateRangeSelected(selection));
    }

    private void updateCount(List<PlanVisitOrderInvoiceKpiDto> invoices) {
        // Counts distinct non-null db ids; rows with db ids 7, 7, 9 and one without db info give a
        // count of 2.
        Set<Long> uniqueDbIds = new HashSet<>();
        if (ValidationUtils.isNotEmpty(invoices)) {
            for (PlanVisitOrderInvoiceKpiDto dto : invoices) {
                if (dto != null && dto.getDbInfo() != null && dto.getDbInfo().getDbId() != null) {
                    uniqueDbIds.add(dto.getDbInfo().getDbId());
                }
            }
        }
        binding.setDbCount(uniqueDbIds.size());
    }

    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        TargetFilterDialogFragment.newInstance().show(ft, "filter");
    }

    private void updateHeaderText() {
        UserRef selectedUser = viewModel.getSelectedUser();
        // With no selected user, the header keeps whatever text it had before.
        if (selectedUser != null) {
            binding.tvSelectedMarket.setText(
                    DialogUtils.buildStyledText(
                            context,
                            new LabeledValue(selectedUser.getRoleName(), R.color.colorTextGray, false),
                            new LabeledValue(":", R.color.colorTextGray, false),
                            new LabeledValue(" "),
                            new LabeledValue(selectedUser.getName(), R.color.colorTextBlackNew, true),
                            new LabeledValue(" "),
                            new LabeledValue("(" + selectedUser.getCode() + ")", R.color.colorTextGray, false)));
        }
    }

    private void loadMarketsAsync(int level, Long parentId) {
        // Each call makes its own one-thread executor; shutdown lets the queued load finish and
        // then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        MarketRepository repository = new MarketRepository(requireContext());
        executor.execute(() -> loadMarketsInBackground(repository, level, parentId, handler));
        executor.shutdown();
    }

    private void observeViewModels() {
        // Each observer uses the view's lifecycle owner, so it is removed when the view is
        // destroyed and cannot update a stale binding.
        observeMarkets(viewModel.getInvoiceKpiList());
        observeSelection(viewModel.getSelectionMode());
        observeFilterState(filterViewModel.getApplied());
    }

    private void observeFilterState(LiveData<Boolean> isApplied) {
        isApplied.observe(getViewLifecycleOwner(),
                flag -> onFilterReset(flag));
    }

    private void observeMarkets(LiveData<List<PlanVisitOrderInvoiceKpiDto>> liveData) {
        liveData.observe(getViewLifecycleOwner(), invoices -> onInvoicesLoaded(invoices));
    }

    private void observeSelection(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), enabled -> onSelectionModeChanged(enabled));
    }

    private void updateAdapterData(List<PlanVisitOrderInvoiceKpiDto> invoices) {
        if (adapter != null) {
            adapter.setAllItems(invoices);
        }
    }

    /**
     * Returns null for null or empty input, and otherwise copies each market's id, name, code and
     * level into a MarketItem.
     */
    private List<MarketItem> convertToMarkets(List<Market> markets) {
        List<MarketItem> list = null;
        if (ValidationUtils.isNotEmpty(markets)) {
            list = new ArrayList<>();
            for (Market market : markets) {
                MarketItem item = new MarketItem();
                item.setId(market.getId());
                item.setName(market.getName());
                item.setCode(market.getCode());
                item.setRoleId(market.getSolnoToId());
                item.setRoleName(market.getSolnoToName());
                list.add(item);
            }
        }
        return list;
    }

    private void resetFilter() {
        // fromUserSelection is left as it is, so the refetch still takes whichever branch of
        // fetchKpiData was active.
        UserRef defaultUser = viewModel.getDefaultUser();
        viewModel.applyUser(defaultUser);
        fetchKpiData();
    }

    private void onUserSelected(PlanVisitOrderInvoiceKpiDto.MarketAndUser marketAndUser) {
        // The flag is set even if the click carries no level, so the next fetch of any kind uses
        // the drill-down branch.
        fromUserSelection = true;
        if (marketAndUser == null || marketAndUser.getSolnoToId() == null) return;
        Long marketId = marketAndUser.getMarketId();
        Long solnoToId = marketAndUser.getSolnoToId();
        Integer levelRank = viewModel.getRankByLevelId(solnoToId);
        if (levelRank != null) {
            // Loads the markets one rank below the clicked one, with the clicked market as parent;
            // if the level rank is unknown, no load or selection happens.
            loadMarketsAsync(levelRank + 1, marketId);
            selectMarket(marketId);
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.containsKey("DETAILS_KEY");
        }
    }

    private void setDefaultFilterDates() {
        if (!initialized) {
            // A new filter with today's range replaces the shared one only on the first run, so a
            // recreated view keeps the user's filter.
            TargetFilter filter = new TargetFilter();
            filter.setStartDate(DateUtils.startOfDay(Calendar.getInstance()));
            filter.setEndDate(DateUtils.endOfDay(Calendar.getInstance()));
            filterViewModel.setFilter(filter);
        }
    }

    @Override
    public void onResult(TaskResult result) {
        // Results are told apart by tag; a result with any other tag is ignored.
        if (result == null) return;
        if (ValidationUtils.isEqual(result.getTag(), UserVisitOrderInvoiceKpiTask.requestCode)) {
            // Loading is hidden for a null or empty list and after an exception; once a non-empty
            // list is stored, it is hidden here only if the result was an EmptyResult.
            boolean isHideLoading = true;
            try {
                boolean isEmptyResult = result.getResult() instanceof EmptyResult;
                List<PlanVisitOrderInvoiceKpiDto> invoiceKpis = (List<PlanVisitOrderInvoiceKpiDto>) result.getResult();
                if (ValidationUtils.isNotEmpty(invoiceKpis)) {
                    viewModel.setInvoiceKpiList(invoiceKpis);
                    viewModel.notifyDataLoaded();
                    PlanVisitOrderInvoiceKpiDto firstKpi = invoiceKpis.get(0);
                    PlanVisitOrderInvoiceKpiDto.MarketAndUser marketAndUser = firstKpi.getMarketAndUser();
                    if (marketAndUser != null) {
                        SolnoToDTO levelDTO = new SolnoToDTO();
                        levelDTO.setId(marketAndUser.getSolnoToId());
                        levelDTO.setSolnoToName(marketAndUser.getSolnoToName());
                        levelDTO.setRank(marketAndUser.getSolnoToRank());
                        // The first row's level becomes the filter's level, so later fetches use
                        // its id outside drill-down and its rank inside it.
                        filterViewModel.getFilter().setSolnoTo(levelDTO);
                    }
                    isHideLoading = isEmptyResult;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isHideLoading) {
                viewModel.hideLoading();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), SrSolnoToTask.requestCode)) {
            try {
                // An EmptyResult jumps to the catch, leaving the market id unset and no fetch
                // started.
                if (result.getResult() instanceof EmptyResult) throw new Exception();
                Long solnoToId = (Long) result.getResult();
                // Stored as the fallback id that fetchKpiData uses when the filter has no level.
                filterViewModel.setMarketId(solnoToId);
                fetchKpiData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are scoped to this fragment, so they outlive view recreation but not
        // the fragment.
        viewModel = new ViewModelProvider(this).get(UserKpiViewModel.class);
        filterViewModel = new ViewModelProvider(this).get(SharedFilterViewModel.class);
        // set data binding variables
        binding.setViewModel(viewModel);
        readArguments();
        // Defaults and filter dates must be set before any fetch, because fetchKpiData reads the
        // filter's start and end dates.
        initDefaults();
        bindClickListeners();
        setDefaultFilterDates();
        // Observing before setupViews is allowed, because the callbacks check the adapter for
        // null.
        observeViewModels();
        setupViews();
        if (!initialized) {
            loadDefaultMarketData();
        }

        // Set last, so that every first-run step above still sees false.
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the adapter, tasks and text formatting, which all take this context.
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, 
        MenuInflater inflater) {

        inflater.inflate(R.menu.filter_and_search_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView view = (SearchView) menuItem.getActionView();
        if (view != null) {
            DialogUtils.configureSearchView(view, context);
            view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    if (adapter != null) {
                        // Filtering runs only on submit and always covers the full list; typing
                        // without submitting leaves the rows unchanged.
                        adapter.getFilter().filter(s);
                    }
                    // Returning false lets the SearchView also apply its own submit handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    return false;
                }
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // setup view binding
        binding = UserKpiFragmentBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws NullPointerException if the activity has no support action bar.
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        // Other items return false so that the activity or other fragments can handle them.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomNav();
    }
}
