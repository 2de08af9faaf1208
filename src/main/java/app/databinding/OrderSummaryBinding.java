/*
 * Binds an order summary screen. Three Integer setters feed the totals text, the view model's
 * retailer orders LiveData decides whether the list or the empty state is shown, and an included
 * no-data layout has its binding kept in step. Setters and LiveData changes set bits in
 * dirtyFlags. executeBindings takes and clears the bits, formats or toggles only the views whose
 * masks match, and then runs the included binding's pending work. Bit 0x80 from invalidateAll is
 * in every guard mask, so it refreshes everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.order4.OrderSummaryViewModel;
import com.dalveno.generic.dto.microservice.AlsaLorByCollectorDto;
import com.dalveno.lovello.R;

import java.util.List;

import util.DialogUtils;
import util.ValidationUtils;
import app.binding.BindingAdapters;

public class OrderSummaryBinding extends SummaryBindingBase {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Slot 5 (noDataLayout) includes summary_no_data_layout, whose binding is placed in slot 7
        // of the 8-slot bindings array; no id-only views are mapped.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(5, new String[]{"summary_no_data_layout"}, new int[]{7},
                new int[]{R.layout.summary_no_data_layout});
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final ScrollView summaryScrollView;
    @NonNull
    private final ConstraintLayout summaryContainer;
    @NonNull
    private final LinearLayout noDataLayout;
    // values
    private long dirtyFlags = -1;
    
    public OrderSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    
    private OrderSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 matches the two field ids handled in onFieldChange; slot 7 supplies the
        // included binding.
        super(bindingComponent, root, 2,
                (LinearLayout) bindings[6],
                (HeaderBinding) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        llOrderList.setTag(null);
        // Makes this binding the container of the included no-data binding.
        setContainedBinding(layoutNoData);
        summaryScrollView = (ScrollView) bindings[0];
        summaryScrollView.setTag(null);
        summaryContainer = (ConstraintLayout) bindings[1];
        summaryContainer.setTag(null);
        noDataLayout = (LinearLayout) bindings[5];
        noDataLayout.setTag(null);
        tvTotalAmount.setTag(null);
        tvTotalCount.setTag(null);
        tvTotalVolume.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    /**
     * In dirtyFlags, 0x1 is the included binding, 0x2 the retailer orders, 0x4 totalAmount, 0x8
     * totalCount, 0x20 volumeUnit, 0x40 the view model and 0x80 everything. Only the 0x80 bit is
     * set here, and the included binding is invalidated as well, so both rebind fully.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128L;
        }
        layoutNoData.invalidateAll();
        requestRebind();
    }
    
    /**
     * Reports pending work when either this binding or the included one has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutNoData.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * The owner is forwarded so that the included binding uses the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutNoData.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the included binding and id 1 is the retailer orders LiveData registered in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeNoData((HeaderBinding) object, fieldId);
            case 1:
                return onChangeRetailerOrders((LiveData<List<AlsaLorByCollectorDto>>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means a whole-object change; it marks 0x1 and returns true so that a rebind is
     * requested.
     */
    private boolean onChangeNoData(HeaderBinding NoData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as onChangeNoData, but marks the retailer orders bit 0x2.
     */
    private boolean onChangeRetailerOrders(LiveData<List<AlsaLorByCollectorDto>> RetailerOrders, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setTotalVolume(@Nullable Integer totalVolume) {
        this.totalVolume = totalVolume;
    }
    
    /**
     * volumeUnit (0x20) drives tvTotalVolume's text.
     */
    @Override
    public void setVolumeUnit(@Nullable Integer volumeUnit) {
        this.volumeUnit = volumeUnit;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    
    /**
     * totalCount (0x8) drives tvTotalCount's text.
     */
    @Override
    public void setTotalCount(@Nullable Integer totalCount) {
        this.totalCount = totalCount;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }
    
    /**
     * totalAmount (0x4) drives tvTotalAmount's text.
     */
    @Override
    public void setTotalAmount(@Nullable Integer totalAmount) {
        this.totalAmount = totalAmount;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    
    /**
     * A new view model (0x40) causes the retailer orders source and the volume visibility to be
     * read again.
     */
    @Override
    public void setViewModel(@Nullable OrderSummaryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Integer totalAmount;
        String totalAmountText = null;
        String totalCountText = null;
        Integer volumeUnit;
        String volumeTitle = null;
        Integer totalCount;
        boolean noListData = false;
        boolean showSpinner = false;
        boolean hasListData = false;
        // The flags are taken and cleared under the lock, so changes made during this pass wait
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        totalAmount = this.totalAmount;
        totalCount = this.totalCount;
        volumeUnit = this.volumeUnit;
        OrderSummaryViewModel viewModel = this.viewModel;
        // safeUnbox maps a null total to 0 before formatting, so an unset amount shows the label
        // formatted with 0.
        if ((dirtyFlags & 0x84L) != 0L) {
            // read int from totalAmount
            int totalAmount1 = ViewDataBinding.safeUnbox(totalAmount);
            // read string from strings.xml
            String label = tvTotalAmount.getResources().getString(R.string.order_summary_total_amount);
            totalAmountText = DialogUtils
                    .format(getRoot().getContext(), label, totalAmount1);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            // read int from totalCount
            int totalCount1 = ViewDataBinding.safeUnbox(totalCount);
            // read string from strings.xml
            String label = tvTotalCount.getResources().getString(R.string.order_total_count);
            totalCountText = DialogUtils
                    .format(getRoot().getContext(), label, totalCount1);
        }
        // The text of tvTotalVolume is formatted from volumeUnit.
        if ((dirtyFlags & 0xa0L) != 0L) {
            // read int from volumeUnit
            int volumeUnit1 = ViewDataBinding.safeUnbox(volumeUnit);
            // read string from strings.xml
            String label = tvTotalVolume.getResources()
                    .getString(R.string.order_summary_total_volume_colon_tv);
            volumeTitle = DialogUtils
                    .format(getRoot().getContext(), label, volumeUnit1);
        }
        // Mask 0xc2 means a list change, a new view model or everything. Registering under id 1
        // routes list emissions to onChangeRetailerOrders.
        if ((dirtyFlags & 0xc2L) != 0L) {
            // read viewModel.retailerOrders
            LiveData<List<AlsaLorByCollectorDto>> retailerOrders = null;
            if (viewModel != null) {
                retailerOrders = viewModel.getRetailerOrders();
            }
            updateLiveDataRegistration(1, retailerOrders);
            List<AlsaLorByCollectorDto> list = null;
            if (retailerOrders != null) {
                list = retailerOrders.getValue();
            }
            noListData = ValidationUtils.isEmpty(list);
            hasListData = ValidationUtils.isNotEmpty(list);
            // getShowVolumeWithAmount is called only when the view model or everything changed. A
            // list-only change leaves showSpinner false, and the tvTotalVolume visibility write is
            // skipped as well.
            if ((dirtyFlags & 0xc0L) != 0L && viewModel != null) {
                showSpinner = viewModel.getShowVolumeWithAmount();
            }
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            BindingAdapters.setVisibility(tvTotalVolume, showSpinner);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            // A non-empty list shows the order list and the summary container; an empty one shows
            // noDataLayout instead.
            BindingAdapters.setVisibility(llOrderList, hasListData);
            BindingAdapters.setVisibility(summaryContainer, hasListData);
            BindingAdapters.setVisibility(noDataLayout, noListData);
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            tvTotalVolume.setText(volumeTitle);
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            tvTotalAmount.setText(totalAmountText);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            tvTotalCount.setText(totalCountText);
        }
        // Runs the included binding's pending bindings after this binding's own writes.
        ViewDataBinding.executeBindingsOn(layoutNoData);
    }
}
