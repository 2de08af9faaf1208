package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.MarketProductTeltaFenDto;
import com.dalveno.lovello.R;

/**
 * Binding for one market of the product target and achievement list. showHeader shows the market
 * label; the adapter fills the label, the index and the chart rows itself. Dirty bits: 0x1 item,
 * 0x2 showHeader, 0x4 highlight, 0x8 full rebind.
 */
public class MarketProductTeltaFenListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.index_text, 2);
        sViewsWithIds.put(R.id.remove_button, 3);
        sViewsWithIds.put(R.id.chart_view, 4);
    }

    // views
    @NonNull
    public final TextView indexText;
    @NonNull
    public final TextView marketText;
    @NonNull
    public final Button removeButton;
    @NonNull
    public final RecyclerView chartView;
    // variables
    @Nullable
    protected MarketProductTeltaFenDto mItem;
    protected boolean mShowHeader;
    protected boolean mHighlight;
    // values
    private long mDirtyFlags = -1;

    public MarketProductTeltaFenListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MarketProductTeltaFenListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.indexText = (TextView) bindings[2];
        this.marketText = (TextView) bindings[1];
        this.marketText.setTag(null);
        this.removeButton = (Button) bindings[3];
        this.chartView = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setItem((MarketProductTeltaFenDto) variable);
        } else if (76 == variableId) {
            setShowHeader((boolean) variable);
        } else if (36 == variableId) {
            setHighlight((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable MarketProductTeltaFenDto item) {
        this.mItem = item;
    }

    public void setShowHeader(boolean showHeader) {
        this.mShowHeader = showHeader;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    public void setHighlight(boolean highlight) {
        this.mHighlight = highlight;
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
        boolean showHeader = mShowHeader;
        if ((dirtyFlags & 0xaL) != 0) {
            this.marketText.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        }
    }
}
