package app.customer;

import app.entity.Market;

import app.market.MarketListFragment;
import app.market.MarketPickDefaults;

// Forwards market picks to the owning filter sheet.
public final class ForwardingListener implements MarketListFragment.MarketPickCallback {
    /**
     * Checks go to the shared defaults; picks go to the owning filter sheet.
     */
    public final ZeroInvoicedFilterSheet owner;

    public ForwardingListener(ZeroInvoicedFilterSheet filterSheet) {
        this.owner = filterSheet;
    }

    @Override
    public void onMarketSelected(Market market, boolean checked) {
        MarketPickDefaults.onMarketSelected(this, market, checked);
    }

    @Override
    public final void onMarketSelected(Market market) {
        ZeroInvoicedFilterSheet.setOutlet(this.owner, market);
    }
}
