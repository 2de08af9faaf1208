package report;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.AppSessionHelper;
import app.dao.SolnoToRepository;
import app.model.UserRef;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;

import model.MarketItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * State of the user KPI report: its date range, the market drilled down to (kept as a reference
 * whose id is the market id), the loaded KPI rows and whether the rows can be selected.
 */
public class UserKpiViewModel extends AndroidViewModel {

    private final MutableLiveData<List<PlanVisitOrderInvoiceKpiDto>> invoiceKpiList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> selectionMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final List<MarketItem> selectedMarkets = new ArrayList<>();
    private final SolnoToRepository solnoToRepository;
    private Calendar startDate;
    private Calendar endDate;
    private UserRef selectedUser;
    private UserRef appliedUser;
    private UserRef defaultUser;

    public UserKpiViewModel(@NonNull Application application) {
        super(application);
        solnoToRepository = new SolnoToRepository(application.getApplicationContext());
    }

    /**
     * The id of the signed-in user's market at this rank: one of the user's markets, or one of
     * their parent markets. Null when the user has none at that rank.
     */
    public Long getMarketIdByRank(Integer rank) {
        Context context = getApplication().getApplicationContext();
        UserDTO user = AppSessionHelper.getUser(context);
        if (user == null || user.getMarketList() == null || rank == null) {
            return null;
        }
        for (MarketDTO market : user.getMarketList()) {
            if (market == null) {
                continue;
            }
            if (isOfRank(market, rank)) {
                return market.getId();
            }
            if (market.getParentMarketList() != null) {
                for (MarketDTO parent : market.getParentMarketList()) {
                    if (parent != null && isOfRank(parent, rank)) {
                        return parent.getId();
                    }
                }
            }
        }
        return null;
    }

    private static boolean isOfRank(MarketDTO market, int rank) {
        Integer marketRank = market.getSolnoTo() != null ? market.getSolnoTo().getRank() : market.getMarketRank();
        return marketRank != null && marketRank == rank;
    }

    /**
     * The rank of the stored market level with this id, or null.
     */
    public Integer getRankByLevelId(Long solnoToId) {
        if (solnoToId == null) {
            return null;
        }
        SolnoToDTO level = solnoToRepository.findById(solnoToId);
        return level != null ? level.getRank() : null;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public UserRef getSelectedUser() {
        return selectedUser;
    }

    public void setSelectedUser(UserRef selectedUser) {
        this.selectedUser = selectedUser;
    }

    /**
     * Applies the market the report is shown for; the first one applied is kept as the default
     * the reset returns to. Selecting rows ends with it.
     */
    public void applyUser(UserRef user) {
        if (defaultUser == null) {
            defaultUser = user;
        }
        appliedUser = user;
        selectedMarkets.clear();
        selectionMode.setValue(false);
    }

    public UserRef getAppliedUser() {
        return appliedUser;
    }

    public UserRef getDefaultUser() {
        return defaultUser;
    }

    public List<MarketItem> getSelectedMarkets() {
        return selectedMarkets;
    }

    public LiveData<Boolean> getSelectionMode() {
        return selectionMode;
    }

    public LiveData<List<PlanVisitOrderInvoiceKpiDto>> getInvoiceKpiList() {
        return invoiceKpiList;
    }

    public void setInvoiceKpiList(List<PlanVisitOrderInvoiceKpiDto> list) {
        invoiceKpiList.setValue(list);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * The rows have arrived: loading ends.
     */
    public void notifyDataLoaded() {
        loading.setValue(false);
    }

    public void hideLoading() {
        loading.setValue(false);
    }
}
