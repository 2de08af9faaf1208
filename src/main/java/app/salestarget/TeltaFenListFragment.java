/*
 * Lists target and achievement rows for a sales level and market type and lets the user pick a
 * market level from chips. onActivityCreated reads the two type arguments into the view model's
 * page and page-size fields and takes the shared criteria as its filter. It then builds the chips
 * and adapter, fetches once and then observes. Fetches go through a new MarketSalesPresenter each
 * time and return through onResult. The SharedTargetViewModel reload and refresh signals repeat
 * the chip and fetch steps; reload re-reads the shared criteria first.
 */
package app.salestarget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.AppSessionHelper;
import app.dao.SolnoToRepository;
import app.dalveno.criteria.SolnoToDateModel;
import app.databinding.TargetAndAchievementListFragmentBinding;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;
import com.dalveno.lovello.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.ArrayList;
import java.util.List;

import sales.MarketSalesPresenter;

public class TeltaFenListFragment extends Fragment implements ResultListener {
    private TargetAndAchievementListFragmentBinding binding;
    private SharedTargetViewModel sharedViewModel;
    private VelviRenViewModel viewModel;
    private VelviRenAdapter adapter;

    /**
     * Stored in onAttach and needed by the chips, repository, adapter and presenter.
     */
    private Context context;

    /**
     * Put the market level into a copy of the current target criteria
     */
    private void updateTargetWithLevel(SolnoToDTO solnoTo) {
        // Applies the level to the held filter, creating an empty model when none is held, and
        // stores SolnoToDateModel.copy of the result.
        SolnoToDateModel target = viewModel.getFilter();
        if (target == null) {
            target = new SolnoToDateModel();
        }
        target.setSolnoTo(solnoTo);
        viewModel.setFilter(SolnoToDateModel.copy(target));
    }

    /**
     * Observe view model
     */
    private void observeViewModels() {
        // Observation starts after the first fetch. A reload or refresh that is already true then
        // is delivered when the view starts and loads again.
        LiveData<List<VelviRenDTO>> targets = viewModel.getTargets();
        observeTargets(targets);

        // observe the signals
        LiveData<Boolean> reload = sharedViewModel.getReload();
        observeReload(reload);
        LiveData<Boolean> refresh = sharedViewModel.getRefresh();
        observeRefresh(refresh);
    }

    /**
     * Observe refresh
     */
    private void observeRefresh(LiveData<Boolean> refresh) {
        // Bound to the view lifecycle, so handling stops when the view is destroyed.
        refresh.observe(getViewLifecycleOwner(), (v) -> onRefreshSignal(v));
    }

    /**
     * Observe reload
     */
    private void observeReload(LiveData<Boolean> reload) {
        reload.observe(getViewLifecycleOwner(), (v) -> onReloadSignal(v));
    }

    /**
     * Observe the {@link VelviRenDTO} list
     */
    private void observeTargets(LiveData<List<VelviRenDTO>> targets) {
        targets.observe(getViewLifecycleOwner(), (v) -> updateAdapter(v));
    }

    /**
     * Add market level chip
     */
    private void addSolnoToChip(SolnoToDTO solnoTo) {
        // Null levels make no chip.
        if (solnoTo == null) {
            return;
        }
        Chip chip = new Chip(context);
        chip.setText(solnoTo.getSolnoToName());
        ChipDrawable drawable =
                ChipDrawable.createFromAttributes(
                        context, null, 0, R.style.Widget_MaterialComponents_Chip_Filter);
        chip.setChipDrawable(drawable);
        chip.setEnsureMinTouchTargetSize(true);

        // select the chip of the current market level
        BaseEntityDTO targetSolnoTo = viewModel.getSolnoTo();
        // The chip is checked when its id equals the held level's id; a null held level checks
        // none.
        if (targetSolnoTo != null && ValidationUtils.isEqual(solnoTo.getId(), targetSolnoTo.getId())) {
            chip.setChecked(true);
        }
        // The listener captures this chip's level for onSolnoToSelected.
        chip.setOnClickListener((v) -> onSolnoToSelected(solnoTo, v));
        binding.chipGroup.addView(chip);
    }

    /**
     * Get user market level
     */
    private SolnoToDTO getUserSolnoTo() {
        UserDTO user = AppSessionHelper.getUser(context);
        // Null at any step of user, role or level gives a null level.
        if (user == null || user.getUserRole() == null || user.getUserRole().getSolnoTo() == null) {
            return null;
        }
        return user.getUserRole().getSolnoTo();
    }

    /**
     * Read arguments
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Reads with default 0 when a key is absent; the keys are the ones newInstance writes.
            int salesLevel =
                    arguments.getInt(
                            "TARGET_AND_ACHIEVEMENT_TYPE",
                            0);
            int marketType =
                    arguments.getInt(
                            "TARGET_AND_ACHIEVEMENT_FOR_TYPE", 0);
            // The sales level goes into the page field and the market type into the page-size
            // field. setupRecyclerView and fetchTargets read them back from the same fields, so
            // both sides must change together.
            viewModel.setPage(salesLevel);
            viewModel.setPageSize(marketType);
            viewModel.setSolnoTo(getUserSolnoTo());
        }
    }

    /**
     * Restore {@link SolnoToDateModel} from {@link SharedTargetViewModel}
     */
    private void restoreTargetFromShared() {
        // Read once here; after that only onReloadSignal re-reads the shared criteria.
        SolnoToDateModel target = sharedViewModel.getTarget().getValue();
        viewModel.setFilter(SolnoToDateModel.copy(target));
    }

