/*
 * Shows target and achievement rows for one sales level and market type, filtered by a chosen
 * market level. onActivityCreated wires it up in a fixed order: it reads the two type arguments
 * and the user's market level, then takes the activity-scoped SharedTargetViewModel criteria
 * through SolnoToDateModel.copy. It then draws the market-level chips, builds the adapter, fetches
 * and finally observes. Each fetch runs a new MarketSalesPresenter whose answer returns through
 * onResult into TeltaFenViewModel and then the adapter. Chip clicks and the shared reload and
 * refresh signals rerun the chip and fetch steps; reload re-reads the shared criteria first.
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

public class TeltaFenFragment extends Fragment implements ResultListener {
    private TargetAndAchievementListFragmentBinding binding;
    private SharedTargetViewModel sharedViewModel;
    private TeltaFenViewModel viewModel;
    private VelviRenAdapter adapter;

    /**
     * Set in onAttach and used by the chips, the repository, the presenter and the adapter, so
     * none of these may run before attach.
     */
    private Context context;

    /**
     * Put the market level into a copy of the current target criteria
     */
    private void updateTargetWithLevel(SolnoToDTO solnoTo) {
        // The level is written into the model the view model holds, then the view model receives
        // SolnoToDateModel.copy of it.
        SolnoToDateModel target = viewModel.getTarget();
        if (target == null) {
            // With no criteria held yet, a fresh model still carries the level to the presenter.
            target = new SolnoToDateModel();
        }
        target.setSolnoTo(solnoTo);
        viewModel.setTarget(SolnoToDateModel.copy(target));
    }

    /**
     * Observe view model
     */
    private void observeViewModels() {
        // Called last in onActivityCreated. A signal that is already true when the view starts is
        // delivered then and triggers a second load.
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
        // Tied to the view lifecycle, so signals are handled only while the view exists and the
        // observer is removed with it.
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
        // A null level produces no chip.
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
        // The held level is compared by id with ValidationUtils.isEqual; with no level held, no
        // chip is checked.
        if (targetSolnoTo != null && ValidationUtils.isEqual(solnoTo.getId(), targetSolnoTo.getId())) {
            chip.setChecked(true);
        }
        chip.setOnClickListener((v) -> onSolnoToSelected(solnoTo, v));
        binding.chipGroup.addView(chip);
    }

    /**
     * Get user market level
     */
    private SolnoToDTO getUserSolnoTo() {
        UserDTO user = AppSessionHelper.getUser(context);
        // Any of user, role or level may be absent, and any gap yields null. readArguments stores
        // that null as the level, and addSolnoToChips passes it to the repository.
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
            // Keys match those written by newInstance; a missing key reads 0, the same as the view
            // model's defaults.
            int salesLevel =
                    arguments.getInt(
                            "TARGET_AND_ACHIEVEMENT_TYPE",
                            0);
            int marketType =
                    arguments.getInt(
                            "TARGET_AND_ACHIEVEMENT_FOR_TYPE", 0);
            viewModel.setType(salesLevel);
            viewModel.setForType(marketType);
            // Starts on the user's own market level; a chip click replaces it later.
            viewModel.setSolnoTo(getUserSolnoTo());
        }
    }

    /**
     * Restore {@link SolnoToDateModel} from {@link SharedTargetViewModel}
     */
    private void restoreTargetFromShared() {
        // Runs once at creation; later changes to the shared target are picked up only by the
        // reload signal.
        SolnoToDateModel target = sharedViewModel.getTarget().getValue();
        viewModel.setTarget(SolnoToDateModel.copy(target));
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
        // Only stores the level; criteria, chips and the fetch are updated by onRefreshSignal once
        // the shared refresh signal arrives.
        viewModel.setSolnoTo(solnoTo);
        // signal a refresh of the data
        sharedViewModel.setRefresh(true);
    }

    /**
     * Event when refresh signal is posted to {@link SharedTargetViewModel}
     */
    private void onRefreshSignal(Boolean status) {
        // A false value is ignored, so resetting the signal below does not re-enter this handler.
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
            // Unlike refresh, reload first replaces the local criteria with the shared ones and
            // then reapplies the chosen level, so a new period keeps the selected market level.
            SolnoToDateModel target = sharedViewModel.getTarget().getValue();
            viewModel.setTarget(SolnoToDateModel.copy(target));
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
     * Create new instance of {@link TeltaFenFragment}
     */
    public static TeltaFenFragment newInstance(
            int targetAndAchievementType, int targetAndAchievementForType) {
        // Both ints go into the arguments Bundle so they survive the system re-creating the
        // fragment.
        TeltaFenFragment fragment = new TeltaFenFragment();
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
        // Clearing first keeps repeated calls from refresh and reload from stacking duplicate
        // chips.
        binding.chipGroup.removeAllViews();
        SolnoToDTO userSolnoTo = getUserSolnoTo();
        SolnoToRepository repository = new SolnoToRepository(context);
        // Chips come from the repository's parent levels of the user's level, which may be null.
        // An empty or null list leaves the group empty.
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
        // The adapter gets type and forType at construction, so readArguments must run first;
        // later changes to them do not reach it.
        adapter = new VelviRenAdapter(context, viewModel.getType(), viewModel.getForType());
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Fetch the target list
     */
    private void fetchTargets() {
        // Makes a new presenter per fetch with this fragment as the listener; the result comes
        // back through onResult, matched by requestTag.
        MarketSalesPresenter presenter = new MarketSalesPresenter(context, this);
        presenter.setCriteria(viewModel.getTarget());
        presenter.setSalesLevel(viewModel.getType());
        presenter.setMarketType(viewModel.getForType());
        presenter.execute();
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) {
            return;
        }

        // Only results tagged with MarketSalesPresenter.requestTag are handled; others are
        // ignored.
        if (ValidationUtils.isEqual(
                taskResult.getTag(), MarketSalesPresenter.requestTag)) {
            try {
                // an empty result is handled as an error
                if (taskResult.getResult() instanceof EmptyResult) {
                    // Thrown so the empty case shares the catch path, which posts an empty list.
                    throw new Exception();
                }
                // Content that is not a List fails this cast and is caught below. The list shown
                // is then cleared.
                List<VelviRenDTO> targets = (List<VelviRenDTO>) taskResult.getResult();
                // Generics are erased, so the cast checks only that the result is a List and never
                // its element types. postTargets uses postValue, so this also works from a worker
                // thread.
                viewModel.postTargets(targets);
            } catch (Exception ex) {
                ex.printStackTrace();
                viewModel.postTargets(new ArrayList<>());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment-scoped view model keeps this tab's types and level. The activity-scoped
        // shared one is common to all fragments of the same activity.
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(TeltaFenViewModel.class);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment framework adds the returned
        // root itself.
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.target_and_achievement_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        binding.setShowFilter(true);
        return binding.getRoot();
    }
}
