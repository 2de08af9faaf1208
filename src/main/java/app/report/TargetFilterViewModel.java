/*
 * Supplies the filter dialog's state: a LiveData of products from ProductBrandCache, a LiveData
 * holding the working TargetFilter, and market levels read from SolnoToRepository. The levels
 * depend on a market id set beforehand and on the rank of the signed-in user's role level.
 */
package app.report;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.common.AppSessionHelper;
import app.dao.SolnoToRepository;
import app.db.ProductBrandCache;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.UserDTO;

import androidx.lifecycle.MutableLiveData;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import entity.BonusItem;

public class TargetFilterViewModel extends AndroidViewModel {

    private LiveData<List<BonusItem>> productsLiveData;
    private MutableLiveData<TargetFilter> filterLiveData = new MutableLiveData<>();
    private List<SolnoToDTO> marketLevels;
    private Long marketId;

    public TargetFilterViewModel(Application application) {
        super(application);
        // The application must be a DalveNoApplication, or this cast throws.
        DalveNoApplication app = (DalveNoApplication) application;
        // The product LiveData is fetched once here and reused for the whole life of the view
        // model.
        productsLiveData = ProductBrandCache.getInstance(app.getDatabase()).getProductBrands();
    }

    public LiveData<List<BonusItem>> getProducts() {
        return productsLiveData;
    }

    public LiveData<TargetFilter> getFilter() {
        return filterLiveData;
    }

    public List<SolnoToDTO> loadMarketLevels() {
        Context context = getApplication().getApplicationContext();
        SolnoToRepository repository = new SolnoToRepository(context);
        List<SolnoToDTO> levels = repository.getAll();
        UserDTO userDTO = AppSessionHelper.getUser(context);
        // Holds the rank of the user's role level, despite the name; -1 means the user, role,
        // level or rank is missing.
        int solnoToId = -1;
        if (userDTO != null) {
            if (userDTO.getUserRole() != null) {
                if (userDTO.getUserRole().getSolnoTo() != null) {
                    if (userDTO.getUserRole().getSolnoTo().getRank() != null) {
                        solnoToId = userDTO.getUserRole().getSolnoTo().getRank();
                    }
                }
            }
        }
        int marketRank = -1;
        if(ValidationUtils.isNotEmpty(levels)) {
            for(SolnoToDTO solnoTo : levels) {
                if(solnoTo.getId() != null) {
                    // Matches the market id against each level's id to read that level's rank. A
                    // null market id matches nothing.
                    if(solnoTo.getId().equals(getMarketId())) {
                        marketRank = solnoTo.getRank();
                        break;
                    }
                }
            }
        }
        // Both ranks must be known. Example: a user rank of 2 and a market rank of 5 query the
        // levels between 2 and 5. If either rank is -1, the previous result is returned, which is
        // null before the first successful load.
        if(solnoToId != -1 && marketRank != -1) {
            marketLevels = new ArrayList<>();
            marketLevels = repository.getMarketLevelsBetween(solnoToId, marketRank);
        }
        return marketLevels;
    }

    public Long getMarketId() {
        return marketId;
    }

    public void setFilter(TargetFilter filter) {
        // setValue must be called on the main thread, and active observers receive the new filter
        // at once.
        filterLiveData.setValue(filter);
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }
}
