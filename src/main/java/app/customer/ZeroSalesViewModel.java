/*
 * Tracks a list of markets, which of them are selected, and per-market zero-sales figures. The
 * user's rank is read once from the session role, and only when every link in that chain is
 * non-null; otherwise it stays 0. That rank limits which child markets loadChildMarkets offers
 * through MarketHierarchy.filterByRank. Selection is kept as a set of ids, so isMarketSelected
 * matches markets by id, and setSelectedMarkets both rebuilds that set and posts the list.
 */
package app.customer;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.AppSessionHelper;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.entity.Market;

import app.mapper.MarketHierarchy;

import util.ValidationUtils;

public class ZeroSalesViewModel extends AndroidViewModel {
    int marketRank;
    private MutableLiveData<List<ZeroSalesInfoByMarketDto>> marketSales = new MutableLiveData<>();
    private MutableLiveData<List<Market>> markets = new MutableLiveData<>();
    private Set<Long> selectedMarketIds = new HashSet<>();

    public ZeroSalesViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        UserDTO user = AppSessionHelper.getUser(context);
        if (user != null && user.getUserRole() != null && user.getUserRole().getSolnoTo() != null && user.getUserRole().getSolnoTo().getRank() != null) {
            marketRank = user.getUserRole().getSolnoTo().getRank();
        }
    }

    public boolean isMarketSelected(Market market) {
        if (market == null) return false;
        return selectedMarketIds.contains(market.getId());
    }

    public void loadChildMarkets(Market market) {
        if (market == null) return;
        List<Market> marketList = new ArrayList<>();
        // leading empty entry
        marketList.add(null);
        List<Market> markets = MarketHierarchy.filterByRank(market.getChildList(), marketRank);
        if (ValidationUtils.isNotEmpty(markets)) {
            marketList.addAll(markets);
        }
        setSelectedMarkets(marketList);
    }

    public LiveData<List<Market>> getMarkets() {
        return markets;
    }

    public LiveData<List<ZeroSalesInfoByMarketDto>> getMarketSales() {
        return marketSales;
    }

    /**
     * Adds to the current selection without clearing it; null entries are ignored.
     */
    public void addMarketIds(List<Market> markets) {
        if (markets == null) return;
        for (Market m : markets) {
            if (m != null) {
                selectedMarketIds.add(m.getId());
            }
        }
    }

    /**
     * Replaces the selection rather than merging: the id set is cleared before the new ids are
     * added, and the list is posted as given, nulls included.
     */
    public void setSelectedMarkets(List<Market> selection) {
        selectedMarketIds.clear();
        addMarketIds(selection);
        markets.postValue(selection);
    }

    public void setMarketSales(List<ZeroSalesInfoByMarketDto> sales) {
        marketSales.postValue(sales);
    }
}
