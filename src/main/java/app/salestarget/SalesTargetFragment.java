/*
 * Shows one tab of sales targets and achievements, chosen by an integer type from the fragment
 * arguments, and lets the user drill into markets for types 1 and 3. On creation the fragment
 * reads the type, puts a copy of the activity-scoped shared filter into its own criteria, and
 * refreshContent starts one loader picked by type and by the view model's enabled flag. Each
 * loader calls back into onResult, which routes its list by tag into a LiveData of
 * SalesTargetViewModel. Observers then refresh the view model and rebuild the rows in llTargets.
 * Market clicks push onto a per-type stack and the back link pops it, each time reloading with the
 * chosen market in the criteria.
 */
package app.salestarget;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import app.common.AppSessionHelper;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.MiscSalesTeltaFenDTO;
import com.dalveno.generic.dto.ProductSalesTargetDTO;
import com.dalveno.generic.dto.SalesTargetDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.ZentaVexDTO;
import com.dalveno.generic.dto.UserProductTargetDTO;
import com.dalveno.generic.dto.UserTargetDTO;
import com.dalveno.lovello.R;

import app.dao.SolnoToRepository;
import app.dalveno.criteria.SolnoToDateModel;
import app.databinding.SalesTargetFragmentBinding2;
import app.databinding.TargetListItemBinding2;
import app.misc.salestarget.MiscSalesTargetLoader;
import app.misc.salestarget.MiscSalesTargetProductBrandLoader;
import app.misc.salestarget.MiscSalesTargetProductGroupLoader;
import app.misc.salestarget.MiscSalesTargetProductLineLoader;
import app.misc.salestarget.MiscSalesTargetProductTypeLoader;
import app.sales.SalesTargetLoader;
import app.targets.UserProductTargetPresenter;
import app.zentavex.ZentaVexTask;

import util.DialogUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;
import java.util.Stack;

import app.enums.MiscType;

import app.productsalestarget.ProductSalesTargetLoader;
import app.usertarget.UserTargetLoader;

/**
 * Every loader is built with this fragment as its ResultListener, so all loader output arrives
 * through onResult.
 */
public class SalesTargetFragment extends Fragment implements ResultListener {

    /**
     * Set in onCreateView and read by every show method. Its llTargets container holds the rows,
     * and tvBack is the back link used for market drill-down.
     */
    private SalesTargetFragmentBinding2 binding;
    /**
     * Scoped to this fragment, so each tab instance keeps its own lists, flags and market stacks.
     */
    private SalesTargetViewModel viewModel;
    /**
     * Scoped to the activity, so all target tabs share the filter in getTarget and the loading
     * flag that asks them to reload.
     */
    private TargetTabsViewModel sharedViewModel;
    /**
     * Stored in onAttach and used to build loaders, inflate rows and open SolnoToRepository.
     * onAttach runs before onActivityCreated, so it is set before the first load.
     */
    private Context context;
    private boolean created = false;
    /**
     * Session user read in loadUser. Its role supplies the SolnoTo used when no market is selected
     * in the drill-down types.
     */
    private UserDTO user;

