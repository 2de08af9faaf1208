package brareza;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.BrareZaDTO;

import java.util.List;

/**
 * The project demands the list screen shows, as the last BrareZaListTask delivered them.
 */
public class BrareZaViewModel extends ViewModel {

    private final MutableLiveData<List<BrareZaDTO>> demands = new MutableLiveData<>();

    public LiveData<List<BrareZaDTO>> getDemands() {
        return demands;
    }

    public void setDemands(List<BrareZaDTO> demands) {
        this.demands.setValue(demands);
    }

    /**
     * Empties the list before a new request, so old demands do not show meanwhile.
     */
    public void refresh() {
        demands.setValue(null);
    }
}
