package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.rtm.ui.order.OrderAddFragment;
import com.dalveno.lovello.R;

import app.order3.OrderVisitViewModel;

/**
 * Binding for the order form: market, products, offers, returns, payment and delivery. The fragment
 * fills the lists, spinners and totals; the offer section shows once there are offers, the scanned
 * barcode shows under the return image, and discarding is offered for an order saved before. Dirty
 * bits: 0x1 imageLayout, 0x2 viewModel, 0x4 handler, 0x8 hasSavedId, 0x10 savedOrder, 0x20
 * hasOffers, 0x40 barcode, 0x80 full rebind.
 */
public class RtmOrderAddFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, new String[] {"image_add_layout"}, new int[] {4},
                new int[] {R.layout.image_add_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_button, 5);
        sViewsWithIds.put(R.id.market_layout, 6);
        sViewsWithIds.put(R.id.market_spinner, 7);
        sViewsWithIds.put(R.id.select_products_button, 8);
        sViewsWithIds.put(R.id.product_list_button, 9);
        sViewsWithIds.put(R.id.scan_barcode_button, 10);
        sViewsWithIds.put(R.id.stock_list_button, 11);
        sViewsWithIds.put(R.id.add_product_button, 12);
        sViewsWithIds.put(R.id.product_recycler, 13);
        sViewsWithIds.put(R.id.offer_container, 14);
        sViewsWithIds.put(R.id.return_reason_spinner, 15);
        sViewsWithIds.put(R.id.return_items_container, 16);
        sViewsWithIds.put(R.id.total_amount_text, 17);
        sViewsWithIds.put(R.id.discount_total_text, 18);
        sViewsWithIds.put(R.id.return_total_text, 19);
        sViewsWithIds.put(R.id.grand_total_text, 20);
        sViewsWithIds.put(R.id.payment_type_group, 21);
        sViewsWithIds.put(R.id.cash_radio, 22);
        sViewsWithIds.put(R.id.credit_radio, 23);
        sViewsWithIds.put(R.id.credit_option_layout, 24);
        sViewsWithIds.put(R.id.credit_option_spinner, 25);
        sViewsWithIds.put(R.id.transport_spinner, 26);
        sViewsWithIds.put(R.id.delivery_date_button, 27);
        sViewsWithIds.put(R.id.delivery_date_text, 28);
        sViewsWithIds.put(R.id.remarks_input, 29);
        sViewsWithIds.put(R.id.preview_button, 30);
        sViewsWithIds.put(R.id.submit_button, 31);
    }

    // views
    @NonNull
    public final ImageAddLayoutBinding imageLayout;
    @NonNull
    public final Button refreshButton;
    @NonNull
    public final LinearLayout marketLayout;
    @NonNull
    public final Spinner marketSpinner;
    @NonNull
    public final Button selectProductsButton;
    @NonNull
    public final Button productListButton;
    @NonNull
    public final Button scanBarcodeButton;
    @NonNull
    public final Button stockListButton;
    @NonNull
    public final Button addProductButton;
    @NonNull
    public final RecyclerView productRecycler;
    @NonNull
    public final LinearLayout offerContainer;
    @NonNull
    public final Spinner returnReasonSpinner;
    @NonNull
    public final LinearLayout returnItemsContainer;
    @NonNull
    public final TextView totalAmountText;
    @NonNull
    public final TextView discountTotalText;
    @NonNull
    public final TextView returnTotalText;
    @NonNull
    public final TextView grandTotalText;
    @NonNull
    public final RadioGroup paymentTypeGroup;
    @NonNull
    public final RadioButton cashRadio;
    @NonNull
    public final RadioButton creditRadio;
    @NonNull
    public final LinearLayout creditOptionLayout;
    @NonNull
    public final Spinner creditOptionSpinner;
    @NonNull
    public final Spinner transportSpinner;
    @NonNull
    public final Button deliveryDateButton;
    @NonNull
    public final TextView deliveryDateText;
    @NonNull
    public final EditText remarksInput;
    @NonNull
    public final Button discardButton;
    @NonNull
    public final Button previewButton;
    @NonNull
    public final Button submitButton;
    @NonNull
    private final LinearLayout offerLayout;
    @NonNull
    private final TextView barcodeText;
    // variables
    @Nullable
    protected OrderVisitViewModel mViewModel;
    @Nullable
    protected OrderAddFragment mHandler;
    protected boolean mHasSavedId;
    protected boolean mSavedOrder;
    protected boolean mHasOffers;
    @Nullable
    protected String mBarcode;
    // values
    private long mDirtyFlags = -1;

    public RtmOrderAddFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private RtmOrderAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.imageLayout = (ImageAddLayoutBinding) bindings[4];
        setContainedBinding(this.imageLayout);
        this.refreshButton = (Button) bindings[5];
        this.marketLayout = (LinearLayout) bindings[6];
        this.marketSpinner = (Spinner) bindings[7];
        this.selectProductsButton = (Button) bindings[8];
        this.productListButton = (Button) bindings[9];
        this.scanBarcodeButton = (Button) bindings[10];
        this.stockListButton = (Button) bindings[11];
        this.addProductButton = (Button) bindings[12];
        this.productRecycler = (RecyclerView) bindings[13];
        this.offerContainer = (LinearLayout) bindings[14];
        this.returnReasonSpinner = (Spinner) bindings[15];
        this.returnItemsContainer = (LinearLayout) bindings[16];
        this.totalAmountText = (TextView) bindings[17];
        this.discountTotalText = (TextView) bindings[18];
        this.returnTotalText = (TextView) bindings[19];
        this.grandTotalText = (TextView) bindings[20];
        this.paymentTypeGroup = (RadioGroup) bindings[21];
        this.cashRadio = (RadioButton) bindings[22];
        this.creditRadio = (RadioButton) bindings[23];
        this.creditOptionLayout = (LinearLayout) bindings[24];
        this.creditOptionSpinner = (Spinner) bindings[25];
        this.transportSpinner = (Spinner) bindings[26];
        this.deliveryDateButton = (Button) bindings[27];
        this.deliveryDateText = (TextView) bindings[28];
        this.remarksInput = (EditText) bindings[29];
        this.discardButton = (Button) bindings[3];
        this.discardButton.setTag(null);
        this.previewButton = (Button) bindings[30];
        this.submitButton = (Button) bindings[31];
        this.offerLayout = (LinearLayout) bindings[1];
        this.offerLayout.setTag(null);
        this.barcodeText = (TextView) bindings[2];
        this.barcodeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        imageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (imageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (106 == variableId) {
            setViewModel((OrderVisitViewModel) variable);
        } else if (28 == variableId) {
            setHandler((OrderAddFragment) variable);
        } else if (33 == variableId) {
            setHasSavedId((boolean) variable);
        } else if (68 == variableId) {
            setSavedOrder((boolean) variable);
        } else if (32 == variableId) {
            setHasOffers((boolean) variable);
        } else if (5 == variableId) {
            setBarcode((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderVisitViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setHandler(@Nullable OrderAddFragment handler) {
        this.mHandler = handler;
    }

    public void setHasSavedId(boolean hasSavedId) {
        this.mHasSavedId = hasSavedId;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setSavedOrder(boolean savedOrder) {
        this.mSavedOrder = savedOrder;
    }

    public void setHasOffers(boolean hasOffers) {
        this.mHasOffers = hasOffers;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setBarcode(@Nullable String barcode) {
        this.mBarcode = barcode;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        imageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeImageLayout((ImageAddLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImageLayout(ImageAddLayoutBinding ImageLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasSavedId = mHasSavedId;
        boolean hasOffers = mHasOffers;
        String barcode = mBarcode;
        if ((dirtyFlags & 0xa0L) != 0) {
            this.offerLayout.setVisibility(hasOffers ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.barcodeText, barcode);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.discardButton.setVisibility(hasSavedId ? View.VISIBLE : View.GONE);
        }
        executeBindingsOn(imageLayout);
    }
}
