/*
 * Bottom-sheet dialog where a user edits a target filter: a market level through a spinner, a date
 * range through MaterialDatePicker, and a product through an item picker. On start it copies the
 * parent's filter from SharedFilterViewModel into its own TargetFilterViewModel, so all edits
 * touch only that copy. Apply hands the copy back to the parent and posts the applied flag, while
 * Cancel just dismisses. Because the shared view model is scoped to the parent fragment, this
 * dialog has to be shown as a child fragment.
 */
package app.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.TargetFilterDialogFragmentBinding;
import app.mapper.ProductMapper;
import app.model.UserRef;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.lovello.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import entity.BonusItem;

import dialog.ItemSelectDialog;

public class TargetFilterDialogFragment extends BottomSheetDialogFragment {

    /**
     * Dialog-scoped; holds the working copy of the filter and the product list.
     */
    private TargetFilterViewModel viewModel;
    /**
     * Scoped to the parent fragment; receives the edited filter when Apply is pressed.
     */
    private SharedFilterViewModel parentViewModel;
    private TargetFilterDialogFragmentBinding binding;
    private Context context;

    public static TargetFilterDialogFragment newInstance() {
        return new TargetFilterDialogFragment();
    }

    private void setupSolnoToSpinner(){
        // The market id is passed down first because the level lookup depends on it.
        if(parentViewModel.getMarketId() != null){
            viewModel.setMarketId(parentViewModel.getMarketId());
        }
        List<SolnoToDTO> levels = viewModel.loadMarketLevels();
        if(levels == null) levels = new ArrayList<>();
        // Index 0 is a null placeholder shown as the "please select" text. It is inserted unless
        // the first entry is already null, so an empty list yields just the placeholder.
        if(levels.isEmpty() || levels.get(0) != null)
            levels.add(0, null);
        List<String> list = new ArrayList<>();
        for (SolnoToDTO item : levels) {
            String name = item == null ? getResources().getString(R.string.kpi_please_select_market_level)
                    : DialogUtils.getDisplayText(context, item.getSolnoToName());
            list.add(name);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, list);
        binding.layoutSolnoTo.spinnerSolnoTo.setAdapter(adapter);
        // Stays at 0 unless the filter's current level id matches a loaded level. Example: for
        // levels [null, id 4, id 7] and a filter id of 7, index 2 is selected.
        int selectedIndex = 0;
        TargetFilter targetFilter = viewModel.getFilter().getValue();
        if (targetFilter != null) {
            SolnoToDTO target = targetFilter.getSolnoTo();
            if (target != null && target.getId() != null) {
                for (int i = 0; i < levels.size(); i++) {
                    SolnoToDTO solnoTo = levels.get(i);
                    if (solnoTo != null && ValidationUtils.isEqual(target.getId(), solnoTo.getId())) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
        }
        binding.layoutSolnoTo.spinnerSolnoTo.setSelection(selectedIndex);

        List<SolnoToDTO> finalLevels = levels;
        // Choosing position 0 stores null as the level. A missing filter is created first so the
        // setter has a target.
        binding.layoutSolnoTo.spinnerSolnoTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(viewModel.getFilter().getValue() == null) viewModel.setFilter(new TargetFilter());
                viewModel.getFilter().getValue().setSolnoTo(finalLevels.get(position));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows an ItemSelectDialog on the child fragment manager under the given tag and forwards its
     * selection to the listener.
     */
    private void showPicker(
            String tag,
            boolean multiSelect,
            List<UserRef> items,
            List<UserRef> selected,
            ItemSelectDialog.OnItemsSelectedListener listener
    ) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        ItemSelectDialog fragment = ItemSelectDialog.newInstance(items, selected, multiSelect);

        fragment.show(ft, tag);

        fragment.setOnItemsSelectedListener(listener);
    }

    private void showDateRangePicker() {
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("Select Date Range");
        // Preselects a range only when a filter with both dates exists; otherwise the picker opens
        // with no range.
        if (viewModel.getFilter().getValue() != null && viewModel.getFilter().getValue().getStartDate() != null && viewModel.getFilter().getValue().getEndDate() != null) {
            Calendar startCalendar = (Calendar) viewModel.getFilter().getValue().getStartDate().clone();
            Calendar endCalendar = (Calendar) viewModel.getFilter().getValue().getEndDate().clone();
            // Stored dates are local midnight while the picker works in UTC, so the zone offset is
            // added back. Example: at UTC+2, local midnight is 22:00 UTC of the previous day, and
            // adding two hours gives 00:00 UTC of the intended day.
            long startDate = startCalendar.getTimeInMillis() + startCalendar.getTimeZone().getOffset(startCalendar.getTimeInMillis());
            long endDate = endCalendar.getTimeInMillis() + endCalendar.getTimeZone().getOffset(endCalendar.getTimeInMillis());
            builder.setSelection(new Pair<>(startDate, endDate));
        }
        MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
        picker.show(getParentFragmentManager(), picker.toString());
        picker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>) selection -> onDateRangeSelected(selection));
    }

