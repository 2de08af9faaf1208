/*
 * Drives the monthly route plan screen. On first creation it selects today, fetches the month's
 * plan, observes the view model and builds the day list, scrolling to today whenever the month
 * data arrives. Tapping a day stores it and opens a market picker. Picked markets, once they
 * arrive as pending markets, are checked against the day's existing markets and sent as the day's
 * full market list. Long-pressing a market asks for confirmation: a saved entry is deleted by id,
 * and an unsaved one is removed by resubmitting the day without it. All task results come back
 * through onResult, which patches the route plan held in the view model instead of fetching it
 * again.
 */
package com.dalveno.generic.ui.zaltaRo.routePlan;

import routeplan.FilterDialog;
import routeplan.MainActivityCallback;
import routeplan.RoutePlanViewModel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppSessionHelper;

import app.databinding.DialogConfirmBinding;
import app.databinding.RoutePlanMonthlyFragmentBinding;

import app.model.CalendarDay;
import app.model.UserRef;

import app.routeplan.ZaltaRoDeleteLoader;
import app.routeplan.UpdateRoutePlanTask;

import app.routeplan2.RoutePlanMonthlyTask;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.dto.microservice.RoutePlanListDto;
import com.dalveno.generic.dto.microservice.UpdateRoutePlanForOneDateRequestDto;
import com.dalveno.generic.response.DeleteSingleZaltaRoResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.entity.Market;

import dialog.ItemSelectDialog;

public class RoutePlanMonthlyFragment extends Fragment implements ResultListener {

