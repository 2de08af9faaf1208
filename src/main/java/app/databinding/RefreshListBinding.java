/*
 * Binds a refreshable site list header to a SiteApprovalViewModel, showing the number of loaded
 * sites and a badge with a separate site count. Two LiveData sources are observed: the site list
 * (slot 0) and the count (slot 1). Their changes, a new view model and invalidateAll each set a
 * bit in mDirtyFlags. executeBindings then recomputes and writes only the views whose bits are
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;
import site.ui.SiteApprovalViewModel;
import entity.Site;

import com.dalveno.lovello.R;

import java.util.List;

public class RefreshListBinding extends RefreshListBaseBinding {

    // bit set of bindings that still have to be refreshed
    private long mDirtyFlags = -1;
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Assigns slots 4 and 5 to the refresh text and the list view, which are handed to the
        // base class.
        sViewsWithIds.put(R.id.tv_refresh, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }


    /**
     * Slot 0 view; it only has its binding tag cleared and no value is written to it.
     */
    private final android.widget.LinearLayout headerLayout;

    private final TextView countText;

    private final android.widget.LinearLayout badgeLayout;

    private final TextView badgeText;


    /**
     * Finds the 6 binding slots (0–5) in the inflated tree and passes them to the casting
     * constructor.
     */
    public RefreshListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RefreshListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observation slots used by onFieldChange: 0 for the site
        // list and 1 for the count.
        super(bindingComponent, root, 2, (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[4]);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.countText = (TextView) bindings[1];
        this.countText.setTag(null);
        this.badgeLayout = (android.widget.LinearLayout) bindings[2];
        this.badgeLayout.setTag(null);
        this.badgeText = (TextView) bindings[3];
        this.badgeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 is in both the 0xd and 0xe masks, so a full refresh rewrites the count text and the
     * badge.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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

    /**
     * Slot 0 changes mark bit 0x1 (count text) and slot 1 changes mark bit 0x2 (badge); only
     * fieldId 0 is acted on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemsChanged((LiveData<List<Site>>) object,
                        fieldId);
            case 1:
                return onCountChanged((LiveData<Integer>) object,
                        fieldId);
        }
        return false;
    }

    private boolean onCountChanged(LiveData<Integer> siteCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onItemsChanged(LiveData<List<Site>> sites, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 is in both masks, so a new view model re-reads and re-registers both LiveData
     * sources.
     */
    @Override
    public void setViewModel(SiteApprovalViewModel p) {
        mViewModel = p;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    /**
     * The flags are taken and cleared under the lock, so changes that arrive during the pass
     * schedule another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SiteApprovalViewModel viewModel = mViewModel;
        int count = 0;
        Integer siteCount = null;
        int badgeVisible;
        if ((0xfL & dirtyFlags) != 0L) {
            int size;
            // 0xd covers the site list, the view model and a full refresh; a missing view model,
            // LiveData or list yields size 0.
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData<List<Site>> sites;
                if (viewModel != null) {
                    sites = viewModel.getSites();
                } else {
                    sites = null;
                }
                updateLiveDataRegistration(0, sites);
                List<Site> siteList;
                if (sites != null) {
                    siteList = sites.getValue();
                } else {
                    siteList = null;
                }
                if (siteList != null) {
                    size = siteList.size();
                } else {
                    size = 0;
                }
            } else {
                size = 0;
            }
            // 0xe covers the count, the view model and a full refresh; a null count unboxes to 0
            // and keeps the badge hidden.
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData<Integer> siteCountData;
                if (viewModel != null) {
                    siteCountData = viewModel.getSiteCount();
                } else {
                    siteCountData = null;
                }
                updateLiveDataRegistration(1, siteCountData);
                if (siteCountData != null) {
                    siteCount = siteCountData.getValue();
                }
                if (ViewDataBinding.safeUnbox(siteCount) > 0) {
                    count = 1;
                }
            }
            // count first holds the badge flag (1 when the site count is above 0) and is then
            // reused for the list size; for example, 3 sites with a count of 5 show 3 in the count
            // text and a visible badge reading 5.
            badgeVisible = count;
            count = size;
        } else {
            badgeVisible = 0;
        }
        // Written only under mask 0xd, so the size default of 0 from a skipped branch is never
        // shown.
        if ((0xdL & dirtyFlags) != 0L) {
            BindingAdapters.setNumber(this.countText, count);
        }
        // The badge text gets the raw count, which can be null, while its visibility uses the
        // unboxed value.
        if ((dirtyFlags & 0xeL) != 0L) {
            BindingAdapters.setVisibility(this.badgeLayout, badgeVisible != 0);
            BindingAdapters.setNumber(this.badgeText, siteCount);
        }
    }
}