    /**
     * Load the targets
     */
    private void loadTargets() {
        fetchTargets();
    }

    /**
     * Event when a chip of {@link SolnoToDTO} is selected
     */
    private void onSolnoToSelected(SolnoToDTO solnoTo, View view) {
        // Stores the level and raises refresh; the refresh handler then rewrites the filter,
        // redraws the chips and fetches.
        viewModel.setSolnoTo(solnoTo);
        // signal a refresh of the data
        sharedViewModel.setRefresh(true);
    }

    /**
     * Event when refresh signal is posted to {@link SharedTargetViewModel}
     */
    private void onRefreshSignal(Boolean status) {
        // A false value, including the reset below, is ignored.
        if (status) {
            updateTargetWithLevel(viewModel.getSolnoTo());
            addSolnoToChips();
            loadTargets();
            // reset the signal
            sharedViewModel.setRefresh(false);
        }
    }

    /**
     * Event when reload signal is posted to {@link SharedTargetViewModel}
     */
    private void onReloadSignal(Boolean status) {
        if (status) {
            // Takes the shared criteria again before applying the held level, so a changed period
            // is fetched with the same market level.
            SolnoToDateModel target = sharedViewModel.getTarget().getValue();
            viewModel.setFilter(SolnoToDateModel.copy(target));
            updateTargetWithLevel(viewModel.getSolnoTo());
            addSolnoToChips();
            loadTargets();
            // reset the signal
            sharedViewModel.setReload(false);
        }
    }

    /**
     * Update the {@link VelviRenDTO} in the adapter
     */
    private void updateAdapter(List<VelviRenDTO> items) {
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    /**
     * Create new instance of {@link TeltaFenListFragment}
     */
    public static TeltaFenListFragment newInstance(
            int targetAndAchievementType, int targetAndAchievementForType) {
        // Arguments in a Bundle survive the system re-creating the fragment.
        TeltaFenListFragment fragment = new TeltaFenListFragment();
        Bundle args = new Bundle();
        args.putInt("TARGET_AND_ACHIEVEMENT_FOR_TYPE", targetAndAchievementForType);
        args.putInt("TARGET_AND_ACHIEVEMENT_TYPE", targetAndAchievementType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Generate chips for {@link SolnoToDTO}
     */
    private void addSolnoToChips() {
        // Cleared first so each refresh or reload redraws the chips rather than adding to them.
        binding.chipGroup.removeAllViews();
        SolnoToDTO userSolnoTo = getUserSolnoTo();
        SolnoToRepository repository = new SolnoToRepository(context);
        // Parent levels of the user's level; an empty or null result leaves no chips.
        List<SolnoToDTO> parentMarketLevels = repository.getParentMarketLevels(userSolnoTo);
        if (ValidationUtils.isNotEmpty(parentMarketLevels)) {
            for (SolnoToDTO parentLevel : parentMarketLevels) {
                addSolnoToChip(parentLevel);
            }
        }
    }

    /**
     * Set up the {@link androidx.recyclerview.widget.RecyclerView}
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter takes the page and page-size values at construction, which is why this runs
        // after readArguments.
        adapter = new VelviRenAdapter(context, viewModel.getPage(), viewModel.getPageSize());
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Fetch the target list
     */
    private void fetchTargets() {
        // Each fetch makes a new presenter reporting to this fragment; the criteria and both types
        // are read at call time.
        MarketSalesPresenter presenter = new MarketSalesPresenter(context, this);
        presenter.setCriteria(viewModel.getFilter());
        presenter.setSalesLevel(viewModel.getPage());
        presenter.setMarketType(viewModel.getPageSize());
        presenter.execute();
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) {
            return;
        }

        // Only results with MarketSalesPresenter.requestTag are handled.
        if (ValidationUtils.isEqual(
                taskResult.getTag(), MarketSalesPresenter.requestTag)) {
            try {
                // an empty result clears the list
                if (taskResult.getResult() instanceof EmptyResult) {
                    // Returns here so the cast below is not attempted on the marker object.
                    viewModel.setTargets(new ArrayList<>());
                    return;
                }
                // The unchecked cast verifies only that the result is a List, since generic types
                // are erased; a non-List result throws ClassCastException.
                List<VelviRenDTO> targets = (List<VelviRenDTO>) taskResult.getResult();
                viewModel.setTargets(targets);
            } catch (Exception ex) {
                // Unlike the empty case, a failure only logs, so the previously shown list stays
                // on screen.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(this);
        // Scoped to this fragment, while the shared view model below is scoped to the activity.
        viewModel = provider.get(VelviRenViewModel.class);
        sharedViewModel =
                new ViewModelProvider(requireActivity()).get(SharedTargetViewModel.class);
        // read the arguments
        readArguments();
        restoreTargetFromShared();
        // add chips
        addSolnoToChips();
        setupRecyclerView();
        // load data
        loadTargets();
        observeViewModels();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework attaches the returned root.
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.target_and_achievement_list_fragment, container, false);
        // Lets binding expressions that observe LiveData update with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        binding.setShowFilter(true);
        return binding.getRoot();
    }
}
