/*
 * Binds an order detail screen's views to an order form view model and a set of display flags.
 * Each setter stores its value, sets its own bit in dirtyFlags and requests a rebind. Changes from
 * the order, product list and customer LiveData arrive through onFieldChange and set bits 0x1, 0x2
 * and 0x4. executeBindings takes and clears the bits under the instance lock and recomputes only
 * the values whose inputs are dirty. It adds derived bits for the branches it picks, then writes
 * only the views whose guard masks match. Bit 0x10000 from invalidateAll is part of every mask
 * that guards a view write, so a full invalidation refreshes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.order4.OrderFormViewModel;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.lovello.R;

import java.util.List;

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;
import app.binding.BindingAdapters;

/**
 * The buttons, lists, several text views and all bound values are fields of
 * OrderDetailsFragmentBinding, filled through its constructor; the view fields declared here are
 * the ones only this class writes.
 */
public class OrderDetailBinding extends OrderDetailsFragmentBinding {
    
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        // Maps view ids to slots 33 to 41 of the 42-slot bindings array that mapBindings fills;
        // the constructor passes those slots on to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_transport_cost, 33);
        sViewsWithIds.put(R.id.ll_product_list, 34);
        sViewsWithIds.put(R.id.ll_campaign_new, 35);
        sViewsWithIds.put(R.id.tv_sub_total, 36);
        sViewsWithIds.put(R.id.tv_discount, 37);
        sViewsWithIds.put(R.id.tv_addition_discount_amount, 38);
        sViewsWithIds.put(R.id.tv_adjustment, 39);
        sViewsWithIds.put(R.id.tv_total, 40);
        sViewsWithIds.put(R.id.ll_invoice_list, 41);
    }
    
    // views
    @NonNull
    private final LinearLayout orderDetailsLayout;
    @NonNull
    private final CardView cardTransport;
    @NonNull
    private final TextView tvCreatedBy;
    @NonNull
    private final TextView tvPaymentType;
    @NonNull
    private final LinearLayout llCampaign;
    @NonNull
    private final TextView tvTotalAmount;
    @NonNull
    private final CardView cardInvoice;
    @NonNull
    private final LinearLayout llTransport;
    @NonNull
    private final TextView tvCustomerName;
    @NonNull
    private final CardView cardRemarks;
    @NonNull
    private final TextView tvRemarks;
    @NonNull
    private final TextView tvCustomerCode;
    @NonNull
    private final TextView tvDistributorName;
    @NonNull
    private final TextView tvDistributorCode;
    @NonNull
    private final TextView tvOrderDate;
    @NonNull
    private final TextView tvMarketName;
    // values
    private long dirtyFlags = -1;
    
    /**
     * Finds all bound views under root in one pass and hands the resulting array to the private
     * constructor.
     */
    public OrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    
    private OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 lines up with the three local field ids 0 to 2 that onFieldChange handles;
        // the other arguments pick slots from the bindings array for the superclass's view fields.
        super(bindingComponent, root, 3,
                (Button) bindings[27],
                (Button) bindings[30],
                (Button) bindings[29],
                (Button) bindings[31],
                (Button) bindings[32],
                (Button) bindings[26],
                (Button) bindings[28],
                (TextView) bindings[25],
                (LinearLayout) bindings[35],
                (LinearLayout) bindings[18],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[41],
                (LinearLayout) bindings[22],
                (LinearLayout) bindings[34],
                (TextView) bindings[38],
                (TextView) bindings[39],
                (TextView) bindings[12],
                (TextView) bindings[15],
                (TextView) bindings[37],
                (TextView) bindings[21],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[36],
                (TextView) bindings[40],
                (TextView) bindings[14],
                (TextView) bindings[33]);
        // Clears the tag on each bound view that mapBindings read when locating it.
        btnApprove.setTag(null);
        btnCancel.setTag(null);
        btnDelete.setTag(null);
        btnOrderAgain.setTag(null);
        btnPlaceOrder.setTag(null);
        btnReject.setTag(null);
        btnUpdate.setTag(null);
        btnUpdateDetails.setTag(null);
        llAbsentReason.setTag(null);
        llBtn.setTag(null);
        llNoCampaign.setTag(null);
        // Slot 0 holds orderDetailsLayout, which executeBindings hides while the order LiveData
        // has no value.
        orderDetailsLayout = (LinearLayout) bindings[0];
        orderDetailsLayout.setTag(null);
        cardTransport = (CardView) bindings[1];
        cardTransport.setTag(null);
        tvCreatedBy = (TextView) bindings[10];
        tvCreatedBy.setTag(null);
        tvPaymentType = (TextView) bindings[11];
        tvPaymentType.setTag(null);
        llCampaign = (LinearLayout) bindings[13];
        llCampaign.setTag(null);
        tvTotalAmount = (TextView) bindings[16];
        tvTotalAmount.setTag(null);
        cardInvoice = (CardView) bindings[17];
        cardInvoice.setTag(null);
        llTransport = (LinearLayout) bindings[19];
        llTransport.setTag(null);
        tvCustomerName = (TextView) bindings[2];
        tvCustomerName.setTag(null);
        cardRemarks = (CardView) bindings[23];
        cardRemarks.setTag(null);
        tvRemarks = (TextView) bindings[24];
        tvRemarks.setTag(null);
        tvCustomerCode = (TextView) bindings[3];
        tvCustomerCode.setTag(null);
        tvDistributorName = (TextView) bindings[4];
        tvDistributorName.setTag(null);
        tvDistributorCode = (TextView) bindings[5];
        tvDistributorCode.setTag(null);
        tvOrderDate = (TextView) bindings[6];
        tvOrderDate.setTag(null);
        tvMarketName = (TextView) bindings[9];
        tvMarketName.setTag(null);
        tvCreditOption.setTag(null);
        tvDeliveryDate.setTag(null);
        tvNoProducts.setTag(null);
        tvOrderId.setTag(null);
        tvCreatedAt.setTag(null);
        tvPaymentTypeText.setTag(null);
        // invalidateAll comes last so that the first full bind runs only after every view field
        // has been assigned.
        setRootTag(root);
        invalidateAll();
    }
    
    /**
     * In dirtyFlags, 0x1 is the order, 0x2 the product list and 0x4 the customer; 0x8 to 0x8000
     * belong to one setter each and 0x10000 means everything. Bits above that are set only on the
     * local copy inside executeBindings. The initial -1 is replaced here during construction.
     */
    @Override
    public void invalidateAll() {
        // This assigns rather than ORs the flags: 0x10000 alone is enough, because every
        // view-write guard contains it.
        synchronized (this) {
            dirtyFlags = 65536L;
        }
        requestRebind();
    }
    
    /**
     * Any set bit, including one from a LiveData change, means executeBindings still has work to
     * do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids come from the updateLiveDataRegistration calls in executeBindings: 0 is
        // the order, 1 the product list and 2 the customer. Any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeOrder((LiveData<OrderBaseDTO>) object, fieldId);
            case 1:
                return onChangeOrderItems((LiveData) object, fieldId);
            case 2:
                return onChangeCustomer((LiveData<CustomerDTO>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData value itself, marks the order bit 0x1 and returns
     * true so that a rebind is requested.
     */
    private boolean onChangeOrder(LiveData<OrderBaseDTO> Order, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as onChangeOrder, but marks the product list bit 0x2.
     */
    private boolean onChangeOrderItems(LiveData OrderItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as onChangeOrder, but marks the customer bit 0x4.
     */
    private boolean onChangeCustomer(LiveData<CustomerDTO> Customer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Every setter uses the same order: store the value, set its bit under the lock, notify
     * observers of the property, then request a rebind. creditOption (0x10) feeds the credit text
     * and, together with the view model's isFullInfo, its visibility.
     */
    @Override
    public void setCreditOption(@Nullable String CreditOption) {
        this.creditOption = CreditOption;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    
    /**
     * showTotals (0x80) only drives btnOrderAgain's visibility.
     */
    @Override
    public void setShowTotals(boolean showTotals) {
        this.showTotals = showTotals;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    
    /**
     * createdAt (0x20) only drives tvCreatedAt's text.
     */
    @Override
    public void setCreatedAt(@Nullable String CreatedAt) {
        this.createdAt = CreatedAt;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    
    /**
     * showProducts (0x40) only drives btnUpdate's visibility.
     */
    @Override
    public void setShowProducts(boolean showProducts) {
        this.showProducts = showProducts;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    
    /**
     * showDeliveryInfo (0x200) drives llAbsentReason's visibility, and also cardInvoice's while
     * the view model reports the invoice as visible.
     */
    @Override
    public void setShowDeliveryInfo(boolean showDeliveryInfo) {
        this.showDeliveryInfo = showDeliveryInfo;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    
    /**
     * showRemarks (0x8) only drives btnPlaceOrder's visibility.
     */
    @Override
    public void setShowRemarks(boolean showRemarks) {
        this.showRemarks = showRemarks;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    
    /**
     * showRecordButton (0x8000) only drives btnCancel's visibility.
     */
    @Override
    public void setShowRecordButton(boolean showRecordButton) {
        this.showRecordButton = showRecordButton;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    
    /**
     * paymentTypeText (0x800) is shown in tvPaymentTypeText and also decides whether llCampaign
     * may appear.
     */
    @Override
    public void setPaymentTypeText(@Nullable String PaymentTypeText) {
        this.paymentTypeText = PaymentTypeText;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
    
    /**
     * showCampaign (0x1000) only drives btnApprove's visibility.
     */
    @Override
    public void setShowCampaign(boolean showCampaign) {
        this.showCampaign = showCampaign;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    
    /**
     * showInvoice (0x4000) only drives btnDelete's visibility.
     */
    @Override
    public void setShowInvoice(boolean showInvoice) {
        this.showInvoice = showInvoice;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    
    /**
     * deliveryDate (0x2000) drives both the text and the visibility of tvDeliveryDate.
     */
    @Override
    public void setDeliveryDate(@Nullable String deliveryDate) {
        this.deliveryDate = deliveryDate;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    
    /**
     * showTransport (0x400) only drives btnReject's visibility.
     */
    @Override
    public void setShowTransport(boolean showTransport) {
        this.showTransport = showTransport;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    
    /**
     * The view model bit 0x100 is in every mask whose values are read from the view model, because
     * a new view model brings new LiveData sources and new mode checks.
     */
    @Override
    public void setViewModel(@Nullable OrderFormViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        // The flags are taken and cleared in one locked step, so a setter that runs during this
        // pass sets a bit for the next pass instead of being lost. From here on dirtyFlags is a
        // local copy, and the derived bits added below never reach the field.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The fields are copied to locals so that the whole pass works with one consistent set of
        // values.
        final boolean showRemarks = this.showRemarks;
        final String creditOption = this.creditOption;
        final String createdAt = this.createdAt;
        final boolean showProducts = this.showProducts;
        final boolean showTotals = this.showTotals;
        OrderFormViewModel viewModel = this.viewModel;
        final boolean showDeliveryInfo = this.showDeliveryInfo;
        final boolean showTransport = this.showTransport;
        final String paymentTypeText = this.paymentTypeText;
        final boolean showCampaign = this.showCampaign;
        final String deliveryDate = this.deliveryDate;
        final boolean showInvoice = this.showInvoice;
        final boolean showRecordButton = this.showRecordButton;
        String lblDeliveryDate = null;
        String creditOptionText;
        // Mask 0x10010 means creditOption changed or everything did; the label resource is
        // formatted together with the raw option.
        if ((dirtyFlags & 0x10010L) != 0L) {
            // read string from strings.xml
            String label = tvCreditOption.getResources().getString(R.string.credit_option_tv);
            creditOptionText = DialogUtils.format(getRoot().getContext(), label, creditOption);
        } else {
            creditOptionText = null;
        }
        boolean remarksVisible;
        boolean hasRemarks;
        boolean hasOrder;
        boolean creditFullInfo;
        boolean fullInfo;
        boolean hasProducts;
        boolean noProducts;
        boolean invoiceEnabled;
        String marketName;
        String lblCreatedAt;
        String orderIdText;
        String customerName;
        String customerCode;
        String paymentTypeViewTitle;
        boolean transportVisible;
        String createdByUserName;
        String orderRemarks;
        boolean customerCardVisible;
        String distributorCode;
        String distributorName;
        String totalAmountViewTitle;
        // Mask 0x12b17 unites every input the block reads: order, products, customer, credit
        // option, view model, showDeliveryInfo, payment text, delivery date and the
        // full-invalidation bit. When none of them is set, the else branch keeps every result at
        // its default.
        if ((dirtyFlags & 0x12b17L) != 0L) {
            // Order-derived values need the order bit or the view model bit, because a new view
            // model brings a different order LiveData.
            if ((dirtyFlags & 0x10101L) != 0L) {
                // read viewModel.order
                LiveData<OrderBaseDTO> orderLiveData;
                if (viewModel != null) {
                    orderLiveData = viewModel.getOrderLiveData();
                } else {
                    orderLiveData = null;
                }
                // Registering the LiveData under id 0 routes its later emissions to onChangeOrder.
                updateLiveDataRegistration(0, orderLiveData);
                OrderBaseDTO order;
                if (orderLiveData != null) {
                    order = orderLiveData.getValue();
                } else {
                    order = null;
                }
                Double totalAmount;
                DistributorDTO distributor;
                UserDTO user;
                MarketDTO market;
                Long orderId;
                String orderCreatedAt;
                String paymentType;
                // A null order, whether from no view model, no LiveData or no value yet, leaves
                // every order-derived value null.
                if (order != null) {
                    orderRemarks = order.getRemarks();
                    totalAmount = order.getTotalAmount();
                    distributor = order.getDistributor();
                    orderCreatedAt = order.getCreatedAt();
                    paymentType = order.getPaymentType();
                    user = order.getCreatedBy();
                    market = order.getMarket();
                    orderId = order.getId();
                } else {
                    paymentType = null;
                    orderCreatedAt = null;
                    orderRemarks = null;
                    totalAmount = null;
                    distributor = null;
                    user = null;
                    market = null;
                    orderId = null;
                }
                // hasOrder decides whether orderDetailsLayout is visible.
                hasOrder = order != null;
                remarksVisible = ValidationUtils.isNotEmpty(orderRemarks);
                hasRemarks = ValidationUtils.hasText(orderRemarks);
                // AmountFormatter.format receives null whenever there is no order or no amount.
                String totalAmountText = AmountFormatter.format(totalAmount);
                // read string from strings.xml
                String label = tvOrderDate.getResources().getString(R.string.cart_order_date_tv);
                lblCreatedAt = DialogUtils.format(getRoot().getContext(), label, orderCreatedAt);
                // read string from strings.xml
                label = tvPaymentType.getResources().getString(R.string.payment_type_tv);
                paymentTypeViewTitle = DialogUtils.format(getRoot().getContext(), label, paymentType);
                // safeUnbox turns a null id into 0, so an empty order is formatted with id 0
                // instead of throwing.
                long orderIdLong = ViewDataBinding.safeUnbox(orderId);
                if (distributor != null) {
                    distributorName = distributor.getName();
                    distributorCode = distributor.getCode();
                } else {
                    distributorName = null;
                    distributorCode = null;
                }
                createdByUserName = user != null ? user.getUserName() : null;
                if (market != null) {
                    marketName = market.getMarketName();
                } else {
                    marketName = null;
                }
                // read string from strings.xml
                label = tvTotalAmount.getResources().getString(R.string.cart_total_amount);
                totalAmountViewTitle = DialogUtils.format(getRoot().getContext(), label, totalAmountText);
                // read string from strings.xml
                label = tvOrderId.getResources().getString(R.string.cart_order_id);
                orderIdText = DialogUtils.format(getRoot().getContext(), label, orderIdLong);
            } else {
                totalAmountViewTitle = null;
                paymentTypeViewTitle = null;
                orderIdText = null;
                distributorName = null;
                orderRemarks = null;
                distributorCode = null;
                createdByUserName = null;
                marketName = null;
                lblCreatedAt = null;
                remarksVisible = false;
                hasRemarks = false;
                hasOrder = false;
            }
            // Transport visibility is read only when the view model bit or the full-invalidation
            // bit is set; otherwise it is false and is not applied either.
            transportVisible = (dirtyFlags & 0x10100L) != 0L && viewModel != null
                    ? viewModel.isTransportVisible() : false;
            // Mask 0x10110 covers the credit option, the view model and the full-invalidation bit.
            // isFullInfo adds the derived bit 0x1000000 when true or 0x800000 when false, and
            // these later gate the credit option's visibility.
            long creditDirty = dirtyFlags & 0x10110L;
            if (creditDirty != 0L) {
                if (viewModel != null) {
                    creditFullInfo = viewModel.isFullInfo();
                } else {
                    creditFullInfo = false;
                }
                if (creditDirty != 0L) {
                    if (creditFullInfo) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // cardTransport is visible only when the view model is not in full-info mode.
                customerCardVisible = (dirtyFlags & 0x10100L) != 0L ? !creditFullInfo : false;
            } else {
                customerCardVisible = false;
                creditFullInfo = false;
            }
            // The product list is recomputed when bit 0x2 is set or the view model changed.
            if ((dirtyFlags & 0x10102L) != 0L) {
                // read viewModel.productList
                LiveData productsLiveData;
                if (viewModel != null) {
                    productsLiveData = viewModel.getProductList();
                } else {
                    productsLiveData = null;
                }
                // Registering under id 1 routes product list emissions to onChangeOrderItems.
                updateLiveDataRegistration(1, productsLiveData);
                List products;
                if (productsLiveData != null) {
                    products = (List) productsLiveData.getValue();
                } else {
                    products = null;
                }
                // hasProducts and noProducts are computed separately and end up on llNoCampaign
                // and tvNoProducts.
                hasProducts = ValidationUtils.isNotEmpty(products);
                noProducts = ValidationUtils.isEmpty(products);
            } else {
                noProducts = false;
                hasProducts = false;
            }
            // fullInfo is needed by three groups, each with its own mask. The campaign group
            // (0x10900) adds 0x100000 or 0x80000, the button row (0x10100) adds 0x400000 or
            // 0x200000, and the delivery date (0x12100) adds 0x4000000 or 0x2000000. Example: when
            // only setDeliveryDate was called, dirtyFlags is 0x2000, only the 0x12100 test passes,
            // and with fullInfo true the bit 0x4000000 is added.
            if ((dirtyFlags & 0x12900L) != 0L) {
                if (viewModel != null) {
                    fullInfo = viewModel.isFullInfo();
                } else {
                    fullInfo = false;
                }
                if ((dirtyFlags & 0x10900L) != 0L) {
                    if (fullInfo) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x10100L) != 0L) {
                    if (fullInfo) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x12100L) != 0L) {
                    if (fullInfo) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                fullInfo = false;
            }
            // Customer values are recomputed when bit 0x4 is set or the view model changed;
            // registering under id 2 routes customer emissions to onChangeCustomer.
            if ((dirtyFlags & 0x10104L) != 0L) {
                // read viewModel.customer
                LiveData<CustomerDTO> customerLiveData;
                if (viewModel != null) {
                    customerLiveData = viewModel.getCustomer();
                } else {
                    customerLiveData = null;
                }
                updateLiveDataRegistration(2, customerLiveData);
                CustomerDTO customer;
                if (customerLiveData != null) {
                    customer = customerLiveData.getValue();
                } else {
                    customer = null;
                }
                if (customer != null) {
                    customerCode = customer.getCustomerCode();
                    customerName = customer.getCustomerName();
                } else {
                    customerName = null;
                    customerCode = null;
                }
            } else {
                customerName = null;
                customerCode = null;
            }
            // Mask 0x10300 covers the view model, showDeliveryInfo and the full-invalidation bit.
            // isInvoiceVisible adds 0x10000000 when true and 0x8000000 when false.
            long invoiceDirty = dirtyFlags & 0x10300L;
            if (invoiceDirty != 0L) {
                if (viewModel != null) {
                    invoiceEnabled = viewModel.isInvoiceVisible();
                } else {
                    invoiceEnabled = false;
                }
                if (invoiceDirty != 0L) {
                    dirtyFlags |= invoiceEnabled ? 268435456L : 134217728L;
                }
            } else {
                invoiceEnabled = false;
            }
        } else {
            // These are the defaults for a pass in which none of the block's inputs changed. Every
            // view write that uses them is guarded by a subset of 0x12b17, so none of them is
            // applied.
            totalAmountViewTitle = null;
            distributorCode = null;
            paymentTypeViewTitle = null;
            orderRemarks = null;
            createdByUserName = null;
            distributorName = null;
            customerCode = null;
            customerName = null;
            orderIdText = null;
            marketName = null;
            lblCreatedAt = null;
            transportVisible = false;
            customerCardVisible = false;
            creditFullInfo = false;
            remarksVisible = false;
            hasRemarks = false;
            hasOrder = false;
            fullInfo = false;
            noProducts = false;
            hasProducts = false;
            invoiceEnabled = false;
        }
        // The delivery date label is rebuilt when bit 0x2000 or the full-invalidation bit is set.
        if ((dirtyFlags & 0x12000L) != 0L) {
            // read string from strings.xml
            String label = tvDeliveryDate.getResources().getString(R.string.delivery_date_tv);
            lblDeliveryDate = DialogUtils.format(getRoot().getContext(), label, deliveryDate);
        }
        // Each of the following visibility values is computed only under its derived bit from
        // above. It is forced back to false further down when its group is not dirty or its
        // condition is not met.
        boolean creditOptionVisible = (dirtyFlags & 0x1000000L) != 0L ? ValidationUtils.hasText(creditOption) : false;
        // When the view model group is dirty exactly one of 0x200000 and 0x400000 is set, so only
        // one of these two row checks is called.
        boolean buttonsVisible = (dirtyFlags & 0x200000L) != 0L && viewModel != null
                ? viewModel.isButtonRowVisible() : false;
        boolean fullInfoButtonsVisible = (dirtyFlags & 0x400000L) != 0L && viewModel != null
                ? viewModel.isFullInfoButtonRowVisible() : false;
        boolean campaignShown;
        // campaignShown requires full-info mode (0x100000) and payment type text that has text.
        if ((dirtyFlags & 0x100000L) != 0L) {
            campaignShown = ValidationUtils.hasText(paymentTypeText);
        } else {
            campaignShown = false;
        }
        boolean deliveryDateVisible = (dirtyFlags & 0x4000000L) != 0L ? ValidationUtils.hasText(deliveryDate) : false;
        // The campaign group 0x10900 covers the view model, the payment text and the
        // full-invalidation bit. Outside full-info mode campaignShown is forced to false. The
        // result adds 0x40000 when shown or 0x20000 when hidden, and only 0x40000 lets
        // isCampaignVisible be called.
        long campaignDirty = dirtyFlags & 0x10900L;
        if (campaignDirty != 0L) {
            if (!fullInfo) {
                campaignShown = false;
            }
            if (campaignDirty != 0L) {
                if (campaignShown) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            campaignShown = false;
        }
        // In full-info mode the full-info row check replaces the normal one. Example: with
        // fullInfo true and isFullInfoButtonRowVisible true, isButtonRowVisible is never called
        // and llBtn is shown.
        long viewModelDirty = dirtyFlags & 0x10100L;
        if (viewModelDirty != 0L) {
            if (fullInfo) {
                buttonsVisible = fullInfoButtonsVisible;
            }
        } else {
            buttonsVisible = false;
        }
        long creditVisibilityDirty = dirtyFlags & 0x10110L;
        // tvCreditOption is visible only when isFullInfo is true and creditOption has text.
        if (creditVisibilityDirty == 0L || !creditFullInfo) {
            creditOptionVisible = false;
        }
        long deliveryDirty = dirtyFlags & 0x12100L;
        // tvDeliveryDate is visible only in full-info mode and only with a delivery date that has
        // text.
        if (deliveryDirty == 0L || !fullInfo) {
            deliveryDateVisible = false;
        }
        long invoiceVisibilityDirty = dirtyFlags & 0x10300L;
        // cardInvoice follows showDeliveryInfo, but only while isInvoiceVisible is true; otherwise
        // it is hidden.
        boolean invoiceVisible = invoiceVisibilityDirty != 0L && invoiceEnabled ? showDeliveryInfo : false;
        boolean campaignEnabled = (dirtyFlags & 0x40000L) != 0L && viewModel != null
                ? viewModel.isCampaignVisible() : false;
        long campaignVisibilityDirty = dirtyFlags & 0x10900L;
        // llCampaign needs all three conditions: full-info mode, payment type text that has text,
        // and isCampaignVisible. Example: with fullInfo true and text present but
        // isCampaignVisible false, it stays hidden.
        boolean campaignVisible = campaignVisibilityDirty != 0L && campaignShown ? campaignEnabled : false;
        // Each button's visibility follows one boolean setter: btnApprove showCampaign, btnCancel
        // showRecordButton, btnDelete showInvoice, btnOrderAgain showTotals, btnPlaceOrder
        // showRemarks, btnReject showTransport and btnUpdate showProducts.
        if ((dirtyFlags & 0x11000L) != 0L) {
            BindingAdapters.setVisibility(btnApprove, showCampaign);
        }
        if ((dirtyFlags & 0x18000L) != 0L) {
            BindingAdapters.setVisibility(btnCancel, showRecordButton);
        }
        if ((dirtyFlags & 0x14000L) != 0L) {
            BindingAdapters.setVisibility(btnDelete, showInvoice);
        }
        if ((dirtyFlags & 0x10080L) != 0L) {
            BindingAdapters.setVisibility(btnOrderAgain, showTotals);
        }
        if ((dirtyFlags & 0x10008L) != 0L) {
            BindingAdapters.setVisibility(btnPlaceOrder, showRemarks);
        }
        if ((dirtyFlags & 0x10400L) != 0L) {
            BindingAdapters.setVisibility(btnReject, showTransport);
        }
        if ((dirtyFlags & 0x10040L) != 0L) {
            BindingAdapters.setVisibility(btnUpdate, showProducts);
        }
        // In the order group, btnUpdateDetails shows the remarks text and is visible when the
        // remarks are not empty, while cardRemarks and tvRemarks follow hasRemarks.
        if ((dirtyFlags & 0x10101L) != 0L) {
            BindingAdapters.setVisibility(btnUpdateDetails, remarksVisible);
            BindingAdapters.bindText(btnUpdateDetails, orderRemarks);
            BindingAdapters.setVisibility(orderDetailsLayout, hasOrder);
            tvCreatedBy.setText(createdByUserName);
            tvPaymentType.setText(paymentTypeViewTitle);
            tvTotalAmount.setText(totalAmountViewTitle);
            BindingAdapters.setVisibility(cardRemarks, hasRemarks);
            BindingAdapters.setVisibility(tvRemarks, hasRemarks);
            tvDistributorName.setText(distributorName);
            tvDistributorCode.setText(distributorCode);
            tvOrderDate.setText(lblCreatedAt);
            tvMarketName.setText(marketName);
            tvOrderId.setText(orderIdText);
        }
        if ((dirtyFlags & 0x10200L) != 0L) {
            BindingAdapters.setVisibility(llAbsentReason, showDeliveryInfo);
        }
        // These three views read only view model state, so they share the 0x10100 guard.
        if (viewModelDirty != 0L) {
            BindingAdapters.setVisibility(llBtn, buttonsVisible);
            BindingAdapters.setVisibility(cardTransport, customerCardVisible);
            BindingAdapters.setVisibility(llTransport, transportVisible);
        }
        // llNoCampaign is shown when the product list has items, and tvNoProducts when it is
        // empty.
        if ((dirtyFlags & 0x10102L) != 0L) {
            BindingAdapters.setVisibility(llNoCampaign, hasProducts);
            BindingAdapters.setVisibility(tvNoProducts, noProducts);
        }
        if (campaignVisibilityDirty != 0L) {
            BindingAdapters.setVisibility(llCampaign, campaignVisible);
        }
        if (invoiceVisibilityDirty != 0L) {
            BindingAdapters.setVisibility(cardInvoice, invoiceVisible);
        }
        if ((dirtyFlags & 0x10104L) != 0L) {
            tvCustomerName.setText(customerName);
            tvCustomerCode.setText(customerCode);
        }
        // The visibility and the text of tvCreditOption have separate guards: the visibility also
        // depends on the view model, while the text depends only on creditOption.
        if (creditVisibilityDirty != 0L) {
            BindingAdapters.setVisibility(tvCreditOption, creditOptionVisible);
        }
        if ((dirtyFlags & 0x10010L) != 0L) {
            tvCreditOption.setText(creditOptionText);
        }
        // tvDeliveryDate uses the same split: its visibility waits on fullInfo, while its text
        // depends only on deliveryDate.
        if (deliveryDirty != 0L) {
            BindingAdapters.setVisibility(tvDeliveryDate, deliveryDateVisible);
        }
        if ((dirtyFlags & 0x12000L) != 0L) {
            tvDeliveryDate.setText(lblDeliveryDate);
        }
        // createdAt and paymentTypeText are written as given, without a label resource.
        if ((dirtyFlags & 0x10020L) != 0L) {
            tvCreatedAt.setText(createdAt);
        }
        if ((dirtyFlags & 0x10800L) != 0L) {
            tvPaymentTypeText.setText(paymentTypeText);
        }
    }
}
