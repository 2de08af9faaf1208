/*
 * Binds an order-detail screen to an OrderDetailViewModel and a set of plain fields (strings and
 * booleans) that callers push in through setters. Each setter and each change of the three
 * observed LiveData sources (order, return list, customer) sets its own bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes the bits and recomputes only the texts and
 * visibilities that depend on them. Some visibilities combine the view model's isProcessed result
 * with pushed fields, so a change in either side refreshes them. invalidateAll sets one bit that
 * every mask includes, so the next pass rewrites every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.BindingAdapters;
import app.order3.OrderDetailViewModel;
import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.lovello.R;

import java.util.List;

public class OrderDetailBinding2 extends OrderDetailBaseBinding {

    // bit set of bindings that still have to be refreshed
    private long mDirtyFlags = -1;
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids without binding expressions to binding slots 36–48; slots 0–35 are the
     * views that hold binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_transport_cost, 36);
        sViewsWithIds.put(R.id.ll_product_list, 37);
        sViewsWithIds.put(R.id.ll_campaign_new, 38);
        sViewsWithIds.put(R.id.tvReturn, 39);
        sViewsWithIds.put(R.id.llReturnProduct, 40);
        sViewsWithIds.put(R.id.tvReturnReasonTitle, 41);
        sViewsWithIds.put(R.id.tvReturnReason, 42);
        sViewsWithIds.put(R.id.tv_sub_total, 43);
        sViewsWithIds.put(R.id.tvTotalDiscountTitle, 44);
        sViewsWithIds.put(R.id.tvTotalDiscountAmount, 45);
        sViewsWithIds.put(R.id.tvReturnTotal, 46);
        sViewsWithIds.put(R.id.tv_total, 47);
        sViewsWithIds.put(R.id.ll_invoice_list, 48);
    }


    /**
     * Slot 0 view; hidden whenever the order LiveData is missing or holds no value.
     */
    private final android.widget.LinearLayout orderInfoLayout;

    /**
     * Shown only while the view model reports the order as not processed.
     */
    private final androidx.cardview.widget.CardView cardPaymentInfo;

    private final TextView userNameText;

    private final TextView paymentTypeText;

    /**
     * Shown only when the order is processed, the pushed payment-status string is non-empty and
     * the view model's hasPaymentStatus is true; all three must hold.
     */
    private final LinearLayout layoutPaymentStatus;

    private final TextView totalAmountText;

    /**
     * Visible only when the view model allows discounts and discountEnabled is set.
     */
    private final CardView cardDiscount;

    /**
     * Shares returnReasonVisible with layoutReturnReason, so both always switch together.
     */
    private final CardView cardReturn;

    private final TextView customerNameText;

    private final CardView cardCampaign;

    private final LinearLayout layoutReturnReason;

    /**
     * Its visibility and that of the remarks title both follow remarksCardVisible.
     */
    private final CardView cardRemarks;

    private final TextView textRemarksTitle;

    private final TextView customerCodeText;

    private final TextView distributorNameText;

    private final TextView distributorCodeText;

    private final TextView orderDateText;

    private final TextView marketNameText;


    /**
     * Finds the 49 binding slots (0–48) in the inflated tree, then hands them to the private
     * constructor, which casts each slot to its view type.
     */
    public OrderDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    private OrderDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData observation slots, matching localFieldId 0 (order), 1
        // (return list) and 2 (customer) in onFieldChange; the slot indexes passed here must match
        // the order the base class expects.
        super(bindingComponent, root, 3, (android.widget.Button) bindings[28], (android.widget.Button) bindings[31]
                , (android.widget.Button) bindings[30], (android.widget.Button) bindings[32], (android.widget.Button) bindings[35]
                , (android.widget.Button) bindings[33], (android.widget.Button) bindings[34], (android.widget.Button) bindings[29]
                , (android.widget.TextView) bindings[27], (android.widget.LinearLayout) bindings[38], (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[22], (android.widget.LinearLayout) bindings[48], (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[37], (android.widget.LinearLayout) bindings[40], (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[39], (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[41], (android.widget.TextView) bindings[46], (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[47], (android.widget.TextView) bindings[45], (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[36]);
        // Clearing the binding tags on the superclass views keeps them from being taken for
        // unbound layout tags later.
        this.btnInvoice.setTag(null);
        this.btnReturn.setTag(null);
        this.btnReturnSection.setTag(null);
        this.btnCoupon.setTag(null);
        this.btnCancel.setTag(null);
        this.btnCredit.setTag(null);
        this.btnEdit.setTag(null);
        this.btnDelivery.setTag(null);
        this.remarksText.setTag(null);
        this.discountLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.returnItemsLayout.setTag(null);
        // Views kept only in this class are pulled from their slots and untagged in the same way.
        this.orderInfoLayout = (android.widget.LinearLayout) bindings[0];
        this.orderInfoLayout.setTag(null);
        this.cardPaymentInfo = (androidx.cardview.widget.CardView) bindings[1];
        this.cardPaymentInfo.setTag(null);
        this.userNameText = (TextView) bindings[10];
        this.userNameText.setTag(null);
        this.paymentTypeText = (TextView) bindings[11];
        this.paymentTypeText.setTag(null);
        this.layoutPaymentStatus = (android.widget.LinearLayout) bindings[13];
        this.layoutPaymentStatus.setTag(null);
        this.totalAmountText = (TextView) bindings[16];
        this.totalAmountText.setTag(null);
        this.cardDiscount = (CardView) bindings[17];
        this.cardDiscount.setTag(null);
        this.cardReturn = (CardView) bindings[19];
        this.cardReturn.setTag(null);
        this.customerNameText = (TextView) bindings[2];
        this.customerNameText.setTag(null);
        this.cardCampaign = (CardView) bindings[20];
        this.cardCampaign.setTag(null);
        this.layoutReturnReason = (LinearLayout) bindings[21];
        this.layoutReturnReason.setTag(null);
        this.cardRemarks = (CardView) bindings[25];
        this.cardRemarks.setTag(null);
        this.textRemarksTitle = (TextView) bindings[26];
        this.textRemarksTitle.setTag(null);
        this.customerCodeText = (TextView) bindings[3];
        this.customerCodeText.setTag(null);
        this.distributorNameText = (TextView) bindings[4];
        this.distributorNameText.setTag(null);
        this.distributorCodeText = (TextView) bindings[5];
        this.distributorCodeText.setTag(null);
        this.orderDateText = (TextView) bindings[6];
        this.orderDateText.setTag(null);
        this.marketNameText = (TextView) bindings[9];
        this.marketNameText.setTag(null);
        this.creditOptionText.setTag(null);
        this.deliveryDateText.setTag(null);
        this.returnItemsEmptyText.setTag(null);
        this.orderIdText.setTag(null);
        this.orderStatusText.setTag(null);
        this.paymentStatusText.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // Forces a first full pass; it also replaces the initial -1 in mDirtyFlags with the single
        // full-refresh bit.
        invalidateAll();
    }

    /**
     * 0x80000 is the full-refresh bit: every mask tested in executeBindings contains it, so one
     * pass recomputes and rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * Any set bit, whether from a setter, a LiveData change or invalidateAll, counts as pending
     * work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a LiveData change to the handler of its observation slot; it returns true only when a
     * dirty bit was set, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onOrderChanged((LiveData<OrderBaseDTO>) object,
                        fieldId);
            case 1:
                return onReturnListChanged((LiveData) object,
                        fieldId);
            case 2:
                return onCustomerChanged((LiveData<CustomerDTO>) object,
                        fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 is acted on; it marks bit 0x4, so only the customer name and code are
     * recomputed on the next pass.
     */
    private boolean onCustomerChanged(LiveData<CustomerDTO> customer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 causes the return-list visibilities (items layout and empty text) to be recomputed.
     */
    private boolean onReturnListChanged(LiveData returnList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 causes every order-derived text and visibility (remarks, ids, names, amounts, dates)
     * to be recomputed.
     */
    private boolean onOrderChanged(LiveData<OrderBaseDTO> order, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Each setter follows the same pattern: store the value, mark its own bit under the lock,
     * notify property observers, then schedule executeBindings. Here bit 0x10 refreshes the
     * credit-option label and, through the credit-processed check, its visibility.
     */
    @Override
    public void setCreditOption(String p) {
        mCreditOption = p;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Bit 0x8000 both reformats the delivery-date label and rechecks its visibility, which needs
     * the order to be processed.
     */
    @Override
    public void setDeliveryDate(String p) {
        mDeliveryDate = p;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * discountEnabled drives discountLayout directly, while cardDiscount also needs the view
     * model's isDiscountAllowed.
     */
    @Override
    public void setDiscountEnabled(boolean p) {
        mDiscountEnabled = p;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setReturnEnabled(boolean p) {
        mReturnEnabled = p;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setCouponVisible(boolean p) {
        mCouponVisible = p;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setReturnSectionVisible(boolean p) {
        mReturnSectionVisible = p;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setEditable(boolean p) {
        mEditable = p;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setInvoiceVisible(boolean p) {
        mInvoiceVisible = p;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setCanCancel(boolean p) {
        mCanCancel = p;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setCreditEnabled(boolean p) {
        mCreditEnabled = p;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setDeliveryEnabled(boolean p) {
        mDeliveryEnabled = p;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setOrderStatus(String p) {
        mOrderStatus = p;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public void setReturnReasonVisible(boolean p) {
        mReturnReasonVisible = p;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    public void setCampaignVisible(boolean p) {
        mCampaignVisible = p;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    /**
     * The status text is written as given; the status layout also depends on processed state and
     * hasPaymentStatus.
     */
    @Override
    public void setPaymentStatus(String p) {
        mPaymentStatus = p;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    /**
     * Bit 0x100 appears in every view-model-dependent mask, so a new view model re-reads all three
     * LiveData sources and every view-model flag, and re-registers the observers.
     */
    @Override
    public void setViewModel(OrderDetailViewModel p) {
        mViewModel = p;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    /**
     * Builds every value first and then writes the views. Each write is gated by the same mask
     * that produced its value, so the null or false defaults in the skipped branches never reach a
     * view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock; a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean canCancel = mCanCancel;
        String creditOption = mCreditOption;
        String orderStatus = mOrderStatus;
        boolean deliveryEnabled = mDeliveryEnabled;
        boolean couponVisible = mCouponVisible;
        OrderDetailViewModel viewModel = mViewModel;
        boolean editable = mEditable;
        boolean discountEnabled = mDiscountEnabled;
        boolean creditEnabled = mCreditEnabled;
        String paymentStatus = mPaymentStatus;
        boolean campaignVisible = mCampaignVisible;
        boolean invoiceVisible = mInvoiceVisible;
        String deliveryDate = mDeliveryDate;
        boolean returnSectionVisible = mReturnSectionVisible;
        boolean returnReasonVisible = mReturnReasonVisible;
        boolean returnEnabled = mReturnEnabled;
        String deliveryDateLabel = null;
        String creditOptionLabel;
        // Recomputed on a new creditOption (0x10) or a full refresh.
        if ((dirtyFlags & 0x80010L) != 0L) {
            creditOptionLabel = DialogUtils.formatString(getRoot().getContext(),
                    creditOptionText.getResources().getString(R.string.credit_option_tv), creditOption);
        } else {
            creditOptionLabel = null;
        }
        boolean remarksTextVisible;
        boolean remarksCardVisible;
        boolean processed;
        boolean returnItemsVisible;
        boolean returnItemsEmpty;
        boolean discountAllowed;
        String marketName;
        String orderDateLabel;
        String orderIdLabel;
        String customerName;
        String distributorCode;
        String customerCode;
        boolean paymentInfoVisible;
        String userName;
        boolean orderVisible;
        String remarks;
        boolean creditProcessed;
        String distributorName;
        String totalAmountLabel;
        String paymentTypeLabel;
        // 0x89517 joins the bits that feed any view-model value: LiveData 0x1/0x2/0x4, view model
        // 0x100, and the pushed fields 0x10, 0x400, 0x1000 and 0x8000, whose visibilities need
        // processed or discount state.
        if ((0x89517L & dirtyFlags) != 0L) {
            // Order-derived values depend only on the order LiveData (0x1), the view model (0x100)
            // and a full refresh.
            if ((dirtyFlags & 0x80101L) != 0L) {
                LiveData<OrderBaseDTO> order;
                if (viewModel != null) {
                    order = viewModel.getOrder();
                } else {
                    order = null;
                }
                // Moves observation slot 0 to the current order LiveData, so its later changes
                // call onOrderChanged; a null view model leaves the slot with nothing to observe.
                updateLiveDataRegistration(0, order);
                OrderBaseDTO orderValue;
                if (order != null) {
                    orderValue = order.getValue();
                } else {
                    orderValue = null;
                }
                Double totalAmount;
                DistributorDTO distributor;
                UserDTO createdBy;
                MarketDTO market;
                Long id;
                String createdAt;
                String paymentType;
                if (orderValue != null) {
                    remarks = orderValue.getRemarks();
                    totalAmount = orderValue.getTotalAmount();
                    distributor = orderValue.getDistributor();
                    createdAt = orderValue.getCreatedAt();
                    paymentType = orderValue.getPaymentType();
                    createdBy = orderValue.getCreatedBy();
                    market = orderValue.getMarket();
                    id = orderValue.getId();
                } else {
                    paymentType = null;
                    createdAt = null;
                    remarks = null;
                    totalAmount = null;
                    distributor = null;
                    createdBy = null;
                    market = null;
                    id = null;
                }
                // A missing order hides the whole info layout, while its text views receive nulls.
                orderVisible = orderValue != null;
                // The remarks text and the remarks card use different checks (hasText and
                // isNotEmpty), so they can differ for the same remarks value.
                remarksTextVisible = ValidationUtils.hasText(remarks);
                remarksCardVisible = ValidationUtils.isNotEmpty(remarks);
                String formattedTotal = AmountFormatter.format(totalAmount);
                orderDateLabel = DialogUtils.formatString(getRoot().getContext(),
                        orderDateText.getResources().getString(R.string.cart_order_date_tv), createdAt);
                paymentTypeLabel = DialogUtils.formatString(getRoot().getContext(),
                        paymentTypeText.getResources().getString(R.string.payment_type_tv), paymentType);
                // A null id unboxes to 0, so an order without an id still gets an id label built
                // from 0.
                long orderId = ViewDataBinding.safeUnbox(id);
                if (distributor != null) {
                    distributorName = distributor.getName();
                    distributorCode = distributor.getCode();
                } else {
                    distributorName = null;
                    distributorCode = null;
                }
                userName = createdBy != null ? createdBy.getUserName() : null;
                if (market != null) {
                    marketName = market.getMarketName();
                } else {
                    marketName = null;
                }
                totalAmountLabel = DialogUtils.formatString(getRoot().getContext(),
                        totalAmountText.getResources().getString(R.string.cart_total_amount), formattedTotal);
                orderIdLabel = DialogUtils.format(getRoot().getContext(),
                        orderIdText.getResources().getString(R.string.cart_order_id), orderId);
            } else {
                totalAmountLabel = null;
                paymentTypeLabel = null;
                orderIdLabel = null;
                remarks = null;
                distributorCode = null;
                userName = null;
                marketName = null;
                orderDateLabel = null;
                distributorName = null;
                orderVisible = false;
                remarksTextVisible = false;
                remarksCardVisible = false;
            }
            // Credit visibility depends on creditOption, the view model and a full refresh, so
            // isProcessed is read here under its own mask.
            long creditFlags = dirtyFlags & 0x80110L;
            if (creditFlags != 0L) {
                if (viewModel != null) {
                    creditProcessed = viewModel.isProcessed();
                } else {
                    creditProcessed = false;
                }
                if (creditFlags != 0L) {
                    if (creditProcessed) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // The payment-info card is the opposite of processed: shown while the order is not
                // processed, hidden once it is.
                paymentInfoVisible = (dirtyFlags & 0x80100L) != 0L ? !creditProcessed : false;
            } else {
                paymentInfoVisible = false;
                creditProcessed = false;
            }
            if ((dirtyFlags & 0x80102L) != 0L) {
                LiveData returnList;
                if (viewModel != null) {
                    returnList = viewModel.getReturnList();
                } else {
                    returnList = null;
                }
                // Observation slot 1 follows the return list, whose changes arrive through
                // onReturnListChanged.
                updateLiveDataRegistration(1, returnList);
                List returnItemList;
                if (returnList != null) {
                    returnItemList = (List) returnList.getValue();
                } else {
                    returnItemList = null;
                }
                // The items layout and the empty-state text come from the same list, so for a null
                // list the empty text shows (assuming isEmpty treats null as empty) and the layout
                // hides.
                returnItemsVisible = ValidationUtils.isNotEmpty(returnItemList);
                returnItemsEmpty = ValidationUtils.isEmpty(returnItemList);
            } else {
                returnItemsEmpty = false;
                returnItemsVisible = false;
            }
            // processed is read under the union of the three masks below; each mask records the
            // outcome in its own pair of bits so the visibility checks further down evaluate only
            // what they need.
            if ((dirtyFlags & 0x89100L) != 0L) {
                if (viewModel != null) {
                    processed = viewModel.isProcessed();
                } else {
                    processed = false;
                }
                // Payment-status group (0x1000): 0x800000 for processed, 0x400000 for not.
                if ((dirtyFlags & 0x81100L) != 0L) {
                    if (processed) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // Action-layout group: 0x2000000 selects the after-processing check, 0x1000000 the
                // before-processing check.
                if ((dirtyFlags & 0x80100L) != 0L) {
                    if (processed) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // Delivery-date group (0x8000): 0x20000000 for processed, 0x10000000 for not.
                if ((dirtyFlags & 0x88100L) != 0L) {
                    if (processed) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                processed = false;
            }
            if ((dirtyFlags & 0x80104L) != 0L) {
                LiveData<CustomerDTO> customer;
                if (viewModel != null) {
                    customer = viewModel.getCustomer();
                } else {
                    customer = null;
                }
                // Observation slot 2 follows the customer LiveData, whose changes arrive through
                // onCustomerChanged.
                updateLiveDataRegistration(2, customer);
                CustomerDTO customerVO;
                if (customer != null) {
                    customerVO = customer.getValue();
                } else {
                    customerVO = null;
                }
                if (customerVO != null) {
                    customerCode = customerVO.getCustomerCode();
                    customerName = customerVO.getCustomerName();
                } else {
                    customerName = null;
                    customerCode = null;
                }
            } else {
                customerName = null;
                customerCode = null;
            }
            // Discount state is rechecked when discountEnabled (0x400), the view model or a full
            // refresh is dirty.
            long discountCheckFlags = dirtyFlags & 0x80500L;
            if (discountCheckFlags != 0L) {
                if (viewModel != null) {
                    discountAllowed = viewModel.isDiscountAllowed();
                } else {
                    discountAllowed = false;
                }
                if (discountCheckFlags != 0L) {
                    // Records the discountAllowed outcome in one of two high bits, written as
                    // decimal literals.
                    dirtyFlags |= discountAllowed ? 2147483648L : 1073741824L;
                }
            } else {
                discountAllowed = false;
            }
        } else {
            // Nothing tied to the view model or its inputs is dirty, so every derived value gets
            // its neutral default; the gated writes below skip those views.
            totalAmountLabel = null;
            distributorName = null;
            paymentTypeLabel = null;
            remarks = null;
            userName = null;
            customerCode = null;
            customerName = null;
            orderIdLabel = null;
            distributorCode = null;
            marketName = null;
            orderDateLabel = null;
            orderVisible = false;
            paymentInfoVisible = false;
            creditProcessed = false;
            remarksTextVisible = false;
            remarksCardVisible = false;
            processed = false;
            returnItemsEmpty = false;
            returnItemsVisible = false;
            discountAllowed = false;
        }
        // Recomputed on a new deliveryDate (0x8000) or a full refresh; without either, the label
        // stays null and the text write below is skipped.
        if ((dirtyFlags & 0x88000L) != 0L) {
            deliveryDateLabel = DialogUtils.formatString(getRoot().getContext(),
                    deliveryDateText.getResources().getString(R.string.delivery_date_tv), deliveryDate);
        }
        boolean creditOptionVisible = (dirtyFlags & 0x8000000L) != 0L ? ValidationUtils.isNotEmpty(creditOption) : false;
        boolean actionLayoutVisible = (dirtyFlags & 0x1000000L) != 0L && viewModel != null
                ? viewModel.canActBeforeProcessing() : false;
        boolean actionsAfterProcessing = (dirtyFlags & 0x2000000L) != 0L && viewModel != null
                ? viewModel.canActAfterProcessing() : false;
        // Checked only for processed orders; for example, processed with status "" gives false and
        // hides the status layout.
        boolean paymentStatusVisible;
        if ((dirtyFlags & 0x800000L) != 0L) {
            paymentStatusVisible = ValidationUtils.isNotEmpty(paymentStatus);
        } else {
            paymentStatusVisible = false;
        }
        // Checked only when the processed bit is set; for example, processed with date "" gives
        // false, and a non-empty date shows it.
        boolean deliveryDateVisible = (dirtyFlags & 0x20000000L) != 0L ? ValidationUtils.isNotEmpty(deliveryDate) : false;
        long paymentStatusFlags = dirtyFlags & 0x81100L;
        // A not-processed order always hides the payment status; the result is then stored as
        // 0x200000 (shown) or 0x100000 (hidden) for the hasPaymentStatus check.
        if (paymentStatusFlags != 0L) {
            if (!processed) {
                paymentStatusVisible = false;
            }
            if (paymentStatusFlags != 0L) {
                if (paymentStatusVisible) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            paymentStatusVisible = false;
        }
        long actionFlags = dirtyFlags & 0x80100L;
        // For processed orders the action layout follows canActAfterProcessing; otherwise it keeps
        // the canActBeforeProcessing result.
        if (actionFlags != 0L) {
            if (processed) {
                actionLayoutVisible = actionsAfterProcessing;
            }
        } else {
            actionLayoutVisible = false;
        }
        long creditOptionFlags = dirtyFlags & 0x80110L;
        // Rechecks the credit mask here so a not-processed order or an untouched mask leaves the
        // credit text hidden.
        if (creditOptionFlags == 0L || !creditProcessed) {
            creditOptionVisible = false;
        }
        long deliveryDateFlags = dirtyFlags & 0x88100L;
        // Traced for setDeliveryDate alone: bit 0x8000 enters the main block, sets processed and
        // one of the 0x10000000/0x20000000 bits, formats the label, and hides the date unless
        // processed is true.
        if (deliveryDateFlags == 0L || !processed) {
            deliveryDateVisible = false;
        }
        long discountFlags = dirtyFlags & 0x80500L;
        // The discount card needs both the view model's permission and the pushed discountEnabled;
        // either false hides it.
        boolean discountCardVisible = discountFlags != 0L && discountAllowed ? discountEnabled : false;
        // hasPaymentStatus is asked only once the status is already visible (bit 0x200000) and a
        // view model exists.
        boolean paymentStatusShown = (dirtyFlags & 0x200000L) != 0L && viewModel != null
                ? viewModel.hasPaymentStatus() : false;
        long paymentStatusLayoutFlags = dirtyFlags & 0x81100L;
        boolean paymentStatusLayoutVisible = paymentStatusLayoutFlags != 0L && paymentStatusVisible
                ? paymentStatusShown : false;
        // Each button follows one pushed boolean, refreshed when its own bit or the full-refresh
        // bit is set.
        if ((dirtyFlags & 0x84000L) != 0L) {
            BindingAdapters.setVisibility(this.btnInvoice, invoiceVisible);
        }
        if ((dirtyFlags & 0xc0000L) != 0L) {
            BindingAdapters.setVisibility(this.btnReturn, returnEnabled);
        }
        if ((dirtyFlags & 0x90000L) != 0L) {
            BindingAdapters.setVisibility(this.btnReturnSection, returnSectionVisible);
        }
        if ((dirtyFlags & 0x80080L) != 0L) {
            BindingAdapters.setVisibility(this.btnCoupon, couponVisible);
        }
        if ((dirtyFlags & 0x80008L) != 0L) {
            BindingAdapters.setVisibility(this.btnCancel, canCancel);
        }
        if ((dirtyFlags & 0x80800L) != 0L) {
            BindingAdapters.setVisibility(this.btnCredit, creditEnabled);
        }
        if ((dirtyFlags & 0x80200L) != 0L) {
            BindingAdapters.setVisibility(this.btnEdit, editable);
        }
        if ((dirtyFlags & 0x80040L) != 0L) {
            BindingAdapters.setVisibility(this.btnDelivery, deliveryEnabled);
        }
        // All order-derived views are written together under the mask that computed them.
        if ((dirtyFlags & 0x80101L) != 0L) {
            BindingAdapters.setVisibility(this.remarksText, remarksTextVisible);
            BindingAdapters.bindText(this.remarksText, remarks);
            BindingAdapters.setVisibility(this.orderInfoLayout, orderVisible);
            this.userNameText.setText(userName);
            this.paymentTypeText.setText(paymentTypeLabel);
            this.totalAmountText.setText(totalAmountLabel);
            BindingAdapters.setVisibility(this.cardRemarks, remarksCardVisible);
            BindingAdapters.setVisibility(this.textRemarksTitle, remarksCardVisible);
            this.distributorNameText.setText(distributorName);
            this.distributorCodeText.setText(distributorCode);
            this.orderDateText.setText(orderDateLabel);
            this.marketNameText.setText(marketName);
            this.orderIdText.setText(orderIdLabel);
        }
        if ((0x80400L & dirtyFlags) != 0L) {
            BindingAdapters.setVisibility(this.discountLayout, discountEnabled);
        }
        // The action layout and the payment-info card share the view-model mask, since both depend
        // on processed state.
        if (actionFlags != 0L) {
            BindingAdapters.setVisibility(this.actionLayout, actionLayoutVisible);
            BindingAdapters.setVisibility(this.cardPaymentInfo, paymentInfoVisible);
        }
        if ((dirtyFlags & 0x80102L) != 0L) {
            BindingAdapters.setVisibility(this.returnItemsLayout, returnItemsVisible);
            BindingAdapters.setVisibility(this.returnItemsEmptyText, returnItemsEmpty);
        }
        // Written whenever the payment-status, view-model or full-refresh bits are set, even if
        // the value is unchanged.
        if (paymentStatusLayoutFlags != 0L) {
            BindingAdapters.setVisibility(this.layoutPaymentStatus, paymentStatusLayoutVisible);
        }
        if (discountFlags != 0L) {
            BindingAdapters.setVisibility(this.cardDiscount, discountCardVisible);
        }
        // Return-reason visibility comes straight from the pushed flag (0x20000) and needs no
        // view-model data.
        if ((0xa0000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisibility(this.cardReturn, returnReasonVisible);
            BindingAdapters.setVisibility(this.layoutReturnReason, returnReasonVisible);
        }
        if ((dirtyFlags & 0x80104L) != 0L) {
            this.customerNameText.setText(customerName);
            this.customerCodeText.setText(customerCode);
        }
        if ((0x82000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisibility(this.cardCampaign, campaignVisible);
        }
        // Credit-option visibility and text use different masks: the text needs only creditOption,
        // while the visibility also depends on processed state.
        if (creditOptionFlags != 0L) {
            BindingAdapters.setVisibility(this.creditOptionText, creditOptionVisible);
        }
        if ((dirtyFlags & 0x80010L) != 0L) {
            this.creditOptionText.setText(creditOptionLabel);
        }
        // Delivery-date visibility also rechecks on a view-model change, while the text is
        // reformatted only for a new date or a full refresh.
        if (deliveryDateFlags != 0L) {
            BindingAdapters.setVisibility(this.deliveryDateText, deliveryDateVisible);
        }
        if ((dirtyFlags & 0x88000L) != 0L) {
            this.deliveryDateText.setText(deliveryDateLabel);
        }
        // Order and payment status strings are written as pushed, without formatting.
        if ((0x80020L & dirtyFlags) != 0L) {
            this.orderStatusText.setText(orderStatus);
        }
        if ((0x81000L & dirtyFlags) != 0L) {
            this.paymentStatusText.setText(paymentStatus);
        }
    }
}
