/*
 * Shows a read-only preview of the order held in the activity-scoped FenroBexViewModel, sends its
 * add request, and afterwards lets the user open the invoice or return to the dashboard. The view
 * model is fetched in onActivityCreated, after onCreateView has inflated the binding, and from
 * then on each new value of its order LiveData rebuilds the item rows and the totals. A successful
 * submit swaps the visible layouts and stores the new order id, which the invoice lookup later
 * uses to build its file name. Once proceedOnCancel is set, cancelling the dialog also leads to
 * the dashboard.
 */
package app.order.secondary;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import common.OrderCalculator;
import app.databinding.AkijFlourOrderListItemLayoutBinding;
import app.databinding.AkijFlourPreviewDialogFragmentBinding;
import app.order.secondary2.FenroBexFileLoader;
import app.order.secondary2.FenroBexAddLoader;

import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.FileOpener;
import util.FileUtil;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.io.File;
import java.util.List;

/**
 * Previews the secondary order held in the activity-scoped FenroBexViewModel, submits it,
 * and then offers the invoice and a return to the dashboard. Results from the submit task and from
 * the invoice loader both arrive in handleResult and are told apart by tag.
 */
public class FenroBexPreviewDialog extends DialogFragment implements ResultListener {

    /**
     * Inflated in onCreateView; every method that touches views expects it to be set.
     */
    private AkijFlourPreviewDialogFragmentBinding binding;
    /**
     * Stored in onAttach and used to inflate rows, format amounts, reach files and build the
     * progress dialog; it is null before attach.
     */
    private Context context;

    /**
     * Created by showProgressDialog just before a submit and dismissed when the submit result
     * reaches onResult.
     */
    private ProgressDialog progressDialog;

    /**
     * Shared with the activity, so the order, add request and order id set by other screens are
     * visible here.
     */
    private FenroBexViewModel viewModel;

    private void bindOrder(FenroBexDto order) {
        populateItems(order);
        showTotals(order);
    }

    public static FenroBexPreviewDialog newInstance() {
        return new FenroBexPreviewDialog();
    }

