package app.dashboard4;

import app.entity.Market;

import t7.MarketListFragment;
import app.market.MarketPickDefaults;

// Forwards market picks to the presenter.
public final class DashboardListener implements MarketListFragment.MarketPickCallback {
    public final DashboardPresenter presenter;

    public DashboardListener(DashboardPresenter dashboardPresenter) {
        this.presenter = dashboardPresenter;
    }

    @Override
    public void onStateChanged(Market intent, boolean z) {
        // State changes go to the shared defaults, with this listener passed in.
        MarketPickDefaults.onStateChanged(this, intent, z);
    }

    @Override
    public final void onItemChanged(Market market) {
        // Item changes go to the presenter's static handler, passing the presenter held here.
        DashboardPresenter.handleItemChanged(this.presenter, market);
    }
}
