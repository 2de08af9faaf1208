/*
 * Shows one day's PJP tour plans in a list and keeps them in step with a date the user picks. A
 * fragment-scoped TodaysPjpViewModel holds the selected date, the plans and a cached copy.
 * Observers on its LiveData either restore plans from that cache or start a DateWiseZaltaRoLoader,
 * whose result comes back through onResult and is pushed into the adapter. An activity-scoped
 * ProgressViewModel lets other screens ask for a refresh. The binding from onCreateView and the
 * context from onAttach must exist before onActivityCreated wires up listeners and observers.
 */
package app.dashboard3;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppSessionHelper;
import app.databinding.DashboardV3TodaysPjpFragmentBinding;
import app.model.CalendarDay;
import app.routeplan.DateWiseZaltaRoLoader;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import util.DateUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import entity.CacheEntry;

import app.listener.TodaysPjpListener;

/**
 * Lists today's PJP tour plans. Plans cached earlier the same day are shown from the cache;
 * otherwise they are loaded through DateWiseZaltaRoLoader, and the result arrives in
 * onApiResponse.
 */
public class TodaysPjpFragment extends Fragment implements ResultListener {

    /**
     * Scoped to this fragment, so its selected date and plans survive configuration changes along
     * with it.
     */
    private TodaysPjpViewModel viewModel;
    /**
     * Scoped to the host activity, so every fragment of that activity sees the same loading flag;
     * a true value is treated as a refresh request.
     */
    private ProgressViewModel sharedViewModel;
    private DashboardV3TodaysPjpFragmentBinding binding;
    private TodaysPjpAdapter adapter;
    /**
     * Must be set through setCallback before any refresh runs, since refreshPlans calls it without
     * a null check.
     */
    private TodaysPjpListener callback;
    private Context context;
    /**
     * Captured once in onActivityCreated, and every same-day check compares against this moment,
     * so "today" does not roll over while the view lives.
     */
    Calendar today;
    private boolean initialized = false;

    public static TodaysPjpFragment newInstance() {
        return new TodaysPjpFragment();
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new TodaysPjpAdapter(context);
        binding.recyclerView.setAdapter(adapter);
        // Pushes whatever plans the view model already holds, so a recreated view shows them
        // without waiting for the next emission.
        updateAdapter(viewModel.getPlans().getValue());
    }

    private void initViews() {
        setupRecycler();
    }

    private void refreshPlans() {
        // Setting null empties the list through the plans observer before the new load returns; if
        // the result is empty or fails, the list stays empty.
        viewModel.clearPlans();
        callback.onLoadingChanged(false);
        if (viewModel.isViewAllowed()) {
            // The fragment is passed as the listener, so the loaded list arrives in onResult,
            // tagged with DateWiseZaltaRoLoader.loaderId.
            DateWiseZaltaRoLoader dateWiseZaltaRoLoader = new DateWiseZaltaRoLoader(context, this);
            dateWiseZaltaRoLoader.setShowProgress(false);
            Long userId = AppSessionHelper.getUserId(context);
            // Loads the selected date, or the current date if none is selected.
            Calendar calendar = viewModel.getSelectedDate().getValue();
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            dateWiseZaltaRoLoader.load(userId, calendar);
        }
    }

