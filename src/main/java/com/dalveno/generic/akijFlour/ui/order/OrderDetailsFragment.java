/*
 * Shows one order's details and lets the user approve or reject it, open its invoice form, or
 * download its file. readArguments stores the order id and a dealer flag in orderViewModel, and
 * reloadOrder uses that flag to choose which loader fetches the order. Loader replies come back
 * through onResult, which pushes the order into orderViewModel's LiveData; the observer then calls
 * bindOrder to tint the status, build item rows, fill totals and set button visibility. onAttach
 * and onCreateView must run before onActivityCreated, because it relies on the stored context and
 * the created binding.
 */
package com.dalveno.generic.akijFlour.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.common.UserPermissionUtil;
import common.OrderCalculator;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import util.DialogUtils;
import util.FileOpener;
import util.FileUtil;
import util.ValidationUtils;

import viewmodel.MainViewModel;
import app.order.secondary.FenroBexViewModel2;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import app.order.secondary2.FenroBexApproveLoader;
import app.order.secondary2.FenroBexDetailsLoader;

import app.order.secondary2.FenroBexFileLoader;

import app.order2.PrimaryOrderDetailsTask;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import model.OrderStatus;

import app.databinding.AkijFlourOrderDetailsFragmentBinding;
import app.databinding.AkijFlourOrderListItemLayoutBinding;

import presenter.ProductPresenter;

/**
 * Implements ResultListener so each loader started here can report back through onResult, where
 * its tag picks the branch.
 */
public class OrderDetailsFragment extends Fragment implements ResultListener {

    /**
     * Created in onCreateView; every other method reads it without a null check.
     */
    private AkijFlourOrderDetailsFragmentBinding binding;
    /**
     * Stored in onAttach and passed to every loader, formatter, dialog and file helper.
     */
    private Context context;

    /**
     * Compared in onActivityResult, where any of these three codes with RESULT_OK triggers a
     * reload.
     */
    private final int requestCodeApprove = 101;
    private final int requestCodeReject = 102;
    private final int requestCodeInvoice = 103;
    /**
     * Scoped to this fragment and holds the selected id, the dealer flag and the order LiveData
     * that drives bindOrder.
     */
    private FenroBexViewModel2 orderViewModel;
    /**
     * Also fragment-scoped; its approved LiveData and order id feed onOrderApprovedChanged.
     */
    private ProductPresenter userViewModel;
    /**
     * Scoped to the activity, so the approval flag set in onResult is visible to other fragments
     * of the same activity.
     */
    private MainViewModel mainViewModel;
    /**
     * Records whether the last request was an approval or a rejection, because onResult only
     * receives the server's success flag.
     */
    private boolean approving;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view models must exist before readArguments writes the id and reloadOrder reads it.
        orderViewModel = new ViewModelProvider(this).get(FenroBexViewModel2.class);
        userViewModel = new ViewModelProvider(this).get(ProductPresenter.class);
        if(getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws if the host activity has no support action bar.
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // Lets layout expressions read orderViewModel directly.
        binding.setViewModel(orderViewModel);
        readArguments();
        reloadOrder();
        // LiveData replays its latest value to a new observer once the view is started, so an
        // order stored before this call still reaches bindOrder.
        observeData();
        bindClickListeners();
    }

    /**
     * Acts only on true; null and false are ignored. Resetting the flag to false afterwards fires
     * this observer again, but that call returns at the first check.
     */
    private void onOrderApprovedChanged(Boolean orderApproved) {
        if (!ValidationUtils.isTrue(orderApproved)) return;
        orderViewModel.setSelectedId(userViewModel.getOrderId());
        reloadOrder();
        userViewModel.setApproved(false);
    }

