/*
 * Previews an order in a dialog before it is confirmed, backed by the activity-scoped
 * OrderPreviewViewModel. onActivityCreated binds the view model, refreshes its setting flags,
 * wires the close and confirm buttons, starts the observers and renders once. renderOrder lists
 * the non-deleted detail lines for the order type chosen by the dealer and distributor flags, then
 * the order and item offers. Rendering the details writes the total volume, total amount and
 * same-unit flag back into the view model, where the layout reads them. Confirm sets confirmed to
 * true before dismissing; close only dismisses.
 */
package app.order4;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import common.OrderCalculator;
import app.common.ProductUtils;

import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.lovello.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.databinding.OrderDetailsCampaignListItemBinding;
import app.databinding.OrderDetailsListItemBinding;
import app.databinding.OrderPreviewDialogFragmentBinding;

import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import enums.QuantityType;

public class OrderPreviewDialog extends DialogFragment {

    /**
     * Sent as the screen class with each screen-view analytics event in onResume.
     */
    private final String screenName = "OrderPreviewDialogFragment";

    private Context context;
    private OrderPreviewViewModel viewModel;
    private OrderPreviewDialogFragmentBinding binding;

    private FirebaseAnalytics analytics;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to the activity, so the order, flags and confirmed state are
        // the ones set outside this dialog, and they remain after it closes.
        viewModel = new ViewModelProvider(requireActivity()).get(OrderPreviewViewModel.class);
        binding.setViewModel(viewModel);
        // Re-reads the settings, because the flags may have been set after the view model was
        // constructed.
        viewModel.loadDiscountFlags(context);
        bindClickListeners();
        observeViewModel();
        // Rows are built once here from the current order value; later order changes reach only
        // populateFromOrder through the observer, not the row lists.
        renderOrder();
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
                R.layout.order_preview_dialog_fragment,
                container,
                false
        );
        // Uses the context saved in onAttach, which runs before onCreateView.
        analytics = FirebaseAnalytics.getInstance(context);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);
        // Logged on every resume, so returning to the dialog counts as another view.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    private void observeViewModel() {
        observeDistributorFlag(viewModel.getDistributorFlag());
        observeDealerFlag(viewModel.getDealerFlag());
        observeOrder(viewModel.getOrder());
    }

    private void observeDealerFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onDealerFlagChanged);
    }

    private void observeDistributorFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onDistributorFlagChanged);
    }

    private void observeOrder(LiveData<OrderBaseDTO> liveData) {
        // Delivers the current order on start, and every later one, to populateFromOrder, which
        // fills the transport and delivery fields for primary orders.
        liveData.observe(getViewLifecycleOwner(), viewModel::populateFromOrder);
    }

    /**
     * Resolves the line's quantity unit through ProductUtils using both flags, and returns that
     * unit's display name, or null when QuantityType has no match for the name.
     */
    private String getProductDisplayName(ProductDTO product) {
        QuantityType quantityType = QuantityType.findByName(
                ProductUtils.getOrderQuantityType(
                        product,
                        ValidationUtils.isTrue(viewModel.getDistributorFlag().getValue()),
                        ValidationUtils.isTrue(viewModel.getDealerFlag().getValue())
                )
        );
        return quantityType != null ? quantityType.getDisplayName() : null;
    }

    private void close() {
        dismiss();
    }

    private void confirmAndClose() {
        // Set before dismiss so the confirmed value is already in the view model when the dialog
        // goes away.
        viewModel.setConfirmed(true);
        dismiss();
    }

    private void bindClickListeners() {
        binding.closeButton.setOnClickListener(this::onCloseClicked);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onCloseClicked(View view) {
        close();
    }

    private void onConfirmClicked(View view) {
        confirmAndClose();
    }

    /**
     * Each flag change reloads the settings, since loadDiscountFlags picks its keys from both
     * flags; the flag values are read from the view model, not from the argument.
     */
    private void onDealerFlagChanged(Boolean flag) {
        viewModel.loadDiscountFlags(context);
    }

    private void onDistributorFlagChanged(Boolean flag) {
        viewModel.loadDiscountFlags(context);
    }

    public static OrderPreviewDialog newInstance() {
        return new OrderPreviewDialog();
    }

    private void showCampaignOffers() {
        // Cleared first so a second call does not append duplicate offer rows.
        binding.campaignContainer.removeAllViews();
        OrderBaseDTO order = viewModel.getOrder().getValue();
        // Order-level offers come first, then item-level offers, each row bound to its
        // OrderOfferDTO; a null order or null entries add nothing.
        List<OrderOfferDTO> offerList = new ArrayList<>();
        if (order != null && ValidationUtils.isNotEmpty(order.getOrderOfferList())) {
            offerList.addAll(order.getOrderOfferList());
        }
        if (order != null && ValidationUtils.isNotEmpty(order.getItemOfferList())) {
            offerList.addAll(order.getItemOfferList());
        }
        if (ValidationUtils.isNotEmpty(offerList)) {
            for (OrderOfferDTO offer : offerList) {
                if (offer == null) {
                    continue;
                }
                OrderDetailsCampaignListItemBinding campaignBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.order_details_campaign_list_item,
                        null,
                        false
                );
                campaignBinding.setOffer(offer);
                binding.campaignContainer.addView(campaignBinding.getRoot());
            }
        }
    }

    private void showOrderDetails() {
        // Clearing before the early returns means an absent or mismatched order leaves the list
        // empty.
        binding.orderDetailsContainer.removeAllViews();
        OrderBaseDTO order = viewModel.getOrder().getValue();
        if (order == null) {
            return;
        }
        // The two flags pick which detail list to show. Dealer and distributor give
        // DealerOrderDTO, dealer alone gives RetailerToDealerOrderDTO, distributor alone gives
        // PrimaryOrderDTO, and neither gives FenroBexDTO. If the order is not of the
        // matching type, no rows are shown and the totals keep their previous values.
        List<? extends OrderDetailsBaseDTO> orderDetailList = null;
        if (ValidationUtils.isTrue(viewModel.getDealerFlag().getValue())) {
            if (ValidationUtils.isTrue(viewModel.getDistributorFlag().getValue())) {
                if (order instanceof DealerOrderDTO) {
                    orderDetailList = ((DealerOrderDTO) order).getDealerOrderDetailList();
                }
            } else {
                if (order instanceof RetailerToDealerOrderDTO) {
                    orderDetailList = ((RetailerToDealerOrderDTO) order).getRetailerToDealerOrderDetailList();
                }
            }
        } else {
            if (ValidationUtils.isTrue(viewModel.getDistributorFlag().getValue())) {
                if (order instanceof PrimaryOrderDTO) {
                    orderDetailList = ((PrimaryOrderDTO) order).getPrimaryOrderDetailList();
                }
            } else {
                if (order instanceof FenroBexDTO) {
                    orderDetailList = ((FenroBexDTO) order).getFenroBexDetailList();
                }
            }
        }
        if (orderDetailList == null) {
            return;
        }
        if (ValidationUtils.isNotEmpty(orderDetailList)) {
            double totalVolume = 0;
            for (OrderDetailsBaseDTO detail : orderDetailList) {
                // Null and deleted lines get no row and add no volume.
                if (detail == null || !ValidationUtils.isNotTrue(detail.getDeleted())) {
                    continue;
                }
                OrderDetailsListItemBinding detailBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.order_details_list_item,
                        null,
                        false
                );
                detailBinding.setDetail(detail);
                detailBinding.setViewModel(viewModel);
                // A line with a null volume still gets a row but adds nothing to the total.
                if (detail.getVolume() != null) {
                    totalVolume += detail.getVolume();
                }
                binding.orderDetailsContainer.addView(detailBinding.getRoot());
            }
            // Total volume is written only when the list has entries; an empty list keeps the
            // previous total.
            viewModel.setTotalVolume(totalVolume);
            // updateOrderTotals walks the same list again for the amounts and the same-unit check.
            updateOrderTotals(orderDetailList);
        }
    }

    private void renderOrder() {
        showOrderDetails();
        showCampaignOffers();
    }

    // Sums the line amounts and checks whether all lines share the first line's quantity unit.
    private void updateOrderTotals(List<? extends OrderDetailsBaseDTO> orderDetails) {
        if (ValidationUtils.isEmpty(orderDetails)) {
            return;
        }

        // The first line that is not deleted gives the unit name that is the reference for every
        // line. A null first line leaves the reference null.
        OrderDetailsBaseDTO firstDetail = null;
        for (OrderDetailsBaseDTO detail : orderDetails) {
            if (detail == null || ValidationUtils.isNotTrue(detail.getDeleted())) {
                firstDetail = detail;
                break;
            }
        }
        // For example, lines whose units show as Box, Box, Piece leave singleProduct false, while
        // Box, Box leaves it true.
        String firstProductName = firstDetail != null ? getProductDisplayName(firstDetail.getProduct()) : null;
        boolean singleProduct = true;
        double totalAmount = 0;

        for (int i = 0; i < orderDetails.size(); i++) {
            OrderDetailsBaseDTO current = orderDetails.get(i);
            // Null and deleted lines add no amount and take no part in the same-unit check.
            if (current == null || !ValidationUtils.isNotTrue(current.getDeleted())) {
                continue;
            }
            String currentName = getProductDisplayName(current.getProduct());
            // The amount for each line comes from OrderCalculator rather than from a field on the
            // line.
            totalAmount += OrderCalculator.getOrderAmount(current);
            if (!ValidationUtils.isEqual(currentName, firstProductName)) {
                singleProduct = false;
            }
        }

        // Both results are written even when every line was skipped, giving singleProduct true and
        // a total amount of zero.
        viewModel.setSingleProduct(singleProduct);
        viewModel.setTotalAmount(totalAmount);
    }

}
