/*
 * Shows IMS totals grouped by brand for a date range, market and distributor chosen in a filter
 * sheet. The filter lives in a SummaryViewModel scoped to this fragment. The loaded categories
 * live in an ImsCategoryViewModel scoped to the parent fragment, so both outlive this view. A
 * fetch builds a request from the filter and hands it to a loader, which reports back through
 * onResult. onResult posts the list to the shared ViewModel, and the LiveData observer then
 * redraws the rows and totals. Applying the filter sets an apply flag that triggers the next
 * fetch.
 */
package app.ims;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.ImsSummaryByCategoryDto;
import com.dalveno.generic.dto.ImsSummaryByCategoryRequest;
import com.dalveno.lovello.R;

import app.databinding.ImsSummaryByCategoryFragmentBinding;
import app.databinding.ImsSummaryByCategoryItemBinding;
import app.ims2.ImsSummaryByCategoryLoader;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import util.DateUtils;
import util.ValidationUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ImsCategoryFragment extends Fragment implements ResultListener {
    // ================= CORE =================
    private Context context;
    /**
     * Set after the first onViewCreated and kept for the life of the fragment instance. A view
     * rebuilt after back navigation therefore reuses the categories already held by the
     * parent-scoped ViewModel instead of fetching again.
     */
    private boolean initialized;

    // ================= BINDING =================
    private ImsSummaryByCategoryFragmentBinding binding;

    // ================= VIEWMODEL =================
    private SummaryViewModel filterViewModel;
    private ImsCategoryViewModel categoryViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        setHasOptionsMenu(true);

        binding = ImsSummaryByCategoryFragmentBinding.inflate(
                inflater, container, false
        );
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the parent fragment, so fragments under the same parent share this ViewModel
        // and its categories. requireParentFragment throws if this fragment is hosted directly by
        // an activity.
        categoryViewModel = new ViewModelProvider(
                requireParentFragment()
        ).get(ImsCategoryViewModel.class);

        filterViewModel = new ViewModelProvider(this).get(SummaryViewModel.class);

        binding.setViewModel(categoryViewModel);

        observeData();
        setupFilterClick();
        // Must run before refresh, since fetchCategories reads the filter's dates without a null
        // check.
        setDefaultDateRange();

        if (!initialized) {
            refresh();
        }
        initialized = true;
    }

    private void setDefaultDateRange() {
        SummaryFilter filter = filterViewModel.getFilter();
        // Seeds a range only when none exists, so a range the user already chose survives view
        // recreation.
        if (filter == null) {

            Calendar toDate = Calendar.getInstance();   // today
            // Calendar.add rolls back across month and year boundaries, so the start can fall in
            // the previous month; both ends keep the current time of day.
            Calendar fromDate = Calendar.getInstance();

            // last 14 days
            fromDate.add(Calendar.DAY_OF_MONTH, -14);

            SummaryFilter newFilter = new SummaryFilter();
            newFilter.setFromDate(fromDate);
            newFilter.setToDate(toDate);

            filterViewModel.setFilter(newFilter);
        }
    }

    // ================= FILTER CLICK =================
    private void setupFilterClick() {
        binding.filterButton.setOnClickListener(this::onFilterClicked);
    }

    // ================= REFRESH =================
    private void refresh() {
        fetchCategories();
    }

    // ================= ACTIONS =================
    private void onFilterClicked(View view) {
        showFilterDialog();
    }

    private void onRefreshChanged(Boolean refresh) {
        // The flag is reset to false right after fetching. Without the reset, LiveData would
        // redeliver the same true value when a new view re-registers the observer, and the
        // fragment would fetch again.
        if (ValidationUtils.isTrue(refresh)) {
            fetchCategories();
            filterViewModel.setApplyEnabled(false);
        }
    }

    private void onCategoriesChanged(List categories) {
        renderCategories((List<ImsSummaryByCategoryDto>) categories);
    }

    /**
     * Renders all IMS category summary items and updates total summary values.
     *
     * Behavior:
     * - Clears previously rendered category views from the container
     * - Iterates through category list and creates individual UI items
     *
     * For each valid category:
     * - Creates and binds item layout using data binding
     * - Displays category index and brand name
     * - Sets volume display mode (volume vs volume + amount)
     * - Updates item fields:
     *      → count
     *      → units
     *      → amount
     *      → volume
     *
     * Aggregation:
     * - Sums total amount
     * - Sums total volume
     * - Sums total count
     *
     * Final page update:
     * - Sets total count
     * - Sets total volume (rounded to 2 decimals)
     * - Sets total amount (rounded to 2 decimals)
     *
     * Notes:
     * - Uses LayoutInflater with ViewDataBinding for each item
     * - Dynamically adds views into container layout
     * - Handles empty or null lists safely
     * - Rounding is handled by category ViewModel
     */
    private void renderCategories(List<ImsSummaryByCategoryDto> categories) {
        // Rows are rebuilt from scratch on each change, so rows from an earlier filter never
        // linger.
        binding.categoriesContainer.removeAllViews();

        // Numbering counts only rendered rows: a null entry is skipped without advancing it, so
        // the list [A, null, B] shows rows 1 and 2.
        int indexCount = 1;
        double totalAmount = 0;
        double totalVolume = 0;
        int totalCount = 0;

        boolean isNotEmpty = ValidationUtils.isNotEmpty(categories);
        if (isNotEmpty) {
            for (ImsSummaryByCategoryDto category : categories) {

                if (category == null) continue;

                // Inflated without a parent, so the added root gets the container's default layout
                // params from addView.
                ImsSummaryByCategoryItemBinding itemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.ims_summary_by_category_item,
                        null,
                        false
                );

                // title
                itemBinding.setTitle(
                        indexCount + ". " + category.getBrand().getName()
                );

                // volume or amount mode
                itemBinding.setVolumeWithAmount(categoryViewModel.isVolumeWithAmount());

                // values
                itemBinding.setImsCount(category.getImsCount());
                itemBinding.setImsUnits(category.getImsUnits());
                itemBinding.setImsAmount(category.getImsAmount());
                itemBinding.setImsVolume(category.getImsVolume());

                // totals
                totalAmount += category.getImsAmount();
                totalVolume += category.getImsVolume();
                totalCount += category.getImsCount();

                binding.categoriesContainer.addView(itemBinding.getRoot());
                indexCount++;
            }
        }

        // page totals
        binding.setTotalCount(totalCount);
        // Rounding happens once on the summed totals, not per item. Amounts 1.004 and 2.004 sum to
        // about 3.008 and show as 3.01, while rounding each first would give 3.00. The count is an
        // int and is not rounded.
        binding.setTotalVolume(categoryViewModel.roundToTwoDecimals(totalVolume));
        binding.setTotalAmount(categoryViewModel.roundToTwoDecimals(totalAmount));
    }

    // ================= VM UTILS =================
    private void fetchCategories() {
        // Each call builds a new request and a new loader; the loader reports back through
        // onResult, matched by its loaderId tag.
        ImsSummaryByCategoryRequest request = new ImsSummaryByCategoryRequest();

        // date
        request.setFromDate(DateUtils.formatDate(filterViewModel.getFilter().getFromDate()));
        request.setToDate(DateUtils.formatDate(filterViewModel.getFilter().getToDate()));

        // market
        if (filterViewModel.getFilter().getMarket() != null && filterViewModel.getFilter().getMarket().getId() != null) {
            request.setMarketIds(Collections.singletonList(filterViewModel.getFilter().getMarket().getId()));
        }

        // distributor
        if (filterViewModel.getFilter().getDistributor() != null && filterViewModel.getFilter().getDistributor().getId() != null) {
            request.setDistributorId(filterViewModel.getFilter().getDistributor().getId());
        }

        ImsSummaryByCategoryLoader loader =
                new ImsSummaryByCategoryLoader(context, this);
        loader.load(request);
    }

    private void showFilterDialog() {
        // Uses the child fragment manager, so the sheet is attached as a child of this fragment
        // under the tag "filter".
        FragmentTransaction fm = getChildFragmentManager().beginTransaction();
        SummaryFilterSheet.newInstance().show(fm, "filter");
    }

    // ================= OBSERVERS =================
    private void observeData() {
        observeCategories(categoryViewModel.getCategories());
        observeRefreshFlag(filterViewModel.getApplyEnabled());
    }

    private void observeRefreshFlag(LiveData<Boolean> filterLiveData) {
        // Observers are tied to the view lifecycle. They are removed when the view is destroyed
        // and added again, with the latest value redelivered, each time onViewCreated runs.
        filterLiveData.observe(getViewLifecycleOwner(), this::onRefreshChanged);
    }

    private void observeCategories(
            LiveData<List<ImsSummaryByCategoryDto>> categories
    ) {
        categories.observe(getViewLifecycleOwner(), this::onCategoriesChanged);
    }

    // ================= TASK RESULT =================
    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;

        // Only results tagged with the category loader's id are handled; any other tag is ignored.
        if (ValidationUtils.isEqual(taskResult.getTag(), ImsSummaryByCategoryLoader.loaderId)) {
            try {
                // An empty result is turned into an exception so that it lands in the catch,
                // which clears the shown categories so that none stand for the new filter.
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                } else {
                    // A result that is not a List fails this cast and also ends in the catch
                    // below.
                    List<ImsSummaryByCategoryDto> result =
                            (List<ImsSummaryByCategoryDto>) taskResult.getResult();
                    categoryViewModel.setCategories(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
                categoryViewModel.setCategories(null);
            }
        }
    }
}
