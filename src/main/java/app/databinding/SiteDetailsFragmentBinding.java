package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.generic.ui.project.SiteViewModel;
import com.dalveno.lovello.R;

/**
 * Binding for the site details: the fragment lists the project values and drives check in and check
 * out, the visit timer, the approval buttons and the menu placed into menu_fragment_container; the
 * project type heads the page. Dirty bits: 0x1 layoutApproval, 0x2 viewModel, 0x4 projectType, 0x8
 * full rebind.
 */
public class SiteDetailsFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"approve_layout"}, new int[] {2},
                new int[] {R.layout.approve_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_sync, 3);
        sViewsWithIds.put(R.id.project_values_layout, 4);
        sViewsWithIds.put(R.id.distance_text, 5);
        sViewsWithIds.put(R.id.btn_map, 6);
        sViewsWithIds.put(R.id.btn_manage, 7);
        sViewsWithIds.put(R.id.layout_check_in, 8);
        sViewsWithIds.put(R.id.btn_check_in, 9);
        sViewsWithIds.put(R.id.layout_check_out, 10);
        sViewsWithIds.put(R.id.chronometer, 11);
        sViewsWithIds.put(R.id.btn_check_out, 12);
        sViewsWithIds.put(R.id.menu_fragment_container, 13);
    }

    // views
    @NonNull
    public final ApproveLayoutBinding layoutApproval;
    @NonNull
    public final ImageView ivSync;
    @NonNull
    public final LinearLayout projectValuesLayout;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final Button btnMap;
    @NonNull
    public final Button btnManage;
    @NonNull
    public final LinearLayout layoutCheckIn;
    @NonNull
    public final Button btnCheckIn;
    @NonNull
    public final LinearLayout layoutCheckOut;
    @NonNull
    public final Chronometer chronometer;
    @NonNull
    public final Button btnCheckOut;
    @NonNull
    public final FrameLayout menuFragmentContainer;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    private final TextView projectTypeText;
    // variables
    @Nullable
    protected SiteViewModel mViewModel;
    @Nullable
    protected String mProjectType;
    // values
    private long mDirtyFlags = -1;

    public SiteDetailsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SiteDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.layoutApproval = (ApproveLayoutBinding) bindings[2];
        setContainedBinding(this.layoutApproval);
        this.ivSync = (ImageView) bindings[3];
        this.projectValuesLayout = (LinearLayout) bindings[4];
        this.distanceText = (TextView) bindings[5];
        this.btnMap = (Button) bindings[6];
        this.btnManage = (Button) bindings[7];
        this.layoutCheckIn = (LinearLayout) bindings[8];
        this.btnCheckIn = (Button) bindings[9];
        this.layoutCheckOut = (LinearLayout) bindings[10];
        this.chronometer = (Chronometer) bindings[11];
        this.btnCheckOut = (Button) bindings[12];
        this.menuFragmentContainer = (FrameLayout) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.projectTypeText = (TextView) bindings[1];
        this.projectTypeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        layoutApproval.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutApproval.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (106 == variableId) {
            setViewModel((SiteViewModel) variable);
        } else if (65 == variableId) {
            setProjectType((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SiteViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setProjectType(@Nullable String projectType) {
        this.mProjectType = projectType;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutApproval.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutApproval((ApproveLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutApproval(ApproveLayoutBinding LayoutApproval, int fieldId) {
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
        String projectType = mProjectType;
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.projectTypeText, projectType);
        }
        executeBindingsOn(layoutApproval);
    }
}
