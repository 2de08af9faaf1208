/*
 * The movement list is LiveData set with postValue, so a background load can publish it and
 * observers receive it on the main thread. The request and the filtersActive flag are plain fields
 * with no change notification.
 */
package app.movement;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;

import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.generic.dto.MovementListRequest;

import java.util.List;

import enums.Permission;

/**
 * Holds the movement list, the current request and the user's movement permissions.
 */
public class MovementListViewModel extends AndroidViewModel {
    private MutableLiveData<List<MovementListDto>>
            movements = new MutableLiveData<>();
    private MovementListRequest request;
    private boolean canSubmit;
    private boolean canAutoApprove;
    private boolean canApprove;
    private boolean filtersActive;

    public MovementListViewModel(Application application) {
        super(application);
        // The three movement permissions are checked once, at construction; later grants or
        // revocations are not reflected until a new view model is created.
        canSubmit = PermissionUtil.hasPermission(
                application.getApplicationContext(), Permission.MOVEMENT_REQUEST_SUBMIT);
        canAutoApprove = PermissionUtil.hasPermission(
                application.getApplicationContext(),
                Permission.MOVEMENT_REQUEST_SUBMIT_AUTO_APPROVE);
        canApprove = PermissionUtil.hasPermission(
                application.getApplicationContext(), Permission.MOVEMENT_REQUEST_APPROVE);
    }

    public boolean isCanApprove() {
        return canApprove;
    }

    public LiveData<List<MovementListDto>> getMovements() {
        return movements;
    }

    public MovementListRequest getRequest() {
        return request;
    }

    public boolean isCanSubmit() {
        return canSubmit;
    }

    public boolean isCanAutoApprove() {
        return canAutoApprove;
    }

    public boolean isFiltersActive() {
        return filtersActive;
    }

    public void setMovements(List<MovementListDto> movements) {
        // If several lists are posted before the main thread runs, only the latest reaches
        // observers.
        this.movements.postValue(movements);
    }

    public void setRequest(MovementListRequest request) {
        // Stored by reference, so a caller that changes the request afterwards also changes the
        // one held here.
        this.request = request;
    }

    public void setFiltersActive(boolean filtersActive) {
        this.filtersActive = filtersActive;
    }
}