    private static void onProductsLoaded(List<BonusItem> products) {
        // no-op
    }

    //========================= Private Helpers =========================
    private static void selectProduct(TargetFilter tempFilter, List<UserRef> selected, int mode) {
        // The picker opens in multi-select mode, but only the first selected item becomes the
        // product and mode is not used. An empty selection leaves the product as it was.
        if (ValidationUtils.isNotEmpty(selected)) tempFilter.setProduct(ProductMapper.toBonusItem(selected.get(0)));
    }

    private void openProductPicker() {
        TargetFilter filter = viewModel.getFilter().getValue();
        // The current value of the product LiveData is turned into picker items, and no item is
        // preselected.
        List<BonusItem> products = viewModel.getProducts().getValue();

        final TargetFilter tempFilter = filter == null ? new TargetFilter() : filter;

        List<UserRef> items = ProductMapper.toUserRefList(products);
        showPicker("product", true, items, null, (selected, mode) -> selectProduct(tempFilter, selected, mode));
    }

    private void observeProducts() {
        observeProductList(viewModel.getProducts());
    }

    private void observeProductList(LiveData<List<BonusItem>> products) {
        // Observing keeps the product LiveData active for the lifetime of the view; the callback
        // takes no action on the list.
        products.observe(getViewLifecycleOwner(), list -> onProductsLoaded(list));
    }

    private void clearProduct() {
        TargetFilter filter = viewModel.getFilter().getValue();
        // With no filter yet, clearing does nothing.
        if (filter != null) filter.setProduct(null);
    }

    //========================= Event Listener =========================
    private void setupClickListeners() {
        binding.layoutActions.btnCancel.setOnClickListener(v -> onCancelClicked(v));
        binding.layoutActions.btnApply.setOnClickListener(v ->onApplyClicked(v));
        binding.dateRangeView.setOnClickListener(v -> onDateClicked(v));
        binding.productView.setOnClickListener(v -> onProductClicked(v));
        binding.clearProductView.setOnClickListener(v -> onClearClicked(v));
    }

    private void onCancelClicked(View v) {dismiss();}

    private void onApplyClicked(View v) {
        // Hands over the working copy itself rather than a further copy, then signals the parent
        // through the applied flag.
        parentViewModel.setFilter(viewModel.getFilter().getValue());
        parentViewModel.setApplied(true);
        dismiss();
    }

    private void onDateClicked(View v) {
        showDateRangePicker();
    }

    private void onProductClicked(View v) {
        openProductPicker();
    }

    private void onClearClicked(View v) {
        clearProduct();
    }


    /**
     * The picker returns UTC midnight, so the zone offset is taken off to store local midnight of
     * that day. A missing filter is created first so both dates have a target.
     */
    private void onDateRangeSelected(Pair<Long, Long> selection) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selection.first - calendar.getTimeZone().getOffset(selection.first));
        if (viewModel.getFilter().getValue() == null) viewModel.setFilter(new TargetFilter());

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(selection.second - calendar2.getTimeZone().getOffset(selection.second));
        viewModel.getFilter().getValue().setStartDate(calendar);
        viewModel.getFilter().getValue().setEndDate(calendar2);
    }

    //========================= Life Cycle Callbacks =========================

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(TargetFilterViewModel.class);
        // requireParentFragment throws if this dialog has no parent fragment.
        parentViewModel = new ViewModelProvider(requireParentFragment()).get(SharedFilterViewModel.class);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Because the dialog edits a copy, cancelling leaves the parent's filter unchanged. A null
        // parent filter gives a null working filter until an edit creates one.
        viewModel.setFilter(TargetFilter.copyOf(parentViewModel.getFilter()));

        // The click handlers and the spinner use both view models, so they are set up only after
        // those are obtained.
        setupClickListeners();
        setupSolnoToSpinner();
        observeProducts();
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
        // Inflated without a parent; the view models are bound later, in onActivityCreated.
        binding = TargetFilterDialogFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }
}
