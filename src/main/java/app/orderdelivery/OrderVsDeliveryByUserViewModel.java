/*
 * Holds the by-user report state shared by the fragments of one parent: the posted summaries, the
 * breadcrumb market path, and a set with the ids of the non-null markets on that path.
 * setMarketPath rebuilds the set whenever the path is replaced, and isSelected answers from the
 * set. loadMarketPath rebuilds a path for a given market from its parent-list JSON and the user's
 * market rank.
 */
package app.orderdelivery;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.AppSessionHelper;

import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;
import com.dalveno.generic.dto.UserDTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.mapper.MarketHierarchy;

import util.ValidationUtils;

import app.entity.Market;

public class OrderVsDeliveryByUserViewModel extends AndroidViewModel {
    private MutableLiveData<List<OrderVsDeliveryByUserDto>> userSummaries;
    private MutableLiveData<List<Market>> marketPathLiveData;
    private Set<Long> selectedMarketIds;
    /**
     * Stays 0 when the user, role, its level or the rank is null; loadMarketPath passes it to
     * MarketHierarchy.buildPath.
     */
    int marketRank;

    public OrderVsDeliveryByUserViewModel(@NonNull Application application) {
        super(application);
        userSummaries = new MutableLiveData<>();
        marketPathLiveData = new MutableLiveData<>();
        selectedMarketIds = new HashSet<>();
        // get market level
        UserDTO dto = AppSessionHelper.getUser(application.getApplicationContext());
        if (dto != null && dto.getUserRole() != null && dto.getUserRole().getSolnoTo() != null
                && dto.getUserRole().getSolnoTo().getRank() != null) {
            marketRank = dto.getUserRole().getSolnoTo().getRank();
        }
    }

    public LiveData<List<OrderVsDeliveryByUserDto>> getUserSummaries() {
        return userSummaries;
    }

    public void setUserSummaries(List<OrderVsDeliveryByUserDto> summaries) {
        userSummaries.postValue(summaries);
    }


    /**
     * The ids are rebuilt synchronously before postValue, so isSelected reflects the new path even
     * before observers receive it.
     */
    public void setMarketPath(List<Market> path) {
        selectedMarketIds.clear();
        addSelectedIds(path);
        marketPathLiveData.postValue(path);
    }

    public LiveData<List<Market>> getMarketPath() {
        return marketPathLiveData;
    }

    /**
     * A null market keeps the current path. Otherwise the path is the null root followed by what
     * buildPath derives from the market's parent list JSON and marketRank; an empty result leaves
     * just the root.
     */
    public void loadMarketPath(Market market) {
        if (market == null) return;

        List<Market> path = new ArrayList<>();
        // Add the root market
        path.add(null);

        List<Market> tail = MarketHierarchy.buildPath(market.getParentMarketListJson(), marketRank);
        if (ValidationUtils.isNotEmpty(tail)) {
            path.addAll(tail);
        }
        setMarketPath(path);
    }

    /**
     * Adds without clearing, so a direct call merges with the ids already selected; null markets
     * such as the root are skipped.
     */
    public void addSelectedIds(List<Market> path) {
        if (path == null) return;
        for (Market m : path) {
            if (m != null) {
                selectedMarketIds.add(m.getId());
            }
        }
    }

    /**
     * The null root entry is never reported as selected.
     */
    public boolean isSelected(Market market) {
        if (market == null) return false;
        return selectedMarketIds.contains(market.getId());
    }

}
