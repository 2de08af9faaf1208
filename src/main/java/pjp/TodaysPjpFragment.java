/*
 * Shows the tour plans for a selected date. The plans come either from a cache entry saved today
 * or from the server through DateWiseZaltaRoLoader. onActivityCreated gets a fragment-scoped
 * PjpViewModel and the activity-scoped DashboardViewModel, records today, binds clicks, registers
 * the LiveData observers and sets up the list. The cache entry is restored only when it was saved
 * today. Otherwise, unless data is already loaded, a server load starts, and its results come back
 * through onResult, which stores them and caches them when the selected date is today.
 */
package pjp;

import android.app.Activity;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppSessionHelper;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import util.DateUtils;
import util.ValidationUtils;

import app.common.ResultListener;
import task.TaskResult;
import task.EmptyResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import entity.CacheEntry;

import app.listener.TodaysPjpListener;

import app.databinding.TodaysPjpFragmentBinding;

import app.routeplan.DateWiseZaltaRoLoader;

import app.dashboard.DashboardViewModel;

import app.model.CalendarDay;

/**
 * Shows today's PJP tour plans.
 */
public class TodaysPjpFragment extends Fragment implements ResultListener {

    /**
     * Host context from onAttach; navigateToAddPlan casts it to Activity.
     */
    private Context context;

    private TodaysPjpFragmentBinding binding;

    /**
     * Fragment-scoped; its LiveData values feed most of the observers registered in
     * observeViewModel.
     */
    private PjpViewModel viewModel;
    /**
     * Activity-scoped; only its sync flag is observed and reset here.
     */
    private DashboardViewModel sharedViewModel;

    /**
     * Must be set through setListener before any load starts, since showPlanSheet calls it without
     * a null check.
     */
    private TodaysPjpListener listener;
    /**
     * Null until setupRecyclerView runs; updatePlanList ignores calls made before that.
     */
    private ZaltaRoAdapter adapter;

    /**
     * Captured once in onActivityCreated. Every same-day test compares against that moment, not
     * against the clock at the time of the test.
     */
    Calendar today;
    private boolean initialized = false;

    /***********************
     * OTHER METHODS
     ****************************/

    private void onDateChanged(Calendar calendar) {
        // A date change reloads only for a day other than today; today's plans come through the
        // cache entry handled in onFilterChanged.
        refreshIfStale();
    }

    private static void onFlagChanged(Boolean flag) {
    }

    private void onReloadRequested(Boolean reloadNeeded) {
        if (ValidationUtils.isTrue(reloadNeeded)) {
            refreshIfStale();
            // The flag is cleared after handling so the same request is not acted on again. A
            // false or null value leaves it untouched.
            sharedViewModel.setSyncRequired(false);
        }
    }

    private void onFilterChanged(CacheEntry filter) {
        // restored becomes true only for non-empty JSON whose saved time falls on today. Example:
        // an entry saved the day before is ignored, and a fresh load starts if no data is loaded
        // yet.
        boolean restored = false;
        if (filter != null) {
            String jsonString = filter.getValue();
            Calendar date = filter.getTime();
            if (ValidationUtils.hasText(jsonString)
                    && date != null
                    && DateUtils.isSameDay(date, today)) {
                restorePlans(jsonString);
                restored = true;
            }
        }

        if (!restored) {
            if (!viewModel.isDataLoaded()) showPlanSheet();
        }

        // The empty state shows whenever the cache was not used, even while a load is under way.
        binding.setShowEmptyState(!restored);
    }

    private void onPlansChanged(List<MonthlyZaltaRoDetails> monthlyZaltaRoDetails) {
        updatePlanList(monthlyZaltaRoDetails);
    }

    private void navigateToAddPlan() {
        // The add screen always opens for the current day, whatever date is selected here.
        CalendarDay calendarDay = new CalendarDay(Calendar.getInstance());
        Bundle bundle = new Bundle();
        bundle.putSerializable("TOUR_PLAN_DATA", calendarDay);
        // Navigation goes through the activity's nav host rather than through a controller found
        // from this fragment.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_pjp_tour_plan_add, bundle);
    }

    public static TodaysPjpFragment newInstance() {
        return new TodaysPjpFragment();
    }

