package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;

import fridge.FridgeStockSurveyViewModel;

/**
 * Binding for the fridge stock survey: the date, the scan and photo buttons, the counted products with their totals, the sales projection (two-way bound to the view model) and the save button.
 */
public class FridgeStockSurveyAddFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_view, 4);
        sViewsWithIds.put(R.id.scan_button, 5);
        sViewsWithIds.put(R.id.take_photo_button, 6);
        sViewsWithIds.put(R.id.image_view, 7);
        sViewsWithIds.put(R.id.products_container, 8);
        sViewsWithIds.put(R.id.save_button, 9);
    }

    @NonNull
    public final TextView dateView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout productsContainer;

    @NonNull
    public final LinearLayout productsLayout;

    @NonNull
    public final EditText salesProjectionInput;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final MaterialButton scanButton;

    @NonNull
    public final MaterialButton takePhotoButton;

    @NonNull
    public final TextView totalQuantityText;

    @NonNull
    public final TextView totalValueText;

    @NonNull
    private final LinearLayout mboundView0;

    protected FridgeStockSurveyViewModel mViewModel;

    protected boolean mHasProducts;

    protected int mTotalQuantity;

    protected double mTotalValue;

    private long mDirtyFlags = -1;

    /**
     * Writes the typed projection back into the view model's salesProjection.
     */
    private final InverseBindingListener salesProjectionInputAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(salesProjectionInput);
            FridgeStockSurveyViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getSalesProjection() != null) {
                viewModel.getSalesProjection().setValue(text);
            }
        }
    };

    public FridgeStockSurveyAddFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FridgeStockSurveyAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.dateView = (TextView) bindings[4];
        this.imageView = (ImageView) bindings[7];
        this.productsContainer = (LinearLayout) bindings[8];
        this.productsLayout = (LinearLayout) bindings[1];
        this.salesProjectionInput = (EditText) bindings[10];
        this.salesProjectionInput.setTag(null);
        this.saveButton = (MaterialButton) bindings[9];
        this.scanButton = (MaterialButton) bindings[5];
        this.takePhotoButton = (MaterialButton) bindings[6];
        this.totalQuantityText = (TextView) bindings[2];
        this.totalValueText = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productsLayout.setTag(null);
        this.totalQuantityText.setTag(null);
        this.totalValueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (84 == variableId) {
            setViewModel((FridgeStockSurveyViewModel) variable);
        } else if (24 == variableId) {
            setHasProducts((Boolean) variable);
        } else if (77 == variableId) {
            setTotalQuantity((Integer) variable);
        } else if (79 == variableId) {
            setTotalValue((Double) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FridgeStockSurveyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    public void setHasProducts(boolean hasProducts) {
        this.mHasProducts = hasProducts;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setTotalQuantity(int totalQuantity) {
        this.mTotalQuantity = totalQuantity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    public void setTotalValue(double totalValue) {
        this.mTotalValue = totalValue;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    /**
     * Slot 0 is the view model's salesProjection.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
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
        FridgeStockSurveyViewModel viewModel = mViewModel;
        boolean hasProducts = mHasProducts;
        int totalQuantity = mTotalQuantity;
        double totalValue = mTotalValue;

        if ((dirtyFlags & 0x12L) != 0) {
            this.productsLayout.setVisibility(hasProducts ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.totalQuantityText, String.valueOf(totalQuantity));
        }

        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.totalValueText, String.valueOf(totalValue));
        }

        if ((dirtyFlags & 0x31L) != 0) {
            MutableLiveData<String> salesProjection = null;
            if (viewModel != null) {
                salesProjection = viewModel.getSalesProjection();
            }
            updateLiveDataRegistration(0, salesProjection);
            TextViewBindingAdapter.setText(this.salesProjectionInput, salesProjection != null ? salesProjection.getValue() : null);
        }

        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.salesProjectionInput, null, null, null, salesProjectionInputAndroidTextAttrChanged);
        }
    }

    @NonNull
    public static FridgeStockSurveyAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FridgeStockSurveyAddFragmentBinding>inflateInternal(inflater, R.layout.fridge_stock_survey_add_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FridgeStockSurveyAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FridgeStockSurveyAddFragmentBinding>inflateInternal(inflater, R.layout.fridge_stock_survey_add_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FridgeStockSurveyAddFragmentBinding bind(@NonNull View view) {
        return (FridgeStockSurveyAddFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fridge_stock_survey_add_fragment);
    }
}