    private RoutePlanMonthlyFragmentBinding binding;
    private Context context;
    private RoutePlanViewModel routePlanViewModel;
    private MainActivityCallback sharedViewModel;
    private RoutePlanMonthlyAdapter adapter;
    private AlertDialog dialog;
    /**
     * Becomes true at the end of the first onActivityCreated, so a later call skips resetting the
     * date and refetching.
     */
    private boolean activityCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.route_plan_monthly_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The route plan view model is scoped to this fragment, while the shared one is scoped to
        // the activity and carries the submit flag and date set by other screens.
        routePlanViewModel = new ViewModelProvider(this).get(RoutePlanViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(MainActivityCallback.class);

        binding.setViewModel(routePlanViewModel); // Bind the ViewModel to the layout

        // Reset selection state
        routePlanViewModel.resetSelection();

        // observeViewModel runs before setupRecyclerView, so month data delivered right away finds
        // a null adapter and is skipped by updateAdapter. Later emissions update the list.
        initTourDate();
        setupListeners();
        loadRoutePlanOnFirstLoad();
        observeViewModel();
        setupRecyclerView();

        activityCreated = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.route_plan_monthly_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    private void onFilterClicked(View view) {
        showFilterDialog();
    }

    /**
     * The dialog is shown first, but both ids are set before either button can be tapped, so the
     * delete paths can read them.
     */
    private void onZaltaRoSelected(MonthlyZaltaRoDetails details) {
        showDeleteDialog(details.getId());
        routePlanViewModel.setSelectedZaltaRoId(details.getId());
        routePlanViewModel.setSelectedMarketId(details.getMarket().getId());
    }

    private void onDialogCancel(View view) {
        dialog.dismiss();
    }

    /**
     * A null id means the entry was never saved, so it is removed by resubmitting the day's market
     * list without it, and delete mode marks the resulting update as a delete.
     */
    private void onDeleteConfirm(Long id, View view) {
        if (id != null) {
            // Delete saved tour plan
            deleteZaltaRo(id);
        } else {
            // Delete unsaved tour plan
            routePlanViewModel.setDeleteMode(true);
            removeCurrentMarketFromDate();
        }
    }

    /**
     * Only stores the picked markets; validation and submission happen in onPendingMarketsChanged.
     */
    private void onMarketSelected(List data, int which) {
        routePlanViewModel.setSelectedMarkets(data);
    }

    /**
     * Runs when another screen flags a submit: it adopts that screen's date, refetches the month
     * and sets the flag back to false so the same value is not handled again.
     */
    private void onSubmitStatusChanged(Boolean aBoolean) {
        if (ValidationUtils.isTrue(aBoolean)) {
            routePlanViewModel.setSelectedDate(sharedViewModel.getDate());
            loadRoutePlanList();
            sharedViewModel.setSubmitStatus(Boolean.FALSE);
        }
    }

    private void onMonthlyDataChanged(List<CalendarDay> calendarDays) {
        updateAdapter(calendarDays);
    }

    private static void onMarketListChanged(List<Market> markets) {
        // do nothing
    }

    /**
     * Any new route plan value, including one set locally after an add or delete, clears the
     * current selection.
     */
    private void onRoutePlanChanged(RoutePlanListDto routePlanListDto) {
        routePlanViewModel.resetSelection();
    }

    private void onPendingMarketsChanged(List<UserRef> userRefs) {
        // A null emission is ignored; after handling a list, the selected markets are cleared.
        if(userRefs != null) {
            validateAndUpdate(userRefs);
            routePlanViewModel.setSelectedMarkets(null);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new RoutePlanMonthlyAdapter(context);
        // Taps on a day open the market picker, and long presses on a market entry open the delete
        // confirmation.
        adapter.setOnItemClickListener(dayItem -> RoutePlanMonthlyFragment.this.onDateSelected(dayItem));
        adapter.setOnItemLongClickListener(details -> RoutePlanMonthlyFragment.this.onZaltaRoSelected(details));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the request for one date carrying every market it should have: the newly picked ids
     * followed by those already planned. For example, picked [9] with existing [4, 7] gives [9, 4,
     * 7].
     */
    private void updateRoutePlanForDate(List<UserRef> userRefs, List<Long> preSelectedMarketIds) {
        CalendarDay selectedDatItem = routePlanViewModel.getSelectedDay();
        if (selectedDatItem == null) return;
        Calendar calendar = selectedDatItem.getDate();
        if (calendar == null) return;

        // Build the request
        UpdateRoutePlanForOneDateRequestDto request = new UpdateRoutePlanForOneDateRequestDto();
        request.setDate(DateUtils.formatDate(calendar));

        // Create tour plan details list
        List<Long> marketIds = new ArrayList<>();
        List<MonthlyZaltaRoDetails> detailsToUpdate = new ArrayList<>();
        // Local details are built for each pick so the success path can show the new entries
        // without a refetch. A pick whose details are null still goes into the request.
        for (UserRef userRef : userRefs) {
            MonthlyZaltaRoDetails details = createZaltaRoDetails(userRef.getId());
            if (details != null) {
                detailsToUpdate.add(details);
            }
            marketIds.add(userRef.getId());
        }
        if (ValidationUtils.isNotEmpty(preSelectedMarketIds)) {
            marketIds.addAll(preSelectedMarketIds);
        }

        routePlanViewModel.setDetailsToUpdate(detailsToUpdate);

        request.setMarketIds(marketIds);
        new UpdateRoutePlanTask(context, this).submitUpdate(request);
    }

    private void deleteZaltaRo(Long zaltaRoId) {
        new ZaltaRoDeleteLoader(context, this).delete(zaltaRoId);
    }

    private void loadRoutePlanList() {
        new RoutePlanMonthlyTask(context, this)
                .fetchMonthlyPlan(AppSessionHelper.getUserId(context), routePlanViewModel.getCurrentMonth().getValue());
    }

    /**
     * Reads the ids already planned on the selected day from the month data, then submits only if
     * the picks pass validation.
     */
    private void validateAndUpdate(List<UserRef> userRefList) {
        CalendarDay selectedDatItem = routePlanViewModel.getSelectedDay();
        if (selectedDatItem == null) return;
        Calendar calendar = selectedDatItem.getDate();
        if (calendar == null) return;

        List<Long> preSelectedMarketIds = getMarketIdsForDay(calendar.get(Calendar.DAY_OF_MONTH));
        boolean isValid = validateMarkets(userRefList, preSelectedMarketIds);
        if (isValid) updateRoutePlanForDate(userRefList, preSelectedMarketIds);
    }

    /**
     * Shows a toast and rejects the picks when none were made, or when any of them is already on
     * the day. For example, existing [4, 7] and picked [7, 9] is rejected.
     */
    private boolean validateMarkets(List<UserRef> userRefList, List<Long> marketIds) {
        if (ValidationUtils.isEmpty(userRefList)) {
            DialogUtils.showToast(context, R.string.route_plan_empty_market_validation);
            return false;
        }
        if (containsAnyMarket(marketIds, userRefList)) {
            DialogUtils.showToast(context, R.string.route_plan_same_market_validation);
            return false;
        }
        return true;
    }

    /**
     * An empty id list or pick list counts as no overlap; null picks are skipped.
     */
    private boolean containsAnyMarket(List<Long> ids, List<UserRef> userRefList) {
        if (ValidationUtils.isEmpty(ids)) return false;
        if (ValidationUtils.isEmpty(userRefList)) return false;
        for (UserRef solnoTo : userRefList) {
            if (solnoTo != null && ids.contains(solnoTo.getId())) return true;
        }
        return false;
    }

    /**
     * For example, a day with markets [4, 7, 9] and selected market 7 is resubmitted as [4, 9]. If
     * the selected market is not found, the unchanged list is sent.
     */
    private void removeCurrentMarketFromDate() {
        CalendarDay selectedDatItem = routePlanViewModel.getSelectedDay();
        if (selectedDatItem == null) return;
        Calendar calendar = selectedDatItem.getDate();
        if (calendar == null) return;

        List<Long> marketIds = getMarketIdsForDay(calendar.get(Calendar.DAY_OF_MONTH));
        Long matchingId = null;
        for (Long id : marketIds) {
            if (routePlanViewModel.getSelectedMarketId() != null && routePlanViewModel.getSelectedMarketId().equals(id)) {
                matchingId = id;
            }
        }
        // matchingId is a Long, so this calls remove(Object) and drops that value, not the element
        // at that index.
        if (matchingId != null) marketIds.remove(matchingId);

        UpdateRoutePlanForOneDateRequestDto request = new UpdateRoutePlanForOneDateRequestDto();
        request.setDate(DateUtils.formatDate(calendar));
        request.setMarketIds(marketIds);
        new UpdateRoutePlanTask(context, this).submitUpdate(request);
    }

    /**
     * Gets market IDs for a specific day
     */
    private List<Long> getMarketIdsForDay(int dayOfMonth) {
        // Assumes the month data is ordered by day, one entry per day starting at the 1st, so day
        // 15 maps to index 14. This needs at least 15 entries, otherwise the result is empty.
        if (dayOfMonth <= 0) return Collections.emptyList();

        List<CalendarDay> monthlyData = routePlanViewModel.getMonthlyData().getValue();
        if (monthlyData == null || monthlyData.size() < dayOfMonth) {
            return Collections.emptyList();
        }

        CalendarDay dayItem = monthlyData.get(dayOfMonth - 1);
        if (dayItem == null || dayItem.getTourPlans() == null) {
            return Collections.emptyList();
        }

        // Builds a new list so callers can modify it; entries without a market are skipped.
        List<Long> marketIds = new ArrayList<>();
        for (MonthlyZaltaRoDetails details : dayItem.getTourPlans()) {
            if (details != null && details.getMarket() != null) {
                marketIds.add(details.getMarket().getId());
            }
        }

        return marketIds;
    }

    /**
     * Returns null only when no day is selected. The result has no id, which is why removing it
     * later matches by market id, and it has no market if the view model cannot find that id.
     */
    private MonthlyZaltaRoDetails createZaltaRoDetails(Long marketId) {
        if (routePlanViewModel.getSelectedDay() == null) return null;

        MonthlyZaltaRoDetails details = new MonthlyZaltaRoDetails();
        details.setTourDate(DateUtils.formatDate(routePlanViewModel.getSelectedDay().getDate()));

        Market selectedMarket = routePlanViewModel.getMarketById(marketId);
        if (selectedMarket != null) {
            MonthlyZaltaRoDetails.Market market = new MonthlyZaltaRoDetails.Market(
                    selectedMarket.getId(),
                    selectedMarket.getName(),
                    selectedMarket.getCode(),
                    selectedMarket.getSolnoToId(),
                    selectedMarket.getSolnoToName()
            );
            details.setMarket(market);
        }
        return details;
    }

    private void showMarketAddDialog(List<UserRef> userRefList, ItemSelectDialog.OnItemsSelectedListener listener) {
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ItemSelectDialog fragment = ItemSelectDialog.newInstance(userRefList, null, false);
        fragment.show(ft, "marketAdd");
        fragment.setOnItemsSelectedListener(listener);
    }

    /**
     * The local binding hides the field of the same name. The dialog is kept in a field so
     * onResult can dismiss it after a successful delete.
     */
    private void showDeleteDialog(Long detailsId) {
        DialogConfirmBinding binding = DialogConfirmBinding.inflate(LayoutInflater.from(getContext()));

        dialog = new AlertDialog.Builder(getContext(), R.style.PreferenceDialogLight)
                .setView(binding.getRoot())
                .create();
        dialog.show();
        binding.cancelButton.setOnClickListener(view -> onDialogCancel(view));
        binding.deleteButton.setOnClickListener(view -> onDeleteConfirm(detailsId, view));
    }


    private void showFilterDialog() {
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        FilterDialog filterDialog = FilterDialog.newInstance();
        filterDialog.show(ft, "filter");
    }

    private void onDateSelected(CalendarDay dayItem) {
        routePlanViewModel.setSelectedDay(dayItem);
        // The selected day must be stored before the picker opens, because every later step reads
        // it back from the view model.
        showMarketAddDialog(routePlanViewModel.getAvailableMarkets(), (data, which) -> RoutePlanMonthlyFragment.this.onMarketSelected(data, which));
    }

    private void observeViewModel() {
        observeRoutePlan(routePlanViewModel.getRoutePlan());
        observeMarkets(routePlanViewModel.getMarkets());
        observeMonthlyList(routePlanViewModel.getMonthlyData());
        // The shared submit status is observed with the view lifecycle, so the reload only happens
        // while this view exists.
        observeLoading(sharedViewModel.getSubmitStatus());
        observePendingMarkets(routePlanViewModel.getPendingMarkets());
    }

    private void observeLoading(LiveData<Boolean> loadingLiveData) {
        loadingLiveData.observe(getViewLifecycleOwner(), aBoolean -> RoutePlanMonthlyFragment.this.onSubmitStatusChanged(aBoolean));
    }

    private void observeMonthlyList(LiveData<List<CalendarDay>> monthlyLiveData) {
        monthlyLiveData.observe(getViewLifecycleOwner(), calendarDays -> RoutePlanMonthlyFragment.this.onMonthlyDataChanged(calendarDays));
    }

    private void observeMarkets(LiveData<List<Market>> marketsLiveData) {
        marketsLiveData.observe(getViewLifecycleOwner(), markets -> RoutePlanMonthlyFragment.onMarketListChanged(markets));
    }

    private void observeRoutePlan(LiveData<RoutePlanListDto> routePlanLiveData) {
        routePlanLiveData.observe(getViewLifecycleOwner(), routePlanListDto -> RoutePlanMonthlyFragment.this.onRoutePlanChanged(routePlanListDto));
    }

    private void observePendingMarkets(LiveData<List<UserRef>> pendingLiveData) {
        pendingLiveData.observe(getViewLifecycleOwner(), userRefs -> RoutePlanMonthlyFragment.this.onPendingMarketsChanged(userRefs));
    }

    /**
     * Each branch turns an EmptyResult into an exception so it lands in the shared catch, which
     * prints the stack trace. For the monthly fetch, the route plan is then set to null; for an
     * update, delete mode is cleared.
     */
    @Override
    public void onResult(TaskResult taskResult) {
        // Each result is routed by its tag; a result whose tag matches no known task is ignored.
        if (taskResult == null) return;

        if (ValidationUtils.isEqual(taskResult.getTag(), RoutePlanMonthlyTask.requestCode)) {
            RoutePlanListDto routePlanListDto = null;
            try {
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                routePlanListDto = (RoutePlanListDto) taskResult.getResult();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On an empty or wrong-typed result, the route plan is set to null rather than left
            // unchanged.
            routePlanViewModel.setRoutePlan(routePlanListDto);
        } else if (ValidationUtils.isEqual(taskResult.getTag(), UpdateRoutePlanTask.taskId)) {
            try {
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                Long zaltaRoId = (Long) taskResult.getResult();
                // The update task serves both adding markets and removing an unsaved one. The
                // delete-mode flag decides which follow-up runs, and the delete follow-up also
                // needs a non-null returned id.
                if (!routePlanViewModel.isDeleting()) {
                    addDetailsToRoutePlan();
                    DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.tour_plan_submit_successful);
                } else if (zaltaRoId != null) {
                    dialog.dismiss();
                    DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.dialog_delete_successful);
                    removeDetailsFromRoutePlan();
                    routePlanViewModel.setDeleteMode(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure of an update, including a wrong result type, clears delete mode so
                // the next update is treated as an add.
                routePlanViewModel.setDeleteMode(false);
            }
        } else if (ValidationUtils.isEqual(taskResult.getTag(), ZaltaRoDeleteLoader.loaderId)) {
            try {
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                DeleteSingleZaltaRoResponseData responseData = (DeleteSingleZaltaRoResponseData) taskResult.getResult();
                // Only a response marked successful dismisses the confirmation and removes the
                // entry locally; otherwise the dialog stays open.
                if (responseData.isSuccess()) {
                    dialog.dismiss();
                    DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.dialog_delete_successful);
                    removeDetailsFromRoutePlan();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Appends the newly submitted details to the current route plan
    private void addDetailsToRoutePlan() {
        // Appends the new entries to the existing list, creating the plan or list when missing,
        // and sets the plan again so observers receive the change.
        List<MonthlyZaltaRoDetails> detailsToUpdate = routePlanViewModel.getNewDetails();
        RoutePlanListDto currentZaltaRoDetails = routePlanViewModel.getRoutePlan().getValue();
        if (currentZaltaRoDetails == null) currentZaltaRoDetails = new RoutePlanListDto();

        List<MonthlyZaltaRoDetails> zaltaRoDetailsList = currentZaltaRoDetails.getDetailsList();
        if (zaltaRoDetailsList == null) zaltaRoDetailsList = new ArrayList<>();
        if (detailsToUpdate != null) { zaltaRoDetailsList.addAll(detailsToUpdate); }
        currentZaltaRoDetails.setDetailsList(zaltaRoDetailsList);
        routePlanViewModel.setRoutePlan(currentZaltaRoDetails);
    }

    private void removeDetailsFromRoutePlan() {
        RoutePlanListDto currentZaltaRoDetails = routePlanViewModel.getRoutePlan().getValue();
        if (currentZaltaRoDetails == null) currentZaltaRoDetails = new RoutePlanListDto();

        List<MonthlyZaltaRoDetails> zaltaRoDetailsList = currentZaltaRoDetails.getDetailsList();
        MonthlyZaltaRoDetails matchingDetails = null;
        for(MonthlyZaltaRoDetails details : zaltaRoDetailsList) {
            // Saved entries are matched by their own id and unsaved ones by market id; only the
            // first match is removed.
            if(details.getId() != null ? details.getId().equals(routePlanViewModel.getSelectedZaltaRoId()) : details.getMarket().getId().equals(routePlanViewModel.getSelectedMarketId())) {
                matchingDetails = details;
                break;
            }
        }
        if (matchingDetails != null) zaltaRoDetailsList.remove(matchingDetails);
        currentZaltaRoDetails.setDetailsList(zaltaRoDetailsList);
        routePlanViewModel.setRoutePlan(currentZaltaRoDetails);
    }

    private void updateAdapter(List<CalendarDay> items) {
        if (adapter != null) {
            adapter.setItems(items);
            // Today's day of month minus one is its row. For example, on the 10th the list scrolls
            // to index 9 if there are at least 10 rows.
            int todayIdx = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
            if (adapter.getItemCount() > todayIdx) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context){
                    // Snapping to the start puts today's row at the top of the list rather than
                    // just into view.
                    @Override protected int getVerticalSnapPreference() { return SNAP_TO_START; }
                };
                smoothScroller.setTargetPosition(todayIdx);
                Objects.requireNonNull(binding.recyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);
            }
        }
    }

    /**
     * Selects today only when the fragment is first created; a later onActivityCreated keeps the
     * date the user already has.
     */
    private void initTourDate() {
        if (activityCreated) {
            return;
        }
        Calendar currentDate = Calendar.getInstance();
        routePlanViewModel.setSelectedDate(currentDate);
    }

    private void setupListeners() {
        binding.filterButton.setOnClickListener(this::onFilterClicked);
    }

    /**
     * Fetches only once per fragment instance; later reloads come from the shared submit status.
     */
    private void loadRoutePlanOnFirstLoad() {
        if (activityCreated) {
            return;
        }
        loadRoutePlanList();
    }
}
