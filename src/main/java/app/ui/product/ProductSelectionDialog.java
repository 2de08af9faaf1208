/*
 * A dialog that lets the user pick products and hands the choice back as a SelectableList.
 * onActivityCreated sets things up in a fixed order: the view model, the search box, the arguments
 * that set the filter flag and restore earlier ids, the adapter built from them, the observer and
 * buttons, and only then the load. Each product list that arrives is stored by id in productCache
 * and shown. On confirm, or on a single row tap when the filter flag is off, the chosen ids are
 * turned back into items through that cache and passed to the result listener.
 */
package app.ui.product;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProductSelectionDialogFragmentBinding;
import app.model.SelectableList;

import com.dalveno.lovello.R;

import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import entity.CartItem;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProductSelectionDialog#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProductSelectionDialog extends DialogFragment {

    private ProductSelectionDialogFragmentBinding binding;
    private DialogResultListener listener;
    private Context context;
    private ProductSelectionViewModel viewModel;
    private ProductSelectionAdapter adapter;
    /**
     * Ids of the current pick; after the first change it is the same set object the adapter edits,
     * and it stays null if nothing was restored and nothing has been picked.
     */
    private Set<Long> selectedIds;
    /**
     * Every product seen so far, keyed by id, used to turn selected ids back into items.
     */
    private Map<Long, CartItem> productCache = new HashMap<>();

    public ProductSelectionDialog() {
        // Required empty public constructor
    }

    /**
     * The SelectableList goes into the fragment arguments under DATA, where readArguments reads it
     * back.
     */
    public static ProductSelectionDialog newInstance(SelectableList data) {
        ProductSelectionDialog fragment = new ProductSelectionDialog();
        Bundle args = new Bundle();
        args.putSerializable("DATA", data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads isFilterEnabled and selectedIds, so readArguments has to run first; the adapter
     * receives the dialog's set and edits it in place.
     */
    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.binding.productList.setLayoutManager(layoutManager);
        this.adapter = new ProductSelectionAdapter(context, viewModel.isFilterEnabled(), this::onSelectionChanged);
        this.adapter.setSelectedIds(this.selectedIds);
        this.binding.productList.setAdapter(adapter);
    }

    /**
     * Replaces the adapter, so rows shown earlier are gone until the observer delivers products
     * again.
     */
    private void refreshList() {
        this.setupList();
    }

    private void observeProducts() {
        LiveData<List<CartItem>> liveData = this.viewModel.getProducts();
        subscribeProducts(liveData);
    }

    private void subscribeProducts(LiveData<List<CartItem>> liveData) {
        // Observing with the view's lifecycle stops updates once the dialog's view is destroyed.
        liveData.observe(getViewLifecycleOwner(), this::onProductsLoaded);
    }

    private void showProducts(List<CartItem> products) {
        if (products != null) {
            // The count text is updated only for a non-null list, while the adapter still receives
            // null and shows nothing.
            this.binding.totalView.setText(DialogUtils.formatString(this.context, R.string.total_products_tv, products.size()));
        }
        if (this.adapter != null) {
            this.adapter.setProducts(products);
        }
    }

    /**
     * Ids missing from productCache are skipped, so a restored id whose product never loaded is
     * dropped; the result is null when ValidationUtils.isNotEmpty rejects selectedIds.
     */
    private List<CartItem> collectSelectedProducts() {
        List<CartItem> items = null;
        if (ValidationUtils.isNotEmpty(selectedIds)) {
            items = new ArrayList<>();
            for (Long id : selectedIds) {
                CartItem cartItem = productCache.get(id);
                if (cartItem != null) {
                    items.add(cartItem);
                }
            }
        }
        return items;
    }

    private void submitSelection() {
        SelectableList data = new SelectableList();
        // The filter flag goes back as the result's selected value, the same field readArguments
        // reads it from in DATA.
        data.setSelected(this.viewModel.isFilterEnabled());
        data.setItems(this.collectSelectedProducts());
        // setResultListener must have been called before this point, since the listener is used
        // without a null check.
        this.listener.onResult(data);
        dismiss();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // getSerializable returns null for a missing key, so the view model's date may be
            // null.
            Calendar date = (Calendar) args.getSerializable("FILTER_DATE");
            this.viewModel.setFilterDate(date);
            if (args.containsKey("DATA")) {
                SelectableList data = (SelectableList) args.getSerializable("DATA");
                if (data != null) {
                    this.viewModel.setFilterEnabled(data.isSelected());
                    this.restoreSelection(data);
                }
            }
        }
    }

    public void setResultListener(DialogResultListener listener) {
        this.listener = listener;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        submitSelection();
    }

    /**
     * Stores the adapter's set; a false mode means a single row was tapped, which submits and
     * closes the dialog at once.
     */
    private void onSelectionChanged(boolean selectionMode, Set ids) {
        this.selectedIds = ids;
        if (!selectionMode) {
            submitSelection();
        }
    }

    /**
     * The view model must exist before readArguments writes to it, and readArguments must run
     * before refreshList reads the flag and ids; observation and buttons are in place before
     * loadProducts starts the query.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initialize view model
        this.viewModel = new ViewModelProvider(this).get(ProductSelectionViewModel.class);
        this.binding.setViewModel(this.viewModel);
        // Initialize search view
        this.binding.searchView.onActionViewExpanded();
        // Together with the expand call above, this leaves the search field open but without input
        // focus.
        this.binding.searchView.clearFocus();
        this.binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering runs on submit, so typing alone does not filter.
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // An emptied query is filtered right away, so clearing the box brings back the
                // full list.
                if (adapter != null && query.isEmpty()) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }
        });
        // Read arguments
        this.readArguments();
        // Initialize
        this.refreshList();
        this.observeProducts();
        this.bindButtons();
        // Load data
        this.viewModel.loadProducts();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager, adapter and string formatting that run later in
        // onActivityCreated.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_selection_dialog_fragment, container, false);
        // Lets bindings that use LiveData update with this fragment's lifecycle.
        binding.setLifecycleOwner(this);

        // Remove window title
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // requestFeature has to run before the dialog's content is set, which is why it is
                // done here while the view is created.
                dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        // Return binding root
        return binding.getRoot();
    }

    protected void bindButtons() {
        this.binding.cancelButton.setOnClickListener(this::onCancelClicked);
        this.binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onProductsLoaded(List<CartItem> products) {
        cacheProducts(products);
        showProducts(products);
    }

    /**
     * Entries are added or replaced by id and never removed, so products from earlier updates stay
     * available to collectSelectedProducts.
     */
    private void cacheProducts(List<CartItem> products) {
        if (ValidationUtils.isNotEmpty(products)) {
            for (CartItem product : products) {
                this.productCache.put(product.getId(), product);
            }
        }
    }

    /**
     * Only the ids are kept, and the items come back from productCache once products load; when
     * data has no items, selectedIds is left as it was.
     */
    private void restoreSelection(SelectableList data) {
        if (data != null) {
            if (data.getItems() != null) {
                this.selectedIds = new HashSet<>();
                for (CartItem cartItem : data.getItems()) {
                    this.selectedIds.add(cartItem.getId());
                }
            }
        }
    }

    public interface DialogResultListener {
        void onResult(SelectableList result);
    }
}
