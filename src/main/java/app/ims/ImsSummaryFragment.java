/*
 * Shows a month's IMS summary rows and, at the top level, totals with an achievement percentage.
 * Tapping a row's market pushes a UserSnapshot onto a filter stack in the parent-scoped
 * ImsSummaryViewModel and fetches that level; the adapter's action listener moves back a level.
 * Each fetch runs an ImsSummaryLoader whose result arrives in onResult, which either stores the
 * rows or pops the filter that produced none. The month comes from a fragment-scoped
 * MonthYearViewModel set by a picker dialog, whose dismissed flag triggers a refetch.
 */
package app.ims;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.ImsSummaryDTO;
import com.dalveno.lovello.R;

import app.databinding.ImsSummaryFragmentBinding;
import app.model.LabeledValue;
import app.model.UserSnapshot;
import app.common.ResultListener;
import task.EmptyResult;
import task.TaskResult;
import app.ims2.ImsSummaryLoader;
import util.DialogUtils;
import util.ValidationUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class ImsSummaryFragment extends Fragment implements ResultListener {
    // ================= CONTEXT & BINDING =================
    private Context context;
    private ImsSummaryFragmentBinding binding;

    // ================= ADAPTER & VIEW MODELS =================
    private ImsSummaryAdapter adapter;
    private MonthYearViewModel filterViewModel;
    private ImsSummaryViewModel summaryViewModel;

    // ================= STATE =================
    private boolean initialized;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        this.context = ctx;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        binding = ImsSummaryFragmentBinding.inflate(inflater, container, false);

        // The summary ViewModel is shared with the parent fragment and keeps the filter stack and
        // rows across view recreation, while the month state is scoped to this fragment.
        summaryViewModel = new ViewModelProvider(requireParentFragment())
                .get(ImsSummaryViewModel.class);
        filterViewModel = new ViewModelProvider(this)
                .get(MonthYearViewModel.class);

        binding.setViewModel(summaryViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Requires the activity to be an AppCompatActivity with a support action bar;
            // requireNonNull throws otherwise.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not held; the fragment instance and its
        // initialized flag remain.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before fetchSummary, which loads for the selected date.
        setDefaultDate();
        observeData();
        setupFilterClick();
        setupRecycler();
        // Only the first view creation fetches. Later views show the rows already held in the
        // parent-scoped ViewModel, which are redelivered to the new observers.
        if (!initialized) {
            fetchSummary();
        }
        initialized = true;
    }

    // ================= FILTER =================
    private void fetchSummary() {
        UserSnapshot selectedDistributor = summaryViewModel.getCurrent();
        // With no current snapshot the loader gets a null market id, the same case in which
        // onSummariesChanged recomputes the totals.
        Long distributorId = selectedDistributor != null ? selectedDistributor.getId() : null;
        ImsSummaryLoader loader = new ImsSummaryLoader(context, this);
        loader.setMarketId(distributorId);
        loader.load(filterViewModel.getSelectedDate());
    }

    private void applyDistributor(Long distributorId) {
        // Pushed before fetching so that onResult can pop it again if the fetch yields no rows.
        UserSnapshot dto = new UserSnapshot(distributorId);
        summaryViewModel.pushFilter(dto);
        summaryViewModel.setCurrent(dto);
        fetchSummary();
    }

    private void showFilterDialog() {
        FragmentTransaction fragmentManager = getChildFragmentManager().beginTransaction();
        MonthYearPickerDialog.newInstance().show(fragmentManager, "filter");
    }

    private void bindFilterText() {
        UserSnapshot user = summaryViewModel.getCurrent();
        // Builds a styled label of role, name and code in parentheses; with no current snapshot
        // the previous text is left in place.
        if (user != null) {
            binding.distributorText.setText(DialogUtils.buildStyledText(
                    context,
                    new LabeledValue(user.getRoleName(), R.color.colorTextGray, false),
                    new LabeledValue(":", R.color.colorTextGray, false),
                    new LabeledValue(" "),
                    new LabeledValue(user.getName(), R.color.colorTextBlackNew, true),
                    new LabeledValue(" "),
                    new LabeledValue("(" + user.getCode() + ")", R.color.colorTextGray, false))
            );
        }
    }

    // ================= OBSERVE =================
    private void observeData() {
        observeSummaries(summaryViewModel.getSummary());
        observeLoadingState(summaryViewModel.getCanGoBack());
        observeRefreshFlag(filterViewModel.getDismissed());
    }

    private void observeRefreshFlag(LiveData<Boolean> filterLiveData) {
        filterLiveData.observe(getViewLifecycleOwner(), this::onRefreshChanged);
    }

    private void observeSummaries(LiveData<List<ImsSummaryDTO>> summaries) {
        summaries.observe(getViewLifecycleOwner(), this::onSummariesChanged);
    }

    private void observeLoadingState(LiveData<Boolean> loading) {
        loading.observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    // ================= UTIL =================
    private SpannableStringBuilder formatValueText(int value) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(
                DialogUtils.buildStyledText(context,
                        new LabeledValue(": ", R.color.colorTextBlack, false),
                        new LabeledValue(value, R.color.colorBlack, true)
                ));
        return sb;
    }

    // ================= UI CALLBACKS =================
    private void onDateChanged() {
        // When no snapshot comes back, the current level and the shown rows stay as they are;
        // otherwise that snapshot becomes current and is fetched.
        UserSnapshot user = summaryViewModel.popAndPeek();
        if (user != null) {
            summaryViewModel.setCurrent(user);
            fetchSummary();
        }
    }

    private void onDistributorSelected(Long marketId) {
        // A null market id from the adapter is ignored.
        if (marketId != null) applyDistributor(marketId);
    }

    private void setDefaultDate() {
        // Seeds today's date only on the first view; after that, the month the user picked stays
        // in the fragment-scoped ViewModel.
        if (!initialized) {
            Calendar today = Calendar.getInstance();
            filterViewModel.setSelectedDate(today);
        }
    }

    private void setupFilterClick() {
        binding.filterButton.setOnClickListener(this::onFilterClicked);
    }

    private void onFilterClicked(View view) {
        showFilterDialog();
    }

    // ================= OBSERVERS =================
    private void onRefreshChanged(Boolean refresh) {
        if (ValidationUtils.isTrue(refresh)) {
            fetchSummary();
            // Reset after fetching so a redelivered true on a new view does not trigger another
            // fetch.
            filterViewModel.setDismissed(false);
        }
    }

    private void onSummariesChanged(List summaries) {
        if (adapter != null) adapter.setItems(summaries);
        // Totals are recomputed only when no market level is selected; inside a drill-down, the
        // totals last computed at the top level stay on screen.
        if (summaryViewModel.getCurrent() == null || summaryViewModel.getCurrent().getId() == null) {
            updateTotals(summaries);
        }
    }

    private void onLoadingChanged(Boolean showCompact) {
        // The canGoBack value drives the adapter's compact mode, and the filter label is rebuilt
        // from the current snapshot each time it changes.
        if (adapter != null) adapter.setCompact(showCompact);
        bindFilterText();
    }

    // ================= TOTAL UPDATE =================
    private void updateTotals(List<ImsSummaryDTO> summaries) {

        double totalTargetVolume = 0.0;
        double totalImsVolume = 0.0;
        double totalRdt = 0.0;

        if (ValidationUtils.isNotEmpty(summaries)) {
            for (ImsSummaryDTO item : summaries) {
                if (item != null) {
                    totalTargetVolume += item.getTotalTargetVolume();
                    totalImsVolume += item.getTotalImsVolume();
                    totalRdt += item.getTotalRdt();
                }
            }
        }

        double achievement;
        // Achievement is capped at 100. Target 200 with IMS 150 gives 75, and IMS 250 gives 100. A
        // zero target gives 100 if any IMS exists and 0 otherwise.
        if (totalImsVolume > totalTargetVolume) {
            achievement = 100;
        } else {
            achievement = totalTargetVolume != 0
                    ? (totalImsVolume / totalTargetVolume) * 100
                    : 0;
        }

        // The int casts truncate, so 74.9 percent shows as 74 and a volume of 1234.7 as 1234.
        binding.setAchievement((int) achievement);
        binding.imsVolumeText.setText(formatValueText((int) totalImsVolume));
        binding.targetVolumeText.setText(formatValueText((int) totalTargetVolume));
        binding.rdtText.setText(formatValueText((int) totalRdt));
    }

    // ================= RECYCLER =================
    private void setupRecycler() {
        adapter = new ImsSummaryAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        // The market listener drills down and the action listener goes back a level; both paths
        // end in fetchSummary.
        adapter.setMarketClickListener(this::onDistributorSelected);
        adapter.setActionListener(this::onDateChanged);
        binding.recyclerView.setAdapter(adapter);
    }

    // ================= RESULT =================
    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;

        if (ValidationUtils.isEqual(taskResult.getTag(), ImsSummaryLoader.loaderId)) {
            // Starts true so that any path that does not store rows pops the filter.
            boolean popFilter = true;
            try {
                boolean isEmptyResult = taskResult.getResult() instanceof EmptyResult;
                // If the result is not a List, this cast throws and the catch leaves popFilter
                // true.
                List<ImsSummaryDTO> items = (List<ImsSummaryDTO>) taskResult.getResult();
                if (ValidationUtils.isNotEmpty(items)) {
                    summaryViewModel.setSummary(items);
                    summaryViewModel.updateCanGoBack();
                    // Rows were stored, so the filter is kept unless the result was also an
                    // EmptyResult.
                    popFilter = isEmptyResult;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the result is empty or an exception was thrown, then remove the previous filter from the ViewModel.
            if (popFilter) {
                summaryViewModel.popFilter();
            }
        }
    }
}