    private void setupRecyclerView() {
        // set layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // set orientation
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // set dividing line
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                context,
                layoutManager.getOrientation()
        );
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // setup adapter
        adapter = new ZaltaRoAdapter(context);
        // updatePlanList ignores calls while the adapter is null, so once the adapter exists the
        // list is filled with whatever the view model already holds.
        binding.recyclerView.setAdapter(adapter);
        // initialize list
        updatePlanList(viewModel.getZaltaRoDetails().getValue());
    }

    private void setupList() {
        setupRecyclerView();
    }

    private void showPlanSheet() {
        // Old plans are cleared before any load, so the list is also emptied when getCanView is
        // false and nothing is requested.
        viewModel.clearZaltaRoDetails();
        listener.onLoadingChanged(false);
        Boolean canView = viewModel.getCanView();
        if (canView) {
            // This fragment is the ResultListener, so results come back through onResult.
            DateWiseZaltaRoLoader loader = new DateWiseZaltaRoLoader(context, this);
            loader.setShowProgress(false);
            // Loads the selected date, or the current date if none is selected. Results arrive in
            // onResponse.
            Calendar calendar = viewModel.getSelectedDate().getValue();
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            loader.load(AppSessionHelper.getUserId(context), calendar);
        }
    }

    private void restorePlans(String scheduleJson) {
        // A blank string leaves the current plans as they are.
        if (ValidationUtils.isNotEmpty(scheduleJson)) {
            Gson gson = new Gson();
            // The anonymous subclass keeps the generic type, so Gson builds MonthlyZaltaRoDetails
            // objects rather than maps. Gson needs only the resulting Type, so Guava's TypeToken
            // works here.
            Type type = new TypeToken<ArrayList<MonthlyZaltaRoDetails>>() {
            }.getType();
            List<MonthlyZaltaRoDetails> monthlyZaltaRoDetails = gson.fromJson(scheduleJson, type);
            viewModel.setZaltaRoDetails(monthlyZaltaRoDetails);
        }
    }

    private void showDatePicker() {
        // date set listener
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Starts from now and replaces year, month and day, so the time of day stays the
                // current one. DatePickerDialog months are zero-based like Calendar.MONTH, so they
                // pass straight through.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.YEAR, year);
                selectedDate.set(Calendar.MONTH, month);
                selectedDate.set(Calendar.DATE, dayOfMonth);
                // Setting the date fires onDateChanged, which loads only when the chosen day is
                // not today.
                viewModel.setSelectedDate(selectedDate);
            }
        };
        // date picker dialog
        Calendar selectedDate = viewModel.getSelectedDate().getValue();
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }
        // With no selected date, the picker opens on today.
        DatePickerDialog picker = new DatePickerDialog(context, dateSetListener,
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DATE));
        picker.show();
    }

    /**
     * All these observers use the view lifecycle, so they stop with the view and are registered
     * again for each new view.
     */
    private void observeViewModel() {
        observeDate(viewModel.getSelectedDate());
        observePlans(viewModel.getZaltaRoDetails());
        observeFlag(viewModel.getLoading());
        observeReload(sharedViewModel.getSyncRequired());
        observeFilter(viewModel.getSavedZaltaRo());
    }

    private void observeDate(LiveData<Calendar> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onDateChanged);
    }

    private void observeFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), TodaysPjpFragment::onFlagChanged);
    }

    private void observeReload(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onReloadRequested);
    }

    private void observeFilter(LiveData<CacheEntry> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onFilterChanged);
    }

    private void observePlans(LiveData<List<MonthlyZaltaRoDetails>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onPlansChanged);
    }

    private void updatePlanList(List<MonthlyZaltaRoDetails> zaltaRoDetails) {
        if (adapter != null) {
            // Items reach the adapter only when getCanView is true.
            if (viewModel.getCanView()) {
                adapter.setItems(zaltaRoDetails);
            }
        }
    }

    private void onAddClicked() {
        navigateToAddPlan();
    }

    private void bindClicks() {
        // The month and year buttons both open the same full date picker.
        binding.monthButton.setOnClickListener(this::onMonthClicked);
        binding.yearButton.setOnClickListener(this::onYearClicked);
        binding.planSheetButton.setOnClickListener(this::onPlanSheetClicked);
        binding.addPlanButton.setOnClickListener(this::onAddPlanClicked);
    }

    /***********************
     * UTILITY METHODS
     ****************************/
    private void refreshIfStale() {
        Calendar selected = viewModel.getSelectedDate().getValue();
        // With no selected date, nothing reloads.
        if (selected != null && !DateUtils.isSameDay(selected, today)) {
            showPlanSheet();
        }
    }

    /***********************
     * GETTERS / SETTERS
     ****************************/
    public void setListener(TodaysPjpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // get live view model
        viewModel = new ViewModelProvider(this)
                .get(PjpViewModel.class);
        binding.setViewModel(viewModel);
        // get shared view model
        sharedViewModel = new ViewModelProvider(requireActivity())
                .get(DashboardViewModel.class);
        this.today = Calendar.getInstance();
        // binding clicks
        bindClicks();
        // setup live data observation
        observeViewModel();
        setupList();
        initialized = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.todays_pjp_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Opts into options menu callbacks. The menu adds nothing here, and item selection returns
        // false.
        setHasOptionsMenu(true);
        // prepare tool-bar
        if (getActivity() != null) {
            // Throws if the host activity has no support action bar.
            Objects.requireNonNull(((AppCompatActivity) getActivity())
                    .getSupportActionBar())
                    .setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves every item to the activity or to other fragments.
        return false;
    }

    @Override
    public void onResume() {
        // The host must be a HomeActivity; the bottom navigation is shown again each time this
        // fragment resumes.
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomNav();
    }

    private void onMonthClicked(View view) {
        showDatePicker();
    }

    private void onYearClicked(View view) {
        showDatePicker();
    }

    private void onPlanSheetClicked(View view) {
        showPlanSheet();
    }

    private void onAddPlanClicked(View view) {
        onAddClicked();
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Only results from DateWiseZaltaRoLoader are handled; anything else is ignored.
        if (ValidationUtils.isEqual(result.getTag(), DateWiseZaltaRoLoader.loaderId)) {
            try {
                // An EmptyResult is turned into an exception so that it skips the update and the
                // caching below. The catch only prints the stack trace, leaving the view model's
                // plans as they were.
                if (result.getResult() instanceof EmptyResult) throw new Exception();
                // Unchecked cast; the loader's result is taken to be a list of plans.
                List<MonthlyZaltaRoDetails> plans = (List<MonthlyZaltaRoDetails>) result.getResult();
                viewModel.setZaltaRoDetails(plans);
                // The cache is read back as today's plans, so another day's plans are not stored.
                if (DateUtils.isSameDay(viewModel.getSelectedDate().getValue(), today)) {
                    viewModel.saveZaltaRo(plans);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
