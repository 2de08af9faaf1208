/*
 * Adapts the market list's pick callback to MarketFilterSheet: a picked market is passed to
 * MarketFilterSheet.deliverMarket, which stores it in the sheet's panel state.
 */
package app.ims;

import androidx.annotation.Nullable;

import app.entity.Market;

import app.market.MarketListFragment;
import app.market.MarketPickDefaults;

public final class MarketSelectionForwarder implements MarketListFragment.MarketPickCallback {
	public final MarketFilterSheet owner;

	public MarketSelectionForwarder(MarketFilterSheet owner) {
		this.owner = owner;
	}

	@Override
	public void onMarketSelected(@Nullable Market market, boolean applyToChildren) {
		// The two-argument form is handed to MarketPickDefaults together with this forwarder.
		MarketPickDefaults.onMarketSelected(this, market, applyToChildren);
	}

	@Override
	public final void onMarketSelected(Market market) {
		MarketFilterSheet.deliverMarket(owner, market);
	}
}
