/*
 * Holds the state of the form for editing an existing return and converts it into an
 * AlviRoEditRequest. The caller seeds it from the loaded details through setReturnDetails,
 * setReason, setItems, setNote, setRefId and setReturnDate; note and ref id are ObservableFields
 * for two-way binding, while the date and reason list are LiveData. buildEditRequest maps each
 * details item into a request item, so returnDetails, reason and items must all be set before it
 * runs.
 */
package alviro;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;

import com.dalveno.generic.dto.AlviRoDetailsDTO;
import com.dalveno.generic.dto.AlviRoEditRequest;
import com.dalveno.generic.dto.ReturnReasonDTO;

import util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import enums.Permission;

public class AlviRoEditViewModel extends AndroidViewModel {
    public MutableLiveData<Calendar> returnDate;
    private ObservableField<String> note;
    private ObservableField<String> refId;
    private AlviRoDetailsDTO returnDetails;
    private AlviRoDetailsDTO.ReturnReasonDto reason;
    private MutableLiveData<List<ReturnReasonDTO>> reasons;
    private List<AlviRoDetailsDTO.DetailsItemDto> items;
    private String title;
    private boolean reasonViewEnabled;

    public AlviRoEditViewModel(Application application) {
        super(application);
        returnDate = new MutableLiveData<>();
        refId = new ObservableField<>();
        note = new ObservableField<>();
        reasons = new MutableLiveData<>();
        // Replaced wholesale by setItems, so a list handed out by getItems before that call is no
        // longer the one that gets sent.
        items = new ArrayList<>();
        reasonViewEnabled = PermissionUtil.hasPermission(application.getApplicationContext(), Permission.RETAILER_RETURN_REASON_VIEW);
    }

    public ObservableField<String> getNote() {
        return note;
    }

    /**
     * returnDetails and reason are dereferenced without null checks, so both must be set first.
     */
    public AlviRoEditRequest buildEditRequest() {
        AlviRoEditRequest requestDto = new AlviRoEditRequest();
        requestDto.setReturnId(returnDetails.getId());
        requestDto.setReturnReasonId(reason.getId());
        // postValue applies later on the main thread, so a date set just before this call may not
        // be read yet.
        requestDto.setReturnDate(DateUtils.formatDate(returnDate.getValue()));
        requestDto.setRefId(refId.get());
        // Unlike the add form, the note is copied as it is, so an empty or null note is sent too.
        requestDto.setNote(note.get());
        List<AlviRoEditRequest.ReturnItemDto> itemDtoList = new ArrayList<>();
        for (AlviRoDetailsDTO.DetailsItemDto itemDto : items) {
            AlviRoEditRequest.ReturnItemDto itemDto1 = new AlviRoEditRequest.ReturnItemDto();
            // A null returnDetailsId is left unset on the request item, while rows that carry an
            // id pass it through.
            if (itemDto.getReturnDetailsId() != null) {
                itemDto1.setReturnDetailsId(itemDto.getReturnDetailsId());
            }
            // Each item needs a product, since its id is read without a null check; quantity and
            // value are copied unchanged.
            itemDto1.setProductId(itemDto.getProduct().getId());
            itemDto1.setQuantity(itemDto.getQuantity());
            itemDto1.setValue(itemDto.getValue());
            itemDtoList.add(itemDto1);
        }
        requestDto.setItems(itemDtoList);
        return requestDto;
    }

    public ObservableField<String> getRefId() {
        return refId;
    }

    public AlviRoDetailsDTO getReturnDetails() {
        return returnDetails;
    }

    public LiveData<Calendar> getReturnDate() {
        return returnDate;
    }


    public String getTitle() {
        return title;
    }

    public List<AlviRoDetailsDTO.DetailsItemDto> getItems() {
        return items;
    }

    public LiveData<List<ReturnReasonDTO>> getReasons() {
        return reasons;
    }

    public AlviRoDetailsDTO.ReturnReasonDto getReason() {
        return reason;
    }

    public boolean isReasonViewEnabled() {
        return reasonViewEnabled;
    }

    public void setNote(String value) {
        note.set(value);
    }

    public void setRefId(String value) {
        refId.set(value);
    }

    public void setReturnDetails(AlviRoDetailsDTO returnDetails) {
        this.returnDetails = returnDetails;
    }

    public void setReturnDate(Calendar calendar) {
        this.returnDate.postValue(calendar);
    }


    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's list by reference; it must not be null, because buildEditRequest
     * iterates it directly.
     */
    public void setItems(List<AlviRoDetailsDTO.DetailsItemDto> items) {
        this.items = items;
    }

    public void setReasons(List<ReturnReasonDTO> reasons) {
        this.reasons.postValue(reasons);
    }

    public void setReason(AlviRoDetailsDTO.ReturnReasonDto reason) {
        this.reason = reason;
    }
}
