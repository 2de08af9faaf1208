package app.market;

import app.entity.Market;

/**
 * The default handling of MarketListFragment.MarketPickCallback, for callbacks that leave it as
 * it is.
 */
public class MarketPickDefaults {

    /**
     * Whether the market is valid for distributors makes no difference by default: the market is
     * handed to the callback's onMarketSelected.
     */
    public static void onMarketSelected(MarketListFragment.MarketPickCallback callback, Market market, boolean isValidForDistributors) {
        callback.onMarketSelected(market);
    }
}
