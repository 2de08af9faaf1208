package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.dalveno.lovello.R;

/**
 * Binding for the KPI row of one market: the adapter fills the serial, the market and the users and
 * expands or collapses the details, which show the item's call and order figures. Dirty bits: 0x1
 * item, 0x2 selectionEnabled, 0x4 full rebind.
 */
public class UserVisitOrderInvoiceKpiReportItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_serial, 5);
        sViewsWithIds.put(R.id.tv_market, 6);
        sViewsWithIds.put(R.id.btn_reset, 7);
        sViewsWithIds.put(R.id.btn_expand, 8);
        sViewsWithIds.put(R.id.btn_collapse, 9);
        sViewsWithIds.put(R.id.layout_details, 10);
        sViewsWithIds.put(R.id.layout_users, 11);
    }

    // views
    @NonNull
    public final TextView tvSerial;
    @NonNull
    public final TextView tvMarket;
    @NonNull
    public final Button btnReset;
    @NonNull
    public final Button btnExpand;
    @NonNull
    public final Button btnCollapse;
    @NonNull
    public final LinearLayout layoutDetails;
    @NonNull
    public final LinearLayout layoutUsers;
    @NonNull
    private final TextView scheduleCallText;
    @NonNull
    private final TextView visitedCallText;
    @NonNull
    private final TextView orderCountText;
    @NonNull
    private final TextView orderAmountText;
    // variables
    @Nullable
    protected PlanVisitOrderInvoiceKpiDto mItem;
    protected boolean mSelectionEnabled;
    // values
    private long mDirtyFlags = -1;

    public UserVisitOrderInvoiceKpiReportItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private UserVisitOrderInvoiceKpiReportItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvSerial = (TextView) bindings[5];
        this.tvMarket = (TextView) bindings[6];
        this.btnReset = (Button) bindings[7];
        this.btnExpand = (Button) bindings[8];
        this.btnCollapse = (Button) bindings[9];
        this.layoutDetails = (LinearLayout) bindings[10];
        this.layoutUsers = (LinearLayout) bindings[11];
        this.scheduleCallText = (TextView) bindings[1];
        this.scheduleCallText.setTag(null);
        this.visitedCallText = (TextView) bindings[2];
        this.visitedCallText.setTag(null);
        this.orderCountText = (TextView) bindings[3];
        this.orderCountText.setTag(null);
        this.orderAmountText = (TextView) bindings[4];
        this.orderAmountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (38 == variableId) {
            setItem((PlanVisitOrderInvoiceKpiDto) variable);
        } else if (70 == variableId) {
            setSelectionEnabled((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable PlanVisitOrderInvoiceKpiDto item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.mSelectionEnabled = selectionEnabled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlanVisitOrderInvoiceKpiDto item = mItem;
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.scheduleCallText, item != null ? String.valueOf(item.getScheduleCall()) : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.visitedCallText, item != null ? String.valueOf(item.getVisitedCall()) : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.orderCountText, item != null ? String.valueOf(item.getOrderCount()) : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.orderAmountText, item != null ? String.valueOf(item.getOrderAmount()) : null);
        }
    }
}
