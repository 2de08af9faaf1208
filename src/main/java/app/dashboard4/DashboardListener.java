package app.dashboard4;

import app.entity.Market;

import app.dashboard.MarketFilterBottomSheet;
import app.market.MarketListFragment;
import app.market.MarketPickDefaults;

// Forwards market picks to the market filter sheet.
public final class DashboardListener implements MarketListFragment.MarketPickCallback {
    public final MarketFilterBottomSheet presenter;

    public DashboardListener(MarketFilterBottomSheet marketFilterBottomSheet) {
        this.presenter = marketFilterBottomSheet;
    }

    @Override
    public void onMarketSelected(Market market, boolean isValidForDistributors) {
        // State changes go to the shared defaults, with this listener passed in.
        MarketPickDefaults.onMarketSelected(this, market, isValidForDistributors);
    }

    @Override
    public final void onMarketSelected(Market market) {
        // Item changes go to the sheet's static handler, passing the sheet held here.
        MarketFilterBottomSheet.storeMarketFromDialog(this.presenter, market);
    }
}
