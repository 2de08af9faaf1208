/*
 * Shows an order preview in a dialog, submits the order and then opens or downloads its file. The
 * order comes from an activity-scoped OrderPreviewViewModel, and each emission clears and rebuilds
 * the item rows and rewrites the totals. Submit and download start loaders that report back
 * through onResult, which tells the two replies apart by request tag. A successful submit swaps
 * the pre-submit layout for the post-submit one and stores the returned order id. The download
 * then uses that id to find or fetch the file, and opening a file returns the user to the
 * dashboard.
 */
package app.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import common.OrderCalculator;

import app.databinding.AkijPlasticsOrderListItemLayoutBinding;
import app.databinding.AkijOrderPreviewDialogFragmentBinding;

import app.order.secondary2.FenroBexAddLoader;
import app.order.secondary2.FenroBexFileLoader;

import com.dalveno.generic.dto.akijPlastics.FenroBexDto;
import com.dalveno.generic.dto.akijPlastics.FenroBexDto.FenroBexItemDto;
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

public class OrderPreviewDialog extends DialogFragment implements ResultListener {
    private OrderPreviewViewModel viewModel;
    /**
     * Set in onAttach; showProgress, the file lookups and all amount formatting read it, so none
     * of them work before attach.
     */
    private Context context;
    private AkijOrderPreviewDialogFragmentBinding binding;
    /**
     * Created by showProgress before a submit and dismissed only when the add reply arrives in
     * onResult.
     */
    private ProgressDialog progressDialog;

    public OrderPreviewDialog() {
    }

    public static OrderPreviewDialog newInstance() {
        return new OrderPreviewDialog();
    }

    /**
     * The last two arguments make it indeterminate and not cancelable, so the user cannot close
     * it.
     */
    protected void showProgress() {
        progressDialog = ProgressDialog.show(
                context,
                "",
                context.getResources().getString(R.string.progress_dialog_message),
                true,
                false);
    }

    /**
     * The file name is derived from the stored order id, so this depends on a submit having set
     * it. A cached file opens at once; otherwise the loader fetches it and onResult opens it when
     * the reply with the file tag arrives.
     */
    private void openOrDownloadFile() {
        String fileName = OrderCalculator.getOrderFileName(viewModel.getOrderId());
        boolean exists = FileUtil.fileExists(context, fileName);
        if (exists) {
            File file = FileUtil.getFile(context, fileName);
            FileOpener.openFile(context, file);
            navigateToDashboard();
        } else {
            new FenroBexFileLoader(context, this).loadFile(viewModel.getOrderId());
        }
    }

    private void navigateToDashboard() {
        // requireParentFragment throws IllegalStateException when this dialog has no parent
        // fragment. Inclusive false pops everything above dest_dashboard_v3 and keeps it.
        dismiss();
        final NavController navController =
                NavHostFragment.findNavController(requireParentFragment());
        navController.popBackStack(R.id.dest_dashboard_v3, false);
    }

    @Override
    public void onResult(TaskResult result) {
        // Replies are routed by tag, one branch for the add loader and one for the file loader;
        // any other tag is ignored.
        if (result == null) {
            return;
        }
        if (ValidationUtils.isEqual(result.getTag(), FenroBexAddLoader.requestTag)) {
            // The spinner is closed before the try, so it goes away even when the reply is empty
            // or the cast fails.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                if (result.getResult() instanceof EmptyResult) {
                    // An EmptyResult means nothing came back; throwing jumps to the catch and
                    // leaves the layouts and submit state unchanged.
                    throw new Exception();
                }
                binding.layoutPreSubmit.setVisibility(View.GONE);
                binding.layoutPostSubmit.setVisibility(View.VISIBLE);
                binding.layoutPostSubmitActions.setVisibility(View.VISIBLE);
                // A non-Long result throws ClassCastException here, which the same catch swallows
                // after the layouts have already been switched.
                Long orderId = (Long) result.getResult();
                viewModel.setOrderId(orderId);
                viewModel.setSubmitEnabled(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), FenroBexFileLoader.requestTag)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                File file = (File) result.getResult();
                // A null or missing file is skipped without a message, and the dialog stays open.
                if (file != null && file.exists()) {
                    FileOpener.openFile(context, file);
                    navigateToDashboard();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Get the viewModel
        viewModel = new ViewModelProvider(requireActivity()).get(OrderPreviewViewModel.class);
        binding.setViewModel(viewModel);
        bindClickListeners();
        observeOrder();
    }

    private void observeOrder() {
        LiveData<FenroBexDto> fenroBex = viewModel.getFenroBex();
        observeOrderData(fenroBex);
    }

    private void observeOrderData(LiveData<FenroBexDto> fenroBex) {
        // Tied to the view lifecycle owner, so updates stop when the dialog's view is destroyed
        // and resume with a new view.
        fenroBex.observe(getViewLifecycleOwner(), this::showOrder);
    }

