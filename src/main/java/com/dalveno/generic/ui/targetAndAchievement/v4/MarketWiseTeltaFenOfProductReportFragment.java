/*
 * A fragment showing a drill-down report of target versus achievement, one row per market, with a
 * breadcrumb trail of visited markets. `ReportViewModel` holds the crumbs, the selected market id
 * and the report. A change to the selected id starts `fetchReport`, and the loader answers through
 * `onResult`, which stores the report for the report observer to render. Opening a market's detail
 * pushes a crumb and selects it. Clicking a crumb trims the trail and selects that crumb. A
 * refresh flag in `FilterViewModel` refetches the current selection with the chosen calendar. The
 * view models, the date and the starting crumb are set up in `onViewCreated` before the observers
 * are attached.
 */
package com.dalveno.generic.ui.targetAndAchievement.v4;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.BreadCrumbListItemBinding;
import app.databinding.MarketWiseTeltaFenOfProductReportListItemBinding;
import app.databinding.MarketWiseTeltaFenOfProductReportFragmentBinding;
import app.mapper.MarketHierarchy;
import app.model.LabeledValue;
import app.teltafen.MarketWiseTeltaFenLoader;

import com.dalveno.generic.dto.ItemDto;
import com.dalveno.generic.dto.microservice.MarketDto;
import com.dalveno.generic.dto.microservice.MarketWiseTeltaFenReportDto;
import com.dalveno.generic.dto.microservice.TeltaFenFieldDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.entity.Market;

import viewmodel.ReportViewModel;

import filter.FilterDialog;
import filter.FilterViewModel;

public class MarketWiseTeltaFenOfProductReportFragment extends Fragment implements ResultListener {

    /**
     * Saved in `onAttach` and used for inflating rows, styling text and creating loaders.
     */
    private Context context;
    private MarketWiseTeltaFenOfProductReportFragmentBinding binding;
    private ReportViewModel reportViewModel;
    private FilterViewModel dateViewModel;
    /**
     * Kept on the fragment instance across view recreation, so the date and breadcrumbs are reset
     * only when the view is first created.
     */
    private boolean initialized;

    public static MarketWiseTeltaFenOfProductReportFragment newInstance() {
        return new MarketWiseTeltaFenOfProductReportFragment();
    }

    /**
     * Converts the DTO market to the entity used for crumbs. Pushing it also selects its id, which
     * starts a fetch for that market.
     */
    private void onMarketDetailClick(MarketWiseTeltaFenReportDto report, View view) {
        Market market = MarketHierarchy.toMarket(report.getMarket());
        pushBreadCrumb(market);
    }

    private void onBreadCrumbChanged(List<Market> breadCrumbs) {
        renderBreadCrumbs(breadCrumbs);
    }

