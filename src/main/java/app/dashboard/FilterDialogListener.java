/*
 * Passes market picks from MarketListFragment on to a MarketFilterBottomSheet. A one-argument pick
 * is stored in the sheet's filter view model. A two-argument pick goes to MarketPickDefaults
 * together with this listener.
 */
package app.dashboard;

import app.entity.Market;

import app.market.MarketListFragment;
import app.market.MarketPickDefaults;

public final class FilterDialogListener implements MarketListFragment.MarketPickCallback {
    public final MarketFilterBottomSheet bottomSheet;

    public FilterDialogListener(MarketFilterBottomSheet marketFilterBottomSheet) {
        this.bottomSheet = marketFilterBottomSheet;
    }

    @Override
    public final void onMarketSelected(Market market) {
        MarketFilterBottomSheet.storeMarketFromDialog(this.bottomSheet, market);
    }

    @Override
    public void onMarketSelected(Market market, boolean flag) {
        MarketPickDefaults.onMarketSelected(this, market, flag);
    }
}
