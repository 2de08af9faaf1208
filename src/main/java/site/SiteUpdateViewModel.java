package site;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import entity.Site;

/**
 * The site whose location is being updated, the latest location fix and the encoded photo taken
 * for it.
 */
public class SiteUpdateViewModel extends ViewModel {

    private Site site;
    private Double latitude;
    private Double longitude;
    private final MutableLiveData<String> image = new MutableLiveData<>();

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public LiveData<String> getImage() {
        return image;
    }

    public void setImage(String encodedImage) {
        image.setValue(encodedImage);
    }
}
