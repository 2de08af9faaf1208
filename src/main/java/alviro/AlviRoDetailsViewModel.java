/*
 * Holds one return's details for a details screen: the DTO is exposed as LiveData fed by
 * setDetails, the return id is a plain field, and the approve/reject and edit permissions are read
 * once at construction, so canApproveReject and canEdit never change for this instance.
 */
package alviro;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;

import com.dalveno.generic.dto.AlviRoDetailsDTO;

import enums.Permission;

public class AlviRoDetailsViewModel extends AndroidViewModel {
    private MutableLiveData<AlviRoDetailsDTO> details;
    private long returnId;
    private boolean approveRejectAllowed;
    private boolean editAllowed;

    public AlviRoDetailsViewModel(Application application) {
        super(application);
        details = new MutableLiveData<>();
        approveRejectAllowed = PermissionUtil.hasPermission(application.getApplicationContext(), Permission.RETAILER_RETURN_APPROVE_REJECT);
        editAllowed = PermissionUtil.hasPermission(application.getApplicationContext(), Permission.RETAILER_RETURN_EDIT);
    }

    public LiveData<AlviRoDetailsDTO> getDetails() {
        return details;
    }

    public long getReturnId() {
        return returnId;
    }

    public boolean canApproveReject() {
        return approveRejectAllowed;
    }

    public boolean canEdit() {
        return editAllowed;
    }

    /**
     * postValue delivers on the main thread later, so getDetails().getValue() may still hold the
     * old DTO right after this call.
     */
    public void setDetails(AlviRoDetailsDTO value) {
        details.postValue(value);
    }

    public void setReturnId(long returnId) {
        this.returnId = returnId;
    }
}
