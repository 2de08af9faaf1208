/*
 * Observable report filters for data binding, holding distributor, dealer, product and channel
 * selections and an includeAll switch. The four filter setters notify listeners, each with its own
 * field id, whenever the stored reference changes, and stay silent when the same object is set
 * again.
 */
package app.dalveno.criteria;

import androidx.databinding.BaseObservable;

import entity.BonusItem;
import entity.ChannelFilter;
import entity.ProductBrand;
import entity.ProductFilter;

public class SalesReportViewModel extends BaseObservable {
    private BonusItem distributorFilter;
    private ProductBrand dealerFilter;
    private ProductFilter productFilter;
    private ChannelFilter channelFilter;
    /**
     * Defaults to false as a primitive and has no null state.
     */
    private boolean includeAll;

    public BonusItem getDistributorFilter() {
        return distributorFilter;
    }

    public ProductBrand getDealerFilter() {
        return dealerFilter;
    }

    public ProductFilter getProductFilter() {
        return productFilter;
    }

    public ChannelFilter getChannelFilter() {
        return channelFilter;
    }

    public boolean isIncludeAll() {
        return includeAll;
    }

    /**
     * Plain assignment with no change notification, so bound observers learn of the new value only
     * on their next read.
     */
    public void setIncludeAll(boolean includeAll) {
        this.includeAll = includeAll;
    }

    public void setDistributorFilter(BonusItem distributorFilter) {
        if (this.distributorFilter != distributorFilter) {
            this.distributorFilter = distributorFilter;
            notifyPropertyChanged(119);
        }
    }

    public void setDealerFilter(ProductBrand dealerFilter) {
        if (this.dealerFilter != dealerFilter) {
            this.dealerFilter = dealerFilter;
            notifyPropertyChanged(121);
        }
    }

    /**
     * A different ProductFilter instance with the same contents still fires a notification,
     * because only references are compared.
     */
    public void setProductFilter(ProductFilter productFilter) {
        if (this.productFilter != productFilter) {
            this.productFilter = productFilter;
            notifyPropertyChanged(122);
        }
    }

    public void setChannelFilter(ChannelFilter channelFilter) {
        if (this.channelFilter != channelFilter) {
            this.channelFilter = channelFilter;
            notifyPropertyChanged(125);
        }
    }

}
