/*
 * Holds the state of the form for creating a return and turns it into an AlviRoAddRequest.
 * Customer, distributor, return date and the reason list are LiveData written with postValue so
 * the screen can observe them, ref id and note are ObservableFields for two-way data binding, and
 * reason, attachment, image id, guid and items are plain fields. buildAddRequest reads all of them
 * at submit time, so every setter the request needs must run before it. The reason-view permission
 * is read once at construction and is not refreshed later.
 */
package alviro;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;

import app.model.MediaItem;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.AlviRoAddRequest;
import com.dalveno.generic.dto.ReturnReasonDTO;

import util.DateUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import enums.Permission;

public class AlviRoAddViewModel extends AndroidViewModel {
    private MutableLiveData<CustomerDTO> customer;
    private MutableLiveData<DistributorDTO> distributor;
    /**
     * Public and mutable, so callers can post to it directly; getReturnDate hands out the same
     * object typed as read-only LiveData.
     */
    public MutableLiveData<Calendar> returnDate;
    private ObservableField<String> refId;
    private MutableLiveData<ReturnReasonDTO> reasonData;
    private ObservableField<String> note;
    private MediaItem attachment;
    private MutableLiveData<List<ReturnReasonDTO>> reasons;
    private List<AlviRoAddRequest.ItemDto> items;
    private ReturnReasonDTO reason;
    private String guid;
    private Long imageId;
    private boolean reasonViewEnabled;

    public AlviRoAddViewModel(Application application) {
        super(application);
        customer = new MutableLiveData<>();
        distributor = new MutableLiveData<>();
        returnDate = new MutableLiveData<>();
        refId = new ObservableField<>();
        reasonData = new MutableLiveData<>();
        note = new ObservableField<>();
        reasons = new MutableLiveData<>();
        // Starts empty and is handed out by reference from getItems, so callers fill it in place
        // and buildAddRequest sends that same list.
        items = new ArrayList<>();
        // Checked once here, so a permission change while the ViewModel lives is not seen by
        // isReasonViewEnabled.
        reasonViewEnabled = PermissionUtil.hasPermission(application.getApplicationContext(), Permission.RETAILER_RETURN_REASON_VIEW);
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public ObservableField<String> getNote() {
        return note;
    }

    public ObservableField<String> getRefId() {
        return refId;
    }

    /**
     * setReason must have been called first, because the reason's id is read without a null check;
     * customer and distributor ids stay unset when their LiveData holds no value.
     */
    public AlviRoAddRequest buildAddRequest() {
        AlviRoAddRequest requestDto = new AlviRoAddRequest();
        requestDto.setGuid(guid);
        if (customer.getValue() != null) {
            requestDto.setCustomerId(customer.getValue().getId());
        }
        if (distributor.getValue() != null) {
            requestDto.setDistributorId(distributor.getValue().getId());
        }
        // Reads the current LiveData value; a setReturnDate posted just before may not have landed
        // yet, since postValue applies later on the main thread.
        requestDto.setReturnDate(DateUtils.formatDate(returnDate.getValue()));
        requestDto.setRefId(refId.get());
        requestDto.setReturnReasonId(reason.getId());
        requestDto.setItems(items);
        // The note is sent only when ValidationUtils.hasText accepts it, so a null or blank note
        // leaves the field unset.
        if (note.get() != null && ValidationUtils.hasText(note.get())) {
            requestDto.setNote(note.get());
        }
        // The image id is sent only when both an attachment and an id are present, so an id left
        // over after the attachment is cleared is not sent.
        if (attachment != null && imageId != null) {
            requestDto.setImage(imageId.toString());
        }
        return requestDto;
    }

    public LiveData<Calendar> getReturnDate() {
        return returnDate;
    }

    public MediaItem getAttachment() {
        return attachment;
    }

    public List<AlviRoAddRequest.ItemDto> getItems() {
        return items;
    }

    public LiveData<List<ReturnReasonDTO>> getReasons() {
        return reasons;
    }

    public LiveData<CustomerDTO> getCustomer() {
        return customer;
    }

    public LiveData<DistributorDTO> getDistributor() {
        return distributor;
    }

    public ReturnReasonDTO getReason() {
        return reason;
    }

    public Long getImageId() {
        return imageId;
    }

    public boolean isReasonViewEnabled() {
        return reasonViewEnabled;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * postValue may be called from any thread; observers and getValue see the new date only once
     * the main thread runs the post.
     */
    public void setReturnDate(Calendar calendar) {
        this.returnDate.postValue(calendar);
    }

    public void setAttachment(MediaItem attachment) {
        this.attachment = attachment;
    }

    public void setReasons(List<ReturnReasonDTO> reasons) {
        this.reasons.postValue(reasons);
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer.postValue(customer);
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor.postValue(distributor);
    }

    public void setReason(ReturnReasonDTO reason) {
        this.reason = reason;
    }
}
