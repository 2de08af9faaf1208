/*
 * Passes each market picked in a MarketListFragment to PjpZaltaRoViewModel.selectPlan, which
 * drives that view model's plan details.
 */
package pjp;

import app.entity.Market;

import app.market.MarketListFragment;

public final class ZaltaRoListenerAdapter
        implements MarketListFragment.MarketPickCallback {

    public final PjpZaltaRoViewModel viewModel;

    public ZaltaRoListenerAdapter(PjpZaltaRoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onMarketSelected(Market market) {
        viewModel.selectPlan(market);
    }

}
