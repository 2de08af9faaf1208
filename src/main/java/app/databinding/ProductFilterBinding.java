/*
 * Binds a product-filter screen: four chips show the names of the dealer, channel, distributor and
 * product filters held by the presenter's navigationEvent LiveData, or a default title string when
 * a filter is null, and a cart-items text and an empty-state layout follow the title and empty
 * variables. Setters and observer callbacks only OR bits into mDirtyFlags and request a rebind;
 * executeBindings later snapshots and clears the bits and refreshes just the views whose masks
 * they hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.lovello.R;
import com.google.android.material.chip.Chip;

import app.binding.BindingAdapters;
import entity.BonusItem;
import entity.ChannelFilter;
import entity.ProductBrand;
import entity.ProductFilter;
import app.dalveno.criteria.SalesReportModel;
import util.DialogUtils;
import app.order.OrderFormViewModel;
import app.order.OrderViewModel;

public class ProductFilterBinding extends ProductFilterBaseBinding {

    /**
     * No included sub-layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs that carry no binding expression to indices 7 to 14 of the array mapBindings
     * fills; indices 0 to 6 hold the root and the tagged views cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chips_offer, 7);
        sViewsWithIds.put(R.id.spinner_product_brand, 8);
        sViewsWithIds.put(R.id.spinner_product_group, 9);
        sViewsWithIds.put(R.id.spinner_product_line, 10);
        sViewsWithIds.put(R.id.spinner_product_type, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.tv_total, 13);
        sViewsWithIds.put(R.id.iv_add_order, 14);
    }
    /**
     * Pending work as bits: 0x1 LiveData, 0x2 filter model, 0x4 empty, 0x10 loading, 0x40 title,
     * 0x80 to 0x400 single filter properties, 0x800 everything. Bits from 0x1000 up exist only in
     * the local copy inside executeBindings.
     */
    private long mDirtyFlags;
    private final LinearLayout mRootView;

    public ProductFilterBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the length of the bindings array, one slot for each index from 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ProductFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves the two observed slots that onFieldChange handles. The casts follow the base
        // constructor's parameter order, not index order: bindings[7], the chips_offer view, goes
        // fourth and bindings[4] fifth.
        super(bindingComponent, root, 2
                , (Chip) bindings[1]
                , (Chip) bindings[2]
                , (Chip) bindings[3]
                , (Chip) bindings[7]
                , (Chip) bindings[4]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[12]
                , (Spinner) bindings[8]
                , (Spinner) bindings[9]
                , (Spinner) bindings[10]
                , (Spinner) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[13]
        );
        // All bits set so hasPendingBindings is true at once; invalidateAll below narrows this to
        // 0x800.
        this.mDirtyFlags = -1L;
        this.chipBrand.setTag(null);
        this.chipGroup.setTag(null);
        this.chipLine.setTag(null);
        this.chipType.setTag(null);
        this.layoutEmpty.setTag(null);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.tvCartItems.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and callbacks write under, so no freshly set bit
        // is missed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is part of every mask in executeBindings, so the next pass refreshes every
            // bound view.
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to the registration calls in executeBindings: 0 for the
        // LiveData, 1 for its current SalesReportModel; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeLiveData((LiveData<SalesReportModel>) object, fieldId);
            case 1:
                return onChangeFilterState((SalesReportModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed and sets 0x1; ids 119, 121, 122 and 125 set 0x80,
     * 0x100, 0x200 and 0x400, which fall only in the distributor, dealer, product and channel chip
     * masks, so one property change redraws one chip. Other ids return false.
     */
    private boolean onChangeLiveData(LiveData<SalesReportModel> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same mapping as onChangeLiveData except a whole-object change sets 0x2; for example fieldId
     * 121 sets 0x100, which lies only in 0xf9b and 0x90b, so only chipGroup's text is recomputed.
     */
    private boolean onChangeFilterState(SalesReportModel FilterState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setEmpty(boolean Empty) {
        this.mEmpty = Empty;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
    @Override
    public void setListener(OrderFormViewModel Listener) {
        this.mListener = Listener;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean empty = mEmpty;
        OrderViewModel presenter = mPresenter;
        boolean loading = mLoading;
        String title = mTitle;
        ProductBrand filterState_dealerFilter = null;
        ChannelFilter filterState_channelFilter = null;
        BonusItem filterState_distributorFilter = null;
        ProductFilter filterState_productFilter = null;
        boolean dealerFilterPresent = false;
        boolean channelFilterPresent = false;
        boolean distributorFilterPresent = false;
        boolean productFilterPresent = false;
        // Re-reads the model whenever any chip input is dirty. A null presenter yields a null
        // LiveData and model, both slots are registered with null, and every filter below counts
        // as absent.
        if ((j & 0xf9bL) != 0) {
            LiveData<SalesReportModel> presenter_navigationEvent = null;
            SalesReportModel filterState = null;
            if (presenter != null) {
                // read presenter.navigationEvent
                presenter_navigationEvent = presenter.getNavigationEvent();
            }
            // Registering on every pass keeps slot 0 on the presenter's current LiveData, so a
            // replaced LiveData stops reporting into onFieldChange.
            updateLiveDataRegistration(0, presenter_navigationEvent);


            if (presenter_navigationEvent != null) {
                // read presenter.navigationEvent.getValue()
                filterState = presenter_navigationEvent.getValue();
            }
            // Observes the current model in slot 1, so its property changes reach
            // onChangeFilterState even when the LiveData does not emit.
            updateRegistration(1, filterState);

            if ((j & 0x90bL) != 0) {
                // read presenter.navigationEvent.value.dealerFilter
                if (filterState != null) {
                    filterState_dealerFilter = filterState.getDealerFilter();
                }

                // read presenter.navigationEvent.value.dealerFilter != null
                dealerFilterPresent = filterState_dealerFilter != null;
                // Records presence in j: 0x20000 gates reading the dealer name below, 0x10000
                // marks it absent; the channel, distributor and product branches follow the same
                // pattern with their own bit pairs.
                if ((j & 0x90bL) != 0) {
                    if (dealerFilterPresent) {
                        j |= 0x20000L;
                    } else {
                        j |= 0x10000L;
                    }
                }
            }
            if ((j & 0xc0bL) != 0) {
                // read presenter.navigationEvent.value.channelFilter
                if (filterState != null) {
                    filterState_channelFilter = filterState.getChannelFilter();
                }

                // read presenter.navigationEvent.value.channelFilter != null
                channelFilterPresent = filterState_channelFilter != null;
                if ((j & 0xc0bL) != 0) {
                    if (channelFilterPresent) {
                        j |= 0x80000L;
                    } else {
                        j |= 0x40000L;
                    }
                }
            }
            if ((j & 0x89bL) != 0) {
                // read presenter.navigationEvent.value.distributorFilter
                if (filterState != null) {
                    filterState_distributorFilter = filterState.getDistributorFilter();
                }

                // read presenter.navigationEvent.value.distributorFilter != null
                distributorFilterPresent = filterState_distributorFilter != null;
                if ((j & 0x89bL) != 0) {
                    if (distributorFilterPresent) {
                        j |= 0x8000L;
                    } else {
                        j |= 0x4000L;
                    }
                }

            }
            if ((j & 0xa0bL) != 0) {
                // read presenter.navigationEvent.value.productFilter
                if (filterState != null) {
                    filterState_productFilter = filterState.getProductFilter();
                }

                // read presenter.navigationEvent.value.productFilter != null
                productFilterPresent = filterState_productFilter != null;
                if ((j & 0xa0bL) != 0) {
                    if (productFilterPresent) {
                        j |= 0x200000L;
                    } else {
                        j |= 0x100000L;
                    }
                }
            }
        }
        String cartItemsText = null;
        // Only a title change or a full refresh reformats the cart text, using the text view's
        // resources and the root's context.
        if ((j & 0x840L) != 0) {
            // format @string/order_cart_items_tv with title
            cartItemsText = DialogUtils.format(getRoot().getContext(), tvCartItems.getResources().getString(R.string.order_cart_items_tv), title);
        }
        String dealerFilterName = null;
        if ((j & 0x20000L) != 0) {
            // read presenter.navigationEvent.value.dealerFilter.name
            if (filterState_dealerFilter != null) {
                dealerFilterName = filterState_dealerFilter.getName();
            }
        }
        String distributorFilterName = null;
        if ((j & 0x8000L) != 0) {
            // read presenter.navigationEvent.value.distributorFilter.name
            if (filterState_distributorFilter != null) {
                distributorFilterName = filterState_distributorFilter.getName();
            }
        }
        String channelFilterName = null;
        if ((j & 0x80000L) != 0) {
            // read presenter.navigationEvent.value.channelFilter.name
            if (filterState_channelFilter != null) {
                channelFilterName = filterState_channelFilter.getName();
            }
        }
        String brandTitle = null;
        // Only computed when no distributor filter exists, because brandTitle serves solely as
        // chipBrand's fallback text.
        if ((j & 0x4000L) != 0) {
            if((j & 0x4000L) != 0) {
                if(loading) {
                    j |= 0x2000L;
                }
                else {
                    j |= 0x1000L;
                }
            }

            // loading ? @string/product_category_title : @string/product_brand_title
            brandTitle = loading ? chipBrand.getResources().getString(R.string.product_category_title)
                    : chipBrand.getResources().getString(R.string.product_brand_title);
        }
        String productFilterName = null;
        if ((j & 0x200000L) != 0) {
            // read presenter.navigationEvent.value.productFilter.name
            if (filterState_productFilter != null) {
                productFilterName = filterState_productFilter.getName();
            }
        }
        // A present filter keeps its name and an absent one gets a default string; for the
        // distributor that default is brandTitle, which switches with loading.
        if ((j & 0x89bL) != 0) {
            distributorFilterName = distributorFilterPresent ? distributorFilterName : brandTitle;
        }
        if ((j & 0x90bL) != 0) {
            dealerFilterName = dealerFilterPresent ? dealerFilterName : chipGroup.getResources().getString(R.string.product_group_title);
        }
        if ((j & 0xc0bL) != 0) {
            channelFilterName = channelFilterPresent ? channelFilterName : chipType.getResources().getString(R.string.product_type_title);
        }
        if ((j & 0xa0bL) != 0) {
            productFilterName = productFilterPresent ? productFilterName : chipLine.getResources().getString(R.string.product_line_title);
        }
        // Texts are applied under the same masks they were computed under, so a pass triggered by
        // title alone leaves the chips untouched.
        if ((j & 0x89bL) != 0) {
            chipBrand.setText(distributorFilterName);
        }
        if ((j & 0x90bL) != 0) {
            chipGroup.setText(dealerFilterName);
        }
        if ((j & 0xa0bL) != 0) {
            chipLine.setText(productFilterName);
        }
        if ((j & 0xc0bL) != 0) {
            chipType.setText(channelFilterName);
        }
        // empty is passed to BindingAdapters.setVisibility as layoutEmpty's visibility input.
        if ((j & 0x804L) != 0) {
            BindingAdapters.setVisibility(layoutEmpty, empty);
        }
        if ((j & 0x840L) != 0) {
            tvCartItems.setText(cartItemsText);
        }
    }

}
