package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.AppSessionHelper;
import app.model.MediaItem;

import com.dalveno.generic.dto.PoiDTO;
import com.dalveno.generic.dto.UserDTO;

/**
 * The signed-in user's profile as stored in the session: the user with their markets, the point of
 * interest of their job location and the profile photo, and the new photo while it is uploaded.
 */
public class ProfileViewModel extends AndroidViewModel {

    private final MutableLiveData<UserDTO> user = new MutableLiveData<>();
    private final MutableLiveData<PoiDTO> poi = new MutableLiveData<>();
    private final String photoUrl;
    private MediaItem profileImage;
    private Long imageId;

    public ProfileViewModel(@NonNull Application application) {
        super(application);
        Context context = application.getApplicationContext();
        user.setValue(AppSessionHelper.getUser(context));
        poi.setValue(AppSessionHelper.getPoi(context));
        photoUrl = AppSessionHelper.getPhotoUrl(context);
    }

    public LiveData<UserDTO> getUser() {
        return user;
    }

    public LiveData<PoiDTO> getPoi() {
        return poi;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public MediaItem getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(MediaItem profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * The id of the uploaded photo file; null until an upload succeeds.
     */
    public Long getImageId() {
        return imageId;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }
}
