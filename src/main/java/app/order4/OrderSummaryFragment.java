/*
 * Lists per-retailer order summaries with totals and lets the user open one retailer's orders by
 * product or export the summary. Retailer rows come from the activity-scoped
 * OrderSummaryViewModel. Tapping a row stores the retailer, sets its id and marks the
 * fragment-scoped AlsaLorAmountViewModel as loading, which starts OrderByRetailerLoader. The
 * loader's result returns through onResult, is posted as order amounts and opens
 * OrderAmountDialog. The Excel and PDF buttons go through ReportDownloader, whose result also
 * arrives in onResult and is opened as a File or Uri.
 */
package app.order4;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.microservice.OrderAmountOfProductByRetailerDto;
import com.dalveno.generic.dto.microservice.AlsaLorByRetailerDto;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.FileOpener;
import util.ValidationUtils;

import app.alsalor.OrderByRetailerLoader;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import app.download.ReportDownloader;

import app.databinding.OrderSummaryByRetailerFragmentBinding;
import app.databinding.OrderSummaryItemBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderSummaryFragment extends Fragment implements ResultListener {

    private Context context;
    private String orderType;
    private OrderSummaryViewModel sharedViewModel;
    private AlsaLorAmountViewModel viewModel;
    private OrderSummaryByRetailerFragmentBinding binding;

    /**
     * Set on a row tap and passed to the dialog as its customer; it stays null until a row is
     * tapped.
     */
    private AlsaLorByRetailerDto.CustomerDto selectedRetailer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment scope keeps the selected retailer's order amounts local to this fragment, while
        // the activity-scoped shared model supplies the retailers, the listener and the volume
        // setting.
        viewModel = new ViewModelProvider(this).get(AlsaLorAmountViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(OrderSummaryViewModel.class);
        binding.setSharedViewModel(sharedViewModel);
        observeRetailers(sharedViewModel.getOrderByRetailer());
        observeOrderAmounts(viewModel.getOrderAmounts());
        observeLoading(viewModel.getSuccess());
        bindClickListeners();
        // The type must be read before any export, since exportOrderSummary sends it with the
        // report request.
        readOrderType();
        onSelectedIds(sharedViewModel.getSelectedIds());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.order_summary_by_retailer_fragment,
                container,
                false
        );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void observeRetailers(LiveData<List<AlsaLorByRetailerDto>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showRetailerSummaries);
    }

    private void observeOrderAmounts(LiveData<List<OrderAmountOfProductByRetailerDto>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onOrderAmountsLoaded);
    }

    private void observeLoading(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    private void readOrderType() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getString("TYPE");
        }
    }

    private void bindClickListeners() {
        binding.excelButton.setOnClickListener(this::onExcelClicked);
        binding.pdfButton.setOnClickListener(this::onPdfClicked);
    }

    private void onExcelClicked(View view) {
        exportExcel();
    }

    private void onPdfClicked(View view) {
        exportPdf();
    }

    private void exportPdf() {
        exportOrderSummary(true);
    }

    private void exportExcel() {
        exportOrderSummary(false);
    }

    /**
     * selectedRetailer is kept for the dialog opened later. The success flag set here is what
     * makes onLoadingChanged start the request for the id set below.
     */
    private void onRetailerClicked(AlsaLorByRetailerDto orderSummary, View view) {
        viewModel.postSuccess(true);
        selectedRetailer = orderSummary.getRetailer();
        viewModel.setRetailerId(orderSummary.getRetailer().getId());
    }

    private void onLoadingChanged(Boolean success) {
        if (ValidationUtils.isTrue(success)) {
            // Reads the id from the view model, so a true success with no retailer chosen yet
            // loads nothing.
            loadOrdersForRetailer(viewModel.getRetailerId());
        }
    }

    private void onSelectedIds(ArrayList<Long> longs) {

    }

    private void loadOrdersForRetailer(Long retailerId) {
        if (retailerId == null) {
            return;
        }
        OrderByRetailerLoader loader = new OrderByRetailerLoader(
                context,
                this
        );
        // The loader reports back through this fragment's onResult, matched by
        // OrderByRetailerLoader.requestId.
        loader.loadOrdersByRetailer(sharedViewModel.getListener(), retailerId);
    }

    public static OrderSummaryFragment newInstance(String type) {
        OrderSummaryFragment fragment = new OrderSummaryFragment();
        Bundle bundle = new Bundle();
        // The "TYPE" key must match the one in readOrderType.
        bundle.putString("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void exportOrderSummary(boolean pdf) {
        ReportDownloader downloader = new ReportDownloader(context, this);
        // PDF exports use public storage and Excel exports do not; both send the same order type.
        downloader.setPublicStorage(pdf);
        downloader.requestReport(sharedViewModel.getListener(), orderType);
    }

    private void openPdf(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // The read permission flag lets the viewing app read the content behind the Uri.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "No app found to open PDF", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds all rows on each delivery of the retailer list and sums count, amount and volume
     * over the non-null entries.
     */
    private void showRetailerSummaries(List<AlsaLorByRetailerDto> items) {
        binding.summaryContainer.removeAllViews();
        int totalOrders = 0;
        double totalAmount = 0;
        double totalVolume = 0;
        // Titles number only the shown rows, so a null entry leaves no gap.
        int index = 1;
        if (ValidationUtils.isNotEmpty(items)) {
            for (AlsaLorByRetailerDto orderSummary : items) {
                if (orderSummary == null) {
                    continue;
                }
                OrderSummaryItemBinding itemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.order_summary_item,
                        null,
                        false
                );
                itemBinding.countLabel.setText("Order Count:");
                itemBinding.setTitle(index + ". " + orderSummary.getRetailer().getName());
                itemBinding.setOrderCount((int) orderSummary.getOrderCount());
                itemBinding.setOrderAmount(orderSummary.getOrderAmount());
                itemBinding.setOrderVolume(orderSummary.getOrderVolume());
                itemBinding.setShowVolumeWithAmount(sharedViewModel.getShowVolumeWithAmount());

                totalAmount += orderSummary.getOrderAmount();
                totalVolume += orderSummary.getOrderVolume();
                totalOrders += (int) orderSummary.getOrderCount();

                // The lambda captures this row's summary, so each card opens its own retailer.
                itemBinding.card.setOnClickListener(
                        v -> onRetailerClicked(orderSummary, v)
                );
                binding.summaryContainer.addView(itemBinding.getRoot());
                index++;
            }
        }
        // Totals are truncated to int for display: volumes 2.6 and 1.7 sum to 4.3 and show as 4.
        binding.setTotalAmount((int) totalAmount);
        binding.setTotalVolume((int) totalVolume);
        binding.setTotalCount(totalOrders);
    }

    private void onOrderAmountsLoaded(List<OrderAmountOfProductByRetailerDto> orders) {
        // Runs only while success is true, so amounts redelivered to a new view observer do not
        // reopen the dialog after success was reset below.
        if (ValidationUtils.isTrue(viewModel.getSuccess().getValue())) {
            FragmentTransaction fm = getChildFragmentManager().beginTransaction();
            OrderAmountDialog fragment = OrderAmountDialog.newInstance(
                    orders,
                    selectedRetailer,
                    sharedViewModel.getShowVolumeWithAmount()
            );
            fragment.show(fm, "tag");
            // Reset after showing so one load opens one dialog.
            viewModel.postSuccess(false);
        }
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) {
            return;
        }
        // Results are routed by their tag; results with any other tag are ignored.
        if (ValidationUtils.isEqual(
                taskResult.getTag(),
                OrderByRetailerLoader.requestId
        )) {
            try {
                // An empty result is turned into an exception so it takes the same path as a
                // failed cast: success goes false and no dialog opens.
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List<OrderAmountOfProductByRetailerDto> orders =
                        (List<OrderAmountOfProductByRetailerDto>) taskResult.getResult();
                viewModel.postOrderAmounts(orders);
            } catch (Exception ex) {
                viewModel.postSuccess(false);
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(
                taskResult.getTag(),
                ReportDownloader.requestId
        )) {
            try {
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                Object result = taskResult.getResult();
                boolean success = taskResult.isSuccess();
                // A File result is opened only if it exists, and handling ends there without a
                // toast; isSuccess is not consulted for it.
                if (result instanceof File) {
                    File file = (File) result;
                    if (file != null && file.exists()) {
                        FileOpener.openFile(context, file);
                    }
                    return;
                }
                // Results that are neither a File nor a Uri produce no action.
                if (result instanceof Uri) {
                    Uri uri = (Uri) result;
                    // The Uri is opened and the toast shown according to isSuccess.
                    if (success) {
                        openPdf(uri);
                        DialogUtils.showToast(
                                context,
                                R.string.order_summary_download_completed_message
                        );
                    } else {
                        DialogUtils.showToast(
                                context,
                                R.string.order_summary_download_failed_message
                        );
                    }
                }
            } catch (Exception ex) {
                // An EmptyResult and any exception thrown while opening both end here with the
                // failure toast.
                DialogUtils.showToast(context, R.string.order_summary_download_failed_message);
                ex.printStackTrace();
            }
        }
    }

}