    /**
     * Rebuilds the whole trail on each change. A null entry renders as the home crumb. For [null,
     * A, B], it shows Home > A > B, and only B lacks an arrow and gets black text.
     */
    private void renderBreadCrumbs(List<Market> breadCrumbs) {
        binding.breadCrumbLayout.removeAllViews();
        if (!ValidationUtils.isNotEmpty(breadCrumbs)) return;
        int size = breadCrumbs.size();
        int index = 0;
        for (final Market market : breadCrumbs) {
            BreadCrumbListItemBinding itemView = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.bread_crumb_list_item,
                    null,
                    false
            );
            if (market != null) {
                itemView.setName(market.getName());
            } else {
                itemView.setIsHome(true);
            }
            boolean showArrow = index < breadCrumbs.size() - 1;
            itemView.setShowArrow(showArrow);
            if (!showArrow) {
                itemView
                        .tvName
                        .setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
            }
            // An effectively final copy of the loop index, so the click lambda captures this
            // crumb's position.
            final int tmpIndex = index;
            itemView.layoutItem.setOnClickListener(v -> onBreadCrumbClick(tmpIndex, size, breadCrumbs, market, v));
            binding.breadCrumbLayout.addView(itemView.getRoot());
            index++;
        }
    }

    private void onReportChanged(List<MarketWiseTeltaFenReportDto> report) {
        renderReport(report);
    }

    /**
     * Rebuilds every row from scratch. Null DTOs are skipped without using a number, so serial
     * numbers stay consecutive. A null or empty report clears the rows and sets both totals to the
     * formatted value of 0.
     */
    private void renderReport(List<MarketWiseTeltaFenReportDto> report) {
        binding.reportLayout.removeAllViews();
        double totalAchievement = 0d;
        double totalTarget = 0d;
        if (ValidationUtils.isNotEmpty(report)) {
            int sl = 1;
            for (MarketWiseTeltaFenReportDto dto : report) {
                if (dto == null) continue;
                MarketWiseTeltaFenOfProductReportListItemBinding itemRowBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.market_wise_target_achievement_of_product_report_list_item,
                        null,
                        false
                );
                // set market title
                String marketTitle = sl + ". " + (dto.getMarket() == null ? "" : (dto.getMarket().getSolnoTo() != null ? (dto.getMarket().getSolnoTo().getName() + ": ") : "") + dto.getMarket().getName() + " (" + dto.getMarket().getCode() + ")");
                itemRowBinding.setTitle(marketTitle);
                // set user list
                SpannableStringBuilder sb = buildUserText(dto.getUsers());
                // The users block is shown only when the built text is non-empty, as judged by
                // `ValidationUtils.isNotEmpty`.
                boolean hasUsers = ValidationUtils.isNotEmpty(sb.toString());
                itemRowBinding.setHasUsers(hasUsers);
                if (hasUsers) {
                    itemRowBinding.usersText.setText(sb);
                }
                // set distributor List
                SpannableStringBuilder distributorSB = buildDistributorText(dto.getDistributorList());
                boolean hasDistributors = ValidationUtils.isNotEmpty(distributorSB.toString());
                itemRowBinding.setHasDistributors(hasDistributors);
                if (hasDistributors) {
                    itemRowBinding.distributorText.setText(distributorSB);
                }
                // target, achievement and percent
                double target = dto.getTarget();
                double achievement = dto.getAchievement();
                // The percent is capped at 100 and truncated for display, so 66.7 shows as 66.
                double percent = calculatePercent(target, achievement);
                // Totals add the raw values before any truncation. Only the final sums are cast to
                // int for display.
                totalTarget += target;
                totalAchievement += achievement;
                itemRowBinding.setTargetText(AmountFormatter.format((int) target));
                itemRowBinding.setAchievementText(AmountFormatter.format((int) achievement));
                itemRowBinding.setPercent((int) percent);
                itemRowBinding.progressBar.setProgress((int) percent);
                // next market level
                if (dto.getMarket() != null && dto.getMarket().getSolnoTo() != null) {
                    itemRowBinding.setLevelName(reportViewModel.getLevelName(dto.getMarket().getSolnoTo().getLevelRank() + 1));
                    itemRowBinding.setShowLevel(dto.getMarket().getSolnoTo().getLevelRank() < reportViewModel.getMaxLevelRank());
                }
                itemRowBinding.productsButton.setOnClickListener(v -> onProductsClick(dto, v));
                itemRowBinding.detailButton.setOnClickListener(v -> onMarketDetailClick(dto, v));

                binding.reportLayout.addView(itemRowBinding.getRoot());
                sl++;
            }
        }
        String targetTxt = AmountFormatter.format((int) totalTarget);
        String achievementTxt = AmountFormatter.format((int) totalAchievement);
        reportViewModel.setTotalTarget(targetTxt);
        reportViewModel.setTotalAchievement(achievementTxt);
    }

    /**
     * Keeps entries 0 through `index` inclusive, in a new list. For [null, A, B, C] with index 1,
     * the result is [null, A]. An empty or null trail is left untouched.
     */
    private void popBreadCrumbsTo(int index, List<Market> breadCrumbs) {
        if (ValidationUtils.isNotEmpty(breadCrumbs)) {
            List<Market> list = new ArrayList<>();
            for (int i=0; i<=index; i++) {
                list.add(breadCrumbs.get(i));
            }
            reportViewModel.setBreadCrumbs(list);
        }
    }

    /**
     * Each call creates a new loader, and results arrive later in `onResult`. The `getSelectedId`
     * value goes as the first argument, and `marketId` goes as the third, together with the
     * current calendar and the include-all flag.
     */
    private void fetchReport(Long marketId) {
        boolean includeAll = reportViewModel.isIncludeAll();
        Calendar calendar = dateViewModel.getCalendar();
        Long salesPersonId = reportViewModel.getSelectedId();
        MarketWiseTeltaFenLoader loader = new MarketWiseTeltaFenLoader(context, this);
        loader.loadMarketWiseTeltaFen(salesPersonId, calendar, marketId, includeAll);
    }
    /**
     * Every change of selection fetches, including null for the home crumb.
     */
    private void onSelectedIdChanged(Long marketId) {
        fetchReport(marketId);
    }
    /**
     * Trims the trail only when a crumb before the last one is clicked. Then the clicked crumb's
     * id, or null for home, becomes the selection.
     */
    private void onBreadCrumbClick(int breadCrumbIndex, int size, List<Market> breadCrumbs, Market market, View view) {
        reportViewModel.setBreadCrumbUpdated(true);
        if (breadCrumbIndex < size - 1) {
            popBreadCrumbsTo(breadCrumbIndex, breadCrumbs);
        }
        Long marketId = market != null ? market.getId() : null;
        reportViewModel.setSelectedId(marketId);
    }

    private void onProductsClick(MarketWiseTeltaFenReportDto dto, View view) {
        showProductList(dto.getMarket());
    }

    /**
     * A row without a market opens nothing. The dialog receives the market, the current calendar
     * and the report's field.
     */
    private void showProductList(MarketDto market) {
        if (market == null) return;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        TeltaFenFieldDto field = reportViewModel.getField();
        DialogFragment productDialogFragment = MarketProductTeltaFenListFragment.newInstance(market, dateViewModel.getCalendar(), field);
        productDialogFragment.setCancelable(true);
        productDialogFragment.show(fragmentTransaction, "tag");
    }

    private void showFilterDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FilterDialog previousFragment = FilterDialog.newInstance();
        previousFragment.show(fragmentTransaction, "filter");
    }

    /**
     * Same rule as the adapter: a target of 0 gives 100. Otherwise achievement / target × 100 is
     * capped at 100, so 30 of 40 gives 75.
     */
    private double calculatePercent(double target, double achievement) {
        if (target == 0) return 100f;
        double value = (achievement / target) * 100;
        if (value > 100) value = 100;
        return value;
    }

    /**
     * Only true triggers a refetch. Setting the flag back to false stops a later observer, such as
     * one attached after view recreation, from receiving true again and refetching.
     */
    private void onRefreshRequested(Boolean isRequested) {
        if (ValidationUtils.isTrue(isRequested)) {
            binding.setCalendar(dateViewModel.getCalendar());
            Long marketId = reportViewModel.getSelectedIdLive().getValue();
            fetchReport(marketId);
            dateViewModel.setRefreshRequested(false);
        }
    }

    /**
     * Ignores null and markets already in the trail. The trail list held by the LiveData is
     * changed in place and then set back so observers are notified. The crumbs are updated before
     * the selection, which starts the fetch.
     */
    private void pushBreadCrumb(Market market) {
        if (market == null) return;
        if (reportViewModel.containsBreadCrumb(market)) return;
        reportViewModel.setBreadCrumbUpdated(true);
        List<Market> breadCrumbs = reportViewModel.getBreadCrumbsLive().getValue();
        if (breadCrumbs == null) {
            breadCrumbs = new ArrayList<>();
        }
        breadCrumbs.add(market);
        reportViewModel.setBreadCrumbs(breadCrumbs);
        reportViewModel.setSelectedId(market.getId());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The shared menu also has a search item, which this screen hides, leaving only the filter
        // action.
        inflater.inflate(R.menu.filter_and_search_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem itemSearch = menu.findItem(R.id.action_search);
        itemSearch.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                showFilterDialog();
                return true;
            default:
                return false;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = MarketWiseTeltaFenOfProductReportFragmentBinding.inflate(inflater, container, false);
        // Lets LiveData-backed expressions in the layout update with the fragment.
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity())
                    .getSupportActionBar();
            // Throws if the host activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomNav();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models are scoped to this fragment, so they outlive the view and keep the
        // crumbs, selection and report across view recreation.
        reportViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        dateViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        binding.setViewModel(reportViewModel);
        setupViews();
        readArguments();
        if (!initialized) {
            initDate();
            resetState();
        } else {
            // On a recreated view, only the stored calendar is shown again, and the existing state
            // is kept.
            binding.setCalendar(dateViewModel.getCalendar());
        }
        // The observers are tied to the view's lifecycle, so they are removed with the view and
        // attached again on the next `onViewCreated`.
        observeViewModel();
        initialized = true;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("DETAILS_KEY")) {
            TeltaFenFieldDto field = (TeltaFenFieldDto) args.getSerializable("DETAILS_KEY");
            if (field != null) {
                reportViewModel.setFieldId(field.getId());
                reportViewModel.setField(field);
            }
        }
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        dateViewModel.setCalendar(calendar);
        binding.setCalendar(calendar);
    }

    private void setupViews() {
    }

    private void resetState() {
        List<Market> breadCrumbs = new ArrayList<>();
        // null stands for the top level (home) crumb
        breadCrumbs.add(null);
        // The trail holds only the home crumb, with no market selected.
        reportViewModel.setSelectedId(null);
        reportViewModel.setBreadCrumbs(breadCrumbs);
    }

    private void observeViewModel() {
        // Observes the report, the refresh flag, the selected id and the breadcrumb trail.
        observeReport(reportViewModel.getReportLive());
        observeLoading(dateViewModel.getRefreshRequestedLive());
        observeSelectedId(reportViewModel.getSelectedIdLive());
        observeBreadCrumbs(reportViewModel.getBreadCrumbsLive());
    }


    private void observeBreadCrumbs(LiveData<List<Market>> liveData) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onBreadCrumbChanged
        );
    }

    private void observeLoading(LiveData<Boolean> liveData) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onRefreshRequested
        );
    }

    private void observeSelectedId(LiveData<Long> liveData) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onSelectedIdChanged
        );
    }

    private void observeReport(LiveData<List<MarketWiseTeltaFenReportDto>> liveData) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onReportChanged
        );
    }

    /**
     * Only results with this loader's tag are handled. An empty result, or data that is not a
     * list, prints the stack trace and clears the report, so no earlier market's rows stay.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        if (ValidationUtils.isEqual(result.getTag(), MarketWiseTeltaFenLoader.requestTag)) {
            try {
                // an empty result is treated as a failure
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List<MarketWiseTeltaFenReportDto> list = (List<MarketWiseTeltaFenReportDto>) result.getResult();
                reportViewModel.setReport(list);
            } catch (Exception ex) {
                ex.printStackTrace();
                reportViewModel.setReport(null);
            }
        }
    }

    /**
     * Adds one labeled line of role and user name per non-null user. A newline goes between
     * entries but not after the last one, so three users give two newlines.
     */
    private SpannableStringBuilder buildUserText(List<MarketWiseTeltaFenReportDto.User> users) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (ValidationUtils.isNotEmpty(users)) {
            for (int i = 0; i < users.size(); i++) {
                MarketWiseTeltaFenReportDto.User user = users.get(i);
                if (user != null) {
                    sb.append(
                            DialogUtils.buildLabeledText(
                                    context, user.getRoleName(), user.getUserName(), true)
                    );
                }
                if (i != users.size() - 1) {
                    sb.append("\n");
                }
            }
        }
        return sb;
    }

    /**
     * Starts with the distributor label and a colon, followed directly by the first bold name.
     * Each later name follows a newline. An empty or null list gives empty text, which hides the
     * block.
     */
    private SpannableStringBuilder buildDistributorText(List<ItemDto> distributorList) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (ValidationUtils.isNotEmpty(distributorList)) {
            int size = distributorList.size();
            // header
            sb.append(DialogUtils.buildStyledText(
                    context,
                    new LabeledValue(context, R.string.distributor, R.color.colorTextBlack, false),
                    new LabeledValue(":", R.color.colorTextBlack, false)
            ));

            // distributor list
            for(int i=0; i<size; i++) {
                ItemDto dto = distributorList.get(i);
                if (dto != null) {
                    boolean hasComma = i > size-1;
                    sb.append(DialogUtils.buildStyledText(
                            context,
                            new LabeledValue(dto.getName(), R.color.colorTextBlack, true),
                            new LabeledValue(hasComma ? "," : "", R.color.colorTextBlack, hasComma)
                    ));
                }
                if (i != distributorList.size() - 1) {
                    sb.append("\n");
                }
            }
        }
        return sb;
    }
}
