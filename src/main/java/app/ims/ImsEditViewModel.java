/*
 * Holds the IMS record shown on an edit screen plus an id and an edited value, and records once at
 * construction whether the user holds the IMS edit and approve/reject permissions. The two flags
 * do not change afterwards; the details reach observers through LiveData, while the id and edited
 * value are plain fields read and written directly.
 */
package app.ims;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;

import com.dalveno.generic.dto.ImsDetailsDTO;

import enums.Permission;

/**
 * @see {@link app.constants.Permission#DAILY_SUMMARY_IMS_EDIT}
 * @see {@link app.constants.Permission#DAILY_SUMMARY_IMS_APPROVE_REJECT}
 */
public class ImsEditViewModel extends AndroidViewModel {

    private MutableLiveData<ImsDetailsDTO> imsDetails = new MutableLiveData<>();
    private boolean canEdit;
    private boolean canApproveReject;
    private Long imsId;
    private double editedValue;

    /**
     * Both permission checks run once here, so a permission change takes effect only for a newly
     * created view model.
     */
    public ImsEditViewModel(@NonNull Application application) {
        super(application);
        this.canEdit = PermissionUtil.hasPermission(application.getApplicationContext(), Permission.DAILY_SUMMARY_IMS_EDIT);
        this.canApproveReject = PermissionUtil.hasPermission(application.getApplicationContext(), Permission.DAILY_SUMMARY_IMS_APPROVE_REJECT);
    }

    public LiveData<ImsDetailsDTO> getImsDetails() {
        return imsDetails;
    }

    public Long getImsId() {
        return imsId;
    }

    public double getEditedValue() {
        return editedValue;
    }

    public boolean canApproveRejectFlag() {
        return this.canApproveReject;
    }

    public boolean canEditFlag() {
        return this.canEdit;
    }

    /**
     * Posts the value, so observers and getValue see it only after the main thread handles the
     * posted task.
     */
    public void setImsDetails(ImsDetailsDTO imsDetails) {
        this.imsDetails.postValue(imsDetails);
    }

    public void setImsId(Long imsId) {
        this.imsId = imsId;
    }

    public void setEditedValue(double editedValue) {
        this.editedValue = editedValue;
    }
}
