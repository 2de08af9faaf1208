package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.microservice.TeltaFenFieldDto;

import java.util.List;

/**
 * The target and achievement fields the report options are built from, as their loader last
 * delivered them.
 */
public class TargetAchievementViewModel extends ViewModel {

    private final MutableLiveData<List<TeltaFenFieldDto>> fields = new MutableLiveData<>();

    public LiveData<List<TeltaFenFieldDto>> getFieldsLive() {
        return fields;
    }

    public void setFields(List<TeltaFenFieldDto> fields) {
        this.fields.setValue(fields);
    }
}
