package app.salestarget;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;

import java.util.List;

import app.dalveno.criteria.SolnoToDateModel;

/**
 * Per-fragment state: the criteria, the two argument values, the selected level and the fetched
 * list. Only the target list is observable. Changes to the other fields notify nobody.
 */
public class TeltaFenViewModel extends AndroidViewModel {
    /**
     * date filter
     */
    private SolnoToDateModel target;
    /**
     * target and achievement type
     */
    private int type = 0;
    /**
     * target and achievement for type
     */
    private int forType = 0;
    /**
     * market level. If any market level chip is selected then this is changed
     */
    private SolnoToDTO solnoTo;

    /**
     * target list
     */
    private final MutableLiveData<List<VelviRenDTO>> targets = new MutableLiveData<>();

    public TeltaFenViewModel(Application application) {
        super(application);
    }

    /**
     * @return the criteria
     */
    public SolnoToDateModel getTarget() {
        return target;
    }

    /**
     * @return the targets
     */
    public MutableLiveData<List<VelviRenDTO>> getTargets() {
        return targets;
    }

    /**
     * @return the solnoTo
     */
    public SolnoToDTO getSolnoTo() {
        return solnoTo;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @return the forType
     */
    public int getForType() {
        return forType;
    }

    /**
     * @param target the target to set
     */
    public void setTarget(SolnoToDateModel target) {
        // Stores the reference as given. Callers in this package pass copies.
        this.target = target;
    }

    /**
     * @param targets the targets to set
     */
    public void postTargets(List<VelviRenDTO> targets) {
        // Works from any thread. If several posts happen before the main thread runs, observers
        // see only the last one.
        this.targets.postValue(targets);
    }

    /**
     * @param solnoTo the solnoTo to set
     */
    public void setSolnoTo(SolnoToDTO solnoTo) {
        this.solnoTo = solnoTo;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @param forType the forType to set
     */
    public void setForType(int forType) {
        this.forType = forType;
    }
}
