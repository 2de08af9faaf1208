package app.customer;

import app.entity.Market;

import app.market.MarketListFragment;
import app.market.MarketPickDefaults;

// Forwards market picks to the owning controller.
public final class ForwardingListener implements MarketListFragment.MarketPickCallback {
    /**
     * Checks go to the shared defaults; picks go to the owning controller.
     */
    public final MarketListController owner;

    public ForwardingListener(MarketListController marketListController) {
        this.owner = marketListController;
    }

    @Override
    public void onMarketChecked(Market market, boolean checked) {
        MarketPickDefaults.onMarketChecked(this, market, checked);
    }

    @Override
    public final void onMarketPicked(Market market) {
        MarketListController.handleMarketPick(this.owner, market);
    }
}