    /**
     * Stores the tab type under the TYPE key. readArguments turns it into the selected type that
     * refreshContent switches on, so a type outside 1 to 7 starts no loader.
     */
    public static SalesTargetFragment newInstance(int type) {
        SalesTargetFragment fragment = new SalesTargetFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root to the container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.sales_target_fragment,
            container,
            false
        );
        // Binding expressions that read LiveData only update once a lifecycle owner is set on the
        // binding.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init view model
        viewModel = new ViewModelProvider(this).get(SalesTargetViewModel.class);
        // Taken from the activity's store rather than the fragment's, so it is the same instance
        // the other target tabs use.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(
            TargetTabsViewModel.class
        );
        // Both view models are handed to the binding before any data loads, so the layout's
        // expressions can read them from the first frame.
        binding.setViewModel(viewModel);
        binding.setSharedViewModel(sharedViewModel);
        // read arguments
        readArguments();
        // The order matters. readArguments sets the type that refreshContent switches on, and
        // requestSelectedMarket fills the criteria that the drill-down loaders read. loadUser must
        // also run before refreshContent, because openSolnoToDialog and openSolnoToSheet fall back
        // to the user's SolnoTo when no market is selected.
        loadUser();
        // The empty state shows until the first list arrives. Each show method then resets it from
        // its own list.
        binding.setEmpty(true);
        requestSelectedMarket();
        // The first load starts before the observers are registered. A value that lands in the
        // view model earlier is still drawn, because LiveData passes its latest value to an
        // observer once that observer becomes active.
        refreshContent();
        // observe
        observeAll();
        created = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later, because loaders and row inflation both need a Context.
        this.context = context;
    }

    /**
     * Routes a finished loader's list to the matching LiveData by comparing the result tag with
     * each loader's id, and the first matching branch wins. An EmptyResult is turned into an
     * exception so the catch logs it. The LiveData then keeps its previous list and the old rows
     * stay on screen. A result value that is not a List also ends in the catch, through the cast.
     */
    @Override
    public void onResult(TaskResult result) {
        // A null result carries no tag, so there is nothing to route.
        if (result == null) {
            return;
        }
        if (ValidationUtils.isEqual(result.getTag(), SalesTargetLoader.loaderId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The cast checks only that the value is a List. The element type is not checked
                // at runtime.
                List<SalesTargetDTO> list = (List<SalesTargetDTO>) result.getResult();
                viewModel.setSalesTargets(list);
                // After a market-wise result, the SolnoTo and market are cleared from the
                // criteria. The next openSolnoToDialog without a new market selection therefore
                // falls back to the user's role SolnoTo, while selectMarket and goToParentMarket
                // set the market again before reloading.
                if (viewModel.getRepository() != null) {
                    viewModel.getRepository().setSolnoTo(null);
                    viewModel.getRepository().setMarket(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), UserTargetLoader.requestId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List<UserTargetDTO> list = (List<UserTargetDTO>) result.getResult();
                viewModel.setUserTargets(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), ProductSalesTargetLoader.requestId)) {
            // Product sales targets come from the loader that refreshContent starts for type 2
            // with the flag on.
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List<ProductSalesTargetDTO> list = (List<ProductSalesTargetDTO>) result.getResult();
                viewModel.setProductSalesTargets(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), UserProductTargetPresenter.requestId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List<UserProductTargetDTO> list = (List<UserProductTargetDTO>) result.getResult();
                viewModel.setUserProductTargets(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), MiscSalesTargetLoader.requestId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List<MiscSalesTeltaFenDTO> list = (List<MiscSalesTeltaFenDTO>) result.getResult();
                viewModel.setMiscTargetAchievements(list);
                // Same reset as for the SalesTargetLoader result. The type 3 drill-down reads its
                // SolnoTo and market from the same criteria object.
                if (viewModel.getRepository() != null) {
                    viewModel.getRepository().setSolnoTo(null);
                    viewModel.getRepository().setMarket(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), ZentaVexTask.TAG)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List<ZentaVexDTO> list = (List<ZentaVexDTO>) result.getResult();
                // ZentaVexTask is the loader refreshContent starts for type 3 with the flag off,
                // so its rows go to the user misc list.
                viewModel.setUserMiscTargets(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), MiscSalesTargetProductTypeLoader.requestId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List<MiscSalesTeltaFenDTO> list = (List<MiscSalesTeltaFenDTO>) result.getResult();
                // This list is drawn by applyTypeTargets through getMiscTotalAchievements.
                viewModel.setMiscTotalAchievements(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), MiscSalesTargetProductGroupLoader.requestId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List<MiscSalesTeltaFenDTO> list = (List<MiscSalesTeltaFenDTO>) result.getResult();
                // The group list feeds applyGroupTargets, the drawing path for type 5.
                viewModel.setMiscProductAchievements(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), MiscSalesTargetProductLineLoader.requestId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List<MiscSalesTeltaFenDTO> list = (List<MiscSalesTeltaFenDTO>) result.getResult();
                // This list is drawn by applyLineTargets through getMiscRegionAchievements.
                viewModel.setMiscRegionAchievements(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), MiscSalesTargetProductBrandLoader.requestId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List<MiscSalesTeltaFenDTO> list = (List<MiscSalesTeltaFenDTO>) result.getResult();
                // The brand loader is the one refreshContent starts for type 7, so its result is
                // drawn by applyBrandTargets.
                viewModel.setMiscBranchAchievements(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Binds each LiveData to its handler on the view's lifecycle. Handlers stop when the view is
     * destroyed and, for a new view, are registered again with the latest value. Each call
     * registers one observer.
     */
    private void observeAll() {
        observeSalesTargets(viewModel.getSalesTargets());
        observeUserTargets(viewModel.getUserTargets());
        observeProductSalesTargets(viewModel.getProductSalesTargets());
        observeUserProductTargets(viewModel.getUserProductTargets());
        observeMiscAchievements(viewModel.getMiscTargetAchievements());
        observeUserMiscTargets(viewModel.getUserMiscTargets());
        // Both flag observers only rebuild the title. Rows already on screen keep the values
        // picked when they were drawn, and the flags are read again only when the next list is
        // drawn.
        observeFlagX(viewModel.getPrimaryFlag());
        observeMarketFlag(viewModel.getQuantityFlag());
        // The enabled flag is read by refreshContent to pick between two loaders for types 1 to 3,
        // and it is also observed here. Any change to it clears and reloads the tab.
        observeRefreshFlag(viewModel.enabled);
        // The shared loading flag lets other parts of the screen ask every tab to reload with the
        // current shared filter.
        observeReloadFlag(sharedViewModel.getLoading());
        observeLineTargets(viewModel.getMiscRegionAchievements());
        observeGroupTargets(viewModel.getMiscProductAchievements());
        observeTypeTargets(viewModel.getMiscTotalAchievements());
        observeBrandTargets(viewModel.getMiscBranchAchievements());
        // The two stack observers have empty bodies, so a stack change by itself redraws nothing.
        observeMarketStackZ(viewModel.getPrimaryMarkets());
        observeMarketStackY(viewModel.getSecondaryMarkets());
    }

    private void observeSalesTargets(LiveData<List<SalesTargetDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::applySalesTargets);
    }

    private void observeProductSalesTargets(LiveData<List<ProductSalesTargetDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::applyProductSalesTargets);
    }

    private void observeUserTargets(LiveData<List<UserTargetDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::applyUserTargets);
    }

    private void observeBrandTargets(LiveData<List<MiscSalesTeltaFenDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::applyBrandTargets);
    }

    private void observeUserProductTargets(LiveData<List<UserProductTargetDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::applyUserProductTargets);
    }

    private void observeFlagX(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onFlagChanged);
    }

    private void observeMarketFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onMarketFlagChanged);
    }

    private void observeMiscAchievements(LiveData<List<MiscSalesTeltaFenDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::applyMiscAchievements);
    }

    private void observeGroupTargets(LiveData<List<MiscSalesTeltaFenDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::applyGroupTargets);
    }

    private void observeLineTargets(LiveData<List<MiscSalesTeltaFenDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::applyLineTargets);
    }

    private void observeTypeTargets(LiveData<List<MiscSalesTeltaFenDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::applyTypeTargets);
    }

    private void observeUserMiscTargets(LiveData<List<ZentaVexDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::applyUserMiscTargets);
    }

    private void observeRefreshFlag(MutableLiveData<Boolean> r) {
        r.observe(getViewLifecycleOwner(), this::onRefresh);
    }

    private void observeReloadFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onReloadRequested);
    }

    /**
     * Each apply method hands the new list to a view model refresh method first, then redraws the
     * rows from the same list. This one draws the product type loader's result for type 4.
     */
    private void applyTypeTargets(List<MiscSalesTeltaFenDTO> list) {
        viewModel.refreshMiscAchievementBranches(list);
        showTypeTargets(list);
    }

    /**
     * Draws the result of the brand loader, which refreshContent starts for type 7.
     */
    private void applyBrandTargets(List<MiscSalesTeltaFenDTO> list) {
        viewModel.refreshMiscAchievementDetails(list);
        showBrandTargets(list);
    }

    /**
     * Draws the result of the group loader, which refreshContent starts for type 5.
     */
    private void applyGroupTargets(List<MiscSalesTeltaFenDTO> list) {
        viewModel.refreshMiscAchievementTotals(list);
        showGroupTargets(list);
    }

    /**
     * Draws the result of the line loader, which refreshContent starts for type 6.
     */
    private void applyLineTargets(List<MiscSalesTeltaFenDTO> list) {
        viewModel.refreshMiscAchievementRegions(list);
        showLineTargets(list);
    }

    private void observeMarketStackY(
        LiveData<Stack<MarketDTO>> liveData
    ) {
        // A static method reference is enough here, because the handler uses no fragment state.
        liveData.observe(getViewLifecycleOwner(), SalesTargetFragment::onMarketStackYLoaded);
    }

    private void observeMarketStackZ(
        LiveData<Stack<MarketDTO>> liveData
    ) {
        liveData.observe(getViewLifecycleOwner(), SalesTargetFragment::onMarketStackZLoaded);
    }

    /**
     * Type 1 with the flag on: market-wise rows whose market names can be clicked to drill down.
     */
    private void applySalesTargets(List<SalesTargetDTO> list) {
        viewModel.refreshSalesTargets(list);
        showSalesTargets(list);
    }

    /**
     * Type 2 with the flag on, from ProductSalesTargetLoader.
     */
    private void applyProductSalesTargets(List<ProductSalesTargetDTO> list) {
        viewModel.refreshProductSalesTargets(list);
        showProductSalesTargets(list);
    }

    /**
     * Type 1 with the flag off, from UserTargetLoader.
     */
    private void applyUserTargets(List<UserTargetDTO> list) {
        viewModel.refreshUserTargets(list);
        showUserTargets(list);
    }

    /**
     * Type 2 with the flag off, from UserProductTargetPresenter.
     */
    private void applyUserProductTargets(List<UserProductTargetDTO> list) {
        viewModel.refreshUserProductTargets(list);
        showUserProductTargets(list);
    }

    /**
     * Type 3 with the flag off, from ZentaVexTask.
     */
    private void applyUserMiscTargets(List<ZentaVexDTO> list) {
        viewModel.refreshUserMiscTargets(list);
        showUserMiscTargets(list);
    }

    /**
     * Type 3 with the flag on, from MiscSalesTargetLoader. These rows can also be clicked to drill
     * down.
     */
    private void applyMiscAchievements(List<MiscSalesTeltaFenDTO> list) {
        viewModel.refreshMiscAchievementSummary(list);
        showMiscAchievements(list);
    }

    /**
     * Reacts to the shared loading flag. False is the reset value this method itself writes, so it
     * returns at once.
     */
    private void onReloadRequested(Boolean flag) {
        if (!flag) {
            return;
        }
        // Clears the view model before loading again with the new shared filter.
        viewModel.clearAll();
        // Only the drill-down types 1 and 3 read their criteria from the repository, so only they
        // need it rebuilt from the shared filter. The other types pass the shared target straight
        // to their loaders.
        if (
            ValidationUtils.isEqual(viewModel.getSelectedType().getValue(), 1) || ValidationUtils.isEqual(viewModel.getSelectedType().getValue(), 3)
        ) {
            viewModel.setRepository(
                SolnoToDateModel.copy(sharedViewModel.getTarget().getValue())
            );
        }
        refreshContent();
        // Writing false allows the flag to be raised again for the next reload. The observer call
        // this triggers returns early at the check above.
        sharedViewModel.setLoading(false);
    }

    private void onMarketFlagChanged(Boolean flag) {
        // Only the title depends on this flag here. The rows are not redrawn.
        viewModel.buildTitle();
    }

    private void onFlagChanged(Boolean flag) {
        viewModel.buildTitle();
    }

    /**
     * Every change of the enabled flag lands here. Because that flag picks between the two loaders
     * for types 1 to 3, the tab is cleared and reloaded, possibly with the other loader.
     */
    private void onRefresh(Boolean flag) {
        viewModel.clearAll();
        refreshContent();
    }

    /**
     * Back link handler, set in showSalesTargets and showMiscAchievements.
     */
    private void onBackClick(View v) {
        goToParentMarket();
    }

    /**
     * Drills into the clicked row's market by making it the criteria market and reloading.
     */
    private void onSalesItemClick(SalesTargetDTO model, View v) {
        selectMarket(model.getMarket());
    }

    private void onMiscItemClick(MiscSalesTeltaFenDTO model, View v) {
        selectMarket(model.getMarket());
    }

    /**
     * Starts one loader for the selected type, or none for a type outside 1 to 7. Example: type 3
     * with the flag off calls openPrimaryTargetSheet, which runs ZentaVexTask; onResult then
     * routes its list to the user misc list. Types 4 to 7 ignore the flag.
     */
    private void refreshContent() {
        Integer type = viewModel.getSelectedType().getValue();
        Boolean airFlag = viewModel.enabled.getValue();
        // for types 1 to 3 the flag switches between the market-wise and the user-wise loader
        if (ValidationUtils.isEqual(type, 1)) {
            if (ValidationUtils.isTrue(airFlag)) {
                openSolnoToDialog();
            } else {
                openUserTargetSheet();
            }
        } else if (ValidationUtils.isEqual(type, 2)) {
            if (ValidationUtils.isTrue(airFlag)) {
                openUserSheet();
            } else {
                openSecondaryTargetSheet();
            }
        } else if (ValidationUtils.isEqual(type, 3)) {
            if (ValidationUtils.isTrue(airFlag)) {
                openSolnoToSheet();
            } else {
                openPrimaryTargetSheet();
            }
        } else if (ValidationUtils.isEqual(type, 4)) {
            // Types 4 to 7 each run one misc loader on the shared filter: 4 the type loader, 5 the
            // group loader, 6 the line loader and 7 the brand loader.
            openTypeSheet();
        } else if (ValidationUtils.isEqual(type, 5)) {
            openProductGroupSheet();
        } else if (ValidationUtils.isEqual(type, 6)) {
            openProductSheet();
        } else if (ValidationUtils.isEqual(type, 7)) {
            openProductLineSheet();
        }
    }

    /**
     * Sets this tab's criteria from SolnoToDateModel.copy of the shared filter. The two drill-down
     * openers write SolnoTo and market into this object, while the other loaders take the shared
     * filter directly.
     */
    private void requestSelectedMarket() {
        viewModel.setRepository(
            SolnoToDateModel.copy(sharedViewModel.getTarget().getValue())
        );
    }

    /**
     * Without arguments, the selected type is left as it was. A bundle without TYPE sets type 0,
     * for which refreshContent starts no loader.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        int type = bundle.getInt("TYPE", 0);
        viewModel.setSelectedType(type);
    }

    /**
     * Called only from onActivityCreated, so the user is read once per activity creation.
     */
    protected void loadUser() {
        // May be null, and currentUserSolnoTo allows for that.
        user = AppSessionHelper.getUser(context);
    }

    // region Show data

    private void showSalesTargets(List<SalesTargetDTO> list) {
        // Redraws the market-wise rows from scratch. The empty flag follows the list, and the
        // loaded flag follows whether the primary stack holds a market. llTargets is emptied
        // before new rows are added, so repeated loads do not stack rows.
        binding.setEmpty(ValidationUtils.isEmpty(list));
        Stack<MarketDTO> primaryMarkets = viewModel.getPrimaryMarkets().getValue();
        viewModel.setLoaded(primaryMarkets != null && !primaryMarkets.empty());
        binding.llTargets.removeAllViews();
        // Styles the back link as blue underlined text and wires it to goToParentMarket.
        binding.tvBack.setTextColor(getResources().getColor(R.color.colorTextBlue));
        binding.tvBack.setPaintFlags(
            binding.tvBack.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
        );
        binding.tvBack.setOnClickListener(this::onBackClick);
        if (ValidationUtils.isNotEmpty(list)) {
            for (SalesTargetDTO model : list) {
                // Null entries are skipped, so a list holding only nulls shows no rows while the
                // empty flag stays false.
                if (model == null) {
                    continue;
                }
                // The row is inflated without a parent and attached by addView at the end of the
                // loop.
                LayoutInflater inflater = LayoutInflater.from(context);
                TargetListItemBinding2 itemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.target_list_item,
                    null,
                    false
                );
                itemBinding.setMarket(model.getMarket());
                Double target = null;
                Double achieved = null;
                // The primary flag chooses between primary and secondary amounts. The else-if
                // tests for false explicitly, so a flag value that passes neither isTrue nor
                // isFalse leaves both values null.
                if (
                    ValidationUtils.isTrue(
                        viewModel.getPrimaryFlag().getValue()
                    )
                ) {
                    target = model.getPrimaryTargetAmount();
                    achieved = model.getPrimaryAchievedAmount();
                } else if (
                    ValidationUtils.isFalse(viewModel.getPrimaryFlag().getValue())
                ) {
                    target = model.getSecondaryTargetAmount();
                    achieved = model.getSecondaryAchievedAmount();
                }
                itemBinding.setTarget(target);
                itemBinding.setAchievement(achieved);
                itemBinding.tvMarket.setTextColor(
                    getResources().getColor(R.color.colorTextBlue)
                );
                itemBinding.tvMarket.setPaintFlags(
                    itemBinding.tvMarket.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
                );
                // Each listener captures its own row model, so a click drills into that row's
                // market.
                itemBinding.tvMarket.setOnClickListener(v -> onSalesItemClick(model, v));
                binding.llTargets.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * User-wise rows carry no market and no click listener, so this list offers no drill-down.
     */
    private void showUserTargets(List<UserTargetDTO> list) {
        binding.setEmpty(ValidationUtils.isEmpty(list));
        binding.llTargets.removeAllViews();
        if (ValidationUtils.isNotEmpty(list)) {
            // The loop variable shadows the user field. Inside the loop, user is the row, not the
            // session user.
            for (UserTargetDTO user : list) {
                if (user == null) {
                    continue;
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                TargetListItemBinding2 itemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.target_list_item,
                    null,
                    false
                );
                Double target = null;
                Double achieved = null;
                // Same primary or secondary choice as showSalesTargets. These rows carry amounts
                // only, with no quantity variant.
                if (
                    ValidationUtils.isTrue(
                        viewModel.getPrimaryFlag().getValue()
                    )
                ) {
                    target = user.getPrimaryTargetAmount();
                    achieved = user.getPrimaryAchievedAmount();
                } else if (
                    ValidationUtils.isFalse(viewModel.getPrimaryFlag().getValue())
                ) {
                    target = user.getSecondaryTargetAmount();
                    achieved = user.getSecondaryAchievedAmount();
                }
                itemBinding.setTarget(target);
                itemBinding.setAchievement(achieved);
                binding.llTargets.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Product rows show market and product. Two flags pick one of four value pairs: primary or
     * secondary, each as quantity or amount.
     */
    private void showProductSalesTargets(List<ProductSalesTargetDTO> list) {
        binding.setEmpty(ValidationUtils.isEmpty(list));
        binding.llTargets.removeAllViews();
        if (ValidationUtils.isNotEmpty(list)) {
            for (ProductSalesTargetDTO target : list) {
                if (target == null) {
                    continue;
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                TargetListItemBinding2 itemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.target_list_item,
                    null,
                    false
                );
                itemBinding.setMarket(target.getMarket());
                itemBinding.setProduct(target.getProduct());
                Double targetValue = null;
                Double achvValue = null;
                // Example: primary flag true and quantity flag false give the primary target and
                // achieved amounts. Any quantity flag value that isTrue rejects takes the amount
                // branch, while a primary flag that is neither true nor false by these checks
                // leaves both values null.
                if (
                    ValidationUtils.isTrue(
                        viewModel.getPrimaryFlag().getValue()
                    )
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = target.getPrimaryTargetQuantity();
                        achvValue = target.getPrimaryAchievedQuantity();
                    } else {
                        targetValue = target.getPrimaryTargetAmount();
                        achvValue = target.getPrimaryAchievedAmount();
                    }
                } else if (
                    ValidationUtils.isFalse(viewModel.getPrimaryFlag().getValue())
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = target.getSecondaryTargetQuantity();
                        achvValue = target.getSecondaryAchievedQuantity();
                    } else {
                        targetValue = target.getSecondaryTargetAmount();
                        achvValue = target.getSecondaryAchievedAmount();
                    }
                }
                itemBinding.setTarget(targetValue);
                itemBinding.setAchievement(achvValue);
                binding.llTargets.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Same four-way value choice as the product rows, but without a market, since these rows come
     * from the user-wise loader for type 2.
     */
    private void showUserProductTargets(List<UserProductTargetDTO> list) {
        binding.setEmpty(ValidationUtils.isEmpty(list));
        binding.llTargets.removeAllViews();
        if (ValidationUtils.isNotEmpty(list)) {
            for (UserProductTargetDTO target : list) {
                if (target == null) {
                    continue;
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                TargetListItemBinding2 itemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.target_list_item,
                    null,
                    false
                );
                itemBinding.setProduct(target.getProduct());
                Double targetValue = null;
                Double achvValue = null;
                if (
                    ValidationUtils.isTrue(
                        viewModel.getPrimaryFlag().getValue()
                    )
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = target.getPrimaryTargetQuantity();
                        achvValue = target.getPrimaryAchievedQuantity();
                    } else {
                        targetValue = target.getPrimaryTargetAmount();
                        achvValue = target.getPrimaryAchievedAmount();
                    }
                } else if (
                    ValidationUtils.isFalse(viewModel.getPrimaryFlag().getValue())
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = target.getSecondaryTargetQuantity();
                        achvValue = target.getSecondaryAchievedQuantity();
                    } else {
                        targetValue = target.getSecondaryTargetAmount();
                        achvValue = target.getSecondaryAchievedAmount();
                    }
                }
                itemBinding.setTarget(targetValue);
                itemBinding.setAchievement(achvValue);
                binding.llTargets.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Type 3 market-wise rows. The loaded flag follows the secondary stack here, the one
     * pushMarket fills for type 3.
     */
    private void showMiscAchievements(List<MiscSalesTeltaFenDTO> list) {
        binding.setEmpty(ValidationUtils.isEmpty(list));
        Stack<MarketDTO> secondaryMarkets = viewModel.getSecondaryMarkets().getValue();
        viewModel.setLoaded(secondaryMarkets != null && !secondaryMarkets.empty());
        binding.llTargets.removeAllViews();
        // Unlike showSalesTargets, the back link gets only its click handler here, not the blue
        // underlined styling.
        binding.tvBack.setOnClickListener(this::onBackClick);
        if (ValidationUtils.isNotEmpty(list)) {
            for (MiscSalesTeltaFenDTO misc : list) {
                if (misc == null) {
                    continue;
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                TargetListItemBinding2 itemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.target_list_item,
                    null,
                    false
                );
                itemBinding.setMarket(misc.getMarket());
                // The misc type string is matched against MiscType constant names, and the
                // matching product object supplies the item name. A type with no matching branch,
                // or a missing product object, leaves the item null.
                String type = misc.getMiscellaneousType();
                String item = null;
                if (ValidationUtils.isEqual(
                    type,
                    MiscType.PRODUCT_GROUP.name()
                )
                ) {
                    item = misc.getProductGroup() != null
                        ? misc.getProductGroup().getName()
                        : null;
                } else if (ValidationUtils.isEqual(
                    type,
                    MiscType.PRODUCT_TYPE.name()
                )
                ) {
                    item = misc.getProductType() != null
                        ? misc.getProductType().getProductTypeName()
                        : null;
                } else if (ValidationUtils.isEqual(
                    type,
                    MiscType.PRODUCT_BRAND.name()
                )
                ) {
                    item = misc.getProductBrand() != null
                        ? misc.getProductBrand().getName()
                        : null;
                } else if (ValidationUtils.isEqual(
                    type,
                    MiscType.PRODUCT_LINE.name()
                )
                ) {
                    item = misc.getProductLine() != null
                        ? misc.getProductLine().getName()
                        : null;
                }
                // Details stay empty when the type has no text or findByName finds no such type.
                // Otherwise they read as the type's display name, a colon and the item text from
                // DialogUtils.getDisplayText, which is also called with a null item.
                String details = "";
                if (ValidationUtils.hasText(type)) {
                    MiscType misc1 = MiscType.findByName(type);
                    if (misc1 != null) {
                        details = String.format(
                            "%s: %s",
                            misc1.getDisplayName(),
                            DialogUtils.getDisplayText(context, item)
                        );
                    }
                }
                itemBinding.setDetails(details);
                Double targetValue = null;
                Double achvValue = null;
                if (
                    ValidationUtils.isTrue(
                        viewModel.getPrimaryFlag().getValue()
                    )
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = misc.getPrimaryTargetQuantity();
                        achvValue = misc.getPrimaryAchievedQuantity();
                    } else {
                        targetValue = misc.getPrimaryTargetAmount();
                        achvValue = misc.getPrimaryAchievedAmount();
                    }
                } else if (
                    ValidationUtils.isFalse(viewModel.getPrimaryFlag().getValue())
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = misc.getSecondaryTargetQuantity();
                        achvValue = misc.getSecondaryAchievedQuantity();
                    } else {
                        targetValue = misc.getSecondaryTargetAmount();
                        achvValue = misc.getSecondaryAchievedAmount();
                    }
                }
                itemBinding.setTarget(targetValue);
                itemBinding.setAchievement(achvValue);
                itemBinding.tvMarket.setTextColor(
                    getResources().getColor(R.color.colorTextBlue)
                );
                itemBinding.tvMarket.setPaintFlags(
                    itemBinding.tvMarket.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
                );
                // A click on the market drills into it through selectMarket, which pushes onto the
                // secondary stack because the type is 3.
                itemBinding.tvMarket.setOnClickListener(v -> onMiscItemClick(misc, v));
                binding.llTargets.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Builds the same details text as showMiscAchievements, but from ZentaVexDTO.getMiscType.
     * These rows have no market and no click handler.
     */
    private void showUserMiscTargets(List<ZentaVexDTO> list) {
        binding.setEmpty(ValidationUtils.isEmpty(list));
        binding.llTargets.removeAllViews();
        if (ValidationUtils.isNotEmpty(list)) {
            for (ZentaVexDTO target : list) {
                if (target == null) {
                    continue;
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                TargetListItemBinding2 itemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.target_list_item,
                    null,
                    false
                );
                String type = target.getMiscType();
                String item = null;
                if (ValidationUtils.isEqual(
                    type,
                    MiscType.PRODUCT_GROUP.name()
                )
                ) {
                    item = target.getProductGroup() != null
                        ? target.getProductGroup().getName()
                        : null;
                } else if (ValidationUtils.isEqual(
                    type,
                    MiscType.PRODUCT_TYPE.name()
                )
                ) {
                    item = target.getProductType() != null
                        ? target.getProductType().getProductTypeName()
                        : null;
                } else if (ValidationUtils.isEqual(
                    type,
                    MiscType.PRODUCT_BRAND.name()
                )
                ) {
                    item = target.getProductBrand() != null
                        ? target.getProductBrand().getName()
                        : null;
                } else if (ValidationUtils.isEqual(
                    type,
                    MiscType.PRODUCT_LINE.name()
                )
                ) {
                    item = target.getProductLine() != null
                        ? target.getProductLine().getName()
                        : null;
                }
                String details = "";
                if (ValidationUtils.hasText(type)) {
                    MiscType misc1 = MiscType.findByName(type);
                    if (misc1 != null) {
                        details = String.format(
                            "%s: %s",
                            misc1.getDisplayName(),
                            DialogUtils.getDisplayText(context, item)
                        );
                    }
                }
                itemBinding.setDetails(details);
                Double targetValue = null;
                Double achvValue = null;
                if (
                    ValidationUtils.isTrue(
                        viewModel.getPrimaryFlag().getValue()
                    )
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = target.getPrimaryTargetQuantity();
                        achvValue = target.getPrimaryAchievedQuantity();
                    } else {
                        targetValue = target.getPrimaryTargetAmount();
                        achvValue = target.getPrimaryAchievedAmount();
                    }
                } else if (
                    ValidationUtils.isFalse(viewModel.getPrimaryFlag().getValue())
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = target.getSecondaryTargetQuantity();
                        achvValue = target.getSecondaryAchievedQuantity();
                    } else {
                        targetValue = target.getSecondaryTargetAmount();
                        achvValue = target.getSecondaryAchievedAmount();
                    }
                }
                itemBinding.setTarget(targetValue);
                itemBinding.setAchievement(achvValue);
                binding.llTargets.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Rows for type 4. The market is cleared, and the details show the product type name only when
     * the row's misc type is PRODUCT_TYPE and its product type is present; otherwise the details
     * are null.
     */
    private void showTypeTargets(List<MiscSalesTeltaFenDTO> list) {
        binding.setEmpty(ValidationUtils.isEmpty(list));
        binding.llTargets.removeAllViews();
        if (ValidationUtils.isNotEmpty(list)) {
            for (MiscSalesTeltaFenDTO type : list) {
                if (type == null) {
                    continue;
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                TargetListItemBinding2 itemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.target_list_item,
                    null,
                    false
                );
                itemBinding.setMarket(null);
                itemBinding.setDetails(
                    ValidationUtils.isEqual(type.getMiscellaneousType(), MiscType.PRODUCT_TYPE.name()) && type.getProductType() != null
                        ? type.getProductType().getProductTypeName()
                        : null
                );
                Double targetValue = null;
                Double achvValue = null;
                if (
                    ValidationUtils.isTrue(
                        viewModel.getPrimaryFlag().getValue()
                    )
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = type.getPrimaryTargetQuantity();
                        achvValue = type.getPrimaryAchievedQuantity();
                    } else {
                        targetValue = type.getPrimaryTargetAmount();
                        achvValue = type.getPrimaryAchievedAmount();
                    }
                } else if (
                    ValidationUtils.isFalse(viewModel.getPrimaryFlag().getValue())
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = type.getSecondaryTargetQuantity();
                        achvValue = type.getSecondaryAchievedQuantity();
                    } else {
                        targetValue = type.getSecondaryTargetAmount();
                        achvValue = type.getSecondaryAchievedAmount();
                    }
                }
                itemBinding.setTarget(targetValue);
                itemBinding.setAchievement(achvValue);
                binding.llTargets.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Rows for type 5. Details show the group name only for PRODUCT_GROUP rows that carry a
     * product group, and null otherwise.
     */
    private void showGroupTargets(List<MiscSalesTeltaFenDTO> list) {
        binding.setEmpty(ValidationUtils.isEmpty(list));
        binding.llTargets.removeAllViews();
        if (ValidationUtils.isNotEmpty(list)) {
            for (MiscSalesTeltaFenDTO group : list) {
                if (group == null) {
                    continue;
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                TargetListItemBinding2 itemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.target_list_item,
                    null,
                    false
                );
                itemBinding.setMarket(null);
                itemBinding.setDetails(
                    ValidationUtils.isEqual(group.getMiscellaneousType(), MiscType.PRODUCT_GROUP.name()) && group.getProductGroup() != null
                        ? group.getProductGroup().getName()
                        : null
                );
                Double targetValue = null;
                Double achvValue = null;
                if (
                    ValidationUtils.isTrue(
                        viewModel.getPrimaryFlag().getValue()
                    )
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = group.getPrimaryTargetQuantity();
                        achvValue = group.getPrimaryAchievedQuantity();
                    } else {
                        targetValue = group.getPrimaryTargetAmount();
                        achvValue = group.getPrimaryAchievedAmount();
                    }
                } else if (
                    ValidationUtils.isFalse(viewModel.getPrimaryFlag().getValue())
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = group.getSecondaryTargetQuantity();
                        achvValue = group.getSecondaryAchievedQuantity();
                    } else {
                        targetValue = group.getSecondaryTargetAmount();
                        achvValue = group.getSecondaryAchievedAmount();
                    }
                }
                itemBinding.setTarget(targetValue);
                itemBinding.setAchievement(achvValue);
                binding.llTargets.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Rows from the line loader, used for type 6. Details show the line name only for PRODUCT_LINE
     * rows that carry a product line.
     */
    private void showLineTargets(List<MiscSalesTeltaFenDTO> list) {
        binding.setEmpty(ValidationUtils.isEmpty(list));
        binding.llTargets.removeAllViews();
        if (ValidationUtils.isNotEmpty(list)) {
            for (MiscSalesTeltaFenDTO line : list) {
                if (line == null) {
                    continue;
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                TargetListItemBinding2 itemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.target_list_item,
                    null,
                    false
                );
                itemBinding.setMarket(null);
                itemBinding.setDetails(
                    ValidationUtils.isEqual(line.getMiscellaneousType(), MiscType.PRODUCT_LINE.name()) && line.getProductLine() != null
                        ? line.getProductLine().getName()
                        : null
                );
                Double targetValue = null;
                Double achvValue = null;
                if (
                    ValidationUtils.isTrue(
                        viewModel.getPrimaryFlag().getValue()
                    )
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = line.getPrimaryTargetQuantity();
                        achvValue = line.getPrimaryAchievedQuantity();
                    } else {
                        targetValue = line.getPrimaryTargetAmount();
                        achvValue = line.getPrimaryAchievedAmount();
                    }
                } else if (
                    ValidationUtils.isFalse(viewModel.getPrimaryFlag().getValue())
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = line.getSecondaryTargetQuantity();
                        achvValue = line.getSecondaryAchievedQuantity();
                    } else {
                        targetValue = line.getSecondaryTargetAmount();
                        achvValue = line.getSecondaryAchievedAmount();
                    }
                }
                itemBinding.setTarget(targetValue);
                itemBinding.setAchievement(achvValue);
                binding.llTargets.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Rows from the brand loader, used for type 7. Details show the brand name only for
     * PRODUCT_BRAND rows that carry a product brand.
     */
    private void showBrandTargets(List<MiscSalesTeltaFenDTO> list) {
        binding.setEmpty(ValidationUtils.isEmpty(list));
        binding.llTargets.removeAllViews();
        if (ValidationUtils.isNotEmpty(list)) {
            for (MiscSalesTeltaFenDTO brand : list) {
                if (brand == null) {
                    continue;
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                TargetListItemBinding2 itemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.target_list_item,
                    null,
                    false
                );
                itemBinding.setMarket(null);
                itemBinding.setDetails(
                    ValidationUtils.isEqual(brand.getMiscellaneousType(), MiscType.PRODUCT_BRAND.name()) && brand.getProductBrand() != null
                        ? brand.getProductBrand().getName()
                        : null
                );
                Double targetValue = null;
                Double achvValue = null;
                if (
                    ValidationUtils.isTrue(
                        viewModel.getPrimaryFlag().getValue()
                    )
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = brand.getPrimaryTargetQuantity();
                        achvValue = brand.getPrimaryAchievedQuantity();
                    } else {
                        targetValue = brand.getPrimaryTargetAmount();
                        achvValue = brand.getPrimaryAchievedAmount();
                    }
                } else if (
                    ValidationUtils.isFalse(viewModel.getPrimaryFlag().getValue())
                ) {
                    if (
                        ValidationUtils.isTrue(
                            viewModel.getQuantityFlag().getValue()
                        )
                    ) {
                        targetValue = brand.getSecondaryTargetQuantity();
                        achvValue = brand.getSecondaryAchievedQuantity();
                    } else {
                        targetValue = brand.getSecondaryTargetAmount();
                        achvValue = brand.getSecondaryAchievedAmount();
                    }
                }
                itemBinding.setTarget(targetValue);
                itemBinding.setAchievement(achvValue);
                binding.llTargets.addView(itemBinding.getRoot());
            }
        }
    }
    // endregion

    // region Load sheet

    private static void onMarketStackYLoaded(Stack<MarketDTO> stack) {
    }

    /**
     * Like the stack handler above it, this one has an empty body.
     */
    private static void onMarketStackZLoaded(Stack<MarketDTO> stack) {
    }

    /**
     * Each opener builds a new loader with this fragment as listener and runs it once. Except for
     * the two drill-down openers, the criteria come from the shared filter's current value, so
     * this tab's market selection does not affect them.
     */
    private void openUserTargetSheet() {
        UserTargetLoader loader = new UserTargetLoader(context, this);
        loader.setCriteria(sharedViewModel.getTarget().getValue());
        loader.execute();
    }

    /**
     * Started for type 7. It runs the brand loader, whose result onResult stores as the branch
     * achievements drawn by showBrandTargets.
     */
    private void openProductLineSheet() {
        MiscSalesTargetProductBrandLoader loader = new MiscSalesTargetProductBrandLoader(
            context,
            this
        );
        loader.setCriteria(sharedViewModel.getTarget().getValue());
        loader.execute();
    }

    /**
     * Started for type 6. It runs the line loader, whose result onResult stores as the region
     * achievements.
     */
    private void openProductSheet() {
        MiscSalesTargetProductLineLoader loader = new MiscSalesTargetProductLineLoader(
            context,
            this
        );
        loader.setCriteria(sharedViewModel.getTarget().getValue());
        loader.execute();
    }

    /**
     * Started for type 5. Its result is stored as the product achievements drawn by
     * showGroupTargets.
     */
    private void openProductGroupSheet() {
        MiscSalesTargetProductGroupLoader loader = new MiscSalesTargetProductGroupLoader(
            context,
            this
        );
        loader.setCriteria(sharedViewModel.getTarget().getValue());
        loader.execute();
    }

    /**
     * Started for type 2 with the flag off. The result comes back tagged with
     * UserProductTargetPresenter.requestId.
     */
    private void openSecondaryTargetSheet() {
        UserProductTargetPresenter loader = new UserProductTargetPresenter(
            context,
            this
        );
        loader.setCriteria(sharedViewModel.getTarget().getValue());
        loader.execute();
    }

    /**
     * Started for type 3 with the flag off. The result comes back under ZentaVexTask.TAG.
     */
    private void openPrimaryTargetSheet() {
        ZentaVexTask loader = new ZentaVexTask(
            context,
            this
        );
        loader.setCriteria(sharedViewModel.getTarget().getValue());
        loader.execute();
    }

    /**
     * Started for type 2 with the flag on. The result comes back under
     * ProductSalesTargetLoader.requestId.
     */
    private void openUserSheet() {
        ProductSalesTargetLoader loader = new ProductSalesTargetLoader(
            context,
            this
        );
        loader.setCriteria(sharedViewModel.getTarget().getValue());
        loader.execute();
    }

    /**
     * Type 1 with the flag on. Before loading, the criteria SolnoTo is set from the selected
     * market, or from the user's role when no market is selected. Example: after a click on a
     * market whose SolnoTo id is 5, findSolnoTo reads id 5 from SolnoToRepository and the loader
     * runs with that market and SolnoTo. After onResult clears the market, the next plain refresh
     * uses the role's SolnoTo.
     */
    private void openSolnoToDialog() {
        SalesTargetLoader loader = new SalesTargetLoader(context, this);
        // With no repository, the loader gets null criteria and no SolnoTo lookup happens.
        if (viewModel.getRepository() != null) {
            if (viewModel.getRepository().getMarket() != null) {
                MarketDTO currentMarket = viewModel.getRepository().getMarket();
                viewModel.getRepository().setMarket(currentMarket);
                viewModel.getRepository().setSolnoTo(findSolnoTo(currentMarket));
            } else {
                // currentUserSolnoTo may return null, and that null goes into the criteria
                // unchanged.
                viewModel.getRepository().setSolnoTo(currentUserSolnoTo());
            }
        }
        loader.setCriteria(viewModel.getRepository());
        loader.execute();
    }

    /**
     * Uses the same level resolution as openSolnoToDialog, but feeds the misc loader used by
     * type 3.
     */
    private void openSolnoToSheet() {
        MiscSalesTargetLoader loader = new MiscSalesTargetLoader(context, this);
        if (viewModel.getRepository() != null) {
            if (viewModel.getRepository().getMarket() != null) {
                MarketDTO currentMarket = viewModel.getRepository().getMarket();
                viewModel.getRepository().setMarket(currentMarket);
                viewModel.getRepository().setSolnoTo(findSolnoTo(currentMarket));
            } else {
                viewModel.getRepository().setSolnoTo(currentUserSolnoTo());
            }
        }
        loader.setCriteria(viewModel.getRepository());
        loader.execute();
    }

    /**
     * Started for type 4. Its result is stored as the total achievements drawn by showTypeTargets.
     */
    private void openTypeSheet() {
        MiscSalesTargetProductTypeLoader loader = new MiscSalesTargetProductTypeLoader(
            context,
            this
        );
        loader.setCriteria(sharedViewModel.getTarget().getValue());
        loader.execute();
    }
    // endregion

    // region Focus market
    private void selectMarket(MarketDTO market) {
        // Without criteria there is nowhere to record the market, so the click is ignored and the
        // stack is left as it was.
        if (viewModel.getRepository() == null) {
            return;
        }
        // The market goes into the criteria before the push and the reload. The loader started by
        // refreshContent then runs for it, and the stack is non-empty when the rows are drawn.
        viewModel.getRepository().setMarket(market);
        pushMarket(market);
        refreshContent();
    }

    /**
     * Records the drill path for the two drill-down types. Nothing is pushed for a null market or
     * for any other type.
     */
    private void pushMarket(MarketDTO market) {
        if (market == null) {
            return;
        }
        Integer type = viewModel.getSelectedType().getValue();
        if (ValidationUtils.isEqual(type, 1)) {
            Stack<MarketDTO> primary = viewModel.getPrimaryMarkets().getValue();
            if (primary == null) {
                // Created lazily and stored in the view model, so later pushes and
                // goToParentMarket work on the same stack.
                primary = new Stack<>();
                viewModel.setPrimaryMarkets(primary);
            }
            // Links the new market to the current top before pushing, so each entry knows its
            // parent. Example: pushing A onto an empty stack sets A's parent to null; pushing B
            // next sets B's parent to A, and the stack then holds A under B.
            market.setParent(primary.empty() ? null : primary.peek());
            primary.push(market);
        } else if (ValidationUtils.isEqual(type, 3)) {
            Stack<MarketDTO> secondary = viewModel.getSecondaryMarkets().getValue();
            if (secondary == null) {
                secondary = new Stack<>();
                viewModel.setSecondaryMarkets(secondary);
            }
            // Same parent linking as for type 1, on the secondary stack.
            market.setParent(secondary.empty() ? null : secondary.peek());
            secondary.push(market);
        }
    }

    /**
     * Steps back one drill level. Example: with A under B, the pop removes B, the criteria market
     * becomes B's parent A, and the reload shows A. A second back pops A and sets the market to
     * null, so the next load falls back to the user's SolnoTo.
     */
    private void goToParentMarket() {
        Integer type = viewModel.getSelectedType().getValue();
        MarketDTO currentMarket = null;
        if (ValidationUtils.isEqual(type, 1)) {
            if (viewModel.getPrimaryMarkets().getValue() != null) {
                // The pop happens before the repository check, so the stack shrinks even when no
                // reload follows.
                currentMarket = viewModel.getPrimaryMarkets().getValue().pop();
            }
        } else if (ValidationUtils.isEqual(type, 3)) {
            if (viewModel.getSecondaryMarkets().getValue() != null) {
                currentMarket = viewModel.getSecondaryMarkets().getValue().pop();
            }
        }
        if (viewModel.getRepository() == null) {
            return;
        }
        if (currentMarket == null) {
            return;
        }
        viewModel.getRepository().setMarket(currentMarket.getParent());
        refreshContent();
    }

    /**
     * Returns the SolnoTo of the session user's role, or null when the user, the role or its
     * SolnoTo is missing.
     */
    private SolnoToDTO currentUserSolnoTo() {
        if (
            user != null && user.getUserRole() != null && user.getUserRole().getSolnoTo() != null
        ) {
            return user.getUserRole().getSolnoTo();
        }
        return null;
    }

    /**
     * Used by both drill-down openers to look up the selected market's SolnoTo, opening a new
     * SolnoToRepository for each lookup.
     */
    private SolnoToDTO findSolnoTo(MarketDTO market) {
        // A non-null market must carry a market level. Only its id is used, and the full level is
        // read through SolnoToRepository. A null market gives null.
        return (market != null)
            ? new SolnoToRepository(context).findById(market.getSolnoTo().getId())
            : null;
    }
    // endregion
}
