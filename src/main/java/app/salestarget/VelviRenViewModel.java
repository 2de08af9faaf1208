/*
 * Holds the state of a target screen: a date filter, a selected SolnoTo record, paging values that
 * start at 0, and the list of target records as LiveData for observers. Apart from the list, every
 * field is a plain getter and setter with no checks.
 */
package app.salestarget;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;

import java.util.List;

import app.dalveno.criteria.SolnoToDateModel;

public class VelviRenViewModel extends AndroidViewModel {

    private SolnoToDateModel filter;
    private final MutableLiveData<List<VelviRenDTO>> targets;
    private SolnoToDTO solnoTo;
    private int page = 0;
    private int pageSize = 0;

    public VelviRenViewModel(Application application) {
        super(application);
        targets = new MutableLiveData<>();
    }

    public SolnoToDateModel getFilter() {
        return filter;
    }

    public MutableLiveData<List<VelviRenDTO>> getTargets() {
        return targets;
    }

    public SolnoToDTO getSolnoTo() {
        return solnoTo;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setFilter(SolnoToDateModel filter) {
        this.filter = filter;
    }

    public void setTargets(List<VelviRenDTO> targets) {
        // postValue can be called from any thread; observers receive the list later on the main
        // thread, and if several posts happen before that dispatch, only the last one is
        // delivered.
        this.targets.postValue(targets);
    }

    public void setSolnoTo(SolnoToDTO solnoTo) {
        this.solnoTo = solnoTo;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
