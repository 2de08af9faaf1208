package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.lovello.R;

/**
 * Binding for one route of today's plan: the title, the start and end time, the market, and the arrow that opens it.
 */
public class DashboardV3TodaysRouteItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final TextView marketText;

    @NonNull
    public final TextView startTimeText;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    private final LinearLayout mboundView0;

    protected ZaltaRoDetailDTO mItem;

    protected String mTitle;

    protected String mStartTime;

    protected String mEndTime;

    protected boolean mShowTime;

    protected boolean mShowArrow;

    protected boolean mShowMarket;

    private long mDirtyFlags = -1;

    public DashboardV3TodaysRouteItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DashboardV3TodaysRouteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.arrowIcon = (ImageView) bindings[6];
        this.endTimeText = (TextView) bindings[4];
        this.marketText = (TextView) bindings[5];
        this.startTimeText = (TextView) bindings[3];
        this.timeLayout = (LinearLayout) bindings[2];
        this.titleText = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.timeLayout.setTag(null);
        this.startTimeText.setTag(null);
        this.endTimeText.setTag(null);
        this.marketText.setTag(null);
        this.arrowIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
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
        if (35 == variableId) {
            setItem((ZaltaRoDetailDTO) variable);
        } else if (73 == variableId) {
            setTitle((String) variable);
        } else if (70 == variableId) {
            setStartTime((String) variable);
        } else if (15 == variableId) {
            setEndTime((String) variable);
        } else if (65 == variableId) {
            setShowTime((Boolean) variable);
        } else if (56 == variableId) {
            setShowArrow((Boolean) variable);
        } else if (60 == variableId) {
            setShowMarket((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ZaltaRoDetailDTO item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    public void setStartTime(@Nullable String startTime) {
        this.mStartTime = startTime;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    public void setEndTime(@Nullable String endTime) {
        this.mEndTime = endTime;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setShowTime(boolean showTime) {
        this.mShowTime = showTime;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public void setShowArrow(boolean showArrow) {
        this.mShowArrow = showArrow;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setShowMarket(boolean showMarket) {
        this.mShowMarket = showMarket;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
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
        String title = mTitle;
        String startTime = mStartTime;
        String endTime = mEndTime;
        boolean showTime = mShowTime;
        boolean showArrow = mShowArrow;
        boolean showMarket = mShowMarket;

        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.startTimeText, startTime);
        }

        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.endTimeText, endTime);
        }

        if ((dirtyFlags & 0x90L) != 0) {
            this.timeLayout.setVisibility(showTime ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0xa0L) != 0) {
            this.arrowIcon.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0xc0L) != 0) {
            this.marketText.setVisibility(showMarket ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static DashboardV3TodaysRouteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DashboardV3TodaysRouteItemBinding>inflateInternal(inflater, R.layout.dashboard_v3_todays_route_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardV3TodaysRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DashboardV3TodaysRouteItemBinding>inflateInternal(inflater, R.layout.dashboard_v3_todays_route_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardV3TodaysRouteItemBinding bind(@NonNull View view) {
        return (DashboardV3TodaysRouteItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_v3_todays_route_item);
    }
}
