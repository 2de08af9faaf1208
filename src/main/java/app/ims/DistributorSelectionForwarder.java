/*
 * Adapts the market list's pick callback to SummaryFilterSheet: a picked market is passed to
 * SummaryFilterSheet.deliverDistributor, which stores it as the market of the sheet's working
 * filter.
 */
package app.ims;

import androidx.annotation.Nullable;

import app.entity.Market;

import app.market.MarketListFragment;
import app.market.MarketPickDefaults;

public final class DistributorSelectionForwarder implements MarketListFragment.MarketPickCallback {
	public final SummaryFilterSheet owner;

	public DistributorSelectionForwarder(SummaryFilterSheet owner) {
		this.owner = owner;
	}

	@Override
	public void onMarketSelected(@Nullable Market market, boolean applyToChildren) {
		// The two-argument form is handed to MarketPickDefaults together with this forwarder.
		MarketPickDefaults.onMarketSelected(this, market, applyToChildren);
	}

	@Override
	public final void onMarketSelected(Market market) {
		SummaryFilterSheet.deliverDistributor(owner, market);
	}
}
