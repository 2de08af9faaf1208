package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

import app.order4.OrderPreviewViewModel;

/**
 * Binding for the order preview dialog. The dialog adds the product and offer rows to their
 * containers; the totals, delivery date and transport come from the view model's observable fields.
 * Dirty bits: 0x1 deliveryDate, 0x2 totalAmount, 0x4 totalVolume, 0x8 transportName, 0x10
 * transportCost, 0x20 viewModel, 0x40 full rebind.
 */
public class OrderPreviewDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_details_container, 6);
        sViewsWithIds.put(R.id.campaign_container, 7);
        sViewsWithIds.put(R.id.close_button, 8);
        sViewsWithIds.put(R.id.confirm_button, 9);
    }

    // views
    @NonNull
    public final LinearLayout orderDetailsContainer;
    @NonNull
    public final LinearLayout campaignContainer;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    private final TextView deliveryDateText;
    @NonNull
    private final TextView transportNameText;
    @NonNull
    private final TextView transportCostText;
    @NonNull
    private final TextView totalVolumeText;
    @NonNull
    private final TextView totalAmountText;
    // variables
    @Nullable
    protected OrderPreviewViewModel mViewModel;
    // values
    private long mDirtyFlags = -1;

    public OrderPreviewDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OrderPreviewDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5);
        this.orderDetailsContainer = (LinearLayout) bindings[6];
        this.campaignContainer = (LinearLayout) bindings[7];
        this.closeButton = (Button) bindings[8];
        this.confirmButton = (Button) bindings[9];
        this.deliveryDateText = (TextView) bindings[1];
        this.deliveryDateText.setTag(null);
        this.transportNameText = (TextView) bindings[2];
        this.transportNameText.setTag(null);
        this.transportCostText = (TextView) bindings[3];
        this.transportCostText.setTag(null);
        this.totalVolumeText = (TextView) bindings[4];
        this.totalVolumeText.setTag(null);
        this.totalAmountText = (TextView) bindings[5];
        this.totalAmountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
        if (106 == variableId) {
            setViewModel((OrderPreviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderPreviewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDeliveryDate((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTotalAmount((ObservableField<Double>) object, fieldId);
            case 2:
                return onChangeTotalVolume((ObservableField<Double>) object, fieldId);
            case 3:
                return onChangeTransportName((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeTransportCost((ObservableField<Double>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDeliveryDate(ObservableField<String> DeliveryDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTotalAmount(ObservableField<Double> TotalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTotalVolume(ObservableField<Double> TotalVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTransportName(ObservableField<String> TransportName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTransportCost(ObservableField<Double> TransportCost, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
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
        OrderPreviewViewModel viewModel = mViewModel;
        String deliveryDate = null;
        if ((dirtyFlags & 0x61L) != 0) {
            ObservableField<String> deliveryDateField = null;
            if (viewModel != null) {
                deliveryDateField = viewModel.getDeliveryDate2();
            }
            updateRegistration(0, deliveryDateField);
            if (deliveryDateField != null) {
                deliveryDate = deliveryDateField.get();
            }
        }
        Double totalAmount = null;
        if ((dirtyFlags & 0x62L) != 0) {
            ObservableField<Double> totalAmountField = null;
            if (viewModel != null) {
                totalAmountField = viewModel.getTotalAmount();
            }
            updateRegistration(1, totalAmountField);
            if (totalAmountField != null) {
                totalAmount = totalAmountField.get();
            }
        }
        Double totalVolume = null;
        if ((dirtyFlags & 0x64L) != 0) {
            ObservableField<Double> totalVolumeField = null;
            if (viewModel != null) {
                totalVolumeField = viewModel.getTotalVolume();
            }
            updateRegistration(2, totalVolumeField);
            if (totalVolumeField != null) {
                totalVolume = totalVolumeField.get();
            }
        }
        String transportName = null;
        if ((dirtyFlags & 0x68L) != 0) {
            ObservableField<String> transportNameField = null;
            if (viewModel != null) {
                transportNameField = viewModel.getTransportName();
            }
            updateRegistration(3, transportNameField);
            if (transportNameField != null) {
                transportName = transportNameField.get();
            }
        }
        Double transportCost = null;
        if ((dirtyFlags & 0x70L) != 0) {
            ObservableField<Double> transportCostField = null;
            if (viewModel != null) {
                transportCostField = viewModel.getTransportCost2();
            }
            updateRegistration(4, transportCostField);
            if (transportCostField != null) {
                transportCost = transportCostField.get();
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.deliveryDateText, deliveryDate);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.transportNameText, transportName);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.transportCostText, transportCost != null ? String.valueOf(transportCost) : null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.totalVolumeText, totalVolume != null ? String.valueOf(totalVolume) : null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.totalAmountText, totalAmount != null ? String.valueOf(totalAmount) : null);
        }
    }
}