    private void bindOrder(@NonNull FenroBexDto orderDto) {
        orderViewModel.isDealer();
        // findByName can return null for an unknown status; status then stays empty, no tint is
        // applied and the status text is blank.
        OrderStatus orderStatus = OrderStatus.findByName(orderDto.getStatus());
        String status = "";
        if(orderStatus != null) {
            status = orderStatus.getDisplayName();
        }
        // Invoicing is offered only for an APPROVED order that is not complete and when the view
        // model allows secondary invoices.
        boolean canApprove = ValidationUtils.isEqual(orderDto.getStatus(), OrderStatus.APPROVED.getName()) && !orderDto.isComplete() && orderViewModel.canCreateSecondaryInvoice();
        binding.setCanApprove(canApprove);

        if (ValidationUtils.isNotEmpty(status)) {
            // Display names choose the tint: APPROVED and INVOICE_DELIVERED use the approved
            // colour, PENDING and INVOICE_CREATED gray, and every other known status red.
            if(ValidationUtils.isEqual(status, OrderStatus.APPROVED.getDisplayName()) || ValidationUtils.isEqual(status, OrderStatus.INVOICE_DELIVERED.getDisplayName())) {
                ColorStateList primaryColor = ColorStateList.valueOf(getResources().getColor(R.color.cart_approved_color));
                // setBackgroundTintList exists from API 21, so older devices keep the layout's
                // default background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.statusButton.setBackgroundTintList(primaryColor);
                }
            } else if(ValidationUtils.isEqual(status, OrderStatus.PENDING.getDisplayName())) {
                ColorStateList primaryColor = ColorStateList.valueOf(getResources().getColor(R.color.colorGray));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.statusButton.setBackgroundTintList(primaryColor);
                }
            } else if(ValidationUtils.isEqual(status, OrderStatus.INVOICE_CREATED.getDisplayName())) {
                ColorStateList primaryColor = ColorStateList.valueOf(getResources().getColor(R.color.colorGray));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.statusButton.setBackgroundTintList(primaryColor);
                }
            } else {
                ColorStateList primaryColor = ColorStateList.valueOf(getResources().getColor(R.color.colorRed));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.statusButton.setBackgroundTintList(primaryColor);
                }
            }
        }
        binding.setStatusText(status);
        // The text is white for every status, so it stays readable on each tint.
        int buttonTextColor = ContextCompat.getColor(context, R.color.colorWhite);
        binding.statusButton.setTextColor(buttonTextColor);
        renderOrder(orderDto);
        bindActionButtons(orderDto);
    }


    /**
     * Approve and reject share one condition: not a dealer view, permission to approve secondary
     * prices, a creator whose role passes canApprove, and no decision recorded yet (getApproved is
     * null).
     */
    private void bindActionButtons(FenroBexDto orderDto)
    {
        boolean isOrderCreatedByRSM = false;
        if(orderDto != null && orderDto.getOrderCreatedBy() != null)
        {
            // A throwaway UserDTO carrying only the creator's role id, so the existing
            // UserPermissionUtil.canApprove check can be reused.
            UserDTO orderCreator = new UserDTO();
            UserRoleDTO role = new UserRoleDTO();
            role.setId(orderDto.getOrderCreatedBy().getUserRoleId());
            orderCreator.setUserRole(role);
            if(UserPermissionUtil.canApprove(context,orderCreator))
            {
                isOrderCreatedByRSM = true;
            }
        }
        // Short-circuiting matters here: a null order leaves isOrderCreatedByRSM false, so
        // getApproved is never reached on it.
        boolean showApproveButton = orderViewModel.isDealer() == false && orderViewModel.canApproveSecondaryPrice() && isOrderCreatedByRSM && orderDto.getApproved() == null;
        binding.setShowApproveButton(showApproveButton);
        boolean showRejectButton = orderViewModel.isDealer() == false && orderViewModel.canApproveSecondaryPrice() && isOrderCreatedByRSM && orderDto.getApproved() == null;
        binding.setShowRejectButton(showRejectButton);
    }

    /**
     * Null lists and null entries are skipped. The divider test uses the raw index, so if the last
     * entry is null, every row built still shows a divider; with 3 items and item 2 null, rows 0
     * and 1 both get one.
     */
    private void addOrderItems(FenroBexDto orderDto) {
        if (orderDto == null) {
            return;
        }
        List<FenroBexDto.FenroBexItemDto> orderItems = orderDto.getItems();
        if (orderItems == null) {
            return;
        }
        final int size = orderItems.size();
        for (int i = 0; i < size; i++) {
            FenroBexDto.FenroBexItemDto orderItem = orderItems.get(i);
            if (orderItem == null)
                continue;
            View orderItemView = createItemView(orderItem, i == size - 1);
            if (orderItemView != null) {
                binding.itemContainer.addView(orderItemView);
            }
        }
    }

    private View createItemView(@Nullable FenroBexDto.FenroBexItemDto orderItem, boolean lastOne) {
        if (orderItem == null)
            return null;
        // Inflated with no parent and not attached; itemContainer supplies layout params when
        // addView runs.
        AkijFlourOrderListItemLayoutBinding itemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.akij_flour_order_list_item_layout, null, false);
        itemBinding.setItem(orderItem);
        if (orderItem.getProduct() != null) {
            itemBinding.tvProductName.setText(orderItem.getProduct().getName());
        }
        itemBinding.tvPrice.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, orderItem.getPrice()));
        itemBinding.tvQuantity.setText(DialogUtils.formatNumber(context, orderItem.getQuantity()));
        // Net price is price minus per-unit discount; for example, price 500 and discount 20 show
        // 480 in the taka format.
        itemBinding.tvNetPrice.setText(DialogUtils.formatString(context, R.string.common_taka_tv, DialogUtils.formatNumber(context, orderItem.getPrice() - orderItem.getDiscount())));
        itemBinding.tvDiscountTotal.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, orderItem.getDiscountTotal()));
        itemBinding.tvTotalAmount.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, orderItem.getTotalAmount()));
        itemBinding.setShowDivider(!lastOne);
        return itemBinding.getRoot();
    }



    private void renderOrder(@NonNull FenroBexDto order) {
        // Clearing first keeps a reload from appending a second copy of every row; a null order
        // leaves the container empty.
        binding.itemContainer.removeAllViews();

        if (order == null)
            return;
        addOrderItems(order);
        bindTotals(order);
    }

    private void submitApproval(boolean approve) {
        // Set before the request starts so onResult can tell an approval from a rejection.
        approving = approve;
        FenroBexApproveLoader task = new FenroBexApproveLoader(context, this);
        task.approveOrder(orderViewModel.getSelectedId(), approve);
    }

    private void showOrderPreview() {
        // Dealer path: a task runs with execute() rather than a loader method.
        PrimaryOrderDetailsTask task = new PrimaryOrderDetailsTask(context, this);
        task.setOrderId(orderViewModel.getSelectedId());
        task.execute();
    }

    private void fetchOrderDetails() {
        // Non-dealer path; the reply arrives in onResult under FenroBexDetailsLoader.requestTag.
        FenroBexDetailsLoader task = new FenroBexDetailsLoader(context, this);
        task.loadDetails(orderViewModel.getSelectedId());
    }

    private void bindTotals(@NonNull FenroBexDto order) {
        if (order != null) {
            binding.subTotalView.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, order.getSubTotal()));
            binding.totalView.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, order.getTotalAmount()));
            binding.vatView.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, order.getVatTotal()));
            binding.discountView.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, order.getDiscountTotal()));
            // This method only ever makes the volume view visible; its starting visibility comes
            // from the layout.
            if (orderViewModel.isShowOrderVolume()) {
                binding.volumeView.setVisibility(View.VISIBLE);
                binding.volumeView.setText(DialogUtils.formatAmount(context, R.string.order_details_total_volume_tv, order.getVolume()));
            }
        }
    }



    private void observeData() {
        observeOrder(orderViewModel.getFenroBex());
        observeLoading(userViewModel.getApprovedLiveData());
    }

    private void observeLoading(LiveData<Boolean> liveData) {
        // Bound to the view lifecycle, so both observers stop when the view is destroyed and are
        // added again with a new view.
        liveData.observe(getViewLifecycleOwner(), orderApproved -> this.onOrderApprovedChanged(orderApproved));
    }
    @SuppressLint("ResourceAsColor")
    private void observeOrder(LiveData<FenroBexDto> liveData) {
        liveData.observe(getViewLifecycleOwner(), event -> this.bindOrder(event));
    }

    private void onApproveClicked() {
        submitApproval(true);
    }
    private void onInvoiceClicked() {
        Bundle bundle = new Bundle();
        // Passes the order currently held in LiveData to the invoice form; a null value puts null
        // in the bundle.
        bundle.putSerializable("ORDER_DETAILS", (Serializable) orderViewModel.getFenroBex().getValue());
        // The nav controller is looked up through the host activity's nav host view, so context
        // must be an Activity.
        androidx.navigation.Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_rtm_invoice_add, bundle);
    }

    private void onRejectClicked() {
        submitApproval(false);
    }

    private void onDownloadClicked() {
        // The local file name comes from the selected id. An existing file opens at once;
        // otherwise the loader fetches it and onResult opens it.
        String fileName = OrderCalculator.getOrderFileName(orderViewModel.getSelectedId());
        if (FileUtil.fileExists(context,fileName)) {
            FileOpener.openFile(context, FileUtil.getFile(context,fileName));
        } else {
            FenroBexFileLoader fenroBexFileLoader = new FenroBexFileLoader(context, this);
            fenroBexFileLoader.loadFile(orderViewModel.getSelectedId());
        }
    }

    private void readArguments() {
        // Without arguments, the view model keeps its defaults; a missing ORDER_DATA_KEY gives id
        // -1.
        Bundle args = getArguments();
        if (args != null) {
            boolean primaryOrder = args.getBoolean("IS_PRIMARY_ORDER", false);
            Long orderId = args.getLong("ORDER_DATA_KEY", -1L);
            orderViewModel.setDealer(primaryOrder);
            orderViewModel.setSelectedId(orderId);
        }
    }


    /**
     * binds click listeners.
     */
    private void bindClickListeners() {
        binding.approveButton.setOnClickListener(this::onApproveButtonClick);
        binding.rejectButton.setOnClickListener(this::onRejectButtonClick);
        binding.invoiceButton.setOnClickListener(this::onInvoiceButtonClick);
        binding.downloadButton.setOnClickListener(this::onDownloadButtonClick);
    }

    private void reloadOrder() {
        // The dealer flag read from IS_PRIMARY_ORDER chooses which source fetches the order.
        if (orderViewModel.isDealer()) {
            showOrderPreview();
        } else {
            fetchOrderDetails();
        }
    }

    // region EVENT HANDLE
    private void onApproveButtonClick(View view) {
        onApproveClicked();
    }

    private void onRejectButtonClick(View view) {
        onRejectClicked();
    }
    private void onInvoiceButtonClick(View view) {
        onInvoiceClicked();
    }

    private void onDownloadButtonClick(View view) {
        onDownloadClicked();
    }
    // endregion

    @Override
    public void onResult(TaskResult result) {
        // EmptyResult is turned into an exception so that every failure lands in the catch block,
        // which only prints the trace and leaves the screen unchanged; a wrong result type ends up
        // there too.
        if (result == null) return;
        try {
            if (ValidationUtils.isEqual(result.getTag(), FenroBexDetailsLoader.requestTag)) {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

                FenroBexDto fenroBexDto = (FenroBexDto) result.getResult();
                // Updating the LiveData triggers the observer, which re-renders through bindOrder.
                orderViewModel.updateFenroBex(fenroBexDto);
            } else if (ValidationUtils.isEqual(result.getTag(), FenroBexApproveLoader.requestTag)) {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

                Boolean approve = (Boolean) result.getResult();
                // The result is the server's success flag. The activity-scoped flag and the
                // success dialog follow only a successful approval; a rejection or a refused
                // request reloads the order instead.
                if (approving && ValidationUtils.isTrue(approve)) {
                    mainViewModel.setOrderApproved(true);
                    DialogUtils.showSuccessDialog(context, binding.getRoot(),
                            R.string.dialog_title_success, R.string.akij_order_approved_successfully);
                } else {
                    reloadOrder();
                }
            } else if (ValidationUtils.isEqual(result.getTag(), FenroBexFileLoader.requestTag)) {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

                File file = (File) result.getResult();
                // A missing or deleted file is ignored and nothing opens.
                if (file != null && file.exists()) {
                    FileOpener.openFile(context, file);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The nested ternary is true only when the code is 101, 102 or 103 and the result is
        // RESULT_OK; any other code gives false.
        if (requestCode == requestCodeApprove ?
                resultCode == Activity.RESULT_OK : requestCode == requestCodeReject ? resultCode == Activity.RESULT_OK : requestCode == requestCodeInvoice ? resultCode == Activity.RESULT_OK : false) {
            reloadOrder();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here, before onActivityCreated uses it; setFragment lets the
        // layout refer to this fragment.
        binding = DataBindingUtil.inflate(inflater, R.layout.akij_flour_order_details_fragment, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }
}