    /**
     * Clears the list first, so each new LiveData value replaces the rows instead of adding to
     * them; a null order or a null item list leaves the list empty. Null items are skipped, and
     * the last-item test uses the raw index: with three items, indices 0 and 1 get a divider and
     * index 2 does not.
     */
    private void populateItems(FenroBexDto order) {
        binding.llItems.removeAllViews();
        if (order == null) return;
        List<FenroBexDto.FenroBexItemDto> items = order.getItems();
        if (items == null) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            FenroBexDto.FenroBexItemDto item = items.get(i);
            if (item == null) {
                continue;
            }
            View view = createItemView(item, (i == (size - 1)));
            if (view != null) {
                binding.llItems.addView(view);
            }
        }
    }

    private View createItemView(FenroBexDto.FenroBexItemDto item, boolean isLastItem) {
        if (item == null) {
            return null;
        }
        // Inflated without a parent; populateItems attaches the returned root to llItems.
        AkijFlourOrderListItemLayoutBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.akij_flour_order_list_item_layout, null, false);
        itemBinding.setItem(item);
        if (item.getProduct() != null) {
            itemBinding.tvProductName.setText(item.getProduct().getName());
        }

        itemBinding.tvPrice.setText(DialogUtils.formatString(context, R.string.common_taka_tv, DialogUtils.formatNumber(context, item.getPrice())));
        itemBinding.tvQuantity.setText(DialogUtils.formatNumber(context, item.getQuantity()));
        // Net price is unit price minus discount; for example, price 120 with discount 20 shows
        // 100.
        itemBinding.tvNetPrice.setText(DialogUtils.formatString(context, R.string.common_taka_tv, DialogUtils.formatNumber(context, item.getPrice() - item.getDiscount())));
        itemBinding.tvDiscountTotal.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, item.getDiscountTotal()));
        itemBinding.tvTotalAmount.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, item.getTotalAmount()));
        // every item but the last one shows a divider
        itemBinding.setShowDivider(!isLastItem);
        return itemBinding.getRoot();
    }

    private void showTotals(FenroBexDto order) {
        // With a null order, the totals keep whatever text they showed before.
        if (order == null) {
            return;
        }
        binding.tvSubTotal.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, order.getSubTotal()));
        binding.tvTotalAmount.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, order.getTotalAmount()));
        binding.tvVatTotal.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, order.getVatTotal()));
        binding.tvDiscountTotal.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, order.getDiscountTotal()));
    }

    private void loadOrder() {
        LiveData<FenroBexDto> productList = viewModel.getFenroBex();
        observeOrder(productList);
    }

    private void observeOrder(LiveData<FenroBexDto> liveData) {
        // Bound to the view lifecycle, so the observer stops when the view is destroyed; this must
        // run after onCreateView, which is why loadOrder is called from onActivityCreated.
        liveData.observe(getViewLifecycleOwner(), order -> bindOrder(order));
    }

    /**
     * The back stack is popped up to the dashboard destination, which stays.
     * requireParentFragment throws if this dialog is not shown as a child of another fragment.
     */
    private void navigateToDashboard() {
        dismiss();
        NavController navController = NavHostFragment.findNavController(requireParentFragment());
        navController.popBackStack(R.id.dest_dashboard_v3, false);
    }

    private void dismissDialog() {
        dismiss();
    }

    private void printOrder() {
        generatePdf();
    }

    private void openInvoiceFile() {
        // The invoice file name is derived from the order id stored by a successful submit.
        String invoiceFilePath = OrderCalculator.getOrderFileName(viewModel.getOrderId());
        boolean fileExists = FileUtil.fileExists(context, invoiceFilePath);
        // A file already on disk is opened at once. Otherwise FenroBexFileLoader fetches it, and
        // the file arrives in onResult under that loader's tag, which opens it and goes to the
        // dashboard.
        if (fileExists) {
            File file = FileUtil.getFile(context, invoiceFilePath);
            FileOpener.openFile(context, file);
            navigateToDashboard();
        } else {
            app.order.secondary2.FenroBexFileLoader invoiceFileLoader = new app.order.secondary2.FenroBexFileLoader(context, this);
            invoiceFileLoader.loadFile(viewModel.getOrderId());
        }
    }

    /**
     * Submits the view model's add request, which must have been set beforehand. The loader's own
     * progress display is turned off, and this dialog's progress dialog is shown instead; onResult
     * dismisses it.
     */
    private void generatePdf() {
        showProgressDialog();
        FenroBexAddLoader task = new FenroBexAddLoader(context, this);
        task.setShowProgress(false);
        task.addOrder(this.viewModel.getAddRequest());
    }

    private void bindClickListeners() {
        binding.btnClose.setOnClickListener(this::onCloseClick);
        // A view keeps one click listener, so the second assignment to btnSubmit is the one in
        // effect; both handlers call printOrder.
        binding.btnSubmit.setOnClickListener(this::onPdfClick);
        binding.btnSubmit.setOnClickListener(this::onPrintClick);
        binding.btnDashboard.setOnClickListener(this::onDashboardClick);
        binding.btnInvoice.setOnClickListener(this::onFileClick);
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    private void onPdfClick(View view) {
        printOrder();
    }

    private void onPrintClick(View view) {
        printOrder();
    }

    private void onDashboardClick(View view) {
        navigateToDashboard();
    }

    private void onFileClick(View view) {
        openInvoiceFile();
    }

    protected void showProgressDialog() {
        // Indeterminate and not cancelable, so the user cannot back out of it while the submit
        // runs.
        progressDialog = ProgressDialog.show(
                context,
                "",
                context.getResources().getString(R.string.progress_dialog_message),
                true,
                false
        );
    }

    @Override
    public void onResult(TaskResult result) {
        // Both loaders report here. The tag decides which branch handles the result, and a result
        // with any other tag is ignored.
        if (result == null) return;
        if (ValidationUtils.isEqual(result.getTag(), FenroBexAddLoader.requestTag)) {
            // The progress dialog is closed before the output is checked, so it goes away on
            // failure as well.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                Object output = result.getResult();
                // An EmptyResult becomes an exception so that the catch, which only prints the
                // trace, skips the layout swap and the view model updates.
                if (output instanceof EmptyResult) throw new Exception();
                binding.layoutBeforeSubmit.setVisibility(View.GONE);
                binding.layoutSubmitted.setVisibility(View.VISIBLE);
                binding.layoutSubmittedActions.setVisibility(View.VISIBLE);

                Long orderId = (Long) output;
                viewModel.setOrderId(orderId);
                // After a successful submit, the order id is kept for the invoice lookup, and
                // proceedOnCancel makes a later cancel go to the dashboard through onCancel.
                viewModel.setDismissRequested(true);
                viewModel.setProceedOnCancel(true);
            } catch (Exception er) {
                er.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), FenroBexFileLoader.requestTag)) {
            try {
                Object output = result.getResult();
                if (output instanceof EmptyResult) throw new Exception();
                File file = (File) output;
                // The file is opened only when it exists; otherwise the dialog stays open and no
                // navigation happens.
                if (file != null && file.exists()) {
                    FileOpener.openFile(context, file);
                    navigateToDashboard();
                }
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetched from the activity's store, so the same instance the order screens filled is
        // returned.
        this.viewModel = new ViewModelProvider(requireActivity()).get(FenroBexViewModel.class);
        binding.setViewModel(this.viewModel);
        bindClickListeners();
        loadOrder();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Within this dialog, the flag is set only after a successful submit, so cancelling an
        // unsubmitted preview just closes the dialog.
        if (viewModel.isProceedOnCancel()) {
            navigateToDashboard();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.akij_flour_preview_dialog_fragment, container, false);
        // viewModel is still null at this point, because onActivityCreated runs later and sets it
        // on the binding again.
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Widens the dialog window to the full screen width; the window exists only once the
        // dialog is shown, which is why both null checks are needed.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