    private void restorePlans(String jsonString) {
        // Null or blank JSON leaves the current plans as they are. The TypeToken keeps the element
        // type, so Gson builds MonthlyZaltaRoDetails objects.
        if (ValidationUtils.hasText(jsonString)) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<MonthlyZaltaRoDetails>>() {
            }.getType();
            List<MonthlyZaltaRoDetails> plans = gson.fromJson(jsonString, type);
            viewModel.setPlans(plans);
        }
    }

    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener onDateSetListener =
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // Starts from the current moment and overwrites only the year, month and
                        // day, so the time of day stays the current one; monthOfYear is zero-based
                        // like Calendar.MONTH, so it is set directly.
                        Calendar selectedDate = Calendar.getInstance();
                        selectedDate.set(Calendar.YEAR, year);
                        selectedDate.set(Calendar.MONTH, monthOfYear);
                        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // update the selected date
                        viewModel.setSelectedDate(selectedDate);
                    }
                };

        // The dialog opens on the selected date, or on now if none is set; picking a date emits
        // through selectedDate and so reaches refreshIfDateChanged.
        Calendar defaultDate = viewModel.getSelectedDate().getValue();
        if (defaultDate == null) {
            defaultDate = Calendar.getInstance();
        }
        DatePickerDialog dialog =
                new DatePickerDialog(
                        context,
                        onDateSetListener,
                        defaultDate.get(Calendar.YEAR),
                        defaultDate.get(Calendar.MONTH),
                        defaultDate.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Each observer is tied to the view lifecycle owner, so it is dropped when the view is
     * destroyed and added again on the next onActivityCreated.
     */
    private void observeData() {
        observeDate(viewModel.getSelectedDate());
        observePlans(viewModel.getPlans());
        observeFlag(viewModel.getRefreshFlag());
        observeRefresh(sharedViewModel.getLoading());
        observeStoredPlan(viewModel.getStoredPlan());
    }

    private void observeDate(LiveData<Calendar> data) {
        data.observe(getViewLifecycleOwner(), calendar -> onDateChanged(calendar));
    }

    private void onDateChanged(Calendar date) {
        refreshIfDateChanged();
    }

    private void observeFlag(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), flag -> onFlagChanged(flag));
    }

    private void observeRefresh(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), flag -> onRefreshRequested(flag));
    }

    private void observeStoredPlan(LiveData<CacheEntry> data) {
        data.observe(getViewLifecycleOwner(), cache -> onStoredPlanChanged(cache));
    }

    private void observePlans(LiveData<List<MonthlyZaltaRoDetails>> data) {
        data.observe(getViewLifecycleOwner(), tourPlans -> onPlansChanged(tourPlans));
    }

    private void onPlansChanged(List<MonthlyZaltaRoDetails> plans) {
        updateAdapter(plans);
    }

    private void onRefreshRequested(Boolean flag) {
        if (ValidationUtils.isTrue(flag)) {
            refreshIfDateChanged();
            // Resetting the shared flag to false consumes the request; the false emission that
            // follows is ignored by the isTrue check.
            sharedViewModel.setLoading(false);
        }
    }

    /**
     * Chooses between the cache and a fresh load. Example: an entry saved this morning with
     * non-empty JSON is restored with no load; an entry from yesterday, or one with blank JSON,
     * falls through to refreshPlans when route mode is off.
     */
    private void onStoredPlanChanged(CacheEntry cache) {
        boolean reused = false;
        if (cache != null) {
            String jsonString = cache.getValue();
            Calendar date = cache.getTime();
            // plans cached today are shown without loading them again
            boolean shouldReuse = ValidationUtils.isNotEmpty(jsonString) && date != null
                    && DateUtils.isSameDay(date, today);
            if (shouldReuse) {
                reused = true;
                restorePlans(jsonString);
            }
        }
        if (!reused && !viewModel.isRouteEnabled()) {
            refreshPlans();
        }
        // Loading is shown only when the cache was not reused and a load was started.
        binding.setIsLoading(!reused && !viewModel.isRouteEnabled() && viewModel.isViewAllowed());
    }

    private void updateAdapter(List<MonthlyZaltaRoDetails> plans) {
        // The adapter is null until setupRecycler runs, and users without view permission never
        // get items.
        if (adapter != null && viewModel.isViewAllowed()) {
            adapter.setItems(plans);
        }
    }

    private static void onFlagChanged(Boolean flag) {

    }

    private void openAddPlan() {
        // The add screen always starts from the current date, not from the picked one.
        CalendarDay calendarDay = new CalendarDay(Calendar.getInstance());
        Bundle bundle = new Bundle();
        bundle.putSerializable("TOUR_PLAN_DATA", calendarDay);
        // Requires the host activity to contain my_nav_host_fragment; the cast fails if context is
        // not an Activity.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_pjp_tour_plan_add, bundle);
    }

    private void onAddClicked() {
        openAddPlan();
    }

    private void setListeners() {
        binding.dateText.setOnClickListener(view -> onDatePickerClick(view));
        binding.calendarIcon.setOnClickListener(view -> onCalendarClick(view));
        binding.refreshButton.setOnClickListener(view -> onRefreshClick(view));
        binding.addPlanButton.setOnClickListener(view -> onAddPlanClick(view));
    }

    private void refreshIfDateChanged() {
        Calendar selectedDate = viewModel.getSelectedDate().getValue();
        // Only a day other than today triggers a load here, because today's plans come from the
        // cached entry through onStoredPlanChanged. Example: if today is the 10th, picking the
        // 12th reloads, while picking the 10th again does nothing.
        if ((selectedDate != null && !DateUtils.isSameDay(selectedDate, today))) {
            refreshPlans();
        }
    }

    private void onDatePickerClick(View view) {
        showDatePicker();
    }

    private void onCalendarClick(View view) {
        showDatePicker();
    }

    private void onRefreshClick(View view) {
        refreshPlans();
    }

    private void onAddPlanClick(View view) {
        onAddClicked();
    }

    public void setCallback(TodaysPjpListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult taskResult) {
        // Results with other tags are ignored.
        if (taskResult == null) {
            return;
        }
        if (ValidationUtils.isEqual(taskResult.getTag(), DateWiseZaltaRoLoader.loaderId)) {
            // Loading ends for every result of this loader, including an empty or failed one.
            binding.setIsLoading(false);
            try {
                // An EmptyResult is sent to the catch, so the plans stay as refreshPlans cleared
                // them and nothing is cached.
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Unchecked cast; a result of another type throws ClassCastException, which the
                // catch also absorbs.
                List<MonthlyZaltaRoDetails> plans = (List<MonthlyZaltaRoDetails>) taskResult.getResult();
                viewModel.setPlans(plans);
                // The cache is read back as today's plans, so another day's plans are not stored.
                if (DateUtils.isSameDay(viewModel.getSelectedDate().getValue(), today)) {
                    viewModel.savePlans(plans);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models must exist before listeners and observers are set, since every handler
        // reads them.
        viewModel = new ViewModelProvider(this).get(TodaysPjpViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);
        today = Calendar.getInstance();
        setListeners();
        // Observers are registered before setupRecycler; LiveData delivers to them only once the
        // view lifecycle has started, so the adapter exists by the first delivery.
        observeData();
        initViews();
        initialized = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building views, loaders and dialogs; openAddPlan casts it to the host Activity.
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_v3_todays_pjp_fragment, container, false);
        // Lets LiveData bound in the layout update the views on its own.
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            ActionBar actionBar = activity.getSupportActionBar();
            // Throws NullPointerException when the activity has no support action bar.
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves every menu item to the activity or to other fragments.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the fragment to be hosted in HomeActivity; any other host throws
        // ClassCastException.
        HomeActivity activity = (HomeActivity) this.requireActivity();
        activity.showBottomNav();
    }
}