    private void bindClickListeners() {
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
        binding.btnDashboard.setOnClickListener(this::onDashboardClick);
        binding.btnDownload.setOnClickListener(this::onDownloadClick);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keep the context
        this.context = context;
    }

    /**
     * On first creation viewModel is still null here because it is fetched later in
     * onActivityCreated, which sets it on the binding again.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Get the binding
        binding = DataBindingUtil.inflate(
                inflater, R.layout.akij_order_preview_dialog_fragment, container, false);
        // Assign view model
        binding.setViewModel(viewModel);
        // Assign click handler
        binding.setHandler(this);
        // Return the root
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog or its window can be absent, for example when the fragment is not shown as a
        // dialog; then the layout is left alone.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setLayout(width, height);
    }

    private void onCancelClick(View view) {
        dismissDialog();
    }

    private void dismissDialog() {
        dismiss();
    }

    private void onSubmitClick(View view) {
        submitOrder();
    }

    private void onDashboardClick(View view) {
        navigateToDashboard();
    }

    private void onDownloadClick(View view) {
        openOrDownloadFile();
    }

    private void submitOrder() {
        sendOrderRequest();
    }

    /**
     * The loader's own progress is switched off because showProgress already shows one. The add
     * request is read at click time, so it must be in the view model before submit is pressed.
     */
    private void sendOrderRequest() {
        showProgress();
        FenroBexAddLoader loader = new FenroBexAddLoader(context, this);
        loader.setShowProgress(false);
        loader.addOrder(viewModel.getAddRequest());
    }

    private void showOrder(FenroBexDto fenroBex) {
        renderItems(fenroBex);
        bindTotals(fenroBex);
    }

    private void bindTotals(FenroBexDto fenroBex) {
        // A null order returns here and leaves the previous totals text in place, while
        // renderItems has already cleared the rows.
        if (fenroBex == null) {
            return;
        }
        binding.tvSubTotal.setText(
                DialogUtils.formatAmount(
                        context,
                        R.string.common_taka_tv,
                        fenroBex.getSubTotal()));
        binding.tvTotalAmount.setText(
                DialogUtils.formatAmount(
                        context,
                        R.string.common_taka_tv,
                        fenroBex.getTotalAmount()));
        binding.tvVatTotal.setText(
                DialogUtils.formatAmount(
                        context,
                        R.string.common_taka_tv,
                        fenroBex.getVatTotal()));
        binding.tvDiscountTotal.setText(
                DialogUtils.formatAmount(
                        context,
                        R.string.common_taka_tv,
                        fenroBex.getDiscountTotal()));
    }

    private void renderItems(FenroBexDto fenroBex) {
        // Clearing first keeps repeated emissions of the order from stacking duplicate rows.
        binding.layoutItems.removeAllViews();
        if (fenroBex == null) {
            return;
        }
        List<FenroBexItemDto> items = fenroBex.getItems();
        if (items == null) {
            return;
        }
        int total = items.size();
        for (int index = 0; index < total; index++) {
            FenroBexItemDto item = items.get(index);
            if (item == null) {
                continue;
            }
            // last is judged by list position, so when the final entry is null, every row that was
            // added keeps its divider.
            View itemView = createItemView(item, index == total - 1);
            if (itemView == null) {
                continue;
            }
            binding.layoutItems.addView(itemView);
        }
    }

    private View createItemView(FenroBexItemDto item, boolean last) {
        if (item == null) {
            return null;
        }
        AkijPlasticsOrderListItemLayoutBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.akij_plastics_order_list_item_layout, null, false
        );
        itemBinding.setItem(item);
        if (item.getProduct() != null) {
            itemBinding.tvProductName.setText(item.getProduct().getName());
        }
        // Unit and net prices are formatted as plain numbers and then placed into the currency
        // string, while the totals below use formatAmount directly.
        itemBinding.tvPrice.setText(DialogUtils.formatString(
                context,
                R.string.common_taka_tv,
                DialogUtils.formatNumber(context, item.getPrice())
        ));
        itemBinding.tvQuantity.setText(DialogUtils.formatNumber(context, item.getQuantity()));
        // Net price is unit price minus the per-item discount; for example, a price of 120 with a
        // discount of 20 gives 100.
        itemBinding.tvNetPrice.setText(DialogUtils.formatString(
                context,
                R.string.common_taka_tv,
                DialogUtils.formatNumber(context, item.getPrice() - item.getDiscount())
        ));
        itemBinding.tvDiscountTotal.setText(DialogUtils.formatAmount(
                context,
                R.string.common_taka_tv,
                item.getDiscountTotal()
        ));
        itemBinding.tvTotalAmount.setText(DialogUtils.formatAmount(
                context,
                R.string.common_taka_tv,
                item.getTotalAmount()
        ));
        // Hides the divider only under the row marked last.
        itemBinding.setDividerVisible(!last);
        // return the created view
        return itemBinding.getRoot();
    }
}
